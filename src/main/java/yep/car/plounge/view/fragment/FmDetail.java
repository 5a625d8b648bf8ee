/*
 * Shows live readings for the connected battery packs: a charge ring and percentage, current,
 * voltage, temperature, power, capacity and remaining time, plus a list of connections and a
 * series/parallel selector. The list adapter shares the batteries list, which reloadBatteries
 * refills from BleManager.getConnectionList(). Event messages drive the updates. Code 37121
 * redraws the readings from BleManager.getMoreDetail() and may show a protection notice. Code
 * 37125 reloads the list, and 37127 blanks the readings. The connect dialog opens from the title
 * or on resume, and its callback redraws the readings and the state icons.
 */
package yep.car.plounge.view.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.view.widget.TitleView;
import com.carplounge.loungeboxbt5.R;
import com.lib.ble.bean.ConnectMoreDetailBean;
import com.lib.ble.bean.ConnectState;

import app.ble.connect.BleConnection;
import app.ble.connect.BleManager;
import app.ble.connect.dialog.ConnectDialog;
import app.base.core.event.EventMessage;
import app.base.core.util.BitStringUtil;
import app.base.core.util.LayoutManagerUtil;
import app.base.core.util.NumberParser;
import app.base.core.view.dialog.NotificationUtil;
import global.app.state.flags.AppFlags;

import java.util.ArrayList;
import java.util.List;

import yep.car.plounge.view.BaseFm;
import yep.car.plounge.view.adapter.AdapterConnectBleItem;
import yep.car.plounge.view.widget.DetailCenterView;

public class FmDetail extends BaseFm {
    @BindView(R.id.id_detail_title)
    public TitleView mDetailTitle;
    @BindView(R.id.id_detail_recycler)
    public RecyclerView mRecycler;

    @BindView(R.id.id_detail_soc)
    public TextView mSoc;

    @BindView(R.id.id_detail_soc_bg)
    public DetailCenterView mSocBg;

    @BindView(R.id.id_detail_voltage_bg)
    public ImageView mVoltageBg;
    @BindView(R.id.id_detail_voltage)
    public TextView mVoltage;

    @BindView(R.id.id_detail_current_bg)
    public ImageView mCurrentBg;
    @BindView(R.id.id_detail_current)
    public TextView mCurrent;

    @BindView(R.id.id_detail_temp)
    public TextView mTemp;
    @BindView(R.id.id_detail_power)
    public TextView mPower;

    @BindView(R.id.id_detail_time)
    public TextView mTime;
    @BindView(R.id.id_detail_capacity)
    public TextView mCapacity;
    /**
     * Holds the two state images; onResume hides it when exactly one connection exists.
     */
    @BindView(R.id.id_detail_connect_state_group)
    public RelativeLayout mStateGroup;
    @BindView(R.id.id_detail_connect_state_img_1)
    public ImageView mStateImg1;
    @BindView(R.id.id_detail_connect_state_img_2)
    public ImageView mStateImg2;

    /**
     * The adapter keeps a reference to the same batteries instance, so the list is only ever
     * refilled in place, never reassigned.
     */
    public AdapterConnectBleItem adapter;
    public List<BleConnection> batteries;
    /**
     * Non-null only while the connect dialog is showing; the title tap checks it so a second
     * dialog is not opened over the first.
     */
    public ConnectDialog dialog;
    /**
     * Set by updateDetailViews and then read by updateCurrentBg and updateVoltageBg, so those two
     * must only run after it has been assigned.
     */
    public ConnectMoreDetailBean detailBean;
    /**
     * Indexed by the clamped level 0..9 in updateCurrentBg, so it needs exactly ten entries; the
     * same holds for voltageIcons below.
     */
    public int[] currentIcons = {R.mipmap.img_current_bg, R.mipmap.img_current_1, R.mipmap.img_current_2, R.mipmap.img_current_3, R.mipmap.img_current_4, R.mipmap.img_current_5, R.mipmap.img_current_6, R.mipmap.img_current_7, R.mipmap.img_current_8, R.mipmap.img_current_9};
    public int[] voltageIcons = {R.mipmap.img_voltage_bg, R.mipmap.img_voltage_1, R.mipmap.img_voltage_2, R.mipmap.img_voltage_3, R.mipmap.img_voltage_4, R.mipmap.img_voltage_5, R.mipmap.img_voltage_6, R.mipmap.img_voltage_7, R.mipmap.img_voltage_8, R.mipmap.img_voltage_9};

