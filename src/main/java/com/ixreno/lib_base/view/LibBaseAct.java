package com.ixreno.lib_base.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.common.event.ListEvent;
import app.base.core.event.EventMessage;
import app.statusbar.helper.ActivityBarHelper;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of every screen: the status-bar helpers, the event bus (on unless a screen turns it off)
 * and a loading dialog.
 */
public class LibBaseAct extends AppCompatActivity {

    public LibBaseAct activity;
    public ActivityBarHelper barHelper;
    public ImmersionBar systemBar;
    public Dialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        barHelper = ActivityBarHelper.with(this);
        systemBar = ImmersionBar.with(this);
        if (isFullScreen()) {
            // The page draws under the status bar.
            systemBar.transparentStatusBar().init();
        }
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (hasTitleBar()) {
            // The title sits below the status bar the page is drawn under.
            ViewGroup content = findViewById(android.R.id.content);
            if (content.getChildCount() > 0) {
                View root = content.getChildAt(0);
                root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + getStatusBarHeight(),
                        root.getPaddingRight(), root.getPaddingBottom());
            }
        }
    }

    @Override
    public void onDestroy() {
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** Whether this screen receives the event bus's messages. */
    public boolean isRegisterEventBus() {
        return true;
    }

    /** Whether the page is drawn under the status bar. */
    public boolean isFullScreen() {
        return false;
    }

    /** Whether the page's title must be moved below the status bar. */
    public boolean hasTitleBar() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListMessage(ListEvent event) {
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : getResources().getDimensionPixelSize(id);
    }
}
