/*
 * Opens PressureAct with no readings, posts one EventMessage per tyre through EventBusUtil and
 * checks that each PressureDataView shows its own temperature and pressure with units. The event
 * code taken from PressureValues.eventCodes sends a reading to its tyre, and the views array is
 * kept in the same order. The test also checks each tyre's status icon and that the title's right
 * text starts BindDeviceAct.
 */
package com.lib.ble.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.carplounge.loungeboxbt5.R;
import com.ixreno.lib_base.car.CarPressureItemBean;
import com.ixreno.lib_base.view.widget.TitleView;
import com.lib.ble.view.widget.PressureDataView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.core.event.EventMessage;
import app.ble.connect.pressure.PressureValues;
import app.device.core.util.EventBusUtil;

@RunWith(RobolectricTestRunner.class)
public class PressureActTest {

    @Test
    public void eachTyreShowsItsOwnReadingAndTheTitleOpensBinding() {
        PressureAct act = Robolectric.buildActivity(PressureAct.class).setup().get();
        // Indexes here match the order of eventCodes used below.
        int[] views = {R.id.id_left_fount_data, R.id.id_right_fount_data, R.id.id_left_real_data, R.id.id_right_real_data};
        PressureDataView rightRear = act.findViewById(views[3]);
        // Before any event arrives, a tyre shows -- as its temperature.
        assertEquals("--", rightRear.teTemp.getText().toString());

        // As README's example posts them: left front, right front, left rear, right rear.
        String[][] tyres = {{"30", "2.3"}, {"31", "2.4"}, {"29", "2.4"}, {"30", "1.2"}};
        for (int i = 0; i < 4; i++) {
            // The third constructor argument is true only for the right rear, which then gets the
            // leakage icon while the left front keeps the normal one.
            EventBusUtil.post(new EventMessage<>(PressureValues.eventCodes[i], new CarPressureItemBean(tyres[i][0], tyres[i][1], i == 3)));
        }
        for (int i = 0; i < 4; i++) {
            PressureDataView tyre = act.findViewById(views[i]);
            // Values are shown exactly as posted, with ℃ and bar appended.
            assertEquals(tyres[i][0] + "℃", tyre.teTemp.getText().toString());
            assertEquals(tyres[i][1] + "bar", tyre.tePressure.getText().toString());
        }
        ImageView leftFrontIcon = act.findViewById(R.id.id_left_fount_data_img);
        ImageView rightRearIcon = act.findViewById(R.id.id_right_real_data_img);
        // getCreatedFromResId tells which drawable resource the icon was set from.
        assertEquals(R.drawable.img_pressure_normal, shadowOf(leftFrontIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.img_pressure_leakage, shadowOf(rightRearIcon.getDrawable()).getCreatedFromResId());

        ((TitleView) act.findViewById(R.id.id_act_pressure_title)).teRight.performClick();
        // Robolectric records the started intent instead of launching it, so its component name
        // shows where the click leads.
        assertEquals(BindDeviceAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
