/*
 * Renders the count options of a GiftMoneyConfBean as selectable RecyclerView rows and reports
 * taps by position. Each row shows a count followed by 个, plus its odds. Styling follows each
 * bean's isSelected flag at bind time, so a changed selection appears only after setData or a
 * notify call. The list is held by reference, and getItemCount and every bind read it directly.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.graphics.Color;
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
import galmeren.com.haiLive.bean.GiftMoneyConfBean;

public class LiveRedPackgeNumberAdapter extends RecyclerView.Adapter<LiveRedPackgeNumberAdapter.MVH> {
    private Context context;
    private List<GiftMoneyConfBean.AmountsBean> listBeans;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public LiveRedPackgeNumberAdapter(Context context,List<GiftMoneyConfBean.AmountsBean> listBeans){
        this.context = context;
        this.listBeans = listBeans;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MVH(inflater.inflate(R.layout.item_red_packge_config1,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MVH mvh, int position) {
        GiftMoneyConfBean.AmountsBean bean = listBeans.get(position);

        // Each branch sets all three properties, so recycled rows never keep the colours or
        // background of an earlier bind.
        if (bean.isSelected()) {
            mvh.tvOdds.setTextColor(Color.parseColor("#6A6969"));
            mvh.tvNumber.setTextColor(Color.parseColor("#6A6969"));
            mvh.itemView.setBackgroundResource(R.drawable.bg_red_packge_selected);
        } else {
            mvh.itemView.setBackgroundResource(R.drawable.bg_red_packge_unselect);
            mvh.tvOdds.setTextColor(Color.parseColor("#b3ffffff"));
            mvh.tvNumber.setTextColor(Color.parseColor("#b3ffffff"));
        }
        mvh.tvNumber.setText(""+bean.getNumber()+"个");
        // Here the odds are not unboxed; concatenation prints whatever getOdds returns. A null
        // boxed value therefore shows as the text null instead of throwing.
        mvh.tvOdds.setText(String.format("赔率%s倍",""+bean.getOdds()));

        // The lambda captures the position from this bind, so a tap reports the index the row had
        // when it was last bound.
        mvh.itemView.setOnClickListener(view -> {
            if(listener!=null)
            {
                listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }


    class MVH extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_odds)
        TextView tvOdds;

        public MVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setData(List<GiftMoneyConfBean.AmountsBean> listBeans){
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
    public interface OnItemClickListener{
        void onClick(int position);
    }
}
