package com.ixreno.lib_base.bean.super_power;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A SuperPower pack's parameter block: the reply 01 03 &lt;byte count&gt; &lt;registers&gt; &lt;CRC&gt;,
 * read as 2-byte registers.
 */
public class SuperPowerParameterBean implements Serializable {
    public List<Integer> registers = new ArrayList<>();

    public static SuperPowerParameterBean get(String data) {
        SuperPowerParameterBean bean = new SuperPowerParameterBean();
        int count = Integer.parseInt(data.substring(4, 6), 16);
        String body = data.substring(6, 6 + count * 2);
        for (int i = 0; i + 4 <= body.length(); i += 4) {
            bean.registers.add(Integer.parseInt(body.substring(i, i + 4), 16));
        }
        return bean;
    }
}
