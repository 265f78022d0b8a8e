/*
 * Stand-in for pager-layoutmanager's PagerGridSnapHelper (com.gcssloop.widget, not served here): a
 * SnapHelper for PagerGridLayoutManager that settles a scroll or fling on a whole page (a fling
 * turns one page in its direction).
 */
package com.gcssloop.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int position = manager.getPosition(targetView);
        return new int[]{manager.pageOffsetOf(position) - manager.currentPageOffset(), 0};
    }

    /** A view on the page nearest to the scroll position. */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            int distance = Math.abs(manager.pageOffsetOf(manager.getPosition(child)) - manager.currentPageOffset());
            if (distance < nearestDistance) {
                nearest = child;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    /** The first item of the page after (or before) the one the fling started on. */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        View snapView = findSnapView(manager);
        if (snapView == null || velocityX == 0) {
            return RecyclerView.NO_POSITION;
        }
        int perPage = manager.perPageCount();
        int page = manager.getPosition(snapView) / perPage;
        int distance = manager.pageOffsetOf(page * perPage) - manager.currentPageOffset();
        if (distance != 0 && distance > 0 == velocityX > 0) {
            // The nearest page already lies in the fling's direction.
            return page * perPage;
        }
        int target = (page + Integer.signum(velocityX)) * perPage;
        return target < 0 || target >= manager.getItemCount() ? RecyclerView.NO_POSITION : target;
    }
}
