/*
 * Adapter for a row of beauty options, built from a list of BeautyItem that it holds by reference.
 * Each bind shows the item's progress number, chooses the selected or unselected icon and the
 * accent or white name colour by comparing the position with mSelectedPosition, and attaches the
 * shared click listener. The click listener learns which row was tapped from the row's Integer
 * tag. setSelectedPosition only stores the value, so the caller has to notify the adapter to
 * redraw.
 */
package galmeren.com.haiLive.sense.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.sense.view.BeautyItem;

/**
 * The beauty parameters of one panel tab, each with its icon, name and current value. Each row's tag
 * is its position, for the click listener; the selected item (0 at first) shows its selected icon
 * and its name in the accent colour.
 */
public class BeautyItemAdapter extends RecyclerView.Adapter<BeautyItemAdapter.BeautyHolder> {
    private final Context mContext;
    /**
     * The caller's list, not a copy. Changes made to it show only after the adapter is notified.
     */
    private final ArrayList<BeautyItem> mItems;
    private View.OnClickListener mClickListener;
    /**
     * Starts at 0, so the first item shows as selected until another position is set.
     */
    private int mSelectedPosition = 0;

    public BeautyItemAdapter(Context context, ArrayList<BeautyItem> items) {
        mContext = context;
        mItems = items;
    }

    public void setClickBeautyListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Does not notify the adapter, so rows keep their old highlight until they are bound again.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    @Override
    public BeautyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BeautyHolder(LayoutInflater.from(mContext).inflate(R.layout.sense_beauty_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BeautyHolder holder, int position) {
        BeautyItem item = mItems.get(position);
        boolean selected = position == mSelectedPosition;
        holder.progress.setText(String.valueOf(item.getProgress()));
        holder.icon.setImageBitmap(selected ? item.selectedIcon : item.unselectedIcon);
        holder.name.setText(item.name);
        holder.name.setTextColor(selected
                ? ContextCompat.getColor(mContext, R.color.colorAccent)
                : ContextCompat.getColor(mContext, android.R.color.white));
        // The tag is an Integer holding the position at bind time. A row that moves without being
        // rebound keeps its old tag.
        holder.itemView.setTag(position);
        // One listener is shared by all rows, which is why the position travels in the tag.
        holder.itemView.setOnClickListener(mClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mItems == null ? 0 : mItems.size();
    }

    static class BeautyHolder extends RecyclerView.ViewHolder {
        TextView progress;
        ImageView icon;
        TextView name;

        BeautyHolder(View itemView) {
            super(itemView);
            progress = (TextView) itemView.findViewById(R.id.sense_beauty_item_progress);
            icon = (ImageView) itemView.findViewById(R.id.sense_beauty_item_icon);
            name = (TextView) itemView.findViewById(R.id.sense_beauty_item_name);
        }
    }
}
