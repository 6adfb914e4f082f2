// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout).
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Shows nothing, unlike the library's animated loading footer.
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        super(context);
    }
}
