/*
 * ButterKnife binding for the cell-voltage screen. The constructor finds the title and list views
 * by id under the given root, which is the window decor view by default, and writes them into the
 * activity's fields. unbind nulls those fields and may run only once.
 */
package yep.car.plounge.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreno.lib_base.view.widget.TitleView;
import com.carplounge.loungeboxbt5.R;

public class CellVoltageAct_ViewBinding implements Unbinder {
  public CellVoltageAct target;

  @UiThread
  public CellVoltageAct_ViewBinding(CellVoltageAct target) {
    // The decor view is the search root, so both ids must exist in the activity's content by the
    // time binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CellVoltageAct_ViewBinding(CellVoltageAct target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_cell_title, "field 'mTitle'", TitleView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.id_cell_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CellVoltageAct target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecycler = null;
  }
}
