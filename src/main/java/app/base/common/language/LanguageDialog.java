/*
 * Shows the given languages as a list to tap and reports the tag of the one picked.
 */
package app.base.common.language;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/**
 * Lists languages by name; the chosen one's tag goes to the listener.
 */
public class LanguageDialog {

    public static AlertDialog show(Context context, List<Language> languages, OnSelectListener listener) {
        // Names are copied in list order, so the index the dialog reports on a tap points back to
        // the same entry in languages.
        String[] names = new String[languages.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = languages.get(i).name;
        }
        return new AlertDialog.Builder(context)
                .setItems(names, (dialog, which) -> listener.onSelect(languages.get(which).code))
                .show();
    }

    public interface OnSelectListener {
        void onSelect(String language);
    }
}
