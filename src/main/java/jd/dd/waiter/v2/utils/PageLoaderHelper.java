package jd.dd.waiter.v2.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import jd.dd.waiter.v2.base.AbstractFragment;

/**
 * Paging of a list screen: page 1 replaces the list, later pages append; the index of the page to
 * ask for next is handed back; an empty first page shows the screen's blank layout.
 */
public class PageLoaderHelper {

    /**
     * A page arrived: page 1 clears the list first; the items are appended. Returns the next page
     * to ask for (the same page again when this one was empty).
     */
    @SuppressWarnings("unchecked")
    public static int onSuccess(int pageIndex, List dataList, List newItems, RecyclerView.Adapter adapter,
                                AbstractFragment<?> view) {
        if (dataList != null) {
            if (pageIndex <= 1) {
                dataList.clear();
            }
            if (newItems != null) {
                dataList.addAll(newItems);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        boolean empty = dataList == null || dataList.isEmpty();
        if (view != null) {
            if (empty) {
                view.showBlankLayout();
            } else {
                view.hideBlankLayout();
            }
        }
        return newItems == null || newItems.isEmpty() ? pageIndex : pageIndex + 1;
    }

    /** A page failed: the same page is asked for again; a failed first page shows the blank layout. */
    public static int onFailure(int pageIndex, AbstractFragment<?> view) {
        if (pageIndex <= 1 && view != null) {
            view.showBlankLayout();
        }
        return pageIndex;
    }

    /** Ends the refresh and load-more animations of the layout. */
    public static void onCompleted(SmartRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
