/*
 * Shows PrivilegeBean entries as rows with a name, a description and an icon. The icon depends on
 * both mNum, fixed in the constructor, and the row's position: rows before an mNum-dependent
 * cutoff use the bean's getId1 image, and later rows use getId2. A null bean hides its row, but
 * the row stays in the count.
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
import galmeren.com.haiLive.bean.PrivilegeBean;

public class PrivilegeAdapter extends RecyclerView.Adapter<PrivilegeAdapter.MVH> {
    private Context context;
    private List<PrivilegeBean> mPrivilegeBeans;
    private LayoutInflater inflater;
    /**
     * Picks the position cutoff for icons: 0 gives 1, 1 gives 4, 2 gives 7, 3 gives 9 and 4 gives
     * 10. A value of 5 uses getId1 for every row, and any other value sets no icon at all.
     */
    private int mNum;

    public PrivilegeAdapter(Context context, List<PrivilegeBean> mPrivilegeBeans, int mNum) {
        this.context = context;
        this.mPrivilegeBeans = mPrivilegeBeans;
        inflater = LayoutInflater.from(context);
        this.mNum = mNum;
    }

    @Override
    public MVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MVH(inflater.inflate(R.layout.frag_pri_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MVH holder, int position) {
        PrivilegeBean bean = mPrivilegeBeans.get(position);
        // The row is made visible again for non-null beans, because a recycled holder may have
        // been hidden by an earlier null bean.
        if (bean == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        holder.tvName.setText(bean.getName());
        holder.tvDes.setText(bean.getDes());
        // For example, with mNum 1, positions 0 to 3 get the getId1 image and position 4 onward
        // gets getId2.
        switch (mNum) {
            case 0:
                if (position < 1) {
                    holder.ivImg.setImageResource(bean.getId1());
                } else {
                    holder.ivImg.setImageResource(bean.getId2());
                }
                break;
            case 1:
                if (position < 4) {
                    holder.ivImg.setImageResource(bean.getId1());
                } else {
                    holder.ivImg.setImageResource(bean.getId2());
                }
                break;
            case 2:
                if (position < 7) {
                    holder.ivImg.setImageResource(bean.getId1());
                } else {
                    holder.ivImg.setImageResource(bean.getId2());
                }
                break;
            case 3:
                if (position < 9) {
                    holder.ivImg.setImageResource(bean.getId1());
                } else {
                    holder.ivImg.setImageResource(bean.getId2());
                }
                break;
            case 4:
                if (position < 10) {
                    holder.ivImg.setImageResource(bean.getId1());
                } else {
                    holder.ivImg.setImageResource(bean.getId2());
                }
                break;
            case 5:
                holder.ivImg.setImageResource(bean.getId1());
                break;
            // For values other than 0 to 5, the image view keeps whatever the layout or an earlier
            // bind left in it.
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mPrivilegeBeans.size();
    }

    /**
     * ButterKnife.bind in the constructor fills the three fields, so they exist before any bind
     * call.
     */
    class MVH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_privilege)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_des)
        TextView tvDes;

        public MVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
