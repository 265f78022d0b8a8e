/*
 * Shows anchors in a RecyclerView, each row with an avatar, name and watch count. When enabled, a
 * row also shows a live tag, a hot icon and a week-star icon. isHaveTag is fixed when the adapter
 * is built. onBindViewHolder reads each UserBaseDataBean, loads the avatar with Glide and sets the
 * visibility of every optional view on each bind. A tap on the avatar goes to the
 * OnItemClickLListener with the row position.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.UserBaseDataBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;
import galmeren.com.haiLive.utils.StringUtils;

public class DataBaseAnchorInfoRvAdapter extends RecyclerView.Adapter<DataBaseAnchorInfoRvAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<UserBaseDataBean> dateBeans;
    private RequestManager mGlide;
    private OnItemClickLListener mOnItemClickListener;
    //控制标签、热度和周星图标是否显示
    private Boolean isHaveTag;

    public DataBaseAnchorInfoRvAdapter(Context context, List<UserBaseDataBean> dateBeans, boolean isHaveTag) {
        this.context = context;
        this.dateBeans = dateBeans;
        this.isHaveTag = isHaveTag;
        inflater = LayoutInflater.from(context);
        mGlide = Glide.with(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fg_home_att_anchor_info_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Keeps the avatar square by tying its minimum and maximum height to its width from the
        // last layout pass.
        int width = holder.icon.getWidth();
        holder.icon.setMaxHeight(width);
        holder.icon.setMinimumHeight(width);
        UserBaseDataBean userBaseDataBean = dateBeans.get(position);

        String userIcon = userBaseDataBean.getAvatar();
        try {
            // A new Glide request is made from the context on each bind, and ic_hold_small shows
            // until the bitmap is ready. Any exception is printed and the rest of the row still
            // binds.
            Glide.with(context).asBitmap().load(userIcon).placeholder(R.mipmap.ic_hold_small).into(holder.icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tag.setText(userBaseDataBean.getTagName());
        // With isHaveTag true, each of the three views is shown only when its own Boolean flag is
        // non-null and true. With isHaveTag false, all three are hidden whatever the bean holds.
        if (isHaveTag) {
            // A null isPlay counts as false. In that case the tag is hidden.
            if (userBaseDataBean.getIsPlay() != null && userBaseDataBean.getIsPlay()) {
                //标签文字为空直接隐藏
                if (!StringUtils.isEmpty(userBaseDataBean.getTagName())) {
                    holder.tag.setVisibility(View.VISIBLE);
                    // setTagBg colours the tag from the bean's color value.
                    LiveRoomDataHelper.getInstance().setTagBg(userBaseDataBean.getColor(), holder.tag);
                }else {
                    holder.tag.setVisibility(View.GONE);
                }
            } else {
                holder.tag.setVisibility(View.GONE);
            }
            //热度值前几控制
            if (userBaseDataBean.getIsHot()!=null&&userBaseDataBean.getIsHot()){
                holder.ivHot.setVisibility(View.VISIBLE);
            }else {
                holder.ivHot.setVisibility(View.GONE);
            }
            //周星
            if (userBaseDataBean.getIsWeekStar()!=null&&userBaseDataBean.getIsWeekStar()){
                holder.iv_week_star.setVisibility(View.VISIBLE);
            }else {
                holder.iv_week_star.setVisibility(View.GONE);
            }
        }else {
            holder.tag.setVisibility(View.GONE);
            holder.ivHot.setVisibility(View.GONE);
            holder.iv_week_star.setVisibility(View.GONE);
        }
        // String.valueOf keeps a numeric count from reaching setText(int), which would treat the
        // number as a string resource id.
        holder.lkCount.setText(String.valueOf(userBaseDataBean.getWatchNumber()));
        holder.name.setText(userBaseDataBean.getName());
        //点击头像跳转操作
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    public void setmOnItemClickListener(OnItemClickLListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return dateBeans != null && dateBeans.size() > 0 ? dateBeans.size() : 0;
    }

    /**
     * Caches the views of an fg_home_att_anchor_info_item row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView icon;
        TextView tag;
        TextView lkCount;
        TextView name;
        ImageView ivHot;
        ImageView iv_week_star;

        public MyViewHolder(View itemView) {
            super(itemView);

            lkCount = (TextView) itemView.findViewById(R.id.fg_home_att_count_tv);
            name = (TextView) itemView.findViewById(R.id.fg_home_att_name_tv);
            tag = (TextView) itemView.findViewById(R.id.fg_home_att_tag_tv);
            icon = (RoundedImageView) itemView.findViewById(R.id.fg_home_att_icon_iv);
            ivHot = (ImageView) itemView.findViewById(R.id.iv_hot);
            iv_week_star = (ImageView) itemView.findViewById(R.id.iv_week_star);
        }
    }

    /**
     * The host implements this. It receives the row index of the tapped avatar.
     */
    public interface OnItemClickLListener {
        void OnItemClick(int position);

    }
}
