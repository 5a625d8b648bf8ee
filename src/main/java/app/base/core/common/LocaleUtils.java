package app.base.core.common;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies a language to a context's resources.
 */
public class LocaleUtils {

    /** A context whose resources use the language tag (e.g. "zh-TW"). */
    public static Context wrapContext(Context context, String language) {
        Locale locale = Locale.forLanguageTag(language);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
