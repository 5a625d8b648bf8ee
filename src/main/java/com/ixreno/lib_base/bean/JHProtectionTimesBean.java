package com.ixreno.lib_base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A JH pack's protection counters and the values of its last protection.
 */
public class JHProtectionTimesBean implements Serializable {
    public List<KeyValueBean> times = new ArrayList<>();
    public List<KeyValueBean> last = new ArrayList<>();

    public void addTimes(KeyValueBean bean) {
        times.add(bean);
    }

    public void addLast(KeyValueBean bean) {
        last.add(bean);
    }
}
