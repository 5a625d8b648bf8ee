package com.ixreno.lib_base.bean;

import android.text.TextUtils;

import app.base.core.util.HexUtil;

/**
 * One parameter row: its name, unit, read command and value type, and, once its reply (or a
 * write of the same register) is set, the register's value decoded by that type:
 * 0 integer, 1 / 10, 2 / 100, 3 / 1000, 4 and 8 the first byte, 5 the second byte, 6 0.1 K
 * less 2731 in °C, 7 signed / 100, 10 to 15 an option chosen by a bit field of registers 38 and
 * 39, 16 the second byte of register 39. Frames (replies and writes alike) carry the register's
 * word at characters 8 to 11, e.g. DD2400020E74FF6A77 holds 0E74, 3.700 at type 3.
 */
public class AdvancedBean {

    /** Option values of the fields of types 10 (A), 11 (mS), 12 (A), 13 (uS), 14 and 15 (S). */
    private static final int[] OCD_T = {20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170};
    private static final int[] OCD_D = {8, 20, 40, 80, 160, 320, 640, 1280};
    private static final int[] SCD_T = {50, 80, 110, 140, 170, 200, 230, 260};
    private static final int[] SCD_D = {70, 100, 200, 400};
    private static final int[] OV_D = {1, 2, 4, 8};
    private static final int[] UV_D = {1, 4, 8, 16};
    /** Lowest bit and width mask of the field of types 10 to 16 in the register's word. */
    private static final int[] SHIFT = {0, 4, 8, 11, 12, 14, 0};
    private static final int[] MASK = {0xF, 0x7, 0x7, 0x3, 0x3, 0x3, 0xFF};

    public String key;
    public String value;
    public String write;
    public int valueType;

    public boolean canChange;
    /** The write's register as a character, e.g. '$' for 0x24. */
    public char cmd;
    /** Scale of a typed value (e.g. 1000 for V in mV); for types 10 to 16 the field's number. */
    public int number;
    /** Added to the scaled value, e.g. 2731 for 0.1 K. */
    public int add;

    /** Paired rows share one register: this row's index and the rows of its first and second byte. */
    public boolean userTime;
    public int index;
    public int startIndex;
    public int endIndex;

    public String data;
    public int word;
    public String result = "";
    /** A value typed in batch mode, shown until it is sent or dropped. */
    public String parament;

    public AdvancedBean(String key, String value, String write, int valueType) {
        this.key = key;
        this.value = value;
        this.write = write;
        this.valueType = valueType;
    }

    public AdvancedBean setCanChange(char cmd, int number) {
        return setCanChange(cmd, number, 0);
    }

    public AdvancedBean setCanChange(char cmd, int number, int add) {
        this.canChange = true;
        this.cmd = cmd;
        this.number = number;
        this.add = add;
        return this;
    }

    /**
     * A row holding one byte of a register shared with another row.
     */
    public AdvancedBean setCanChange(char cmd, int index, int startIndex, int endIndex) {
        setCanChange(cmd, 1);
        this.userTime = true;
        this.index = index;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        return this;
    }

    /**
     * Takes a frame of this row's register and decodes its word by the value type.
     */
    public void setData(String data) {
        this.data = data;
        word = HexUtil.hexToInt(data.substring(8, 12));
        switch (valueType) {
            case 1:
                result = HexUtil.format(word / 10.0, 1);
                break;
            case 2:
                result = HexUtil.format(word / 100.0, 2);
                break;
            case 3:
                result = HexUtil.format(word / 1000.0, 3);
                break;
            case 4:
            case 8:
                result = String.valueOf(word >> 8);
                break;
            case 5:
                result = String.valueOf(word & 0xFF);
                break;
            case 6:
                result = HexUtil.format((word - 2731) / 10.0, 1);
                break;
            case 7:
                result = HexUtil.format((short) word / 100.0, 2);
                break;
            case 16:
                result = String.valueOf(field());
                break;
            default:
                int[] options = options();
                result = String.valueOf(options == null ? word : options[field()]);
                break;
        }
    }

    private int field() {
        return word >> SHIFT[valueType - 10] & MASK[valueType - 10];
    }

    private int[] options() {
        switch (valueType) {
            case 10: return OCD_T;
            case 11: return OCD_D;
            case 12: return SCD_T;
            case 13: return SCD_D;
            case 14: return OV_D;
            case 15: return UV_D;
            default: return null;
        }
    }

    /**
     * The register's word (4 hex digits) with this row's field of register 38 set to option.
     */
    public String getYJParament(int option) {
        int shift = SHIFT[valueType - 10];
        int mask = MASK[valueType - 10];
        return String.format("%04X", word & ~(mask << shift) | (option & mask) << shift);
    }

    /**
     * The same for register 39: an option index (types 14, 15) or seconds (type 16).
     */
    public String getYJ2Parament(int option) {
        return getYJParament(option);
    }

    public String getResultAndValue() {
        return TextUtils.isEmpty(data) ? "" : result + value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getWrite() {
        return write;
    }

    public int getValueType() {
        return valueType;
    }

    public boolean isCanChange() {
        return canChange;
    }

    public char getCmd() {
        return cmd;
    }

    public int getNumber() {
        return number;
    }

    public int getAdd() {
        return add;
    }

    public String getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public String getParament() {
        return parament;
    }

    public void setParament(String parament) {
        this.parament = parament;
    }

    public int[] getOCD_T() {
        return OCD_T;
    }

    public int[] getOCD_D() {
        return OCD_D;
    }

    public int[] getSCD_T() {
        return SCD_T;
    }

    public int[] getSCD_D() {
        return SCD_D;
    }

    public int[] getOV_D() {
        return OV_D;
    }

    public int[] getUV_D() {
        return UV_D;
    }
}
