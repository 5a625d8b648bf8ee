// Stand-in for a battery pack behind the FastBle stand-in: its own state, answered in JBD-style frames.
package com.clj.fastble.sim;

import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

/**
 * Requests are DD A5|5A cmd len data checksum 77, replies DD cmd status len data checksum 77; the
 * checksum is 0x10000 minus the sum of the bytes between the second byte and the checksum. Reads:
 * 03 basic information, 04 cell voltages, AA protection counters, any other register its value.
 * Writes: 00 (56 78) enters factory mode, 01 leaves it, E1 switches the charge (bit 0 set = off)
 * and discharge (bit 1 set = off) MOS, any other register is stored when in factory mode.
 */
public class SimulatedPack {
    public static final String SERVICE = "0000ff00-0000-1000-8000-00805f9b34fb";
    public static final String NOTIFY = "0000ff01-0000-1000-8000-00805f9b34fb";
    public static final String WRITE = "0000ff02-0000-1000-8000-00805f9b34fb";

    public String name;
    public String mac;
    public int rssi;
    /** Cell voltages in mV, current in 10 mA (+ charging), capacities in 10 mAh, NTCs in 0.1 K. */
    public int[] cells;
    public int current;
    public int remaining;
    public int capacity;
    public int cycles;
    public int[] temps;
    public int protection;
    public int balance;
    public int[] counters = new int[11];
    public Map<Integer, Integer> registers = new HashMap<>();
    public boolean chargeOn = true;
    public boolean dischargeOn = true;
    public boolean factoryMode;

    public boolean connected;
    public BleGattCallback gattCallback;
    public BleNotifyCallback notifyCallback;

    /**
     * Packs numbered 1, 2, ... with keys n.name, n.mac, n.rssi, n.cells (V), n.current (A),
     * n.remaining and n.capacity (Ah), n.cycles, n.temps (°C), n.protection and n.balance (hex),
     * n.counters and n.reg.XX (hex register = hex value).
     */
    public static List<SimulatedPack> load(File file) {
        Properties p = new Properties();
        try (Reader in = new FileReader(file)) {
            p.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read packs from " + file, e);
        }
        TreeSet<Integer> numbers = new TreeSet<>();
        for (String key : p.stringPropertyNames()) numbers.add(Integer.parseInt(key.substring(0, key.indexOf('.'))));
        List<SimulatedPack> packs = new ArrayList<>();
        for (int n : numbers) {
            String k = n + ".";
            SimulatedPack pack = new SimulatedPack();
            pack.name = p.getProperty(k + "name", "");
            pack.mac = p.getProperty(k + "mac");
            pack.rssi = Integer.parseInt(p.getProperty(k + "rssi", "-60"));
            pack.cells = scaled(p.getProperty(k + "cells", "3.300"), 1000, 0);
            pack.current = scaled(p.getProperty(k + "current", "0"), 100, 0)[0];
            pack.capacity = scaled(p.getProperty(k + "capacity", "100"), 100, 0)[0];
            pack.remaining = scaled(p.getProperty(k + "remaining", p.getProperty(k + "capacity", "100")), 100, 0)[0];
            pack.cycles = Integer.parseInt(p.getProperty(k + "cycles", "0"));
            pack.temps = scaled(p.getProperty(k + "temps", "25.0"), 10, 2731);
            pack.protection = Integer.parseInt(p.getProperty(k + "protection", "0"), 16);
            pack.balance = Integer.parseInt(p.getProperty(k + "balance", "0"), 16);
            String counters = p.getProperty(k + "counters");
            if (counters != null) pack.counters = scaled(counters, 1, 0);
            for (String key : p.stringPropertyNames()) {
                if (key.startsWith(k + "reg.")) {
                    pack.registers.put(Integer.parseInt(key.substring(k.length() + 4), 16), Integer.parseInt(p.getProperty(key), 16));
                }
            }
            packs.add(pack);
        }
        return packs;
    }

