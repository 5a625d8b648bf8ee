/*
 * Shows stored history for one connected battery pack as two horizontally scrollable charts. On
 * start it offers each current BLE connection as a name and MAC choice and selects the first one.
 * loadData queries the ObjectBox store by that MAC and turns the rows into parallel arrays of
 * voltage, capacity, temperature, SOC and time labels. The two draw methods feed those arrays into
 * chart models: voltage with residual capacity, and temperature with SOC. Picking another pack
 * from the title reruns the query and the drawing; one bus code closes the screen.
 */
package yep.car.plounge.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryDetailBean_;
import com.ixreno.lib_base.bean.KeyValueBean;
import com.ixreno.lib_base.view.widget.CheckDialog;
import com.ixreno.lib_base.view.widget.TitleView;
import com.carplounge.loungeboxbt5.R;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolStyleType;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement;
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea;
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip;

import app.ble.connect.BleConnection;
import app.ble.connect.BleManager;
import app.base.core.event.EventMessage;
import app.base.core.util.NumberParser;

import com.gyf.immersionbar.ImmersionBar;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import yep.car.plounge.MyApp;
import yep.car.plounge.view.BaseAct;

public class HistoryAct extends BaseAct {

    @BindView(R.id.id_history_title) public TitleView mTitle;
    @BindView(R.id.id_history_chart_1) public AAChartView mChart1;
    @BindView(R.id.id_history_chart_2) public AAChartView mChart2;

    public Box<BatteryDetailBean> box;
    public List<BatteryDetailBean> batteryList;

    public List<KeyValueBean> options;
    public KeyValueBean selected;

    /**
     * Parallel arrays indexed like batteryList and labels, rebuilt on each load. If a row fails
     * partway through conversion, its slot stays null in every array filled after the failing
     * step.
     */
    public Object[] voltageData;
    public Object[] capacityData;
    public Object[] temperatureData;
    public Object[] socData;
    public String[] labels;

    /**
     * Horizontal width given to each data point when sizing a chart's scroll area.
     */
    public int widthPerPoint = 25;

