/*
 * Shows a makeup group as icon-and-name rows and reports taps to one listener that the owner
 * supplies, which reads the row from its tag. It shares its row layout with FilterAdapter. The
 * highlight follows mSelectedPosition, which only setSelectedPosition changes. The new colour
 * appears only once the rows are bound again.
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
import galmeren.com.haiLive.sense.view.MakeupItem;

/**
 * The makeups of one makeup group; item 0 is "none". Each row's tag is its position, for the click
 * listener; the selected item (0 at first) has its name in the accent colour.
 */
public class MakeupAdapter extends RecyclerView.Adapter<MakeupAdapter.MakeupHolder> {
    private final ArrayList<MakeupItem> mItems;
    private final Context mContext;
    private View.OnClickListener mClickListener;
    /**
     * Starts at 0, the "none" item, so a fresh panel highlights it.
     */
    private int mSelectedPosition = 0;

    public MakeupAdapter(ArrayList<MakeupItem> items, Context context) {
        mItems = items;
        mContext = context;
    }

    /**
     * Rows pick up the listener only when they are bound, so set it before the list is first
     * shown.
     */
    public void setClickMakeupListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    @Override
    public MakeupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MakeupHolder(LayoutInflater.from(mContext).inflate(R.layout.sense_icon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MakeupHolder holder, int position) {
        MakeupItem item = mItems.get(position);
        holder.icon.setImageBitmap(item.icon);
        holder.name.setText(item.name);
        // Set in both branches because recycled holders still carry the colour of the row they
        // showed before.
        holder.name.setTextColor(position == mSelectedPosition
                ? ContextCompat.getColor(mContext, R.color.colorAccent)
                : ContextCompat.getColor(mContext, android.R.color.white));
        // The Integer tag is the position at bind time; the listener uses it to pick the makeup.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(mClickListener);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    static class MakeupHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        MakeupHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.sense_icon_item_icon);
            name = (TextView) itemView.findViewById(R.id.sense_icon_item_name);
        }
    }
}
