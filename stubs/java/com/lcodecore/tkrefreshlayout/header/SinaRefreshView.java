// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout).
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Shows nothing, unlike the library's header with its arrow, text and refresh animation.
 */
public class SinaRefreshView extends FrameLayout {

    public SinaRefreshView(Context context) {
        super(context);
    }
}
