// Stand-in for the XRefreshView library: a pull-to-refresh container that moves its content down while pulled and reports a refresh when released far enough.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {

    /** Pull distance (px, after damping) that starts a refresh on release. */
    private static final int REFRESH_DISTANCE = 150;

    private SimpleXRefreshListener listener;
    private final int touchSlop;
    private float downY;
    private boolean pulling;
    private boolean refreshing;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends the running refresh and puts the content back in place. */
    public void stopRefresh() {
        refreshing = false;
        moveContent(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward drag while the content is at its top starts a pull.
                if (!refreshing && ev.getY() - downY > touchSlop && !contentCanScrollUp()) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing) {
                    moveContent(Math.max(0, (ev.getY() - downY) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (!refreshing && getChildCount() > 0 && getChildAt(0).getTranslationY() >= REFRESH_DISTANCE) {
                    refreshing = true;
                    moveContent(REFRESH_DISTANCE);
                    if (listener != null) {
                        listener.onRefresh(true);
                    }
                } else if (!refreshing) {
                    moveContent(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean contentCanScrollUp() {
        return getChildCount() > 0 && getChildAt(0).canScrollVertically(-1);
    }

    private void moveContent(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(offset);
        }
    }

    /** Listener with empty defaults; callers override what they need. */
    public static class SimpleXRefreshListener {
        public void onRefresh(boolean isPullDown) {
        }
    }
}
