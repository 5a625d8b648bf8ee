/*
 * Scans for BLE devices and shows them in a filterable list with connected devices first. Once
 * permission is granted it binds BleService; the binder starts a scan, and results arrive as
 * event-bus messages that add to devices and rebuild filteredDevices, the list the adapter shows.
 * Tapping a row connects or disconnects that device, and both pull-to-refresh and a password-gated
 * long press on the title clear all connections and rescan. The binding is released in
 * onDestroyView.
 */
package yep.car.plounge.view.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.ixreno.lib_base.bean.BleBean;
import com.ixreno.lib_base.view.widget.PullRefreshView;
import com.ixreno.lib_base.view.widget.TitleView;
import com.carplounge.loungeboxbt5.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lib.ble.BleService;

import app.base.core.event.EventMessage;
import app.base.common.event.ListEvent;
import app.device.core.util.AppLog;
import app.base.core.util.PermissionUtil;
import app.base.core.util.ToastUtil;
import app.device.superpower.AppConfig;
import app.base.common.view.dialog.PasswordDialog;
import app.ble.connect.BleHelper;
import app.ble.connect.BleManager;
import global.app.state.flags.AppFlags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import yep.car.plounge.view.BaseFm;
import yep.car.plounge.view.adapter.AdapterItemBle;
import yep.car.plounge.view.widget.BleListEmpty;

/*蓝牙列表*/
public class FmBleList extends BaseFm {

    /**
     * Each of these view fields is set by FmBleList_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.id_ble_list_title)
    public TitleView mTitle;
    @BindView(R.id.id_ble_list_refresh)
    public PullRefreshView mRefresh;
    @BindView(R.id.id_ble_list_recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.id_ble_list_empty)
    public BleListEmpty mEmpty;
    @BindView(R.id.id_ble_list_search)
    public EditText mSearch;
    @BindView(R.id.id_ble_list_search_group)
    public LinearLayout mSearchGroup;

    /**
     * Every scanned device; the single-device event adds only MACs not yet present, while the list
     * event replaces the contents without that check.
     */
    public List<BleBean> devices; //蓝牙列表
    /**
     * The list the adapter was built on; it is cleared and refilled in place and never reassigned,
     * so the adapter keeps seeing it.
     */
    public List<BleBean> filteredDevices; //已过滤的蓝牙列表
    public AdapterItemBle adapter; //蓝牙列表适配器
    /**
     * Null until onServiceConnected runs; each use below checks for null first.
     */
    public BleService.BleBinder bleService; //蓝牙服务
    /**
     * Set only in onGranted and never reset.
     */
    public boolean permissionGranted = false; // 标记权限是否已授予
    /**
     * True while a bindService call has succeeded and onDestroyView has not yet unbound; it also
     * stops pull-to-refresh from binding a second time.
     */
    public boolean serviceBound = false; // 服务是否已绑定，视图销毁时解绑
    /**
     * Trimmed search text; null until the user types, which applyFilter treats the same as empty.
     */
    public String keyword; //关键字


    public static FmBleList newInstance() {
        return new FmBleList();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_ble_list;
    }

