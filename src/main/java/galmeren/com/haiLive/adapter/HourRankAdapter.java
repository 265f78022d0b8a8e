/*
 * Fills rank list rows from AnchorAndFamilyBean entries. The first three positions show a rank
 * image and later ones a two-digit number. rankingType decides which bean fields fill the name, id
 * and time columns: 0 shows the nickname, id number and play time, and any other value shows the
 * family name, nickname and getUsefulSize. setData and setRankingType only store values, so the
 * caller has to notify the adapter afterwards.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;

import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.AnchorAndFamilyBean;
import galmeren.com.haiLive.utils.StringUtils;

public class HourRankAdapter extends RecyclerView.Adapter<HourRankAdapter.Mvh> {

    /**
     * Not set by the constructor, so it is 0 until setRankingType is called.
     */
    private int rankingType;
    private Context context;
    private List<AnchorAndFamilyBean> rankBeanList;
    private LayoutInflater inflater;


    /**
     * The list is held by reference and read directly by getItemCount, so it must be non-null.
     */
    public HourRankAdapter(Context context, List<AnchorAndFamilyBean> rankBeanList) {
        this.context = context;
        this.rankBeanList = rankBeanList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Mvh onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.d(" onCreateViewHolder 创建");
        View itemView = inflater.inflate(R.layout.item_hour_rank, parent, false);
        return new Mvh(itemView);
    }

    @Override
    public void onBindViewHolder(Mvh holder, int position) {
        AnchorAndFamilyBean bean = rankBeanList.get(position);

        // Every branch sets the visibility of both tvRank and ivRank, because a reused holder may
        // have shown the other one.
        switch (position) {
            case 0:
                holder.tvRank.setVisibility(View.GONE);
                holder.ivRank.setVisibility(View.VISIBLE);
                holder.ivRank.setImageResource(R.mipmap.ic_hour_rank1);
                break;
            case 1:
                holder.tvRank.setVisibility(View.GONE);
                holder.ivRank.setVisibility(View.VISIBLE);
                holder.ivRank.setImageResource(R.mipmap.ic_hour_rank2);
                break;
            case 2:
                holder.tvRank.setVisibility(View.GONE);
                holder.ivRank.setVisibility(View.VISIBLE);
                holder.ivRank.setImageResource(R.mipmap.ic_hour_rank3);
                break;
            default:
                holder.tvRank.setVisibility(View.VISIBLE);
                holder.ivRank.setVisibility(View.GONE);
                // Positions start at 0, so position 3 shows "04". %02d only pads values below 10,
                // so position 99 shows "100".
                holder.tvRank.setText(String.format("%02d", position + 1));
        }

        // The three ternaries share one test: 0 selects the nickname, id number and play time set,
        // and any other value selects the family name, nickname and usefulSize set.
        holder.tvName.setText((rankingType == 0) ? bean.getNickName() : bean.getFamilyName());
        holder.tvId.setText((rankingType == 0) ? String.valueOf(bean.getIdNumber()) : bean.getNickName());
        // The currency value is formatted by StringUtils.bigDecimalToString before display.
        holder.tvCurrency.setText(StringUtils.bigDecimalToString(bean.getCurrency()));
        holder.tvTime.setText((rankingType == 0) ? bean.getPlayTimeFmt() : String.valueOf(bean.getUsefulSize()));
    }

    @Override
    public int getItemCount() {
        return rankBeanList.size();
    }

    /**
     * Swaps the list reference only. Rows refresh only after the caller notifies the adapter.
     */
    public void setData(List<AnchorAndFamilyBean> rankBeanList) {
        this.rankBeanList = rankBeanList;
    }

    /**
     * Affects only rows bound after the change; rows already on screen keep their old columns
     * until they are rebound.
     */
    public void setRankingType(int rankingType) {
        this.rankingType = rankingType;
    }

    class Mvh extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.iv_rank)
        ImageView ivRank;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_id)
        TextView tvId;
        @BindView(R.id.tv_currency)
        TextView tvCurrency;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public Mvh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
