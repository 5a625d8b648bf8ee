/*
 * Draws a dial with two rings and a progress arc: an outer disc and track, an inner disc inset 18
 * dp, an off-coloured inner ring, and an on-coloured arc of sweepAngle degrees over that ring. The
 * rectangles come from onSizeChanged, which onDraw relies on, and each layer paints over the one
 * before it.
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

public class DetailCenterBgView extends View {
    public Paint paint;

    public float strokeWidth;
    public float innerInset;
    public float sweepAngle;

    public int backgroundColor;
    public int innerDiscColor;
    public int trackColor;
    public int offColor;
    public int onColor;

    public int width;
    public int height;

    public RectF outerRect;
    public RectF innerRect;

    public DetailCenterBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = BatteryStore.dpToPx(getContext(), 2);
        innerInset = BatteryStore.dpToPx(getContext(), 18);
        sweepAngle = 0f;
        initColors();
    }

    public final void initColors() {
        paint = new Paint();
        paint.setAntiAlias(true);
        backgroundColor = Color.parseColor("#1D1E20");
        innerDiscColor = Color.parseColor("#232323");
        trackColor = Color.parseColor("#7E7E81");
        offColor = ContextCompat.getColor(getContext(), R.color.color_navigation_off);
        onColor = ContextCompat.getColor(getContext(), R.color.color_navigation_on);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画背景
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2, height / 2, width / 2, paint);

        // 环形轨道
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(trackColor);
        paint.setStrokeWidth(strokeWidth * 2);
        // A 4 dp stroke on a rect inset 2 dp puts the track flush with the view's edge, 0 to 4 dp
        // inward.
        canvas.drawArc(outerRect, 0, 360, false, paint);

        // 画内圆及内环
        paint.setColor(innerDiscColor);
        paint.setStyle(Paint.Style.FILL);
        // Drawn after the track, this disc covers the centre, and its edge lies 18 dp in from the
        // view's edge.
        canvas.drawCircle(width / 2, height / 2, width / 2 - innerInset, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(offColor);

        paint.setStrokeWidth(strokeWidth * 2);
        // On a rect inset 20 dp with a 4 dp stroke, the ring spans 18 to 22 dp inward, so its
        // outer edge meets the disc's edge.
        canvas.drawArc(innerRect, 0, 360, false, paint);

        // 画进度弧
        paint.setColor(onColor);
        // Starts at 90 degrees, the bottom, and runs clockwise for positive sweeps. It uses the
        // off ring's stroke and rect, so it covers that ring exactly; with the initial 0, only the
        // off ring shows.
        canvas.drawArc(innerRect, 90, sweepAngle, false, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        
        // 外环绘制区域
        outerRect = new RectF(strokeWidth, strokeWidth,
                width - strokeWidth, height - strokeWidth);
        
        // 内环绘制区域
        innerRect = new RectF(strokeWidth + innerInset, strokeWidth + innerInset,
                width - strokeWidth - innerInset, height - strokeWidth - innerInset);
    }
}
