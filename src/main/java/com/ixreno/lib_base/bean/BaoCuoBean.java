package com.ixreno.lib_base.bean;

import java.io.Serializable;

/**
 * One protection entry of a pack: the string ids of its name, whether it is raised, and when it
 * was read.
 */
public class BaoCuoBean implements Serializable {
    public String userID;
    public String mac;
    public int name;
    public int shortName;
    public boolean err;
    public String time;

    public BaoCuoBean(String userID, String mac, int name, int shortName, boolean err, String time) {
        this.userID = userID;
        this.mac = mac;
        this.name = name;
        this.shortName = shortName;
        this.err = err;
        this.time = time;
    }

    public boolean isErr() {
        return err;
    }
}
