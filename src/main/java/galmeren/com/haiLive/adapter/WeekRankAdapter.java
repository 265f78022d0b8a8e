/*
 * Feeds a RecyclerView with weekly ranking rows built from WeekStar items, inflating one
 * week_rank_item layout per row. Binding fills the rank, the two avatars, the two nicknames and
 * the gift count from the item. The from value fixed at construction then picks between two row
 * styles, and only style 1 can show a streak label. setData swaps in a new list and redraws every
 * row.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.WeekStar;

public class WeekRankAdapter extends RecyclerView.Adapter<WeekRankAdapter.MVH> {
    private Context context;
    private List<WeekStar> listBeans;
    private LayoutInflater inflater;
    /**
     * Style selector read in onBindViewHolder: 0 and 1 each set the backgrounds, the tv_metal text
     * and tv_winning. Any other value leaves those as the recycled holder last had them.
     */
    private int from;

    public WeekRankAdapter(Context context, List<WeekStar> listBeans, int from) {
        this.context = context;
        this.listBeans = listBeans;
        this.from = from;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The parent is passed so the row gets its layout params. attachToRoot is false because
        // the RecyclerView attaches the row itself.
        return new MVH(inflater.inflate(R.layout.week_rank_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MVH mvh, int position) {
        // getItemCount is 0 for a null or empty list, so this guard only matters if binding is
        // asked for anyway.
        if (listBeans == null || listBeans.size() == 0) return;
        WeekStar bean = listBeans.get(position);

        // Ranks below 4 use tv_rank_num1 with a prefix, so ranking 2 shows "NO.2". Ranking 7 shows
        // "7" in tv_rank_num2. Both visibilities are set every time because holders are reused
        // across ranks. INVISIBLE, not GONE, keeps the hidden view's space.
        if (bean.getRanking() < 4) {
            mvh.tv_rank_num1.setVisibility(View.VISIBLE);
            mvh.tv_rank_num2.setVisibility(View.INVISIBLE);
            mvh.tv_rank_num1.setText(String.format("NO.%s", bean.getRanking()));
        } else {
            mvh.tv_rank_num1.setVisibility(View.INVISIBLE);
            mvh.tv_rank_num2.setVisibility(View.VISIBLE);
            mvh.tv_rank_num2.setText(String.valueOf(bean.getRanking()));
        }

        // riv_avatar gets the ranked item's avatar, and riv_metal gets the avatar of the from-user
        // whose nickname goes to tv_metal_name.
        GlideEngine.getInstance().loadGifAsBitmap(context, bean.getCamgirlAvatar(), mvh.riv_avatar);
        GlideEngine.getInstance().loadGifAsBitmap(context, bean.getFromUserAvatar(), mvh.riv_metal);
        mvh.tv_camgirl_name.setText(bean.getCamgirlNickName());
        mvh.tv_metal_name.setText(bean.getFromUserNickName());
        // The gift number is formatted into a fixed label, for example 25 gives "礼物数：25".
        mvh.tv_gift_num.setText(String.format("礼物数：%s", bean.getGiftNumber()));

        if (from == 0) {
            mvh.ll_avatar.setBackgroundResource(R.drawable.shape_week_rank_item_icon1);
            mvh.rl_metal.setBackgroundResource(R.drawable.shape_week_rank_item_icon2);
            mvh.tv_metal.setText("金 主");
            mvh.tv_winning.setVisibility(View.GONE);
        } else if (from == 1){
            mvh.ll_avatar.setBackgroundResource(R.drawable.shape_week_rank_item_icon3);
            mvh.rl_metal.setBackgroundResource(R.drawable.shape_week_rank_item_icon4);
            mvh.tv_metal.setText("最强助攻");
            // getFirstTimes can be null, so it is checked before unboxing. Only values above 1
            // show the streak, for example 3 gives "3连胜". Null or 1 hides it.
            if (bean.getFirstTimes() != null && bean.getFirstTimes() > 1) {
                mvh.tv_winning.setVisibility(View.VISIBLE);
                mvh.tv_winning.setText(String.format("%s连胜", bean.getFirstTimes()));
            } else {
                mvh.tv_winning.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listBeans == null ? 0 : listBeans.size();
    }

    /**
     * Stores the caller's list reference as given and asks for a full rebind of all rows.
     */
    public void setData(List<WeekStar> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    /**
     * The fields are package-private so WeekRankAdapter$MVH_ViewBinding can assign them directly.
     */
    class MVH extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_avatar)
        RoundedImageView riv_avatar;
        @BindView(R.id.riv_metal)
        RoundedImageView riv_metal;
        @BindView(R.id.tv_rank_num1)
        TextView tv_rank_num1;
        @BindView(R.id.tv_rank_num2)
        TextView tv_rank_num2;
        @BindView(R.id.tv_camgirl_name)
        TextView tv_camgirl_name;
        @BindView(R.id.tv_metal_name)
        TextView tv_metal_name;
        @BindView(R.id.tv_metal)
        TextView tv_metal;
        @BindView(R.id.tv_gift_num)
        TextView tv_gift_num;
        @BindView(R.id.ll_avatar)
        LinearLayout ll_avatar;
        @BindView(R.id.rl_metal)
        RelativeLayout rl_metal;
        @BindView(R.id.tv_winning)
        TextView tv_winning;

        public MVH(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding class. The returned
            // Unbinder is not kept, so unbind is never called for these holders.
            ButterKnife.bind(this, itemView);
        }
    }

}
