/*
 * Screen that lists the protection records of one BLE connection at a time. initView builds one
 * KeyValueBean per connection from BleManager, selects the first and shows its name in the title
 * bar. Tapping that text opens a CheckDialog, and picking an entry sets selectedItem and calls
 * reloadData. reloadData refills the shared packs list, which AdapterProtectHistory renders, with
 * the connections whose MAC matches the selection. An event with code 37127 closes the screen.
 */
package yep.car.plounge.view.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.ixreno.lib_base.bean.KeyValueBean;
import com.ixreno.lib_base.view.widget.CheckDialog;
import com.ixreno.lib_base.view.widget.TitleView;
import com.carplounge.loungeboxbt5.R;

import app.base.core.event.EventMessage;
import app.base.core.util.LayoutManagerUtil;
import app.statusbar.helper.ActivityBarHelper;

import app.ble.connect.BleConnection;
import app.ble.connect.BleManager;

import java.util.ArrayList;
import java.util.List;

import yep.car.plounge.view.BaseAct;
import yep.car.plounge.view.adapter.AdapterProtectHistory;
import yep.car.plounge.view.widget.ParentRecyclerView;

/**
 * 保护记录界面
 */
public class ProtectHistoryAct extends BaseAct {
    @BindView(R.id.id_protect_history_title)    public TitleView   mTitle;
    @BindView(R.id.id_protect_history_recycler) public ParentRecyclerView mRecycler;

    public AdapterProtectHistory   historyAdapter;
    public List<BleConnection>     packs;
    /**
     * One dialog entry per connection: key is getName(), value is getMac().
     */
    public List<KeyValueBean>      keyValues;

    /**
     * Shown as the title's right-hand text, and the connection listed; picking a dialog entry
     * replaces it.
     */
    public KeyValueBean            selectedItem;


    /**
     * Launches this screen from any Context; no extras are passed.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,ProtectHistoryAct.class));
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initView() {
        ActivityBarHelper barHelper = ActivityBarHelper.with(activity);
        barHelper.setTransparentStatusBar();
        barHelper.setDarkStatusFont();
        packs = new ArrayList<>();
        // The adapter keeps this very list, so reloadData must clear and refill it in place rather
        // than assign a new one.
        historyAdapter = new AdapterProtectHistory(packs);
        mRecycler.setLayoutManager(LayoutManagerUtil.linear(activity));
        mRecycler.setAdapter(historyAdapter);


        keyValues = new ArrayList<>();
        for(BleConnection pack : BleManager.getConnectionList()){
            keyValues.add(KeyValueBean.get(pack.getName(),pack.getMac()));
        }
        // With no connection the list stays empty and the title has no choice.
        if (keyValues.isEmpty()) return;
        selectedItem = keyValues.get(0);
        reloadData();
        mTitle.setTitleRight(selectedItem.getKey(),v -> showKeyDialog());

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_protect_history;
    }

    public final void showKeyDialog(){
        CheckDialog.show(activity, keyValues, (position, data) -> {
            selectedItem = data;
            mTitle.setTitleRight(selectedItem.getKey());
            reloadData();
        });
    }

    /**
     * Matches against the connection list as it is now. A selected connection that has gone yields
     * an empty list, and several connections sharing one MAC all appear. It must run only after
     * selectedItem is set, as initView and the dialog callback do.
     */
    public final void    reloadData(){
        packs.clear();
        for (BleConnection pack : BleManager.getConnectionList()) {
            if (pack.getMac().equals(selectedItem.getValue())) packs.add(pack);
        }
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMessage(EventMessage msg) {
        super.onMessage(msg);
        // 37127 finishes the screen. 37123 is matched but does nothing, and any other code gets
        // only the base handling above.
        switch (msg.getCode()){
            case 37123:
                break;
            case 37127:
                finish();
                break;
        }
    }
}
