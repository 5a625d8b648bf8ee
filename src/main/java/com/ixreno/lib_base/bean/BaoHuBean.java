/*
 * Holds one protection entry: a full-name string resource id, a short-name resource id and a count
 * kept as text. The getters that take a Context turn the ids into display text; the others hand
 * back the raw ids or the count.
 */
package com.ixreno.lib_base.bean;

import android.content.Context;

import java.io.Serializable;

public class BaoHuBean implements Serializable {
    public int nameShort;
    public int name;
    public String times;


    public BaoHuBean(int nameShort, int name, String times) {
        this.nameShort = nameShort;
        this.name = name;
        this.times = times;
    }

    /**
     * A nameShort of 0 means there is no short name, so only the full name is returned. Otherwise
     * the result has the form "Full (Short)".
     */
    public String getAllName(Context context) {
        if (nameShort == 0) {
            return context.getString(name);
        }
        return context.getString(name) + " (" + context.getString(nameShort) + ")";
    }

    public int getName() {
        return name;
    }

    public String getName(Context context) {
        return context.getString(name);
    }

    public int getNameShort() {
        return nameShort;
    }

    /**
     * Wraps the short name in parentheses. getNameShortNone returns the same text without them,
     * and neither of them checks for a nameShort of 0.
     */
    public String getNameShort(Context context) {
        return "(" + context.getString(nameShort) + ")";
    }

    public String getNameShortNone(Context context) {
        return context.getString(nameShort);
    }

    public String getTimes() {
        return times;
    }


    public void setName(int name) {
        this.name = name;
    }

    public void setNameShort(int nameShort) {
        this.nameShort = nameShort;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
