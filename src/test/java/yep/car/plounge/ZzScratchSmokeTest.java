package yep.car.plounge;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.lib.ble.BleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.ble.connect.BleManager;
import yep.car.plounge.view.activity.*;
import yep.car.plounge.view.fragment.FmBleList;
import yep.car.plounge.view.set.SettingAct;

@RunWith(RobolectricTestRunner.class)
public class ZzScratchSmokeTest {

    static void dump(View v, String indent, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        sb.append(indent).append(v.getClass().getSimpleName());
        if (v instanceof TextView) sb.append(" '").append(((TextView) v).getText()).append("'");
        sb.append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ", sb);
    }

    @Test
    public void smoke() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.INTERNET);
        BleService service = Robolectric.setupService(BleService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class), service.onBind(null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(main).getNextStartedActivity();
        IndexAct index = Robolectric.buildActivity(IndexAct.class, next).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        FmBleList ble = (FmBleList) index.getSupportFragmentManager().getFragments().get(0);
        System.out.println("devices " + ble.devices.size() + " filtered " + ble.filteredDevices.size());
        RecyclerView rv = ble.mRecycler;
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920);
        System.out.println("rv children " + rv.getChildCount());
        rv.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        rv.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        System.out.println("connections " + BleManager.getConnectionList().size());
        for (int i = 0; i < 4; i++) {
            ((ViewGroup) index.mTabBottom).getChildAt(i).performClick();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            System.out.println("tab " + i + " pager " + index.mPager.getCurrentItem());
        }
        StringBuilder sb = new StringBuilder();
        dump(index.getWindow().getDecorView(), "", sb);
        System.out.println(sb.length() > 4000 ? sb.substring(0, 4000) : sb);
        for (Class<?> c : new Class<?>[]{CellVoltageAct.class, ProtectHistoryAct.class, HistoryAct.class, SettingAct.class}) {
            Robolectric.buildActivity((Class) c).setup();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            System.out.println("opened " + c.getSimpleName());
        }
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        System.out.println("box rows " + MyApp.getInstance().getBox(com.ixreno.lib_base.bean.BatteryDetailBean.class).box.getAll().size());
    }
}
