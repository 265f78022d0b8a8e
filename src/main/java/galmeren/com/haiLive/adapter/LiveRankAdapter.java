/*
 * Shows a ranked list of RankBean entries in a RecyclerView, one row per entry in list order. A
 * row's place decides its rank marker, and only the last row shows the divider vLine. Each row's
 * data come from the bean at the same index. Level, gender and VIP mark are handed to the
 * LiveRoomDataHelper singleton, and the avatar is loaded through GlideEngine. setData swaps the
 * list and redraws all rows, and row clicks go to an optional listener with the row position.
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

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.RankBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;
import galmeren.com.haiLive.utils.BigDecimalUtil;

public class LiveRankAdapter extends RecyclerView.Adapter<LiveRankAdapter.Mvh> {
    private Context context;
    /**
     * Backing list. getItemCount reads its size, so it must be non-null whenever the list is laid
     * out.
     */
    private List<RankBean> rankBeans;
    /**
     * Optional. Row clicks are ignored while this is null.
     */
    private OnLiveRankSxListener onLiveRankSxListener;

    public LiveRankAdapter(Context context, List<RankBean> rankBeans) {
        this.context = context;
        this.rankBeans = rankBeans;
    }

    @Override
    public Mvh onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent but not attached, so the RecyclerView attaches it
        // itself and the layout params from parent still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.live_rank_item, parent, false);
        return new Mvh(view);
    }

    @Override
    public void onBindViewHolder(Mvh holder, int position) {


        // The first three places show a medal image, the rest a two-digit rank number
        if (position == 0) {
            // Every branch sets the visibility of both mImgRank and liveRankPmTv, because a
            // recycled holder keeps whatever state its previous position left.
            holder.mImgRank.setVisibility(View.VISIBLE);
            holder.mImgRank.setImageResource(R.mipmap.icon_rank_level1);
            holder.liveRankPmTv.setVisibility(View.GONE);
        } else if (position ==1) {
            holder.mImgRank.setVisibility(View.VISIBLE);
            holder.mImgRank.setImageResource(R.mipmap.icon_rank_level2);
            holder.liveRankPmTv.setVisibility(View.GONE);
        }else if (position ==2) {
            holder.mImgRank.setVisibility(View.VISIBLE);
            holder.mImgRank.setImageResource(R.mipmap.icon_rank_level3);
            holder.liveRankPmTv.setVisibility(View.GONE);
        }else {
            holder.mImgRank.setVisibility(View.GONE);
            holder.liveRankPmTv.setVisibility(View.VISIBLE);
            // Position is zero-based, so position 3 shows "04" and position 9 shows "10".
            // Three-digit numbers print unpadded, e.g. "100" for position 99.
            holder.liveRankPmTv.setText(String.format("%02d", position + 1));
        }
        // The divider appears only under the final row. With 5 beans only position 4 gets it, and
        // the else branch hides it on recycled rows.
        if (rankBeans!=null && rankBeans.size()>0 && position == rankBeans.size()-1) {
            holder.vLine.setVisibility(View.VISIBLE);
        }else {
            holder.vLine.setVisibility(View.GONE);
        }


        // This bounds check guards the get call. Outside it the row keeps its rank marker but gets
        // no bean data.
        if (position >= 0 && position < rankBeans.size()) {
            RankBean rankBean = rankBeans.get(position);
            LiveRoomDataHelper.getInstance().setLevel(rankBean.getUserLevel(),holder.liveRankItemLevelTv);
            LiveRoomDataHelper.getInstance().setSex(rankBean.getGender(),holder.liveRankSexIv);
            holder.liveRankItemNameTv.setText(rankBean.getNickName());
            LiveRoomDataHelper.getInstance().setSmallVipLevel(rankBean.getVipLevel(),holder.ivMember);
            GlideEngine.getInstance().loadGifAsBitmap(context, rankBean.getAvatar(), holder.liveRankItemIconRiv);
            // Fixed label prefix placed before the formatted amount.
            String add = "\u8d21\u732e\u9b45\u529b\uff1a";
            // getAmount is converted with Long.valueOf before BigDecimalUtil.fmt formats it.
            holder.liveRankItemJb.setText(add + BigDecimalUtil.fmt(Long.valueOf(rankBean.getAmount())));

            // The lambda captures the position from this bind. Each bind replaces the previous
            // listener, so a recycled row reports its latest position.
            holder.itemView.setOnClickListener(v -> {
                if (onLiveRankSxListener != null) {
                    onLiveRankSxListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return rankBeans.size();
    }

    /**
     * Row holder whose view fields are filled by ButterKnife.bind in the constructor.
     */
    class Mvh extends RecyclerView.ViewHolder {

        @BindView(R.id.img_rank)
        ImageView mImgRank;
        @BindView(R.id.live_rank_pm_tv)
        TextView liveRankPmTv;
        @BindView(R.id.live_rank_item_icon_riv)
        RoundedImageView liveRankItemIconRiv;
        @BindView(R.id.live_rank_item_name_tv)
        TextView liveRankItemNameTv;
        @BindView(R.id.live_rank_sex_iv)
        ImageView liveRankSexIv;
        @BindView(R.id.live_rank_item_level_tv)
        TextView liveRankItemLevelTv;
        @BindView(R.id.live_rank_item_jb)
        TextView liveRankItemJb;
        @BindView(R.id.live_rank_item_sx_iv)
        TextView liveRankItemSxIv;
        @BindView(R.id.set_item_rl)
        RelativeLayout setItemRl;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.iv_member)
        ImageView ivMember;

        public Mvh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores the given list reference itself and redraws every row.
     */
    public void setData(List<RankBean> rankBeans) {
        this.rankBeans = rankBeans;
        notifyDataSetChanged();
    }


    public void setOnLiveRankSxListener(OnLiveRankSxListener onLiveRankSxListener) {
        this.onLiveRankSxListener = onLiveRankSxListener;
    }

    /**
     * Row callback. This adapter invokes onItemClick with the clicked row's adapter position.
     */
    public interface OnLiveRankSxListener {
        void onLiveRankSxClick(int index);


        void onItemClick(int index);
    }

}
