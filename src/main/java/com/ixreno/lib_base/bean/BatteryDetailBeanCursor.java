/*
 * Supplies ObjectBox with a cursor for BatteryDetailBean rows. The nested factory builds one
 * cursor per store, and each cursor takes its entity description and id lookup from
 * BatteryDetailBean_.
 */
package com.ixreno.lib_base.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;

/**
 * Reads and writes BatteryDetailBean rows for the store.
 */
public final class BatteryDetailBeanCursor extends Cursor<BatteryDetailBean> {

    public BatteryDetailBeanCursor(BoxStore boxStore) {
        super(boxStore, BatteryDetailBean_.__INSTANCE);
    }

    @Override
    public long getId(BatteryDetailBean entity) {
        // The id is read through the entity description's getter, so this class has no id logic of
        // its own.
        return BatteryDetailBean_.__ID_GETTER.getId(entity);
    }

    static final class Factory implements CursorFactory<BatteryDetailBean> {
        @Override
        public Cursor<BatteryDetailBean> createCursor(BoxStore boxStore) {
            return new BatteryDetailBeanCursor(boxStore);
        }
    }
}
