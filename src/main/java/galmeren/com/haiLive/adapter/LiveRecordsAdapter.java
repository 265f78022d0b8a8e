/*
 * Lists LiveRecord entries as rows showing a date, a duration and two formatted totals, one row
 * per record in list order. The layout inflater is obtained once in the constructor and reused for
 * every row. Binding reads the record at the row's position, formats both totals with
 * BigDecimalUtil.fmt and adds a fixed unit suffix to each. A tap on a row's layout goes to an
 * optional listener with that position, and setData swaps the list and redraws.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.LiveRecord;
import galmeren.com.haiLive.utils.BigDecimalUtil;

public class LiveRecordsAdapter extends RecyclerView.Adapter<LiveRecordsAdapter.MVH> {


    private Context context;
    private List<LiveRecord> listBeans;
    /**
     * Built once from context in the constructor so that onCreateViewHolder does not look it up
     * for each row.
     */
    private LayoutInflater inflater;
    private OnFmListItemClickListener onFmListItemClickListener;

    public LiveRecordsAdapter(Context context, List<LiveRecord> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public LiveRecordsAdapter.MVH onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MVH(inflater.inflate(R.layout.item_live_records, parent, false));
    }

    @Override
    public void onBindViewHolder(LiveRecordsAdapter.MVH holder, int position) {

        // position is always below getItemCount, which is listBeans.size(), for the rows the
        // RecyclerView binds.
        final LiveRecord bean = listBeans.get(position);
        holder.mTvDate.setText(bean.getDate());
        String beanTotal = BigDecimalUtil.fmt(bean.getBeanTotal());
        // Each total gets its own fixed unit suffix after the formatted number.
        holder.mTvReceive.setText(beanTotal + "\u54c8\u94bb");
        String currencyTotal = BigDecimalUtil.fmt(bean.getCurrencyTotal());
        holder.mTvStatement.setText(currencyTotal + "\u54c8\u5e01");
        // A duration of exactly "00:00" is widened to "00:00:00", and any other value, e.g.
        // "01:02:03", is shown unchanged. getTimeStr must not return null here.
        holder.mTvTime.setText(bean.getTimeStr().equals("00:00") ? "00:00:00" : bean.getTimeStr());

        // The listener is read at click time, so it may be set after rows are bound. The reported
        // position is the one captured at this bind.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onFmListItemClickListener != null) {
                    onFmListItemClickListener.onFmItemClickListener(position);
                }
            }
        });
    }

    class MVH extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        LinearLayout mLayout;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_tme)
        TextView mTvTime;
        @BindView(R.id.tv_receive)
        TextView mTvReceive;
        @BindView(R.id.tv_statement)
        TextView mTvStatement;

        public MVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setData(List<LiveRecord> memberships) {
        this.listBeans = memberships;
        notifyDataSetChanged();
    }

    public void setOnFmListItemClickListener(OnFmListItemClickListener onFmListItemClickListener) {
        this.onFmListItemClickListener = onFmListItemClickListener;
    }

    public interface OnFmListItemClickListener {
        void onFmItemClickListener(int index);
    }
}
