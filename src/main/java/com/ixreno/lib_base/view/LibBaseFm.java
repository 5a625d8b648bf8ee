package com.ixreno.lib_base.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.common.event.ListEvent;
import app.base.core.event.EventMessage;

/**
 * Base of every page: its view, its context (the activity), the event bus while the view exists
 * (on unless a page turns it off) and the activity's loading dialog.
 */
public class LibBaseFm extends Fragment {

    public View rootView;
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (needsTitleBar()) {
            // The page's title sits below the status bar the screen is drawn under.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id == 0 ? 0 : getResources().getDimensionPixelSize(id);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
        }
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /** Whether this page receives the event bus's messages. */
    public boolean isRegisterEventBus() {
        return true;
    }

    /** Whether the page's title must be moved below the status bar. */
    public boolean needsTitleBar() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListMessage(ListEvent event) {
    }

    public void showLoading() {
        if (getActivity() instanceof LibBaseAct) {
            ((LibBaseAct) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof LibBaseAct) {
            ((LibBaseAct) getActivity()).hideLoading();
        }
    }
}
