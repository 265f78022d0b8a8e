/*
 * Shows a row of gift menu tabs in a RecyclerView, with one layout_gift_menu row per GiftMenu.
 * onBindViewHolder sets each tab's name and styles the entry whose isDef is true with white text
 * and a visible underline view, while the others are dimmed. The entry whose id is 3 also shows a
 * hot-tips icon. A tap on a row goes to OnItemClickListener with the bound position, and a tap on
 * a visible hot-tips icon goes to OnTipsClickListener. setData swaps the list and redraws every
 * row.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.GiftMenu;

public class GiftMenuAdapter extends RecyclerView.Adapter<GiftMenuAdapter.MVH> {
    private Context context;
    /**
     * This is the backing list, held by reference. getItemCount reads it with no null check, so it
     * must be non-null before the RecyclerView lays out.
     */
    private List<GiftMenu> giftMenus;
    /**
     * Both listeners are optional. Each click handler checks for null when the click happens, so a
     * listener can be set before or after rows are bound.
     */
    private OnItemClickListener onItemClickListener;
    private OnTipsClickListener onTipsClickListener;

    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;

    public GiftMenuAdapter(Context context, List<GiftMenu> giftMenus) {
        this.context = context;
        this.giftMenus = giftMenus;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public GiftMenuAdapter.MVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving attachment to it.
        View view = inflater.inflate(R.layout.layout_gift_menu, parent, false);
        return new MVH(view);
    }

    @Override
    public void onBindViewHolder(GiftMenuAdapter.MVH mvh, final int position) {
        // With a null or empty list nothing is bound, and the holder keeps what it showed before.
        if (giftMenus != null && giftMenus.size() > 0) {
            GiftMenu giftMenu = giftMenus.get(position);
            mvh.tvMenu.setText(giftMenu.getName());
            // Both branches install the same row click handler and differ only in the icon's
            // visibility. Visibility is set on every bind because holders are reused; otherwise a
            // recycled id-3 row would keep its icon at another position.
            if (giftMenu.getId() == 3) {
                mvh.ivHotTips.setVisibility(View.VISIBLE);
                mvh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
            } else {
                mvh.ivHotTips.setVisibility(View.GONE);
                mvh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
            }

            // isDef picks the highlighted tab. Non-default tabs use INVISIBLE rather than GONE, so
            // the underline view still reserves its space in the layout.
            if (giftMenu.isDef()) {
                mvh.tvMenu.setTextColor(Color.WHITE);
                mvh.vLine.setVisibility(View.VISIBLE);
            } else {
                // This is an ARGB string: white at alpha 0x99 (153 of 255), about 60% opacity.
                String hexColor = "#99FFFFFF";
                mvh.tvMenu.setTextColor(Color.parseColor(hexColor));
                mvh.vLine.setVisibility(View.INVISIBLE);
            }
            // The tips listener is attached only when the icon was made visible above. A recycled
            // holder may keep an earlier listener on a GONE icon, but a GONE view receives no
            // clicks.
            if (mvh.ivHotTips.getVisibility() == View.VISIBLE) {
                mvh.ivHotTips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onTipsClickListener != null) {
                            onTipsClickListener.onTipsClick();
                        }
                    }
                });
            }
        }
    }

    /**
     * Stores the given list by reference and calls notifyDataSetChanged, so every visible row is
     * rebound.
     */
    public void setData(List<GiftMenu> giftMenus) {
        this.giftMenus = giftMenus;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnTipsClickListener(OnTipsClickListener onTipsClickListener) {
        this.onTipsClickListener = onTipsClickListener;
    }

    @Override
    public int getItemCount() {
        // When the list is empty this returns 0 and onBindViewHolder is never called.
        return giftMenus.size();
    }

    /**
     * Holds the three views of one row, each looked up once when the holder is created.
     */
    class MVH extends RecyclerView.ViewHolder {
        TextView tvMenu;
        ImageView ivHotTips;
        View vLine;

        public MVH(View itemView) {
            super(itemView);
            tvMenu = (TextView) itemView.findViewById(R.id.tv_menu);
            ivHotTips = (ImageView) itemView.findViewById(R.id.iv_hot_tips);
            vLine = itemView.findViewById(R.id.v_line);
        }
    }

    /**
     * position is the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Carries no position, since only the row with id 3 shows the icon that fires it.
     */
    public interface OnTipsClickListener {
        void onTipsClick();
    }
}
