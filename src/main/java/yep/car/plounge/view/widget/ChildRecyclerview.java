/*
 * RecyclerView meant to sit inside another scrolling parent. It stops the parent from intercepting
 * a gesture until its own content can scroll no further in the direction the finger moves. The two
 * scroll helpers compare offset, extent and range, and onTouchEvent uses them to hand the gesture
 * back to the parent.
 */
package yep.car.plounge.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ChildRecyclerview extends RecyclerView {
    public float mTouchYStart;

    public ChildRecyclerview(@NonNull Context context) {
        super(context);
    }

    public ChildRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @return 底部是否显示完全
     */
    public boolean isAtBottom() {
        int scrollExtent = computeVerticalScrollExtent();
        int scrollOffset = computeVerticalScrollOffset();
        int scrollRange = computeVerticalScrollRange();
        // Example: with range 2000 and extent 800, an offset of 1200 gives 2000 >= 2000, so the
        // end is reached, while an offset of 1199 does not.
        return scrollExtent + scrollOffset >= scrollRange;
    }

    /**
     * @return 顶部是否显示完全
     */
    public boolean isAtTop() {
        return computeVerticalScrollOffset() == 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mTouchYStart = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is measured from the ACTION_DOWN point, not from the previous move, so it
                // gives the gesture's overall direction; a dy of zero takes the downward branch.
                float dy = y - mTouchYStart;
                if (dy < 0) {
                    if (isAtBottom()) {    // 手指上滑且底部已显示完全，允许父控件拦截事件
                        // Once released, the parent may take over, and nothing blocks it again
                        // until the next ACTION_DOWN.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    if (isAtTop()) {    // 手指下滑且顶部已显示完全，允许父控件拦截事件
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                mTouchYStart = 0;
                break;
        }
        // The event is always passed on, so the list still scrolls whatever was decided for the
        // parent.
        return super.onTouchEvent(e);
    }
}