    public static FmDetail newInstance() {
        return new FmDetail();
    }

    @Override
    public boolean needsTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_detail;
    }

    @Override
    public void initView() {
        batteries = new ArrayList<>();
        adapter = new AdapterConnectBleItem(batteries);
        mRecycler.setLayoutManager(LayoutManagerUtil.linear(context));
        mRecycler.setAdapter(adapter);
        // Tapping the title opens the dialog only when more than one battery is listed and no
        // dialog is already open.
        mDetailTitle.getTeTitle().setOnClickListener(view -> {
            if (batteries.size() > 1 && dialog == null) showConnectDialog();
        });
    }

    /**
     * The callback redraws readings and state icons; the dismiss listener resets the field so the
     * title or a later resume can open the dialog again.
     */
    public final void showConnectDialog() {
        dialog = ConnectDialog.show(context, new ConnectDialog.Callback() {
            @Override
            public void call() {
                updateDetailViews();
                updateStateImages();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The qualified name is needed because the parameter named dialog hides the field.
                FmDetail.this.dialog = null;
            }
        });
    }

    /**
     * Time in milliseconds of the last protection notice; 0 lets the first notice pass the 30
     * second gate.
     */
    public long lastPopupTime = 0;

    @Override
    public void onResume() {
        super.onResume();
        // With exactly one connection the series/parallel choice is hidden; zero or two or more
        // connections show it.
        if (BleManager.getConnectionList().size() == 1) {
            mStateGroup.setVisibility(View.GONE);
        } else {
            mStateGroup.setVisibility(View.VISIBLE);
        }
        // The pending flag is only cleared when it is acted on, so it stays set until a resume
        // finds more than one battery listed.
        if (AppFlags.pendingConnectDialog) {
            if (batteries.size() > 1) {
                AppFlags.pendingConnectDialog = false;
                showConnectDialog();
            }
        }
    }

    /**
     * Replaces the list contents with BleManager's current connections and tells the adapter to
     * redraw every row.
     */
    public final void reloadBatteries() {
        batteries.clear();
        if (batteries == null) return;
        batteries.addAll(BleManager.getConnectionList());
        adapter.notifyDataSetChanged();
    }

    public final void updateStateImages() {
        // Only the series state marks series as selected; any other state shows parallel as
        // selected.
        if (BleManager.getState() == ConnectState.STATE_SERIES) {
            mStateImg1.setImageResource(R.mipmap.img_detail_state_series_on);
            mStateImg2.setImageResource(R.mipmap.img_detail_state_parallel_off);
        } else {
            mStateImg1.setImageResource(R.mipmap.img_detail_state_series_off);
            mStateImg2.setImageResource(R.mipmap.img_detail_state_parallel_on);
        }
    }

    /**
     * Joins the bean's protection names with commas; an empty result means that no protection is
     * active, and callers test for this.
     */
    public final String getProtectionText(BatteryDetailBean bean) {
        return bean.getProtectionNames(context, ",", false);
    }

    @Override
    public void onMessage(EventMessage message) {
        super.onMessage(message);
        switch (message.getCode()) {
            // Redraws readings and rows. It reloads the list only when its size differs from
            // BleManager's, then checks whether a protection notice is due.
            case 37121:
                updateDetailViews();
                adapter.notifyDataSetChanged();
                if (batteries != null) {
                    if (batteries.size() != BleManager.getConnectionList().size()) {
                        reloadBatteries();
                    }
                }
                showProtectionNotification();
                break;
            // Reloads the list and blanks the readings when no connection is left.
            case 37125:
                reloadBatteries();
                if (BleManager.getConnectionList().size() == 0) {
                    showEmptyValues();
                }
                break;
            // Blanks the readings but leaves the list as it is.
            case 37127:
                showEmptyValues();
                break;
        }
    }

    /**
     * 需清除当前页面所有板块的信息
     */
    public final void showEmptyValues() {
        // The placeholders keep the " A" and " V" suffixes that updateDetailViews writes, and the
        // ring animates back to 0.
        mCurrent.setText("-- A");
        mVoltage.setText("-- V");
        mTemp.setText("--");
        mPower.setText("--");
        mCapacity.setText("--");
        mTime.setText("--");
        mSoc.setText("--");
        mSocBg.animateTo(0);
    }

    /**
     * Builds one "name:protections" line per connection that has a detail bean and active
     * protections. The notice is shown only if at least one line was built and 30 seconds have
     * passed since the last one. For example, a notice at 0 s blocks another at 20 s, but one at
     * 31 s shows if a protection is still active. The timestamp changes only when a notice is
     * shown, so a pass with nothing to report does not restart the wait.
     */
    public final void showProtectionNotification() {
        List<BleConnection> connections = BleManager.getConnectionList();
        if (connections.size() == 0) return;
        if (System.currentTimeMillis() - lastPopupTime < 30000) return;
        StringBuilder sb = new StringBuilder();
        for (BleConnection connection : connections) {
            BatteryDetailBean bean = connection.getBatteryDetail();
            if (bean != null) {
                String text = getProtectionText(bean);
                if (!TextUtils.isEmpty(text)) {
                    sb.append(connection.getName() + ":" + text + "\n");
                }
            }
        }
        if (sb.toString().length() > 0) {
            lastPopupTime = System.currentTimeMillis();
            NotificationUtil.show(getActivity(), R.mipmap.icon, getString(R.string.app_name), sb.toString(), view -> {
            });
        }
    }

    /**
     * Image 1 selects series and image 2 selects parallel. The icons are then redrawn from
     * BleManager.getState(), not from the click, so they show whatever state BleManager now
     * reports.
     */
    @OnClick({R.id.id_detail_connect_state_img_1, R.id.id_detail_connect_state_img_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_detail_connect_state_img_1:
                BleManager.setStateAndClear(ConnectState.STATE_SERIES);
                break;
            case R.id.id_detail_connect_state_img_2:
                BleManager.setStateAndClear(ConnectState.STATE_PARALLEL);
                break;
        }
        updateStateImages();
    }

    /**
     * Leaves every view untouched when BleManager has no detail. Otherwise it caches the detail
     * first, because the two icon helpers read detailBean.
     */
    public final void updateDetailViews() {
        detailBean = BleManager.getMoreDetail();
        if (detailBean == null) return;
        mSocBg.animateTo(NumberParser.parseFloat(detailBean.getResidualCapacityPercentage()));
        mSoc.setText(detailBean.getResidualCapacityPercentage());
        // The absolute value only decides below whether a remaining time is shown; the displayed
        // current keeps its sign.
        float current = Math.abs(NumberParser.parseFloat(detailBean.getCurrent()));

        updateCurrentBg();
        mCurrent.setText(detailBean.getCurrent() + " A");

        updateVoltageBg();
        mVoltage.setText(detailBean.getTotalVoltage() + " V");

        mTemp.setText(detailBean.getTemperature() + "℃");

        mPower.setText(detailBean.getPower() + "W");
        mCapacity.setText(detailBean.getStandarCapacity() + "Ah");

        // Zero current shows "--". Otherwise each colon in the remaining time is replaced by "H"
        // and "M" is appended, so a result of "2:15" would display as "2H15M".
        if (current != 0) {
            String time = BitStringUtil.getRemainTime(detailBean.getCurrent(), detailBean.getResidualCapacity(), detailBean.getStandarCapacity());
            time = time.replace(":", "H") + "M";
            mTime.setText(time);
        } else {
            mTime.setText("--");
        }
    }

    public final void updateCurrentBg() {
        // The level is the rounded absolute current, capped at 9. For example, -3.6 A gives 4 and
        // picks img_current_4, while 12 A picks the last icon.
        int level = Math.round(Math.abs(NumberParser.parseFloat(detailBean.getCurrent())));
        if (level < 0) level = 0;
        if (level > 9) level = 9;
        mCurrentBg.setImageResource(currentIcons[level]);
    }

    /**
     * The voltage icon follows the charge percentage in tenths, clamped to 0..9. For example, 47
     * gives 4.7, which rounds to 5. Anything from 85 up gives 9.
     */
    public final void updateVoltageBg() {
        // The index comes from the charge percentage, not from the voltage value. A negative
        // percentage, such as -20, gives -2 and is raised to 0.
        int level = Math.round(NumberParser.parseFloat(detailBean.getResidualCapacityPercentage()) / 10f);
        if (level < 0) level = 0;
        if (level > 9) level = 9;
        mVoltageBg.setImageResource(voltageIcons[level]);
    }
}
