/*
 * Wires FmDetail's annotated fields to the views of its layout and routes clicks on the two
 * connect-state images to onViewClicked, implementing ButterKnife's Unbinder. The constructor
 * looks up each id in source and casts it to the field's type. unbind reverses this by clearing
 * the fields and click listeners. unbind works once: a second call throws because the target has
 * already been cleared.
 */
package yep.car.plounge.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreno.lib_base.view.widget.TitleView;
import com.carplounge.loungeboxbt5.R;

import yep.car.plounge.view.widget.DetailCenterView;

public class FmDetail_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    public FmDetail target;

    /**
     * These two views are kept so that unbind can detach the click listeners it set on them.
     */
    public View stateImg1View;
    public View stateImg2View;

    @UiThread
    public FmDetail_ViewBinding(FmDetail target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the id to exist in source with the given type; the quoted text
        // names the field in the error raised when it does not.
        target.mDetailTitle = Utils.findRequiredViewAsType(source, R.id.id_detail_title, "field 'mDetailTitle'", TitleView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.id_detail_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mSoc = Utils.findRequiredViewAsType(source, R.id.id_detail_soc, "field 'mSoc'", TextView.class);
        target.mSocBg = Utils.findRequiredViewAsType(source, R.id.id_detail_soc_bg, "field 'mSocBg'", DetailCenterView.class);

        target.mVoltageBg = Utils.findRequiredViewAsType(source, R.id.id_detail_voltage_bg, "field 'mVoltageBg'", ImageView.class);
        target.mVoltage = Utils.findRequiredViewAsType(source, R.id.id_detail_voltage, "field 'mVoltage'", TextView.class);

        target.mCurrentBg = Utils.findRequiredViewAsType(source, R.id.id_detail_current_bg, "field 'mCurrentBg'", ImageView.class);
        target.mCurrent = Utils.findRequiredViewAsType(source, R.id.id_detail_current, "field 'mCurrent'", TextView.class);
        target.mTemp = Utils.findRequiredViewAsType(source, R.id.id_detail_temp, "field 'mTemp'", TextView.class);

        target.mPower = Utils.findRequiredViewAsType(source, R.id.id_detail_power, "field 'mPower'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.id_detail_time, "field 'mTime'", TextView.class);

        target.mCapacity = Utils.findRequiredViewAsType(source, R.id.id_detail_capacity, "field 'mCapacity'", TextView.class);

        target.mStateGroup = Utils.findRequiredViewAsType(source, R.id.id_detail_connect_state_group, "field 'mStateGroup'", RelativeLayout.class);
        // Lookup and cast are split here because the same view also receives a click listener, so
        // the description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.id_detail_connect_state_img_1, "field 'mStateImg1' and method 'onViewClicked'");
        target.mStateImg1 = Utils.castView(view, R.id.id_detail_connect_state_img_1, "field 'mStateImg1'", ImageView.class);
        stateImg1View = view;
        // ButterKnife's debouncing listener ignores a click that arrives before an earlier one has
        // been handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_detail_connect_state_img_2, "field 'mStateImg2' and method 'onViewClicked'");
        target.mStateImg2 = Utils.castView(view, R.id.id_detail_connect_state_img_2, "field 'mStateImg2'", ImageView.class);
        stateImg2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy is taken because the field is nulled next; that null is what makes a
        // repeated unbind throw.
        FmDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, FmDetail methods that touch these views, such as showEmptyValues or
        // updateDetailViews, fail until a new binding is made.
        target.mDetailTitle = null;
        target.mRecycler = null;
        target.mSoc = null;
        target.mSocBg = null;
        target.mVoltageBg = null;
        target.mVoltage = null;
        target.mCurrentBg = null;
        target.mCurrent = null;
        target.mTemp = null;
        target.mPower = null;
        target.mTime = null;
        target.mCapacity = null;
        target.mStateGroup = null;
        target.mStateImg1 = null;
        target.mStateImg2 = null;

        // Removing the listeners stops the views from keeping this binding and the fragment
        // reachable.
        stateImg1View.setOnClickListener(null);
        stateImg1View = null;
        stateImg2View.setOnClickListener(null);
        stateImg2View = null;
    }
}
