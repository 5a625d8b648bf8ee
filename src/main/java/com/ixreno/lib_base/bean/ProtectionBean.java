package com.ixreno.lib_base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The protections and alarms one status frame reports.
 */
public class ProtectionBean implements Serializable {
    /**
     * One reported item: level 1 is a fault or protection, level 2 an alarm. Named by a string
     * id, or by a text when nameId is 0.
     */
    public static class Item implements Serializable {
        public int level;
        public int nameId;
        public String name;
    }

    public List<Item> items = new ArrayList<>();

    public void addItem(int level, int nameId) {
        Item item = new Item();
        item.level = level;
        item.nameId = nameId;
        items.add(item);
    }

    /**
     * A named item: a protection when protect is true, otherwise an alarm.
     */
    public void addWarnItem(boolean protect, String name) {
        Item item = new Item();
        item.level = protect ? 1 : 2;
        item.name = name;
        items.add(item);
    }
}