    @Override
    public void initView() {
        initPermission();
        initRefresh();
        initAdapter();
        // Starts the polling loop that reveals the list and search box once devices is non-empty.
        updateEmptyState();
        mTitle.getTeTitle().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PasswordDialog.show(context, new PasswordDialog.Callback() {
                    @Override
                    public void onConfirm(String pwd) {
                        // Only the exact string shown succeeds; any other text, empty included,
                        // shows the error toast.
                        if ("123456".equals(pwd)) {
                            // Clears the global lock flag, then empties connections and both lists
                            // the same way pull-to-refresh does before rescanning.
                            AppConfig.lockEnabled = false;
                            ToastUtil.show(context, R.string.str_success);
                            BleManager.clearAllConnections(); //移除所有蓝牙连接
                            devices.clear();      //清空旧数据
                            filteredDevices.clear();      //清空旧数据
                            adapter.notifyDataSetChanged();
                            if (bleService != null) {
                                bleService.restartScan();
                            }
                            updateEmptyState();
                        } else {
                            ToastUtil.show(context, R.string.str_pwd_err);
                        }
                    }
                });
                return false;
            }
        });
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refilters at once; because of trim, spaces alone count as no keyword.
                keyword = s.toString().trim();
                applyFilter();
            }
        });
    }

    @Override
    public void onListMessage(ListEvent e) {
        super.onListMessage(e);
        // Type 514 carries a full replacement list. The raw List is added unchecked, so its items
        // must be BleBean for the sort in applyFilter, and getData must not return null.
        if (514 == e.getType()) {
            List list = e.getData();
            devices.clear();
            if (list.size() > 0) {
                devices.addAll(list);
            }
            applyFilter();
        }
    }

    @Override
    public void onMessage(EventMessage message) {
        super.onMessage(message);
        AppLog.log("---***--->1--->" + (message.getCode() == 37125));
        // Code 37124 delivers one scanned device. Any arrival stops the refresh indicator, and a
        // device whose MAC is already listed is dropped by the early return, so this path adds at
        // most one entry per MAC.
        if (message.getCode() == 37124) {
            mRefresh.stopRefresh();
            BleBean bleBean = (BleBean) message.getData();
            if (null != bleBean) {
                AppLog.log("ble--->" + bleBean.getName());
                for (BleBean item : devices) {
                    if (item.getMac().equals(bleBean.getMac())) {
                        return;
                    }
                }
                devices.add(bleBean);
                applyFilter();
            }
        } else if (message.getCode() == 37126) {
            // Codes 37126 and 37125 both end the loading view started by a row tap.
            hideLoading();
        } else if (message.getCode() == 37125) {
            hideLoading();
            // Rerunning the filter regroups rows by their current connection state, and a global
            // flag is raised for use elsewhere.
            applyFilter();
            AppFlags.pendingConnectDialog = true;
        } else if (message.getCode() == 594001) {
            // Code 594001 only scrolls the list back to the top.
            mRecycler.scrollToPosition(0);
        }
    }

    /*更新空状态*/
    public final void updateEmptyState() {
        // Re-checks every 2500 ms until devices is non-empty or the fragment is removed, then shows
        // the list and the search box. It never hides them again. The Handler uses the calling
        // thread's looper, so call this on the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                if (devices.size() > 0) {
                    try {
                        // mEmpty is looked up again from rootView if it was cleared, and any
                        // exception from these view calls is printed and ends the loop.
                        if (null == mEmpty) {
                            mEmpty = rootView.findViewById(R.id.id_ble_list_empty);
                        }
                        mEmpty.setVisibility(View.GONE);
                        mRefresh.setVisibility(View.VISIBLE);
                        mSearchGroup.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    updateEmptyState();
                }
            }
        }, 2500);
    }

    /*初始化权限*/
    public final void initPermission() {
        // Only the granted path binds the service; after a denial nothing binds until a
        // pull-to-refresh tries.
        PermissionUtil.request(context, new PermissionUtil.PermissionCallback() {
            @Override
            public void onGranted() {
                // 权限被授予
                permissionGranted = true;
                Intent serviceIntent = new Intent(context, BleService.class);
                // bindService returns whether binding started, and onDestroyView relies on that
                // value before unbinding; BIND_AUTO_CREATE creates the service if it is not
                // running.
                serviceBound = context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });
    }

    /*初始化刷新*/
    public final void initRefresh() {
        mRefresh.setPullNoneFooterView();
        mRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // permissionGranted, not bleService, picks the branch: with permission but no
                // binder yet, the indicator is just stopped.
                if (permissionGranted) {   //有权限
                    if (null != bleService) {
                        // Clearing devices before restartScan lets every device come back through
                        // 37124 events, which would otherwise drop them as already-listed MACs.
                        BleManager.clearAllConnections(); //移除所有蓝牙连接
                        devices.clear();      //清空旧数据
                        filteredDevices.clear();
                        adapter.notifyDataSetChanged();
                        bleService.restartScan(); //重新搜索
                    } else {
                        mRefresh.stopRefresh();
                    }
                } else {  //无权限
                    // The indicator keeps running here until a scanned device arrives and stops
                    // it. A binding already made is not made again.
                    Intent serviceIntent = new Intent(context, BleService.class);
                    if (!serviceBound) serviceBound = context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds only after a successful bind, and resetting the flag makes a second call do
        // nothing; bleService keeps its last binder.
        if (serviceBound) context.unbindService(connection);
        serviceBound = false;
    }

    // 定义ServiceConnection对象，用于与服务进行通信
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            AppLog.log("mConnection-->onServiceConnected-->" + name.toString());
            // The cast expects BleService to hand back a BleBinder, and scanning starts as soon as
            // that binder arrives.
            bleService = (BleService.BleBinder) binder;
            bleService.startScan();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only logs; bleService keeps pointing at the old binder.
            AppLog.log("mConnection-->onServiceDisconnected-->" + name.toString());
        }
    };

    /*过滤列表*/
    public final void applyFilter() {
        // Rebuilds filteredDevices in place. Example: devices A (connected), Bob, Cat with keyword
        // "b" give [A, Bob]; A is shown whatever the keyword, Bob matches regardless of case, and
        // Cat is dropped.
        filteredDevices.clear();   //过滤
        List<BleBean> _tempList1 = new ArrayList<>();
        for (BleBean bean : devices) {
            if (BleHelper.isConnected(bean.getMac())) { //已连接，放到第一位
                continue;
            }
            //无关键字或符合关键字才展示，且已连接的不展示
            if (TextUtils.isEmpty(keyword) || bean.getName().toUpperCase().contains(keyword.toUpperCase())) {
                _tempList1.add(bean);
            }
        }
        // Sorted by BleBean's own compareTo, which the lambda just calls.
        Collections.sort(_tempList1, (o1, o2) -> (o1.compareTo(o2)));

        //已连接的需全部展示
        List<BleBean> _tempList2 = new ArrayList<>();
        for (BleBean bean : devices) {
            if (BleHelper.isConnected(bean.getMac())) {
                _tempList2.add(bean);
            }
        }
        Collections.sort(_tempList2, (o1, o2) -> (o1.compareTo(o2)));

        // Connected group first, then the filtered rest, followed by one full adapter refresh.
        filteredDevices.addAll(_tempList2);
        filteredDevices.addAll(_tempList1);
        adapter.notifyDataSetChanged();
    }

    /*初始化适配器*/
    public final void initAdapter() {
        devices = new ArrayList<>();
        filteredDevices = new ArrayList<>();
        // The adapter holds filteredDevices itself, so later code must change this list and not
        // replace it.
        adapter = new AdapterItemBle(filteredDevices);
        mRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // pos indexes filteredDevices, the list on screen, not devices.
                BleBean bean = filteredDevices.get(pos);
                // The loading view stays until a 37125 or 37126 event hides it.
                showLoading();
                //点击时，如果已连接，则移除连接，否则连接
                if (BleManager.isMacConnected(bean.getMac())) {
                    BleManager.removeBle(bean);
                } else {
                    BleManager.connectBle(bean);
                }
            }
        });
    }
}
