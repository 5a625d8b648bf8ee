// Stand-in for the AAChartCore library: the plot area's scrolling options.
package com.github.aachartmodel.aainfographics.aaoptionsmodel;

public class AAScrollablePlotArea {
    /** Width (px) of the plot; wider than the view means it scrolls sideways. */
    public Integer minWidth;
    /** Start scroll position as a fraction, 0 = left edge, 1 = right edge. */
    public Float scrollPositionX;
    public Float scrollPositionY;

    public AAScrollablePlotArea minWidth(Integer prop) {
        minWidth = prop;
        return this;
    }

    public AAScrollablePlotArea scrollPositionX(Float prop) {
        scrollPositionX = prop;
        return this;
    }

    public AAScrollablePlotArea scrollPositionY(Float prop) {
        scrollPositionY = prop;
        return this;
    }
}
