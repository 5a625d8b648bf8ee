/*
 * Binds one summary row per BLE connection from its battery detail: state of charge as text and as
 * a bar, total voltage, current, MOS and cell temperatures, cycle count, and remaining over
 * standard capacity. A connection with no detail yet shows dashes and an empty bar.
 */
package yep.car.plounge.view.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.view.widget.HorizontalView;
import com.carplounge.loungeboxbt5.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.common.core.log.DebugLog;
import app.base.core.util.NumberParser;
import app.ble.connect.BleConnection;

import java.util.List;

/**
 * 连接列表适配器
 */
public class AdapterConnectBleItem extends BaseQuickAdapter<BleConnection, BaseViewHolder> {

    public AdapterConnectBleItem(@Nullable List<BleConnection> data) {
        super(R.layout.adapter_detail_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BleConnection item) {
        helper.setText(R.id.id_detail_item_name, item.getName());
        HorizontalView horizontalView = helper.getView(R.id.id_detail_item_per);
        BatteryDetailBean batteryBean = item.getBatteryDetail();
        if (batteryBean == null) {
            helper.setText(R.id.id_detail_item_soc, "--%");
            helper.setText(R.id.id_detail_item_percent, "--%");
            helper.setText(R.id.id_detail_item_voltage, "--V");
            helper.setText(R.id.id_detail_item_current, "--A");
            helper.setText(R.id.id_detail_item_temp, "--℃");
            helper.setText(R.id.id_detail_item_cycles, "--");
            helper.setText(R.id.id_detail_item_capacity, "--Ah");
            // Reset to 0 because a recycled row could still show the bar level of another
            // connection.
            horizontalView.setPercent(0);
        } else {
            helper.setText(R.id.id_detail_item_soc, batteryBean.getResidualCapacityPercentage() + "%");
            // The bar takes the same percentage parsed as a float by NumberParser; for example,
            // "87" gives 87.
            horizontalView.setPercent(NumberParser.parseFloat(batteryBean.getResidualCapacityPercentage()));
            helper.setText(R.id.id_detail_item_voltage, batteryBean.getTotalVoltage() + " V");
            helper.setText(R.id.id_detail_item_current, batteryBean.getCurrent() + " A");
            // Two lines: MOS temperature 35 and maximum cell temperature 31 give "Mos:35℃" above
            // "Cell:31℃".
            helper.setText(R.id.id_detail_item_temp, "Mos:" + batteryBean.getTemperature() + "℃\nCell:" + batteryBean.getTemperatureMax() + "℃");
            helper.setText(R.id.id_detail_item_cycles, batteryBean.getCycles());
            // Despite its id, this field holds capacities: remaining 50 and standard 100 show
            // "50/100Ah".
            helper.setText(R.id.id_detail_item_percent, batteryBean.getResidualCapacity() + "/" + batteryBean.getStandarCapacity() + "Ah");
            // The name from getName() wins; the battery detail's name is used only when it is
            // empty.
            if(TextUtils.isEmpty(item.getName())) {
                DebugLog.log("AdapterConnectBleItem-显示-1->" + batteryBean.getName());
                helper.setText(R.id.id_detail_item_name, batteryBean.getName());
            }
        }
    }

}
