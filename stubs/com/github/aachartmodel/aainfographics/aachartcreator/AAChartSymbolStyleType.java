// Stand-in for the AAChartCore library: the marker symbol style names.
package com.github.aachartmodel.aainfographics.aachartcreator;

public class AAChartSymbolStyleType {
    public static final String Normal = "normal";
}
