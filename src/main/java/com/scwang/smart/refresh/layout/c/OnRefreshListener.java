package com.scwang.smart.refresh.layout.c;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 刷新事件监听器
 * Refresh event listener
 */
public interface OnRefreshListener {
    /**
     * Implementations receive the layout that refreshes.
     */
    void onRefresh(RefreshLayout refreshLayout);
}
