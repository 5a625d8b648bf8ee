/*
 * Expands a protection-status value into eleven BaoCuoBean entries, one per protection type. Each
 * entry carries a flag that is true when that bit is set and is stamped with the device MAC, the
 * user id and the time from DeviceInfo.getTime(). The name and shortName arrays are parallel:
 * index k of both belongs to the k-th status character read.
 */
package com.ixreno.lib_base.bean;

import app.ble.connect.StringIds;
import app.base.core.util.BitStringUtil;
import app.device.core.util.DeviceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProtectListBean implements Serializable {
    public static final int[] name = {
            StringIds.str_baohu_0,
            StringIds.str_baohu_1,
            StringIds.str_baohu_2,
            StringIds.str_baohu_3,
            StringIds.str_baohu_4,
            StringIds.str_baohu_5,
            StringIds.str_baohu_6,
            StringIds.str_baohu_7,
            StringIds.str_baohu_8,
            StringIds.str_baohu_9,
            StringIds.str_baohu_10,
    };

    public static final int[] shortName = {
            StringIds.str_baohu_0_short,
            StringIds.str_baohu_1_short,
            StringIds.str_baohu_2_short,
            StringIds.str_baohu_3_short,
            StringIds.str_baohu_4_short,
            StringIds.str_baohu_5_short,
            StringIds.str_baohu_6_short,
            StringIds.str_baohu_7_short,
            StringIds.str_baohu_8_short,
            StringIds.str_baohu_9_short,
            StringIds.str_baohu_10_short,
    };


    public List<BaoCuoBean> list;

    public static ProtectListBean get(String mac, String userID, String data) {
        // Converts the input to a binary digit string using a width of 12.
        data = BitStringUtil.toBinary(data, 12);
        // Reversing the string means index 0 holds the digit that was last, so the loop reads the
        // digits from the right-hand end.
        data = new StringBuffer(data).reverse().toString();
        // Splitting on the empty pattern gives one-character strings. The loop below needs at
        // least 11 of them, or it throws ArrayIndexOutOfBoundsException.
        String[] split = data.split("");
        List<BaoCuoBean> list = new ArrayList<>();
        // Reads only the first 11 positions, one for each name, so any digit beyond index 10 is
        // ignored.
        for (int i = 0; i < name.length; i++) {
            // Only the character "1" counts as set; every other character produces a false entry.
            // The time is fetched again for each entry rather than once for the whole list.
            if (split[i].equals("1")) {
                list.add(new BaoCuoBean(userID, mac, name[i], shortName[i], true, DeviceInfo.getTime()));
            } else {
                list.add(new BaoCuoBean(userID, mac, name[i], shortName[i], false, DeviceInfo.getTime()));
            }
        }
        ProtectListBean bean = new ProtectListBean();
        bean.setList(list);
        return bean;
    }

    public List<BaoCuoBean> getList() {
        return list;
    }

    public void setList(List<BaoCuoBean> list) {
        this.list = list;
    }
}
