/*
 * Shows a selectable set of gifts from GiftBaseBean items and marks one selected position. The
 * selected row gets a background, a multiple label and, after the first user tap, a short scale
 * pulse. Each bind also sets badge and lock views by gift type: type 1 compares the gift's level
 * with the stored user and VIP levels, type 0 shows a VIP tier icon, and type 3 shows its own
 * markers. A tap records the new selection, clears justIn so later highlights animate, redraws
 * every row and then calls the optional listener.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Objects;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.GiftBaseBean;
import galmeren.com.haiLive.enums.GiftMultipleType;
import galmeren.com.haiLive.sp.AppConfig;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.MVH> {
    private Context context;
    private List<GiftBaseBean> giftBeans;
    private LayoutInflater inflater;
    /**
     * Position of the selected gift. It starts at 0, so the first gift shows as selected before
     * any tap.
     */
    private int lastClick = 0;
    private OnItemClickListener onItemClickListener;
    /**
     * While this is true the selected row is highlighted without the pulse. A tap sets it to false
     * and setJustIn sets it back.
     */
    private boolean justIn = true;

    public GiftAdapter(Context context, List<GiftBaseBean> giftBeans) {
        this.context = context;
        this.giftBeans = giftBeans;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = inflater.inflate(R.layout.gift_info_item, viewGroup, false);
        return new MVH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MVH mvh, final int i) {
        GiftBaseBean giftBaseBean = giftBeans.get(i);
        mvh.giftName.setText(giftBaseBean.getName());
        // Shows the gift's worth followed by 哈币.
        mvh.giftJb.setText(String.format("%s哈币", giftBaseBean.getWorth()));
        GlideEngine.getInstance().loadGifAsBitmap(context,giftBaseBean.getPictureOne(),mvh.giftIcon);
        // Binding also writes the selection into the bean through setSelector. A bean's flag
        // therefore follows lastClick only once its row has been bound again.
        if (lastClick == i) {
            mvh.giftLl.setBackgroundResource(R.drawable.shape_checkd_gift_bg);
            mvh.giftCount.setVisibility(View.VISIBLE);
            giftBaseBean.setSelector(true);
            // Looks up the display text for the gift's multiple in GiftMultipleType's map.
            // requireNonNull throws NullPointerException when that multiple has no entry.
            mvh.giftCount.setText(Objects.requireNonNull(GiftMultipleType.toMap().get(giftBaseBean.getMultiple())).getFmt());
            AnimationSet animationSet = new AnimationSet(true);
            // Grows the row from 100% to 105% around its centre over 100 ms. Because fillAfter is
            // false, the row returns to normal size when the animation ends.
            ScaleAnimation smallAnim = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            smallAnim.setDuration(100);
            animationSet.addAnimation(smallAnim);
            animationSet.setFillAfter(false);
            if (!justIn) {
                mvh.itemView.startAnimation(animationSet);
            }
        } else {
            // Unselected rows lose the highlight background and the multiple label, and their bean
            // is marked unselected.
            mvh.giftLl.setBackground(null);
            mvh.giftCount.setVisibility(View.GONE);
            giftBaseBean.setSelector(false);
        }
        // For type 1, the mark is tested for "fu", then "star", then "henren", and only the first
        // match shows its badge. A mark containing both "fu" and "star" shows only the fu badge,
        // and a null or unmatched mark hides all three.
        if (giftBaseBean.getType() == 1) {
            if (giftBaseBean.getMark() != null && giftBaseBean.getMark().contains("fu")) {
                mvh.ivFu.setVisibility(View.VISIBLE);
                mvh.iv_week_star.setVisibility(View.GONE);
                mvh.iv_hen_ren.setVisibility(View.GONE);
            } else if (giftBaseBean.getMark() != null && giftBaseBean.getMark().contains("star")) {
                mvh.iv_week_star.setVisibility(View.VISIBLE);
                mvh.ivFu.setVisibility(View.GONE);
                mvh.iv_hen_ren.setVisibility(View.GONE);
            } else if (giftBaseBean.getMark() != null && giftBaseBean.getMark().contains("henren")) {
                mvh.iv_week_star.setVisibility(View.GONE);
                mvh.ivFu.setVisibility(View.GONE);
                mvh.iv_hen_ren.setVisibility(View.VISIBLE);
            } else {
                mvh.iv_hen_ren.setVisibility(View.GONE);
                mvh.iv_week_star.setVisibility(View.GONE);
                mvh.ivFu.setVisibility(View.GONE);
            }
            mvh.ivDing.setVisibility(View.GONE);
            mvh.rlLimit.setVisibility(View.VISIBLE);
            mvh.ivJiang.setVisibility(View.VISIBLE);
            mvh.imgLimit.setVisibility(View.INVISIBLE);
            if (giftBaseBean.getLevel() == 0) {
                mvh.rlLimit.setVisibility(View.GONE);
            }
            mvh.tvLimit.setText(giftBaseBean.getLevel() + "");
            // The stored levels decide the lock badge's final visibility, and every branch here
            // sets it, so the earlier settings of rlLimit do not survive. The badge hides when VIP
            // is above 1 or when the user level is at least the gift level. Example: level 5
            // against gift level 8 with VIP 0 shows it, while level 8 hides it. With nothing
            // stored, VIP defaults to 0 and level to 1.
            int vipLevel = AppConfig.getInstance().getInt("vipLevel", 0);
            int level = AppConfig.getInstance().getInt("level", 1);
            if (vipLevel > 1) {
                mvh.rlLimit.setVisibility(View.GONE);
            } else if (level >= giftBaseBean.getLevel()) {
                mvh.rlLimit.setVisibility(View.GONE);
            } else {
                mvh.rlLimit.setVisibility(View.VISIBLE);
            }
        } else if (giftBaseBean.getType() == 0) {
            mvh.rlLimit.setVisibility(View.GONE);
            mvh.ivJiang.setVisibility(View.GONE);
            mvh.ivFu.setVisibility(View.GONE);
            mvh.imgLimit.setVisibility(View.VISIBLE);
            mvh.ivDing.setVisibility(View.GONE);
            mvh.iv_week_star.setVisibility(View.GONE);
            mvh.iv_hen_ren.setVisibility(View.GONE);
            if (giftBaseBean.getLevel() == 0) {
                mvh.imgLimit.setVisibility(View.INVISIBLE);
            }
            // Levels 1 to 6 each pick a VIP tier icon. Any other level leaves the image the view
            // already had.
            switch (giftBaseBean.getLevel()) {
                case 1:
                    mvh.imgLimit.setImageResource(R.mipmap.icon_vip_small_xc);
                    break;
                case 2:
                    mvh.imgLimit.setImageResource(R.mipmap.icon_vip_small_jr);
                    break;
                case 3:
                    mvh.imgLimit.setImageResource(R.mipmap.icon_vip_small_js);
                    break;
                case 4:
                    mvh.imgLimit.setImageResource(R.mipmap.icon_vip_small_th);
                    break;
                case 5:
                    mvh.imgLimit.setImageResource(R.mipmap.icon_vip_small_by);
                    break;
                case 6:
                    mvh.imgLimit.setImageResource(R.mipmap.icon_vip_small_zy);
                    break;
            }
            // A VIP level at or above the gift's level hides the tier icon. With the default VIP
            // 0, this hides only gifts of level 0 or below.
            int vipLevel = AppConfig.getInstance().getInt("vipLevel", 0);
            if (vipLevel >= giftBaseBean.getLevel()) {
                mvh.imgLimit.setVisibility(View.INVISIBLE);
            }
        } else if (giftBaseBean.getType() == 3) {
            // For type 3, the prize flag alone decides the ivJiang badge, ivDing always shows, and
            // every other badge hides. Type values other than 0, 1 and 3 change none of the badge
            // views.
            if (giftBaseBean.getIsPrize()) {
                mvh.ivJiang.setVisibility(View.VISIBLE);
            } else {
                mvh.ivJiang.setVisibility(View.GONE);
            }
            mvh.ivDing.setVisibility(View.VISIBLE);
            mvh.rlLimit.setVisibility(View.GONE);
            mvh.ivFu.setVisibility(View.GONE);
            mvh.imgLimit.setVisibility(View.GONE);
            mvh.iv_week_star.setVisibility(View.GONE);
            mvh.iv_hen_ren.setVisibility(View.GONE);
        }
        mvh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                justIn = false;
                // The selection uses the holder's layout position at tap time, but the listener
                // below receives i, the position from the last bind.
                lastClick = mvh.getLayoutPosition();
                // Redrawing every row removes the old highlight and lets the newly selected row
                // bind with the pulse.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, i);
                }
            }
        });
    }

    /**
     * Holder that finds every gift cell view by id once, when the row is created.
     */
    class MVH extends RecyclerView.ViewHolder {
        AppCompatTextView giftName;
        ImageView giftIcon;
        AppCompatTextView giftJb;
        RelativeLayout giftLl;
        TextView giftCount;
        RelativeLayout rlLimit;
        AppCompatTextView tvLimit;
        ImageView imgLimit;
        ImageView ivJiang;
        ImageView ivDing;
        ImageView ivFu;
        ImageView iv_week_star, iv_hen_ren;

        public MVH(@NonNull View itemView) {
            super(itemView);
            giftName = itemView.findViewById(R.id.pop_gift_name_tv);
            giftIcon = itemView.findViewById(R.id.pop_gift_icon_iv);
            giftJb = itemView.findViewById(R.id.pop_gift_jb_tv);
            giftLl = itemView.findViewById(R.id.pop_gift_rl);
            giftCount = itemView.findViewById(R.id.pop_gift_count_tv);
            rlLimit = itemView.findViewById(R.id.rl_limit);
            tvLimit = itemView.findViewById(R.id.tv_limit);
            imgLimit = itemView.findViewById(R.id.img_limit);
            ivJiang = itemView.findViewById(R.id.iv_jiang);
            ivDing = itemView.findViewById(R.id.iv_ding);
            ivFu = itemView.findViewById(R.id.iv_fu);
            iv_week_star = itemView.findViewById(R.id.iv_week_star);
            iv_hen_ren = itemView.findViewById(R.id.iv_hen_ren);
        }
    }

    /**
     * Swaps the list reference and redraws all rows. lastClick is kept unchanged.
     */
    public void setData(List<GiftBaseBean> giftBeans) {
        this.giftBeans = giftBeans;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return giftBeans.size();
    }

    public void setGiftCount(String pos, int i) {

    }

    /**
     * Sets the selection without redrawing, so rows show it on their next bind.
     */
    public void setSelectedPosition(int pos) {
        this.lastClick = pos;
    }

    /**
     * Restores the no-animation state, so the selected row is highlighted without a pulse until
     * the next tap.
     */
    public void setJustIn() {
        justIn = true;
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }
}
