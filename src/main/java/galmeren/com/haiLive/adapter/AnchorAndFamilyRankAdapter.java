/*
 * Renders a list of AnchorAndFamilyBean rows for the ranking pages. rankingType selects the
 * columns. With 0 the row shows nickname, ID number, currency and formatted play time. With any
 * other value it shows family name, nickname, currency and useful size. The top three positions
 * get medal images, later rows show position + 1 as text, and row backgrounds alternate by
 * position. The adapter holds the caller's list by reference and setData swaps it without
 * notifying, so the owner must trigger a refresh itself.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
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
import galmeren.com.haiLive.view.GundongTextView;

public class AnchorAndFamilyRankAdapter extends RecyclerView.Adapter<AnchorAndFamilyRankAdapter.Mvh> {


    private Context context;
    /**
     * Not copied: the fragment fills this same list in place, and the rows change on its next
     * notify.
     */
    private List<AnchorAndFamilyBean> rankBeanList;
    private LayoutInflater inflater;
    /**
     * 0 selects the anchor columns; every other value falls to the family columns in the ternaries
     * below.
     */
    private int rankingType;

    public AnchorAndFamilyRankAdapter(Context context, List<AnchorAndFamilyBean> rankBeanList, int rankingType) {
        this.context = context;
        this.rankBeanList = rankBeanList;
        this.rankingType = rankingType;

        inflater = LayoutInflater.from(context);

    }

    @NonNull
    @Override
    public Mvh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.d(" onCreateViewHolder 创建");

        // Passing the parent gives the row the parent's layout params, and false leaves the
        // attaching to RecyclerView.
        View view = inflater.inflate(R.layout.anchor_family_rank_item, parent, false);

        return new Mvh(view);
    }


    @Override
    public void onBindViewHolder(@NonNull Mvh holder, int position) {
        AnchorAndFamilyBean bean = rankBeanList.get(position);

        // Every branch sets the visibility of both the text and the image because holders are
        // recycled. Without that, a holder first bound at position 0 and reused at position 5
        // would keep its medal. Example: position 3 takes the default branch and shows "4".
        switch (position){
            case 0:
                holder.tvRank.setVisibility(View.GONE);
                holder.ivRank.setVisibility(View.VISIBLE);
                holder.ivRank.setImageResource(R.mipmap.icon_rank_level1);
                break;
            case 1:
                holder.tvRank.setVisibility(View.GONE);
                holder.ivRank.setVisibility(View.VISIBLE);
                holder.ivRank.setImageResource(R.mipmap.icon_rank_level2);
                break;
            case 2:
                holder.tvRank.setVisibility(View.GONE);
                holder.ivRank.setVisibility(View.VISIBLE);
                holder.ivRank.setImageResource(R.mipmap.icon_rank_level3);
                break;
            default:
                holder.tvRank.setVisibility(View.VISIBLE);
                holder.ivRank.setVisibility(View.GONE);
                holder.tvRank.setText(String.valueOf(position+1));
        }
        holder.tvName.setText(rankingType == 0 ? bean.getNickName() : bean.getFamilyName());
        // For anchors the second column is the numeric ID; for families it is the leader's
        // nickname.
        holder.tvId.setText(rankingType == 0 ? String.valueOf(bean.getIdNumber()) : bean.getNickName());

        holder.tvCurrency.setText(StringUtils.bigDecimalToString(bean.getCurrency()));
        // The last column is preformatted play time for anchors and the useful-size count for
        // families.
        holder.tvTime.setText(rankingType == 0 ? bean.getPlayTimeFmt() : String.valueOf(bean.getUsefulSize()));

        // Even positions 0, 2, 4 get the tinted colour and odd positions get white. Both branches
        // set a colour so a recycled row never keeps its previous background.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(Color.parseColor("#33F0172B"));
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE);
        }

    }

    @Override
    public int getItemCount() {
        return rankBeanList.size();
    }

    /**
     * Only the reference changes; the caller must call a notify method before the new rows appear.
     */
    public void setData(List<AnchorAndFamilyBean> msgList) {
        this.rankBeanList = msgList;
    }

    class Mvh extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.iv_rank)
        ImageView ivRank;
        @BindView(R.id.tv_name)
        GundongTextView tvName;
        @BindView(R.id.tv_id)
        GundongTextView tvId;
        @BindView(R.id.tv_currency)
        TextView tvCurrency;
        @BindView(R.id.tv_time)
        TextView tvTime;


        public Mvh(@NonNull View itemView) {
            super(itemView);
            // Runs once per created holder; the bound views are then reused on every later bind.
            ButterKnife.bind(this, itemView);
        }
    }


}
