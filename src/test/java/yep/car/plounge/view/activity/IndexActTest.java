/*
 * Tests the main screen from the app's start and holds the helpers the other screen tests use.
 * start launches the app as a user does, and idle advances the clock one frame at a time. texts
 * and click read and tap views by their text; page, tab, list and open move between pages and
 * screens; password fills the password dialog. The tests cover tabs that need a connected pack,
 * exiting with two backs, the Bluetooth list's scan, filter, connect and pull-to-refresh, service
 * binding, the unlock, and that each other screen opens. tearDown resets the static BleManager and
 * IndexAct flags so each test starts from the same state.
 */
package yep.car.plounge.view.activity;

import static app.ble.connect.BleManagerTest.MAC1;
import static app.ble.connect.BleManagerTest.MAC2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.carplounge.loungeboxbt5.R;
import com.ixreno.lib_base.bean.BleBean;
import com.lib.ble.BleService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ble.connect.BleManager;
import app.ble.connect.BleManagerTest;
import app.device.superpower.AppConfig;
import yep.car.plounge.view.fragment.FmAbout;
import yep.car.plounge.view.fragment.FmBleList;
import yep.car.plounge.view.set.SettingAct;

/** The main screen from the app's start: tabs, back, the Bluetooth list, the unlock, the other screens. */
@RunWith(RobolectricTestRunner.class)
public class IndexActTest {

    /** Starts the app as a user does (MainActivity, IndexAct after 1 s), the service bindable. */
    public static IndexAct start(boolean granted) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the choreographer paused, frames only run as idle() moves the clock.
        ShadowChoreographer.setPaused(true);
        // Grants every permission the manifest requests, so the Bluetooth list can scan without
        // the permission prompt.
        if (granted) shadowOf(app).grantPermissions(permissions());
        // Binding BleService returns the binder of a real service built by Robolectric, so the
        // list page's bind succeeds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class), Robolectric.setupService(BleService.class).onBind(null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The splash opens IndexAct after 1 s, which MainActivityTest checks.
        idle(1000);
        IndexAct index = Robolectric.buildActivity(IndexAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle(50);
        return index;
    }

    public static IndexAct start() throws Exception {
        return start(true);
    }

