/*
 * Lists GiftMoneyDetailBean entries, one row each, with avatar, nickname, id number and amount.
 * The inflater is created once from the context and reused for every row. Each bind reads the bean
 * at the row position and loads the avatar through GlideEngine.loadPhoto, and setData swaps the
 * list and redraws all rows.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.GiftMoneyDetailBean;

public class LiveRedPackgeGetListAdapter extends RecyclerView.Adapter<LiveRedPackgeGetListAdapter.MVH> {

    private Context context;
    private List<GiftMoneyDetailBean> listBeans;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public LiveRedPackgeGetListAdapter(Context context, List<GiftMoneyDetailBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public LiveRedPackgeGetListAdapter.MVH onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MVH(inflater.inflate(R.layout.item_live_get_hb, parent, false));
    }

    @Override
    public void onBindViewHolder(LiveRedPackgeGetListAdapter.MVH holder, int position) {
        // getIdNumber and getAmount are both dereferenced below, so neither may be null.
        final GiftMoneyDetailBean bean = listBeans.get(position);
        GlideEngine.getInstance().loadPhoto(context, bean.getAvatar(), holder.imgHead);
        // The id is printed through its longValue, so it shows as a whole number, e.g. "1024".
        holder.tvId.setText("" + bean.getIdNumber().longValue());
        holder.tvName.setText(bean.getNickName());
        // The amount is printed through doubleValue with Java's default double text, so an amount
        // of 5 shows as "5.0".
        holder.tvGolds.setText("" + bean.getAmount().doubleValue());

    }

    class MVH extends RecyclerView.ViewHolder {
        @BindView(R.id.img_cf)
        ImageView imgCF;
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_id)
        TextView tvId;
        @BindView(R.id.tv_golds)
        TextView tvGolds;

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
     * Stores the given list reference and refreshes every row.
     */
    public void setData(List<GiftMoneyDetailBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int index);
    }
}
