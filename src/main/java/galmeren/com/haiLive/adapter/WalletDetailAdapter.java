/*
 * Lists WalletDatailBean records as rows with a remark, a formatted creation time and a signed
 * amount, inflated from act_wl_detail into a ButterKnife-bound MVh. setData swaps the list and
 * redraws every row. No click handling is set.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.WalletDatailBean;
import galmeren.com.haiLive.utils.BigDecimalUtil;
import galmeren.com.haiLive.utils.DateTimeUtil;

public class WalletDetailAdapter extends RecyclerView.Adapter<WalletDetailAdapter.MVh> {

    private List<WalletDatailBean> walletDatailBeans;
    private Context context;

    public WalletDetailAdapter(Context context, List<WalletDatailBean> walletDatailBeans) {
        this.context = context;
        this.walletDatailBeans = walletDatailBeans;
    }

    @NonNull
    @Override
    public MVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The LayoutInflater is obtained from the context on each holder creation rather than kept
        // in a field.
        View view = LayoutInflater.from(context).inflate(R.layout.act_wl_detail, parent, false);
        MVh mVh = new MVh(view);
        return mVh;
    }

    @Override
    public void onBindViewHolder(@NonNull MVh holder, int position) {
        WalletDatailBean walletDatailBean = walletDatailBeans.get(position);
        //0 支出，其他为收入
        int type = walletDatailBean.getType();
        //保留一位小数
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        // The sign is prepended as text after formatting, so the amount itself is never negated.
        // For example, type 0 with amount 5 displays "-" followed by fmt's output for 5.0.
        if (type == 0) {
            holder.wlMoneyTv.setText("-" + BigDecimalUtil.fmt(Double.valueOf(walletDatailBean.getAmount())));
        } else {
            holder.wlMoneyTv.setText("+" + BigDecimalUtil.fmt(Double.valueOf(walletDatailBean.getAmount())));
        }
        // The time column shows DateTimeUtil.formatTimeType8 applied to getCreateTime, and the
        // type column shows the remark text.
        holder.wlTimeItemTv.setText(DateTimeUtil.formatTimeType8(walletDatailBean.getCreateTime()));
        holder.wlTypeItemTv.setText(walletDatailBean.getRemark());
    }

    @Override
    public int getItemCount() {
        return walletDatailBeans.size();
    }

    public void setData(List<WalletDatailBean> walletDatailBeans) {
        this.walletDatailBeans = walletDatailBeans;
        notifyDataSetChanged();
    }

    class MVh extends RecyclerView.ViewHolder {
        @BindView(R.id.wl_type_item_tv)
        TextView wlTypeItemTv;
        @BindView(R.id.wl_time_item_tv)
        TextView wlTimeItemTv;
        @BindView(R.id.wl_money_tv)
        TextView wlMoneyTv;

        public MVh(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
