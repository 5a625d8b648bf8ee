/*
 * Lets the user edit four pressure values, either by typing them or by scanning a QR code whose
 * text holds all four joined by "&". The fields start from PressureValues indexes 1 to 4 and are
 * written back to the same indexes on confirm. Scanning first asks for camera permission. If it is
 * granted, CaptureActivity starts for a result; if it is denied, the app's system settings page
 * opens.
 */
package com.lib.ble.view.activity;

import com.carplounge.loungeboxbt5.R;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ixreno.lib_base.view.LibBaseAct;
import com.ixreno.lib_base.view.widget.TitleView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import app.base.core.util.PermissionUtil;
import app.base.core.util.ToastUtil;
import app.ble.connect.StringIds;
import app.ble.connect.pressure.PressureValues;

import java.util.List;

public class BindDeviceAct extends LibBaseAct {

    /**
     * Field order matches PressureValues indexes 1 to 4 and the order of parts in the QR text.
     */
    private EditText leftFountInput, rightFountInput, leftRealInput, rightRealInput;
    private TitleView titleView;
    private Button confirmButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, BindDeviceAct.class);
        context.startActivity(intent);
    }

    /**
     * requestCode and resultCode are not checked, so any returned Intent with extras is parsed
     * here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        // 扫码结果格式：四个值以 & 分隔
        if (bundle.getInt("result_type") == 1) {
            String qrContent = bundle.getString("result_string");
            if (!TextUtils.isEmpty(qrContent)) {
                String[] splitValues = qrContent.split("&");
                // Exactly four parts are needed: "a&b&c&d" fills the fields in order, while
                // "a&b&c" or five parts leaves all fields unchanged. split drops trailing empty
                // parts, so "a&b&c&" also counts as three.
                if (splitValues.length == 4) {
                    leftFountInput.setText(splitValues[0]);
                    rightFountInput.setText(splitValues[1]);
                    leftRealInput.setText(splitValues[2]);
                    rightRealInput.setText(splitValues[3]);
                }
            }
        } else if (bundle.getInt("result_type") == 2) {
            Toast.makeText(activity, StringIds.str_err, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_device);
        initViews();
        setupListeners();
    }

    private void initViews() {
        // 初始化标题栏
        titleView = findViewById(R.id.id_act_pressure_title);

        // 初始化输入框
        leftFountInput = findViewById(R.id.id_left_fount);
        rightFountInput = findViewById(R.id.id_right_fount);
        leftRealInput = findViewById(R.id.id_left_real);
        rightRealInput = findViewById(R.id.id_right_real);

        // 设置初始值
        leftFountInput.setText(PressureValues.getValue(1));
        rightFountInput.setText(PressureValues.getValue(2));
        leftRealInput.setText(PressureValues.getValue(3));
        rightRealInput.setText(PressureValues.getValue(4));

        // 确认按钮
        confirmButton = findViewById(R.id.id_but);
    }

    private void setupListeners() {
        // 保存按钮
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is skipped, so it keeps its stored value instead of being
                // cleared.
                saveInputValue(1, leftFountInput);
                saveInputValue(2, rightFountInput);
                saveInputValue(3, leftRealInput);
                saveInputValue(4, rightRealInput);
                // Called once, after all four setValue calls, and before the screen closes.
                PressureValues.save();
                finish();
            }
        });
        // The title bar's right-hand QR icon starts scanning, but only through the permission
        // request.
        titleView.setTitleRightImg(R.mipmap.img_index_tob_qr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCameraPermission();
            }
        });
    }

    private void saveInputValue(int index, EditText input) {
        String value = input.getText().toString();
        if (!TextUtils.isEmpty(value)) {
            PressureValues.setValue(index, value);
        }
    }

    private void requestCameraPermission(){
        PermissionUtil.request(activity, new PermissionUtil.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(activity, CaptureActivity.class);
                // Request code 1 is the only one started here, and onActivityResult handles its
                // result.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onDenied(List<String> deniedList) {
                // After the toast, the app's settings details page opens so the user can grant the
                // camera permission by hand.
                ToastUtil.show(activity,getString(StringIds.str_t_open_camer));
                // 跳转到应用详情页以便手动授权
                Intent intent = new Intent();
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // API 9 and later use the application details action with a package URI. The
                    // else-branch uses the settings app's InstalledAppDetails screen with the
                    // package name as an extra.
                    if (Build.VERSION.SDK_INT >= 9) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
                    }
                    activity.startActivity(intent);
                }catch (Exception exception){
                    // If launching the details page throws, for example because no activity
                    // handles it, the general settings screen opens instead.
                    activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
            }
        });

    }
}
