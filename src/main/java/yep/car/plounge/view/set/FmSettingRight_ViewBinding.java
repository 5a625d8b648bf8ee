/*
 * ButterKnife binding that finds the recycler in the inflated view, assigns it to the fragment's
 * mRecycler, and clears that field again on unbind.
 */
package yep.car.plounge.view.set;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.carplounge.loungeboxbt5.R;

public class FmSettingRight_ViewBinding implements Unbinder {
  public FmSettingRight target;

  @UiThread
  public FmSettingRight_ViewBinding(FmSettingRight target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.id_set_right_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FmSettingRight target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
