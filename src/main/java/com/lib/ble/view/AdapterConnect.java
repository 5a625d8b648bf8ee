/*
 * Lists BleConnection entries in the adapter_connect row layout, one row per connection. Changes
 * to the backing list must be followed by a notify call from the caller, as
 * ChangeBleConnectMoreStateAct does after each add or remove.
 */
package com.lib.ble.view;

import com.carplounge.loungeboxbt5.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ble.connect.BleConnection;

import java.util.List;

public class AdapterConnect extends BaseQuickAdapter<BleConnection, BaseViewHolder> {
    public AdapterConnect(@Nullable List<BleConnection> data) {
        super(R.layout.adapter_connect, data);
    }

    /**
     * Each row shows the getRssiImage icon, the getName name and the getMac value behind a
     * "MAC:" prefix.
     */
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BleConnection ble) {
        baseViewHolder.setImageResource(R.id.id_adapter_connect_item_img_rssi, ble.getRssiImage());
        baseViewHolder.setText(R.id.id_adapter_connect_item_ble_name, ble.getName());
        baseViewHolder.setText(R.id.id_adapter_connect_item_ble_mac, "MAC:" + ble.getMac());
    }
}
