/*
 * Lists user entries from LiveLookUserInfoBean, showing an avatar, a nickname, gender, VIP and
 * level indicators, and a signature text. Indicator styling and the signature string come from the
 * shared LiveRoomDataHelper singleton, and the avatar is loaded through GlideEngine. Only the last
 * row shows the v_line divider. A row tap goes to OnBottomItemListener with the bound position,
 * and setData replaces the list and redraws every row.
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
import galmeren.com.haiLive.bean.LiveLookUserInfoBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;

public class LiveBottomLookCountAdapter extends RecyclerView.Adapter<LiveBottomLookCountAdapter.Mvh> {

    private Context context;
    /**
     * Held by reference. getItemCount reads it with no null check, so it must be non-null before
     * layout.
     */
    private List<LiveLookUserInfoBean> userInfoBeans;
    /**
     * Optional; the click handler checks it for null when the click happens.
     */
    private OnBottomItemListener onBottomItemListener;

    public LiveBottomLookCountAdapter(Context context, List<LiveLookUserInfoBean> userInfoBeans) {
        this.context = context;
        this.userInfoBeans = userInfoBeans;
    }

    @Override
    public Mvh onCreateViewHolder(ViewGroup parent, int viewType) {
        // Creates the inflater from the stored context on each call instead of caching one.
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_look_item, parent, false);
        return new Mvh(view);
    }

    @Override
    public void onBindViewHolder(Mvh viewHolder, final int position) {
        // Only the final position shows the divider; with 5 entries that is position 4. Every
        // other row sets GONE, so a reused holder drops a divider it showed before.
        if (userInfoBeans != null && userInfoBeans.size() > 0 && position == userInfoBeans.size() - 1) {
            viewHolder.vLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vLine.setVisibility(View.GONE);
        }

        LiveLookUserInfoBean itemsBean = userInfoBeans.get(position);
        GlideEngine.getInstance().loadGifAsBitmap(context, itemsBean.getAvatar(), viewHolder.bottomLiveItemIv);
        viewHolder.bottomLiveItemNameTv.setText(itemsBean.getNickName());
        int sex = itemsBean.getGender();
        int level = itemsBean.getUserLevel();
        int vipLevel = itemsBean.getVipLevel();
        // The helper calls set the VIP icon, gender icon and level text directly on the given
        // views from the bean's numeric values.
        LiveRoomDataHelper.getInstance().setSmallVipLevel(vipLevel, viewHolder.bottomLiveVipIv);
        LiveRoomDataHelper.getInstance().setSex(sex, viewHolder.bottomLiveItemSex);
        LiveRoomDataHelper.getInstance().setLevel(level, viewHolder.bottomLiveItemLevelTv);
        // setSign returns the string to display, and the adapter sets it on the view itself.
        viewHolder.bottomLiveItemSignTv.setText(LiveRoomDataHelper.getInstance().setSign(itemsBean.getPersonality()));
        // The lambda captures the bound position and is replaced on every rebind.
        viewHolder.itemView.setOnClickListener(view -> {
            if (onBottomItemListener != null) {
                onBottomItemListener.onBottomItemClickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return userInfoBeans.size();
    }

    /**
     * Stores the new list by reference and calls notifyDataSetChanged, so every visible row is
     * rebound, including the last-row divider.
     */
    public void setData(List<LiveLookUserInfoBean> userInfoBeans) {
        this.userInfoBeans = userInfoBeans;
        notifyDataSetChanged();
    }


    public void setOnBottomItemListener(OnBottomItemListener onBottomItemListener) {
        this.onBottomItemListener = onBottomItemListener;
    }

    /**
     * Its fields are filled by ButterKnife.bind through LiveBottomLookCountAdapter$Mvh_ViewBinding
     * when the holder is created.
     */
    class Mvh extends RecyclerView.ViewHolder {
        @BindView(R.id.bottom_live_item_iv)
        RoundedImageView bottomLiveItemIv;
        @BindView(R.id.bottom_live_item_name_tv)
        TextView bottomLiveItemNameTv;
        @BindView(R.id.bottom_live_item_sex)
        ImageView bottomLiveItemSex;
        @BindView(R.id.bottom_live_item_level_tv)
        TextView bottomLiveItemLevelTv;
        @BindView(R.id.bottom_live_item_ll)
        LinearLayout bottomLiveItemLl;
        @BindView(R.id.bottom_live_item_sign_tv)
        TextView bottomLiveItemSignTv;
        @BindView(R.id.bottom_live_item_vip_iv)
        ImageView bottomLiveVipIv;
        @BindView(R.id.v_line)
        View vLine;

        public Mvh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * pos is the adapter position captured when the row was bound.
     */
    public interface OnBottomItemListener {
        void onBottomItemClickListener(int pos);
    }
}
