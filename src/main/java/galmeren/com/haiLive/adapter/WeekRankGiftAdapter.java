/*
 * Lists GiftBaseBean items in a RecyclerView, one week_rank_gift_item row each. Every row holds
 * two alternative containers: rl_select1 for an unselected gift and rl_select2 for a selected one.
 * The item's apply flag decides whether the join labels appear. Row taps are passed to an optional
 * OnChildClickListener as the bound position, and setData replaces the whole list and redraws it.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.GiftBaseBean;

public class WeekRankGiftAdapter extends RecyclerView.Adapter<WeekRankGiftAdapter.MVH> {
    private Context context;
    private List<GiftBaseBean> listBeans;
    private LayoutInflater inflater;
    /**
     * Optional tap callback. While it is null, taps do nothing.
     */
    private OnChildClickListener mOnChildClickListener;

    public void setOnChildClickListener(OnChildClickListener mOnChildClickListener) {
        this.mOnChildClickListener = mOnChildClickListener;
    }

    /**
     * Receives the adapter position the row had when it was last bound.
     */
    public interface OnChildClickListener{
        void onChildClick(int position);
    }

    public WeekRankGiftAdapter(Context context, List<GiftBaseBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MVH(inflater.inflate(R.layout.week_rank_gift_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MVH mvh, int position) {
        // Only reached if binding is requested while getItemCount reports zero.
        if (listBeans == null || listBeans.size() == 0) return;
        GiftBaseBean bean = listBeans.get(position);

        // getIsApply returns a Boolean, so null is treated as not applied. tv_join1 is set here
        // whichever container ends up visible.
        if (bean.getIsApply() != null && bean.getIsApply()) {  // 已申请评选
            mvh.tv_join1.setVisibility(View.VISIBLE);
        } else {
            mvh.tv_join1.setVisibility(View.GONE);
        }

        // Three cases are handled. Selected and applied shows container 2 with tv_join2. Selected
        // only shows container 2 with tv_join2 hidden. Unselected shows container 1. Each case
        // sets both container visibilities because recycled rows may hold the other state.
        if (bean.isSelector() && bean.getIsApply() != null && bean.getIsApply()) {  // 选中,申请过
            mvh.rl_select1.setVisibility(View.GONE);
            mvh.rl_select2.setVisibility(View.VISIBLE);
            mvh.tv_gift_name2.setText(bean.getName());
            mvh.tv_join2.setVisibility(View.VISIBLE);
            GlideEngine.getInstance().loadPhoto(context, bean.getPictureOne(), mvh.riv_gift2);
        } else if (bean.isSelector()){
            mvh.rl_select1.setVisibility(View.GONE);
            mvh.rl_select2.setVisibility(View.VISIBLE);
            mvh.tv_gift_name2.setText(bean.getName());
            mvh.tv_join2.setVisibility(View.GONE);
            GlideEngine.getInstance().loadPhoto(context, bean.getPictureOne(), mvh.riv_gift2);
        } else {
            mvh.rl_select1.setVisibility(View.VISIBLE);
            mvh.rl_select2.setVisibility(View.GONE);
            mvh.tv_gift_name1.setText(bean.getName());
            GlideEngine.getInstance().loadPhoto(context, bean.getPictureOne(), mvh.riv_gift1);
        }

        // The lambda captures this bind's position. It reads mOnChildClickListener at tap time, so
        // a listener set after binding still receives taps.
        mvh.itemView.setOnClickListener(v -> {
            if (mOnChildClickListener != null) {
                mOnChildClickListener.onChildClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return listBeans == null ? 0 : listBeans.size();
    }

    /**
     * Keeps the given list reference and rebinds all rows, which also refreshes the positions the
     * click lambdas capture.
     */
    public void setData(List<GiftBaseBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    class MVH extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_gift1)
        RoundedImageView riv_gift1;
        @BindView(R.id.riv_gift2)
        RoundedImageView riv_gift2;
        @BindView(R.id.tv_gift_name1)
        TextView tv_gift_name1;
        @BindView(R.id.tv_gift_name2)
        TextView tv_gift_name2;
        @BindView(R.id.tv_join1)
        TextView tv_join1;
        @BindView(R.id.tv_join2)
        TextView tv_join2;
        @BindView(R.id.rl_select1)
        RelativeLayout rl_select1;
        @BindView(R.id.rl_select2)
        RelativeLayout rl_select2;

        public MVH(@NonNull View itemView) {
            super(itemView);
            // Assigns the annotated fields through WeekRankGiftAdapter$MVH_ViewBinding. The
            // returned Unbinder is discarded.
            ButterKnife.bind(this, itemView);
        }
    }

}
