// Stand-in for the AAChartCore library: a plain View that draws the model's series (columns as bars, the rest as lines) over its category labels.
package com.github.aachartmodel.aainfographics.aachartcreator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain View drawing straight onto the Canvas here; AAChartCore's AAChartView is a WebView that
 * hands the model to Highcharts.
 */
public class AAChartView extends View {

    private static final float TEXT_SIZE = 24f;
    private static final float AXIS_SPACE = 90f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AAChartModel model;
    /** Horizontal scroll of a plot wider than the view: 0 = left edge, 1 = right edge. */
    private float scrollFraction;
    private float lastTouchX;
    /** Plot width beyond the view, as last drawn. */
    private float hiddenWidth;

    public AAChartView(Context context) {
        super(context);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given model, replacing the one drawn before. */
    public void aa_drawChartWithChartModel(AAChartModel chartModel) {
        model = chartModel;
        scrollFraction = 0f;
        if (model.scrollablePlotArea != null && model.scrollablePlotArea.scrollPositionX != null) {
            scrollFraction = Math.max(0f, Math.min(1f, model.scrollablePlotArea.scrollPositionX));
        }
        invalidate();
    }

    /**
     * Subtitle, yAxisTitle, dataLabelsEnabled, markerSymbolStyle and series tooltips are never
     * drawn here, though Highcharts shows them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (model == null) {
            return;
        }
        if (model.backgroundColor != null) {
            // Color.parseColor throws on strings such as rgba(...), which AAChartCore passes to
            // Highcharts unchanged.
            canvas.drawColor(Color.parseColor(model.backgroundColor));
        }
        paint.setTextSize(TEXT_SIZE);
        float top = TEXT_SIZE * 2;
        float left = Boolean.TRUE.equals(model.yAxisLabelsEnabled) ? AXIS_SPACE : 10f;
        float bottom = getHeight() - (Boolean.TRUE.equals(model.xAxisLabelsEnabled) ? TEXT_SIZE * 2 : 10f);
        float viewPlotWidth = getWidth() - left - 10f;
        float plotWidth = viewPlotWidth;
        if (model.scrollablePlotArea != null && model.scrollablePlotArea.minWidth != null) {
            plotWidth = Math.max(plotWidth, model.scrollablePlotArea.minWidth);
        }
        hiddenWidth = plotWidth - viewPlotWidth;
        float offsetX = scrollFraction * hiddenWidth;

        drawTitleAndLegend(canvas, left);

        // Value range over every series, always taking in 0 so bars start at the axis.
        float min = 0f;
        float max = 0f;
        int points = model.categories == null ? 0 : model.categories.length;
        AASeriesElement[] series = model.series == null ? new AASeriesElement[0] : model.series;
        for (AASeriesElement s : series) {
            if (s.data == null) {
                continue;
            }
            points = Math.max(points, s.data.length);
            for (Object v : s.data) {
                if (v instanceof Number) {
                    min = Math.min(min, ((Number) v).floatValue());
                    max = Math.max(max, ((Number) v).floatValue());
                }
            }
        }
        if (max == min) {
            max = min + 1f;
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.GRAY);
        if (Boolean.TRUE.equals(model.yAxisVisible)) {
            canvas.drawLine(left, top, left, bottom, paint);
        }
        canvas.drawLine(left, bottom, left + viewPlotWidth, bottom, paint);
        if (Boolean.TRUE.equals(model.yAxisLabelsEnabled)) {
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i <= 4; i++) {
                float value = min + (max - min) * i / 4f;
                float y = bottom - (bottom - top) * i / 4f;
                canvas.drawText(String.format(java.util.Locale.US, "%.1f", value), 4f, y + TEXT_SIZE / 3, paint);
            }
        }
        if (points == 0) {
            return;
        }

        canvas.save();
        canvas.clipRect(left, 0, left + viewPlotWidth, getHeight());
        canvas.translate(left - offsetX, 0);
        float step = plotWidth / points;
        if (Boolean.TRUE.equals(model.xAxisLabelsEnabled) && model.categories != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            // Labels are thinned so they do not overlap.
            int every = Math.max(1, (int) Math.ceil(paint.measureText("00-00 00:00") / step));
            for (int i = 0; i < model.categories.length; i += every) {
                if (model.categories[i] != null) {
                    canvas.drawText(model.categories[i], step * (i + 0.5f), getHeight() - TEXT_SIZE / 2, paint);
                }
            }
            paint.setTextAlign(Paint.Align.LEFT);
        }
        for (AASeriesElement s : series) {
            if (s.data != null) {
                drawSeries(canvas, s, step, top, bottom, min, max);
            }
        }
        canvas.restore();
    }

    private void drawSeries(Canvas canvas, AASeriesElement s, float step, float top, float bottom, float min, float max) {
        // A series without a colour is plain blue here, where Highcharts would take the next
        // colour of its default palette.
        int color = s.color == null ? Color.BLUE : Color.parseColor(s.color);
        float width = s.lineWidth == null ? 2f : s.lineWidth;
        String type = s.type != null ? s.type : model.chartType;
        float zeroY = bottom - (0f - min) / (max - min) * (bottom - top);
        paint.setColor(color);
        if (AAChartType.Column.equals(type)) {
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < s.data.length; i++) {
                if (s.data[i] instanceof Number) {
                    float x = step * (i + 0.5f);
                    float y = bottom - (((Number) s.data[i]).floatValue() - min) / (max - min) * (bottom - top);
                    // The bar width here is the series' lineWidth (2 px when unset), at most 80%
                    // of a category; Highcharts sizes columns from the category width and its
                    // padding instead.
                    float half = Math.min(width, step * 0.8f) / 2;
                    canvas.drawRect(x - half, Math.min(y, zeroY), x + half, Math.max(y, zeroY), paint);
                }
            }
            return;
        }
        Path line = new Path();
        Path area = new Path();
        boolean started = false;
        float firstX = 0f;
        float lastX = 0f;
        float radius = model.markerRadius == null ? 0f : model.markerRadius;
        for (int i = 0; i < s.data.length; i++) {
            if (!(s.data[i] instanceof Number)) {
                continue;
            }
            float x = step * (i + 0.5f);
            float y = bottom - (((Number) s.data[i]).floatValue() - min) / (max - min) * (bottom - top);
            if (!started) {
                line.moveTo(x, y);
                area.moveTo(x, zeroY);
                area.lineTo(x, y);
                firstX = x;
                started = true;
            } else {
                line.lineTo(x, y);
                area.lineTo(x, y);
            }
            lastX = x;
            if (radius > 0) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, y, radius, paint);
            }
        }
        if (!started) {
            return;
        }
        // Without fillOpacity an areaspline is drawn here as a bare line, while Highcharts still
        // fills it with a default opacity.
        if (s.fillOpacity != null) {
            area.lineTo(lastX, zeroY);
            area.lineTo(firstX, zeroY);
            area.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha((int) (255 * s.fillOpacity));
            canvas.drawPath(area, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        canvas.drawPath(line, paint);
    }

    private void drawTitleAndLegend(Canvas canvas, float left) {
        paint.setStyle(Paint.Style.FILL);
        float x = left;
        // The title is drawn at the left here; Highcharts centres it by default.
        if (model.title != null && model.title.length() > 0) {
            paint.setColor(Color.BLACK);
            canvas.drawText(model.title, x, TEXT_SIZE * 1.2f, paint);
            x += paint.measureText(model.title) + TEXT_SIZE;
        }
        if (model.series == null) {
            return;
        }
        for (AASeriesElement s : model.series) {
            // Only series whose showInLegend is explicitly true get an entry here; Highcharts
            // lists every series unless showInLegend is false.
            if (!Boolean.TRUE.equals(s.showInLegend) || s.name == null) {
                continue;
            }
            paint.setColor(s.color == null ? Color.BLUE : Color.parseColor(s.color));
            canvas.drawRect(x, TEXT_SIZE * 0.4f, x + TEXT_SIZE * 0.8f, TEXT_SIZE * 1.2f, paint);
            x += TEXT_SIZE;
            paint.setColor(Color.DKGRAY);
            canvas.drawText(s.name, x, TEXT_SIZE * 1.2f, paint);
            x += paint.measureText(s.name) + TEXT_SIZE;
        }
    }

    /** Sideways drags scroll a plot that is wider than the view. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (model == null || hiddenWidth <= 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float fraction = scrollFraction + (lastTouchX - event.getX()) / hiddenWidth;
            scrollFraction = Math.max(0f, Math.min(1f, fraction));
            lastTouchX = event.getX();
            invalidate();
        }
        return true;
    }
}
