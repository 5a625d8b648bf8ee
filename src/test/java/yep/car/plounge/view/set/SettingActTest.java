/*
 * Opens SettingAct against the first simulated pack, which setUp seeds with register values,
 * connects through the app's BleManager and selects before any activity starts. open() builds the
 * activity; tapRow() clicks a row of its advanced-settings fragment, type() fills and confirms the
 * edit dialog, and shown() reads a row's text back. The tests cover the first full read, single
 * and batch writes, a recreated activity, the function-switch page and input that must be ignored.
 */
package yep.car.plounge.view.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.carplounge.loungeboxbt5.R;
import com.clj.fastble.sim.SimulatedPack;
import com.ixreno.lib_base.bean.BleBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.ble.connect.BleManager;

/**
 * SettingAct as the About tab's balance row opens it (current pack chosen, then started), against
 * the first simulated pack of stubs/packs.properties.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActTest {
    SimulatedPack pack;
    SettingAct act;
    FmAdvancedSet base;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BleManager.init(app);
        BleManager.currentConnection = null;
        pack = com.clj.fastble.BleManager.getInstance().packs.get(0);
        pack.registers.put(0x18, 0x0C6D);
        pack.registers.put(0x3D, 0x0205);
        pack.registers.put(0x38, 0x0123);
        pack.registers.put(0x2D, 0xB5);
        pack.registers.put(0x2E, 0x05);
        BleManager.connectBle(new BleBean(pack.name, pack.mac, -60));
        // Idles longer than the 300 ms the FastBle stub takes to complete a connect.
        idle(400);
        BleManager.selectByIndex(0);
    }

    void open() {
        act = Robolectric.buildActivity(SettingAct.class).setup().get();
        base = act.advancedFragment;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void tapRow(int position) {
        RecyclerView recycler = base.recyclerView;
        recycler.scrollToPosition(position);
        // Robolectric lays nothing out on its own; without this the scrolled-to holder may not
        // exist, and findViewHolderForAdapterPosition gives null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    void type(String text) {
        // The dialog's custom view must be the EditText; the 600 ms idle after confirming lets the
        // write and read-back finish.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(600);
    }

    String shown(int row) {
        return base.adapter.getData().get(row).getResultAndValue();
    }

    @Test
    public void openingReadsEveryRowAndClosesTheProgress() {
        open();
        assertTrue(base.progressDialog.isShowing());
        idle(4000);
        assertTrue(pack.factoryMode);
        assertEquals(54, base.beans.size());
        for (int i = 0; i < 54; i++) assertFalse(base.beans.get(i).getData() == null);
        assertEquals("3.700V", shown(0));
        assertEquals("45.0℃", shown(12));
        assertEquals("2S", shown(2));
        assertEquals("5S", shown(5));
        assertFalse(base.progressDialog.isShowing());
    }

    @Test
    public void singleEditWritesAndReadsBack() {
        open();
        idle(4000);
        tapRow(0);
        type("3.65");
        // 3.65 V is written to register 0x24 as 3650 = 0x0E42.
        assertEquals(0x0E42, (int) pack.registers.get(0x24));
        assertEquals("3.650V", shown(0));

        tapRow(5);
        type("9");
        // Register 0x3D was seeded 0x0205; typing 9 in row 5 changes only its low byte.
        assertEquals(0x0209, (int) pack.registers.get(0x3D));
        assertEquals("9S", shown(5));

        tapRow(32);
        // Choice 3 turns 0x0123 into 0x0133, and row 31 must still show 50A after the read-back.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        idle(600);
        assertEquals(0x0133, (int) pack.registers.get(0x38));
        assertEquals("80mS", shown(32));
        assertEquals("50A", shown(31));
    }

    @Test
    public void batchHoldsEditsUntilSend() {
        open();
        idle(4000);
        act.findViewById(R.id.id_set_batch).performClick();
        tapRow(12);
        type("50");
        // In batch mode the value only waits in the bean; register 0x18 keeps its seeded 0x0C6D
        // until send.
        assertEquals("50", base.beans.get(12).getParament());
        assertEquals(0x0C6D, (int) pack.registers.get(0x18));
        act.findViewById(R.id.id_set_send).performClick();
        idle(600);
        // Going from 45.0℃ to 50.0℃ is 0x0C9F − 0x0C6D = 50 register steps.
        assertEquals(0x0C9F, (int) pack.registers.get(0x18));
        assertEquals("50.0℃", shown(12));

        tapRow(0);
        type("3.5");
        // Back in single mode, the pending 3.5 edit is dropped, so the send leaves 0x24 at 0x0E74,
        // the 3.700V of the first read.
        act.findViewById(R.id.id_set_single).performClick();
        assertTrue(base.pendingWrites.isEmpty());
        assertNull(base.beans.get(0).getParament());
        act.findViewById(R.id.id_set_send).performClick();
        idle(600);
        assertEquals(0x0E74, (int) pack.registers.get(0x24));
    }

    @Test
    public void aRecreatedScreenHoldsAndSendsWithItsShownPages() {
        ActivityController<SettingAct> controller = Robolectric.buildActivity(SettingAct.class).setup();
        idle(4000);
        act = controller.recreate().get();
        // Looks up the recreated activity's page 0 by the tag FragmentPagerAdapter gives it.
        base = (FmAdvancedSet) act.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.id_set_pager + ":0");
        idle(4000);
        act.findViewById(R.id.id_set_batch).performClick();
        tapRow(12);
        type("50");
        assertEquals(0x0C6D, (int) pack.registers.get(0x18));
        act.findViewById(R.id.id_set_send).performClick();
        idle(600);
        assertEquals(0x0C9F, (int) pack.registers.get(0x18));
    }

    @Test
    public void functionSwitchesReadAndWrite() {
        open();
        idle(4000);
        FmSettingRight right = act.rightFragment;
        assertEquals(11, right.beans.size());
        assertEquals("0", right.beans.get(0).getValue());
        assertEquals("1", right.beans.get(1).getValue());
        assertEquals("1", right.beans.get(3).getValue());
        assertEquals("0", right.beans.get(4).getValue());
        assertEquals("Temp_8", right.beans.get(10).getKey());

        // Item 0 is toggled through the listener with a null view; before batch mode is on it is
        // written at once, setting bit 1 of 0x2D: 0xB5 → 0xB7.
        right.adapter.getOnItemChildClickListener().onItemChildClick(right.adapter, null, 0);
        idle(600);
        assertEquals(0xB7, (int) pack.registers.get(0x2D));
        assertEquals("1", right.beans.get(0).getValue());

        act.findViewById(R.id.id_set_batch).performClick();
        // In batch mode item 4 waits: 0x2E stays 0x05 until send sets its bit 1, giving 0x07.
        right.adapter.getOnItemChildClickListener().onItemChildClick(right.adapter, null, 4);
        idle(600);
        assertEquals(0x05, (int) pack.registers.get(0x2E));
        act.findViewById(R.id.id_set_send).performClick();
        idle(600);
        assertEquals(0x07, (int) pack.registers.get(0x2E));
        assertEquals("1", right.beans.get(4).getValue());
    }

    @Test
    public void unreadRowsAndNonNumbersAreIgnored() {
        open();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Before the first read completes, a tapped row opens no dialog.
        tapRow(0);
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        idle(4000);
        tapRow(0);
        // A lone minus sign or point is not a number, so registers 0x24 and 0x3D keep their
        // values.
        type("-");
        tapRow(2);
        type(".");
        assertEquals(0x0E74, (int) pack.registers.get(0x24));
        assertEquals(0x0205, (int) pack.registers.get(0x3D));
        assertEquals("3.700V", shown(0));
    }
}
