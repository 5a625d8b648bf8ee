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
        PressureDataView leftFront = act.findViewById(R.id.id_left_fount_data);
        PressureDataView rightFront = act.findViewById(R.id.id_right_fount_data);
        ImageView rightFrontIcon = act.findViewById(R.id.id_right_fount_data_img);
        assertEquals("--", rightFront.teTemp.getText().toString());

        EventBusUtil.post(new EventMessage<>(PressureValues.eventCodes[1], new CarPressureItemBean("31", "2.4", true)));
        assertEquals("31℃", rightFront.teTemp.getText().toString());
        assertEquals("2.4bar", rightFront.tePressure.getText().toString());
        assertEquals(R.drawable.img_pressure_leakage, shadowOf(rightFrontIcon.getDrawable()).getCreatedFromResId());
        assertEquals("--", leftFront.tePressure.getText().toString());

        ((TitleView) act.findViewById(R.id.id_act_pressure_title)).teRight.performClick();
        assertEquals(BindDeviceAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
