/*
 * Tests the control-panel tab and holds the connect and shown helpers that CellVoltageActTest also
 * uses. connect joins pack i through BleManager and waits 350 ms, and shown flattens a view's
 * texts onto one line. The tests check when the pack chooser appears, each pack's row, and the
 * combined reading in parallel and series mode. The last test checks that a protection
 * notification repeats only after 30 s. tearDown drops the packs and resets the static
 * pendingConnectDialog flag.
 */
package yep.car.plounge.view.fragment;

import static app.ble.connect.BleManagerTest.pack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yep.car.plounge.view.activity.IndexActTest.idle;
import static yep.car.plounge.view.activity.IndexActTest.texts;

import android.view.View;
import android.view.ViewGroup;

import com.carplounge.loungeboxbt5.R;
import com.ixreno.lib_base.bean.BleBean;
import com.ixreno.lib_base.bean.ProtectListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.ble.connect.BleManager;
import global.app.state.flags.AppFlags;
import yep.car.plounge.view.activity.IndexAct;
import yep.car.plounge.view.activity.IndexActTest;

/** The control panel tab of the started app, with the simulated packs connected. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FmDetailTest {

    public static void connect(int i) {
        BleManager.connectBle(new BleBean(pack(i).name, pack(i).mac, pack(i).rssi));
        idle(350);
    }

    public static String shown(View v) {
        // Newlines become "/", so a two-line chooser row reads "LB-12V100AH-01/<mac>".
        return texts(v, new ArrayList<>()).toString().replace("\n", "/");
    }

    static String centre(FmDetail fm) {
        // Seven centre fields joined with "|", in the order the assertions expect.
        return fm.mSoc.getText() + "|" + fm.mVoltage.getText() + "|" + fm.mCurrent.getText() + "|" + fm.mTemp.getText()
                + "|" + fm.mPower.getText() + "|" + fm.mCapacity.getText() + "|" + fm.mTime.getText();
    }

    @After
    public void tearDown() {
        BleManager.clearAllConnections();
        idle(100);
        AppFlags.pendingConnectDialog = false;
    }

    @Test
    public void packChoiceOpensAfterConnectsInTheBluetoothTab() throws Exception {
        IndexAct index = IndexActTest.start();
        FmDetail fm = IndexActTest.page(index, 1);
        idle(3000);
        IndexActTest.tap(IndexActTest.list(index), 0, 400);
        IndexActTest.tab(index, 1);
        // With one pack connected, the panel opens no chooser but marks one as pending; after the
        // second pack connects, switching back opens it with both packs, the current one marked
        // "●".
        assertNull(fm.dialog);
        assertTrue(AppFlags.pendingConnectDialog);

        IndexActTest.tab(index, 0);
        IndexActTest.tap(IndexActTest.list(index), 1, 400);
        IndexActTest.tab(index, 1);
        idle(50);
        assertEquals("[● LB-12V100AH-01/" + pack(0).mac + ", LB-24V200AH-02/" + pack(1).mac + "]", shown(fm.dialog.getWindow().getDecorView()));
    }

    @Test
    public void panelShowsEachPackAndTheCombinedReadingOfTheMode() throws Exception {
        IndexAct index = IndexActTest.start();
        FmDetail fm = IndexActTest.page(index, 1);
        connect(0);
        IndexActTest.tab(index, 1);
        // With a single pack, the mode switches are hidden and the title opens no chooser.
        assertEquals(View.GONE, fm.mStateGroup.getVisibility());
        fm.mDetailTitle.getTeTitle().performClick();
        assertNull(fm.dialog);

        connect(1);
        String one = "LB-12V100AH-01  55%  13.22 V  -2.50 A  Mos:25.0℃/Cell:26.5℃  12  55.00/100.00Ah  --Ah";
        // Pack 1 shows placeholders until its first reading arrives within the next second.
        assertEquals("[" + one + ", LB-24V200AH-02  --%  --V  --A  --℃  --  --%  --Ah]", shown(fm.mRecycler));
        idle(1000);
        assertEquals("[" + one + ", LB-24V200AH-02  80%  26.56 V  1.20 A  Mos:24.0℃/Cell:24.5℃  48  160.00/200.00Ah  --Ah]",
                shown(fm.mRecycler));
        // Parallel (the app's start mode): 13.22 V -2.50 A 55/100 Ah with 26.56 V 1.20 A 160/200 Ah.
        assertEquals("72|19.89 V|-1.30 A|25.0℃|-25.9W|300.00Ah|165H23M", centre(fm));

        fm.mStateImg1.performClick();
        assertEquals(R.mipmap.img_detail_state_series_on, shadowOf(fm.mStateImg1.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.img_detail_state_parallel_off, shadowOf(fm.mStateImg2.getDrawable()).getCreatedFromResId());
        idle(300);
        // Series: voltage 13.22+26.56 = 39.78; current (−2.50+1.20)/2 = −0.65 A; capacity
        // (100+200)/2 = 150 Ah; power 39.78 × −0.65 ≈ −25.9 W.
        assertEquals("72|39.78 V|-0.65 A|25.0℃|-25.9W|150.00Ah|165H23M", centre(fm));
        pack(0).current = pack(1).current = 0;
        idle(300);
        // With no current, power is 0.0 W and the time shows "--".
        assertEquals("72|39.78 V|0.00 A|25.0℃|0.0W|150.00Ah|--", centre(fm));

        fm.mDetailTitle.getTeTitle().performClick();
        idle(50);
        assertEquals("[● LB-12V100AH-01/" + pack(0).mac + ", LB-24V200AH-02/" + pack(1).mac + "]", shown(fm.dialog.getWindow().getDecorView()));
        ((ViewGroup) ((ViewGroup) ((ViewGroup) fm.dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        idle(50);
        assertNull(fm.dialog);
        assertEquals(pack(1).mac, BleManager.getCurrentConnection().getMac());

        BleManager.clearAllConnections();
        idle(100);
        assertEquals("--|-- V|-- A|--|--|--|--", centre(fm));
    }

    @Test
    public void aProtectionRaisesTheNotificationAtMostOnceIn30s() throws Exception {
        IndexAct index = IndexActTest.start();
        FmDetail fm = IndexActTest.page(index, 1);
        ViewGroup content = index.findViewById(android.R.id.content);
        connect(0);
        connect(1);
        pack(1).protection = 1;
        idle(600);
        // The protection adds a view to the content layout, showing the app name and the pack name
        // with the protection's name.
        assertEquals(2, content.getChildCount());
        assertEquals("[" + fm.getString(R.string.app_name) + ", LB-24V200AH-02:" + fm.getString(ProtectListBean.name[0]) + "/]",
                shown(content.getChildAt(1)));
        idle(1000);
        assertEquals(2, content.getChildCount());
        // Moving the last popup time back 30 s lets the next protection reading add another view.
        fm.lastPopupTime -= 30_000;
        idle(300);
        assertEquals(3, content.getChildCount());
    }
}
