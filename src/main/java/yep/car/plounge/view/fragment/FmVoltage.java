/*
 * Shows cell voltages for the connected batteries: a header with high, low and spread, and a list
 * whose rows can send charge or discharge commands. updateVoltageStats refills the shared
 * batteries list from BleManager. It picks the packs with the highest and lowest total voltage and
 * collects the overall cell range, then passes the results to the header and the adapter. Code
 * 37121 refreshes at most once every 1.5 seconds, 37125 reloads, and 37127 clears. The title opens
 * the connect dialog, whose callback reruns the stats.
 */
package yep.car.plounge.view.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixreno.lib_base.view.widget.TitleView;
import com.carplounge.loungeboxbt5.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.ble.connect.BleConnection;
import app.ble.connect.BleHelper;
import app.ble.connect.BleManager;
import app.ble.connect.model.BleWriteCommand;
import app.ble.connect.dialog.ConnectDialog;
import app.base.core.event.EventMessage;
import app.base.core.util.HexUtil;
import app.base.core.util.LayoutManagerUtil;
import app.base.core.util.NumberParser;
import app.base.core.util.SeparatorUtil;
import app.base.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import yep.car.plounge.view.BaseFm;
import yep.car.plounge.view.adapter.AdapterCellVoltage;
import yep.car.plounge.view.widget.CellVoltageTopView;

public class FmVoltage extends BaseFm {
    @BindView(R.id.id_cell_title)
    public TitleView mTitle;

    @BindView(R.id.id_cell_recycler)
    public RecyclerView mRecycler;

    @BindView(R.id.id_cell_top)
    public CellVoltageTopView mCellTop;

    /**
     * The same instance backs cellAdapter, so it is refilled in place by reloadBatteries and
     * emptied by clearView.
     */
    public List<BleConnection> batteries;
    public AdapterCellVoltage cellAdapter;
    /**
     * Non-null only while the connect dialog is open.
     */
    public ConnectDialog dialog;

    public static FmVoltage newInstance() {
        return new FmVoltage();
    }

