// Stand-in for the AAChartCore library: a series' tooltip options.
package com.github.aachartmodel.aainfographics.aaoptionsmodel;

public class AATooltip {
    public String valueSuffix;

    public AATooltip valueSuffix(String prop) {
        valueSuffix = prop;
        return this;
    }
}
