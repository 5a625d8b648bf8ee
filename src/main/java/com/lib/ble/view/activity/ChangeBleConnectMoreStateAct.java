/*
 * Splits every BLE connection into two groups. Connections sit in a grid list until tapped; a tap
 * moves the connection into whichever of the two slot views is selected. A connection removed from
 * a slot goes back to the list. Confirm succeeds only when both slots hold at least one connection
 * and the list is empty. It then passes the mode and both groups to BleManager.setStates and
 * closes.
 */
package com.lib.ble.view.activity;

import com.carplounge.loungeboxbt5.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixreno.lib_base.view.LibBaseAct;
import com.ixreno.lib_base.view.widget.TitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lib.ble.bean.ConnectState;
import com.lib.ble.view.AdapterConnect;
import com.lib.ble.view.widget.RecycleDeviceItemView;

import app.base.core.util.LayoutManagerUtil;
import app.base.core.util.ToastUtil;
import app.ble.connect.BleConnection;
import app.ble.connect.BleManager;
import app.ble.connect.StringIds;

import java.util.ArrayList;
import java.util.List;

public class ChangeBleConnectMoreStateAct extends LibBaseAct {
    /**
     * An extra value of 0 selects STATE_SERIES_PARALLEL on confirm, and any other value selects
     * STATE_PARALLEL_SERIES.
     */
    private int connectMode;
    private RecycleDeviceItemView slotOneView, slotTwoView, selectedView;
    private TitleView titleView;
    private AdapterConnect connectAdapter;
    private RecyclerView deviceRecycler;
    private List<BleConnection> unassignedDevices;

    public static void start(Context context, int state) {
        Intent intent = new Intent(context, ChangeBleConnectMoreStateAct.class);
        intent.putExtra("state", state);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_change_ble_connect_more_state);
        setupTitleBar();
        // This is read after setupTitleBar, which works because connectMode is only used inside
        // the confirm click handler.
        connectMode = getIntent().getIntExtra("state", 0);
    }

    private void setupTitleBar() {
        titleView = findViewById(R.id.id_change_connect_more_title);
        titleView.setTitleRight(getString(StringIds.str_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 两组都已分配设备且没有剩余设备时才可确认
                if (slotOneView.getList().size() > 0 && slotTwoView.getList().size() > 0 && unassignedDevices.size() == 0) {
                    ToastUtil.show(activity, StringIds.str_success);
                    BleManager.setStates(
                            connectMode == 0 ? ConnectState.STATE_SERIES_PARALLEL : ConnectState.STATE_PARALLEL_SERIES,
                            slotOneView.getList(),
                            slotTwoView.getList()
                    );
                    finish();
                } else {
                    ToastUtil.show(activity, StringIds.str_err);
                }
            }
        });
        // Both setups run here, so all views and lists exist before any click handler can fire.
        setupConnectList();
        setupSlotItems();
    }

    private void setupConnectList() {
        deviceRecycler = findViewById(R.id.id_change_connect_more_connect);
        // The list starts with every connection from BleManager.
        unassignedDevices = new ArrayList<>();
        // unassignedDevices is changed directly in this class, and each change is followed by
        // notifyDataSetChanged.
        connectAdapter = new AdapterConnect(unassignedDevices);

        deviceRecycler.setLayoutManager(LayoutManagerUtil.grid(activity, 2));
        deviceRecycler.setAdapter(connectAdapter);
        // The connections are added after setAdapter, which is why the explicit notify follows.
        unassignedDevices.addAll(BleManager.getConnectionList());
        connectAdapter.notifyDataSetChanged();
        connectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes unassignedDevices. The connection moves to selectedView and
                // leaves the list, so it sits in only one place at a time.
                BleConnection connection = unassignedDevices.get(position);
                selectedView.addDevice(connection);
                unassignedDevices.remove(position);
                connectAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setupSlotItems() {
        slotOneView = findViewById(R.id.id_change_connect_more_1);
        slotOneView.setIndex(1);
        slotTwoView = findViewById(R.id.id_change_connect_more_2);
        slotTwoView.setIndex(2);
        // Slot one starts checked and selected, so taps made before choosing a slot go to slot
        // one.
        slotOneView.setCheck(true);
        selectedView = slotOneView;

        slotOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two slot clicks keep the checks exclusive and point selectedView at the
                // tapped slot.
                slotOneView.setCheck(true);
                slotTwoView.setCheck(false);
                selectedView = slotOneView;
            }
        });

        slotTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slotOneView.setCheck(false);
                slotTwoView.setCheck(true);
                selectedView = slotTwoView;
            }
        });

        bindSlotListener(slotOneView);
        bindSlotListener(slotTwoView);
    }

    private void bindSlotListener(RecycleDeviceItemView itemView) {
        // 设备从分组移除后放回待分配列表
        itemView.setListener(new RecycleDeviceItemView.OnRemoveListener() {
            @Override
            public void onRemove(BleConnection connection) {
                // A returned connection is appended to the end of the list, not restored to its
                // earlier position.
                unassignedDevices.add(connection);
                connectAdapter.notifyDataSetChanged();
            }
        });
    }
}
