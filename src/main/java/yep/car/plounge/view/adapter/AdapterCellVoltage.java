/*
 * Renders one card per BLE connection with its name, voltage difference, charge and discharge
 * images, and a two-column grid of its cell voltages. Each bind builds a fresh list and
 * AdapterCell, handing it the max and min held here and the balance states from the battery
 * detail. Clicks on the two images reach the adapter's child-click listener.
 */
package yep.car.plounge.view.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.carplounge.loungeboxbt5.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.base.core.util.LayoutManagerUtil;
import app.ble.connect.BleConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * 电芯适配器
 */
public class AdapterCellVoltage extends BaseQuickAdapter<BleConnection, BaseViewHolder> {

    /**
     * The list and cell adapter of the row bound last; each bind makes its row its own.
     */
    public List<String>    cellValues;
    public AdapterCell     cellAdapter;
    public float           maxVoltage  = -99;
    public float           minVoltage  = -99;

    public AdapterCellVoltage(@Nullable List<BleConnection> data) {
        super(R.layout.adapter_cell_voltage, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BleConnection item) {
        helper.setText(R.id.id_cell_name,item.getName());
        cellValues = new ArrayList<>();
        cellAdapter = new AdapterCell(cellValues);

        if(item.getVoltageDetail() != null){
            helper.setText(R.id.id_cell_difference,
                    "("+mContext.getString(R.string.str_voltage_difference) + " "
                    +item.getVoltageDetail().getVoltageDifference()+")");
            cellValues.addAll(item.getVoltageDetail().getList());
        }
        RecyclerView recyclerView = helper.getView(R.id.id_cell_recycler);
        recyclerView.setLayoutManager(LayoutManagerUtil.grid(mContext,2));
        // setVoltageRange only stores the values and triggers no refresh, so a new range shows
        // only after rows are bound again.
        cellAdapter.setVoltageRange(maxVoltage,minVoltage);
        if(item.getBatteryDetail() != null){
            // With no battery detail this call is skipped, so the fresh child adapter keeps
            // flashing off.
            cellAdapter.setBalanceStates(item.getBatteryDetail().getBalanceStates());
            helper.setImageResource(R.id.id_cell_charge,item.getBatteryDetail().isCharge() ? R.mipmap.img_ble_on : R.mipmap.img_ble_off);
            helper.setImageResource(R.id.id_cell_discharge,item.getBatteryDetail().isDisCharge() ? R.mipmap.img_ble_on : R.mipmap.img_ble_off);
            // Falls back to the name in the battery detail when getName() is empty.
            if(TextUtils.isEmpty(item.getName()))
                helper.setText(R.id.id_cell_name,item.getBatteryDetail().getName());
        } else {
            helper.setImageResource(R.id.id_cell_charge,R.mipmap.img_ble_off);
            helper.setImageResource(R.id.id_cell_discharge,R.mipmap.img_ble_off);
        }

        // Attached last, after the range and balance states are set, so the child's first bind
        // already sees them.
        recyclerView.setAdapter(cellAdapter);
        helper.addOnClickListener(R.id.id_cell_charge);
        helper.addOnClickListener(R.id.id_cell_discharge);
    }


    public void     setVoltageRange(float max,float min){
        maxVoltage = max;
        minVoltage = min;
    }
}
