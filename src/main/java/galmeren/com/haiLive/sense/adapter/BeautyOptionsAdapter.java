/*
 * Lists the beauty panel's tabs as text rows in a RecyclerView and hands each row's tap to one
 * listener that the owner supplies. The owner keeps the chosen tab in step through
 * setSelectedPosition. The adapter itself never asks for a refresh, so the new colour appears only
 * after the owner has the rows bound again.
 */
package galmeren.com.haiLive.sense.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.sense.view.BeautyOptionsItem;

/**
 * The tabs of the beauty panel. Each row's tag is its position, for the click listener; the selected
 * tab (0 at first) is shown in the accent colour.
 */
public class BeautyOptionsAdapter extends RecyclerView.Adapter<BeautyOptionsAdapter.OptionHolder> {
    /**
     * Held by reference, not copied, so a change the owner makes to this list shows only after the
     * RecyclerView is notified.
     */
    private final ArrayList<BeautyOptionsItem> mOptions;
    private final Context mContext;
    /**
     * Rows take this listener when they are bound, so set it before the list is first shown. Rows
     * bound earlier keep the listener they had.
     */
    private View.OnClickListener mClickListener;
    private int mSelectedPosition = 0;

    public BeautyOptionsAdapter(ArrayList<BeautyOptionsItem> options, Context context) {
        mOptions = options;
        mContext = context;
    }

    public void setClickBeautyListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(LayoutInflater.from(mContext).inflate(R.layout.sense_beauty_option_item, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        holder.name.setText(mOptions.get(position).name);
        // Both colours are set on every bind because holders are reused. Without the white branch,
        // a row that was once selected would keep the accent colour at its new position.
        holder.name.setTextColor(position == mSelectedPosition
                ? ContextCompat.getColor(mContext, R.color.colorAccent)
                : ContextCompat.getColor(mContext, android.R.color.white));
        // The tag is the position at bind time, boxed as an Integer; the listener reads it to
        // learn which tab was tapped.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(mClickListener);
    }

    @Override
    public int getItemCount() {
        return mOptions == null ? 0 : mOptions.size();
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        TextView name;

        OptionHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.sense_beauty_option_name);
        }
    }
}
