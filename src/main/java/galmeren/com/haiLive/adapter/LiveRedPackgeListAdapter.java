/*
 * Shows GiftMoneyBean entries as RecyclerView rows and reports row taps by position. Each row has
 * an avatar, an amount, a count followed by 个, and odds text. The adapter holds the list by
 * reference and reads it on every bind. setData swaps the list and redraws all rows.
 * setOnItemClickListener may be called at any time, because each click handler reads the listener
 * field only when tapped.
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

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.GiftMoneyBean;

public class LiveRedPackgeListAdapter extends RecyclerView.Adapter<LiveRedPackgeListAdapter.MVH> {
    private Context context;
    private List<GiftMoneyBean> listBeans;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public LiveRedPackgeListAdapter(Context context,List<GiftMoneyBean> listBeans){
        this.context = context;
        this.listBeans = listBeans;
        inflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public MVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot false lets the RecyclerView add the row itself, while the parent still
        // supplies layout params for measuring.
        return new MVH(inflater.inflate(R.layout.item_choose_red_packge,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MVH mvh, int position) {
        GiftMoneyBean bean = listBeans.get(position);

        GlideEngine.getInstance().loadPhoto(context,bean.getAvatarFmt(),mvh.imgHead);
        mvh.tvJB.setText(""+bean.getAmountFmt());
        // getSize and getOdds are unboxed with intValue and doubleValue, so a null in either
        // throws during bind. For example, odds 1.5 is shown as 赔率1.5倍.
        mvh.tvAmount.setText(bean.getSize().intValue()+"个");
        mvh.tvOdds.setText(String.format("赔率%s倍",""+bean.getOdds().doubleValue()));
        mvh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                {
                    // Reports the position captured when this row was last bound; the adapter
                    // looks up no bean itself.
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

        @BindView(R.id.img_head)
        RoundedImageView imgHead;
        @BindView(R.id.tv_jb)
        TextView tvJB;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_odds)
        TextView tvOdds;

        public MVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Replaces the backing list and redraws every row without item animations. A null list would
     * throw on the next getItemCount.
     */
    public void setData(List<GiftMoneyBean> listBeans){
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
