// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout).
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Holds one list. startRefresh() or a pull down at the top of the list calls onRefresh; scrolling
 * the list to its end or a pull up there calls onLoadMore once until finishLoadmore(). No header
 * or footer is drawn.
 */
public class TwinklingRefreshLayout extends RelativeLayout {

    /**
     * After inflation, the list is the first RecyclerView found depth-first under this layout, or
     * the layout itself if there is none. onInterceptTouchEvent records the down position and
     * takes the gesture once a move passes touch slop toward an end the list cannot scroll past;
     * onTouchEvent acts on the release. loadingMore lets one onLoadMore through until
     * finishLoadmore clears it.
     */
    private static String defaultHeader;
    private static String defaultFooter;

    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean loadingMore;
    private View list = this;
    private float downY;
    private final int touchSlop;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The name is only stored and never read, so no header appears; the library instantiates the
     * named class as the default header.
     */
    public static void setDefaultHeader(String className) {
        defaultHeader = className;
    }

    public static void setDefaultFooter(String className) {
        defaultFooter = className;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** Calls onRefresh at once. */
    public void startRefresh() {
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /** Nothing to do: no header is shown. */
    public void finishRefreshing() {
    }

    public void finishLoadmore() {
        loadingMore = false;
    }

    private void loadMore() {
        if (enableLoadmore && !loadingMore && listener != null) {
            loadingMore = true;
            listener.onLoadMore(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        RecyclerView recyclerView = findList(this);
        if (recyclerView != null) {
            list = recyclerView;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if ((dy > 0 || view.canScrollVertically(-1)) && !view.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 1 for a pull down at the top, -1 for a pull up at the end, 0 otherwise. */
    private int pull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (dy > touchSlop && enableRefresh && !list.canScrollVertically(-1)) {
            return 1;
        }
        if (-dy > touchSlop && enableLoadmore && !list.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return pull(ev) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pull(ev);
            if (pull > 0) {
                startRefresh();
            } else if (pull < 0) {
                loadMore();
            }
        }
        return true;
    }
}
