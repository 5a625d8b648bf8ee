// Stand-in for the AAChartCore library: the chart and series type names.
package com.github.aachartmodel.aainfographics.aachartcreator;

public class AAChartType {
    public static final String Column = "column";
    public static final String Areaspline = "areaspline";
}
