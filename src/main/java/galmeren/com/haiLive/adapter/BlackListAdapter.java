/*
 * Shows LiveManagerDataBean entries as rows with avatar, nickname, level and personality text, and
 * reports taps by position to an optional listener. The list is held by reference and replaced as
 * a whole through setData, which rebinds every row. onBindViewHolder fills each row from that
 * list, loading the avatar through GlideEngine and showing the level through LiveRoomDataHelper.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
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
import galmeren.com.haiLive.bean.LiveManagerDataBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.MVH> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Must be non-null whenever getItemCount runs, because its size is read there without a check.
     */
    private List<LiveManagerDataBean> liveManagerDataBeans;

    public BlackListAdapter(Context context, List<LiveManagerDataBean> liveManagerDataBeans) {
        this.context = context;
        this.liveManagerDataBeans = liveManagerDataBeans;
        this.inflater=LayoutInflater.from(context);
    }

    @Override
    public MVH onCreateViewHolder(ViewGroup parent, int viewType) {
        MVH mvh = new MVH(inflater.inflate(R.layout.anchor_list_item, parent, false));
        return  mvh;
    }

    @Override
    public void onBindViewHolder(MVH holder, final int position) {
        LiveManagerDataBean data = liveManagerDataBeans.get(position);
        GlideEngine.getInstance().loadGifAsBitmap(context,data.getAvatar(),holder.anchorListIconRv);
        holder.anchorListItemNameTv.setText(data.getNickName());
        int anInt = data.getUserLevel();
        LiveRoomDataHelper.getInstance().setLevel(anInt,holder.anchorListLevelTv);
        // The personality text is set directly, with no formatting step.
        holder.anchorListQmTv.setText(data.getPersonality());

        // The whole row is the tap target. A new listener is created on every bind and captures
        // that bind's position, which stays current because setData triggers a full rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemListener(position);
                }
            }
        });
    }

    /**
     * Stores the caller's list by reference. notifyDataSetChanged is needed so the RecyclerView
     * re-reads the size and rebinds the rows.
     */
    public  void setData(List<LiveManagerDataBean> liveManagerDataBeans){
        this.liveManagerDataBeans=liveManagerDataBeans;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return liveManagerDataBeans.size();
    }

    /**
     * Holds one row's four views, which ButterKnife.bind fills by id when the holder is created.
     */
    class MVH extends RecyclerView.ViewHolder {
        @BindView(R.id.anchor_list_icon_rv)
        RoundedImageView anchorListIconRv;
        @BindView(R.id.anchor_list_item_name_tv)
        TextView anchorListItemNameTv;
        @BindView(R.id.anchor_list_level_tv)
        TextView anchorListLevelTv;
        @BindView(R.id.anchor_list_qm_tv)
        TextView anchorListQmTv;

        public MVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * A single listener that each call to the setter replaces; while it is null, taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives the adapter position captured when the tapped row was last bound.
     */
    public interface OnItemClickListener {
        void onItemListener(int position);
    }
}
