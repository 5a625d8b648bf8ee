/*
 * Tests the About tab of the started app while both simulated packs are connected. setUp starts
 * the app with permissions granted, connects packs 0 and 1 through BleManager, switches to tab 3
 * and keeps its FmAbout page. Each test clicks one of the page's rows and then follows the dialog
 * or started activity that results. The IndexActTest helpers open, click, password and texts build
 * the next activity from the recorded intent and read what it shows. tearDown drops every
 * connection so the next test starts with no pack.
 */
package yep.car.plounge.view.activity;

import static app.ble.connect.BleManagerTest.MAC1;
import static app.ble.connect.BleManagerTest.MAC2;
import static app.ble.connect.BleManagerTest.pack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yep.car.plounge.view.activity.IndexActTest.click;
import static yep.car.plounge.view.activity.IndexActTest.idle;
import static yep.car.plounge.view.activity.IndexActTest.open;
import static yep.car.plounge.view.activity.IndexActTest.password;
import static yep.car.plounge.view.activity.IndexActTest.texts;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.carplounge.loungeboxbt5.R;
import com.ixreno.lib_base.bean.BatteryBaoHuBean;
import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BleBean;
import com.lib.ble.BleService;
import com.zhupi.web.WebAct;
import com.zhupi.web.WebExtra;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.base.common.language.Language;
import app.base.core.common.AppConstants;
import app.base.core.common.LocaleUtils;
import app.base.core.util.SpHelper;
import app.ble.connect.BleConnection;
import app.ble.connect.BleManager;
import yep.car.plounge.MyApp;
import yep.car.plounge.view.fragment.FmAbout;
import yep.car.plounge.view.set.SettingAct;

