/*
 * Shows UserBaseDataBean entries as tiles, each with an avatar, a watch count followed by "人" and
 * a name, inflated from user_end_item. MyViewHolder finds its three views by id itself.
 * onBindViewHolder loads the avatar through GlideEngine and wires a tap on it to the
 * OnItemClickLListener set through setmOnItemClickListener. getItemCount treats a null list as
 * empty.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.UserBaseDataBean;

public class UserEndAdapter extends RecyclerView.Adapter<UserEndAdapter.MyViewHolder> {

    private Context context;
    private List<UserBaseDataBean> dateBeans;
    private LayoutInflater inflater;
    private RequestManager mGlide;
    private OnItemClickLListener mOnItemClickListener;

    public UserEndAdapter(Context context, List<UserBaseDataBean> dateBeans) {
        this.context = context;
        this.dateBeans = dateBeans;
        this.inflater = LayoutInflater.from(context);
        mGlide = Glide.with(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.user_end_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        //设置共同的大小
        int width = holder.icon.getWidth();
        // Both height limits copy the icon's current width so the icon stays square. The width is
        // 0 if the view has not been laid out yet, as with a freshly inflated holder.
        holder.icon.setMaxHeight(width);
        holder.icon.setMinimumHeight(width);
        final UserBaseDataBean userBaseDataBean = dateBeans.get(position);
        GlideEngine.getInstance().loadGifAsBitmap(context, userBaseDataBean.getAvatar(), holder.icon);
        // The count is concatenated as is, so a watch number of 12 shows as "12人".
        holder.lkCount.setText(userBaseDataBean.getWatchNumber() + "人");
        holder.name.setText(userBaseDataBean.getName());
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the icon reacts to taps, and only while a listener is set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    public void setmOnItemClickListener(OnItemClickLListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0, so RecyclerView never calls onBindViewHolder,
        // which reads the list without a null check.
        if (dateBeans == null || dateBeans.size() <= 0) return 0;
        return dateBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView icon;
        TextView lkCount;
        TextView name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lkCount = itemView.findViewById(R.id.fg_home_att_count_tv);
            name = itemView.findViewById(R.id.fg_home_att_name_tv);
            icon = itemView.findViewById(R.id.fg_home_att_icon_iv);
        }
    }

    public interface OnItemClickLListener {
        void OnItemClick(int position);
    }
}