    @Override
    public boolean needsTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_cell_voltage;
    }

    @Override
    public void initView() {
        batteries = new ArrayList<>();
        cellAdapter = new AdapterCellVoltage(batteries);
        mRecycler.setLayoutManager(LayoutManagerUtil.linear(context));

        mRecycler.setAdapter(cellAdapter);
        // If the battery has any active protection, a toast lists it and no command is sent.
        // Otherwise a loading indicator is shown, and updateVoltageStats hides it on its next
        // pass.
        cellAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes batteries directly because the adapter shows that same
                // list.
                BleConnection connection = batteries.get(position);
                if (connection.getBatteryDetail() == null) return;
                String protectionText = connection.getBatteryDetail().getProtectionNames(context, ",", false);
                if (!TextUtils.isEmpty(protectionText)) {
                    ToastUtil.show(context, protectionText);
                    return;
                }
                showLoading();
                String hex = "";
                if (view.getId() == R.id.id_cell_charge) {
                    hex = SeparatorUtil.getChargeCommand(connection.getBatteryDetail());
                } else if (view.getId() == R.id.id_cell_discharge) {
                    hex = SeparatorUtil.getDischargeCommand(connection.getBatteryDetail());
                }
                // The write carries the device, the command hex, code 37129 and the service and
                // write UUIDs taken from that connection.
                BleHelper.addWrite(new BleWriteCommand(connection.getBleDevice(), hex, 37129, connection.getWriteUuids().getServiceUuid(), connection.getWriteUuids().getWriteUuid()));
            }
        });
        // Fills the header and rows once at start, before any event arrives.
        reloadBatteries();
        updateVoltageStats();
        mTitle.getTeTitle().setOnClickListener(view -> {
            if (batteries.size() > 1) {
                if (dialog == null) {
                    showCellDialog();
                }
            }
        });
    }

    public final void reloadBatteries() {
        batteries.clear();
        if (batteries == null) return;
        batteries.addAll(BleManager.getConnectionList());
        cellAdapter.notifyDataSetChanged();
    }

    /**
     * Resets the header and empties the rows; the next reload fills them again.
     */
    public final void clearView() {
        mCellTop.resetValues();
        batteries.clear();
        cellAdapter.notifyDataSetChanged();
    }

    /**
     * 0 means no refresh has happened yet, so the first 37121 event always goes through.
     */
    public long lastRefreshTime = 0l;

    @Override
    public void onMessage(EventMessage message) {
        super.onMessage(message);
        switch (message.getCode()) {
            case 37121:
                // refresh at most every 1.5 seconds
                if (lastRefreshTime == 0) {
                } else {
                    long time = System.currentTimeMillis() - lastRefreshTime;
                    // Returning here skips the whole handler, including the size check below. For
                    // events at 0, 1.0 and 1.6 seconds, only the first and third refresh.
                    if (time <= 1500) return;
                }
                lastRefreshTime = System.currentTimeMillis();
                updateVoltageStats();
                cellAdapter.notifyDataSetChanged();
                if (batteries != null) {
                    if (batteries.size() != BleManager.getConnectionList().size()) {
                        reloadBatteries();
                    }
                }
                break;
            case 37125:
                // Reloads the list and clears the view when no connection is left.
                reloadBatteries();
                if (BleManager.getConnectionList().size() == 0) {
                    clearView();
                }
                break;
            case 37127:
                clearView();
                break;
        }
    }

    /**
     * Reloads first so the loop sees BleManager's current connections. A connection without a
     * battery detail ends the pass early: the loading indicator is hidden, but the header and
     * adapter range are not updated.
     */
    public final void updateVoltageStats() {
        reloadBatteries();
        BleConnection max = null;
        BleConnection min = null;
        float maxV = 0;
        float minV = 0;
        boolean rangeSet = false;
        for (int i = 0; i < batteries.size(); i++) {
            BleConnection connection = batteries.get(i);
            if (connection.getBatteryDetail() == null) {
                hideLoading();
                return;
            }
            if (max == null) {
                max = connection;
            }
            if (min == null) {
                min = connection;
            }
            // The first connection seeds both max and min, and the strict comparisons keep the
            // earlier pack on ties. Totals of 13.1, 13.4 and 13.4 pick the second pack as max and
            // the first as min.
            if (NumberParser.parseDouble(max.getVoltageDetail().getTotalVoltage()) < NumberParser.parseDouble(connection.getVoltageDetail().getTotalVoltage())) {
                max = connection;
            }
            if (NumberParser.parseDouble(min.getVoltageDetail().getTotalVoltage()) > NumberParser.parseDouble(connection.getVoltageDetail().getTotalVoltage())) {
                min = connection;
            }

            // Only connections whose battery detail has both max and min voltage strings count
            // toward the cell range. The values are then read from the voltage detail.
            if (!TextUtils.isEmpty(connection.getBatteryDetail().getMaxVoltage())
                    && !TextUtils.isEmpty(connection.getBatteryDetail().getMinVoltage())) {
                float connMaxV = NumberParser.parseFloat(connection.getVoltageDetail().getMaxV());
                // The first connection counted sets both values, so a real reading of 0 V stays.
                if (!rangeSet || connMaxV > maxV) {
                    maxV = connMaxV;
                }
                float connMinV = NumberParser.parseFloat(connection.getVoltageDetail().getMinV());
                if (!rangeSet || connMinV < minV) {
                    minV = connMinV;
                }
                rangeSet = true;
            }
        }
        // With one connection the header shows that battery's highest and lowest cell. With
        // several it shows the highest and lowest pack totals, so 13.4 and 13.1 give a spread of
        // about 0.3 before it is formatted.
        if (max != null && min != null) {
            double maxVoltage = 0;
            double minVoltage = 0;
            if (BleManager.getConnectionList().size() == 1) {
                maxVoltage = NumberParser.parseDouble(BleManager.getCurrentOrFirst().getVoltageDetail().getMaxV());
                minVoltage = NumberParser.parseDouble(BleManager.getCurrentOrFirst().getVoltageDetail().getMinV());
            } else {
                maxVoltage = NumberParser.parseDouble(max.getVoltageDetail().getTotalVoltage());
                minVoltage = NumberParser.parseDouble(min.getVoltageDetail().getTotalVoltage());
            }

            String spanStr = HexUtil.format(maxVoltage - minVoltage, 3) + " V";
            // The high and low values use Java's default double text; the fourth value comes from
            // BleManager's more-detail total voltage.
            mCellTop.setData(maxVoltage + " V", minVoltage + " V", spanStr, BleManager.getMoreDetail().getTotalVoltage3() + " V");
        }

        // With no counted connections both bounds stay 0 when they reach the adapter.
        cellAdapter.setVoltageRange(maxV, minV);
        cellAdapter.notifyDataSetChanged();
        hideLoading();
    }


    /**
     * The callback reruns the stats; the dismiss listener resets the field so the title can open
     * the dialog again.
     */
    public final void showCellDialog() {
        dialog = ConnectDialog.show(context, new ConnectDialog.Callback() {
            @Override
            public void call() {
                updateVoltageStats();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The qualified name is needed because the parameter named dialog hides the field.
                FmVoltage.this.dialog = null;
            }
        });
    }
}
