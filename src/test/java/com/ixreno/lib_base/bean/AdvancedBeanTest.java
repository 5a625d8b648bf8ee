/*
 * Checks AdvancedBean decoding and SeparatorUtil encoding against fixed hex frames. The decode
 * helper builds a bean of one value type, feeds it a frame and returns the formatted result, so
 * one frame can give different text under different types. The second test encodes writes and also
 * feeds a write frame back through setData to confirm that encoding and decoding agree.
 */
package com.ixreno.lib_base.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.base.core.util.SeparatorUtil;

/**
 * Decoding a register by value type, and encoding a typed value as SeparatorUtil writes it (a
 * write frame carries its word where a reply does, so a row decodes its own write).
 */
public class AdvancedBeanTest {

    /**
     * Builds a new bean on each call, so no decoded state carries from one assertion to the next.
     */
    static String decode(int type, String frame) {
        AdvancedBean bean = new AdvancedBean("k", "", "", type);
        bean.setData(frame);
        return bean.getResult();
    }

    @Test
    public void decodesByValueType() {
        assertEquals("3.700", decode(3, "DD2400020E74FF7C77"));
        assertEquals("45.0", decode(6, "DD1800020C6DFF8577"));
        assertEquals("-20.0", decode(6, "DD18000209E3FF1277"));
        // The same frame reads 2 under type 4 and 5 under type 5, so the type alone decides how
        // the word is read.
        assertEquals("2", decode(4, "DD3D00020205FFF777"));
        assertEquals("5", decode(5, "DD3D00020205FFF777"));
        assertEquals("-30.00", decode(7, "DD290002F448FEC277"));
        // Types 10 and 11 give 50 and 40 for one frame.
        assertEquals("50", decode(10, "DD3800020123FFDA77"));
        assertEquals("40", decode(11, "DD3800020123FFDA77"));
    }

    @Test
    public void encodesScaledOffsetAndFields() {
        assertEquals("DD5A24020E74FF5877", SeparatorUtil.buildCommand('$', 1000, "3.7"));
        // setCanChange returns the bean, so it chains; the getters then hand its command, number
        // and add values to buildCommandWithAdd.
        AdvancedBean temp = new AdvancedBean("k", "", "", 6).setCanChange('\u0018', 10, 2731);
        String write = SeparatorUtil.buildCommandWithAdd(temp.getCmd(), temp.getNumber(), temp.getAdd(), "-20");
        // The bean decodes its own write frame, and -20 comes back as -20.0.
        temp.setData(write);
        assertEquals("-20.0", temp.getResult());
        assertEquals("DD5A3D020205FFBA77", SeparatorUtil.buildCommand('=', "0205"));

        AdvancedBean delay = new AdvancedBean("k", "", "", 11);
        delay.setData("DD3800020123FFDA77");
        // Read through getYJParament(3), the type-11 frame yields the four-character text 0133
        // rather than the result 40.
        assertEquals("0133", delay.getYJParament(3));
        AdvancedBean release = new AdvancedBean("k", "", "", 16);
        release.setData("DD3900024005FFB977");
        assertEquals("4020", release.getYJ2Parament(32));
    }
}
