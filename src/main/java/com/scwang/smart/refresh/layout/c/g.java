package com.scwang.smart.refresh.layout.c;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 刷新事件监听器
 * Refresh event listener
 */
public interface g {
    /**
     * Implementations receive the refresh direction as a value of type f.
     */
    void onRefresh(RefreshLayout direction);
}
