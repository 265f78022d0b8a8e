/*
 * Lists MessageBean entries as rows showing a title, content and a formatted date.
 * onCreateViewHolder inflates sys_msg_item into an MVH that ButterKnife binds, and
 * onBindViewHolder fills it. A tap on a whole row passes its position to the OnItemClickListener
 * set through setOnItemClickListener. setData swaps the list and redraws all rows.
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

import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.MessageBean;

public class SysMsgAdapter extends RecyclerView.Adapter<SysMsgAdapter.MVH> {

    private List<MessageBean> mMessageBean;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public SysMsgAdapter(Context context, List<MessageBean> messageBeans) {
        this.context = context;
        this.mMessageBean = messageBeans;
        this.inflater = LayoutInflater.from(context);
    }



    @NonNull
    @Override
    public MVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.sys_msg_item, parent, false);
        MVH mvh = new MVH(view);
        return mvh;
    }

    @Override
    public void onBindViewHolder(@NonNull MVH holder, int position) {
        MessageBean messageBean = mMessageBean.get(position);
        //设置数据
        holder.titleTv.setText(messageBean.getTitle());
        holder.sysTv.setText(messageBean.getContext());
        holder.dateTv.setText(messageBean.getDataTimeFmt());
        //点击事件
        holder.itemView.setOnClickListener(view -> {
            // The listener is called without a null check, so setOnItemClickListener must be
            // called before any row can be tapped. The position passed is the one captured when
            // the row was bound.
            mOnItemClickListener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return mMessageBean.size();
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setData(List<MessageBean> mMessageBean) {
        // Only the reference is replaced. notifyDataSetChanged then rebinds every visible row
        // against the new list.
        this.mMessageBean = mMessageBean;
        notifyDataSetChanged();
    }

    class MVH extends RecyclerView.ViewHolder {
        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.sys_tv)
        TextView sysTv;
        @BindView(R.id.sysmsg_list_item_tv)
        TextView titleTv;

        public MVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
