/*
 * Wires FmAbout's layout in the ButterKnife style: the constructor looks up nine required views,
 * stores seven of them in the fragment's fields and gives all nine a debounced listener that
 * forwards to onViewClicked. It keeps its own reference to each view so unbind can detach the
 * listeners later. The constructor must run before any click can arrive, and unbind may run only
 * once, since a second call throws. Address and phone are wired for clicks only and have no field
 * in the fragment.
 */
package yep.car.plounge.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.carplounge.loungeboxbt5.R;

import yep.car.plounge.view.widget.AboutItemVIew;

public class FmAbout_ViewBinding implements Unbinder {

    /**
     * Fragment being bound; unbind sets this to null and uses that null to detect a second unbind.
     */
    public FmAbout target;

    /**
     * These view references exist only so unbind can remove the click listeners; each is set to
     * null once its listener is gone.
     */
    public View languageView; //语言
    public View cellVoltageView; //单体电压
    public View protectHistoryView; //保护历史
    public View historyView; //历史
    public View webView; //网站
    public View mailboxView; //邮箱
    public View balanceView; //均衡
    public View addressView; //地址
    public View phoneView; //电话

    @UiThread
    public FmAbout_ViewBinding(FmAbout target, View source) {
        this.target = target;
        // findRequiredView throws if the id is not in the layout, and the description string is
        // the text that error reports.
        View languageView = Utils.findRequiredView(source, R.id.id_about_language, "field 'mItemLanguage' and method 'onViewClicked'");
        // castView checks that the found view is an AboutItemVIew and names the field in its error
        // if it is not.
        target.mItemLanguage = Utils.castView(languageView, R.id.id_about_language, "field 'mItemLanguage'", AboutItemVIew.class);
        this.languageView = languageView;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap opens a screen once; the clicked view is passed on so
        // onViewClicked can switch on its id.
        languageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View cellVoltageView = Utils.findRequiredView(source, R.id.id_about_cell_voltage, "field 'mItemCellVoltage' and method 'onViewClicked'");
        target.mItemCellVoltage = Utils.castView(cellVoltageView, R.id.id_about_cell_voltage, "field 'mItemCellVoltage'", AboutItemVIew.class);
        this.cellVoltageView = cellVoltageView;
        cellVoltageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View protectHistoryView = Utils.findRequiredView(source, R.id.id_about_protect_history, "field 'mItemProtectHistory' and method 'onViewClicked'");
        target.mItemProtectHistory = Utils.castView(protectHistoryView, R.id.id_about_protect_history, "field 'mItemProtectHistory'", AboutItemVIew.class);
        this.protectHistoryView = protectHistoryView;
        protectHistoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View historyView = Utils.findRequiredView(source, R.id.id_about_history, "field 'mItemHistory' and method 'onViewClicked'");
        target.mItemHistory = Utils.castView(historyView, R.id.id_about_history, "field 'mItemHistory'", AboutItemVIew.class);
        this.historyView = historyView;
        historyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View webView = Utils.findRequiredView(source, R.id.id_about_web, "field 'mItemWeb' and method 'onViewClicked'");
        target.mItemWeb = Utils.castView(webView, R.id.id_about_web, "field 'mItemWeb'", AboutItemVIew.class);
        this.webView = webView;
        webView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View mailboxView = Utils.findRequiredView(source, R.id.id_about_mailbox, "field 'mItemMailbox' and method 'onViewClicked'");
        target.mItemMailbox = Utils.castView(mailboxView, R.id.id_about_mailbox, "field 'mItemMailbox'", AboutItemVIew.class);
        this.mailboxView = mailboxView;
        mailboxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View balanceView = Utils.findRequiredView(source, R.id.id_about_balance, "field 'mItemBalance' and method 'onViewClicked'");
        target.mItemBalance = Utils.castView(balanceView, R.id.id_about_balance, "field 'mItemBalance'", AboutItemVIew.class);
        this.balanceView = balanceView;
        balanceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Address and phone need only click handling, so there is no cast and no fragment field,
        // and the description names only the method.
        View addressView = Utils.findRequiredView(source, R.id.id_about_address, "method 'onViewClicked'");
        this.addressView = addressView;
        addressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View phoneView = Utils.findRequiredView(source, R.id.id_about_phone, "method 'onViewClicked'");
        this.phoneView = phoneView;
        phoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Read into a local first so the null check and all the clearing below use the same
        // reference.
        FmAbout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so that a repeated call hits the exception above.
        this.target = null;
        // Nulling the fragment's fields keeps it from reaching views of a layout that is being
        // torn down.
        target.mItemLanguage = null;
        target.mItemCellVoltage = null;
        target.mItemProtectHistory = null;
        target.mItemHistory = null;
        target.mItemWeb = null;
        target.mItemMailbox = null;
        target.mItemBalance = null;

        // Each listener is removed before its view reference is dropped, because the removal needs
        // that reference.
        languageView.setOnClickListener(null);
        languageView = null;
        cellVoltageView.setOnClickListener(null);
        cellVoltageView = null;
        protectHistoryView.setOnClickListener(null);
        protectHistoryView = null;
        historyView.setOnClickListener(null);
        historyView = null;
        webView.setOnClickListener(null);
        webView = null;
        mailboxView.setOnClickListener(null);
        mailboxView = null;
        balanceView.setOnClickListener(null);
        balanceView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
    }

}
