/*
 * onSizeChanged stretches the background bitmap over the whole view and places the arc on a rect
 * inset by 15 % of the width. onDraw paints the bitmap, then the glow layers and the main arc.
 * animateTo is the only method here that changes sweepAngle. It runs a ValueAnimator whose
 * listener stores each frame's value and invalidates, so the arc redraws as it grows.
 */
package yep.car.plounge.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.carplounge.loungeboxbt5.R;

import app.common.util.display.BatteryStore;

/**
 * Centre state-of-charge gauge: a full-size background bitmap and an arc from 130 degrees with
 * a glow spreading outward.
 */
public class DetailCenterView extends View {

    public Paint paint;
    public Paint arcPaint;
    public Paint glowPaint;
    public Bitmap bgBitmap;

    public RectF outerArcRect;
    public RectF glowRect;
    public Rect srcRect;
    public Rect dstRect;

    public float sweepAngle;
    public ValueAnimator animator;
    public float strokeWidth;
    public float startAngle;
    public int colorRes;

    public DetailCenterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        startAngle = 130f;
        sweepAngle = 0f;
        strokeWidth = 5;
        colorRes = R.color.color_navigation_on;
        initPaints();
    }

    public final void initPaints() {
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_detail_center_bg);
        paint = new Paint();

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        // 5 dp converted to pixels for the main arc; the glow layers stay at 1 px.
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
        drawGlow(canvas);
    }

    public final void drawGlow(Canvas canvas) {
        arcPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        glowPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        glowPaint.setAlpha(20);
        RectF rectF = new RectF();
        int glowLayers = 65;
        int startAlpha = 120;
        for (int i = 0; i < glowLayers; i++) {
            glowPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
            // Alpha drops by 1.2 per layer, from 120 at i = 0 to 43 at i = 64.
            int alpha = (int) (startAlpha - 1.2f * i);
            // Placed after setColor, which resets the alpha to the colour's own.
            glowPaint.setAlpha(alpha);
            // Unlike the side gauges, the layers grow 1 px outward per side, so the glow spreads
            // 64 px beyond the arc.
            rectF.left = glowRect.left - i;
            rectF.top = glowRect.top - i;
            rectF.right = glowRect.right + i;
            rectF.bottom = glowRect.bottom + i;
            canvas.drawArc(rectF, startAngle, sweepAngle, false, glowPaint);
        }
        // Drawn last, over glow layer 0, which shares its rect.
        canvas.drawArc(outerArcRect, startAngle, sweepAngle, false, arcPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        dstRect = new Rect(0, 0, w, h);
        srcRect = new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());

        // With w = h = 600 the arc rect is (90, 90, 510, 510), and the outermost glow layer
        // reaches from 26 to 574.
        float spanWidth = 0.15f * w;

        outerArcRect = new RectF(spanWidth,
                spanWidth,
                w - spanWidth,
                h - spanWidth);
        glowRect = new RectF(spanWidth,
                spanWidth,
                w - spanWidth,
                h - spanWidth);
    }

    /**
     * Animates the arc to a state of charge on a 0 to 100 % scale over 1000 ms.
     */
    public void animateTo(float soc) {
        // Out-of-range input is clamped first, so -5 acts as 0 and 130 acts as 100.
        soc = soc < 0 ? 0 : soc > 100 ? 100 : soc;
        // 2.8 degrees per percent: 100 % sweeps 280 degrees, ending at 410, which is 50 degrees,
        // and 50 % gives 140.
        float value = soc * 2.8f;
        // Starts from the angle currently shown, so a new call continues from where the arc is;
        // the earlier animation is cancelled.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(sweepAngle, value);
        animator.setDuration(1000);
        // The overshoot interpolator carries the sweep briefly past the target before it settles,
        // so for 100 % the arc can exceed 280 degrees for a moment.
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated angle and asks for a redraw, and drawGlow reads
                // sweepAngle on that redraw.
                sweepAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }
}
