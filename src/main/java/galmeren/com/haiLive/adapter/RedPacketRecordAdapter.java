/*
 * Lists RedPacketBean records as rows showing time, total amount, a second amount, punish number
 * and odds. The int passed to the constructor selects one of two display modes. Mode 0 shows the
 * punish amount and a remaining count; every other value shows the user's own amount and hides the
 * count. Taps on a row go to the listener set through setOnItemClickListener, with the row index.
 * setData swaps the whole list and redraws every row.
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
import galmeren.com.haiLive.bean.RedPacketBean;
import galmeren.com.haiLive.utils.Util;

public class RedPacketRecordAdapter extends RecyclerView.Adapter<RedPacketRecordAdapter.MVH> {

    private Context context;
    private List<RedPacketBean> mRedPacketBeans;
    private LayoutInflater inflater;

    private RedPacketRecordAdapter.OnItemClickListener onItemClickListener;

    /**
     * Fixed at construction. In onBindViewHolder, 0 selects the first display mode and any other
     * value the second.
     */
    private int mPosition;

    public RedPacketRecordAdapter(Context context, List<RedPacketBean> redPacketBeans, int position) {
        this.context = context;
        this.mRedPacketBeans = redPacketBeans;
        inflater = LayoutInflater.from(context);

        this.mPosition = position;
    }

    @Override
    public MVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.red_packet_record_item, viewGroup, false);
        return new MVH(view);
    }

    @Override
    public void onBindViewHolder(MVH mvh, final int i) {
        RedPacketBean bean = mRedPacketBeans.get(i);
        mvh.tvRedPacketTime.setText(bean.getCreateTimeFmt());
        // The total is formatted with 0 decimal places, while the amount set below uses 2.
        mvh.tvRedPacketTotal.setText(Util.bigDecimalToString(bean.getAmountFmt(), 0));

        // Each branch sets tvName, tvCompensationTotal and the visibility of tvResidue, so a
        // recycled row carries nothing over from an earlier bind.
        if (mPosition == 0){
            mvh.tvName.setText("已获赔：");
            mvh.tvCompensationTotal.setText(Util.bigDecimalToString(bean.getPunishAmount(), 2));
            mvh.tvResidue.setVisibility(View.VISIBLE);
            // The remaining count is size minus nowSize, shown over size. With size 10 and nowSize
            // 3 it reads 7/10.
            mvh.tvResidue.setText("剩余："+(bean.getSize() - bean.getNowSize())+"/"+bean.getSize());
        }else {
            mvh.tvName.setText("我抢到：");
            mvh.tvCompensationTotal.setText(Util.bigDecimalToString(bean.getMyAmount(), 2));
            // GONE takes the remaining-count view out of the layout, so it uses no space in this
            // mode.
            mvh.tvResidue.setVisibility(View.GONE);
        }
        mvh.tvPunishment.setText("惩罚数字："+bean.getPunishNumber());
        mvh.tvOdds.setText("赔率："+bean.getOdds());



        // The lambda captures the index i of this bind, so a click reports the position the row
        // had when it was last bound. The listener field is read at click time, so
        // setOnItemClickListener has to be called before any row is tapped.
        mvh.llRedPacket.setOnClickListener(view -> onItemClickListener.OnItemClick(i));
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setData(List<RedPacketBean> beans) {
        this.mRedPacketBeans = beans;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RedPacketRecordAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mRedPacketBeans.size();
    }

    /**
     * Receives the index of the tapped row.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    class MVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_red_packet_time)
        TextView tvRedPacketTime;
        @BindView(R.id.tv_red_packet_total)
        TextView tvRedPacketTotal;
        @BindView(R.id.tv_compensation_total)
        TextView tvCompensationTotal;
        @BindView(R.id.tv_residue)
        TextView tvResidue;
        @BindView(R.id.tv_punishment)
        TextView tvPunishment;
        @BindView(R.id.tv_odds)
        TextView tvOdds;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_red_packet)
        LinearLayout llRedPacket;

        public MVH(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
