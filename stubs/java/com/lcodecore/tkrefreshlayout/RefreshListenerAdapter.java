// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout).
package com.lcodecore.tkrefreshlayout;

/**
 * Override points for refresh and load more only; the library's adapter also has pull and finish
 * callbacks.
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
