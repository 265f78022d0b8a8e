/*
 * Stand-in for pager-layoutmanager's PagerGridLayoutManager (com.gcssloop.widget, not served
 * here): a RecyclerView.LayoutManager that lays the items out in pages of rows x columns cells, the
 * pages side by side horizontally, each page as wide as the RecyclerView. It scrolls by pixels,
 * jumps to a page with scrollToPage and tells a PageListener the page count and the page shown.
 */
package com.gcssloop.widget;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /** Pages follow one another from left to right (the only layout this stand-in has). */
    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    private int mOffsetX;
    private int mPageCount = -1;
    private int mCurrentPage = -1;
    private int mPendingPage = -1;
    private PageListener mPageListener;

    /**
     * This stub ignores the orientation argument, so pages always run horizontally. The library
     * also offers VERTICAL, which lays the pages out top to bottom.
     */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = rows;
        mColumns = columns;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
        if (mPageListener != null && mPageCount >= 0) {
            mPageListener.onPageSizeChanged(mPageCount);
            mPageListener.onPageSelect(mCurrentPage);
        }
    }

    /** Shows the given page at once (clamped to the pages there are). */
    public void scrollToPage(int pageIndex) {
        mPendingPage = pageIndex;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    int perPageCount() {
        return mRows * mColumns;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int cellWidth() {
        return pageWidth() / mColumns;
    }

    private int cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / mRows;
    }

    /** Scroll position at which the item's page is shown. */
    int pageOffsetOf(int position) {
        return position / perPageCount() * pageWidth();
    }

    int currentPageOffset() {
        return mOffsetX;
    }

    /** A wrap_content height is the rows times the first item's height. */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY && state.getItemCount() > 0) {
            View first = recycler.getViewForPosition(0);
            first.measure(View.MeasureSpec.makeMeasureSpec((width - getPaddingLeft() - getPaddingRight()) / mColumns,
                    View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int wanted = first.getMeasuredHeight() * mRows + getPaddingTop() + getPaddingBottom();
            recycler.recycleView(first);
            height = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (state.isPreLayout() || pageWidth() <= 0) {
            return;
        }
        int pageCount = (state.getItemCount() + perPageCount() - 1) / perPageCount();
        if (mPendingPage >= 0) {
            mOffsetX = mPendingPage * pageWidth();
            mPendingPage = -1;
        }
        mOffsetX = Math.max(0, Math.min(mOffsetX, Math.max(0, pageCount - 1) * pageWidth()));
        fill(recycler, state);
        if (pageCount != mPageCount) {
            mPageCount = pageCount;
            if (mPageListener != null) {
                mPageListener.onPageSizeChanged(pageCount);
            }
        }
        updateCurrentPage();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int pageCount = (state.getItemCount() + perPageCount() - 1) / perPageCount();
        int maxOffset = Math.max(0, pageCount - 1) * pageWidth();
        int consumed = Math.max(-mOffsetX, Math.min(dx, maxOffset - mOffsetX));
        mOffsetX += consumed;
        detachAndScrapAttachedViews(recycler);
        fill(recycler, state);
        updateCurrentPage();
        return consumed;
    }

    /** Lays out the items whose cells are at least partly inside the visible page width. */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int cellWidth = cellWidth();
        int cellHeight = cellHeight();
        for (int position = 0; position < state.getItemCount(); position++) {
            int indexInPage = position % perPageCount();
            int left = getPaddingLeft() + pageOffsetOf(position) + indexInPage % mColumns * cellWidth - mOffsetX;
            if (left + cellWidth <= getPaddingLeft() || left >= getPaddingLeft() + pageWidth()) {
                continue;
            }
            int top = getPaddingTop() + indexInPage / mColumns * cellHeight;
            View child = recycler.getViewForPosition(position);
            addView(child);
            child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(child, left, top, left + cellWidth, top + cellHeight);
        }
    }

    private void updateCurrentPage() {
        int page = Math.round(mOffsetX / (float) pageWidth());
        if (page != mCurrentPage) {
            mCurrentPage = page;
            if (mPageListener != null) {
                mPageListener.onPageSelect(page);
            }
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return new PointF(Integer.signum(pageOffsetOf(targetPosition) - mOffsetX), 0);
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return mOffsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return Math.max(1, mPageCount) * pageWidth();
    }

    public interface PageListener {

        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }
}
