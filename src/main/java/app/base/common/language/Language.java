/*
 * Builds the language entries a user can pick from. Each factory returns a new entry that pairs
 * the language's name, written in that language, with its language tag, and all gathers the chosen
 * entries into a list for the picker.
 */
package app.base.common.language;

import java.util.Arrays;
import java.util.List;

/**
 * A language the app offers: its name in itself and its language tag.
 */
public class Language {
    public String name;
    /**
     * The language tag that is handed on when this entry is picked.
     */
    public String code;

    public Language(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Returns a fixed-size list backed by the given array, in argument order. With no arguments it
     * returns an empty list, and add or remove on the result throws UnsupportedOperationException.
     */
    public static List<Language> all(Language... languages) {
        return Arrays.asList(languages);
    }

    public static Language english() {
        return new Language("English", "en");
    }

    public static Language simplifiedChinese() {
        return new Language("简体中文", "zh-CN");
    }

    public static Language traditionalChinese() {
        return new Language("繁體中文", "zh-TW");
    }

    public static Language german() {
        return new Language("Deutsch", "de");
    }

    public static Language french() {
        return new Language("Français", "fr");
    }

    public static Language spanish() {
        return new Language("Español", "es");
    }

    public static Language italian() {
        return new Language("Italiano", "it");
    }

    public static Language portuguese() {
        return new Language("Português", "pt");
    }

    public static Language russian() {
        return new Language("Русский", "ru");
    }

    public static Language japanese() {
        return new Language("日本語", "ja");
    }

    public static Language korean() {
        return new Language("한국어", "ko");
    }

    public static Language arabic() {
        return new Language("العربية", "ar");
    }

    public static Language thai() {
        return new Language("ไทย", "th");
    }
}
