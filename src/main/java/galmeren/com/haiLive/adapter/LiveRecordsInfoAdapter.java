/*
 * Shows per-session detail rows for LiveRecord entries: start time, end time, duration and a
 * formatted total. Util.getDateToString turns the start and end timestamps into strings, and each
 * string is cut to the part from index 11 on. No click handling is attached, and setData replaces
 * the list and redraws every row.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.LiveRecord;
import galmeren.com.haiLive.utils.BigDecimalUtil;
import galmeren.com.haiLive.utils.Util;

public class LiveRecordsInfoAdapter extends RecyclerView.Adapter<LiveRecordsInfoAdapter.MVH> {

    private Context context;
    private List<LiveRecord> listBeans;
    private LayoutInflater inflater;

    public LiveRecordsInfoAdapter(Context context, List<LiveRecord> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public LiveRecordsInfoAdapter.MVH onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MVH(inflater.inflate(R.layout.item_live_records_info, parent, false));
    }

    @Override
    public void onBindViewHolder(LiveRecordsInfoAdapter.MVH holder, int position) {

        final LiveRecord bean = listBeans.get(position);
        // Only the time part after the date prefix is shown
        holder.mTvOpen.setText(Util.getDateToString(bean.getStartTime()).substring(11));
        // The end time gets the same cut as the start time. A string shorter than 11 characters
        // would throw in substring here.
        holder.mTvClose.setText(Util.getDateToString(bean.getEndTime()).substring(11));
        // Same widening as the records list: exactly "00:00" becomes "00:00:00", and other values
        // pass through.
        holder.mTvTime.setText(bean.getTimeStr().equals("00:00") ? "00:00:00" : bean.getTimeStr());
        // The total is shown as the bare formatted number, with no unit suffix.
        holder.mTvReceive.setText(BigDecimalUtil.fmt(bean.getBeanTotal()));
    }

    class MVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_open)
        TextView mTvOpen;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_receive)
        TextView mTvReceive;
        @BindView(R.id.tv_close)
        TextView mTvClose;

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

}
