/*
 * Shows four tyre readings, each with a tyre icon, a status icon and a data view holding a status,
 * temperature and pressure. Placeholders "--" are shown until readings arrive as event-bus
 * messages. Each message code is matched against PressureValues.eventCodes to store the latest
 * reading for one tyre, then all four are redrawn. The status icon reloads only when a tyre's leak
 * state changes. The title bar opens BindDeviceAct to edit the four values.
 */
package com.lib.ble.view.activity;

import com.carplounge.loungeboxbt5.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ixreno.lib_base.car.CarPressureItemBean;
import com.ixreno.lib_base.view.LibBaseAct;
import com.ixreno.lib_base.view.widget.TitleView;
import com.lib.ble.view.widget.PressureDataView;

import app.base.core.event.EventMessage;
import app.base.core.util.image.ImageBinder;
import app.ble.connect.StringIds;
import app.ble.connect.pressure.PressureStatus;
import app.ble.connect.pressure.PressureValues;

public class PressureAct extends LibBaseAct {

    private TitleView titleView;

    private ImageView leftFountIcon, rightFountIcon, leftRealIcon, rightRealIcon;

    private ImageView leftFountDataIcon, rightFountDataIcon, leftRealDataIcon, rightRealDataIcon;

    private PressureDataView leftFountData, rightFountData, leftRealData, rightRealData;

    private CarPressureItemBean leftFountBean, rightFountBean, leftRealBean, rightRealBean;

    /**
     * Holds the last status per index 0 to 3. It starts at NORMAL to match the icons loaded in
     * initViews.
     */
    private String[] lastStates = new String[]{PressureStatus.NORMAL, PressureStatus.NORMAL, PressureStatus.NORMAL, PressureStatus.NORMAL};

    /**
     * Returning true registers this screen with the event bus so that onMessage receives pressure
     * events.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pressure);
        initViews();
        titleView = findViewById(R.id.id_act_pressure_title);
        titleView.setTitleRight(getString(StringIds.str_bind_device), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindDeviceAct.start(activity);
            }
        });
    }

    private void initViews() {
        // 状态图标
        leftFountIcon = findViewById(R.id.id_left_fount);
        rightFountIcon = findViewById(R.id.id_right_fount);
        leftRealIcon = findViewById(R.id.id_left_real);
        rightRealIcon = findViewById(R.id.id_right_real);

        // 数据图标
        leftFountDataIcon = findViewById(R.id.id_left_fount_data_img);
        rightFountDataIcon = findViewById(R.id.id_right_fount_data_img);
        leftRealDataIcon = findViewById(R.id.id_left_real_data_img);
        rightRealDataIcon = findViewById(R.id.id_right_real_data_img);

        // 数据展示
        leftFountData = findViewById(R.id.id_left_fount_data);
        rightFountData = findViewById(R.id.id_right_fount_data);
        leftRealData = findViewById(R.id.id_left_real_data);
        rightRealData = findViewById(R.id.id_right_real_data);

        ImageBinder.load(leftFountIcon, PressureStatus.TIRE);
        ImageBinder.load(rightFountIcon, PressureStatus.TIRE);
        ImageBinder.load(leftRealIcon, PressureStatus.TIRE);
        ImageBinder.load(rightRealIcon, PressureStatus.TIRE);
        leftFountData.setData(PressureStatus.NORMAL, "--", "--");
        rightFountData.setData(PressureStatus.NORMAL, "--", "--");
        leftRealData.setData(PressureStatus.NORMAL, "--", "--");
        rightRealData.setData(PressureStatus.NORMAL, "--", "--");
        ImageBinder.load(leftFountDataIcon, PressureStatus.NORMAL);
        ImageBinder.load(rightFountDataIcon, PressureStatus.NORMAL);
        ImageBinder.load(leftRealDataIcon, PressureStatus.NORMAL);
        ImageBinder.load(rightRealDataIcon, PressureStatus.NORMAL);
    }

    @Override
    public void onMessage(EventMessage eventMessage) {
        super.onMessage(eventMessage);
        int event = eventMessage.getCode();
        // eventCodes index 0 to 3 map to left fount, right fount, left real and right real. A
        // message with any other code still triggers a redraw from the stored readings.
        if (event == PressureValues.eventCodes[0]) {
            leftFountBean = (CarPressureItemBean) eventMessage.getData();
        }
        if (event == PressureValues.eventCodes[1]) {
            rightFountBean = (CarPressureItemBean) eventMessage.getData();
        }
        if (event == PressureValues.eventCodes[2]) {
            leftRealBean = (CarPressureItemBean) eventMessage.getData();
        }
        if (event == PressureValues.eventCodes[3]) {
            rightRealBean = (CarPressureItemBean) eventMessage.getData();
        }
        // All four rows are redrawn on every message. Rows whose reading is still null keep their
        // placeholders.
        refreshAllItems();
    }

    private void refreshAllItems() {
        updateItem(0, leftFountBean, leftFountData, leftFountDataIcon);
        updateItem(1, rightFountBean, rightFountData, rightFountDataIcon);
        updateItem(2, leftRealBean, leftRealData, leftRealDataIcon);
        updateItem(3, rightRealBean, rightRealData, rightRealDataIcon);
    }

    private void updateItem(int index, CarPressureItemBean data, PressureDataView showView, ImageView showIcon) {
        if (data != null) {
            // The data view is reset on every call. For example, a pressure of 2.4 shows as
            // "2.4bar", with ℃ appended to the temperature.
            showView.setData(data.isLeakage() ? PressureStatus.LEAKAGE : PressureStatus.NORMAL, data.getTemp() + "℃", data.getPressure() + "bar");
            String lastStatus = lastStates[index];
            String currentStatus = data.isLeakage() ? PressureStatus.LEAKAGE : PressureStatus.NORMAL;
            // 仅在状态变化时重新加载图标
            if (TextUtils.isEmpty(lastStatus)) {
                ImageBinder.load(showIcon, currentStatus);
                lastStates[index] = currentStatus;
            } else {
                if (!lastStatus.equals(currentStatus)){
                    ImageBinder.load(showIcon, currentStatus);
                    lastStates[index] = currentStatus;
                }
            }
        }
    }
}
