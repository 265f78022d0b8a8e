/*
 * Renders search results on the live room settings screen. Each row shows an avatar, a nickname, a
 * signature and one action button, for whichever list the caller picked through whereAct.
 * onBindViewHolder reads one LiveManagerDataBean per position, loads the avatar with Glide and
 * formats the signature through LiveRoomDataHelper. It then picks the button's wording and style
 * from whereAct and the bean's state. Taps on the button and on the row both go to the single
 * OnLiveSetClickLinstener, which receives the view, whereAct and the bound position. setData swaps
 * in a whole new list and redraws every row.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.graphics.Color;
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

/**
 * 直播房-设置-搜索
 */
public class LiveSettingSearchAdapter extends RecyclerView.Adapter<LiveSettingSearchAdapter.MVH> {
    private Context context;
    private List<LiveManagerDataBean> liveManagerDataBeans;
    private LayoutInflater inflater;
    private int whereAct;// 1 管理员 2 禁言 3 黑名单

    public LiveSettingSearchAdapter(Context context, List<LiveManagerDataBean> liveManagerDataBeans, int whereAct) {
        this.context = context;
        this.liveManagerDataBeans = liveManagerDataBeans;
        this.whereAct = whereAct;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.act_set_item, parent, false);
        return new MVH(inflate);
    }

    @Override
    public void onBindViewHolder(MVH holder, final int position) {
        // Only the last row shows vLine. With 4 results, position 3 gets VISIBLE and positions 0
        // to 2 get GONE, which also removes the divider's space from the layout.
        if (liveManagerDataBeans != null && liveManagerDataBeans.size() > 0 && position == liveManagerDataBeans.size() - 1) {
            /**
             * 显示分割线
             */
            holder.vLine.setVisibility(View.VISIBLE);
        } else {
            /**
             *
             * 不显示分割线
             */
            holder.vLine.setVisibility(View.GONE);
        }
        LiveManagerDataBean liveManagerDataBean = liveManagerDataBeans.get(position);
        // state is an adapter field, not a local, so it only ever holds the flag of the row bound
        // most recently. It is read further down in this same call.
        state = liveManagerDataBean.isState();
        String avatar = liveManagerDataBean.getAvatar();
        Glide.with(context).load(avatar).into(holder.setItemIv);
        String personality = liveManagerDataBean.getPersonality();
        holder.signTv.setText(LiveRoomDataHelper.getInstance().setSign(personality));

        String nickName = liveManagerDataBean.getNickName();
        holder.setItemIdTv.setText(nickName);
        // In each of the three branches, state true shows the removal wording in white text on
        // shape_manager_bg. State false shows the setting wording in pink text on
        // shape_manager_setting_bg. Any whereAct other than 1, 2 or 3 leaves the recycled button's
        // previous text and style unchanged.
        if (whereAct == 1) {
            if (state) {//管理员
                holder.setItemSetTv.setText("移除管理员");
                holder.setItemSetTv.setTextColor(Color.WHITE);
                holder.setItemSetTv.setBackgroundResource(R.drawable.shape_manager_bg);
            } else {//成员
                holder.setItemSetTv.setText("设为管理员");
                holder.setItemSetTv.setTextColor(Color.parseColor("#FF8FD6"));
                holder.setItemSetTv.setBackgroundResource(R.drawable.shape_manager_setting_bg);
            }
        } else if (whereAct == 2) {
            if (state) {
                holder.setItemSetTv.setText("移除禁言");
                holder.setItemSetTv.setTextColor(Color.WHITE);
                holder.setItemSetTv.setBackgroundResource(R.drawable.shape_manager_bg);
            } else {
                holder.setItemSetTv.setText("设为禁言");
                holder.setItemSetTv.setTextColor(Color.parseColor("#FF8FD6"));
                holder.setItemSetTv.setBackgroundResource(R.drawable.shape_manager_setting_bg);
            }
        } else if (whereAct == 3) {
            if (state) {
                holder.setItemSetTv.setText("移除黑名单");
                holder.setItemSetTv.setTextColor(Color.WHITE);
                holder.setItemSetTv.setBackgroundResource(R.drawable.shape_manager_bg);
            } else {
                holder.setItemSetTv.setText("设为黑名单");
                holder.setItemSetTv.setTextColor(Color.parseColor("#FF8FD6"));
                holder.setItemSetTv.setBackgroundResource(R.drawable.shape_manager_setting_bg);
            }
        }

        // The listener is attached again on every bind so it carries this row's position. While no
        // listener is set, a tap does nothing.
        holder.setItemSetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnLiveSetClickLinstener != null) {
                    mOnLiveSetClickLinstener.onLiveSetClickLisntener(view, whereAct, position);
                }
            }
        });

        // Tapping the whole row sends the same arguments as tapping the button. The receiver can
        // only tell the two apart by the view it gets.
        holder.setRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnLiveSetClickLinstener != null) {
                    mOnLiveSetClickLinstener.onLiveSetClickLisntener(view, whereAct, position);
                }
            }
        });
    }

    /**
     * Replaces the list reference and rebinds all rows. The list must be non-null, because
     * getItemCount reads its size without a check.
     */
    public void setData(List<LiveManagerDataBean> liveManagerDataBeans) {
        this.liveManagerDataBeans = liveManagerDataBeans;
        this.notifyDataSetChanged();
    }

    boolean state;

    /**
     * Holder whose six view fields are filled by ButterKnife.bind from the act_set_item row
     * layout.
     */
    class MVH extends RecyclerView.ViewHolder {

        @BindView(R.id.set_item_iv)
        RoundedImageView setItemIv;
        @BindView(R.id.set_item_id_tv)
        TextView setItemIdTv;
        @BindView(R.id.set_item_set_tv)
        TextView setItemSetTv;
        @BindView(R.id.act_item_sign_tv)
        TextView signTv;
        @BindView(R.id.set_item_rl)
        LinearLayout setRl;
        @BindView(R.id.v_line)
        View vLine;

        public MVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return liveManagerDataBeans.size();
    }

    /**
     * Stays null until setmOnLiveSetClickLinstener is called. Both click handlers check for null
     * before calling it.
     */
    private OnLiveSetClickLinstener mOnLiveSetClickLinstener;

    public void setmOnLiveSetClickLinstener(OnLiveSetClickLinstener onLiveSetClickLinstener) {
        this.mOnLiveSetClickLinstener = onLiveSetClickLinstener;
    }

    /**
     * Receives the tapped view, the whereAct value the adapter was built with, and the row
     * position. One implementation can therefore handle all three list kinds.
     */
    public interface OnLiveSetClickLinstener {
        void onLiveSetClickLisntener(View view, int whereAct, int position);
    }
}
