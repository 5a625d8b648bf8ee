package app.base.common.language;

import java.util.Arrays;
import java.util.List;

/**
 * A language the app offers: its name in itself and its language tag.
 */
public class Language {
    public String name;
    public String code;

    public Language(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public static List<Language> all(Language... languages) {
        return Arrays.asList(languages);
    }

    public static Language item1() {
        return new Language("English", "en");
    }

    public static Language item2() {
        return new Language("简体中文", "zh-CN");
    }

    public static Language item3() {
        return new Language("繁體中文", "zh-TW");
    }

    public static Language item4() {
        return new Language("Deutsch", "de");
    }

    public static Language item5() {
        return new Language("Français", "fr");
    }

    public static Language item6() {
        return new Language("Español", "es");
    }

    public static Language item7() {
        return new Language("Italiano", "it");
    }

    public static Language item8() {
        return new Language("Português", "pt");
    }

    public static Language item9() {
        return new Language("Русский", "ru");
    }

    public static Language item10() {
        return new Language("日本語", "ja");
    }

    public static Language item11() {
        return new Language("한국어", "ko");
    }

    public static Language item12() {
        return new Language("العربية", "ar");
    }

    public static Language item13() {
        return new Language("ไทย", "th");
    }
}
