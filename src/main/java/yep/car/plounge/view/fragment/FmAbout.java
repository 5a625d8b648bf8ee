/*
 * Shows an about screen whose rows, wired by FmAbout_ViewBinding, all lead into one click
 * dispatcher that opens another screen, a dialog, the dialer or a mail app. Two rows sit behind a
 * password dialog and act only when the entered text equals a fixed string; for any other text the
 * callback does nothing. Choosing a language stores the code, resets device state, stops the BLE
 * service and restarts the task at MainActivity so every screen is rebuilt. The balance row lists
 * the current BLE connections and opens settings for the one picked.
 */
package yep.car.plounge.view.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixreno.lib_base.bean.KeyValueBean;
import com.lib.ble.BleService;
import com.ixreno.lib_base.view.widget.CheckDialog;
import com.carplounge.loungeboxbt5.R;
import com.zhupi.web.WebAct;
import com.zhupi.web.WebExtra;

import app.base.common.language.Language;
import app.base.common.language.LanguageDialog;
import app.base.common.language.LanguagePrefs;
import app.base.core.util.NumberParser;
import app.base.core.util.SpHelper;
import app.device.superpower.DeviceManager;
import app.base.common.view.dialog.PasswordDialog;
import app.ble.connect.BleConnection;
import app.ble.connect.BleManager;

import java.util.ArrayList;
import java.util.List;

import yep.car.plounge.view.BaseFm;
import yep.car.plounge.view.activity.CellVoltageAct;
import yep.car.plounge.view.activity.HistoryAct;
import yep.car.plounge.view.activity.MainActivity;
import yep.car.plounge.view.activity.ProtectHistoryAct;
import yep.car.plounge.view.set.SettingAct;
import yep.car.plounge.view.widget.AboutItemVIew;

public class FmAbout extends BaseFm {

    /**
     * Each of these fields is set by FmAbout_ViewBinding and set back to null by its unbind;
     * clicks reach onViewClicked through the binding, not through these fields.
     */
    @BindView(R.id.id_about_language)
    public AboutItemVIew mItemLanguage;
    @BindView(R.id.id_about_cell_voltage)
    public AboutItemVIew mItemCellVoltage;
    @BindView(R.id.id_about_protect_history)
    public AboutItemVIew mItemProtectHistory;
    @BindView(R.id.id_about_history)
    public AboutItemVIew mItemHistory;
    @BindView(R.id.id_about_web)
    public AboutItemVIew mItemWeb;
    @BindView(R.id.id_about_mailbox)
    public AboutItemVIew mItemMailbox;
    @BindView(R.id.id_about_balance)
    public AboutItemVIew mItemBalance;


    public static FmAbout newInstance() {
        return new FmAbout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_about;
    }

    @Override
    public void initView() {
    }

    /**
     * Single entry for every row click: the switch on the view id picks the action, and each
     * branch only launches something, without changing fragment state.
     */
    @OnClick({R.id.id_about_language, R.id.id_about_cell_voltage, R.id.id_about_protect_history, R.id.id_about_history, R.id.id_about_web, R.id.id_about_mailbox, R.id.id_about_phone, R.id.id_about_address, R.id.id_about_balance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_about_language:
                changeLanguage();
                break;
            case R.id.id_about_cell_voltage:
                openCellVoltage();
                break;
            case R.id.id_about_protect_history:
                ProtectHistoryAct.start(context);
                break;
            case R.id.id_about_history:
                HistoryAct.launch(context);
                break;
            case R.id.id_about_web:
                openWeb();
                break;
            case R.id.id_about_mailbox:
                openMailbox();
                break;
            case R.id.id_about_phone:
                NumberParser.call(context, getString(R.string.phone));
                break;
            case R.id.id_about_balance:
                verifyBalanceAccess();
                break;
        }
    }

    /**
     * 切换语言
     */
    public final void changeLanguage() {
        // Thirteen languages are offered in the order shown, and the callback receives the code of
        // the one picked.
        LanguageDialog.show(context, Language.all(Language.english(), Language.simplifiedChinese(), Language.traditionalChinese(), Language.german(), Language.french(), Language.spanish(),
                        Language.italian(), Language.portuguese(), Language.russian(), Language.japanese(), Language.korean(), Language.arabic(), Language.thai()),
                languageCode -> {
                    // The code is saved before the restart below, so it is already stored when the
                    // new task is built.
                    SpHelper.put(LanguagePrefs.KEY, languageCode);//缓存用户选择的语言
                    // Device state is reset and refreshed and the BLE service stopped before the
                    // new activity starts.
                    DeviceManager.reset();
                    DeviceManager.refresh();
                    BleService.stop(context);
                    Intent i = new Intent(context, MainActivity.class);
                    // CLEAR_TASK together with NEW_TASK drops every activity in the current task,
                    // so no screen keeps the old language; finish() then ends this host activity
                    // as well.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    getActivity().finish();
                });
    }

    /**
     * 电池单体电压界面
     */
    public final void openCellVoltage() {
        PasswordDialog.show(context, pwd -> {
            // equals is called on the literal, so a null pwd just fails the check instead of
            // throwing; any other text closes nothing and shows no error.
            if ("999999".equals(pwd)) {
                CellVoltageAct.launch(context);
            }
        });

    }

    /**
     * 打开网页
     */
    public final void openWeb() {
        // The URL comes from a string resource; the setters that follow style the page's
        // background, title, back icon and a dark-state flag before WebAct opens it.
        WebExtra extra = new WebExtra(getString(R.string.web));
        extra.setBackgroundColorRes(R.color.color_text_fff);
        extra.setTitleColorRes(R.color.color_text_333);
        extra.setBackImgRes(R.mipmap.img_back_black);
        extra.setStateShowBlack(true);
        WebAct.start(context, extra);
    }

    /**
     * 打开邮箱
     */
    public final void openMailbox() {
        // The address comes from a string resource and is handed to NumberParser to open a mail
        // app.
        NumberParser.openMail(context, getString(R.string.mailbox));
    }

    /**
     * Gate for the balance dialog, using the same fixed-password check as openCellVoltage.
     */
    public final void verifyBalanceAccess() {
        PasswordDialog.show(context, pwd -> {
            if ("999999".equals(pwd)) {
                showBalanceDialog();
            }
        });
    }

    /**
     * Builds one name/MAC entry per connection in the order getConnectionList returns them, so a
     * position from the dialog indexes straight back into that order. With no connections the
     * dialog receives an empty list.
     */
    public final void showBalanceDialog() {
        List<KeyValueBean> list = new ArrayList<>();
        for (BleConnection connection : BleManager.getConnectionList()) {
            list.add(KeyValueBean.get(connection.getName(), connection.getMac()));
        }
        CheckDialog.show(context, list, new CheckDialog.OnCheckListener() {
            @Override
            public void onCheck(int position, KeyValueBean bean) {
                // The position is used as an index into BleManager's connection list, which
                // matches only while that list keeps the order it had when the dialog was built.
                BleManager.selectByIndex(position);
                SettingAct.start(context);
            }
        });
    }
}
