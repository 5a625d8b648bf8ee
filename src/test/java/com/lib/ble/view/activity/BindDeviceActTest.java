/*
 * Exercises BindDeviceAct, which edits four sensor values kept by PressureValues, saves them and
 * fills them from a scanned QR code. scan renders a real QR image, points CaptureActivity at it
 * through a system property, builds the capture activity from the intent Robolectric recorded and
 * delivers its result back by hand. tearDown clears that property so an image path left by one
 * test cannot reach the next.
 */
package com.lib.ble.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.carplounge.loungeboxbt5.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixreno.lib_base.view.widget.TitleView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.ble.connect.pressure.PressureValues;

@RunWith(RobolectricTestRunner.class)
public class BindDeviceActTest {

    @After
    public void tearDown() {
        System.clearProperty(CaptureActivity.IMAGE_PROPERTY);
    }

    /**
     * Reads the current text of one of the activity's EditText fields by id.
     */
    static String text(BindDeviceAct act, int id) {
        return ((EditText) act.findViewById(id)).getText().toString();
    }

    /** Taps the QR icon, "scans" a code holding the text (none: nothing readable) and hands the result back. */
    static void scan(BindDeviceAct act, String code) throws Exception {
        // A null code writes no image, so capture has nothing to read unless an older path is
        // still set.
        if (code != null) {
            File file = File.createTempFile("scan", ".png");
            // Copies the 200x200 matrix into an RGB image pixel by pixel: set modules become black
            // (0), all others white (0xFFFFFF).
            BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
            ImageIO.write(image, "png", file);
            // CaptureActivity takes its image path from this property.
            System.setProperty(CaptureActivity.IMAGE_PROPERTY, file.getPath());
        }
        ((TitleView) act.findViewById(R.id.id_act_pressure_title)).imgRight.performClick();
        // The title icon's intent is recorded, not run, so capture is built from it here and its
        // result code and intent are handed to receiveResult.
        Intent request = shadowOf(act).getNextStartedActivity();
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        shadowOf(act).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    @Test
    public void storedValuesAreEditedSavedAndFilledFromAScan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 4096 is PackageManager.GET_PERMISSIONS, so requestedPermissions is filled in and every
        // requested permission is granted first.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), 4096).requestedPermissions);
        // Values are set and saved, then cleared from memory, so the S values the activity shows
        // must come from what save wrote.
        PressureValues.clear();
        for (int i = 1; i <= 4; i++) PressureValues.setValue(i, "S" + i);
        PressureValues.save();
        PressureValues.clear();

        BindDeviceAct act = Robolectric.buildActivity(BindDeviceAct.class).setup().get();
        assertEquals("S4", text(act, R.id.id_right_real));
        ((EditText) act.findViewById(R.id.id_left_fount)).setText("A1");
        ((EditText) act.findViewById(R.id.id_right_fount)).setText("");
        // Saving stores the edited A1, while the emptied right-front field leaves its stored S2 in
        // place.
        act.findViewById(R.id.id_but).performClick();
        // Clearing again makes getValue return the saved values instead of those still in memory.
        PressureValues.clear();
        assertEquals("A1", PressureValues.getValue(1));
        assertEquals("S2", PressureValues.getValue(2));

        act = Robolectric.buildActivity(BindDeviceAct.class).setup().get();
        // A code of four &-separated parts fills the fields in order, so a goes to left front and
        // d to right rear.
        scan(act, "a&b&c&d");
        assertEquals("a", text(act, R.id.id_left_fount));
        assertEquals("d", text(act, R.id.id_right_real));
        // A code with only two parts fills nothing, and right front keeps the b from the earlier
        // scan.
        scan(act, "x&y");
        assertEquals("b", text(act, R.id.id_right_fount));
        // With the property cleared, capture has no image and fails, and the activity shows the
        // error toast.
        System.clearProperty(CaptureActivity.IMAGE_PROPERTY);
        scan(act, null);
        assertEquals(app.getString(R.string.str_err), ShadowToast.getTextOfLatestToast());
    }
}
