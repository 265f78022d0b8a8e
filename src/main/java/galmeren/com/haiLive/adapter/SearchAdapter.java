/*
 * Shows MyInfoBean users as search result rows with avatar, nickname, ID, signature, level, gender
 * icon and VIP badge, and reports row taps to an OnSearchItemClickListener. The rows come from the
 * list given to the constructor, or from setData, which replaces that list and redraws every row.
 * Avatars load through a Glide RequestManager made for the constructor's context. Level, gender,
 * VIP and signature go through the LiveRoomDataHelper singleton.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.MyInfoBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MVH> {

    private Context context;
    private List<MyInfoBean> beanList;
    private LayoutInflater inflater;
    private RequestManager mGlide;
    private OnSearchItemClickListener mOnSearchItemClickListener;

    /**
     * Leaves every field unset. The inflater and the Glide manager are assigned only by the
     * two-argument constructor, and the list can also come from setData.
     */
    public SearchAdapter(){

    }
    public SearchAdapter(Context context, List<MyInfoBean> beanList) {
        this.context = context;
        this.beanList = beanList;
        this.inflater = LayoutInflater.from(this.context);
        this.mGlide = Glide.with(context);
    }

    @Override
    public MVH onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = inflater.inflate(R.layout.act_sh_item, viewGroup, false);

        return new MVH(view);
    }

    @Override
    public void onBindViewHolder(MVH mvh, int position) {

        // The divider is hidden only under the last row; GONE also removes its space. With three
        // results, rows 0 and 1 show it. A single result shows none, since it is also the last
        // row.
        if(beanList!=null&&beanList.size()>0){
            if(position ==beanList.size()-1){
                mvh.vLine.setVisibility(View.GONE);
            }else{
                mvh.vLine.setVisibility(View.VISIBLE);
            }
        }

        MyInfoBean infoBean = beanList.get(position);
        LiveRoomDataHelper.getInstance().setLevel(infoBean.getUserLevel(), mvh.actShLevelTv);
        // The avatar is loaded into the rounded image view through the RequestManager made in the
        // constructor.
        mGlide.load(infoBean.getAvatar()).into(mvh.actIconRv);
        mvh.actShNameTv.setText(infoBean.getNickName()); //昵称
        mvh.actShIdTv.setText("ID：" + infoBean.getIdNumber()); //ID号

        LiveRoomDataHelper.getInstance().setSex(infoBean.getGender(), mvh.ivGender);
        LiveRoomDataHelper.getInstance().setSmallVipLevel(infoBean.getVipLevel(), mvh.ivMember);

        // setSign takes the personality value and returns the text the signature line shows.
        mvh.actShQmTv.setText(LiveRoomDataHelper.getInstance().setSign(infoBean.getPersonality()));

        // The lambda captures this bind's position and checks the listener only when tapped, so
        // taps made before a listener is set are ignored.
        mvh.relativeLayout.setOnClickListener(v -> {
            if (mOnSearchItemClickListener != null)
                mOnSearchItemClickListener.onSearchItemClick(position);
        });

    }

    @Override
    public int getItemCount() {
        // The count is read from the current list, so a non-null list has to come from the
        // constructor or setData before the RecyclerView asks for it.
        return beanList.size();
    }

    /**
     * Replaces any earlier listener; passing null stops click reports.
     */
    public void setmOnSearchItemClickListener(OnSearchItemClickListener mOnSearchItemClickListener) {
        this.mOnSearchItemClickListener = mOnSearchItemClickListener;
    }

    /**
     * Keeps the caller's list reference, without copying it, and redraws every row.
     */
    public void setData(List<MyInfoBean> infoBeans) {
        this.beanList = infoBeans;
        notifyDataSetChanged();
    }

    public interface OnSearchItemClickListener {
        void onSearchItemClick(int position);
    }

    /**
     * The constructor calls ButterKnife.bind, which fills the annotated fields from itemView
     * before onBindViewHolder reads them.
     */
    class MVH extends RecyclerView.ViewHolder {

        @BindView(R.id.act_icon_rv)
        RoundedImageView actIconRv;
        @BindView(R.id.act_sh_name_tv)
        TextView actShNameTv;
        @BindView(R.id.act_sh_id_tv)
        TextView actShIdTv;
        @BindView(R.id.act_sh_qm_tv)
        TextView actShQmTv;
        @BindView(R.id.act_sh_item_rl)
        RelativeLayout relativeLayout;
        @BindView(R.id.act_sh_level_tv)
        TextView actShLevelTv;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.iv_gender)
        ImageView ivGender;
        @BindView(R.id.iv_member)
        ImageView ivMember;

        public MVH(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
