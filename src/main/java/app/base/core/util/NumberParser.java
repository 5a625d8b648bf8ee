package app.base.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.math.BigDecimal;

/**
 * Numbers from text, and the phone and mail links whose text is a number or address.
 */
public class NumberParser {

    /**
     * Throws NumberFormatException for text that is not a number, and NullPointerException for
     * null.
     */
    public static float parseFloat(String value) {
        return Float.parseFloat(value);
    }

    public static double parseDouble(String value) {
        return Double.parseDouble(value);
    }

    public static int parseInt(String value) {
        return Integer.parseInt(value);
    }

    /**
     * value when it is a number, otherwise "0", so it can go straight into a BigDecimal.
     */
    public static String toNumberString(String value) {
        try {
            new BigDecimal(value);
            return value;
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens a mail app with the address filled in.
     */
    public static void openMail(Context context, String address) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
