/*
 * Connects two simulated packs, opens ChangeBleConnectMoreStateAct with the "state" extra and
 * checks that the title's confirm button refuses to act until both device groups hold a pack. The
 * first pick from the connected list goes into group one. After group two is tapped, the next pick
 * goes there. A successful confirm sets the grouped connect state on BleManager.
 */
package com.lib.ble.view.activity;

import static app.ble.connect.BleManagerTest.MAC1;
import static app.ble.connect.BleManagerTest.MAC2;
import static app.ble.connect.BleManagerTest.connect;
import static app.ble.connect.BleManagerTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.carplounge.loungeboxbt5.R;
import com.ixreno.lib_base.view.widget.TitleView;
import com.lib.ble.bean.ConnectState;
import com.lib.ble.view.widget.RecycleDeviceItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ble.connect.BleManager;

@RunWith(RobolectricTestRunner.class)
public class ChangeBleConnectMoreStateActTest {

    @Test
    public void bothGroupsFilledSetTheGroupedMode() {
        Application app = RuntimeEnvironment.getApplication();
        BleManager.init(app);
        connect("LB-12V100AH-01", MAC1);
        connect("LB-24V200AH-02", MAC2);
        Intent intent = new Intent(app, ChangeBleConnectMoreStateAct.class).putExtra("state", 1);
        ChangeBleConnectMoreStateAct act = Robolectric.buildActivity(ChangeBleConnectMoreStateAct.class, intent).setup().get();
        View confirm = ((TitleView) act.findViewById(R.id.id_change_connect_more_title)).teRight;
        RecyclerView list = act.findViewById(R.id.id_change_connect_more_connect);
        RecycleDeviceItemView one = act.findViewById(R.id.id_change_connect_more_1);
        RecycleDeviceItemView two = act.findViewById(R.id.id_change_connect_more_2);

        // Puts the first connected pack into group one.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(100);
        confirm.performClick();
        // With only one group filled, confirm shows the error toast.
        assertEquals(app.getString(R.string.str_err), ShadowToast.getTextOfLatestToast());

        two.performClick();
        // Position 0 now holds MAC2, because the earlier pick took MAC1 out of the list.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        confirm.performClick();
        assertEquals(app.getString(R.string.str_success), ShadowToast.getTextOfLatestToast());
        // Success sets STATE_PARALLEL_SERIES, and assertSame checks that group one's list is the
        // very object BleManager.connectedList refers to, not a copy.
        assertEquals(ConnectState.STATE_PARALLEL_SERIES, BleManager.currentState);
        assertSame(one.getList(), BleManager.connectedList);
        assertEquals(MAC2, two.getList().get(0).getMac());
    }
}
