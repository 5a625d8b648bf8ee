/*
 * Draws a grey rounded track across the whole view, then a green rounded bar over it from the left
 * edge, as wide as the percentage set through setPercent.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar filled to a percentage (0 to 100).
 */
public class HorizontalView extends View {

    public float percent;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect = new RectF();

    public HorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(float percent) {
        // The value is clamped so the bar never passes the track: 130 becomes 100 and -5 becomes
        // 0.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#3A3B3F"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The same rect is reused with only its right edge moved; at 40% on a 200 px view the bar
        // ends at 80.
        rect.right = getWidth() * percent / 100f;
        paint.setColor(Color.parseColor("#00C26F"));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
