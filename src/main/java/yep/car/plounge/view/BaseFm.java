/*
 * Fragment counterpart of the activity base. onCreateView inflates getLayoutId into rootView,
 * binds the views against that root, runs initView and returns the root. onDestroyView releases
 * the bindings.
 */
package yep.car.plounge.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixreno.lib_base.view.LibBaseFm;

public abstract class BaseFm extends LibBaseFm {

    public Unbinder unbinder;

    public abstract int getLayoutId();
    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container is not used to resolve the
        // root's layout params.
        rootView = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released together with the view, so bound fields do not outlive the view
        // hierarchy.
        unbinder.unbind();
    }
}
