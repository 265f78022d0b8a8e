/*
 * Shows a list of LiveManagerDataBean entries as rows, each with an avatar, a nickname, a role
 * label and three tappable text views. The constructor keeps the list and builds one Glide request
 * manager and one inflater from the context. onCreateViewHolder inflates act_lv_mg_item into an
 * MVh whose fields ButterKnife binds, and onBindViewHolder fills it. Taps on any of the three
 * action views go to the single OnLMItemClickListener set through setmOnLMItemClickListener.
 * setData swaps the list and redraws every row.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.LiveManagerDataBean;

public class SettingLMAdapter extends RecyclerView.Adapter<SettingLMAdapter.MVh> {

    private List<LiveManagerDataBean> liveManagerDataBeanList;
    private Context context;
    private RequestManager mGlide;
    private LayoutInflater inflater;
    private OnLMItemClickListener mOnLMItemClickListener;

    /**
     * One callback serves all three action views: v tells which one was tapped, and position tells
     * which row it is on.
     */
    public interface OnLMItemClickListener {
        void onLMItemCliclListener(View v, int position);
    }

    public SettingLMAdapter(Context context, List<LiveManagerDataBean> liveManagerDataBeanList) {
        this.context = context;
        this.liveManagerDataBeanList = liveManagerDataBeanList;
        mGlide = Glide.with(context);
        inflater = LayoutInflater.from(context);
    }



    @NonNull
    @Override
    public MVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.act_lv_mg_item, parent, false);
        MVh mVh = new MVh(view);
        return mVh;
    }

    @Override
    public void onBindViewHolder(@NonNull MVh holder, final int position) {

        // The list is read by index with no bounds check, so it must stay in step with
        // getItemCount, which reads the same list.
        LiveManagerDataBean liveManagerDataBean = liveManagerDataBeanList.get(position);
        //头像
        mGlide.asBitmap().load(liveManagerDataBean.getAvatar()).into(holder.lvMgIconRiv);

        holder.lvMgNameTv.setText(liveManagerDataBean.getNickName());
        //设置类型
        String type = liveManagerDataBean.getType();
        // Type "1" shows "房主", type "2" shows "管理员", and other values set no text.
        if ("1".equals(type)) {
            holder.lvMgSfTv.setText("房主");
        } else if ("2".equals(type)) {
            holder.lvMgSfTv.setText("管理员");
        }

        //设置监听
        holder.lvMgSmTv.setOnClickListener(v -> {
            // The listener field is read at tap time, so a listener set after binding still
            // receives taps. With none set, taps do nothing.
            if (mOnLMItemClickListener != null) {
                mOnLMItemClickListener.onLMItemCliclListener(v, position);
            }
        });

        holder.lvMgJyTv.setOnClickListener(v -> {
            if (mOnLMItemClickListener != null) {
                mOnLMItemClickListener.onLMItemCliclListener(v, position);
            }
        });

        holder.lvMgSbTv.setOnClickListener(v -> {
            if (mOnLMItemClickListener != null) {
                mOnLMItemClickListener.onLMItemCliclListener(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return liveManagerDataBeanList.size();
    }

    public void setmOnLMItemClickListener(OnLMItemClickListener mOnLMItemClickListener) {
        this.mOnLMItemClickListener = mOnLMItemClickListener;
    }

    class MVh extends RecyclerView.ViewHolder {
        @BindView(R.id.lv_mg_icon_riv)
        RoundedImageView lvMgIconRiv;
        @BindView(R.id.lv_mg_name_tv)
        TextView lvMgNameTv;
        @BindView(R.id.lv_mg_sf_tv)
        TextView lvMgSfTv;
        @BindView(R.id.lv_mg_sm_tv)
        TextView lvMgSmTv;
        @BindView(R.id.lv_mg_jy_tv)
        TextView lvMgJyTv;
        @BindView(R.id.lv_mg_sb_tv)
        TextView lvMgSbTv;

        public MVh(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Only the reference is replaced, with no copy. notifyDataSetChanged then makes every visible
     * row rebind from the new list.
     */
    public void setData(List<LiveManagerDataBean> liveManagerDataBeanList) {
        this.liveManagerDataBeanList = liveManagerDataBeanList;
        notifyDataSetChanged();
    }
}
