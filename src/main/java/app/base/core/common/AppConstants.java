package app.base.core.common;

/**
 * Keys of the app's stored settings.
 */
public class AppConstants {
    /** The chosen app language (a language tag such as "de"). */
    public static final String KEY_LANGUAGE = "language";
}
