/*
 * Fills a RecyclerView with one row per GiftMoneyDetailBean, showing avatar, nickname, ID, amount,
 * level text, VIP icon and a punish marker. The row layout is chosen once, from the int given to
 * the constructor. setData can swap the list later, and that redraws every row. Each holder binds
 * its views through ButterKnife when it is created, so onBindViewHolder only writes data into
 * views that are already found.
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

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.GiftMoneyDetailBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;
import galmeren.com.haiLive.utils.StringUtils;

public class RedPacketDetailAdapter extends RecyclerView.Adapter<RedPacketDetailAdapter.MVH> {

    private Context context;
    private List<GiftMoneyDetailBean> mPacketDetailBeans;
    private LayoutInflater inflater;

    // Selects the item layout: 0 or 1
    private int mFrom;


    public RedPacketDetailAdapter(Context context, List<GiftMoneyDetailBean> mPacketDetailBeans, int mFrom) {
        this.context = context;
        this.mPacketDetailBeans = mPacketDetailBeans;
        inflater = LayoutInflater.from(context);
        this.mFrom = mFrom;
    }

    @Override
    public MVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        // Value 0 inflates red_packet_detail_item and value 1 inflates packet_detail_item. Both
        // layouts have to contain every id the holder binds, since each binding is required.
        switch (mFrom) {
            case 0:
                view = inflater.inflate(R.layout.red_packet_detail_item, viewGroup, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.packet_detail_item, viewGroup, false);
                break;
        }
        return new MVH(view);
    }

    @Override
    public void onBindViewHolder(MVH mvh, int i) {
        // The divider shows under every row except the last, and only when there are at least two
        // rows. With three rows, rows 0 and 1 show it and row 2 hides it; a single row never shows
        // it. INVISIBLE rather than GONE keeps the divider's space in the layout.
        if (mPacketDetailBeans != null && mPacketDetailBeans.size() > 1 && i != mPacketDetailBeans.size() - 1) {
            mvh.vLine.setVisibility(View.VISIBLE);
        } else {
            mvh.vLine.setVisibility(View.INVISIBLE);
        }

        final GiftMoneyDetailBean bean = mPacketDetailBeans.get(i);
        GlideEngine.getInstance().loadGifAsBitmap(context, bean.getAvatar(), mvh.rivAvatar);
        mvh.tvName.setText(bean.getNickName());
        mvh.tvId.setText("ID：" + bean.getIdNumber());
        // The amount is converted with doubleValue before it is formatted, so getAmount has to
        // return a non-null number.
        mvh.tvGolds.setText(StringUtils.doubletoStringFmt(bean.getAmount().doubleValue()));

        // Level text and VIP icon are both set through the shared LiveRoomDataHelper singleton,
        // which is handed the value and the target view.
        LiveRoomDataHelper.getInstance().setLevel(bean.getUserLevel(), mvh.actShLevelTv);
        LiveRoomDataHelper.getInstance().setSmallVipLevel(bean.getVipLevel(), mvh.ivMember);

        // Both branches set visibility, so a recycled row never keeps the marker state of its
        // previous item.
        if (bean.isPunish()) {
            //是否被罚
            mvh.ivPunish.setVisibility(View.VISIBLE);
        } else {
            //是否被罚
            mvh.ivPunish.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Stores the caller's list reference itself, without copying it, and redraws all rows. Later
     * changes to that list show up only after another notify call.
     */
    public void setData(List<GiftMoneyDetailBean> beans) {
        this.mPacketDetailBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count is read straight from the current list, so the constructor or setData has to
        // have supplied a non-null list.
        return mPacketDetailBeans.size();
    }

    /**
     * The constructor calls ButterKnife.bind, which fills the annotated fields from itemView, so
     * they are ready before onBindViewHolder uses them.
     */
    class MVH extends RecyclerView.ViewHolder {
        @BindView(R.id.riv_avatar)
        RoundedImageView rivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_id)
        TextView tvId;
        @BindView(R.id.tv_golds)
        TextView tvGolds;
        @BindView(R.id.iv_punish)
        ImageView ivPunish;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.act_sh_level_tv)
        TextView actShLevelTv;
        @BindView(R.id.iv_member)
        ImageView ivMember;

        public MVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
