/*
 * Shows one tyre's temperature and pressure in two stacked text views added in code; setData
 * writes both and colours them together.
 */
package com.lib.ble.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ble.connect.pressure.PressureStatus;

/**
 * One tyre's temperature and pressure, built in code; red while the tyre leaks.
 */
public class PressureDataView extends LinearLayout {

    public TextView teTemp;
    public TextView tePressure;

    /**
     * This is the only constructor, the two-argument one used when inflating from XML.
     */
    public PressureDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        teTemp = new TextView(context);
        tePressure = new TextView(context);
        addView(teTemp);
        addView(tePressure);
    }

    public void setData(String status, String temp, String pressure) {
        // Only the leakage status turns the text red; any other status shows white.
        int color = PressureStatus.LEAKAGE.equals(status) ? Color.RED : Color.WHITE;
        teTemp.setText(temp);
        teTemp.setTextColor(color);
        tePressure.setText(pressure);
        tePressure.setTextColor(color);
    }
}
