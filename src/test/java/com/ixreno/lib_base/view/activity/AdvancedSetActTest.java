/*
 * Drives AdvancedSetAct against the simulated pack from BleManagerTest: connect a pack, open the
 * screen with editing allowed and a custom title colour, wait for the reads, edit one row through
 * its dialog, then destroy the activity. Each action is followed by idle before the asserts, which
 * gives queued reads and writes time to finish. pack(0) exposes the registers of the first
 * simulated pack, so the test can check what a write stored.
 */
package com.ixreno.lib_base.view.activity;

import static app.ble.connect.BleManagerTest.MAC1;
import static app.ble.connect.BleManagerTest.connect;
import static app.ble.connect.BleManagerTest.idle;
import static app.ble.connect.BleManagerTest.pack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;

import com.ixreno.lib_base.bean.AdvancedBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ble.connect.BleHelper;
import app.ble.connect.BleManager;

@RunWith(RobolectricTestRunner.class)
public class AdvancedSetActTest {

    @Test
    public void readsEveryRowWritesAnEditAndDisconnectsOnLeaving() {
        BleManager.init(RuntimeEnvironment.getApplication());
        connect("LB-12V100AH-01", MAC1);
        // The AdvancedSet passed as the "advanced" extra styles the screen; only titleColor is
        // set, and the title text colour shows it was applied.
        AdvancedSetAct.AdvancedSet look = new AdvancedSetAct.AdvancedSet();
        look.titleColor = Color.RED;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvancedSetAct.class)
                .putExtra("canChange", true).putExtra("advanced", look);
        ActivityController<AdvancedSetAct> controller = Robolectric.buildActivity(AdvancedSetAct.class, intent).setup();
        AdvancedSetAct act = controller.get();
        assertEquals(Color.RED, act.titleView.getTeTitle().getCurrentTextColor());
        assertEquals(55, act.adapter.getItemCount());
        idle(5000);
        // Every row must have data after the reads; the key is the failure message, which names
        // any row that got none.
        for (AdvancedBean bean : act.beanList) assertNotNull(bean.getKey(), bean.getData());
        assertEquals("3.700V", act.beanList.get(0).getResultAndValue());

        // Row 1 opens an edit dialog on click, with canChange passed as true.
        act.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("3.5");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(2000);
        // The typed 3.5 reaches the pack as 3500 in register 0x25, and row 1 then shows 3.500V, so
        // the row is refreshed after the write.
        assertEquals(3500, (int) pack(0).registers.get(0x25));
        assertEquals("3.500V", act.beanList.get(1).getResultAndValue());

        // Tearing down the activity must disconnect MAC1.
        controller.pause().stop().destroy();
        idle(500);
        assertFalse(BleHelper.isConnected(MAC1));
    }
}
