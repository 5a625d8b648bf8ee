/*
 * Shows one battery's detail readings: initViews binds five DetailSingeItemView rows and four
 * plain TextViews by id from the layout named in getLayout, and setData later copies values from a
 * BatteryDetailBean into them. The rows add their own unit suffix, while the plain text fields get
 * their units written here. setData dereferences every field, so it depends on initViews having
 * filled them first.
 */
package yep.car.plounge.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.view.MyLinearLayout;
import com.carplounge.loungeboxbt5.R;

public class DetailSingeBleView extends MyLinearLayout {
    public DetailSingeItemView capacityItem;
    public DetailSingeItemView voltageItem;
    public DetailSingeItemView currentItem;
    public DetailSingeItemView temperatureItem;
    public DetailSingeItemView cycleItem;

    public TextView mosTempText;
    public TextView cellTempText;
    public TextView maxVoltageText;
    public TextView minVoltageText;

    public DetailSingeBleView(Context context) {
        super(context);
    }

    public DetailSingeBleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        capacityItem = findViewById(R.id.id_view_detail_item_capacity);
        voltageItem = findViewById(R.id.id_view_detail_item_voltage);
        currentItem = findViewById(R.id.id_view_detail_item_current);
        temperatureItem = findViewById(R.id.id_view_detail_item_temp);
        cycleItem = findViewById(R.id.id_view_detail_item_cycle);

        mosTempText = findViewById(R.id.id_view_detail_item_temp1);
        cellTempText = findViewById(R.id.id_view_detail_item_temp2);

        maxVoltageText = findViewById(R.id.id_view_detail_item_max);
        minVoltageText = findViewById(R.id.id_view_detail_item_min);
    }

    @Override
    public void initAttrs(AttributeSet attrs) {

    }

    @Override
    public int getLayout() {
        return R.layout.view_detail_singe;
    }

    public void setData(BatteryDetailBean data) {
        // A null bean leaves every view showing its previous text, or the row placeholders if it
        // was never filled.
        if (data == null) return;

        //剩余容量(%)
        capacityItem.setValue(data.getResidualCapacityPercentage());
        //总电压(V)
        voltageItem.setValue(data.getTotalVoltage());
        //电流(A)
        currentItem.setValue(data.getCurrent());
        //温度(℃)
        temperatureItem.setValue(data.getTemperature());
        //循环充电次数
        cycleItem.setValue(data.getCycles());

        // 最高/低单体电压(V)
        maxVoltageText.setText(data.getMaxVoltage() + " V");
        // Plain TextViews add no unit, so the suffix is concatenated here, as for the max line
        // above; a reading of 3.4 becomes "3.4 V".
        minVoltageText.setText(data.getMinVoltage() + " V");

        // MOS温度, 单体最高温度
        mosTempText.setText("Mos: " + data.getTemperature() + "℃");
        cellTempText.setText("Cell: " + data.getTemperatureMax()  + "℃");
    }
}
