/*
 * Checks the splash screen: building it sets BleManager's connect state to parallel and sets its
 * detail callback. After 900 ms nothing has been started. After 1000 ms it has started IndexAct
 * and is finishing.
 */
package yep.car.plounge.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lib.ble.bean.ConnectState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.ble.connect.BleManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void splashSetsUpBleAndOpensIndexAfterOneSecond() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ConnectState.STATE_PARALLEL, BleManager.getConnectState());
        assertNotNull(BleManager.detailCallback);

        // The main looper is driven directly, so the 900 ms wait and the last 100 ms are separate
        // steps.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(IndexAct.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
