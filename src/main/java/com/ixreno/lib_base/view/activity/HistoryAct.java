/*
 * Charts the stored battery history of the connected device. Records are filtered by
 * DeviceManager's current MAC and ordered by id. loadRecords fills records from the ObjectBox
 * store, and parseRecords turns them into parallel arrays: dates for the x axis and four float
 * series. Those arrays feed two horizontally scrollable AAChartView charts, one for voltage with
 * residual capacity and one for temperature with SOC. The title bar's delete button removes that
 * MAC's records after a confirm dialog and redraws both charts empty.
 */
package com.ixreno.lib_base.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixreno.lib_base.BaseApp;
import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryDetailBean_;
import com.ixreno.lib_base.view.LibBaseAct;
import com.ixreno.lib_base.view.widget.TitleView;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolStyleType;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement;
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea;
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip;

import app.ble.base.R;
import app.device.superpower.DeviceManager;
import app.ble.base.ui.dialog.ConfirmDialog;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class HistoryAct extends LibBaseAct {
    public TitleView titleView;
    public AAChartView voltageChart, temperatureChart;
    /**
     * All five arrays are rebuilt together in parseRecords, with one slot per record. The value
     * arrays are Object[] because the chart series take Object[] data.
     */
    public String[] dates;
    public Object[] voltages, temperatures, residualCapacities, socValues;
    public Box<BatteryDetailBean> dao;
    public List<BatteryDetailBean> records;
    /**
     * Pixels of plot width allowed per record. The scrollable area widens once this spacing times
     * the record count exceeds 800.
     */
    public int pointSpacing = 25;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_history);
        titleView = findViewById(R.id.id_history_title);
        voltageChart = findViewById(R.id.id_history_chart_1);
        temperatureChart = findViewById(R.id.id_history_chart_2);

        // The views are looked up before initViews, because loadRecords at the end of it draws
        // into both charts.
        initViews();
    }

    public void initViews() {
        barHelper.setLightMode(true);
        barHelper.apply();

        // Store for BatteryDetailBean entities, taken from the application's shared store.
        dao = BaseApp.getInstance().getBox(BatteryDetailBean.class);
        records = new ArrayList<>();
        loadRecords();

        // Removes the stored records of the current MAC, the ones shown here; the charts are then
        // redrawn empty.
        titleView.setTitleRightImg(R.drawable.img_history_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog.show(activity, getString(R.string.str_t_delete), new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The query uses the MAC current at confirm time, so it deletes the same
                        // set that loadRecords shows while that device stays selected.
                        QueryBuilder<BatteryDetailBean> query = dao.query();
                        query.equal(BatteryDetailBean_.mac, DeviceManager.getMac());
                        query.build().remove();
                        // With records empty, parseRecords builds zero-length arrays, and both
                        // charts redraw with no points at the 800 minimum width.
                        records.clear();
                        parseRecords();
                    }
                });
            }
        });

    }

    /**
     * Appends to records instead of replacing them. Running it twice without clearing would chart
     * each record twice.
     */
    public final void loadRecords() {
        QueryBuilder<BatteryDetailBean> query = dao.query();
        query.equal(BatteryDetailBean_.mac, DeviceManager.getMac());
        query.order(BatteryDetailBean_.id);
        // Offset 0 and limit 1000 give at most the first 1000 matches in ascending id order. Any
        // later records are not charted.
        records.addAll(query.build().find(0L, 1000L));
        parseRecords();
    }

    /**
     * Rebuilds the arrays from records and then redraws both charts.
     */
    public final void parseRecords() {
        dates = new String[records.size()];
        voltages = new Object[records.size()];
        residualCapacities = new Object[records.size()];
        temperatures = new Object[records.size()];
        socValues = new Object[records.size()];

        for (int i = 0; i < records.size(); i++) {
            // Fields are parsed in order. If one fails, the fields before it keep their values and
            // the rest of that slot stays null. For example, an unparsable temperature leaves the
            // voltage and capacity set, but the temperature, SOC and date stay null.
            try {
                BatteryDetailBean batteryDetailBean = records.get(i);
                voltages[i] = Float.parseFloat(batteryDetailBean.getTotalVoltage());
                residualCapacities[i] = Float.parseFloat(batteryDetailBean.getResidualCapacity());
                temperatures[i] = Float.parseFloat(batteryDetailBean.getTemperature());
                socValues[i] = Float.parseFloat(batteryDetailBean.getResidualCapacityPercentage());
                // Keeps characters 8 to 15 of the stored timestamp; a string shorter than 16
                // characters throws and is caught below.
                dates[i] = batteryDetailBean.getInstDate().substring(8, 16);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Both charts read the arrays just filled, so they must be drawn after the loop.
        drawVoltageChart();
        drawTemperatureChart();
    }

    public final void drawVoltageChart() {
        // Example: 20 records give 500, which is raised to 800. 33 records give 825, so the plot
        // scrolls. 32 records, at exactly 800, is the largest count that gets no extra width.
        int minWidth = pointSpacing * dates.length;

        if (minWidth <= 800) {
            minWidth = 800;
        }

        // The series' own type overrides the area-spline chart type. Voltage is drawn as columns,
        // while residual capacity keeps the area spline. Both share the date categories.
        AAChartModel aaChartModel = new AAChartModel()
                .chartType(AAChartType.Areaspline)
                .title("")
                .subtitle("")
                .categories(dates)
                .markerSymbolStyle(AAChartSymbolStyleType.Normal)
                .dataLabelsEnabled(false)
                .xAxisLabelsEnabled(true)
                .yAxisVisible(true)
                .yAxisLabelsEnabled(true)
                .yAxisTitle("")
                .markerRadius(1f)
                .backgroundColor("#ffffff")// 图表背景色
                .scrollablePlotArea(new AAScrollablePlotArea()
                        .minWidth(minWidth)
                        .scrollPositionY(0f)
                )
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .type(AAChartType.Column)
                                .name(getString(R.string.str_voltage))
                                .allowPointSelect(false)
                                .data(voltages)
                                .fillOpacity(0.2f)
                                .lineWidth(16f)
                                .color("#0076FF")
                                .tooltip(new AATooltip()
                                        .valueSuffix("V")
                                )
                                .showInLegend(true)
                        ,
                        new AASeriesElement()
                                .name(getString(R.string.str_residual_capacity))
                                .allowPointSelect(false)
                                .data(residualCapacities)
                                .fillOpacity(0.2f)
                                .lineWidth(2f)
                                .color("#FFBF34")
                                .tooltip(new AATooltip()
                                        .valueSuffix("AH")
                                )
                                .showInLegend(true)
                });

        voltageChart.aa_drawChartWithChartModel(aaChartModel);
    }

    /**
     * Same layout and width rule as the voltage chart. Here temperature stays an area spline and
     * SOC is drawn as columns with a percent suffix.
     */
    public final void drawTemperatureChart() {
        int minWidth = pointSpacing * dates.length;

        if (minWidth <= 800) {
            minWidth = 800;
        }

        // The scroll area sets a horizontal scroll position. The voltage chart sets a vertical one
        // instead.
        AAChartModel aaChartModel = new AAChartModel()
                .chartType(AAChartType.Areaspline)
                .title("")
                .subtitle("")
                .categories(dates)
                .markerSymbolStyle(AAChartSymbolStyleType.Normal)
                .dataLabelsEnabled(false)
                .xAxisLabelsEnabled(true)
                .yAxisVisible(true)
                .yAxisLabelsEnabled(true)
                .yAxisTitle("")
                .markerRadius(1f)
                .backgroundColor("#ffffff")// 图表背景色
                .scrollablePlotArea(new AAScrollablePlotArea()
                        .minWidth(minWidth)
                        .scrollPositionX(10f)
                )
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .name(getString(R.string.str_temperature))
                                .allowPointSelect(false)
                                .data(temperatures)
                                .fillOpacity(0.2f)
                                .lineWidth(2f)
                                .color("#0076FF")
                                .showInLegend(true)
                                .tooltip(new AATooltip()
                                        .valueSuffix("℃")
                                )
                        ,
                        new AASeriesElement()
                                .type(AAChartType.Column)
                                .name("SOC")
                                .allowPointSelect(false)
                                .data(socValues)
                                .fillOpacity(0.2f)
                                .lineWidth(2f)
                                .color("#FFBF34")
                                .showInLegend(true)
                                .tooltip(new AATooltip()
                                        .valueSuffix("%")
                                )
                });

        // Each call redraws this view from a new model built from the current arrays.
        temperatureChart.aa_drawChartWithChartModel(aaChartModel);
    }
}
