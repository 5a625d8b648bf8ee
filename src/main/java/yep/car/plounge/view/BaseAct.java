/*
 * Gives each subclass screen a common lifecycle. Before attaching, the base context is wrapped
 * with the saved language. onCreate inflates getLayoutId, binds the annotated views with
 * ButterKnife and then calls initView. onDestroy releases those bindings.
 */
package yep.car.plounge.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixreno.lib_base.view.LibBaseAct;

import app.base.core.common.AppConstants;
import app.base.core.common.LocaleUtils;
import app.base.core.util.SpHelper;

public abstract class BaseAct extends LibBaseAct {

    public Unbinder unbinder;

    @Override
    public void attachBaseContext(Context newBase) {
        // apply the saved app language, if one was chosen
        String language = SpHelper.getString(AppConstants.KEY_LANGUAGE, "");
        if (!TextUtils.isEmpty(language)) {
            newBase = LocaleUtils.wrapContext(newBase, language);
        }
        super.attachBaseContext(newBase);
    }

    public abstract void initView();

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views are looked up in the layout that
        // was just set. initView runs afterwards so that subclass code can use the bound fields.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields, so the activity no longer holds the destroyed
        // view tree.
        unbinder.unbind();
    }
}
