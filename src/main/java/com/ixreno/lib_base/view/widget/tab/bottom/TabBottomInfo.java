package com.ixreno.lib_base.view.widget.tab.bottom;

/**
 * One bottom tab: its icons and text colours (resource ids) when off and when selected, and its
 * name.
 */
public class TabBottomInfo {
    public int iconOff;
    public int iconOn;
    public String name;
    public int colorOff;
    public int colorOn;

    public TabBottomInfo(int iconOff, int iconOn, String name, int colorOff, int colorOn) {
        this.iconOff = iconOff;
        this.iconOn = iconOn;
        this.name = name;
        this.colorOff = colorOff;
        this.colorOn = colorOn;
    }
}
