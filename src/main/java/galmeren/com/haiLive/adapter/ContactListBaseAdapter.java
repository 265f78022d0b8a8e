/*
 * Lists contacts in a RecyclerView. Each row shows an avatar, nickname, level, gender, VIP badge
 * and signature, and the divider is hidden under the final row. MVH gets its views through
 * ButterKnife, and onBindViewHolder fills them from ContactsBean with help from
 * LiveRoomDataHelper. A row tap is passed to an OnItemClickListener as the row position. setData
 * and setMoreData replace the list and rebind every row.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.ContactsBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;

public class ContactListBaseAdapter extends RecyclerView.Adapter<ContactListBaseAdapter.MVH> {
    private Context context;
    private LayoutInflater inflater;
    private List<ContactsBean> mContactsBeans;
    private OnItemClickListener mOnItemClickListener;

    int lastPosition;

    public ContactListBaseAdapter(Context context, List<ContactsBean> mContactsBeans) {
        this.context = context;
        this.mContactsBeans = mContactsBeans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.anchor_list_item, parent, false);
        MVH mvh = new MVH(view);
        return mvh;
    }

    @Override
    public void onBindViewHolder(MVH holder, int position) {

        /*
          解决最后一个条目下面有线条的
         */
        if (mContactsBeans != null && mContactsBeans.size() > 0 && position == mContactsBeans.size() - 1) {
            // The divider is set before the null check below, so a recycled row always gets the
            // right divider. Example: with 3 contacts, rows 0 and 1 show vLine and row 2 hides it;
            // with 1 contact, row 0 hides it.
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }

        // For a null entry, the row's views other than the divider keep whatever the holder showed
        // last.
        if (mContactsBeans.get(position) == null) return;
        ContactsBean contactsBean = mContactsBeans.get(position);
        String iconStr = contactsBean.getAvatar();
        //头像
        GlideEngine.getInstance().loadGifAsBitmap(context, iconStr, holder.anchorListIconRv);
        holder.anchorListItemIdTv.setText(contactsBean.getNickName());
        //等级
        int userLevel = contactsBean.getUserLevel();
        // LiveRoomDataHelper writes the level, gender and VIP level into the given views. setSign
        // returns the signature text that is then shown.
        LiveRoomDataHelper.getInstance().setLevel(userLevel, holder.anchorListLevelTv);
        //性别
        LiveRoomDataHelper.getInstance().setSex(contactsBean.getGender(), holder.ivGender);
        //vip
        LiveRoomDataHelper.getInstance().setSmallVipLevel(contactsBean.getVipLevel(), holder.ivMember);
        // 签名
        holder.qianmmingTv.setText(LiveRoomDataHelper.getInstance().setSign(contactsBean.getPersonality()));
        //点击列表item
        holder.anchorListRl.setOnClickListener(view -> {
            // The lambda captures the bound position and reads mOnItemClickListener at tap time,
            // so nothing happens while no listener is set.
            if (mOnItemClickListener!=null){
                mOnItemClickListener.onItemListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list.
        return mContactsBeans.size();
    }

    public void setData(List<ContactsBean> mContactsBeans) {
        // Any list change is reported as a full data change, so every visible row is rebound.
        this.mContactsBeans = mContactsBeans;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list, records lastPosition and rebinds every row so the new size is
     * picked up.
     */
    public void setMoreData(int lastPosition, List<ContactsBean> mContactsBeans) {
        this.lastPosition = lastPosition;
        this.mContactsBeans = mContactsBeans;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The host implements this to react to a tap on a contact row. It receives the row index.
     */
    public interface OnItemClickListener{
        void onItemListener(int position);
    }

    /**
     * Row holder whose annotated fields are assigned by ButterKnife.bind from an anchor_list_item
     * view. The matching ViewBinding class fills these fields and clears them.
     */
    class MVH extends RecyclerView.ViewHolder {
        @BindView(R.id.anchor_list_icon_rv)
        RoundedImageView anchorListIconRv;
        @BindView(R.id.anchor_list_item_name_tv)
        TextView anchorListItemIdTv;
        @BindView(R.id.anchor_list_level_tv)
        TextView anchorListLevelTv;
        @BindView(R.id.anchor_list_rl)
        LinearLayout anchorListRl;
        @BindView(R.id.iv_gender)
        ImageView ivGender;
        @BindView(R.id.iv_member)
        ImageView ivMember;
        @BindView(R.id.anchor_list_qm_tv)
        TextView qianmmingTv;
        @BindView(R.id.v_line)
        View vLine;

        public MVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
