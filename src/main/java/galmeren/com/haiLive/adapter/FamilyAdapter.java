/*
 * Fills a RecyclerView with family members from a list of GetFmListBean, one act_fm_item row each
 * showing avatar, nickname, join time, a formatted total and an optional grade label. Each
 * holder's views are bound through ButterKnife when the row is created. onBindViewHolder then
 * fills them by position and wires two callbacks set from outside: one for a tap on the whole row
 * and one for a tap on the detail text. setData swaps in a new list reference and redraws every
 * row.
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

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.GetFmListBean;
import galmeren.com.haiLive.utils.BigDecimalUtil;
import galmeren.com.haiLive.utils.DateTimeUtil;

public class FamilyAdapter extends RecyclerView.Adapter<FamilyAdapter.MVH> {
    /**
     * Receives taps on a row's detail view. While it is null, those taps do nothing.
     */
    private OnChildClickListener mOnChildClickListener;

    public void setOnChildClickListner(OnChildClickListener mOnChildClickListener){
        this.mOnChildClickListener = mOnChildClickListener;
    }
    private OnFmListItemClickListener onFmListItemClickListener;
    private Context context;
    /**
     * Read directly by getItemCount and onBindViewHolder, so it must not be null once the list is
     * shown.
     */
    private List<GetFmListBean> listBeans;
    private LayoutInflater inflater;

    public FamilyAdapter(Context context, List<GetFmListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
        // The inflater is built once from the context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving the attaching to RecyclerView.
        View view = inflater.inflate(R.layout.act_fm_item, viewGroup, false);
        MVH holder = new MVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MVH mvh, final int position) {
        GetFmListBean bean = listBeans.get(position);
        GlideEngine.getInstance().loadGifAsBitmap(context,bean.getAvatar(),mvh.actFmItemIconIv);
        mvh.actFmItemNameTv.setText(bean.getNickName());
        mvh.actFmItemMoneyTv.setText(BigDecimalUtil.fmt(bean.getBeanTotal()));
        String time = DateTimeUtil.formatTimeType3(bean.getCreateTime());
        // The formatted join time gets " 加入" appended, so it reads as the time followed by that
        // word.
        mvh.actFmItemTimeTv.setText(time + " 加入");
        // The grade code picks the label and its colour: 1 shows A牌, 2 shows B牌, and 4 shows S牌.
        // Any other value, such as 0 or 3, hides the label. Every branch sets visibility because a
        // recycled holder may still show the previous row's label.
        int level = bean.getCamgirlType();
        if (level == 1) {
            mvh.actFmItemLevelIv.setTextColor(Color.parseColor("#FF00A2"));
            mvh.actFmItemLevelIv.setText("A牌");
            mvh.actFmItemLevelIv.setVisibility(View.VISIBLE);
        }else if (level==2){
            mvh.actFmItemLevelIv.setTextColor(Color.parseColor("#434342"));
            mvh.actFmItemLevelIv.setText("B牌");
            mvh.actFmItemLevelIv.setVisibility(View.VISIBLE);
        }else if (level==4){
            mvh.actFmItemLevelIv.setText("S牌");
            mvh.actFmItemLevelIv.setTextColor(Color.parseColor("#C540FE"));
            mvh.actFmItemLevelIv.setVisibility(View.VISIBLE);
        }else {
            mvh.actFmItemLevelIv.setVisibility(View.GONE);
        }
        // Both listeners are read when the tap happens, not when the row is bound, so setting them
        // later still takes effect. The position passed on is the one from this bind.
        mvh.itemView.setOnClickListener(view -> {
            if (onFmListItemClickListener != null) {
                onFmListItemClickListener.onFmItemClickListener(position);
            }
        });
        mvh.tvDetail.setOnClickListener(view -> {

                if (mOnChildClickListener!=null){
                    mOnChildClickListener.onChildClick(position,view);
                }

        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * Replaces the list reference without copying it and redraws all rows.
     */
    public void setData(List<GetFmListBean> listBeans){
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    /**
     * Holder for one row; its constructor binds the annotated fields through ButterKnife.
     */
    class MVH extends RecyclerView.ViewHolder {
        @BindView(R.id.act_fm_item_icon_iv)
        RoundedImageView actFmItemIconIv;
        @BindView(R.id.act_fm_item_name_tv)
        TextView actFmItemNameTv;
        @BindView(R.id.act_fm_item_time_tv)
        TextView actFmItemTimeTv;
        @BindView(R.id.act_fm_item_money_tv)
        TextView actFmItemMoneyTv;
        @BindView(R.id.act_fm_item_level_iv)
        TextView actFmItemLevelIv;
        @BindView(R.id.tv_detail)
        TextView tvDetail;

        public MVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Sets the whole-row tap callback; null turns row taps off.
     */
    public void setOnFmListItemClickListener(OnFmListItemClickListener onFmListItemClickListener) {
        this.onFmListItemClickListener = onFmListItemClickListener;
    }

    public interface OnFmListItemClickListener {
        void onFmItemClickListener(int position);
    }
    /**
     * Receives the bound position of the row and the detail view that was tapped.
     */
    public interface OnChildClickListener {
        void onChildClick(int parentPosition, View v);
    }
}
