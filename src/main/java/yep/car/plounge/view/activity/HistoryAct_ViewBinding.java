/*
 * ButterKnife binding for the history screen. The constructor finds the title and both chart views
 * by id under the given root, which is the window decor view by default, and assigns them into the
 * activity. unbind clears those three fields and may run only once.
 */
package yep.car.plounge.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreno.lib_base.view.widget.TitleView;
import com.carplounge.loungeboxbt5.R;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;

public class HistoryAct_ViewBinding implements Unbinder {
  public HistoryAct target;

  @UiThread
  public HistoryAct_ViewBinding(HistoryAct target) {
    // Binding against the decor view means all three ids must already be present in the inflated
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryAct_ViewBinding(HistoryAct target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_history_title, "field 'mTitle'", TitleView.class);
    target.mChart1 = Utils.findRequiredViewAsType(source, R.id.id_history_chart_1, "field 'mChart1'", AAChartView.class);
    target.mChart2 = Utils.findRequiredViewAsType(source, R.id.id_history_chart_2, "field 'mChart2'", AAChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAct target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mChart1 = null;
    target.mChart2 = null;
  }
}
