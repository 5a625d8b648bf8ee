/*
 * Full-screen list of the connected battery packs, with a header that summarises them. The screen
 * copies BleManager's connections into a list that it shares with the adapter and reloads that
 * list on bus events. updateStats finds the packs with the highest and lowest total voltage and
 * the widest per-cell voltage range, then feeds the header view and the adapter. Tapping the
 * title, when more than one pack is connected and no dialog is open, opens a voltage dialog whose
 * changes run updateStats again. One bus code closes the screen outright; another closes it only
 * when no connection is left.
 */
package yep.car.plounge.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixreno.lib_base.view.widget.TitleView;
import com.carplounge.loungeboxbt5.R;

import app.ble.connect.BleConnection;
import app.ble.connect.BleManager;
import app.ble.connect.dialog.VoltageDialog;
import app.base.core.event.EventMessage;
import app.base.core.util.LayoutManagerUtil;
import app.base.core.util.NumberParser;

import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import yep.car.plounge.view.BaseAct;
import yep.car.plounge.view.adapter.AdapterCellVoltage;
import yep.car.plounge.view.widget.CellVoltageTopView;

public class CellVoltageAct extends BaseAct {

    @BindView(R.id.id_cell_title) public TitleView mTitle;
    @BindView(R.id.id_cell_recycler) public RecyclerView mRecycler;

    /**
     * The adapter is built on this same list object, so the list is cleared and refilled in place
     * rather than replaced.
     */
    public List<BleConnection> connections;
    public AdapterCellVoltage adapter;
    public CellVoltageTopView topView;
    public VoltageDialog dialog;

    /**
     * Time of the last throttled refresh in milliseconds. A value of 0 means none yet, so the
     * first refresh event is never skipped.
     */
    public long lastRefreshTime = 0L;

