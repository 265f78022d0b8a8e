/*
 * Fills ranking list rows from RankBean entries, showing an avatar, a name, level text, gender and
 * VIP icons, a formatted amount and a rank number. rankingType is fixed in the constructor and
 * chooses between the family name and the nickname. Gender, VIP and level styling go through the
 * shared LiveRoomDataHelper singleton, and avatars go through GlideEngine. A row tap goes to the
 * optional OnItemClickListener with the bound position.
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
import com.orhanobut.logger.Logger;

import java.util.List;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.RankBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;
import galmeren.com.haiLive.utils.BigDecimalUtil;

public class HomeRankAdapter extends RecyclerView.Adapter<HomeRankAdapter.Mvh> {

    /**
     * Passed to GlideEngine for each avatar load.
     */
    private Context context;
    private List<RankBean> rankBeanList;
    private LayoutInflater inflater;
    /**
     * Set only by the constructor. The value 4 switches rows to the family name.
     */
    private int rankingType;
    /**
     * Optional; the click handler checks it for null when the click happens.
     */
    private OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * The list is kept by reference, so changes to it appear only once the RecyclerView is told to
     * refresh.
     */
    public HomeRankAdapter(Context context, List<RankBean> rankBeanList, int rankingType) {
        this.context = context;
        this.rankBeanList = rankBeanList;
        this.rankingType = rankingType;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Mvh onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.d(" onCreateViewHolder 创建");
        View itemView = inflater.inflate(R.layout.home_rank_item, parent, false);
        return new Mvh(itemView);
    }

    @Override
    public void onBindViewHolder(Mvh holder, int position) {
        Logger.d(" onBindViewHolder size->%s", String.valueOf(rankBeanList.size()));

        RankBean rankBean = rankBeanList.get(position);

        int level = rankBean.getUserLevel();

        // Each helper call writes straight into the given view. Because it runs on every bind, a
        // reused holder is restyled for its new entry.
        LiveRoomDataHelper.getInstance().setSex(rankBean.getGender(), holder.ivGender);
        LiveRoomDataHelper.getInstance().setSmallVipLevel(rankBean.getVipLevel(), holder.ivMember);
        // rankingType 4 shows getFamilyName; any other value shows getNickName.
        if (rankingType == 4) {
            holder.rankItemNameTv.setText(rankBean.getFamilyName());
        } else {
            holder.rankItemNameTv.setText(rankBean.getNickName());
        }
        GlideEngine.getInstance().loadGifAsBitmap(context, rankBean.getAvatar(), holder.rankItemIconRiv);
        // The amount is turned into a Long and formatted by BigDecimalUtil.fmt before display.
        holder.rankItemMlzTv.setText(BigDecimalUtil.fmt(Long.valueOf(rankBean.getAmount())));
        LiveRoomDataHelper.getInstance().setLevel(level, holder.rankItemLevelTv);
        // the first three entries are shown elsewhere, so list numbering starts at 4
        holder.rankPmTv.setText(position + 4 + "");

        // The lambda captures this bind's position, and a new lambda replaces it each time the
        // holder is rebound.
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null check, so rankBeanList must be non-null before layout.
        return rankBeanList.size();
    }

    /**
     * Only replaces the reference and makes no notify call, so the caller must notify the adapter
     * for rows to refresh.
     */
    public void setData(List<RankBean> rankBeanList) {
        this.rankBeanList = rankBeanList;
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor through
     * HomeRankAdapter$Mvh_ViewBinding.
     */
    class Mvh extends RecyclerView.ViewHolder {
        @BindView(R.id.rank_pm_tv)
        TextView rankPmTv;
        @BindView(R.id.rank_item_id)
        TextView rankItemId;
        @BindView(R.id.rank_item_icon_riv)
        RoundedImageView rankItemIconRiv;
        @BindView(R.id.rank_item_name_tv)
        TextView rankItemNameTv;
        @BindView(R.id.rank_item_level_tv)
        TextView rankItemLevelTv;
        @BindView(R.id.rank_item_mlz_tv)
        TextView rankItemMlzTv;
        @BindView(R.id.set_item_rl)
        RelativeLayout setItemRl;
        @BindView(R.id.iv_gender)
        ImageView ivGender;
        @BindView(R.id.iv_member)
        ImageView ivMember;

        public Mvh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
