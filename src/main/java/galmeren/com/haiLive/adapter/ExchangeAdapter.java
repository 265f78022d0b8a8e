/*
 * Shows exchange options as selectable rows. Each row reads "<originKey>万哈钻" and
 * "<originValue>万哈币" and has a selected or unselected background, taken from the bean. The from
 * value given at construction sets each row's top margin, and a tap reports the row position to
 * OnItemClickListener.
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
import galmeren.com.haiLive.bean.ExchangeBean;
import galmeren.com.haiLive.utils.DensityUtil;

public class ExchangeAdapter extends RecyclerView.Adapter<ExchangeAdapter.MVH> {
    private Context context;
    private LayoutInflater inflater;
    private List<ExchangeBean> beanList;
    private OnItemClickListener onItemClickListener;
    /**
     * Chooses the row's top margin: 0 gives 12dp and 1 gives 8dp. Any other value leaves the
     * margin already in the row's layout params.
     */
    private int from;

    public ExchangeAdapter(Context context, List<ExchangeBean> beanList, int from) {
        this.context = context;
        this.beanList = beanList;
        this.from = from;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_exchange, parent, false);
        MVH mvh = new MVH(view);
        return mvh;
    }

    @Override
    public void onBindViewHolder(MVH holder, int position) {
        ExchangeBean bean = beanList.get(position);
        // The row's RecyclerView.LayoutParams are edited and then set back, so the new margin
        // takes effect.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        switch (from) {
            case 0:
                layoutParams.topMargin = DensityUtil.dp2px(context, 12);
                break;
            case 1:
                layoutParams.topMargin = DensityUtil.dp2px(context, 8);
                break;
        }
        holder.itemView.setLayoutParams(layoutParams);
        // The values are printed as given, with the 万 (ten thousand) unit text added after them.
        // Example: an originKey of 5 shows as 5万哈钻.
        holder.tvContent1.setText(String.format("%s万哈钻", bean.getOriginKey()));
        holder.tvContent2.setText(String.format("%s万哈币", bean.getOriginValue()));
        // Both branches set a background because rows are recycled between selected and unselected
        // beans.
        if (bean.getSelected()) {
            holder.itemView.setBackgroundResource(R.mipmap.ic_exchange_item_select_small);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_exchange_item_unselect);
        }
        // The lambda captures the bound position and reads the listener at tap time.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list.
        return beanList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class MVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content1)
        TextView tvContent1;
        @BindView(R.id.tv_content2)
        TextView tvContent2;

        public MVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
