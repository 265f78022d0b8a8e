/*
 * Stand-in for SmartRefreshLayout 1.x's combined refresh and load-more listener (not served here),
 * passed as one to the served 2.0.5 kernel.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
}
