package com.ixreno.lib_base;

import android.app.Application;

import com.ixreno.lib_base.bean.BatteryDetailBean_;

import java.io.File;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;

/**
 * The application base: one instance, and the store that keeps the readings across restarts.
 */
public class BaseApp extends Application {

    /** The entities the store keeps. */
    public static final EntityInfo<?>[] ENTITIES = {BatteryDetailBean_.__INSTANCE};

    public static BaseApp instance;
    public BoxStore boxStore;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        boxStore = new BoxStore(new File(getFilesDir(), "objectbox"));
    }

    /** The box of a stored entity class; null for a class the store does not keep. */
    @SuppressWarnings("unchecked")
    public <T> Box<T> getBox(Class<T> cls) {
        for (EntityInfo<?> info : ENTITIES) {
            if (info.getEntityClass() == cls) {
                return boxStore.boxFor((EntityInfo<T>) info);
            }
        }
        return null;
    }
}
