/*
 * Lists private-message conversations. Each row shows an avatar, name, last message, formatted
 * time and unread badge, plus a divider on every row except the last. The adapter keeps the list
 * reference it was given, so setData adds to the caller's list and then refreshes every row. Taps
 * and long presses are forwarded with the bound position to two optional listeners. A tap also
 * clears the row's badge views, but not the bean's count.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.PrivateItemBean;
import galmeren.com.haiLive.utils.DateTimeUtil;

public class PrivateMsgAdapter extends RecyclerView.Adapter<PrivateMsgAdapter.Mvh> {
    private Context context;
    private List<PrivateItemBean> itemBeans;
    private OnPtListItemClickListener onPtListItemClickListener;
    private OnPtListItemLongClickListener onPtListItemLongClickListener;

    public PrivateMsgAdapter(Context context, List<PrivateItemBean> itemBeans) {
        this.context = context;
        this.itemBeans = itemBeans;
    }

    @Override
    public Mvh onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.private_msg_item, viewGroup, false);
        return new Mvh(view);
    }

    @Override
    public void onBindViewHolder(final Mvh mvh, final int position) {
        // Hiding the divider only on the last row ends the list without a trailing line. For
        // example, with 5 items only position 4 hides it, and every other position sets it back to
        // visible for recycled holders.
        if (itemBeans != null && itemBeans.size() > 0) {
            //最后一条分割线隐藏
            if (position == itemBeans.size() - 1) {
                mvh.vline.setVisibility(View.GONE);
            } else {
                mvh.vline.setVisibility(View.VISIBLE);
            }
        }
        PrivateItemBean bean = itemBeans.get(position);
        GlideEngine.getInstance().loadGifAsBitmap(context, bean.getIcon(), mvh.ptMsgIconRv);
        mvh.ptMsgNameTv.setText(bean.getName());
        mvh.ptMsgMsgTv.setText(bean.getMsg());
        mvh.ptMsgTimeTv.setText(DateTimeUtil.formatTimeType7(bean.getMsgTime()));
        int unReadCount = bean.getUnReadCount();
        // Badge rules: a count of zero or less hides the badge, 1 to 99 shows the number (42 shows
        // "42"), and anything larger shows "99+" (150 shows "99+").
        if (unReadCount <= 0) {
            mvh.ptMsgSxCountTv.setVisibility(View.GONE);
            mvh.ptMsgSxCountTv.setText("0");
        } else if (unReadCount > 0 && unReadCount <= 99) {
            mvh.ptMsgSxCountTv.setVisibility(View.VISIBLE);
            mvh.ptMsgSxCountTv.setText(unReadCount + "");
        } else if (unReadCount > 99) {
            mvh.ptMsgSxCountTv.setVisibility(View.VISIBLE);
            mvh.ptMsgSxCountTv.setText("99+");
        }
        //条目点击事件
        mvh.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPtListItemClickListener != null) {
                    onPtListItemClickListener.onPtItemClick(position);
                }
                // Only the views change here; the bean keeps its unread count. A later rebind
                // shows the badge again unless the bean's count is reset elsewhere.
                mvh.ptMsgSxCountTv.setText("0");
                mvh.ptMsgSxCountTv.setVisibility(View.GONE);
            }
        });
        //条目长按事件
        mvh.layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onPtListItemLongClickListener != null) {
                    onPtListItemLongClickListener.onPtItemLongClick(position);
                }
                // Returning true consumes the long press, so Android does not also fire the click
                // listener and clear the badge.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemBeans.size();
    }

    class Mvh extends RecyclerView.ViewHolder {

        @BindView(R.id.pt_msg_icon_rv)
        RoundedImageView ptMsgIconRv;
        @BindView(R.id.pt_msg_sx_count_tv)
        TextView ptMsgSxCountTv;
        @BindView(R.id.pt_msg_name_tv)
        TextView ptMsgNameTv;
        @BindView(R.id.pt_msg_msg_tv)
        TextView ptMsgMsgTv;
        @BindView(R.id.pt_msg_time_tv)
        TextView ptMsgTimeTv;
        @BindView(R.id.pt_ll)
        LinearLayout layout;
        @BindView(R.id.v_line)
        View vline;

        public Mvh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Appends rather than replaces, so passing the same items twice lists them twice.
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void setData(List<PrivateItemBean> list) {
        itemBeans.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnPtListItemClickListener(OnPtListItemClickListener onPtListItemClickListener) {
        this.onPtListItemClickListener = onPtListItemClickListener;
    }

    public void setOnPtListItemLongClickListener(OnPtListItemLongClickListener onPtListItemLongClickListener) {
        this.onPtListItemLongClickListener = onPtListItemLongClickListener;
    }

    public interface OnPtListItemClickListener {
        void onPtItemClick(int position);
    }

    public interface OnPtListItemLongClickListener {
        void onPtItemLongClick(int position);
    }

}
