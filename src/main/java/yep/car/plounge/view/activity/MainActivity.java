/*
 * Start-up screen. It styles the status bar, loads the stored balance flag and sets up BleManager
 * with a parallel connect state. It also passes the app's BatteryDetailBean and BaoCuoBean
 * instances as callbacks and sets fixed AppConfig values. One second later it opens IndexAct and
 * closes itself.
 */
package yep.car.plounge.view.activity;

import android.os.Handler;

import com.ixreno.lib_base.bean.BaoCuoBean;
import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.carplounge.loungeboxbt5.R;
import com.lib.ble.bean.ConnectState;

import app.base.core.util.SpHelper;
import app.device.superpower.AppConfig;
import app.statusbar.helper.ActivityBarHelper;

import app.ble.connect.BleManager;

import global.app.state.flags.AppFlags;

import yep.car.plounge.MyApp;
import yep.car.plounge.view.BaseAct;

public class MainActivity extends BaseAct {


    @Override
    public void initView() {
        ActivityBarHelper barHelper = ActivityBarHelper.with(activity);
        barHelper.setTransparentStatusBar();
        barHelper.setDarkStatusFont();
        // Reads the saved "userBalance" flag, taking true when nothing is stored; AdapterCell
        // flashes balancing cells only while this flag is set.
        AppFlags.userBalance = SpHelper.getBoolean("userBalance",true);
        BleManager.init(MyApp.getInstance());
        BleManager.setConnectState(ConnectState.STATE_PARALLEL);
        BleManager.setCallbacks(MyApp.getInstance().getBean(BatteryDetailBean.class),MyApp.getInstance().getBean(BaoCuoBean.class));
        AppConfig.debugMode = 2;
        AppConfig.maxConnections = 10;
        AppConfig.keepAlive = true;
        // Handler() binds to the looper of the calling thread. The 1000 ms delay keeps this screen
        // up for a second before IndexAct is launched, and finish() then removes this activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                IndexAct.launch(activity);
                finish();
            }
        },1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
