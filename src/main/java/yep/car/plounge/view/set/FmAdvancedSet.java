/*
 * Lists battery protection parameters, reads each one from the connected Bluetooth device, and
 * lets the user edit them. setupRecycler builds a fixed item list, queues one read per item tagged
 * with its list position, and installs the click handler. onMessage treats each event code as an
 * index into that list, stores the reply in the item and advances a progress dialog. Edits pass
 * through a picker or an input dialog and become a write command. That command is sent at once
 * with a re-read of the item or, when sendDirect is false, held in pendingWrites until
 * sendPending.
 */
package yep.car.plounge.view.set;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixreno.lib_base.bean.AdvancedBean;
import com.ixreno.lib_base.view.LibBaseFm;
import com.ixreno.lib_base.view.widget.TitleView;
import com.carplounge.loungeboxbt5.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixreno.lib_base.bean.WriteBean;

import app.ble.connect.BleConnection;
import app.ble.connect.BleHelper;
import app.ble.connect.BleManager;
import app.ble.connect.model.BleWriteCommand;
import app.base.core.event.EventMessage;
import app.device.core.util.AppLog;
import app.base.core.util.BitStringUtil;
import app.device.core.util.BytesToHex;
import app.lib.base.util.DeviceController;
import app.base.core.util.HexUtil;
import app.base.core.util.LayoutManagerUtil;
import app.base.core.util.NumberParser;
import app.base.core.util.SeparatorUtil;
import app.base.core.util.ToastUtil;
import app.ble.base.ui.dialog.InputDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级电池设置
 */
public class FmAdvancedSet extends LibBaseFm {

    /**
     * Shared by reference with the adapter. Its positions are the codes used for reads, the start
     * and end indices of paired items, and the fixed slots in buildAndSend.
     */
    public List<AdvancedBean> beans;
    public TitleView titleView;
    public RecyclerView recyclerView;
    public AdapterAdvancedSetting adapter;
    /**
     * Filled from the arguments in setArguments; while false, clicks never open a picker or input
     * dialog.
     */
    public boolean canChange = false;

    /**
     * Position of the last clicked editable item, read later by the input callbacks and
     * buildAndSend; -1 until the first click.
     */
    public int selectedIndex = -1;

    public ProDialog progressDialog;
    /**
     * True sends each edit immediately. False queues it in pendingWrites and shows the new text on
     * its row until sendPending or setSendDirect(true).
     */
    public boolean sendDirect = true;
    /**
     * Created in onCreateView only after initViews, so setSendDirect and sendPending need
     * onCreateView to have run first.
     */
    public List<PendingWrite> pendingWrites;

    /**
     * canChange gates every edit path in this fragment.
     */
    public static FmAdvancedSet newInstance(boolean canChange) {
        // The flag travels in the bundle under "canChange", and setArguments reads it back from
        // there.
        Bundle args = new Bundle();
        args.putBoolean("canChange", canChange);
        FmAdvancedSet fragment = new FmAdvancedSet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }


    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // Reading the flag here sets it as soon as newInstance attaches the bundle, before any
        // view exists; a non-null bundle is expected.
        this.canChange = args.getBoolean("canChange", false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews already queues reads and installs click listeners; those listeners touch
        // pendingWrites only on a later user edit, after the next line has created it.
        this.rootView = inflater.inflate(R.layout.act_advanced_set, null);
        initViews();
        this.pendingWrites = new ArrayList<>();
        return this.rootView;
    }

