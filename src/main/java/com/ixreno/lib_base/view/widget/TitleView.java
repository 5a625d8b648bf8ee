/*
 * Builds a title bar entirely in code, with no layout file: a centred title, a back icon on the
 * start side, and a text and an icon that share the end slot. Each extra view starts hidden, and
 * the setters fill one and make it visible. The title text is read once, in the constructor, from
 * the android:text attribute of the layout tag.
 */
package com.ixreno.lib_base.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A title bar built in code: the title (android:text) in the middle, an optional back icon on the
 * left, and an optional text or icon on the right.
 */
public class TitleView extends RelativeLayout {

    public ImageView imgBack;
    public TextView teTitle;
    public TextView teRight;
    public ImageView imgRight;

    public TitleView(Context context) {
        // With null attributes the android:text lookup below finds nothing, so the title starts
        // empty until it is set through getTeTitle.
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // On a density of 2.0 this is 96 px. It is the bar's minimum height, the back icon's
        // square size and the height of the title and right text.
        int height = dp(48);
        setMinimumHeight(height);

        imgBack = new ImageView(context);
        imgBack.setPadding(dp(12), dp(12), dp(12), dp(12));
        imgBack.setVisibility(GONE);
        imgBack.setOnClickListener(v -> {
            // Only an Activity context is finished; in any other context the tap does nothing.
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
        LayoutParams backParams = new LayoutParams(height, height);
        backParams.addRule(ALIGN_PARENT_START);
        backParams.addRule(CENTER_VERTICAL);
        addView(imgBack, backParams);

        teTitle = new TextView(context);
        teTitle.setTextColor(Color.WHITE);
        teTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        teTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(teTitle, titleParams);

        teRight = new TextView(context);
        teRight.setTextColor(Color.WHITE);
        teRight.setGravity(Gravity.CENTER);
        teRight.setPadding(dp(12), 0, dp(12), 0);
        teRight.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(teRight, rightParams);

        imgRight = new ImageView(context);
        imgRight.setPadding(dp(12), dp(12), dp(12), dp(12));
        imgRight.setVisibility(GONE);
        // The copy keeps rightParams' end and vertical-centre rules, so the icon sits in the same
        // spot as teRight, and the two overlap if both are made visible.
        addView(imgRight, new LayoutParams(rightParams));

        // The array holds a single attribute, so index 0 below is android:text; recycle hands the
        // array back after the read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        teTitle.setText(a.getText(0));
        a.recycle();
    }

    public TextView getTeTitle() {
        return teTitle;
    }

    public void setTitleColor(int color) {
        teTitle.setTextColor(color);
        // The icons keep their own colours.
        teRight.setTextColor(color);
    }

    /** Shows the back icon; it closes the screen. */
    public void setTitleBackImgRes(int resId) {
        imgBack.setImageResource(resId);
        imgBack.setVisibility(VISIBLE);
    }

    public void setTitleRight(String text) {
        teRight.setText(text);
        teRight.setVisibility(VISIBLE);
    }

    public void setTitleRight(String text, OnClickListener listener) {
        setTitleRight(text);
        teRight.setOnClickListener(listener);
    }

    public void setTitleRightImg(int resId, OnClickListener listener) {
        imgRight.setImageResource(resId);
        imgRight.setVisibility(VISIBLE);
        imgRight.setOnClickListener(listener);
    }

    public int dp(float value) {
        // The cast truncates: 1 dp at density 1.5 is 1.5 px, which becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
