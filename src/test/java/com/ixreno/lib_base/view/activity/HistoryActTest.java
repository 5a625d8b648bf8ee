/*
 * Seeds the ObjectBox store with readings for two packs, opens HistoryAct while MAC1 is connected
 * and checks that only that pack's voltages and date labels are charted. It then confirms the
 * delete dialog and checks that only the connected pack's rows were removed from the box.
 */
package com.ixreno.lib_base.view.activity;

import static app.ble.connect.BleManagerTest.MAC1;
import static app.ble.connect.BleManagerTest.MAC2;
import static app.ble.connect.BleManagerTest.connect;
import static app.ble.connect.BleManagerTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import com.ixreno.lib_base.BaseApp;
import com.ixreno.lib_base.bean.BatteryDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ble.connect.BleManager;
import io.objectbox.Box;

@RunWith(RobolectricTestRunner.class)
public class HistoryActTest {

    /**
     * Builds a stored reading in which only mac and total voltage vary; the fixed instant date
     * supplies the chart's date labels.
     */
    static BatteryDetailBean reading(String mac, String voltage) {
        BatteryDetailBean bean = new BatteryDetailBean();
        bean.setMac(mac);
        bean.setTotalVoltage(voltage);
        bean.setResidualCapacity("55.00");
        bean.setTemperature("25.0");
        bean.setResidualCapacityPercentage("55");
        bean.setInstDate("2024-05-01 12:30:00");
        return bean;
    }

    @Test
    public void chartsTheCurrentPackAndDeleteRemovesItsReadings() {
        BleManager.init(RuntimeEnvironment.getApplication());
        connect("LB-12V100AH-01", MAC1);
        Box<BatteryDetailBean> box = BaseApp.getInstance().getBox(BatteryDetailBean.class);
        box.put(reading(MAC1, "13.22"));
        box.put(reading(MAC2, "26.56"));
        // The MAC2 reading sits between the two MAC1 ones, so the chart has to filter by mac while
        // keeping insertion order: 13.22, then 13.30.
        box.put(reading(MAC1, "13.30"));

        HistoryAct act = Robolectric.buildActivity(HistoryAct.class).setup().get();
        assertArrayEquals(new Object[]{13.22f, 13.30f}, act.voltages);
        // The label keeps only the day of month and the time from the instant date.
        assertEquals("01 12:30", act.dates[1]);

        // The right title icon asks for confirmation, and the positive button carries out the
        // delete.
        act.titleView.imgRight.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(0, act.voltages.length);
        // The other pack's reading stays.
        assertEquals(1, box.query().build().find(0, 10).size());
        assertEquals(MAC2, box.query().build().find(0, 10).get(0).getMac());
    }
}
