/*
 * Shows a scrollable list of 55 fixed device settings, reads each value from the device when the
 * screen opens, and lets the user write new values to editable rows. Each row's position in
 * beanList is the tag of its read command, and replies come back through onMessage with that tag
 * as the event code, which picks the row to update. The intent extra "canChange" turns editing on
 * or off for the whole screen, and the extra "advanced" can restyle the title bar. Rows must be in
 * beanList before sendReadCommands runs, because that method builds one read command per row.
 * Leaving the screen disconnects the device.
 */
package com.ixreno.lib_base.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixreno.lib_base.bean.AdvancedBean;
import com.ixreno.lib_base.bean.WriteBean;
import com.ixreno.lib_base.view.LibBaseAct;
import yep.car.plounge.view.set.AdapterAdvancedSetting;
import com.ixreno.lib_base.view.widget.TitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.ble.base.R;
import app.base.core.event.EventMessage;
import app.device.core.util.AppLog;
import app.base.core.util.LayoutManagerUtil;
import app.base.core.util.SeparatorUtil;
import app.device.superpower.DeviceManager;
import app.ble.base.ui.dialog.InputDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdvancedSetAct extends LibBaseAct {
    public RecyclerView recyclerView;
    public TitleView titleView;
    /**
     * Rows in fixed order. A row's index is also the tag of its read command and the event code of
     * its reply, so inserting or reordering rows changes which reply fills which row.
     */
    public List<AdvancedBean> beanList;
    public AdapterAdvancedSetting adapter;
    /**
     * Title styling from the intent. It stays null when the "advanced" extra is absent, and
     * initViews checks for that before styling.
     */
    public AdvancedSet advancedSet;
    /**
     * Set on each editable click and read later inside the dialog callback. It stays -1 until a
     * row is clicked.
     */
    public int selectedIndex = -1;
    /**
     * Screen-wide edit switch. A row opens the input dialog only when this flag and the row's own
     * isCanChange are both true.
     */
    public boolean canChange = false;

    /**
     * Returning true asks the base class to register this screen for events. The device replies
     * consumed in onMessage arrive as EventMessage events.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    public void initViews() {
        titleView = findViewById(R.id.id_advanced_setting_title);
        recyclerView = findViewById(R.id.id_advanced_setting_recy);

        // Defaults to false when the extra is missing, so the list is read-only unless the caller
        // asks for editing.
        canChange = getIntent().getBooleanExtra("canChange", false);
        // The cast needs the extra to be an AdvancedSet. When no extra is stored, this yields
        // null.
        advancedSet = (AdvancedSet) getIntent().getSerializableExtra("advanced");

        recyclerView.setLayoutManager(LayoutManagerUtil.linear(activity));
        beanList = new ArrayList<>();
        adapter = new AdapterAdvancedSetting(activity, beanList, canChange);
        recyclerView.setAdapter(adapter);

        // Rows are added before sendReadCommands runs, since that method sends one read per row.
        // If the list were empty, only the start and end commands would go out.
        addDefaultItems();
        adapter.notifyDataSetChanged();

        // 发送指令
        sendReadCommands();

        if (advancedSet != null) {
            // A zero field keeps the title's default look. For example, an AdvancedSet with only
            // titleColor set changes only the text color.
            if (advancedSet.titleBgColor != 0) {
                titleView.setBackgroundColor(advancedSet.titleBgColor);
            }
            if (advancedSet.titleColor != 0) {
                titleView.setTitleColor(advancedSet.titleColor);
            }
            if (advancedSet.titleBackImg != 0) {
                titleView.setTitleBackImgRes(advancedSet.titleBackImg);
            }
        }
    }

    public void bindListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdvancedBean bean = beanList.get(position);
                // Clicks on read-only rows, or on any row when the screen is read-only, do
                // nothing.
                if (canChange && bean.isCanChange()) {
                    selectedIndex = position;
                    InputDialog dialog = new InputDialog(activity, bean);
                    dialog.setOnInputListener(new InputDialog.OnInputListener() {
                        @Override
                        public void onInput(String input) {
                            // The row comes from selectedIndex at input time, not from the
                            // captured position. It is the row whose click opened this dialog,
                            // unless another click changed the index first.
                            AdvancedBean item = beanList.get(selectedIndex);
                            String command;
                            // A row with an add value of zero uses the two-value builder. Any
                            // other add value is also passed to buildCommandWithAdd along with the
                            // command, number and typed input.
                            if (item.getAdd() == 0) {
                                command = SeparatorUtil.buildCommand(item.getCmd(), item.getNumber(), input);
                            } else {
                                command = SeparatorUtil.buildCommandWithAdd(item.getCmd(), item.getNumber(), item.getAdd(), input);
                            }

                            // The start command (the pack takes writes only after it; the read
                            // list ended it) and the write are followed by a read of the same row.
                            // The read is tagged with the row index so its reply updates this row
                            // in onMessage. The write's tag of 100 is above the row count of 55,
                            // so onMessage ignores its reply.
                            DeviceManager.write(new WriteBean("DD5A00025678FF3077", -1), new WriteBean(command, 100), // 写指令
                                    new WriteBean(item.getWrite(), selectedIndex)); // 读指令
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Builds the 55 rows. Each row gets a label, a unit, the read command string and an int that
     * AdvancedBean keeps. Only rows chained with setCanChange pass a character and one or two
     * numbers, which onInput later reads back through getCmd, getNumber and getAdd to build the
     * write. Because setCanChange returns the bean, it can be chained inside add.
     */
    public final void addDefaultItems() {
        AdvancedBean cellOverVoltage = new AdvancedBean(getString(R.string.str_baohu_0), "V", "DDA52400FFDC77", 3);
        cellOverVoltage.setCanChange('$', 1000);
        beanList.add(cellOverVoltage);
        AdvancedBean cellOvRelease = new AdvancedBean(getString(R.string.cell_OV_release), "V", "DDA52500FFDB77", 3);
        cellOvRelease.setCanChange('%', 1000);
        beanList.add(cellOvRelease);
        beanList.add(new AdvancedBean(getString(R.string.cell_OV_release_delay), "S", "DDA53D00FFC377", 4));
        beanList.add(new AdvancedBean(getString(R.string.cell_under_voltage), "V", "DDA52600FFDA77", 3).setCanChange('&', 1000));
        beanList.add(new AdvancedBean(getString(R.string.cell_UV_release), "V", "DDA52700FFD977", 3).setCanChange('\'', 1000));
        beanList.add(new AdvancedBean(getString(R.string.cell_UV_release_delay), "S", "DDA53D00FFC377", 4));
        beanList.add(new AdvancedBean(getString(R.string.pack_over_voltage), "V", "DDA52000FFE077", 2).setCanChange(' ', 100));
        beanList.add(new AdvancedBean(getString(R.string.pack_OV_release), "V", "DDA52100FFDF77", 2).setCanChange('!', 100));
        beanList.add(new AdvancedBean(getString(R.string.pack_OV_release_delay), "S", "DDA53C00FFC477", 4));
        beanList.add(new AdvancedBean(getString(R.string.pack_under_voltage), "V", "DDA52200FFDE77", 2).setCanChange('"', 100));
        beanList.add(new AdvancedBean(getString(R.string.pack_UV_release), "V", "DDA52300FFDD77", 2).setCanChange('#', 100));
        beanList.add(new AdvancedBean(getString(R.string.pack_UV_release_delay), "S", "DDA53C00FFC477", 4));
        // The temperature rows use the three-argument setCanChange, and each one passes an extra
        // value. The voltage, current and capacity rows pass only two arguments.
        beanList.add(new AdvancedBean(getString(R.string.chg_over_temp), "℃", "DDA51800FFE877", 6).setCanChange('\u0018', 10, 2731));
        beanList.add(new AdvancedBean(getString(R.string.chg_OT_release), "℃", "DDA51900FFE777", 6).setCanChange('\u0019', 10, 2731));
        beanList.add(new AdvancedBean(getString(R.string.chg_OT_release_delay), "S", "DDA53A00FFC677", 4));
        beanList.add(new AdvancedBean(getString(R.string.chg_low_temp), "℃", "DDA51A00FFE677", 6).setCanChange('\u001A', 10, 2731));
        beanList.add(new AdvancedBean(getString(R.string.chg_LT_release), "℃", "DDA51B00FFE577", 6).setCanChange('\u001B', 10, 2731));
        beanList.add(new AdvancedBean(getString(R.string.chg_LT_release_delay), "S", "DDA53A00FFC677", 4));
        beanList.add(new AdvancedBean(getString(R.string.dis_over_temp), "℃", "DDA51C00FFE477", 6).setCanChange('\u001C', 10, 2731));
        beanList.add(new AdvancedBean(getString(R.string.dis_OT_release), "℃", "DDA51D00FFE377", 6).setCanChange('\u001D', 10, 2731));
        beanList.add(new AdvancedBean(getString(R.string.dis_OT_release_delay), "S", "DDA53B00FFC577", 4));
        beanList.add(new AdvancedBean(getString(R.string.dis_low_temp), "℃", "DDA51E00FFE277", 6).setCanChange('\u001E', 10, 2731));
        beanList.add(new AdvancedBean(getString(R.string.dis_LT_release), "℃", "DDA51F00FFE177", 6).setCanChange('\u001F', 10, 2731));
        beanList.add(new AdvancedBean(getString(R.string.dis_LT_release_delay), "S", "DDA53B00FFC577", 4));
        beanList.add(new AdvancedBean(getString(R.string.over_charge_current), "A", "DDA52800FFD877", 7).setCanChange('(', 100));
        beanList.add(new AdvancedBean(getString(R.string.over_charge_current_release), "S", "DDA53E00FFC277", 8));
        beanList.add(new AdvancedBean(getString(R.string.over_charge_current_delay), "S", "DDA53E00FFC277", 4));
        beanList.add(new AdvancedBean(getString(R.string.over_dis_current), "A", "DDA52900FFD777", 7).setCanChange(')', 100));
        beanList.add(new AdvancedBean(getString(R.string.over_dis_current_release), "S", "DDA53F00FFC177", 8));
        beanList.add(new AdvancedBean(getString(R.string.over_dis_current_delay), "S", "DDA53F00FFC177", 4));
        beanList.add(new AdvancedBean(getString(R.string.sense_resistor), "mR", "DDA52C00FFD477", 1).setCanChange(',', 10));
        // Several rows share one read string and differ only in the last constructor argument. For
        // example, these four hardware rows each send the same command, and each copy is tagged
        // with its own row index.
        beanList.add(new AdvancedBean(getString(R.string.hardware_over_current), "A", "DDA53800FFC877", 10));
        beanList.add(new AdvancedBean(getString(R.string.hardware_over_current_delay), "mS", "DDA53800FFC877", 11));
        beanList.add(new AdvancedBean(getString(R.string.hardware_DsgOver_current), "A", "DDA53800FFC877", 12));
        beanList.add(new AdvancedBean(getString(R.string.hardware_DsgOver_current_delay), "uS", "DDA53800FFC877", 13));
        beanList.add(new AdvancedBean(getString(R.string.hard_cell_over_voltage), "V", "DDA53600FFCA77", 3).setCanChange('6', 1000));
        beanList.add(new AdvancedBean(getString(R.string.hard_cell_over_voltage_delay), "S", "DDA53900FFC777", 14));
        beanList.add(new AdvancedBean(getString(R.string.hard_cell_under_voltage), "V", "DDA53700FFC977", 3).setCanChange('7', 1000));
        beanList.add(new AdvancedBean(getString(R.string.hard_cell_under_voltage_delay), "S", "DDA53900FFC777", 15));
        beanList.add(new AdvancedBean(getString(R.string.SC_release_time), "S", "DDA53900FFC777", 16));
        beanList.add(new AdvancedBean(getString(R.string.balance_start_voltage), "V", "DDA52A00FFD677", 3).setCanChange('*', 1000));
        beanList.add(new AdvancedBean(getString(R.string.balance_window), "V", "DDA52B00FFD577", 3).setCanChange('+', 1000));
        beanList.add(new AdvancedBean(getString(R.string.fet_ctrl_time), "S", "DDA53000FFD077", 0));
        beanList.add(new AdvancedBean(getString(R.string.nominal_power), "AH", "DDA51000FFF077", 2).setCanChange('\u0010', 100));
        beanList.add(new AdvancedBean(getString(R.string.cycle_power), "AH", "DDA51100FFEF77", 2).setCanChange('\u0011', 100));
        beanList.add(new AdvancedBean(getString(R.string.full_charge_vol), "V", "DDA51200FFEE77", 3).setCanChange('\u0012', 1000));
        beanList.add(new AdvancedBean(getString(R.string.charge_end_vol), "V", "DDA51300FFED77", 3).setCanChange('\u0013', 1000));
        beanList.add(new AdvancedBean(getString(R.string.voltage_cap80), "V", "DDA53200FFCE77", 3).setCanChange('2', 1000));
        beanList.add(new AdvancedBean(getString(R.string.voltage_cap60), "V", "DDA53300FFCD77", 3).setCanChange('3', 1000));
        beanList.add(new AdvancedBean(getString(R.string.voltage_cap40), "V", "DDA53400FFCC77", 3).setCanChange('4', 1000));
        beanList.add(new AdvancedBean(getString(R.string.voltage_cap20), "V", "DDA53500FFCB77", 3).setCanChange('5', 1000));
        beanList.add(new AdvancedBean(getString(R.string.discharging_rate), "%", "DDA51400FFEC77", 1).setCanChange('\u0014', 10));
        beanList.add(new AdvancedBean(getString(R.string.pack_num), "", "DDA52F00FFD177", 0).setCanChange('/', 1));// 电池节数
        beanList.add(new AdvancedBean(getString(R.string.cycle_count), "", "DDA51700FFE977", 0));
        beanList.add(new AdvancedBean(getString(R.string.serial_number), "", "DDA51600FFEA77", 3));

        // Writes every row's toString to the app log once the list is built.
        for (int i = 0; i < beanList.size(); i++) {
            AdvancedBean item = beanList.get(i);
            AppLog.log(item.toString());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up views by id. bindListeners comes
        // after initViews, because it needs the adapter that initViews creates.
        setContentView(getLayoutId());
        barHelper.setLightMode(true);
        barHelper.apply();
        initViews();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving this screen ends the device connection.
        DeviceManager.disconnect();
    }

    @Override
    public void onMessage(EventMessage event) {
        super.onMessage(event);
        // The event's code is the tag given to the WriteBean that produced the reply.
        int index = event.getCode();
        AppLog.log("------------------");

        // Row tags 0 to 54 pass this check. An index equal to the size, or a reply tagged -1, also
        // passes it; get then throws, and the catch below logs the error without changing any row.
        // Codes above 55, such as the write's tag of 100, skip this branch.
        if (index <= beanList.size()) {
            try {
                if (beanList.get(index) != null) {
                    // The payload is cast to String and stored on the row, and then the list is
                    // redrawn. For example, a reply with code 7 updates the eighth row.
                    beanList.get(index).setData((String) event.getData());
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getCode() == 517) {
            finish();
        }
    }

    /**
     * 发送读写指令
     */
    public final void sendReadCommands() {
        // Builds one batch: a start command tagged -1, then each row's read command, then an end
        // command tagged -1, all handed to writeList in that order.
        List<WriteBean> writes = new ArrayList<>();
        // 起始指令
        writes.add(new WriteBean("DD5A00025678FF3077", -1));
        for (int i = 0; i < beanList.size(); i++) {
            AdvancedBean item = beanList.get(i);
            // The tag is the row index i, which onMessage later uses to find the row to update.
            writes.add(new WriteBean(item.getWrite(), i));
        }
        // 结束指令
        writes.add(new WriteBean("DD5A01020000FFFD77", -1));
        DeviceManager.writeList(writes);
    }

    public int getLayoutId() {
        return R.layout.act_advanced_set;
    }

    /**
     * Serializable so it can travel as the "advanced" intent extra. A field left at zero means no
     * override for that part of the title.
     */
    public static class AdvancedSet implements Serializable {
        public int titleBgColor;
        public int titleColor;
        public int titleBackImg;
    }
}
