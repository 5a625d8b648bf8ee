/*
 * Parses fixed reply frames through the static factories of BatteryDetailBean and
 * BatteryVoltageBean and checks the formatted fields. It runs under Robolectric because protection
 * names are resolved from string resources through the application context.
 */
package com.ixreno.lib_base.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BatteryDetailBeanTest {

    @Test
    public void dd03FieldsAreParsed() {
        // One DD03 frame feeds every check below: numbers come back as strings with fixed
        // decimals, and charge flags, balance bits and the production date come back as booleans,
        // an array and a plain field.
        BatteryDetailBean b = BatteryDetailBean.getBatteryDetailBean("DD03001B0528FF06157C2710000C2E8C00050000000810370204020BA30BB7FB5977");
        assertEquals("13.20", b.getTotalVoltage());
        assertEquals("-2.50", b.getCurrent());
        assertEquals("55.00", b.getResidualCapacity());
        assertEquals("100.00", b.getStandarCapacity());
        assertEquals("12", b.getCycles());
        assertEquals("2023-4-12", b.dateOfProduction);
        assertEquals("0008", b.getProtectionOfState());
        assertEquals("55", b.getResidualCapacityPercentage());
        assertFalse(b.isCharge());
        assertTrue(b.isDisCharge());
        assertEquals("24.8", b.getTemperature());
        assertEquals("26.8", b.getTemperatureMax());
        // One boolean per balance bit, four here.
        assertArrayEquals(new boolean[]{true, false, true, false}, b.getBalanceStates());
        // Bit 3 of the protection word.
        String bit3 = RuntimeEnvironment.getApplication().getString(ProtectListBean.name[3]);
        // Only bit 3 is set, so the joined text is a single name and the "," separator never
        // shows.
        assertEquals(bit3, b.getProtectionNames(RuntimeEnvironment.getApplication(), ",", false));
    }

    @Test
    public void cellLimitsKeepAZeroVoltCell() {
        // A DD04 reply with cells 3.300, 0.000 and 3.310 V.
        BatteryVoltageBean v = BatteryVoltageBean.getBatteryVoltageBean("DD040006" + "0CE4" + "0000" + "0CEE" + "FE0077");
        // A zero-volt cell still counts as the minimum and is not skipped.
        assertEquals("0.000", v.getMinV());
        // The difference is max minus min, 3.310 minus 0.000, with V appended.
        assertEquals("3.310V", v.getVoltageDifference());
        // setList replaces the cells, and min and max are worked out again from the new list.
        v.setList(Arrays.asList("3.300", "0.000", "3.305"));
        assertEquals("0.000", v.getMinV());
        assertEquals("3.305", v.getMaxV());
    }
}
