/*
 * Shows each BLE connection's name above a vertical list of its protection entries, which a nested
 * AdapterProtect draws from the connection's BaoHu detail.
 */
package yep.car.plounge.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixreno.lib_base.bean.BaoHuBean;
import com.carplounge.loungeboxbt5.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.base.core.util.LayoutManagerUtil;
import app.ble.connect.BleConnection;

import java.util.ArrayList;
import java.util.List;

public class AdapterProtectHistory extends BaseQuickAdapter<BleConnection, BaseViewHolder> {

    /**
     * The child adapter and list of the row bound last; each bind makes its row its own.
     */
    public AdapterProtect  protectAdapter;
    public List<BaoHuBean>  protectItems;

    public AdapterProtectHistory(@Nullable List<BleConnection> data) {
        super(R.layout.adapter_protect_history, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BleConnection item) {
        helper.setText(R.id.id_adapter_protect_name,item.getName());
        // A connection without protection detail shows an empty list.
        protectItems = new ArrayList<>();
        protectAdapter = new AdapterProtect(protectItems);
        if(item.getBaoHuDetail() != null){
            // Entries are copied into the row's own list before the child adapter is attached, so
            // its first layout already holds them.
            protectItems.addAll(item.getBaoHuDetail().getList());
        }

        RecyclerView recyclerView = helper.getView(R.id.id_adapter_protect_recycler);
        // The nested list is vertical, using the same linear manager that ProtectHistoryAct sets
        // on the outer list.
        recyclerView.setLayoutManager(LayoutManagerUtil.linear(mContext));
        recyclerView.setAdapter(protectAdapter);
    }
}
