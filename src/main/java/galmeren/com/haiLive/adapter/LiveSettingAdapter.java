/*
 * Lists room users for one of three management screens, chosen by the which code passed to the
 * constructor. Each row shows an avatar, a nickname and a signature, plus one action button. The
 * button's label, colour and background depend on the screen code and on the bean's state flag. A
 * tap on the button and a tap on the whole row both go to a single listener, with the screen code
 * and the position.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.LiveManagerDataBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;

public class LiveSettingAdapter extends RecyclerView.Adapter<LiveSettingAdapter.MVH>{

    private Context context;
    /**
     * Holds only the state of the row bound most recently. Every bind overwrites it and reads it
     * straight away, so it carries no meaning for any particular row between binds.
     */
    boolean state;
    private List<LiveManagerDataBean> liveManagerDataBeans;
    private LayoutInflater inflater;
    private OnLiveSetClickLinstener mOnLiveSetClickLinstener;
    private int whereAct;//区分点击事件 1 管理员 2 禁言 3 黑名单
    public LiveSettingAdapter(Context context, List<LiveManagerDataBean> liveManagerDataBeans, int which){
        this.context=context;
        this.liveManagerDataBeans=liveManagerDataBeans;
        this.whereAct = which;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MVH(inflater.inflate(R.layout.act_set_item,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MVH mvh, int position) {

        // Only the last row shows the divider. For example, with 5 beans, position 4 makes it
        // VISIBLE and positions 0 to 3 set it to GONE, which also resets recycled holders.
        if(liveManagerDataBeans!=null&&liveManagerDataBeans.size()>0){
            if(position==liveManagerDataBeans.size()-1){
                mvh.vLine.setVisibility(View.VISIBLE);
            }else {
                mvh.vLine.setVisibility(View.GONE);
            }
        }
        LiveManagerDataBean bean = liveManagerDataBeans.get(position);
        state = bean.isState();
        String avatar = bean.getAvatar();
        Glide.with(context).load(avatar).into(mvh.setItemIv);//头像
        String personality = bean.getPersonality();
        // The signature shown is whatever LiveRoomDataHelper.setSign returns for the raw
        // personality value.
        mvh.signTv.setText(LiveRoomDataHelper.getInstance().setSign(personality));
        String nickName = bean.getNickName();
        mvh.setItemIdTv.setText(nickName);//昵称
        // A whereAct other than 1, 2 or 3 leaves the button's text and style untouched, so a
        // recycled holder keeps what its previous bind set.
        if(whereAct==1){
            // When state is true, the button offers removal in white on shape_manager_bg. When
            // false, it offers setting in the lighter colour on shape_manager_setting_bg. The same
            // pattern repeats for each screen.
            if(state){
                mvh.setItemSetTv.setText("移除管理员");
                mvh.setItemSetTv.setTextColor(Color.WHITE);
                mvh.setItemSetTv.setBackgroundResource(R.drawable.shape_manager_bg);
            }else {
                mvh.setItemSetTv.setText("设为管理员");
                mvh.setItemSetTv.setTextColor(Color.parseColor("#FF8FD6"));
                mvh.setItemSetTv.setBackgroundResource(R.drawable.shape_manager_setting_bg);
            }
        }else if(whereAct==2){
            if(state){
                mvh.setItemSetTv.setText("移除禁言");
                mvh.setItemSetTv.setTextColor(Color.WHITE);
                mvh.setItemSetTv.setBackgroundResource(R.drawable.shape_manager_bg);
            }else {
                mvh.setItemSetTv.setText("设为禁言");
                mvh.setItemSetTv.setTextColor(Color.parseColor("#FF8FD6"));
                mvh.setItemSetTv.setBackgroundResource(R.drawable.shape_manager_setting_bg);
            }
        }else if(whereAct==3){
            if(state){
                mvh.setItemSetTv.setText("移除黑名单");
                mvh.setItemSetTv.setTextColor(Color.WHITE);
                mvh.setItemSetTv.setBackgroundResource(R.drawable.shape_manager_bg);
            }else {
                mvh.setItemSetTv.setText("设为黑名单");
                mvh.setItemSetTv.setTextColor(Color.parseColor("#FF8FD6"));
                mvh.setItemSetTv.setBackgroundResource(R.drawable.shape_manager_setting_bg);
            }
        }
        // The button and the row send identical arguments to the same callback. Only the View
        // argument differs, and that is how a listener can tell a button tap from a row tap.
        mvh.setItemSetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnLiveSetClickLinstener!=null){
                    mOnLiveSetClickLinstener.onLiveSetClickLisntener(view,whereAct,position);
                }
            }
        });

        mvh.setRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnLiveSetClickLinstener!=null){
                    mOnLiveSetClickLinstener.onLiveSetClickLisntener(view,whereAct,position);
                }
            }
        });
    }
    public void setData(List<LiveManagerDataBean> liveManagerDataBeans){
        this.liveManagerDataBeans=liveManagerDataBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor or from setData throws here.
        return liveManagerDataBeans.size();
    }

    class MVH extends RecyclerView.ViewHolder {

        @BindView(R.id.set_item_iv)
        RoundedImageView setItemIv;//头像
        @BindView(R.id.set_item_id_tv)
        TextView setItemIdTv;//昵称
        @BindView(R.id.set_item_set_tv)
        TextView setItemSetTv;//状态
        @BindView(R.id.act_item_sign_tv)
        TextView signTv;//个性签名
        @BindView(R.id.set_item_rl)
        LinearLayout setRl;
        @BindView(R.id.v_line)
        View vLine;

        public MVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Can be set or replaced at any time. Clicks read the field when they happen, so rows bound
     * earlier also use the new listener.
     */
    public void setmOnLiveSetClickLinstener(OnLiveSetClickLinstener onLiveSetClickLinstener){
        this.mOnLiveSetClickLinstener=onLiveSetClickLinstener;
    }
    public interface OnLiveSetClickLinstener{
        /**
         * which repeats whereAct, so one listener implementation can serve all three screens.
         */
        void onLiveSetClickLisntener(View v, int which, int position);
    }
}
