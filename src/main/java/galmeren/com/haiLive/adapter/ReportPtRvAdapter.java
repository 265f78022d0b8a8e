/*
 * Shows report pictures from ReportBizz items in a RecyclerView, loading each item's path with
 * Glide and putting a delete icon on every row. A tap on that icon is passed to the registered
 * listener together with the row index. remove takes an item out of the list the constructor
 * received and tells the RecyclerView which rows changed. Items flagged as deleted keep their slot
 * but are drawn invisible.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bizz.ReportBizz;

public class ReportPtRvAdapter extends RecyclerView.Adapter<ReportPtRvAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<ReportBizz> picStrings;
    /**
     * Made once from the constructor's context and reused for every image load.
     */
    private RequestManager mGlide;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;


    public ReportPtRvAdapter(Context context, List<ReportBizz> picStrings) {
        this.context = context;
        this.picStrings = picStrings;

        this.mGlide = Glide.with(context);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.rp_pic_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,final int position) {
        ReportBizz path = picStrings.get(position);
        // A deleted item stays in the list and keeps its slot; only its view is hidden. Both
        // branches set visibility, so a recycled view does not keep the state of an earlier item.
        if (path.isDelete()) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }

        mGlide.load(path.getPath())
                .into(holder.rpPic);

        // A new click listener is set on every bind. It captures this bind's position and does
        // nothing when no listener is registered.
        holder.deleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return picStrings.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView rpPic, deleIcon;
        public MyViewHolder(View itemView) {
            super(itemView);

            rpPic = (ImageView) itemView.findViewById(R.id.act_rp_pic_iv);
            deleIcon = (ImageView) itemView.findViewById(R.id.act_rp_dele_iv);
        }
    }

    /**
     * Removes the item from the same list object the constructor received, so the caller's list
     * changes too, and nothing happens when the list is empty. notifyItemRemoved reports the
     * removal. notifyItemRangeChanged then rebinds rows starting at the removed position, with a
     * count equal to the new size, so their captured positions are refreshed. For example, with 5
     * items and position 1, the list drops to 4 and the range starts at 1 with count 4.
     */
    public void remove(int position) {

        if (!picStrings.isEmpty()) {
            picStrings.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, picStrings.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
