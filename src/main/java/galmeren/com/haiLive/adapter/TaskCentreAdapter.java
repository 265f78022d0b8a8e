/*
 * Shows UserTask entries as rows with a logo loaded through GlideEngine, a title, a detail line
 * and a status button. onCreateViewHolder inflates task_centre_item into a ButterKnife-bound MVH,
 * and onBindViewHolder fills it and styles the button by status. A tap on the button hands the row
 * position to the OnChildClickListener set through setOnChildClickListener. The button is the only
 * view in the row that gets a click listener.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.UserTask;

public class TaskCentreAdapter extends RecyclerView.Adapter<TaskCentreAdapter.MVH> {

    private List<UserTask> listBeans;
    private Context context;
    private LayoutInflater inflater;
    private OnChildClickListener mOnChildClickListener;

    public void setOnChildClickListener(OnChildClickListener mOnChildClickListener) {
        this.mOnChildClickListener = mOnChildClickListener;
    }

    public TaskCentreAdapter(Context context, List<UserTask> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.task_centre_item, parent, false);
        return new MVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MVH holder, final int position) {
        UserTask userTask = listBeans.get(position);
        GlideEngine.getInstance().loadPhoto(context, userTask.getLogo(), holder.ivIcon);
        holder.tvName.setText(userTask.getTitle());
        holder.tvDes.setText(userTask.getDetail());
        // The button text is looked up with get(status) on getStatusNames, so that collection
        // needs an entry for every status value used. For example, status 2 shows
        // getStatusNames().get(2).
        holder.tvButton.setText(userTask.getStatusNames().get(userTask.getStatus()));
        // Statuses 1, 2 and 3 each get their own background drawable and text color. Any other
        // status leaves the background and color as the recycled holder last had them.
        switch (userTask.getStatus()) {
            case 1:
                holder.tvButton.setBackgroundResource(R.drawable.shape_task_status0);
                holder.tvButton.setTextColor(Color.parseColor("#FF7484"));
                break;
            case 2:
                holder.tvButton.setBackgroundResource(R.drawable.shape_task_status1);
                holder.tvButton.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 3:
                holder.tvButton.setBackgroundResource(R.drawable.shape_task_status2);
                holder.tvButton.setTextColor(Color.parseColor("#979797"));
                break;
        }
        holder.tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the button are ignored.
                if (mOnChildClickListener != null) {
                    mOnChildClickListener.onChildClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    public interface OnChildClickListener {
        void onChildClick(int position);
    }

    class MVH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_button)
        TextView tvButton;

        public MVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
