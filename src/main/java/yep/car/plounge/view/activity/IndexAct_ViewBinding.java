/*
 * ButterKnife binding for the main screen. The constructor finds the pager and the bottom tab bar
 * by id under the given root, which is the window decor view by default, and writes them into the
 * activity. unbind nulls both fields and may run only once.
 */
package yep.car.plounge.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreno.lib_base.view.widget.CustomViewPager;
import com.ixreno.lib_base.view.widget.tab.bottom.TabBottomLayout;
import com.carplounge.loungeboxbt5.R;

public class IndexAct_ViewBinding implements Unbinder {
  public IndexAct target;

  @UiThread
  public IndexAct_ViewBinding(IndexAct target) {
    // The decor view is the default search root, so both ids must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexAct_ViewBinding(IndexAct target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.id_index_pager, "field 'mPager'", CustomViewPager.class);
    target.mTabBottom = Utils.findRequiredViewAsType(source, R.id.id_index_bottom_group, "field 'mTabBottom'", TabBottomLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexAct target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mTabBottom = null;
  }
}
