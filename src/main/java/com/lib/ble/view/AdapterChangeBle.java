/*
 * Binds each BleConnection to a row showing its name, and marks the row whose MAC equals that of
 * BleManager.getCurrentOrFirst() with a visible point and a selected background. Every other row
 * has the point hidden and the background cleared.
 */
package com.lib.ble.view;

import com.carplounge.loungeboxbt5.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ixreno.lib_base.view.widget.CirclePointView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ble.connect.BleConnection;
import app.ble.connect.BleManager;

public class AdapterChangeBle extends BaseQuickAdapter<BleConnection, BaseViewHolder> {

    protected AdapterChangeBle() {
        super(0);
    }


    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BleConnection ble) {
           LinearLayout mGroup = baseViewHolder.getView(R.id.id_change_ble_item_group);
           CirclePointView mPoint = baseViewHolder.getView(R.id.id_change_ble_item_point);
           baseViewHolder.setText(R.id.id_change_ble_item_name,ble.getName());
           // getCurrentOrFirst is called twice here, and the match uses equals on its getMac, so
           // that value must not be null.
           if (BleManager.getCurrentOrFirst() != null){
               // 高亮当前连接的设备
               if (BleManager.getCurrentOrFirst().getMac().equals(ble.getMac())){
                   mPoint.setVisibility(View.VISIBLE);
                   mGroup.setBackgroundResource(R.drawable.draw_change_item_select);
               }else {
                   mPoint.setVisibility(View.GONE);
                   // Resource 0 removes the background, so a recycled row that was highlighted
                   // before is reset.
                   mGroup.setBackgroundResource(0);
               }
           }
    }
}
