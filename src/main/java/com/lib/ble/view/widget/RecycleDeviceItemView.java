/*
 * Shows one group of packs in a bordered box: a title set from its index, then one text row per
 * BleConnection added through addDevice. The list and the rows are kept in step by hand: both grow
 * in addDevice, and both shrink in a row's tap handler, which then hands the connection to the
 * listener. setCheck switches the border between green and grey.
 */
package com.lib.ble.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.ble.connect.BleConnection;

/**
 * One group of packs, built in code: its title and a row per pack. A tap on a row takes the pack
 * out of the group and hands it to the listener; the checked group is outlined.
 */
public class RecycleDeviceItemView extends LinearLayout {

    public List<BleConnection> list = new ArrayList<>();
    public TextView teTitle;
    public LinearLayout rows;
    public OnRemoveListener listener;

    public RecycleDeviceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);
        teTitle = new TextView(context);
        teTitle.setTextColor(Color.WHITE);
        addView(teTitle);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows);
        // Starts with the grey, unchecked border.
        setCheck(false);
    }

    public void setIndex(int index) {
        teTitle.setText(String.valueOf(index));
    }

    public void setCheck(boolean check) {
        // Each call makes a new drawable and replaces the background.
        GradientDrawable border = new GradientDrawable();
        border.setStroke(dp(1), check ? Color.parseColor("#00C26F") : Color.GRAY);
        setBackground(border);
    }

    public void setListener(OnRemoveListener listener) {
        this.listener = listener;
    }

    public List<BleConnection> getList() {
        // Returns the live list, so changes made through it do not touch the rows.
        return list;
    }

    public void addDevice(BleConnection connection) {
        list.add(connection);
        TextView row = new TextView(getContext());
        row.setText(connection.getName());
        row.setTextColor(Color.WHITE);
        row.setPadding(0, dp(6), 0, dp(6));
        row.setOnClickListener(v -> {
            // remove(Object) drops the first equal entry, so if one connection was added twice,
            // each tap removes one entry and one row.
            list.remove(connection);
            rows.removeView(row);
            if (listener != null) listener.onRemove(connection);
        });
        rows.addView(row);
    }

    public int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnRemoveListener {
        void onRemove(BleConnection connection);
    }
}
