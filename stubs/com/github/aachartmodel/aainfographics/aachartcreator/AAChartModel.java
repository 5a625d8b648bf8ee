// Stand-in for the AAChartCore library: the chart model built by chained setters and handed to AAChartView.
package com.github.aachartmodel.aainfographics.aachartcreator;

import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea;

/**
 * Every field starts null in this stub, unlike AAChartCore, whose AAChartModel constructor fills
 * in defaults such as the line chart type, so a model here carries only what its setters were
 * given.
 */
public class AAChartModel {
    public String chartType;
    public String title;
    public String subtitle;
    /** X-axis labels, one per data point. */
    public String[] categories;
    public String markerSymbolStyle;
    public Boolean dataLabelsEnabled;
    public Boolean xAxisLabelsEnabled;
    public Boolean yAxisVisible;
    public Boolean yAxisLabelsEnabled;
    public String yAxisTitle;
    public Float markerRadius;
    public String backgroundColor;
    public AAScrollablePlotArea scrollablePlotArea;
    public AASeriesElement[] series;

    public AAChartModel chartType(String prop) {
        chartType = prop;
        return this;
    }

    public AAChartModel title(String prop) {
        title = prop;
        return this;
    }

    public AAChartModel subtitle(String prop) {
        subtitle = prop;
        return this;
    }

    public AAChartModel categories(String[] prop) {
        categories = prop;
        return this;
    }

    public AAChartModel markerSymbolStyle(String prop) {
        markerSymbolStyle = prop;
        return this;
    }

    public AAChartModel dataLabelsEnabled(Boolean prop) {
        dataLabelsEnabled = prop;
        return this;
    }

    public AAChartModel xAxisLabelsEnabled(Boolean prop) {
        xAxisLabelsEnabled = prop;
        return this;
    }

    public AAChartModel yAxisVisible(Boolean prop) {
        yAxisVisible = prop;
        return this;
    }

    public AAChartModel yAxisLabelsEnabled(Boolean prop) {
        yAxisLabelsEnabled = prop;
        return this;
    }

    public AAChartModel yAxisTitle(String prop) {
        yAxisTitle = prop;
        return this;
    }

    public AAChartModel markerRadius(Float prop) {
        markerRadius = prop;
        return this;
    }

    public AAChartModel backgroundColor(String prop) {
        backgroundColor = prop;
        return this;
    }

    public AAChartModel scrollablePlotArea(AAScrollablePlotArea prop) {
        scrollablePlotArea = prop;
        return this;
    }

    public AAChartModel series(AASeriesElement[] prop) {
        series = prop;
        return this;
    }
}
