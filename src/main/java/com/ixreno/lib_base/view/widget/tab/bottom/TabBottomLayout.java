/*
 * Builds a tab row from a list of TabBottomInfo: setTabList replaces every child with one vertical
 * icon-and-name cell per entry, and selectTab paints each cell with its entry's on or off icon and
 * colour. Child k and tabList entry k must stay in step, because selectTab pairs them by index. A
 * tap selects the cell and then calls the listener, unless setTabsEnabled(false) has turned taps
 * off.
 */
package com.ixreno.lib_base.view.widget.tab.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of bottom tabs built in code, one icon and name each. A tap on a tab selects it and tells
 * the listener, unless the tabs are off.
 */
public class TabBottomLayout extends LinearLayout {

    public List<TabBottomInfo> tabList = new ArrayList<>();
    public OnChangeListener listener;
    /**
     * Read at tap time, so switching it affects cells that are already built.
     */
    public boolean tabsEnabled = true;
    /**
     * Kept across setTabList, so a new list opens on the same index.
     */
    public int selected = 0;

    public TabBottomLayout(Context context) {
        this(context, null);
    }

    public TabBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabList(List<TabBottomInfo> list) {
        // The list is kept, not copied, and selectTab reads it later by index.
        tabList = list;
        removeAllViews();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < list.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            tab.addView(new ImageView(getContext()));
            TextView name = new TextView(getContext());
            name.setText(list.get(i).name);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setGravity(Gravity.CENTER);
            tab.addView(name);
            // Captured on each loop pass, so each cell's click reports its own position.
            final int index = i;
            tab.setOnClickListener(v -> {
                if (!tabsEnabled) return;
                selectTab(index);
                if (listener != null) listener.onChange(index);
            });
            // A width of 0 with weight 1 splits the row evenly, so four tabs each take a quarter.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // If the new list is shorter than the stored index, no cell matches and every cell shows
        // as off.
        selectTab(selected);
    }

    /** Shows tab i as selected; the listener is not told. */
    public void selectTab(int i) {
        // Stored even when i matches no cell.
        selected = i;
        for (int k = 0; k < getChildCount(); k++) {
            LinearLayout tab = (LinearLayout) getChildAt(k);
            TabBottomInfo info = tabList.get(k);
            ((ImageView) tab.getChildAt(0)).setImageResource(k == i ? info.iconOn : info.iconOff);
            ((TextView) tab.getChildAt(1)).setTextColor(ContextCompat.getColor(getContext(), k == i ? info.colorOn : info.colorOff));
        }
    }

    public void setTabsEnabled(boolean enabled) {
        tabsEnabled = enabled;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public interface OnChangeListener {
        void onChange(int i);
    }
}