    public static void launch(Context context) {
        Intent intent = new Intent(context, HistoryAct.class);
        context.startActivity(intent);
    }


    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initView() {
        ImmersionBar.with(activity).transparentStatusBar().init();

        box = MyApp.getInstance().getBox(BatteryDetailBean.class);

        batteryList = new ArrayList<>();

        options = new ArrayList<>();
        for (BleConnection c : BleManager.getConnectionList()) {
            // Each option uses the connection name as its key and the MAC as its value. The key is
            // shown in the title, and the value filters the query.
            options.add(KeyValueBean.get(c.getName(), c.getMac()));
        }

        // With no connection the charts stay empty and the title has no choice.
        if (options.isEmpty()) return;
        selected = options.get(0);
        // loadData draws both charts itself through computeChartData, so no separate draw call
        // follows here.
        loadData();

        // The right side of the title shows the selected name and opens the pack picker when
        // tapped.
        mTitle.setTitleRight(selected.getKey(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_history;
    }

    public final void showOptionDialog() {
        // On a pick, the choice is stored, the title label is updated, and the query and charts
        // rerun at once. refreshCharts then only shows the loading indicator.
        CheckDialog.show(activity, options, (position, option) -> {
            selected = option;
            mTitle.setTitleRight(option.getKey());
            loadData();
            refreshCharts();
        });
    }

    // loads up to 500 records of the selected battery, skipping rows with zero min/max voltage
    public final void loadData() {
        batteryList.clear();
        QueryBuilder<BatteryDetailBean> builder = box.query();
        builder.equal(BatteryDetailBean_.mac, selected.getValue());
        builder.notEqual(BatteryDetailBean_.minVoltage, "0");
        builder.notEqual(BatteryDetailBean_.maxVoltage, "0");
        // Rows are ordered by ascending id, and find(0, 500) means offset 0 and limit 500. When
        // more rows match, the 500 with the lowest ids are kept.
        builder.order(BatteryDetailBean_.id);
        batteryList.addAll(builder.build().find(0L, 500L));
        // Must run after the list is filled, because it sizes its arrays from batteryList.
        computeChartData();
    }

    public final void computeChartData() {
        // Every array is sized to the row count, so an empty result gives empty charts rather than
        // data left over from the previous pack.
        labels = new String[batteryList.size()];
        voltageData = new Object[batteryList.size()];
        capacityData = new Object[batteryList.size()];
        temperatureData = new Object[batteryList.size()];
        socData = new Object[batteryList.size()];

        for (int i = 0; i < batteryList.size(); i++) {
            // Each row is converted in its own try block, so a bad row is logged and the loop
            // carries on with the next one.
            try {
                BatteryDetailBean b = batteryList.get(i);
                voltageData[i] = NumberParser.parseFloat(b.getTotalVoltage());
                capacityData[i] = NumberParser.parseFloat(b.getResidualCapacity());
                temperatureData[i] = NumberParser.parseFloat(b.getTemperature());
                socData[i] = NumberParser.parseFloat(b.getResidualCapacityPercentage());
                // Keeps characters 8 through 15 of the insert date as the x-axis label. A string
                // shorter than 16 characters throws here, the catch absorbs it, and the label
                // stays null.
                labels[i] = b.getInstDate().substring(8, 16);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        drawVoltageChart();
        drawTempChart();
    }

    @Override
    public void onMessage(EventMessage eventMessage) {
        super.onMessage(eventMessage);
        // Only this bus code is handled here, and it finishes the screen.
        if (eventMessage.getCode() == 37127) {
            finish();
        }
    }

    public final void drawVoltageChart() {
        // Scroll width is 25 per point with a floor of 800. For example, 20 points give 500, which
        // is raised to 800, while 100 points give 2500.
        int width = labels.length * widthPerPoint;
        if (width <= 800) width = 800;

        // The first chart draws voltage as columns over a residual-capacity area spline. Both
        // series share the label categories, and their tooltips add V and AH suffixes.
        AAChartModel model = new AAChartModel()
                .chartType(AAChartType.Areaspline)
                .title("")
                .subtitle("")
                .categories(labels)
                .markerSymbolStyle(AAChartSymbolStyleType.Normal)
                .dataLabelsEnabled(false)
                .xAxisLabelsEnabled(true)
                .yAxisVisible(true)
                .yAxisLabelsEnabled(true)
                .yAxisTitle("")
                .markerRadius(1f)
                .backgroundColor("#ffffff")
                .scrollablePlotArea(new AAScrollablePlotArea()
                        .minWidth(width)
                        .scrollPositionX(10f)
                )
                .series(new AASeriesElement[] {
                        new AASeriesElement()
                                .type(AAChartType.Column)
                                .name(getString(R.string.str_voltage))
                                .allowPointSelect(false)
                                .data(voltageData)
                                .fillOpacity(0.2f)
                                .lineWidth(16f)
                                .color("#0076FF")
                                .tooltip(new AATooltip()
                                        .valueSuffix("V"))
                                .showInLegend(true),
                        new AASeriesElement()
                                .name(getString(R.string.str_residual_capacity))
                                .allowPointSelect(false)
                                .data(capacityData)
                                .fillOpacity(0.2f)
                                .lineWidth(2f)
                                .color("#FFBF34")
                                .tooltip(new AATooltip()
                                        .valueSuffix("AH"))
                                .showInLegend(true)
                });
        mChart1.aa_drawChartWithChartModel(model);
    }

    public final void drawTempChart() {
        // Uses the same width rule as the voltage chart, so both charts scroll over equal widths.
        int width = labels.length * widthPerPoint;
        if (width <= 800) width = 800;

        // The second chart draws temperature as the area spline and SOC as columns, with ℃ and %
        // tooltip suffixes.
        AAChartModel model = new AAChartModel()
                .chartType(AAChartType.Areaspline)
                .title("")
                .subtitle("")
                .categories(labels)
                .markerSymbolStyle(AAChartSymbolStyleType.Normal)
                .dataLabelsEnabled(false)
                .xAxisLabelsEnabled(true)
                .yAxisVisible(true)
                .yAxisLabelsEnabled(true)
                .yAxisTitle("")
                .markerRadius(1f)
                .backgroundColor("#ffffff")
                .scrollablePlotArea(new AAScrollablePlotArea()
                        .minWidth(width)
                        .scrollPositionX(10f))
                .series(new AASeriesElement[] {
                        new AASeriesElement()
                                .name(getString(R.string.str_temperature))
                                .allowPointSelect(false)
                                .data(temperatureData)
                                .fillOpacity(0.2f)
                                .lineWidth(2f)
                                .color("#0076FF")
                                .showInLegend(true)
                                .tooltip(new AATooltip()
                                        .valueSuffix("℃")),
                        new AASeriesElement()
                                .type(AAChartType.Column)
                                .name("SOC")
                                .allowPointSelect(false)
                                .data(socData)
                                .fillOpacity(0.2f)
                                .lineWidth(2f)
                                .color("#FFBF34")
                                .showInLegend(true)
                                .tooltip(new AATooltip()
                                        .valueSuffix("%"))
                });
        mChart2.aa_drawChartWithChartModel(model);
    }

    // shows the loading indicator for two seconds while the charts redraw
    public final void refreshCharts() {
        // The charts have already been redrawn by loadData before this runs, so the indicator
        // stays up for a fixed two seconds.
        showLoading();

        // A Handler created without arguments uses the calling thread's looper, here the main
        // thread, so hideLoading runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 2000);
    }
}
