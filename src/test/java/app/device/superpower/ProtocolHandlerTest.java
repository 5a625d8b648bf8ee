/*
 * Tests the SuperPower, JH and LB protocol handlers that DeviceManager routes the connected pack's
 * notifications to. setUp connects the first pack; each test then installs a handler with hand,
 * feeds hex frames through feed, and reads DataReporter, the posted event codes or BleHelper's
 * write queue. The sp, lb and jh helpers build frames with the checksum each protocol expects, so
 * a test can split or corrupt them on purpose. DeviceManager.reset in tearDown keeps one test's
 * handler from serving the next.
 */
package app.device.superpower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.clj.fastble.sim.SimulatedPack;
import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BleBean;
import com.ixreno.lib_base.bean.ProtectionBean;
import com.ixreno.lib_base.bean.WriteBean;
import com.ixreno.lib_base.bean.super_power.SuperPowerParameterBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.core.event.EventMessage;
import app.base.core.util.SpHelper;
import app.ble.connect.BleHelper;
import app.ble.connect.BleManager;
import app.ble.connect.StringIds;
import app.ble.connect.model.BleWriteCommand;
import app.device.core.util.BytesToHex;
import app.device.core.util.ChecksumCalc;
import app.device.core.util.ChecksumUtils;
import app.device.core.util.XorChecksum;

