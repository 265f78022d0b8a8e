/*
 * Binds a list of MyFuBean entries into RecyclerView rows, each with an image, a count, a name and
 * an action label. The isPop flag, fixed in the constructor, picks one of two modes for every row.
 * In picker mode every row offers "点击变换". In count mode, rows with a positive size offer "送给朋友",
 * and other rows show a default image with no count or button. A tap on the action label is
 * passed, with the row position, to whatever OnChildClickListener was last set.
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

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.MyFuBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;

public class MyFuAdapter extends RecyclerView.Adapter<MyFuAdapter.MVH> {
    private Context context;
    private List<MyFuBean> listBeans;
    private LayoutInflater inflater;
    private OnChildClickListener mOnChildClickListener;
    /**
     * Read on every bind and never changed after construction, so switching modes means creating a
     * new adapter.
     */
    private boolean isPop;

    public void setOnChildClickListener(OnChildClickListener mOnChildClickListener) {
        this.mOnChildClickListener = mOnChildClickListener;
    }

    public MyFuAdapter(Context context, List<MyFuBean> listBeans, boolean isPop) {
        this.context = context;
        this.listBeans = listBeans;
        this.isPop = isPop;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MVH(inflater.inflate(R.layout.my_fu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MVH holder, int position) {
        MyFuBean bean = listBeans.get(position);
        // In picker mode the count text is still filled in but stays hidden, so only the image,
        // the button and the name are visible.
        if (isPop) {
            //选择福袋
            LiveRoomDataHelper.getInstance().setFuImage(bean.getFuId(), holder.iv_fu);
            holder.tv_fu_num.setVisibility(View.GONE);
            holder.tv_send_fu.setVisibility(View.VISIBLE);
            holder.tv_send_fu.setText("点击变换");
            holder.tv_fu_num.setText(String.valueOf(bean.getSize()));
            // The listener is looked up at tap time, so one set after binding still gets clicks;
            // until one is set, taps do nothing.
            holder.tv_send_fu.setOnClickListener(view -> {
                if (mOnChildClickListener != null) {
                    mOnChildClickListener.onChildClick(position, view);
                }
            });
        } else {
            //福袋数量
            if (bean.getSize() > 0) {
                LiveRoomDataHelper.getInstance().setFuImage(bean.getFuId(), holder.iv_fu);
                holder.tv_fu_num.setVisibility(View.VISIBLE);
                holder.tv_send_fu.setVisibility(View.VISIBLE);
                holder.tv_send_fu.setText("送给朋友");
                holder.tv_fu_num.setText(String.valueOf(bean.getSize()));
                holder.tv_send_fu.setOnClickListener(view -> {
                    if (mOnChildClickListener != null) {
                        mOnChildClickListener.onChildClick(position, view);
                    }
                });
            } else {
                // Holders are recycled, so this branch has to hide the count and button and reset
                // the image. Otherwise a row last bound to a size-3 bean would keep showing that
                // bean's count.
                holder.tv_fu_num.setVisibility(View.GONE);
                holder.tv_send_fu.setVisibility(View.GONE);
                holder.iv_fu.setImageResource(R.mipmap.fu);
            }
        }
        // The name is set after the branches, so every row gets a name whatever its mode or size.
        holder.tv_fu_name.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, so they are ready before the
     * first onBindViewHolder.
     */
    class MVH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_fu)
        ImageView iv_fu;
        @BindView(R.id.tv_fu_num)
        TextView tv_fu_num;
        @BindView(R.id.tv_send_fu)
        TextView tv_send_fu;
        @BindView(R.id.tv_fu_name)
        TextView tv_fu_name;

        public MVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /*itemchild的点击事件接口*/
    public interface OnChildClickListener {
        public void onChildClick(int position, View view);
    }


}
