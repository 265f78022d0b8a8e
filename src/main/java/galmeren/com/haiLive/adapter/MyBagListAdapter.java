/*
 * Shows props in a list, chosen by mFrom: either the user's own props with the days left, or props
 * for sale with a monthly price. Each row loads the prop image through GlideEngine. The selected
 * prop gets a purple border and purple text, and the default prop shows the in-use marker. Tapping
 * a row reports its position to OnItemSelectLinstener and then redraws all rows. Any selection or
 * default flags the listener changed in the beans therefore appear at once.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.MyPropBean;

/**
 * 背包-我的道具-道具列表
 */

public class MyBagListAdapter extends RecyclerView.Adapter<MyBagListAdapter.MVH> {
    private Context context;
    private List<MyPropBean> mPropBeans;
    private LayoutInflater inflater;
    /**
     * Any mFrom value other than 0 or 1 leaves the limit text as the recycled row last had it.
     */
    private int mFrom;
    public OnItemSelectLinstener mOnItemSelectLinstener;

    public void setOnItemSelectLinstener(OnItemSelectLinstener onItemSelectLinstener) {
        mOnItemSelectLinstener = onItemSelectLinstener;
    }

    public MyBagListAdapter(Context context, List<MyPropBean> mPropBeans, int mFrom) {
        this.context = context;
        this.mPropBeans = mPropBeans;
        inflater = LayoutInflater.from(context);
        this.mFrom = mFrom;
    }

    @Override
    public MVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.my_bag_list_item, parent, false);
        MVH mvh = new MVH(inflate);
        return mvh;
    }

    @Override
    public void onBindViewHolder(MVH holder, int position) {
        // With a single prop the divider is hidden. With more, every row but the last shows it;
        // for example, 3 props show it at positions 0 and 1 only.
        if (mPropBeans.size() > 1 && position != mPropBeans.size() - 1) {
            holder.vLine.setVisibility(View.VISIBLE);

        } else {
            holder.vLine.setVisibility(View.GONE);
        }
        MyPropBean myPropBean = mPropBeans.get(position);
        holder.tvPropName.setText(myPropBean.getName());
        GlideEngine.getInstance().loadGifAsBitmap(context, myPropBean.getImgFmt(), holder.ivMyProp);
        if (mFrom == 0) {// from 0 是背包 1 购买
            holder.tvPropLimit.setText("剩余：" + myPropBean.getDayAfter() + "天");
        } else if (mFrom == 1) {
            holder.tvPropLimit.setText("￥ " + myPropBean.getAmount() + "/" + "月");
        }
        // Colors are set in both branches because holders are recycled, so a row that was once
        // selected must be reset to grey.
        if (myPropBean.isSelect()) {
            holder.ivMyProp.setBorderColor(Color.parseColor("#BD22FA"));
            holder.tvPropLimit.setTextColor(Color.parseColor("#BD22FA"));
            holder.tvPropName.setTextColor(Color.parseColor("#BD22FA"));
        } else {
            // Border color 0 is fully transparent, which hides the border without changing its
            // width.
            holder.ivMyProp.setBorderColor(0);
            holder.tvPropLimit.setTextColor(Color.parseColor("#999999"));
            holder.tvPropName.setTextColor(Color.parseColor("#999999"));
        }

        if (myPropBean.getDef()) {
            holder.ivUsing.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the marker but keeps its space in the layout.
            holder.ivUsing.setVisibility(View.INVISIBLE);
        }
        // The listener is called without a null check, so setOnItemSelectLinstener must be called
        // before any row can be tapped. The full redraw follows the callback so that changes made
        // there are shown.
        holder.itemView.setOnClickListener(view -> {
            mOnItemSelectLinstener.onItemSelect(position);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mPropBeans.size();
    }

    public void setData(List<MyPropBean> dataBeans) {
        this.mPropBeans = dataBeans;
        this.notifyDataSetChanged();
    }

    class MVH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_my_prop)
        RoundedImageView ivMyProp;
        @BindView(R.id.iv_using)
        ImageView ivUsing;
        @BindView(R.id.tv_prop_name)
        TextView tvPropName;
        @BindView(R.id.tv_prop_limit)
        TextView tvPropLimit;
        @BindView(R.id.rl_prop)
        RelativeLayout rlProp;
        @BindView(R.id.v_line)
        View vLine;

        public MVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row's position as captured when that row was last bound.
     */
    public interface OnItemSelectLinstener {
        void onItemSelect(int position);
    }
}