/**
 * Each handler is handed to DeviceManager with the first simulated pack connected; frames built
 * here arrive through the pack's notify channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtocolHandlerTest {
    SimulatedPack pack;
    List<EventMessage<?>> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage<?> message) {
        events.add(message);
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SpHelper.init(app);
        BleManager.init(app);
        DataReporter.stop();
        pack = com.clj.fastble.BleManager.getInstance().packs.get(0);
        // Uses the pack's own name, MAC and signal level, so BleManager connects to this pack.
        BleManager.connectBle(new BleBean(pack.name, pack.mac, pack.rssi));
        idle(400);
        // Registering only after the connection has settled keeps the connection's events out of
        // the list that codes() reads.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // DeviceManager is static, so it is reset and the next test installs its handler on a
        // fresh state.
        DeviceManager.reset();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void hand(ProtocolHandler handler) {
        DeviceManager.setHandler(handler);
        // 10 ms lets the handler's first write start, so BleHelper.current can be checked straight
        // away.
        idle(10);
    }

    void feed(String... chunks) {
        // Each chunk is a separate notification, so a frame split over several chunks exercises
        // the handler's reassembly.
        for (String chunk : chunks) pack.notifyCallback.onNotify(BytesToHex.hexToBytes(chunk));
    }

    /** EA D1 01, length, body, XOR of length and body, F5. */
    static String sp(String body) {
        // The length counts the body bytes plus 2. A body of FF02 gives 04, and the XOR of 04, FF
        // and 02 is F9, matching the FF02 query checked in superPowerFramesReachDataReporter.
        String len = String.format("%02X", body.length() / 2 + 2);
        return "EAD101" + len + body + XorChecksum.calculate(len + body) + "F5";
    }

    /** 3A 01, command, length, payload, sum of the bytes after 3A, 0A. */
    static String lb(String cmd, String payload) {
        // The length byte covers the payload only, so lb("43", "04020064") has length 04. The
        // checksum covers 01, the command, the length and the payload.
        String s = "01" + cmd + String.format("%02X", payload.length() / 2) + payload;
        return "3A" + s + ChecksumCalc.calculate(s) + "0A";
    }

    static String repeat(String s, int n) {
        // n NUL chars, each replaced by s, give s repeated n times; n = 0 gives an empty string.
        return new String(new char[n]).replace("\0", s);
    }

    static String ascii(String text) {
        // Uses the platform default charset; the texts here are plain ASCII, so any common charset
        // yields the same bytes.
        return BytesToHex.toHex(text.getBytes());
    }

    /** The write in flight and the queued ones, as hex. */
    static List<String> writes() {
        List<String> list = new ArrayList<>();
        // The write in flight comes first, then the queue in order.
        if (BleHelper.current != null) list.add(BleHelper.current.getHex());
        for (BleWriteCommand c : BleHelper.queue) list.add(c.getHex());
        return list;
    }

    static boolean hasItem(ProtectionBean bean, int level, int nameId) {
        for (ProtectionBean.Item item : bean.items) {
            // Both the level and the string id must match, so one name at two levels counts as two
            // items.
            if (item.level == level && item.nameId == nameId) return true;
        }
        return false;
    }

    List<Integer> codes() {
        List<Integer> list = new ArrayList<>();
        for (EventMessage<?> e : events) list.add(e.getCode());
        return list;
    }

    @Test
    public void commandsCarryTheirChecksums() {
        SuperPowerProtocol sp = new SuperPowerProtocol();
        // Every SuperPower command passes that protocol's own check.
        for (WriteBean w : sp.getWriteCommands()) assertTrue(w.getWrite(), sp.verifyChecksum(w.getWrite()));
        for (WriteBean w : new LbProtocolHandler().getWriteCommands()) {
            String hex = w.getWrite();
            // For LB, the byte before the end marker is the ChecksumCalc sum of all the hex after
            // the leading 3A.
            assertEquals(hex, hex.substring(hex.length() - 4, hex.length() - 2), ChecksumCalc.calculate(hex.substring(2, hex.length() - 4)));
        }
        // JH: CRC-16/Modbus of 5a1300, carried low byte first.
        assertEquals("5CE3", ChecksumUtils.crc("5a1300"));
        // calculate returns crc's two bytes swapped; jh below builds with calculate and swaps back
        // when the low byte must come first.
        assertEquals("E35C", ChecksumUtils.calculate("5a1300"));
        // The upgrade commands: one-byte sum from the length byte on.
        assertEquals("A6", ChecksumCalc.calculate("048022"));
    }

    @Test
    public void superPowerFramesReachDataReporter() {
        hand(new SuperPowerProtocol());
        // The first poll queued is the FF02 query; answering it moves BleHelper on to FF03.
        assertEquals("EAD10104FF02F9F5", BleHelper.current.getHex());
        // FF02 split over two notifications: the first half fails its checksum and is kept.
        String ff02 = sp("FF02000000" + "0CE40CEE");
        // The frame is cut after 10 bytes and is parsed only once the second half arrives.
        feed(ff02.substring(0, 20), ff02.substring(20));
        assertEquals(Arrays.asList("3.3", "3.31"), DataReporter.getVoltage().getList());
        assertEquals("EAD10104FF03F8F5", BleHelper.current.getHex());
        // FF03: sign, MOS and ambient flags; cell OV protection; 4 sensors (2 NTC, MOS, ambient);
        // balance 000005; version 0C; charge and discharge on; cell UV alarm.
        feed(sp("FF03" + "31" + "01F4" + "01000000" + "04" + "4142463C" + "0000" + "000005" + "0C" + "06" + "00" + "01" + "00"));
        assertTrue(hasItem(DataReporter.getProtection(), 1, StringIds.str_cell_ov_prot));
        assertTrue(hasItem(DataReporter.getProtection(), 2, StringIds.str_cell_uv_alarm));
        // Only the two flagged conditions appear.
        assertEquals(2, DataReporter.getProtection().items.size());
        feed(sp("FF04" + "005A00" + "000C" + "00" + "0001" + "00" + "86A0" + "00" + "0001" + "00" + "5F90" + "00"
                + "0000" + "00" + "D6D8" + "00" + "0064" + "00" + "00C8" + "00" + "0003" + "0004"
                + repeat("0", 14) + "0538" + "0000" + "0000" + "00" + "0B"));
        BatteryDetailBean d = DataReporter.getDetail();
        assertEquals("-5.0", d.getCurrent());
        assertEquals("20.0", d.getTemperature());
        assertEquals("30.0", d.temperatureMOS);
        assertEquals(Arrays.asList(25f, 26f), d.listNTC);
        assertTrue(d.getBalanceStates()[0] && d.getBalanceStates()[2] && !d.getBalanceStates()[1]);
        assertTrue(d.isCharge() && d.isDisCharge());
        assertEquals("1.2", d.SoftwareVersion);
        assertEquals("90", d.getResidualCapacityPercentage());
        assertEquals("12", d.getCycles());
        assertEquals("100.0", d.getStandarCapacity());
        assertEquals("90.0", d.getFullCapacity());
        assertEquals("55.0", d.getResidualCapacity());
        assertEquals("90", d.SOH);
        assertEquals("100", d.dischargeTime);
        assertEquals("1.1", d.hardwareVersion);
        assertEquals("6.6", d.getTotalVoltage());
        // The MAC is the connected pack's.
        assertEquals(pack.mac, d.getMac());
    }

    @Test
    public void superPowerParameterRepliesPassTheirCrc() {
        hand(new SuperPowerProtocol());
        String p1 = "01030400010002";
        String p2 = "01039E" + repeat("0102", 79);
        // Two notifications in one feed: codes 537 and then 544 follow their arrival order.
        feed(p1 + ChecksumUtils.crc(p1), p2 + ChecksumUtils.crc(p2));
        assertEquals(Arrays.asList(537, 544), codes());
        // The short reply is posted raw, as its hex text including the CRC.
        assertEquals(p1 + ChecksumUtils.crc(p1), events.get(0).getData());
        SuperPowerParameterBean bean = (SuperPowerParameterBean) events.get(1).getData();
        // 9E is 158 data bytes, which makes 79 two-byte registers.
        assertEquals(79, bean.registers.size());
        assertEquals(0x0102, (int) bean.registers.get(0));
    }

    @Test
    public void superPowerUpgrade() {
        SuperPowerProtocol sp = new SuperPowerProtocol();
        sp.isUpdating = true;
        hand(sp);
        // With isUpdating set, installing the handler queues no polls; writes wait for the version
        // reply.
        assertTrue(writes().isEmpty());
        // Version byte 01: command set 1, which opens with the two extra commands.
        feed("EB0101048001B7F5");
        assertTrue(writes().contains("EB0100048022A6F5"));
        // Clears BleHelper so the second run's writes are checked on their own.
        BleHelper.reset();

        sp = new SuperPowerProtocol();
        sp.isUpdating = true;
        hand(sp);
        // Version byte FF: set 2, with the pairing code 14940 and its sum (07+82+00+01+49+40).
        feed("EB01010480FFB7F5");
        List<String> cmds = writes();
        assertFalse(cmds.contains("EB0100048022A6F5"));
        // 07+82+00+01+49+40 is 0x113, and its low byte, 13, is the sum carried.
        assertTrue(cmds.contains("EB0100078200014940" + "13" + "F5"));
        feed("EB0101048033B7F5", "EB01F5");
        assertEquals(Arrays.asList(533, 534), codes());
        while (DeviceManager.getQueueSize() > 0) feed("EB0101048033B7F5");
        // Once the loop above has acknowledged every queued upgrade command, this last reply posts
        // 535 as the final event.
        feed("EB010104811196F5");
        assertEquals(535, (int) codes().get(codes().size() - 1));
    }

    /** A JH frame of the given SOC carrying the checksum in the byte order chosen. */
    static String jh(String soc, boolean lowFirst) {
        String f = "5A1364" + "FFFFEC78" + "000186A0" + "000186A0" + "0000D6D8" + "3390" + soc + "000C" + repeat("0", 16)
                + "00FA" + "FFF6" + repeat("0", 20) + "0CE40CE90CE30CEE" + repeat("0", 48) + "0003" + "00015F90"
                + ascii("SN000001") + "00010002000300040005000600070008000900100011" + "3A98" + "0190" + "00002710" + "01"
                + ascii("JH20240101000001") + ascii("123456  ") + ascii("JH-12V100AH     ");
        String crc = ChecksumUtils.calculate(f);
        // lowFirst swaps the halves of calculate's result into crc's order, so E35C becomes 5CE3.
        return f + (lowFirst ? crc.substring(2) + crc.substring(0, 2) : crc);
    }

    @Test
    public void jhFrameSplitAndJoined() {
        hand(new JhProtocolHandler());
        assertTrue(writes().contains("5a13005ce3"));
        String f = jh("0037", true);
        // 40 hex characters make 20 bytes per notification.
        for (int i = 0; i < f.length(); i += 40) feed(f.substring(i, Math.min(f.length(), i + 40)));
        BatteryDetailBean d = DataReporter.getDetail();
        assertEquals("-5.00", d.getCurrent());
        assertEquals("90.00", d.getFullCapacity());
        assertEquals("100.00", d.getStandarCapacity());
        assertEquals("55.00", d.getResidualCapacity());
        assertEquals("13.20", d.getTotalVoltage());
        // The SOC word 0037 is 55; the second frame's 0038 gives 56.
        assertEquals("55", d.getResidualCapacityPercentage());
        assertEquals("12", d.getCycles());
        assertEquals("25.0", d.getTemperature());
        assertEquals(Arrays.asList(25f, -1f), d.listNTC);
        assertEquals(Arrays.asList("3.300", "3.305", "3.299", "3.310"), DataReporter.getVoltage().getList());
        assertEquals("3", d.errTimes);
        assertEquals(11, DataReporter.getProtectionTimes().times.size());
        assertEquals("17", DataReporter.getProtectionTimes().times.get(10).getValue());
        assertEquals("15.00", DataReporter.getProtectionTimes().last.get(0).getValue());
        assertTrue(d.isDisCharge());
        assertEquals("JH20240101000001", d.serialNumber);
        assertEquals("123456", d.password);
        // Padding spaces are trimmed from the fixed-width texts: "123456  " becomes "123456".
        assertEquals("JH-12V100AH", d.batteryModel);
        // The other byte order is accepted too.
        feed(jh("0038", false));
        assertEquals("56", DataReporter.getDetail().getResidualCapacityPercentage());
    }

    @Test
    public void jhPolledWhenTheAtCommandsAndJbdQueriesGetNoReply() {
        // A JH pack: it answers the 5A13 query with a whole frame, and nothing else.
        List<String> asked = new ArrayList<>();
        SimulatedPack jhPack = new SimulatedPack() {
            @Override
            public byte[] answer(byte[] req) {
                asked.add(BytesToHex.toHex(req).toLowerCase());
                // Every request is recorded in lower-case hex; only the JH query gets a frame, and
                // the rest get no answer.
                return asked.get(asked.size() - 1).equals("5a13005ce3") ? BytesToHex.hexToBytes(jh("0037", true)) : null;
            }
        };
        jhPack.mac = pack.mac;
        jhPack.connected = true;
        // Takes pack 0's place with the same MAC and the connected flag set, so the existing
        // connection now reaches this pack.
        com.clj.fastble.BleManager.getInstance().packs.set(0, jhPack);
        hand(new JhProtocolHandler());
        idle(3000);
        // Data arrives within 3 s even though the other requests go unanswered.
        assertEquals("55", DataReporter.getDetail().getResidualCapacityPercentage());
        assertTrue(asked.containsAll(Arrays.asList("41542b534c4545503d312c310d0a", "41aeec0e5cf777aee5")));
        idle(10000);
        // Ten more seconds send the JH query at least once more, so polling repeats.
        assertTrue(asked.stream().filter("5a13005ce3"::equals).count() >= 2);
    }

    @Test
    public void aWriteWithoutReplyIsGivenUp() {
        // Empties BleHelper so the two writes below are the only ones.
        BleHelper.reset();
        BleHelper.addWrites(Arrays.asList(
                new BleWriteCommand(pack.device(), "DD00", 1, SimulatedPack.SERVICE, SimulatedPack.WRITE),
                new BleWriteCommand(pack.device(), "DDA50300FFFD77", 0x9101, SimulatedPack.SERVICE, SimulatedPack.WRITE)));
        idle(BleHelper.REPLY_TIMEOUT - 10);
        assertEquals("DD00", BleHelper.current.getHex());
        idle(10);
        // At REPLY_TIMEOUT with no reply, the first write is dropped and the next one is sent.
        assertEquals("DDA50300FFFD77", BleHelper.current.getHex());
    }

    @Test
    public void lbFramesDispatched() {
        // The caller's part, as in the README: hand the handler in, feed frames, read DataReporter.
        DeviceManager.setHandler(new LbProtocolHandler());
        DeviceManager.onNotify(BytesToHex.hexToBytes(lb("43", "04020064")));
        DeviceManager.onNotify(BytesToHex.hexToBytes(lb("45", ascii("V1.02") + "240501")));
        // 44 split where the first part ends in 0A: it fails its checksum and waits for the rest.
        String detail = "050A" + "0CEE" + "0CE3" + "0000" + "0CE40CE90CE30CEE" + repeat("0", 80) + "01" + "000005"
                + "46474B00" + "01" + "0019" + "0000" + "00" + "0037" + "000C";
        String f44 = lb("44", detail);
        // 12 hex characters are 6 bytes, the last of which is 0A, the end marker; the partial
        // frame fails its checksum and is held for the rest.
        DeviceManager.onNotify(BytesToHex.hexToBytes(f44.substring(0, 12)));
        assertNull(DataReporter.getDetail());
        DeviceManager.onNotify(BytesToHex.hexToBytes(f44.substring(12)));
        BatteryDetailBean d = DataReporter.getDetail();
        // Prints the parsed values to the test output and asserts nothing.
        System.out.println("LB " + d.getTotalVoltage() + " V, " + d.getCurrent() + " A, SOC " + d.getResidualCapacityPercentage()
                + " %, cells " + DataReporter.getVoltage().getList() + ", version " + DataReporter.getLbVersion().getVersion());

        assertEquals("12.90", d.getTotalVoltage());
        assertEquals("4", d.batteryNumber);
        assertEquals(Arrays.asList("3.300", "3.305", "3.299", "3.310"), DataReporter.getVoltage().getList());
        assertEquals(Arrays.asList(25f, 26f), d.listNTC);
        assertEquals("-2.5", d.getCurrent());
        assertEquals("55", d.getResidualCapacityPercentage());
        assertEquals("12", d.getCycles());
        assertTrue(d.getBalanceStates()[0] && d.getBalanceStates()[2]);
        assertEquals("V1.02", DataReporter.getLbVersion().getVersion());
        // Warning bytes: each category reads its own bit (undervoltage bit 0, discharge overcurrent bit 2).
        DeviceManager.onNotify(BytesToHex.hexToBytes(lb("44", detail.replace("0019" + "0000", "0019" + "0104"))));
        List<String> warnings = new ArrayList<>();
        for (ProtectionBean.Item item : DataReporter.getProtection().items) warnings.add(item.name);
        assertEquals(Arrays.asList("欠压", "放电过流"), warnings);
        // Parameters and version are answered: only the detail query is left.
        List<WriteBean> next = new LbProtocolHandler().getWriteCommands();
        assertEquals("3A0144450A", next.get(next.size() - 1).getWrite());
        // A new handler asks for only two commands, so the answered replies are remembered outside
        // the handler instance.
        assertEquals(2, next.size());
    }

    @Test
    public void wrongChecksumIsNotReported() {
        hand(new SuperPowerProtocol());
        String ff02 = sp("FF020000000CE4");
        // The last checksum byte is replaced by 00.
        feed(ff02.substring(0, ff02.length() - 4) + "00F5");
        hand(new JhProtocolHandler());
        String jh = jh("0037", true);
        // The CRC is replaced by 0000.
        feed(jh.substring(0, jh.length() - 4) + "0000");
        hand(new LbProtocolHandler());
        // The checksum byte is 00, not the sum of the bytes after 3A.
        feed("3A0143040402006400" + "0A");
        assertNull(DataReporter.getVoltage());
        assertNull(DataReporter.getDetail());
        assertNull(DataReporter.getLbParameter());

        // A whole SuperPower frame or parameter reply that fails is dropped: the next one is read.
        hand(new SuperPowerProtocol());
        // A failed whole frame is dropped rather than kept to join the next, so the good copy
        // right after it is read on its own.
        feed(ff02.substring(0, ff02.length() - 4) + "00F5", ff02);
        assertEquals(Arrays.asList("3.3"), DataReporter.getVoltage().getList());
        String p1 = "01030400010002";
        events.clear();
        feed(p1 + "0000", p1 + ChecksumUtils.crc(p1));
        // The bad reply posts nothing; only the good one posts 537.
        assertEquals(Arrays.asList(537), codes());
    }
}
