package yep.car.plounge;

import com.ixreno.lib_base.BaseApp;

import app.base.core.util.SpHelper;

import base.listener.ValueListener;

import io.objectbox.Box;

/**
 * The app: sets up the stored settings, and hands out the listeners that keep the packs'
 * readings.
 */
public class MyApp extends BaseApp {

    public static MyApp getInstance() {
        return (MyApp) instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SpHelper.init(this);
    }

    /**
     * A listener that stores each value it gets as a new row of the class's box, so the history
     * fills; values of a class the store does not keep (errors) are not stored.
     */
    public <T> ValueListener<T> getBean(Class<T> cls) {
        Box<T> box = getBox(cls);
        return value -> {
            if (box != null) box.put(value);
        };
    }
}
