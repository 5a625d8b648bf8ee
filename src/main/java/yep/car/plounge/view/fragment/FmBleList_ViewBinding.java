/*
 * Binds FmBleList's six views by id in the constructor and sets them back to null in unbind. It
 * attaches no listeners, as FmBleList installs its own in initView, and a second unbind throws.
 */
package yep.car.plounge.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreno.lib_base.view.widget.PullRefreshView;
import com.ixreno.lib_base.view.widget.TitleView;
import com.carplounge.loungeboxbt5.R;

import yep.car.plounge.view.widget.BleListEmpty;

public class FmBleList_ViewBinding implements Unbinder {
    public FmBleList target;

    @UiThread
    public FmBleList_ViewBinding(FmBleList target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has another type, so the
        // layout must contain all six.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_ble_list_title, "field 'mTitle'", TitleView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.id_ble_list_refresh, "field 'mRefresh'", PullRefreshView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.id_ble_list_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.id_ble_list_search, "field 'mSearch'", EditText.class);
        target.mSearchGroup = Utils.findRequiredViewAsType(source, R.id.id_ble_list_search_group, "field 'mSearchGroup'", LinearLayout.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.id_ble_list_empty, "field 'mEmpty'", BleListEmpty.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FmBleList target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated unbind reaches the exception above; the nulled mEmpty is why
        // updateEmptyState looks it up again from rootView.
        this.target = null;


        target.mTitle = null;
        target.mRefresh = null;
        target.mRecycler = null;
        target.mSearch = null;
        target.mSearchGroup = null;
        target.mEmpty = null;
    }
}
