/*
 * Shows a list of ContactsBean entries as rows with avatar, nickname, level, gender, VIP badge and
 * sign, and reports row taps by position. The list is held by reference and replaced as a whole by
 * setData or setMoreData, and each of these is followed by a full rebind. onBindViewHolder reads
 * that list, formats fields through LiveRoomDataHelper and loads the avatar through GlideEngine.
 * Taps go to a single listener set with setmOnItemClickListener, which may be null.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.ContactsBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;

public class AnchorListBaseAdapter extends RecyclerView.Adapter<AnchorListBaseAdapter.MVH> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Must be non-null before getItemCount runs, since its size is read there without a check.
     */
    private List<ContactsBean> listBaseBeans;
    int  lastPosition;

    public AnchorListBaseAdapter    (Context context, List<ContactsBean> listBaseBeans) {
        this.context = context;
        this.listBaseBeans = listBaseBeans;
        this.inflater=LayoutInflater.from(context);
    }

    @Override
    public MVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving attachment to the RecyclerView itself.
        View view = inflater.inflate(R.layout.anchor_list_item_gray,parent,false);
        return new MVH(view);
    }

    @Override
    public void onBindViewHolder(MVH mvh, final int position) {
        // Hide the divider under the last item
        if (listBaseBeans!=null&&listBaseBeans.size()>0&&position==this.listBaseBeans.size()-1){
            mvh.vLine.setVisibility(View.GONE);
        }else {
            // This branch is needed because holders are recycled: a holder that was last and had
            // its divider hidden must show it again when it is rebound elsewhere. For example,
            // with 5 items, position 4 hides the divider and positions 0 to 3 show it.
            mvh.vLine.setVisibility(View.VISIBLE);
        }

        ContactsBean bean = listBaseBeans.get(position);
        String avatar = bean.getAvatar();
        GlideEngine.getInstance().loadGifAsBitmap(context,avatar,mvh.anchorListIconRv);
        mvh.anchorListItemIdTv.setText(bean.getNickName());
        int userLevel = bean.getUserLevel();
        LiveRoomDataHelper.getInstance().setLevel(userLevel,mvh.anchorListLevelTv);
        LiveRoomDataHelper.getInstance().setSex(bean.getGender(),mvh.ivGender);
        LiveRoomDataHelper.getInstance().setSmallVipLevel(bean.getVipLevel(),mvh.ivMember);
        // setSign returns the text to display rather than setting it on a view, so its result is
        // applied here.
        String s = LiveRoomDataHelper.getInstance().setSign(bean.getPersonality());
        mvh.qianmmingTv.setText(s);
        // The lambda captures the bind-time position. That position stays current because both
        // list setters call notifyDataSetChanged, which rebinds the rows.
        mvh.anchorListRl.setOnClickListener(v -> {
            // Taps made before a listener is set are ignored.
            if (mOnItemClickListener!=null){
                mOnItemClickListener.onItemListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBaseBeans.size();
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes the caller makes to it
     * appear on the next rebind.
     */
    public void setData(List<ContactsBean> listBaseBeans){
        this.listBaseBeans=listBaseBeans;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list, records lastPosition and rebinds every row so the new size is picked up.
     */
    public  void setMoreData(int lastPosition,List<ContactsBean> listBaseBeans){
        this.lastPosition=lastPosition;
        this.listBaseBeans=listBaseBeans;
        notifyDataSetChanged();
    }

    class MVH extends RecyclerView.ViewHolder {
        @BindView(R.id.anchor_list_icon_rv)
        RoundedImageView anchorListIconRv;
        @BindView(R.id.anchor_list_item_name_tv)
        TextView anchorListItemIdTv;
        @BindView(R.id.anchor_list_level_tv)
        TextView anchorListLevelTv;
        @BindView(R.id.anchor_list_rl)
        LinearLayout anchorListRl;
        @BindView(R.id.anchor_list_qm_tv)
        TextView qianmmingTv;
        @BindView(R.id.iv_gender)
        ImageView ivGender;
        @BindView(R.id.iv_member)
        ImageView ivMember;
        @BindView(R.id.v_line)
        View vLine;

        public MVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * A single listener that each call to setmOnItemClickListener replaces; null turns off tap
     * reporting.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives the adapter position captured when the tapped row was last bound.
     */
    public interface OnItemClickListener{
        void onItemListener(int position);
    }
}