    private static int[] scaled(String list, int scale, int offset) {
        String[] parts = list.split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) values[i] = (int) Math.round(Double.parseDouble(parts[i].trim()) * scale) + offset;
        return values;
    }

    public BleDevice device() {
        return new BleDevice(name, mac, rssi);
    }

    /**
     * The reply to one request, or null for bytes that are no valid request.
     */
    public byte[] answer(byte[] req) {
        int n = req.length;
        if (n < 7 || (req[0] & 0xFF) != 0xDD || (req[n - 1] & 0xFF) != 0x77 || (req[3] & 0xFF) != n - 7) return null;
        if (word(req, n - 3) != checksum(req, 2, n - 3)) return null;
        int reg = req[2] & 0xFF;
        if ((req[1] & 0xFF) == 0xA5) {
            if (reg == 0x03) return frame(reg, 0, basicInfo());
            if (reg == 0x04) return frame(reg, 0, words(cells));
            if (reg == 0xAA) return frame(reg, 0, words(counters));
            return frame(reg, 0, words(new int[]{registers.getOrDefault(reg, 0)}));
        }
        if ((req[1] & 0xFF) != 0x5A) return null;
        byte[] data = Arrays.copyOfRange(req, 4, n - 3);
        if (reg == 0x00) {
            factoryMode = data.length == 2 && (data[0] & 0xFF) == 0x56 && (data[1] & 0xFF) == 0x78;
            return frame(reg, factoryMode ? 0 : 0x80, new byte[0]);
        }
        if (reg == 0x01) {
            factoryMode = false;
        } else if (reg == 0xE1) {
            int bits = data[data.length - 1];
            chargeOn = (bits & 1) == 0;
            dischargeOn = (bits & 2) == 0;
        } else if (factoryMode) {
            registers.put(reg, word(data, 0));
        } else {
            return frame(reg, 0x80, new byte[0]);
        }
        return frame(reg, 0, new byte[0]);
    }

    private byte[] basicInfo() {
        int total = 0;
        for (int mv : cells) total += mv;
        int[] fields = {(total + 5) / 10, current, remaining, capacity, cycles, 0, balance & 0xFFFF, balance >>> 16, protection};
        byte[] head = words(fields);
        byte[] b = Arrays.copyOf(head, head.length + 5 + temps.length * 2);
        int i = head.length;
        b[i++] = 0x10;
        b[i++] = (byte) Math.round(remaining * 100f / capacity);
        b[i++] = (byte) ((chargeOn ? 1 : 0) | (dischargeOn ? 2 : 0));
        b[i++] = (byte) cells.length;
        b[i++] = (byte) temps.length;
        System.arraycopy(words(temps), 0, b, i, temps.length * 2);
        return b;
    }

    /**
     * Delivers the bytes through the notify characteristic in notifications of up to 20 bytes,
     * the first 30 ms from now and the rest 10 ms apart.
     */
    public void send(byte[] bytes) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i * 20 < bytes.length; i++) {
            byte[] chunk = Arrays.copyOfRange(bytes, i * 20, Math.min(bytes.length, i * 20 + 20));
            handler.postDelayed(() -> {
                if (connected && notifyCallback != null) notifyCallback.onNotify(chunk);
            }, 30 + 10L * i);
        }
    }

    private static byte[] frame(int cmd, int status, byte[] data) {
        byte[] f = new byte[data.length + 7];
        f[0] = (byte) 0xDD;
        f[1] = (byte) cmd;
        f[2] = (byte) status;
        f[3] = (byte) data.length;
        System.arraycopy(data, 0, f, 4, data.length);
        int sum = checksum(f, 2, f.length - 3);
        f[f.length - 3] = (byte) (sum >> 8);
        f[f.length - 2] = (byte) sum;
        f[f.length - 1] = 0x77;
        return f;
    }

    private static int checksum(byte[] b, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) sum += b[i] & 0xFF;
        return (0x10000 - sum) & 0xFFFF;
    }

    private static int word(byte[] b, int i) {
        return (b[i] & 0xFF) << 8 | (b[i + 1] & 0xFF);
    }

    private static byte[] words(int[] values) {
        byte[] b = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            b[i * 2] = (byte) (values[i] >> 8);
            b[i * 2 + 1] = (byte) values[i];
        }
        return b;
    }
}
