/*
 * Builds each row of the win message list as one sentence saying the user's gift won a prize
 * multiple. The gift name and the multiple are highlighted in the same yellow. The text size comes
 * from the adapter's fontSize unless the message carries its own nonzero size. Rows are bound from
 * the list given at construction; nothing here replaces it later.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.RewardMessageBean;

public class LiveWinInfoAdapter extends RecyclerView.Adapter<LiveWinInfoAdapter.MVH> {
    private Context context;
    private List<RewardMessageBean> dateBeans;
    private LayoutInflater inflater;
    /**
     * Passed to setTextSize, so it is in sp. A message with a nonzero getFontSize() overrides it for its own row.
     */
    private float fontSize;

    public LiveWinInfoAdapter(Context context, float fontSize, List<RewardMessageBean> dateBeans) {
        this.context = context;
        this.dateBeans = dateBeans;
        this.fontSize = fontSize;
        inflater = LayoutInflater.from(context);
    }

    public LiveWinInfoAdapter() {

    }

    @Override
    public MVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.fg_live_win_item, parent, false);
        MVH mvh = new MVH(inflate);
        return mvh;
    }

    @Override
    public void onBindViewHolder(MVH holder, final int position) {
        RewardMessageBean rewardMessageBean = dateBeans.get(position);
        String giftName = rewardMessageBean.getGiftName();
        final String prefix = "恭喜您送出" + giftName +"喜中";
        String upPrizeMultiple = String.valueOf(rewardMessageBean.getUpPrizeMultiple());
         // Example: giftName 玫瑰 with multiple 10 gives the prefix 恭喜您送出玫瑰喜中, which is 9 chars
         // long. The full content is then 恭喜您送出玫瑰喜中10倍大奖.
         String content=prefix+upPrizeMultiple+"倍大奖";
        float textSize = fontSize;
        if (rewardMessageBean.getFontSize() != 0) {
            textSize = rewardMessageBean.getFontSize();
        }
        SpannableString spannableString = new SpannableString(content);
        SpannableStringBuilder style = new SpannableStringBuilder(spannableString);
        ForegroundColorSpan what = new ForegroundColorSpan(Color.parseColor("#F7E51B"));
        // Two separate span objects are needed, because setting one span instance twice only moves
        // it to its last range. In the example, the multiple span covers indices 9 to 11 (10) and
        // the gift span covers 5 to 7 (玫瑰).
        ForegroundColorSpan names = new ForegroundColorSpan(Color.parseColor("#F7E51B"));
        // Colors the prize multiple that follows the prefix.
        style.setSpan(what, prefix.length(), prefix.length() + upPrizeMultiple.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 礼物名紧跟在"恭喜您送出"这 5 个字之后
        style.setSpan(names, 5, 5 + giftName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvContent.setText(style);
        // setTextSize with a bare float is in sp. It is set on every bind so a recycled row never
        // keeps the previous message's size.
        holder.tvContent.setTextSize(textSize);

    }

    @Override
    public int getItemCount() {
        return dateBeans.size();
    }

    /**
     * Holder that finds its single TextView with findViewById instead of through ButterKnife.
     */
    class MVH extends RecyclerView.ViewHolder {
        TextView tvContent;

        public MVH(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

}
