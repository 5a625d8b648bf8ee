/*
 * Left gauge: a background bitmap stretched over the left 59.4 % of the view, then an arc of
 * sweepAngle degrees starting at 132 degrees. The arc is a main stroke laid over a band of glow
 * that fades inward. onDraw relies on the rectangles that onSizeChanged builds from the width.
 * sweepAngle starts at 0, which draws no arc until it is changed and the view is redrawn.
 */
package yep.car.plounge.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.carplounge.loungeboxbt5.R;

import app.common.util.display.BatteryStore;

public class DataLeftView extends View {
    public Paint paint;

    public Paint arcPaint;
    public Paint glowPaint;

    public RectF dstRect;
    public RectF outerArcRect;
    public RectF glowRect;

    public Bitmap bgBitmap;
    public Rect srcRect;

    public float strokeWidth;
    public float startAngle;
    public float sweepAngle;
    public int colorRes;

    public DataLeftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        startAngle = 132f;
        sweepAngle = 0f;
        strokeWidth = 5;
        colorRes = R.color.color_blue;
        initPaints();
    }

    public final void initPaints() {
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_detail_left_bg);
        paint = new Paint();

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        // The 5 is in dp and is converted to pixels for the main arc, while the glow paint keeps 1
        // px strokes.
        arcPaint.setStrokeWidth(BatteryStore.dpToPx(getContext(), strokeWidth));
        arcPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_text_fff));

        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(1f);
        glowPaint.setAlpha(50);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bgBitmap, srcRect, dstRect, paint);
        drawArcs(canvas);
    }

    public final void drawArcs(Canvas canvas) {
        arcPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        glowPaint.setColor(ContextCompat.getColor(getContext(), colorRes));

        // A faint pass on the outer rect, which the first loop layer, drawn on the same rect,
        // covers at once.
        glowPaint.setAlpha(20);
        canvas.drawArc(glowRect, startAngle, sweepAngle, false, glowPaint);
        RectF rectF = new RectF();
        int glowLayers = 75;
        int startAlpha = 120;
        for (int i = 0; i < glowLayers; i++) {
            glowPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
            // Alpha falls by 1.2 per layer, from 120 at i = 0 to 31 at i = 74 after truncation.
            int alpha = (int) (startAlpha - 1.2f * i);
            // Set after setColor on every pass, because setColor replaces the alpha with the
            // colour's own.
            glowPaint.setAlpha(alpha);
            // Each layer shrinks the rect by 1 px per side, so the 1 px strokes form a 75 px band
            // that fades inward from the arc.
            rectF.left = glowRect.left + i;
            rectF.top = glowRect.top + i;
            rectF.right = glowRect.right - i;
            rectF.bottom = glowRect.bottom - i;
            canvas.drawArc(rectF, startAngle, sweepAngle, false, glowPaint);
        }

        // Drawn last, so the main stroke lies on top of the glow, centred on its outermost layer.
        canvas.drawArc(outerArcRect, startAngle, sweepAngle, false, arcPaint);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        dstRect = new RectF(0, 0, w * 0.594f, h);
        srcRect = new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());

        float spanWidth = 0.01f * w;
        // The circle's diameter is 1.144 times the width. With w = 500 the rect is (5, 5, 567,
        // 567), which runs past the right edge, so only its left part shows.
        float radius = 0.572f * w;

        outerArcRect = new RectF(spanWidth,
                spanWidth,
                radius * 2 - spanWidth,
                radius * 2 - spanWidth);
        glowRect = new RectF(spanWidth,
                spanWidth,
                radius * 2 - spanWidth,
                radius * 2 - spanWidth);
    }
}
