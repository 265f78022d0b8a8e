/*
 * Renders recharge options from a RechargeTypeBean list as grid items. Each item shows the
 * currency amount, the price in yuan, an optional first-recharge badge and a selected or
 * unselected style. The selected state lives in each bean's isSelector flag and this adapter only
 * reads it. Code that changes a flag therefore has to notify the adapter before the style updates.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.RechargeTypeBean;

public class PayAdapter extends RecyclerView.Adapter<PayAdapter.MVH> {

    private Context context;
    private List<RechargeTypeBean> rechargeBeans;
    private LayoutInflater inflater;

    public PayAdapter(Context context, List<RechargeTypeBean> rechargeBeans) {
        this.context = context;
        this.rechargeBeans = rechargeBeans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.pop_play_pay_grid_root_item, viewGroup, false);
        return new MVH(view);
    }

    @Override
    public void onBindViewHolder(MVH mvh, int position) {
        RechargeTypeBean b = rechargeBeans.get(position);
        // A null entry still counts in getItemCount, but the method returns before touching any
        // view.
        if (b == null) {
            return;
        }

        // Concatenating with an empty string shows the currency value as text, whatever its type.
        mvh.amount.setText("" + b.getCurrency());
        // For example, a money value of 6 is shown as "6元".
        mvh.amountRmb.setText(b.getMoney() + "元");
        //eventId 为 "1" 时显示首充标识
        if ("1".equals(b.getEventId())) {
            mvh.firstPay.setVisibility(View.VISIBLE);
        } else {
            mvh.firstPay.setVisibility(View.GONE);
        }
        // Both branches set the background, the text colour and the selected flag, so a recycled
        // holder never keeps the previous item's style. A selected item gets orange amount text
        // (#FF7C08); an unselected one gets dark grey (#333333).
        if (b.isSelector()) {
            mvh.boxLlBg.setBackgroundResource(R.drawable.shape_coin_item_bg);
            mvh.amount.setTextColor(Color.parseColor("#FF7C08"));
            mvh.boxLlBg.setSelected(true);

        } else {
            mvh.boxLlBg.setBackgroundResource(R.drawable.shape_coin_item_bg_unselect);
            mvh.amount.setTextColor(Color.parseColor("#333333"));
            mvh.boxLlBg.setSelected(false);


        }

    }

    @Override
    public int getItemCount() {
        return rechargeBeans.size();
    }


    /**
     * Views are found with findViewById casts in the constructor instead of through ButterKnife.
     */
    class MVH extends RecyclerView.ViewHolder {

        TextView amount;
        TextView amountRmb;
        LinearLayout boxLl;
        LinearLayout boxLlBg;
        ImageView firstPay;

        public MVH(View itemView) {
            super(itemView);
            amount = (TextView) itemView.findViewById(R.id.pop_play_pay_grid_item_amount);
            amountRmb = (TextView) itemView.findViewById(R.id.pop_play_pay_grid_item_amount_rmb);
            boxLl = (LinearLayout) itemView.findViewById(R.id.pop_play_pay_grid_item_ll);
            boxLlBg = (LinearLayout) itemView.findViewById(R.id.pop_play_pay_grid_ll_bg);
            firstPay = (ImageView) itemView.findViewById(R.id.iv_first_pay);
        }
    }


}
