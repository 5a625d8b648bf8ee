package app.base.common.language;

import app.base.core.common.AppConstants;

/**
 * Where the chosen language is stored: the key the screens read it under.
 */
public class LanguagePrefs {
    public static final String KEY = AppConstants.KEY_LANGUAGE;
}
