/*
 * Main screen hosting four pages in a pager under a bottom tab bar, kept in step both ways: a tab
 * change moves the pager, and a page change selects the tab. The tabs start disabled, and a bus
 * event enables them only while BleManager has a connection. When no connection is left, the
 * screen returns to the first page and stops DataReporter. Back returns to the first page and,
 * from there, needs a second press within two seconds to finish.
 */
package yep.car.plounge.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixreno.lib_base.view.widget.CustomViewPager;
import com.ixreno.lib_base.view.widget.tab.bottom.TabBottomInfo;
import com.ixreno.lib_base.view.widget.tab.bottom.TabBottomLayout;
import com.carplounge.loungeboxbt5.R;

import app.ble.connect.BleManager;
import app.base.core.event.EventMessage;
import app.base.core.util.ToastUtil;
import app.device.superpower.DataReporter;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import yep.car.plounge.view.BaseAct;
import yep.car.plounge.view.adapter.AdapterFmIndex;

public class IndexAct extends BaseAct {

    @BindView(R.id.id_index_bottom_group) public TabBottomLayout mTabBottom;
    @BindView(R.id.id_index_pager) public CustomViewPager mPager;

    public AdapterFmIndex pagerAdapter;
    /**
     * Static, so the flag is shared across instances. It is set on the first back press and
     * cleared by a timer two seconds later.
     */
    public static Boolean exitPending = false;

    public static void launch(Context context) {
        Intent intent = new Intent(context, IndexAct.class);
        context.startActivity(intent);
    }


    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initView() {
        initTabs();
        initPager();

        if (ImmersionBar.hasNavigationBar(this)) {
            // systemBar comes from the library base. Light status icons and the navigation colour
            // are applied only when a navigation bar exists.
            systemBar.statusBarDarkFont(false).navigationBarColor(R.color.color_navigation_bg).init();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_index;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // BleManager is reset after the base cleanup and unbinding whenever this screen is
        // destroyed.
        BleManager.reset();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key is handled. Returning true consumes it, so back never
        // reaches the default handling from here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mPager.getCurrentItem() != 0) {
                mPager.setCurrentItem(0);
                mTabBottom.selectTab(0);
            } else {
                handleBackExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessage(EventMessage eventMessage) {
        super.onMessage(eventMessage);
        if (eventMessage.getCode() == 37125) {
            // Tabs are enabled when at least one connection exists. With none, the user is sent
            // back to the first page before the tabs are locked.
            boolean enabled = false;
            if (BleManager.getConnectionList().size() != 0) enabled = true;
            else {
                mPager.setCurrentItem(0);
                mTabBottom.selectTab(0);
                DataReporter.stop();
            }
            mTabBottom.setTabsEnabled(enabled);
        }
    }

    // back must be pressed twice within two seconds to leave the app
    public final void handleBackExit() {
        // Example: a first press at time t sets the flag and shows a toast. Another press before t
        // plus 2000 ms finishes the screen; a later press starts the cycle again.
        if (!exitPending) {
            exitPending = true;
            ToastUtil.show(activity, getString(R.string.str_finish_app));
            Timer t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                    // The timer cancels itself after its single task, which ends the timer's
                    // background thread.
                    t.cancel();
                }
            }, 2000);
        } else finish();
    }

    /**
     * Tab order must match the pager adapter's page order, because tab indexes and page positions
     * are passed to each other unchanged.
     */
    public final void initTabs() {
        List<TabBottomInfo> list = new ArrayList<>();
        list.add(new TabBottomInfo(R.mipmap.img_navigation_1_off, R.mipmap.img_navigation_1_on, getString(R.string.str_bluetooth), R.color.color_navigation_off, R.color.color_navigation_on));
        list.add(new TabBottomInfo(R.mipmap.img_navigation_2_off, R.mipmap.img_navigation_2_on, getString(R.string.str_control_panel), R.color.color_navigation_off, R.color.color_navigation_on));
        list.add(new TabBottomInfo(R.mipmap.img_navigation_3_off, R.mipmap.img_navigation_3_on, getString(R.string.str_cell_voltage), R.color.color_navigation_off, R.color.color_navigation_on));
        list.add(new TabBottomInfo(R.mipmap.img_navigation_4_off, R.mipmap.img_navigation_4_on, getString(R.string.str_about), R.color.color_navigation_off, R.color.color_navigation_on));

        mTabBottom.setTabList(list);
        mTabBottom.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_navigation_bg));
        mTabBottom.setOnChangeListener(new TabBottomLayout.OnChangeListener() {
            @Override
            public void onChange(int index) {
                mPager.setCurrentItem(index);
            }
        });
        // Tabs stay disabled until a bus event finds a connection.
        mTabBottom.setTabsEnabled(false);
    }

    public final void initPager() {
        pagerAdapter = new AdapterFmIndex(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        // If the adapter holds one page per tab, a limit of 3 with four pages keeps every page
        // retained whichever one is current.
        mPager.setOffscreenPageLimit(3);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping also updates the bottom bar, so the selected tab follows the visible
                // page.
                mTabBottom.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
