/*
 * Stacks a RecyclerView with a vertical LinearLayoutManager under a spinner pinned top-centre. A
 * downward drag begun while the list cannot scroll further up is intercepted, and releasing it far
 * enough down calls the listener. autoPullDownAnim enters the same loading state but runs a task
 * from the caller. mRefreshing blocks any further load until onRefreshComplete, and
 * setCanPullToRefresh(false) blocks both paths.
 */
package jd.dd.waiter.ui.widget.toploadlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat window's message list: a vertical RecyclerView; pulling it down while it shows its top
 * asks the listener for older messages (a spinner shows until onRefreshComplete).
 */
public class PullToTopLoadListView extends FrameLayout {

    public interface OnRefreshListener {
        void onPullDownLoadMore();
    }

    private final RecyclerView mListView;
    private final ProgressBar mLoading;
    private OnRefreshListener mListener;
    /**
     * True from the start of a load until onRefreshComplete; while it is set, a pull is not
     * intercepted and neither path starts another load.
     */
    private boolean mRefreshing;
    private boolean mCanPull = true;
    /**
     * Y of the last down, used both by the intercept check and by the release distance.
     */
    private float mDownY;
    private final int mTouchSlop;

    public PullToTopLoadListView(Context context) {
        this(context, null);
    }

    public PullToTopLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mListView = new RecyclerView(context);
        mListView.setLayoutManager(new LinearLayoutManager(context));
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLoading = new ProgressBar(context);
        mLoading.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL;
        addView(mLoading, lp);
    }

    public RecyclerView getListView() {
        return mListView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setCanPullToRefresh(boolean can) {
        mCanPull = can;
    }

    public boolean getIsRefreshing() {
        return mRefreshing;
    }

    /** Set by a touch on the list; cleared by the owner when it starts a load of its own. */
    public boolean mOnTouchToNextLoad;

    /** Shows the loading spinner and runs load (instead of the listener) to fetch older messages. */
    public void autoPullDownAnim(Runnable load) {
        // Same guard as startRefresh; when it returns here, load is not run at all.
        if (mRefreshing || !mCanPull) return;
        mRefreshing = true;
        mLoading.setVisibility(VISIBLE);
        // load runs on the calling thread; onRefreshComplete must be called later to hide the
        // spinner and allow the next load.
        if (load != null) load.run();
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mLoading.setVisibility(GONE);
    }

    private void startRefresh() {
        if (mRefreshing || !mCanPull) return;
        mRefreshing = true;
        mLoading.setVisibility(VISIBLE);
        if (mListener != null) mListener.onPullDownLoadMore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            // Set on every down, even when the gesture ends up scrolling the list instead of
            // pulling.
            mOnTouchToNextLoad = true;
        }
        // canScrollVertically(-1) is false when the list already shows its top; with slop 24, the
        // finger must be more than 24 px below the down point before the drag is taken from the
        // list.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mCanPull && !mRefreshing
                && ev.getY() - mDownY > mTouchSlop && !mListView.canScrollVertically(-1)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Release must be more than four slops below the down point, for example over 96 px with
        // slop 24; a shorter pull starts no load.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - mDownY > mTouchSlop * 4) {
            startRefresh();
        }
        // Returning true for every event keeps the rest of the gesture here once it has reached
        // this method.
        return true;
    }
}
