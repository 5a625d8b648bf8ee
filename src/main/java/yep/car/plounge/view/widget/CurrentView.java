/*
 * Draws a round dial: a filled disc, an edge ring and 30 short ticks, each lit or unlit according
 * to the value field. onSizeChanged stores the size and builds the ring's rectangle, which onDraw
 * needs. drawTicks rotates the canvas once per tick so that a single line is repeated around the
 * centre.
 */
package yep.car.plounge.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.carplounge.loungeboxbt5.R;

import app.common.util.display.BatteryStore;

public class CurrentView extends View {

    public float tickLength;
    public float strokeWidth;
    public float value;

    public int bgColor;
    public int ringColor;
    public int offColor;
    public int onColor;

    public int width;
    public int height;

    public RectF arcRect;
    public Paint paint;

    public CurrentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = BatteryStore.dpToPx(getContext(), 2);
        tickLength = BatteryStore.dpToPx(getContext(), 6);
        value = 0f;
        initPaints();
    }

    public final void initPaints() {
        paint = new Paint();
        paint.setAntiAlias(true);
        bgColor = Color.parseColor("#232323");
        ringColor = Color.parseColor("#7E7E81");
        offColor = ContextCompat.getColor(getContext(), R.color.color_navigation_off);
        onColor = ContextCompat.getColor(getContext(), R.color.color_navigation_on);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2, height / 2, width / 2, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ringColor);
        // A stroke of twice strokeWidth centred on a rect inset by strokeWidth puts the ring's
        // outer edge on the view's edge; with 2 dp, the ring covers 0 to 4 dp inward.
        paint.setStrokeWidth(strokeWidth * 2);
        canvas.drawArc(arcRect, 0, 360, false, paint);

        drawTicks(canvas);
    }

    public final void drawTicks(Canvas canvas) {
        int ticks = 30;
        paint.setStrokeWidth(strokeWidth * 1.5f);

        // After this half turn the first tick points down from the centre. Each 5 degree step
        // moves the next tick clockwise, so the 30 ticks span 145 degrees.
        canvas.rotate(180, width / 2, height / 2);
        for (int i = 0; i < ticks; i++) {
            // Tick i is lit once value reaches (i + 1) * 3.333: a value of 50 lights 15 ticks, and
            // 100 lights all 30.
            paint.setColor(value >= ((i + 1) * 3.333f) ? onColor : offColor);
            // Each line runs from 2 to 3.5 tick lengths below the disc's top; with 6 dp that is 12
            // to 21 dp inward.
            canvas.drawLine(width / 2, (height / 2 - (width / 2)) + (tickLength * 2),
                    width / 2, (height / 2 - (width / 2)) + (tickLength * 3.5f), paint);
            canvas.rotate(5, width / 2, height / 2);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        arcRect = new RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
    }
}
