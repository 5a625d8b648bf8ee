/*
 * Battery picture whose fill rises with level: a background bitmap over the whole view, then the
 * lower part of a fill bitmap cut to the charge height. onSizeChanged records the size and calls
 * updateFill, which turns level into matching source and destination rectangles and asks for a
 * redraw. A new level shows only once updateFill runs.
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

import com.carplounge.loungeboxbt5.R;

public class DetailCenterBatteryView extends View {
    public Paint paint;

    public int width;
    public int height;

    public RectF bgDstRect;
    public RectF fillDstRect;

    public Bitmap bgBitmap;
    public Bitmap fillBitmap;
    public Rect bgSrcRect;
    public Rect fillSrcRect;
    public float level;

    public DetailCenterBatteryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        level = 0f;
        initBitmaps();
    }

    public final void updateFill() {
        // Maps a level of 0 to 100 onto 6 to 100 % of the height, so an empty battery still shows
        // a sliver; a level of 50 gives 53 %. Only the upper end is capped.
        float showHeightPercent = 6f + level * 0.94f;
        if (showHeightPercent > 100f) {
            showHeightPercent = 100f;
        }
        float top = 1f - showHeightPercent / 100f;
        fillDstRect = new RectF(0, top * height, width, height);
        // The same fraction is cut from the bitmap's top, so the fill is cropped rather than
        // squeezed and stays aligned with the background.
        fillSrcRect = new Rect(0, (int) (top * fillBitmap.getHeight()), fillBitmap.getWidth(), fillBitmap.getHeight());
        invalidate();
    }


    public final void initBitmaps() {
        paint = new Paint();
        paint.setAntiAlias(true);

        bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_detail_center_2_bg);
        fillBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_detail_center_2);
        bgSrcRect = new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
        fillSrcRect = new Rect(0, 0, fillBitmap.getWidth(), fillBitmap.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after super.draw, so both bitmaps land on top of anything the view paints itself.
        canvas.drawBitmap(bgBitmap, bgSrcRect, bgDstRect, paint);
        canvas.drawBitmap(fillBitmap, fillSrcRect, fillDstRect, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        bgDstRect = new RectF(0, 0, width, height);
        fillDstRect = new RectF(0, 0, width, height);
        updateFill();
    }
}
