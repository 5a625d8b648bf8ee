package com.ixreno.lib_base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * A LinearLayout that fills itself from its subclass's layout, then lets it find its views and
 * read its attributes (null when built in code).
 */
public abstract class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context) {
        this(context, null);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayout(), this);
        initViews();
        initAttrs(attrs);
    }

    public abstract int getLayout();

    public abstract void initViews();

    public abstract void initAttrs(AttributeSet attrs);
}
