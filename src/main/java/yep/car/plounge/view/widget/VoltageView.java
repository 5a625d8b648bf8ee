/*
 * Draws a circular gauge: a filled dark disc, a grey ring, and 30 short ticks lit in the on colour
 * in proportion to progress. onSizeChanged records the size and builds the ring bounds that onDraw
 * uses, so drawing relies on a size having been set. drawTicks rotates the canvas step by step to
 * place each tick.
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

public class VoltageView extends View {
    public Paint paint;
    public RectF arcRect;

    /**
     * Initialised after the superclass constructor has run, so getContext is already available for
     * the dp conversion.
     */
    public float strokeWidth = BatteryStore.dpToPx(getContext(), 2.0f);
    public float tickLength = BatteryStore.dpToPx(getContext(), 6.0f);

    public int onColor;
    public int offColor;

    public int bgColor;
    public int arcColor;

    public int viewHeight;
    public int viewWidth;

    public float progress = 0;

    public VoltageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);

        bgColor = Color.parseColor("#232323");
        arcColor = Color.parseColor("#7E7E81");

        offColor = ContextCompat.getColor(getContext(), R.color.color_navigation_off);
        onColor = ContextCompat.getColor(getContext(), R.color.color_navigation_on);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(arcColor);
        paint.setStrokeWidth(strokeWidth * 2);
        canvas.drawArc(arcRect, 0, 360, false, paint);

        drawTicks(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The bounds are inset by one stroke width, and the ring is drawn at twice that width, so
        // its outer edge meets the view bounds.
        arcRect = new RectF(strokeWidth, strokeWidth, viewWidth - strokeWidth, viewHeight - strokeWidth);
    }

    public final void drawTicks(Canvas canvas) {
        paint.setStrokeWidth(strokeWidth * 1.5f);
        // Turning 180 degrees first puts tick 0 at the bottom; each later tick sits 5 degrees
        // further on, so the 30 ticks span 145 degrees.
        canvas.rotate(180, viewWidth / 2, viewHeight / 2);

        // 30 ticks, 5 degrees apart; a tick is lit once progress reaches its share
        for (int i = 0; i < 30; i ++) {
            // For progress 50, ticks 1 to 15 pass (15 × 3.333 = 49.995) and tick 16 does not
            // (53.33), so 15 are lit; progress 100 lights all 30.
            if (progress >= (i + 1) * 3.333f) {
                paint.setColor(onColor);
            } else {
                paint.setColor(offColor);
            }
            // Each tick runs radially from 2 to 3.5 tick lengths inside the disc edge along the
            // current rotation, that is from 12 dp to 21 dp in.
            canvas.drawLine(
                    viewWidth / 2,
                    viewHeight / 2 - viewWidth / 2 + tickLength * 2,
                    viewWidth / 2,
                    viewHeight / 2 - viewWidth / 2 + tickLength * 3.5f,
                    paint);

            canvas.rotate(-5, viewWidth / 2, viewHeight / 2);
        }
    }
}
