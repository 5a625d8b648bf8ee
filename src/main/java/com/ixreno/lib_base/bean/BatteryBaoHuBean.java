/*
 * Decodes a hex frame of protection counters into a list of eleven BaoHuBean entries. getBLEBH
 * turns the hex into bytes and strips the frame's head and tail. It then reads one two-byte
 * counter per entry and pairs it with the name ids at the same position.
 */
package com.ixreno.lib_base.bean;

import app.ble.connect.StringIds;
import app.device.core.util.BytesToHex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BatteryBaoHuBean implements Serializable {
    /**
     * Parallel to nameIds: index k of both arrays names the k-th counter in the frame. Both arrays
     * must keep the same length and order, and that length sets how many counters getBLEBH reads.
     * The order here differs from the order in ProtectListBean.
     */
    public static int shortNameIds[] = new int[]{
            StringIds.str_baohu_10_short,
            StringIds.str_baohu_8_short,
            StringIds.str_baohu_9_short,
            StringIds.str_baohu_0_short,
            StringIds.str_baohu_1_short,
            StringIds.str_baohu_4_short,
            StringIds.str_baohu_5_short,
            StringIds.str_baohu_6_short,
            StringIds.str_baohu_7_short,
            StringIds.str_baohu_2_short,
            StringIds.str_baohu_3_short,
    };

    public static int nameIds[] = new int[]{
            StringIds.str_baohu_10,
            StringIds.str_baohu_8,
            StringIds.str_baohu_9,
            StringIds.str_baohu_0,
            StringIds.str_baohu_1,
            StringIds.str_baohu_4,
            StringIds.str_baohu_5,
            StringIds.str_baohu_6,
            StringIds.str_baohu_7,
            StringIds.str_baohu_2,
            StringIds.str_baohu_3,
    };

    public static int[] getNameShorts() {
        return shortNameIds;
    }

    public List<BaoHuBean> list;

    public static BatteryBaoHuBean getBLEBH(String data) {
        BatteryBaoHuBean bean = new BatteryBaoHuBean();
        byte[] bytes = BytesToHex.hexToBytes(data);
        // Drops the first 4 bytes and the last 3, leaving only the counter payload. The payload
        // must hold at least 22 bytes, two for each name, or the loop below indexes past its end.
        bytes = Arrays.copyOfRange(bytes, 4, bytes.length - 3);
        List<BaoHuBean> list = new ArrayList<>();
        // i walks the payload two bytes at a time, and i / 2 is the entry index. For example, i =
        // 4 reads bytes 4 and 5 for entry 2.
        for (int i = 0; i < nameIds.length * 2; i = i + 2) {
            int high = bytes[i] & 0xff;
            int low = bytes[i + 1] & 0xff;
            // Big-endian unsigned 16-bit value, so each result lies from 0 to 65535. The & 0xff
            // above keeps a byte such as 0xFF from sign-extending to -1. Example: bytes 0x01, 0x2C
            // give (1 << 8) + 44 = 300, which is stored as "300".
            int count = (high << 8) + low;
            list.add(new BaoHuBean(
                            shortNameIds[i / 2],
                            nameIds[i / 2],
                            String.valueOf(count)
                    )
            );
        }
        bean.setList(list);
        return bean;

    }


    public List<BaoHuBean> getList() {
        return list;
    }

    public void setList(List<BaoHuBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "BLEBaoHuBean{" +
                "list=" + list +
                '}';
    }
}
