/*
 * Shows the live room's viewers as avatar items, each with a VIP badge. onBindViewHolder loads the
 * avatar through GlideEngine and hands the badge view to LiveRoomDataHelper along with the
 * viewer's VIP level. It also wires a tap on the avatar to OnTopIconItemListener, passing the
 * row's position. setData replaces the list and redraws every item.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;

import java.util.List;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.LiveLookUserInfoBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;

public class LiveTopLookCountAdapter extends RecyclerView.Adapter<LiveTopLookCountAdapter.Mvh> {
    private Context context;
    private List<LiveLookUserInfoBean> userInfoBeans;

    public LiveTopLookCountAdapter(Context context, List<LiveLookUserInfoBean> liveLookUserInfoBeans) {
        this.context = context;
        this.userInfoBeans = liveLookUserInfoBeans;
    }

    @Override
    public Mvh onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.top_look_item, parent, false);
        Mvh mvh = new Mvh(inflate);
        return mvh;
    }

    @Override
    public void onBindViewHolder(Mvh holder, final int position) {
        LiveLookUserInfoBean liveLookUserInfoBean = userInfoBeans.get(position);
        String avatar = liveLookUserInfoBean.getAvatar();
        Logger.d("LiveTopLookCountAdapter avatar->%s", avatar);
        GlideEngine.getInstance().loadGifAsBitmap(context, avatar, holder.topLookRiv);
        // The badge view is passed to the helper on every bind, so a recycled holder gets its
        // badge from the new viewer's level rather than the old one.
        LiveRoomDataHelper.getInstance().setFkVipLevel(liveLookUserInfoBean.getVipLevel(), holder.ivVip);
        // Only the avatar is clickable. The callback gets the position captured at bind time, and
        // nothing happens while no listener is set.
        holder.topLookRiv.setOnClickListener(view -> {
            if (onTopIconItemListener != null) {
                onTopIconItemListener.onTopItemListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor or setData must be non-null, since its size is read
        // directly.
        return userInfoBeans.size();
    }

    public void setData(List<LiveLookUserInfoBean> userInfoBeans) {
        this.userInfoBeans = userInfoBeans;
        notifyDataSetChanged();
    }

    public void setOnTopIconItemListener(OnTopIconItemListener onTopIconItemListener) {
        this.onTopIconItemListener = onTopIconItemListener;
    }

    private OnTopIconItemListener onTopIconItemListener;

    public interface OnTopIconItemListener {
        void onTopItemListener(int position);
    }


    class Mvh extends RecyclerView.ViewHolder {
        @BindView(R.id.top_look_riv)
        RoundedImageView topLookRiv;
        @BindView(R.id.iv_vip)
        ImageView ivVip;

        public Mvh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
