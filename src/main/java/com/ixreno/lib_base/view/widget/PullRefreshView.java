package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.andview.refreshview.XRefreshView;

/**
 * The app's pull-to-refresh container.
 */
public class PullRefreshView extends XRefreshView {

    public PullRefreshView(Context context) {
        super(context);
    }

    public PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pull down only, with no footer: this refresh view has none, so there is nothing to hide. */
    public void setPullNoneFooterView() {
    }
}