    @Override
    public void onMessage(EventMessage msg) {
        super.onMessage(msg);

        // The code is the position tagged on the read, so a reply lands on the item it was
        // requested for. Writes use code 100 and sendPending uses 37129, both above the 54 items,
        // so they return at the check below.
        int index = msg.getCode();
        // A code equal to the size, or a negative one such as the -1 on the leading read, passes
        // this check and ends in the catch below.
        if (index > beans.size()) {
            return;
        }

        try {
            if (beans.get(index) != null) {
                beans.get(index).setData((String) msg.getData());
                adapter.notifyDataSetChanged();
            }
            // The dialog closes on the last position's reply; with 54 items that is code 53.
            progressDialog.setProgress(index, beans.size());
            if (index == beans.size() - 1) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initViews() {
        this.titleView = rootView.findViewById(R.id.id_advanced_setting_title);
        this.recyclerView = rootView.findViewById(R.id.id_advanced_setting_recy);
        this.titleView.setVisibility(View.GONE);

        setupRecycler();
        // onMessage uses this dialog on every reply, including the replies to the reads that
        // setupRecycler has just queued.
        this.progressDialog = ProDialog.showDialog(context);
    }

    /**
     * 加载所有项目
     */
    public final void loadItems() {
        // Appends instead of replacing, so the list must be empty here; setupRecycler calls this
        // right after creating it.
        this.beans.addAll(buildAdvancedItems(context));

        for (AdvancedBean b : this.beans) {
            AppLog.log(b.toString());
        }
    }

    /**
     * 初始化列表
     */
    public final void setupRecycler() {

        recyclerView.setLayoutManager(LayoutManagerUtil.linear(context));

        // The adapter holds this same list object, so later addAll and setData calls need only
        // notifyDataSetChanged.
        beans = new ArrayList<>();
        adapter = new AdapterAdvancedSetting(context, beans, canChange);
        recyclerView.setAdapter(adapter);

        loadItems();
        adapter.notifyDataSetChanged();

        // Must run after loadItems, because it tags one read per filled position.
        sendCommandList();

        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            AdvancedBean bean = beans.get(position);
            // Items with no data read yet cannot be edited.
            if (TextUtils.isEmpty(bean.getData())) {
                return;
            }
            if (canChange) {
                // Set before the pickers open, because buildAndSend tags the queued re-read with
                // it.
                selectedIndex = position;

                // Value types 10 to 16 are handled by the two pickers and return here; every other
                // type falls through to the free-text dialog.
                if (tryShowCdPicker(bean)) {
                    return;
                }
                if (tryShowOvPicker(bean)) {
                    return;
                }
            }

            // Free-text editing needs the item's own flag as well as the fragment flag.
            if (canChange && bean.isCanChange()) {
                selectedIndex = position;
                InputDialog inputDialog = new InputDialog(context, bean);
                inputDialog.setOnInputListener((String string) ->
                {
                    AdvancedBean bean1 = beans.get(selectedIndex);
                    String command;
                    // A paired item shares one command with its partner, and the payload holds two
                    // hex fields taken from the items at startIndex and endIndex. The edited half
                    // is replaced and the other half keeps the value already read; positions 2 and
                    // 5 form one such pair.
                    if (bean1.userTime) {
                        String lowString = encodeStoredValue(beans.get(bean1.startIndex).getResult());
                        String high = encodeStoredValue(beans.get(bean1.endIndex).getResult());
                        float inputValue;
                        try {
                            inputValue = NumberParser.parseFloat(string);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // The typed number is truncated toward zero, so "-1.5" becomes -1 and
                        // nothing is sent; text that cannot be parsed also sends nothing.
                        int intValue = (int) inputValue;
                        if (intValue == -1) {
                            return;
                        }
                        if (bean1.index == bean1.startIndex) {
                            lowString = encodeStoredValue(String.valueOf(intValue));
                        } else {
                            high = encodeStoredValue(String.valueOf(intValue));
                        }
                        command = SeparatorUtil.buildCommand(bean1.getCmd(), BytesToHex.convert(lowString + high));
                    } else {
                        // Items with a nonzero add value go through the builder that takes it; the
                        // rest use the plain number form.
                        if (bean1.getAdd() == 0) {
                            command = SeparatorUtil.buildCommand(bean1.getCmd(), bean1.getNumber(), string);
                        } else {
                            command = SeparatorUtil.buildCommandWithAdd(bean1.getCmd(), bean1.getNumber(), bean1.getAdd(), string);
                        }
                    }
                    // Without a connection the edit is dropped silently, in queued mode as well.
                    if (BleManager.getCurrentOrFirst() == null) {
                        return;
                    }
                    // In queued mode the typed text becomes the item's parameter, and the row
                    // shows it until the text is sent or cleared.
                    if (!sendDirect) {
                        bean1.setParament(string);
                        pendingWrites.add(new PendingWrite(command, bean1.getWrite(), selectedIndex));
                        adapter.notifyDataSetChanged();
                        return;
                    }

                    // The write goes out with code 100. The item's read command follows with its
                    // position, so onMessage refreshes that row with the value the device reports.
                    BleManager.addWriteBeans(new WriteBean(command, 100), new WriteBean(bean1
                            .getWrite(), selectedIndex));
                });
                inputDialog.show();
            }
        });
    }

    /**
     * Value types 10 to 13 each select an option array. The chosen picker index selects both the
     * encoded parameter and the number shown on the row: option 2 sends getYJParament(2) and shows
     * values[2]. Other types return false so the caller tries the next handler.
     */
    public final boolean tryShowCdPicker(AdvancedBean bean) {
        int[] options = null;
        if (bean.getValueType() == 10) {
            options = bean.getOCD_T();
        } else if (bean.getValueType() == 11) {
            options = bean.getOCD_D();
        } else if (bean.getValueType() == 12) {
            options = bean.getSCD_T();
        } else if (bean.getValueType() == 13) {
            options = bean.getSCD_D();
        }
        if (options == null) {
            return false;
        }

        final int[] values = options;
        DeviceController.showOptionsPicker(context, toStringList(options), (int option1, int option2, int option3) ->
        {
            String param = bean.getYJParament(option1);
            buildAndSend(bean, param, String.valueOf(values[option1]));
        });
        return true;
    }

    /**
     * Types 14 and 15 use an option picker with getYJ2Parament. Type 16 uses a typed number whose
     * value is truncated before encoding, while the raw typed text is what a queued row shows.
     * Other types return false.
     */
    public final boolean tryShowOvPicker(AdvancedBean bean) {
        int[] options = null;
        if (bean.getValueType() == 14) {
            options = bean.getOV_D();
        } else if (bean.getValueType() == 15) {
            options = bean.getUV_D();
        } else if (bean.getValueType() == 16) {
            InputDialog inputDialog = new InputDialog(context, bean);
            inputDialog.setOnInputListener((String string) ->
            {
                float value;
                try {
                    value = NumberParser.parseFloat(string);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                String parament = bean.getYJ2Parament((int) value);
                buildAndSend(bean, parament, string);
            });
            inputDialog.show();
            return true;
        }

        if (options == null) {
            return false;
        }

        final int[] values = options;
        DeviceController.showOptionsPicker(context, toStringList(options), (int option1, int option2, int option3) ->
        {
            String param = bean.getYJ2Parament(option1);
            buildAndSend(bean, param, String.valueOf(values[option1]));
        });
        return true;
    }

    /**
     * Converts a decimal string to hex and pads it on the left to width 2, giving one field of a
     * paired item's payload.
     */
    public final String encodeStoredValue(String value) {
        return BitStringUtil.padLeft(HexUtil.toHex(value), 2);
    }

    public final void buildAndSend(AdvancedBean bean, String param, String normalizedValue) {
        String hexCode = SeparatorUtil.buildCommand(bean.getCmd(), BytesToHex.convert(param));
        // Items that share command '8' (positions 31 to 34) or '9' (positions 37 to 39) all get
        // the new hex as their data. These slots depend on the order in buildAdvancedItems, so
        // inserting an item above them breaks this.
        if (bean.getCmd() == '8') {
            this.beans.get(31).setData(hexCode);
            this.beans.get(32).setData(hexCode);
            this.beans.get(33).setData(hexCode);
            this.beans.get(34).setData(hexCode);
        } else if (bean.getCmd() == '9') {
            this.beans.get(37).setData(hexCode);
            this.beans.get(38).setData(hexCode);
            this.beans.get(39).setData(hexCode);
        }

        if (!sendDirect) {
            // The row shows normalizedValue, not the encoded parameter, until the queue is sent or
            // cleared.
            bean.setParament(normalizedValue);
            pendingWrites.add(new PendingWrite(hexCode, bean.getWrite(), selectedIndex));
            adapter.notifyDataSetChanged();
            return;
        }

        // 正常的写入操作
        BleManager.addWriteBeans(
                new WriteBean(hexCode, 100),
                new WriteBean(bean.getWrite(), selectedIndex)
        );
    }


    /**
     * 请求读取所有参数
     */
    public final void sendCommandList() {
        // One leading command tagged -1 is sent, then one read per item tagged with its position.
        // All of them go to the service and write UUIDs of the current or first connection, and
        // with no connection the hosting activity is closed.
        List<BleWriteCommand> commands = new ArrayList<>();
        BleConnection connection = BleManager.getCurrentOrFirst();
        if (connection == null) {
            getActivity().finish();
            return;
        }
        commands.add(new BleWriteCommand(connection.getBleDevice(), "DD5A00025678FF3077", -1, connection.getWriteUuids()
                .getServiceUuid(), connection.getWriteUuids().getWriteUuid()));

        for (int i = 0; i < beans.size(); i++) {
            commands.add(new BleWriteCommand(connection.getBleDevice(), beans.get(i).getWrite(), i, connection.getWriteUuids
                    ().getServiceUuid(), connection.getWriteUuids().getWriteUuid()));
        }

        BleHelper.addWrites(commands);
    }

    /**
     * Keeps the array order, so the picker's index maps back to the same slot in the option array.
     */
    public final List<String> toStringList(int[] numbers) {
        List<String> list = new ArrayList<>();
        for (int value : numbers) {
            list.add(String.valueOf(value));
        }
        return list;
    }


    public void setSendDirect(boolean sendDirect) {
        this.sendDirect = sendDirect;

        // Going back to direct mode discards queued writes and clears the parameter texts, so rows
        // show the read values again; switching to queued mode changes nothing else.
        if (sendDirect) {
            pendingWrites.clear();
            for (AdvancedBean bean : beans) {
                if (!TextUtils.isEmpty(bean.getParament())) {
                    bean.setParament(null);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void sendPending() {
        // With an empty queue nothing is sent and no toast appears.
        if (pendingWrites.size() > 0) {
            List<WriteBean> commands = new ArrayList<>();
            for (PendingWrite pending : pendingWrites) {
                // Each queued write is followed by its item's re-read tagged with its position,
                // and the pairs are sent as one list in queue order.
                commands.add(new WriteBean(pending.payload, 37129));
                commands.add(new WriteBean(pending.readCommand, pending.position));
            }
            BleManager.addWriteList(commands);
            pendingWrites.clear();
            for (AdvancedBean bean : beans) {
                if (!TextUtils.isEmpty(bean.getParament())) {
                    bean.setParament(null);
                }
            }
            ToastUtil.show(context, "Send Success");
        }
    }

    /**
     * One queued edit: the encoded write, the item's read command that follows it, and the list
     * position used as that read's code.
     */
    public class PendingWrite {
        public String payload;
        public String readCommand;
        public int position;

        public PendingWrite(String payload, String readCommand, int position) {
            this.payload = payload;
            this.readCommand = readCommand;
            this.position = position;
        }
    }


    /**
     * Builds 54 items in a fixed order, which the read codes, the pair indices and buildAndSend's
     * fixed slots all depend on. Each entry gives a label, a unit text, a read command and a value
     * type. All but three entries also get a write command character and further numbers through
     * setCanChange.
     */
    public List<AdvancedBean> buildAdvancedItems(Context context) {
        List<AdvancedBean> items = new ArrayList<>();
        items.add(new AdvancedBean("Cell OVP", "V", "DDA52400FFDC77", 3).setCanChange('$', 1000));
        items.add(new AdvancedBean("Cell OVP Release", "V", "DDA52500FFDB77", 3).setCanChange('%', 1000));
        // The four-number form ties this entry to position 5 through the shared command '=';
        // positions 2 and 5 are the two halves of one payload.
        items.add(new AdvancedBean("Cell OVP Release Delay", "S", "DDA53D00FFC377", 4).setCanChange('=', 2, 2, 5));
        items.add(new AdvancedBean("Cell UVP", "V", "DDA52600FFDA77", 3).setCanChange('&', 1000));
        items.add(new AdvancedBean("Cell UVP Release", "V", "DDA52700FFD977", 3).setCanChange('\'', 1000));
        items.add(new AdvancedBean("Cell UVP Release Delay", "S", "DDA53D00FFC377", 5).setCanChange('=', 5, 2, 5));
        items.add(new AdvancedBean("Pack OVP", "V", "DDA52000FFE077", 2).setCanChange(' ', 100));
        items.add(new AdvancedBean("Pack OVP Release", "V", "DDA52100FFDF77", 2).setCanChange('!', 100));
        items.add(new AdvancedBean("Pack OVP Release Delay", "S", "DDA53C00FFC477", 4).setCanChange('<', 8, 8, 11));
        items.add(new AdvancedBean("Pack UPV", "V", "DDA52200FFDE77", 2).setCanChange('"', 100));
        items.add(new AdvancedBean("Pack UVP Release", "V", "DDA52300FFDD77", 2).setCanChange('#', 100));
        items.add(new AdvancedBean("Pack UVP Release Delay", "S", "DDA53C00FFC477", 5).setCanChange('<', 11, 8, 11));
        items.add(new AdvancedBean("Charging OTP", "℃", "DDA51800FFE877", 6).setCanChange('\u0018', 10, 2731));
        items.add(new AdvancedBean("Charging OTP Release", "℃", "DDA51900FFE777", 6).setCanChange('\u0019', 10, 2731));
        items.add(new AdvancedBean("Charging OTP Release Delay", "S", "DDA53A00FFC677", 4).setCanChange(':', 14, 14, 17));
        items.add(new AdvancedBean("Charging UTP", "℃", "DDA51A00FFE677", 6).setCanChange('\u001a', 10, 2731));
        items.add(new AdvancedBean("Charging UTP Release", "℃", "DDA51B00FFE577", 6).setCanChange('\u001b', 10, 2731));
        items.add(new AdvancedBean("Charging UTP Release Delay", "S", "DDA53A00FFC677", 5).setCanChange(':', 17, 14, 17));
        items.add(new AdvancedBean("Discharge OTP", "℃", "DDA51C00FFE477", 6).setCanChange('\u001c', 10, 2731));
        items.add(new AdvancedBean("Discharge OTP Release", "℃", "DDA51D00FFE377", 6).setCanChange('\u001d', 10, 2731));
        items.add(new AdvancedBean("Discharge OTP Release Delay", "S", "DDA53B00FFC577", 4).setCanChange(';', 20, 20, 23));
        items.add(new AdvancedBean("Discharge UTP", "℃", "DDA51E00FFE277", 6).setCanChange('\u001e', 10, 2731));
        items.add(new AdvancedBean("Discharge UTP Release", "℃", "DDA51F00FFE177", 6).setCanChange('\u001f', 10, 2731));
        items.add(new AdvancedBean("Discharge UTP Release Delay", "S", "DDA53B00FFC577", 5).setCanChange(';', 23, 20, 23));
        items.add(new AdvancedBean("Charge OCP", "A", "DDA52800FFD877", 7).setCanChange('(', 100));
        items.add(new AdvancedBean("Charge OCP Release", "S", "DDA53E00FFC277", 8).setCanChange('>', 25, 25, 26));
        items.add(new AdvancedBean("Charge OCP Release Delay", "S", "DDA53E00FFC277", 5).setCanChange('>', 26, 25, 26));
        items.add(new AdvancedBean("Discharge OCP", "A", "DDA52900FFD777", 7).setCanChange(')', 100));
        items.add(new AdvancedBean("Discharge OCP Release", "S", "DDA53F00FFC177", 8).setCanChange('?', 28, 28, 29));
        items.add(new AdvancedBean("Discharge OCP Release Delay", "S", "DDA53F00FFC177", 5).setCanChange('?', 29, 28, 29));
        items.add(new AdvancedBean("Sense Resistance", "mR", "DDA52C00FFD477", 1).setCanChange(',', 10));
        // Positions 31 to 34 share command '8' and one read command, and their value types 10 to
        // 13 route them to tryShowCdPicker.
        items.add(new AdvancedBean("Hardware OCP", "A", "DDA53800FFC877", 10).setCanChange('8', 1));
        items.add(new AdvancedBean("Hardware OCP Delay", "mS", "DDA53800FFC877", 11).setCanChange('8', 2));
        items.add(new AdvancedBean("Hardware SCP", "A", "DDA53800FFC877", 12).setCanChange('8', 3));
        items.add(new AdvancedBean("Hardware SCP delay ", "uS", "DDA53800FFC877", 13).setCanChange('8', 4));
        items.add(new AdvancedBean("Hardware Cell OVP", "V", "DDA53600FFCA77", 3).setCanChange('6', 1000));
        items.add(new AdvancedBean("Hardware Cell OVP Delay", "V", "DDA53700FFC977", 3).setCanChange('7', 1000));
        // Positions 37 to 39 share command '9', and their value types 14 to 16 route them to
        // tryShowOvPicker.
        items.add(new AdvancedBean("Hardware Cell UVP", "S", "DDA53900FFC777", 14).setCanChange('9', 5));
        items.add(new AdvancedBean("Hardware Cell OVP Delay", "S", "DDA53900FFC777", 15).setCanChange('9', 6));
        items.add(new AdvancedBean("Hardware SCP Release Delay", "S", "DDA53900FFC777", 16).setCanChange('9', 7));
        items.add(new AdvancedBean("Balance Turn-on Voltage", "V", "DDA52A00FFD677", 3).setCanChange('*', 1000));
        items.add(new AdvancedBean("Balancing Precision", "V", "DDA52B00FFD577", 3).setCanChange('+', 1000));
        // No setCanChange here, so this row is read and shown but offers no free-text edit.
        items.add(new AdvancedBean(this.getString(R.string.fet_ctrl_time), "S", "DDA53000FFD077", 0));
        items.add(new AdvancedBean("Nominal Capacity", "AH", "DDA51000FFF077", 2).setCanChange('\u0010', 100));
        items.add(new AdvancedBean("Cycle Capacity", "AH", "DDA51100FFEF77", 2).setCanChange('\u0011', 100));
        items.add(new AdvancedBean("Cell Full voltage", "V", "DDA51200FFEE77", 3).setCanChange('\u0012', 1000));
        items.add(new AdvancedBean("Cell Empty Voltage", "V", "DDA51300FFED77", 3).setCanChange('\u0013', 1000));
        items.add(new AdvancedBean(this.getString(R.string.voltage_cap80), "V", "DDA53200FFCE77", 3).setCanChange('2', 1000));
        items.add(new AdvancedBean(this.getString(R.string.voltage_cap60), "V", "DDA53300FFCD77", 3).setCanChange('3', 1000));
        items.add(new AdvancedBean(this.getString(R.string.voltage_cap40), "V", "DDA53400FFCC77", 3).setCanChange('4', 1000));
        items.add(new AdvancedBean(this.getString(R.string.voltage_cap20), "V", "DDA53500FFCB77", 3).setCanChange('5', 1000));
        items.add(new AdvancedBean(this.getString(R.string.discharging_rate), "%", "DDA51400FFEC77", 1).setCanChange('\u0014', 10));
        items.add(new AdvancedBean("Number of Cells", "", "DDA52F00FFD177", 0));
        items.add(new AdvancedBean(this.getString(R.string.cycle_count), "", "DDA51700FFE977", 0));
        return items;
    }
}
