/*
 * Lists message details, each row showing the message text, its formatted time and a divider.
 * onBindViewHolder reads one MessageDetailBean per position and fills the views the holder got
 * from ButterKnife.bind. setData swaps in a whole new list and redraws.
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
import galmeren.com.haiLive.bean.MessageDetailBean;

public class MsgDetailAdapter extends RecyclerView.Adapter<MsgDetailAdapter.MVH> {

    private List<MessageDetailBean> mDetailBeans;
    private Context context;
    private LayoutInflater inflater;

    public MsgDetailAdapter(Context context, List<MessageDetailBean> mDetailBeans) {
        this.context = context;
        this.mDetailBeans = mDetailBeans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.msg_item, parent, false);
        MVH mvh = new MVH(inflate);
        return mvh;
    }

    @Override
    public void onBindViewHolder(MVH holder, final int position) {
        // This is the reverse of the settings search list: every row except the last shows vLine.
        // With 3 messages, positions 0 and 1 show it and position 2 hides it with GONE.
        if (mDetailBeans != null && mDetailBeans.size() > 0 && position == mDetailBeans.size() - 1) {
            /**
             * 不显示分割线
             */
            holder.vLine.setVisibility(View.GONE);
        } else {
            /**
             *
             * 显示分割线
             */
            holder.vLine.setVisibility(View.VISIBLE);
        }
        // Every field is set again on each bind, so a recycled holder keeps nothing from its
        // previous message.
        MessageDetailBean messageDetailBean = mDetailBeans.get(position);
        holder.sysTv.setText(messageDetailBean.getMsg());
        holder.dateTv.setText(messageDetailBean.getDataTimeFmt());
    }

    class MVH extends RecyclerView.ViewHolder {

        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.sys_tv)
        TextView sysTv;
        @BindView(R.id.v_line)
        View vLine;

        public MVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return mDetailBeans.size();
    }

    /**
     * The list must be non-null here and in the constructor, as getItemCount reads its size
     * without a check.
     */
    public void setData(List<MessageDetailBean> mDetailBeans) {
        this.mDetailBeans = mDetailBeans;
        this.notifyDataSetChanged();
    }
}
