/*
 * Lists private conversations: each row shows an avatar, a scrolling name, a formatted time and
 * the last message. A divider appears below every row except the last. Views are bound by
 * annotation in the holder, and taps on the row layout report the position to an optional
 * listener. setData replaces the list by reference and redraws everything.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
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
import galmeren.com.haiLive.bean.PrivateItemBean;
import galmeren.com.haiLive.utils.DateTimeUtil;
import galmeren.com.haiLive.view.MarqueeTextView;

public class LivePraviteMsgAdapter extends RecyclerView.Adapter<LivePraviteMsgAdapter.MVH> {

    private Context context;
    private List<PrivateItemBean> livePraviteMsgBeans;

    public LivePraviteMsgAdapter(Context context, List<PrivateItemBean> livePraviteMsgBeans) {
        this.context = context;
        this.livePraviteMsgBeans = livePraviteMsgBeans;
    }

    @Override
    public MVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.live_pvt_msg_item,viewGroup,false);
        return new MVH(view);
    }

    @Override
    public void onBindViewHolder(MVH mvh, int i) {
        // The divider shows only when there are at least two items and this is not the last row.
        // For example, with 3 items rows 0 and 1 show it and row 2 hides it; a single item never
        // shows it.
        if(livePraviteMsgBeans.size() > 1 && (i != livePraviteMsgBeans.size() -1)) {

            mvh.vLine.setVisibility(View.VISIBLE);

        }else {

            mvh.vLine.setVisibility(View.GONE);
        }

        PrivateItemBean liveBean = livePraviteMsgBeans.get(i);
        // The avatar is loaded through loadGifAsBitmap using the adapter's stored context.
        GlideEngine.getInstance().loadGifAsBitmap(context,liveBean.getIcon(),mvh.livePvtMsgItemIv);
        mvh.livePvtMsgItemNameTv.setText(liveBean.getName());
        // Called after setText on every bind, so a reused holder restarts scrolling for its new
        // name.
        mvh.livePvtMsgItemNameTv.startScroll(); //启动
        mvh.livePvtMsgItemTimeTv.setText(DateTimeUtil.formatTimeType7(liveBean.getMsgTime()));
        mvh.livePvtMsgItemMsgTv.setText(liveBean.getMsg());

        // The listener sits on the inner RelativeLayout rather than on itemView, and it reports
        // the position captured at bind time.
        mvh.livePtMsgListRl.setOnClickListener((View v) -> {

            if(listener != null){
                listener.onLivePtItemClick(i);
            }

        });

    }


    public void setData(List<PrivateItemBean> list) {
        this.livePraviteMsgBeans = list;
        notifyDataSetChanged();
    }

    private OnLivePtListItemClickListener listener;

    public void setListener(OnLivePtListItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnLivePtListItemClickListener {

        void onLivePtItemClick(int position);
    }

    @Override
    public int getItemCount() {
        // There is no null check, so a null list from the constructor or setData would fail here.
        return livePraviteMsgBeans.size();
    }


    class MVH extends RecyclerView.ViewHolder {
        @BindView(R.id.live_pvt_msg_item_iv)
        RoundedImageView livePvtMsgItemIv;
        @BindView(R.id.live_pvt_msg_item_name_tv)
        MarqueeTextView livePvtMsgItemNameTv;
        @BindView(R.id.live_pvt_msg_item_msg_tv)
        TextView livePvtMsgItemMsgTv;
        @BindView(R.id.live_pt_msg_list_rl)
        RelativeLayout livePtMsgListRl;
        @BindView(R.id.live_pvt_msg_item_time_tv)
        TextView livePvtMsgItemTimeTv;
        @BindView(R.id.pvt_msg_item_sex)
        ImageView itemSex;
        @BindView(R.id.v_line)
        View vLine;

        /**
         * Binds all seven annotated fields from itemView as soon as the holder is created.
         */
        public MVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }



}
