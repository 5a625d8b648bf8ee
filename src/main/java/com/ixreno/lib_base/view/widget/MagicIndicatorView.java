/*
 * Builds one equally weighted, clickable TextView per title and links them to a ViewPager in both
 * directions: a tap calls setCurrentItem, and the pager's page-change listener calls select.
 * select recolours the titles and asks for a redraw, and dispatchDraw then paints a 2dp line under
 * the selected title on top of the children. Bold text is read only in setData, and the colours
 * are read in select, which setData calls at its end, so both must be set before setData. The line
 * mode is read at every draw.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Page titles for a ViewPager, built in code, with a line under the selected one. A tap on a title
 * opens its page; page changes move the selection.
 */
public class MagicIndicatorView extends LinearLayout {

    /** Line as wide as the tab, as the text, or of a fixed width. */
    public static final int MODE_MATCH_EDGE = 0, MODE_WRAP_CONTENT = 1, MODE_EXACTLY = 2;

    public boolean textBold;
    public int lineMode = MODE_MATCH_EDGE;
    public int normalColor;
    public int selectedColor;
    public int selected;
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MagicIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setTextBold(boolean bold) {
        textBold = bold;
    }

    public void setLineMode(int mode) {
        lineMode = mode;
    }

    /** Text colours (resource ids) of the other titles and of the selected one. */
    public void setColorId(int normalRes, int selectedRes) {
        normalColor = ContextCompat.getColor(getContext(), normalRes);
        selectedColor = ContextCompat.getColor(getContext(), selectedRes);
        // The underline uses the same colour as the selected title.
        linePaint.setColor(selectedColor);
    }

    public void setData(ViewPager pager, List<String> titles) {
        // Drops earlier titles so a second call does not add to them.
        removeAllViews();
        int pad = dp(10);
        for (int i = 0; i < titles.size(); i++) {
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, pad, pad, pad);
            if (textBold) title.setTypeface(Typeface.DEFAULT_BOLD);
            final int index = i;
            title.setOnClickListener(v -> pager.setCurrentItem(index));
            // Width 0 with weight 1 shares the bar evenly, so four titles each take a quarter.
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the current page right away, because the listener only reports later changes.
        select(pager.getCurrentItem());
    }

    public void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? selectedColor : normalColor);
        }
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Skips the line when the position has no title, for example before setData or when the
        // pager has more pages than titles.
        if (selected >= getChildCount()) return;
        TextView tab = (TextView) getChildAt(selected);
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        float width = tab.getWidth();
        if (lineMode == MODE_WRAP_CONTENT) {
            // The text is measured with the tab's own paint, so the line matches the text and
            // leaves out the padding.
            width = tab.getPaint().measureText(tab.getText().toString());
        } else if (lineMode == MODE_EXACTLY) {
            width = dp(20);
        }
        // The line is centred on the tab and fills the bottom 2dp of the view.
        canvas.drawRect(center - width / 2, getHeight() - dp(2), center + width / 2, getHeight(), linePaint);
    }

    /**
     * Converts dp to pixels and truncates, so at density 2.75, dp(10) gives 27.
     */
    public int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