    static String[] permissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS fills requestedPermissions from the manifest.
        return app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
    }

    /**
     * Lets the clock run with a frame every 16 ms, as on a device. (With the choreographer not
     * paused, the empty view's endless spin would run the clock on by itself.)
     */
    public static void idle(long ms) {
        // Steps in 16 ms frames, with a shorter last step: idle(50) runs 16, 16, 16 and 2 ms
        // through BleManagerTest.idle.
        for (long t = 0; t < ms; t += 16) BleManagerTest.idle(Math.min(16, ms - t));
    }

    /** The texts shown on screen, in order; a list row's texts make one line. */
    public static List<String> texts(View v, List<String> out) {
        // Views that are hidden or have no visible area on screen add nothing, so the screen size
        // decides which rows count.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return out;
        if (v instanceof ViewGroup) {
            // A direct child of a RecyclerView is a row: its texts are gathered apart and joined
            // with two spaces, e.g. "LB-12V100AH-01  A4:C1:38:6E:10:01  0.14m". A row with no text
            // still adds an empty line.
            List<String> row = v.getParent() instanceof RecyclerView ? new ArrayList<>() : out;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), row);
            if (row != out) out.add(String.join("  ", row));
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** Taps the view showing this text. */
    static boolean click(View v, String text) {
        // Exact match on the whole text, depth first, first match wins; "|| true" reports the view
        // as found even when performClick returns false.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick() || true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    public static FmBleList list(IndexAct index) {
        return page(index, 0);
    }

    /** The page the main screen's pager shows at this tab. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(IndexAct index, int tab) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; this
        // returns null for a page the pager has not created, and the cast takes the caller's type
        // unchecked.
        return (T) index.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.id_index_pager + ":" + tab);
    }

    /** Types into the password dialog and confirms. */
    static void password(String pwd) {
        // Relies on the latest AlertDialog's custom view being an EditText; idle(50) lets the
        // confirm handling run.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(pwd);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
    }

    public static void tab(IndexAct index, int i) {
        index.mTabBottom.getChildAt(i).performClick();
        for (int k = 0; k < 40; k++) {
            // 40 frames of 16 ms give the slide 640 ms to settle.
            index.mPager.computeScroll(); // as each frame's draw pass does: the page slides in
            idle(16);
        }
        // The bottom bar's selection must agree with the pager, so a tab the pager refuses must
        // also leave the selection unchanged.
        assertEquals(index.mPager.getCurrentItem(), index.mTabBottom.selected);
    }

    static void back(IndexAct index) {
        // Only the key-down event is sent; each call counts as one back press.
        index.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    static String row(FmBleList fm, int i, int id) {
        // getChildAt counts the rows now laid out, not adapter positions.
        return ((TextView) fm.mRecycler.getChildAt(i).findViewById(id)).getText().toString();
    }

    public static void tap(FmBleList fm, int i, long ms) {
        fm.mRecycler.getChildAt(i).performClick();
        idle(ms);
    }

    @After
    public void tearDown() {
        BleManager.clearAllConnections();
        idle(100);
        // searching and exitPending are static, so a test that leaves them set would change the
        // next test.
        BleManager.searching = false;
        IndexAct.exitPending = false;
    }

    @Test
    public void tabsWaitForAPackAndBackReturnsToTheFirst() throws Exception {
        IndexAct index = start(true);
        // With no pack connected, the pager stays on page 0.
        tab(index, 2);
        assertEquals(0, index.mPager.getCurrentItem());

        // Three seconds lets the scan list the packs; tapping row 0 connects the first.
        idle(3000);
        tap(list(index), 0, 400);
        tab(index, 2);
        assertEquals(2, index.mPager.getCurrentItem());
        // Back from another tab returns to the first tab instead of exiting.
        back(index);
        assertEquals(0, index.mTabBottom.selected);
        tab(index, 3);
        // Dropping the last pack sends the pager back to page 0 and refuses tab 1 again.
        BleManager.clearAllConnections();
        idle(100);
        assertEquals(0, index.mPager.getCurrentItem());
        tab(index, 1);
        assertEquals(0, index.mPager.getCurrentItem());

        // The first back at the first tab only shows the exit toast; the second finishes the
        // screen.
        back(index);
        assertEquals(index.getString(R.string.str_finish_app), ShadowToast.getTextOfLatestToast());
        assertFalse(index.isFinishing());
        back(index);
        assertTrue(index.isFinishing());
    }

    @Test
    public void bluetoothTabListsFiltersConnectsAndRefreshes() throws Exception {
        IndexAct index = start(false);
        FmBleList fm = list(index);
        idle(500);
        // Without permission, the service stays unbound until the permission result arrives.
        assertNull(fm.bleService);
        ShadowActivity.PermissionsRequest asked = shadowOf(index).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        index.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertEquals(View.VISIBLE, fm.mEmpty.getVisibility());
        idle(2500);
        assertEquals(View.GONE, fm.mEmpty.getVisibility());
        fm.bleService.startScan(); // a second scan lists no pack twice
        idle(1500);
        assertEquals(2, fm.mRecycler.getChildCount());
        assertEquals("[LB-12V100AH-01  A4:C1:38:6E:10:01  0.14m, LB-24V200AH-02  A4:C1:38:6E:10:02  0.63m]",
                texts(fm.mRecycler, new ArrayList<>()).toString());
        ImageView rssi = fm.mRecycler.getChildAt(0).findViewById(R.id.id_ble_item_rssi);
        assertEquals(R.mipmap.img_rss_4, shadowOf(rssi.getDrawable()).getCreatedFromResId());

        // Lowercase "24v" matches "LB-24V200AH-02", so the filter ignores case.
        fm.mSearch.setText("24v");
        idle(50);
        assertEquals(1, fm.mRecycler.getChildCount());
        assertEquals(MAC2, row(fm, 0, R.id.id_ble_item_mac));
        fm.mSearch.setText("");
        idle(50);

        // Tapping pack 2 shows the loading dialog until it connects within 400 ms, and the
        // connected pack moves to row 0.
        fm.mRecycler.getChildAt(1).performClick();
        assertTrue(index.loadingDialog.isShowing());
        idle(400);
        assertFalse(index.loadingDialog.isShowing());
        assertTrue(BleManager.isMacConnected(MAC2));
        assertEquals(MAC2, row(fm, 0, R.id.id_ble_item_mac));

        // Pull-to-refresh disconnects the pack and empties the list; the next scan, 1.5 s later,
        // lists MAC1 first.
        pull(fm);
        assertFalse(BleManager.isMacConnected(MAC2));
        assertEquals(0, fm.devices.size());
        idle(1500);
        assertEquals(MAC1, row(fm, 0, R.id.id_ble_item_mac));

        tap(fm, 0, 400);
        assertTrue(BleManager.isMacConnected(MAC1));
        // Tapping a connected row disconnects it.
        tap(fm, 0, 100);
        assertFalse(BleManager.isMacConnected(MAC1));
    }

    @Test
    public void bluetoothTabBindsTheServiceOnceAndLetsGoWhenClosed() throws Exception {
        IndexAct index = start(false);
        FmBleList fm = list(index);
        // Without permission, a pull still binds the service; the second pull then checks that
        // binding is not repeated.
        pull(fm); // without permission a pull binds the service
        fm.mRefresh.stopRefresh(); // as the first device found does
        pull(fm);
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
        // Removing the fragment unbinds its service connection.
        index.getSupportFragmentManager().beginTransaction().remove(fm).commitNow();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        // The empty view's delayed check ends with the fragment.
        fm.devices.add(new BleBean("LB-12V100AH-01", MAC1, -60));
        // The device is added after the fragment ends, and the empty view stays visible because
        // its delayed check no longer runs.
        idle(2600);
        assertEquals(View.VISIBLE, fm.rootView.findViewById(R.id.id_ble_list_empty).getVisibility());
    }

    static void pull(FmBleList fm) {
        long t = SystemClock.uptimeMillis();
        // A drag from y 10 down to 500 at x 100, events 1 ms apart, far enough to pull the
        // refresh.
        int[] ys = {10, 60, 500, 500};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            fm.mRefresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i], 100, ys[i], 0));
        }
        idle(50);
    }

    @Test
    public void titleLongPressUnlocksWithThePassword() throws Exception {
        AppConfig.lockEnabled = true;
        IndexAct index = start(true);
        FmBleList fm = list(index);
        idle(3000);
        tap(fm, 0, 400);
        // A long press on the title opens the password dialog; "111111" gives the error toast and
        // keeps the lock.
        fm.mTitle.getTeTitle().performLongClick();
        password("111111");
        assertEquals(index.getString(R.string.str_pwd_err), ShadowToast.getTextOfLatestToast());
        assertTrue(AppConfig.lockEnabled);

        fm.mTitle.getTeTitle().performLongClick();
        // "123456" unlocks, disconnects MAC1 and empties the list; the rescan after 1.5 s finds
        // both packs again.
        password("123456");
        assertFalse(AppConfig.lockEnabled);
        assertFalse(BleManager.isMacConnected(MAC1));
        assertEquals(0, fm.devices.size());
        idle(1500);
        assertEquals(2, fm.devices.size());
    }

    @Test
    public void everyOtherScreenOpensFromItsPlace() throws Exception {
        IndexAct index = start(true);
        idle(3000);
        tap(list(index), 0, 1000);
        // The first text each of tabs 1 to 3 shows.
        String[] first = {"Control panel", "Cell voltage", "Language"};
        for (int i = 1; i < 4; i++) {
            tab(index, i);
            View page = page(index, i).getView();
            assertEquals(first[i - 1], texts(page, new ArrayList<>()).get(0));
        }
        FmAbout about = page(index, 3);
        about.mItemCellVoltage.performClick();
        password("999999");
        assertEquals("Cell voltage", first(open(index, CellVoltageAct.class)));
        about.mItemProtectHistory.performClick();
        assertEquals("Protection history", first(open(index, ProtectHistoryAct.class)));
        about.mItemHistory.performClick();
        assertEquals("History", first(open(index, HistoryAct.class)));
        about.mItemBalance.performClick();
        password("999999");
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "LB-12V100AH-01"));
        assertEquals("Single", first(open(index, SettingAct.class)));
    }

    static Activity open(Activity from, Class<? extends Activity> cls) {
        // The first idle lets the click's start run; the last lets the new screen's own posted
        // work run before it is read.
        idle(50);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        Activity act = Robolectric.buildActivity(cls, intent).setup().get();
        idle(500);
        return act;
    }

    static String first(Activity act) {
        return texts(act.getWindow().getDecorView(), new ArrayList<>()).get(0);
    }
}
