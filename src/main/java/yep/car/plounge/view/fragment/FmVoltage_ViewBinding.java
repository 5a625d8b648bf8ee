/*
 * Wires FmVoltage's three annotated fields (the title, the list and the header) to views in its
 * layout, and clears them again in unbind. It works like the detail screen's binding but sets no
 * click listeners. A second unbind throws.
 */
package yep.car.plounge.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreno.lib_base.view.widget.TitleView;
import com.carplounge.loungeboxbt5.R;

import yep.car.plounge.view.widget.CellVoltageTopView;

public class FmVoltage_ViewBinding implements Unbinder {
    public FmVoltage target;

    @UiThread
    public FmVoltage_ViewBinding(FmVoltage target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in source with the given type; the quoted text
        // names the field in the error raised when it does not.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_cell_title, "field 'mTitle'", TitleView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.id_cell_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mCellTop = Utils.findRequiredViewAsType(source, R.id.id_cell_top, "field 'mCellTop'", CellVoltageTopView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FmVoltage target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRecycler = null;
        target.mCellTop = null;
    }
}
