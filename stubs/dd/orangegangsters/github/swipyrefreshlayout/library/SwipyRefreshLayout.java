/*
 * Stand-in for the chat SDK's repackaged SwipyRefreshLayout (pull to refresh from the top or the
 * bottom edge). The served build of that library (com.github.omadahealth:swipy) needs the pre-AndroidX
 * support library at run time, so the SDK's copy stands here with the members the SDK calls: a
 * vertical pull past the touch slop, where the content cannot scroll further that way and the
 * direction allows that edge, starts a refresh and tells the listener which edge it came from.
 * No spinner is drawn; the colour scheme is kept.
 */
package dd.orangegangsters.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipyRefreshLayout extends FrameLayout {

    /** The refresh listener. */
    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    private OnRefreshListener listener;
    private SwipyRefreshLayoutDirection direction = SwipyRefreshLayoutDirection.TOP;
    private boolean refreshing;
    private int[] colorSchemeResources;
    private float downY;
    private final int touchSlop;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setColorSchemeResources(int... colorResIds) {
        colorSchemeResources = colorResIds;
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        this.direction = direction;
    }

    public SwipyRefreshLayoutDirection getDirection() {
        return direction;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return pullEdge(ev) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                SwipyRefreshLayoutDirection edge = pullEdge(ev);
                if (edge != null && !refreshing) {
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh(edge);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** The edge a pull of this event refreshes from, or null. */
    private SwipyRefreshLayoutDirection pullEdge(MotionEvent ev) {
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE && ev.getActionMasked() != MotionEvent.ACTION_UP) {
            return null;
        }
        float dy = ev.getY() - downY;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > touchSlop && direction != SwipyRefreshLayoutDirection.BOTTOM && (content == null || !content.canScrollVertically(-1))) {
            return SwipyRefreshLayoutDirection.TOP;
        }
        if (-dy > touchSlop && direction != SwipyRefreshLayoutDirection.TOP && (content == null || !content.canScrollVertically(1))) {
            return SwipyRefreshLayoutDirection.BOTTOM;
        }
        return null;
    }
}
