/*
 * Renders the money options of a GiftMoneyConfBean as selectable RecyclerView rows and forwards
 * taps by position. The adapter keeps no selection of its own. Each bean's isSelected flag picks
 * the text colour and background at bind time. A caller that changes those flags must call setData
 * or a notify method before the rows repaint. The list is held by reference and read on every
 * bind.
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

public class LiveRedPackgeMoneyAdapter extends RecyclerView.Adapter<LiveRedPackgeMoneyAdapter.MVH> {
    private Context context;
    private List<GiftMoneyConfBean.MoneysBean> listBeans;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public LiveRedPackgeMoneyAdapter(Context context,List<GiftMoneyConfBean.MoneysBean> listBeans){
        this.context = context;
        this.listBeans = listBeans;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MVH(inflater.inflate(R.layout.item_red_packge_config2,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MVH mvh, int position) {
        GiftMoneyConfBean.MoneysBean bean = listBeans.get(position);

        // Both branches set the text colour and the background. This matters because a recycled
        // holder would otherwise keep the previous row's styling.
        if (bean.isSelected()) {
            mvh.tvMoney.setTextColor(Color.parseColor("#717070"));
            mvh.itemView.setBackgroundResource(R.drawable.bg_red_packge_selected);
        } else {
            mvh.itemView.setBackgroundResource(R.drawable.bg_red_packge_unselect);
            mvh.tvMoney.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // Concatenating with an empty string turns the money into text whatever its type. It also
        // keeps setText from treating a number as a resource id.
        mvh.tvMoney.setText(""+bean.getMoney());

        mvh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                {
                    // Only the bound position leaves the adapter. No bean is changed and no redraw
                    // happens here.
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }


    class MVH extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_money)
        TextView tvMoney;

        public MVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setData(List<GiftMoneyConfBean.MoneysBean> listBeans){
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
