/*
 * ButterKnife binder for ProtectHistoryAct. The one-argument constructor takes the window's decor
 * view as the root, finds the title and recycler by id and assigns them to the activity's fields.
 * unbind nulls those fields and throws IllegalStateException when called a second time.
 */
package yep.car.plounge.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreno.lib_base.view.widget.TitleView;
import com.carplounge.loungeboxbt5.R;

import yep.car.plounge.view.widget.ParentRecyclerView;

public class ProtectHistoryAct_ViewBinding implements Unbinder {
  public ProtectHistoryAct target;

  @UiThread
  public ProtectHistoryAct_ViewBinding(ProtectHistoryAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtectHistoryAct_ViewBinding(ProtectHistoryAct target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_protect_history_title, "field 'mTitle'", TitleView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.id_protect_history_recycler, "field 'mRecycler'", ParentRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtectHistoryAct target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecycler = null;
  }
}
