/*
 * Shows the icon and name of each filter in a group as RecyclerView rows, using the same row
 * layout as MakeupAdapter. Unlike the other panel adapters, it keeps no selection and sets no
 * click listener or tag. A tap on a row therefore reaches nothing through this adapter.
 */
package galmeren.com.haiLive.sense.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.sense.utils.FilterItem;

/**
 * The filters of one filter group, each with its icon and name.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {
    private final ArrayList<FilterItem> mItems;
    private final Context mContext;

    public FilterAdapter(ArrayList<FilterItem> items, Context context) {
        mItems = items;
        mContext = context;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(mContext).inflate(R.layout.sense_icon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        // The item is looked up by position on every bind. The list is held by reference, so a
        // change to it shows once the RecyclerView is notified.
        FilterItem item = mItems.get(position);
        holder.icon.setImageBitmap(item.icon);
        holder.name.setText(item.name);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a row.
        return mItems == null ? 0 : mItems.size();
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        FilterHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.sense_icon_item_icon);
            name = (TextView) itemView.findViewById(R.id.sense_icon_item_name);
        }
    }
}
