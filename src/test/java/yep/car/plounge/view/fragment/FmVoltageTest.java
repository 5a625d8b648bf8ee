/*
 * Runs the cell voltage tab inside a started IndexAct with simulated packs 0 and 1 connected. It
 * reads the tab's summary and per-pack rows as text and checks each row's cell grid and balancing
 * animation. Then it flips pack 0's charge switch and tries pack 1's discharge switch while that
 * pack reports a protection. All waiting is done by idling the main looper, and refreshed() waits
 * on lastRefreshTime instead of a fixed delay.
 */
package yep.car.plounge.view.fragment;

import static app.ble.connect.BleManagerTest.pack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yep.car.plounge.view.activity.IndexActTest.idle;
import static yep.car.plounge.view.fragment.FmDetailTest.connect;
import static yep.car.plounge.view.fragment.FmDetailTest.shown;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.carplounge.loungeboxbt5.R;
import com.ixreno.lib_base.bean.ProtectListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ble.connect.BleManager;
import yep.car.plounge.view.activity.IndexAct;
import yep.car.plounge.view.activity.IndexActTest;

/** The cell voltage tab of the started app, two simulated packs connected; its clock is the looper's. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp", instrumentedPackages = "yep.car.plounge.view")
public class FmVoltageTest {

    @After
    public void tearDown() {
        // Drops every connection, then idles 100 ms so work posted meanwhile runs before the next
        // test.
        BleManager.clearAllConnections();
        idle(100);
    }

    /**
     * Gives the resource id the drawable was created from, read through Robolectric's shadow, so
     * it can be compared with mipmap ids.
     */
    static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Idles until the tab's next refresh has been drawn. */
    static void refreshed(FmVoltage fm) {
        // Polls every 20 ms until lastRefreshTime changes or 2000 ms pass, then idles 50 ms for
        // the draw; a missed refresh does not fail here, only the asserts after it do.
        for (long last = fm.lastRefreshTime, t = 0; t < 2000 && last == fm.lastRefreshTime; t += 20) idle(20);
        idle(50);
    }

    @Test
    public void cellsOfEachPackAndTheMosSwitchReachingThePack() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        IndexAct index = IndexActTest.start();
        FmVoltage fm = IndexActTest.page(index, 2);
        connect(0);
        connect(1);
        IndexActTest.tab(index, 2);
        idle(1000);
        refreshed(fm);
        // Highest and lowest pack total, their spread, the combined (parallel) total.
        assertEquals("[26.56 V, 13.215 V, 13.345 V, 19.888 V]", shown(fm.mCellTop));
        View row = fm.mRecycler.getChildAt(0), row2 = fm.mRecycler.getChildAt(1);
        // A row's difference is its max minus min cell: 3.310 − 3.299 = 0.011 V here, and 3.323 −
        // 3.317 = 0.006 V for pack 2; the spread above is likewise 26.56 − 13.215 = 13.345 V.
        assertEquals("[LB-12V100AH-01  (Voltage difference 0.011V)  Cell 1  3.301 V  Cell 2  3.305 V  Cell 3  Min  3.299 V  Cell 4  3.310 V]", shown(row));
        assertEquals("[LB-24V200AH-02  (Voltage difference 0.006V)  Cell 1  3.320 V  Cell 2  3.318 V  Cell 3  3.322 V  Cell 4  3.321 V"
                + "  Cell 5  3.319 V  Cell 6  3.320 V  Cell 7  3.317 V  Cell 8  Max  3.323 V]", shown(row2));
        RecyclerView grid = row2.findViewById(R.id.id_cell_recycler);
        // Each row's grid holds its own pack's cells.
        assertEquals(4, ((RecyclerView) row.findViewById(R.id.id_cell_recycler)).getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertNotNull(grid.getChildAt(2).getAnimation()); // pack 2 balances its cell 3
        assertNull(grid.getChildAt(1).getAnimation());

        assertEquals(R.mipmap.img_ble_on, icon(row, R.id.id_cell_charge));
        row.findViewById(R.id.id_cell_charge).performClick();
        List<Long> refreshes = new ArrayList<>();
        // Samples lastRefreshTime every 100 ms for 4 s; there must be more than two distinct
        // values, each over 1500 ms after the one before, so the tap does not bring refreshes
        // closer together.
        for (int t = 0; t < 40; t++, idle(100)) {
            if (!refreshes.contains(fm.lastRefreshTime)) refreshes.add(fm.lastRefreshTime);
        }
        assertTrue(refreshes.size() > 2);
        for (int k = 1; k < refreshes.size(); k++) assertTrue(refreshes.get(k) - refreshes.get(k - 1) > 1500);
        assertFalse(pack(0).chargeOn);
        assertTrue(pack(0).dischargeOn);
        assertEquals(R.mipmap.img_ble_off, icon(row, R.id.id_cell_charge));
        assertEquals(R.mipmap.img_ble_on, icon(row, R.id.id_cell_discharge));

        pack(1).protection = 2;
        refreshed(fm);
        // With protection 2 set on pack 1, the discharge tap toasts ProtectListBean.name[1], and
        // dischargeOn is still true 300 ms later.
        row2.findViewById(R.id.id_cell_discharge).performClick();
        assertEquals(fm.getString(ProtectListBean.name[1]), ShadowToast.getTextOfLatestToast());
        idle(300);
        assertTrue(pack(1).dischargeOn);
    }
}