    public static void launch(Context context) {
        Intent intent = new Intent(context, CellVoltageAct.class);
        context.startActivity(intent);
    }


    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initView() {
        ImmersionBar.with(activity).transparentStatusBar().init();

        connections = new ArrayList<>();
        adapter = new AdapterCellVoltage(connections);

        mRecycler.setLayoutManager(LayoutManagerUtil.linear(activity));
        mRecycler.setAdapter(adapter);

        topView = new CellVoltageTopView(activity);
        adapter.addHeaderView(topView);

        reloadCells();
        // updateStats fills the header and the adapter's voltage range from the connections just
        // loaded.
        updateStats();

        mTitle.getTeTitle().setOnClickListener(view -> {
            // The dialog field doubles as an open flag. It is set in showDialog and cleared on
            // dismiss, which stops a second tap from stacking another dialog.
            if (connections.size() > 1 && dialog == null) {
                showDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_cell_voltage;
    }

    @Override
    public void onMessage(EventMessage eventMessage) {
        super.onMessage(eventMessage);
        int event = eventMessage.getCode();
        // This code refreshes the list and closes the screen only when BleManager reports no
        // connections left.
        if (event == 37125) {
            reloadCells();
            if (BleManager.getConnectionList().size() != 0) {
                return;
            }
            exit();
        } else if (event == 37121) {
            // refresh at most once every 1.5 seconds
            if (lastRefreshTime != 0 && System.currentTimeMillis() - lastRefreshTime <= 1500) {
                // Example: if lastRefreshTime is 10000 and now is 11200, the gap of 1200 is 1500
                // or less, so the event is dropped. At 11600 the event passes and the stamp moves
                // to 11600.
                return;
            }
            lastRefreshTime = System.currentTimeMillis();
            updateStats();
            adapter.notifyDataSetChanged();

            if (connections != null && connections.size() != BleManager.getConnectionList().size()) {
                reloadCells();
            }
        } else if (event == 37127) {
            exit();
        }
    }

    /**
     * Drops any rows from earlier calls, refills the shared list with the current connections and
     * tells the adapter to redraw.
     */
    public final void reloadCells() {
        connections.clear();
        if (connections != null) {
            connections.addAll(BleManager.getConnectionList());
        }
        adapter.notifyDataSetChanged();
    }

    public final void exit() {
        finish();
    }

    /**
     * Scans every pack once. highest and lowest are compared by parsed total voltage. maxVoltage
     * and minVoltage track the largest cell maximum and the smallest cell minimum across the packs
     * that report both values.
     */
    public final void updateStats() {
        reloadCells();

        BleConnection highest = null;
        BleConnection lowest = null;
        float maxVoltage = 0f;
        // Starting values are 0 for the running maximum and 1000 for the running minimum, so any
        // real cell reading replaces them. If no pack reports cell values, these starting values
        // reach the adapter unchanged.
        float minVoltage = 1000f;

        for (BleConnection c : connections) {
            // A single pack without battery detail ends the whole method, so neither the header
            // nor the adapter range is updated on that pass.
            if (c.getBatteryDetail() == null) return;

            // Strict comparisons keep the first pack seen when totals tie. For totals 52.1, 53.4
            // and 53.4, the second pack becomes highest and the first becomes lowest.
            if (highest == null || NumberParser.parseFloat(highest.getBatteryDetail().getTotalVoltage()) < NumberParser.parseFloat(c.getBatteryDetail().getTotalVoltage())) {
                highest = c;
            }
            if (lowest == null || NumberParser.parseFloat(lowest.getBatteryDetail().getTotalVoltage()) > NumberParser.parseFloat(c.getBatteryDetail().getTotalVoltage())) {
                lowest = c;
            }

            // Packs missing either cell value still count for highest and lowest, which were
            // settled above, but are left out of the cell range.
            if (TextUtils.isEmpty(c.getBatteryDetail().getMaxVoltage())) continue;
            if (TextUtils.isEmpty(c.getBatteryDetail().getMinVoltage())) continue;

            float cellMax = NumberParser.parseFloat(c.getBatteryDetail().getMaxVoltage());
            if (cellMax > maxVoltage) maxVoltage = cellMax;

            float cellMin = NumberParser.parseFloat(c.getBatteryDetail().getMinVoltage());
            if (cellMin < minVoltage) minVoltage = cellMin;
        }

        // With one pack connected, highest and lowest are the same pack, so the difference shows
        // as 0.0V.
        if (highest != null && lowest != null) {
            String highName = abbreviate(highest.getName());
            String highVoltage = highest.getBatteryDetail().getTotalVoltage();
            String lowName = abbreviate(lowest.getName());
            String lowVoltage = lowest.getBatteryDetail().getTotalVoltage();

            // The header receives four strings: the high pack label, the low pack label, their
            // difference, and the total from BleManager's combined detail. Each string ends in V.
            topView.setData(
                    highName + " " + highVoltage + "V",
                    lowName + " " + lowVoltage + "V",
                    diffVoltage(highest.getBatteryDetail().getTotalVoltage(),
                            lowest.getBatteryDetail().getTotalVoltage()),
                    BleManager.getMoreDetail().getTotalVoltage() + "V"
            );
        }

        adapter.setVoltageRange(maxVoltage, minVoltage);
        adapter.notifyDataSetChanged();
    }

    // shortens long names to "first5...last5"
    public final String abbreviate(String s) {
        // For example, the 14-character name ABCDEFGHIJKLMN becomes ABCDE...JKLMN. Names of 10
        // characters or fewer are returned unchanged.
        if (s.length() > 10) {
            return s.substring(0, 5) + "..." + s.substring(s.length() - 5);
        }
        return s;
    }

    public final String diffVoltage(String highV, String lowV) {
        // Subtraction is done in BigDecimal on the normalised strings before the result is
        // narrowed to float. For example, 53.4 and 52.1 give 1.3, returned as 1.3V. A string that
        // BigDecimal cannot parse throws NumberFormatException.
        BigDecimal v1 = new BigDecimal(NumberParser.toNumberString(highV));
        BigDecimal v2 = new BigDecimal(NumberParser.toNumberString(lowV));
        float val = v1.subtract(v2).floatValue();
        return val + "V";
    }

    public final void showDialog() {
        // Changes made in the dialog call updateStats, so the header and the ranges follow them.
        dialog = VoltageDialog.show(activity, new VoltageDialog.Listener() {
            @Override
            public void onChanged() {
                updateStats();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Clearing the reference on dismiss re-enables the title tap that opens the
                // dialog.
                dialog = null;
            }
        });
    }
}