/** The About tab of the started app, with the two simulated packs connected, and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class AboutTabTest {
    /**
     * The started main screen, rebuilt by setUp for every test; next() and open() read the intents
     * it starts.
     */
    IndexAct index;
    FmAbout about;

    @Before
    public void setUp() throws Exception {
        index = IndexActTest.start(true);
        // Connects through BleManager instead of tapping list rows, so both packs are connected
        // without waiting for a scan; idle(1500) lets the simulated connections complete before
        // the tab switch.
        for (int i = 0; i < 2; i++) BleManager.connectBle(new BleBean(pack(i).name, pack(i).mac, pack(i).rssi));
        idle(1500);
        // Tab index 3 is the About page whose rows every test here clicks.
        IndexActTest.tab(index, 3);
        about = IndexActTest.page(index, 3);
    }

    @After
    public void tearDown() {
        // Connections are held by BleManager's static state, so without this the packs would still
        // be connected in the next test; idle(100) lets the disconnect handling run.
        BleManager.clearAllConnections();
        idle(100);
    }

    /**
     * Idles 50 ms so posted click handlers run, then pops the next intent the main screen started;
     * Robolectric returns null when nothing was started, which the wrong-password test asserts.
     */
    Intent next() {
        idle(50);
        return shadowOf(index).getNextStartedActivity();
    }

    @Test
    public void languageIsSavedAndTheAppRestartsInIt() {
        about.mItemLanguage.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The picker offers 13 languages, the same 13 the loop below checks; item 3 is the one the
        // next assertion shows saved as "de".
        assertEquals(13, dialog.getListView().getCount());
        shadowOf(dialog).clickOnItem(3);
        assertEquals("de", SpHelper.getString(AppConstants.KEY_LANGUAGE, ""));
        // Choosing a language stops BleService, then restarts MainActivity with CLEAR_TASK and
        // NEW_TASK and finishes the main screen.
        assertEquals(BleService.class.getName(), shadowOf(index).getNextStoppedService().getComponent().getClassName());
        Intent restart = next();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        assertTrue(index.isFinishing());
        // Building the splash from the restart intent shows the saved language already applied to
        // its resources.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("de", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        idle(1000);
        IndexAct german = Robolectric.buildActivity(IndexAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle(50);
        assertEquals("[Bluetooth, Bedienfeld, Zellspannung, Über]", texts(german.mTabBottom, new ArrayList<>()).toString());
        // Tabs other than Bluetooth need a connected pack before the pager moves to them, so one
        // pack is connected again on the new screen.
        BleManager.connectBle(new BleBean(pack(0).name, pack(0).mac, pack(0).rssi));
        idle(400);
        IndexActTest.tab(german, 3);
        assertEquals("Sprache", texts(IndexActTest.page(german, 3).getView(), new ArrayList<>()).get(0));

        // Re-running the application's onCreate reads the saved language back, so a newly built
        // splash returns German strings.
        MyApp.getInstance().onCreate();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Über", main.getString(R.string.str_about));
        // Each language offered reaches its own resource folder.
        Set<String> names = new HashSet<>();
        // Each language wraps the context in its own locale and reads the same string; 13 distinct
        // results mean no two languages resolve to the same resource folder.
        for (Language l : Language.all(Language.english(), Language.simplifiedChinese(), Language.traditionalChinese(), Language.german(), Language.french(), Language.spanish(),
                Language.italian(), Language.portuguese(), Language.russian(), Language.japanese(), Language.korean(), Language.arabic(), Language.thai())) {
            names.add(LocaleUtils.wrapContext(main, l.code).getString(R.string.str_history));
        }
        assertEquals(13, names.size());
    }

    /**
     * The tall h2000dp screen keeps every row on screen, because texts() leaves out views that
     * have no visible area.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void protectionHistoryNamesEachPacksCountersAndClosesWhenPacksDrop() {
        about.mItemProtectHistory.performClick();
        ProtectHistoryAct act = (ProtectHistoryAct) open(index, ProtectHistoryAct.class);
        // Only the pack chosen in the title is listed.
        assertEquals(Arrays.asList(counters(act, 0, "0,1,0,0,2,0,0,0,0,0,0")), texts(act.mRecycler, new ArrayList<>()));
        // Tapping the pack name in the title opens a chooser dialog that lists both connected
        // packs.
        click(act.mTitle, pack(0).name);
        idle(50);
        View list = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("[" + pack(0).name + ", " + pack(1).name + "]", texts(list, new ArrayList<>()).toString());
        click(list, pack(1).name);
        idle(50);
        // After the choice, the title shows the heading and pack 1's name, and the list shows only
        // pack 1's counters.
        assertEquals("[Protection history, " + pack(1).name + "]", texts(act.mTitle, new ArrayList<>()).toString());
        assertEquals(Arrays.asList(counters(act, 1, "0,0,0,0,0,0,0,0,0,0,0")), texts(act.mRecycler, new ArrayList<>()));

        // Dropping every pack finishes the open history screen.
        BleManager.clearAllConnections();
        idle(100);
        assertTrue(act.isFinishing());
        // Opened with no pack connected, it lists nothing.
        about.mItemProtectHistory.performClick();
        assertEquals(0, ((ProtectHistoryAct) open(index, ProtectHistoryAct.class)).packs.size());
    }

    /** A pack's row: its name, then each counter's name and count. */
    static String counters(ProtectHistoryAct act, int p, String counts) {
        // Builds the row the same way texts() joins a list row: the pack name, then for each of
        // the 11 counters two spaces, its string, two spaces and its count. counts must hold 11
        // comma-separated values; for "0,1,0,…" the second counter's count is "1".
        StringBuilder want = new StringBuilder(pack(p).name);
        for (int k = 0; k < 11; k++) {
            want.append("  ").append(act.getString(BatteryBaoHuBean.nameIds[k])).append("  ").append(counts.split(",")[k]);
        }
        return want.toString();
    }

    @Test
    public void historyChartsTheChosenPacksStoredReadingsAfterARestart() {
        // The packs' next readings are due (as 30 s later), so each stores a second one.
        for (BleConnection c : BleManager.getConnectionList()) c.lastRefreshTime = 0;
        // Both packs are due for a reading, so during this wait each stores a second one.
        idle(500);
        BatteryDetailBean zero = new BatteryDetailBean();
        zero.setMac(MAC1);
        zero.setMinVoltage("0");
        MyApp.getInstance().getBean(BatteryDetailBean.class).onValue(zero); // skipped below
        // After the reload, the chart for MAC1 holds exactly two readings; this shows the zero
        // reading fed above is not among them.
        MyApp.getInstance().onCreate(); // the app restarts: its store is read back from the files

        about.mItemHistory.performClick();
        HistoryAct act = (HistoryAct) open(index, HistoryAct.class);
        // Pack 0 is charted first with its two stored readings, in increasing id order, each at
        // the 55 Ah capacity the pack reports.
        assertEquals(2, act.batteryList.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(MAC1, act.batteryList.get(i).getMac());
            assertTrue(i == 0 || act.batteryList.get(i - 1).id < act.batteryList.get(i).id);
            assertEquals(55f, act.capacityData[i]);
            assertEquals(act.batteryList.get(i).getInstDate().substring(8, 16), act.labels[i]);
        }
        // Choosing pack 1 in the title's chooser recharts with pack 1's readings; its capacity,
        // 160 Ah, is also what the control panel shows for it.
        click(act.mTitle, pack(0).name);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pack(1).name);
        assertEquals(2, act.labels.length);
        assertEquals(MAC2, act.batteryList.get(1).getMac());
        assertEquals(160f, act.capacityData[1]);

        // Opened with no pack connected, it charts nothing.
        BleManager.clearAllConnections();
        idle(100);
        about.mItemHistory.performClick();
        assertEquals(0, ((HistoryAct) open(index, HistoryAct.class)).batteryList.size());
    }

    @Test
    public void websiteMailboxAndPhoneRowsOpenTheirApps() {
        about.mItemWeb.performClick();
        Intent web = next();
        assertEquals(WebAct.class.getName(), web.getComponent().getClassName());
        // The extra is taken from whichever key the bundle iterates first, so this relies on the
        // WebExtra being the only extra or the first one iterated.
        WebExtra extra = (WebExtra) web.getExtras().get(web.getExtras().keySet().iterator().next());
        assertEquals(index.getString(R.string.web), extra.getUrl());
        about.mItemMailbox.performClick();
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:" + index.getString(R.string.mailbox)), mail.getData());
        // The phone row has no field on FmAbout, so it is found by its id in the page's view.
        about.getView().findViewById(R.id.id_about_phone).performClick();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:" + index.getString(R.string.phone)), dial.getData());
    }

    @Test
    public void passwordRowsOpenCellVoltageAndTheChosenPacksSettings() {
        about.mItemCellVoltage.performClick();
        // "999999" is the password these rows accept.
        password("999999");
        open(index, CellVoltageAct.class);
        about.mItemBalance.performClick();
        password("999999");
        // After the password, the balance row lists the connected packs; choosing pack 1 opens
        // SettingAct and makes pack 1 the current connection.
        View list = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("[" + pack(0).name + ", " + pack(1).name + "]", texts(list, new ArrayList<>()).toString());
        click(list, pack(1).name);
        open(index, SettingAct.class);
        assertEquals(MAC2, BleManager.getCurrentConnection().getMac());
    }

    @Test
    public void wrongPasswordOpensNothingAndAPackWithoutReadingsHasEmptyCharts() {
        about.mItemCellVoltage.performClick();
        password("123456");
        idle(600);
        about.mItemBalance.performClick();
        // Five digits are rejected as well, so nothing starts after either try.
        password("99999");
        assertNull(next());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // With every stored reading removed, the history screen's labels and voltage data come out
        // as empty arrays, not null.
        MyApp.getInstance().getBox(BatteryDetailBean.class).removeAll();
        about.mItemHistory.performClick();
        HistoryAct act = (HistoryAct) open(index, HistoryAct.class);
        assertEquals(0, act.labels.length);
        assertEquals(0, act.voltageData.length);
    }
}
