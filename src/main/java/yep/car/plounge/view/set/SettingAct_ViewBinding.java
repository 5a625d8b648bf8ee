/*
 * ButterKnife binding for SettingAct. It finds the indicator, the pager and five clickable labels
 * in the view tree, assigns them to the activity's fields, and routes clicks on six views,
 * including the back view, to onViewClicked. Each clicked view is also kept here so that unbind
 * can detach its listener. unbind then nulls the activity fields and these references, and it may
 * run only once.
 */
package yep.car.plounge.view.set;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreno.lib_base.view.widget.MagicIndicatorView;
import com.carplounge.loungeboxbt5.R;

public class SettingAct_ViewBinding implements Unbinder {
  public SettingAct target;

  public View singleView;
  public View batchView;
  public View sendView;
  public View indicator1View;
  public View indicator2View;
  public View backView;

  @UiThread
  public SettingAct_ViewBinding(SettingAct target) {
    // Without an explicit root, the activity window's decor view is searched, which holds the
    // whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.id_set_indicator, "field 'mIndicator'", MagicIndicatorView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.id_set_pager, "field 'mPager'", ViewPager.class);
    // One local is reused for each clickable view: it is looked up, cast into its field where
    // there is one, stored, and given a listener.
    View view;
    // findRequiredView fails when the id is missing from the tree, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.id_set_single, "field 'mTeSingle' and method 'onViewClicked'");
    target.mTeSingle = Utils.castView(view, R.id.id_set_single, "field 'mTeSingle'", TextView.class);
    singleView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks. Each listener captures the
    // final target, so all six call the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_set_batch, "field 'mTeBatch' and method 'onViewClicked'");
    target.mTeBatch = Utils.castView(view, R.id.id_set_batch, "field 'mTeBatch'", TextView.class);
    batchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_set_send, "field 'mTeSend' and method 'onViewClicked'");
    target.mTeSend = Utils.castView(view, R.id.id_set_send, "field 'mTeSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_set_indicator_1, "field 'mIndicator1' and method 'onViewClicked'");
    target.mIndicator1 = Utils.castView(view, R.id.id_set_indicator_1, "field 'mIndicator1'", TextView.class);
    indicator1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_set_indicator_2, "field 'mIndicator2' and method 'onViewClicked'");
    target.mIndicator2 = Utils.castView(view, R.id.id_set_indicator_2, "field 'mIndicator2'", TextView.class);
    indicator2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back view has no field in the activity, so only the stored reference and the listener
    // are set.
    view = Utils.findRequiredView(source, R.id.id_set_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAct target = this.target;
    // Nulling target first marks the binding as cleared, and calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mPager = null;
    target.mTeSingle = null;
    target.mTeBatch = null;
    target.mTeSend = null;
    target.mIndicator1 = null;
    target.mIndicator2 = null;

    // Removing the listeners detaches the anonymous listeners, which hold the activity, from the
    // views.
    singleView.setOnClickListener(null);
    singleView = null;
    batchView.setOnClickListener(null);
    batchView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    indicator1View.setOnClickListener(null);
    indicator1View = null;
    indicator2View.setOnClickListener(null);
    indicator2View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
