/*
 * Passes a RecyclerView adapter through unchanged. View types, holder creation, binding, item
 * count and attachment all go to the wrapped adapter, and an observer on that adapter repeats each
 * change notification from this one. No rows are added, so a position names the same item in both
 * adapters and forwarded ranges need no shifting.
 */
package galmeren.com.haiLive.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * The outermost adapter of the lists that page with load-more: it hands every item to the wrapped
 * adapter (usually a {@link HeaderAndFooterWrapper}) and passes the wrapped adapter's changes on.
 */
public class LoadmoreWrapper<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final RecyclerView.Adapter<VH> innerAdapter;

    public LoadmoreWrapper(RecyclerView.Adapter<VH> adapter) {
        this.innerAdapter = adapter;
        // The RecyclerView observes only this outer adapter, so without this relay an insert or
        // removal in the wrapped adapter's data would never redraw the list.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return innerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        innerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount();
    }

    /**
     * Passed on because the RecyclerView calls this only on the adapter it was given; otherwise
     * the wrapped adapter would never learn which RecyclerView shows it.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
    }
}
