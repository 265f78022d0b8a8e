/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (not served here). It is the served
 * 2.0.5 kernel's RefreshLayout (finishRefresh, finishLoadMore, finishLoadMoreWithNoMoreData,
 * resetNoMoreData, getLayout, ...) plus setters that take the 1.x listeners.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);
}
