/*
 * Right-hand counterpart of the left gauge. The background bitmap fills the right 59.4 % of the
 * view, and the arc starts at -92 degrees, just left of the top, on a circle anchored to the right
 * edge. Drawing follows the same order, the bitmap, then a 75-layer inward glow, then the 5 dp
 * main arc. The rectangles are built in onSizeChanged, and sweepAngle starts at 0.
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

public class DataRightView extends View {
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

    public DataRightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Angles follow Canvas.drawArc: 0 is three o'clock and positive sweeps run clockwise, so
        // -92 lies 2 degrees before twelve o'clock.
        startAngle = -92f;
        sweepAngle = 0f;
        strokeWidth = 5;
        colorRes = R.color.color_green;
        initPaints();
    }

    public final void initPaints() {
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_detail_right_bg);
        paint = new Paint();

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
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
        // A faint pass over the outer rect, which loop layer 0, drawn on the same rect, paints
        // over at once.
        glowPaint.setAlpha(20);
        canvas.drawArc(glowRect, startAngle, sweepAngle, false, glowPaint);
        RectF rectF = new RectF();
        int glowLayers = 75;
        int startAlpha = 120;
        for (int i = 0; i < glowLayers; i++) {
            glowPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
            // Falls by 1.2 per layer: 120 at i = 0, 60 at i = 50 and 31 at i = 74.
            int alpha = (int) (startAlpha - 1.2f * i);
            // Must follow setColor, which resets the alpha to the colour's own.
            glowPaint.setAlpha(alpha);
            // The layers step 1 px inward per side, building the glow toward the circle's centre.
            rectF.left = glowRect.left + i;
            rectF.top = glowRect.top + i;
            rectF.right = glowRect.right - i;
            rectF.bottom = glowRect.bottom - i;
            canvas.drawArc(rectF, startAngle, sweepAngle, false, glowPaint);
        }

        // Drawn last, so the main arc covers the glow's outermost layer.
        canvas.drawArc(outerArcRect, startAngle, sweepAngle, false, arcPaint);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For w = 500 this spans 203 to 500, the same 297 px width as the left gauge's bitmap
        // area.
        dstRect = new RectF(w - 0.594f * w, 0, w, h);
        srcRect = new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());

        float spanWidth = 0.01f * w;
        float radius = 0.572f * w;
        // Right-anchored circle, the left gauge's mirror. For example, with w=500 the rect is
        // (-67,5,495,567), so only its right part is visible.
        outerArcRect = new RectF(w - radius * 2 + spanWidth,
                spanWidth,
                w - spanWidth,
                radius * 2 - spanWidth);

        glowRect = new RectF(w - radius * 2 + spanWidth,
                spanWidth,
                w - spanWidth,
                radius * 2 - spanWidth);
    }
}
