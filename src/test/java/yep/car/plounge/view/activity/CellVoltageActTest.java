/*
 * Tests the cell-voltage screen, opened from the About tab with the password, while both packs are
 * connected through FmDetailTest.connect. The tall h1400dp screen keeps every row on screen for
 * texts(). The test checks what the list shows, that choosing a pack in the title's dialog makes
 * it current and clears the dialog, and that dropping all packs finishes the screen.
 */
package yep.car.plounge.view.activity;

import static app.ble.connect.BleManagerTest.pack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static yep.car.plounge.view.activity.IndexActTest.click;
import static yep.car.plounge.view.activity.IndexActTest.idle;
import static yep.car.plounge.view.activity.IndexActTest.open;
import static yep.car.plounge.view.activity.IndexActTest.password;
import static yep.car.plounge.view.fragment.FmDetailTest.connect;
import static yep.car.plounge.view.fragment.FmDetailTest.shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.ble.connect.BleManager;
import yep.car.plounge.view.fragment.FmAbout;

/** The cell-voltage screen, opened from the About tab with the password, two packs connected. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class CellVoltageActTest {

    @Test
    public void listsThePacksUnderTheHighestAndLowestPackAndClosesWhenTheyDrop() throws Exception {
        IndexAct index = IndexActTest.start();
        connect(0);
        connect(1);
        IndexActTest.tab(index, 3);
        IndexActTest.<FmAbout>page(index, 3).mItemCellVoltage.performClick();
        password("999999");
        CellVoltageAct act = (CellVoltageAct) open(index, CellVoltageAct.class);
        // The lowest cell of both packs (pack 0's cell 3, 3.299 V) is marked Min and the highest
        // (pack 1's cell 8, 3.323 V) Max. Each pack's difference is its own highest minus lowest
        // cell: 3.310 − 3.299 = 0.011 and 3.323 − 3.317 = 0.006. The 19.89V equals the parallel
        // voltage the control panel shows for these two packs.
        assertEquals("[LB-24...AH-02 26.56V  LB-12...AH-01 13.22V  13.34V  19.89V, "
                + "LB-12V100AH-01  (Voltage difference 0.011V)  Cell 1  3.301 V  Cell 2  3.305 V  Cell 3  Min  3.299 V  Cell 4  3.310 V, "
                + "LB-24V200AH-02  (Voltage difference 0.006V)  Cell 1  3.320 V  Cell 2  3.318 V  Cell 3  3.322 V  Cell 4  3.321 V"
                + "  Cell 5  3.319 V  Cell 6  3.320 V  Cell 7  3.317 V  Cell 8  Max  3.323 V]", shown(act.mRecycler));

        act.mTitle.getTeTitle().performClick();
        idle(50);
        // Chooser rows show the name and the MAC on two lines, so the matched text holds a
        // newline.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pack(1).name + "\n" + pack(1).mac);
        idle(50);
        assertNull(act.dialog);
        assertEquals(pack(1).mac, BleManager.getCurrentConnection().getMac());

        // Losing every pack finishes the screen.
        BleManager.clearAllConnections();
        idle(100);
        assertTrue(act.isFinishing());
    }
}
