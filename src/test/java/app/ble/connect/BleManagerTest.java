/*
 * Drives the static BleManager on Robolectric's paused main looper. Each test makes calls,
 * advances the clock with idle so delayed work runs, and then checks what BleManager posted on
 * EventBus; onEvent records each post with its code. The packs come from the fastble singleton's
 * list, reached through pack(i), and their readings are fixed, so the expected texts are exact.
 * setUp resets BleManager's static fields because they carry over from one test to the next.
 */
package app.ble.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import com.clj.fastble.sim.SimulatedPack;
import com.ixreno.lib_base.bean.BaoCuoBean;
import com.ixreno.lib_base.bean.BatteryBaoHuBean;
import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryVoltageBean;
import com.ixreno.lib_base.bean.BleBean;
import com.ixreno.lib_base.bean.ProtectListBean;
import com.ixreno.lib_base.bean.WriteBean;
import com.lib.ble.bean.ConnectMoreDetailBean;
import com.lib.ble.bean.ConnectState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.core.event.EventMessage;

/**
 * BleManager as the app calls it, against the simulated packs of stubs/packs.properties.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.ble.connect")
public class BleManagerTest {
    public static final String MAC1 = "A4:C1:38:6E:10:01", MAC2 = "A4:C1:38:6E:10:02";
    /**
     * Every posted message in arrival order; posted and last filter it by code.
     */
    final List<EventMessage<?>> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage<?> message) {
        events.add(message);
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's clock (instrumented, driven by the looper) starts at the wall-clock time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        BleManager.init(app);
        BleManager.currentConnection = null;
        BleManager.searching = false;
        // Every test starts in series mode with no callbacks, no current connection and no scan
        // flag.
        BleManager.setConnectState(ConnectState.STATE_SERIES);
        BleManager.setCallbacks(null, null);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Set only in connectOpensNotifyAndQueuesStatusQueries; clearing it keeps later init calls
        // from loading that test's one-pack file.
        System.clearProperty("ble.packs");
    }

    public static void idle(long ms) {
        // Runs every task that falls due within ms of looper time, including tasks posted with a
        // delay during that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    List<Object> posted(int code) {
        List<Object> list = new ArrayList<>();
        for (EventMessage<?> m : events) {
            if (m.getCode() == code) list.add(m.getData());
        }
        return list;
    }

    Object last(int code) {
        List<Object> list = posted(code);
        // Throws when nothing was posted under the code, which fails the test.
        return list.get(list.size() - 1);
    }

    public static SimulatedPack pack(int i) {
        return com.clj.fastble.BleManager.getInstance().packs.get(i);
    }

    public static void connect(String name, String mac) {
        BleManager.connectBle(new BleBean(name, mac, -60));
        // 400 ms lets the connection finish before the caller goes on.
        idle(400);
    }

    @Test
    public void scanFindsPacksAndRestartsWhenCalledAgain() {
        BleManager.search(false);
        idle(500);
        List<Object> found = posted(37124);
        assertEquals(2, found.size());
        BleBean first = (BleBean) found.get(0);
        assertEquals("LB-12V100AH-01", first.name);
        assertEquals(MAC1, first.getMac());
        assertEquals(-58, first.getRssi());

        // A second search stops the running scan at once, and nothing is posted for the next 900
        // ms. By 1500 ms the scan is running again and has found both packs once more.
        BleManager.search(false);
        assertFalse(BleManager.searching);
        events.clear();
        idle(900);
        assertEquals(0, posted(37124).size());
        idle(600);
        assertTrue(BleManager.searching);
        assertEquals(2, posted(37124).size());
        // The scan ends on its own within the following 40 s.
        idle(40_000);
        assertFalse(BleManager.searching);
    }

    @Test
    public void connectOpensNotifyAndQueuesStatusQueries() throws Exception {
        connect("LB-12V100AH-01", MAC1);
        assertEquals(1, posted(37125).size());
        BleConnection connection = BleManager.getConnectionList().get(0);
        assertTrue(connection.connected);
        // No reading is posted at connect time; the first one arrives between 400 and 1000 ms
        // after the connect call.
        assertEquals(0, posted(37121).size());
        idle(600);
        assertFalse(posted(37121).isEmpty());

        BleManager.connectBle(new BleBean("x", "", -60));
        BleManager.connectBle(new BleBean("x", "00:00:00:00:00:09", -60));
        idle(400);
        // The empty MAC and the unknown MAC together post 37126 once.
        assertEquals(1, posted(37126).size());

        File file = File.createTempFile("packs", ".properties");
        file.deleteOnExit();
        Files.write(file.toPath(), "1.mac=00:11:22:33:44:55\n".getBytes());
        System.setProperty("ble.packs", file.getPath());
        // After init is pointed through ble.packs at a file that defines a pack by MAC alone,
        // connecting to that MAC leaves no connection.
        BleManager.init(RuntimeEnvironment.getApplication());
        connect("", "00:11:22:33:44:55");
        assertEquals(0, BleManager.getConnectionList().size());
        assertFalse(BleManager.isMacConnected("00:11:22:33:44:55"));
    }

    @Test
    public void readingsComeFromThePackStateAndTheListenerIsThrottled() {
        List<BatteryDetailBean> details = new ArrayList<>();
        List<BaoCuoBean> errors = new ArrayList<>();
        BleManager.setCallbacks(details::add, errors::add);
        // A protection bit set before connecting shows up as a flagged entry in the list posted
        // under 593970, and it also reaches the error callback.
        pack(0).protection = 0x0001;
        connect("LB-12V100AH-01", MAC1);
        idle(5000);

        BatteryDetailBean d = (BatteryDetailBean) last(37121);
        assertEquals("3.310", d.getMaxVoltage());
        assertEquals("3.299", d.getMinVoltage());
        assertEquals("13.215", d.getTotalVoltage3());
        assertEquals("13.22", d.getTotalVoltage());
        assertEquals("-2.50", d.getCurrent());
        assertEquals("55", d.getResidualCapacityPercentage());
        assertEquals("26.5", d.getTemperatureMax());
        assertEquals(MAC1, d.getMac());
        assertEquals(4, ((BatteryVoltageBean) last(37122)).getList().size());
        assertEquals("2", ((BatteryBaoHuBean) last(37123)).getList().get(4).getTimes());
        assertTrue(((ProtectListBean) last(593970)).getList().get(0).isErr());

        // The first five seconds give one call to each callback; the second call comes only within
        // the next 26 s.
        assertEquals(1, details.size());
        assertEquals(1, errors.size());
        idle(26_000);
        assertEquals(2, details.size());
        assertEquals(2, errors.size());
    }

    @Test
    public void writesGoOutOneAtATimeAndRepliesKeepTheirCodes() {
        connect("LB-12V100AH-01", MAC1);
        idle(1000);
        BleManager.addWriteBeans(new WriteBean("DD5A00025678FF3077", 100),
                new WriteBean("DD5A24020E10FFBC77", 101));
        // Both entry points feed one queue, and each reply is posted under its own WriteBean's
        // code.
        BleManager.addWriteList(Arrays.asList(new WriteBean("DDA52400FFDC77", 102)));
        idle(1000);
        assertEquals("DD000000000077", last(100));
        assertEquals("DD240000000077", last(101));
        assertEquals("DD2400020E10FFE077", last(102));
        // The write to register 0x24 changed the pack's stored register.
        assertEquals(0x0E10, (int) pack(0).registers.get(0x24));
    }

    @Test
    public void severalPacksAreCombinedByMode() {
        connect("LB-12V100AH-01", MAC1);
        connect("LB-24V200AH-02", MAC2);
        idle(5000);
        List<BleConnection> list = BleManager.getConnectionList();
        assertEquals(2, list.size());

        BleManager.selectByIndex(1);
        // An index past the end leaves the second pack selected.
        BleManager.selectByIndex(7);
        assertSame(list.get(1), BleManager.getCurrentConnection());
        BleManager.addWriteBeans(new WriteBean("DDA52400FFDC77", 7));
        idle(500);
        // The reply differs from the first pack's answer to the same query in
        // writesGoOutOneAtATimeAndRepliesKeepTheirCodes, so the write went to the selected pack.
        assertEquals("DD2400020E42FFAE77", last(7));

        // 13.22 V, -2.50 A, 55 of 100 Ah and 26.56 V, 1.20 A, 160 of 200 Ah.
        ConnectMoreDetailBean series = BleManager.getMoreDetail();
        assertEquals("39.78", series.getTotalVoltage());
        assertEquals("-0.65", series.getCurrent());
        assertEquals("150.00", series.getStandarCapacity());
        BleManager.setStateAndClear(ConnectState.STATE_PARALLEL);
        ConnectMoreDetailBean parallel = BleManager.getMoreDetail();
        assertEquals("19.89", parallel.getTotalVoltage());
        assertEquals("-1.30", parallel.getCurrent());
        assertEquals("300.00", parallel.getStandarCapacity());
        // The parallel SOC is 55 + 160 = 215 of 300 Ah, or 71.67 %, shown as 72.
        assertEquals("72", parallel.getResidualCapacityPercentage());

        List<BleConnection> one = new ArrayList<>(list.subList(0, 1)), two = new ArrayList<>(list.subList(1, 2));
        BleManager.setStates(ConnectState.STATE_PARALLEL_SERIES, one, two);
        // With one pack per group, parallel within each group and series across the groups gives
        // 13.22 + 26.56 = 39.78; the other grouped mode gives their mean, 19.89.
        assertEquals("39.78", BleManager.getMoreDetail().getTotalVoltage());
        BleManager.setStates(ConnectState.STATE_SERIES_PARALLEL, one, two);
        assertEquals("19.89", BleManager.getMoreDetail().getTotalVoltage());
        BleManager.setStateAndClear(ConnectState.STATE_SERIES_PARALLEL);
        // setStateAndClear empties the very lists passed to setStates, so with no group members
        // there is no reading.
        assertTrue(one.isEmpty() && two.isEmpty());
        assertNull(BleManager.getMoreDetail());

        BleManager.removeBle(list.get(1).getBleBean());
        // Removing the selected pack clears the selection at once, but the list shrinks only after
        // the looper runs.
        assertNull(BleManager.getCurrentConnection());
        idle(100);
        assertEquals(1, list.size());
        BleManager.clearAllConnections();
        idle(100);
        assertEquals(0, list.size());
        // clearAllConnections posts 37127 once.
        assertEquals(1, posted(37127).size());
    }

    @Test
    public void aStrayChunkIsIgnored() {
        connect("LB-12V100AH-01", MAC1);
        // A short chunk that starts no frame posts nothing and does not stop the next reply from
        // being read.
        pack(0).send(new byte[]{0x12, 0x34, 0x77});
        idle(100);
        assertEquals(0, posted(37121).size());
        idle(1000);
        assertEquals("3.310", ((BatteryDetailBean) last(37121)).getMaxVoltage());
    }
}
