/*
 * Holds the supported language codes and the allowed regional variants, and matches codes on the
 * text before the first underscore. findLanguage tries an exact match, then a same-base match,
 * then falls back to the first entry. updateLanguage swaps an allowed variant into the first entry
 * that shares its base.
 */
package app.util;

import java.util.Arrays;

public class LanguageList {
    public static LanguageList instance;

    public String[] languages, variants;

    public LanguageList(String[] langs, String[] variants) {
        instance = this;
        this.languages = langs;
        this.variants = variants;
    }

    public static String[] getLanguages() {
        return instance.languages;
    }

    public static boolean sameLanguage(String a, String b) {
        // For example, "pt_BR" and "pt_PT" both reduce to "pt", and a code without an underscore
        // is compared whole.
        return a.split("_")[0].equals(b.split("_")[0]);
    }

    public String findLanguage(String language) {
        for (String s1 : languages)
            if (s1.equals(language))
                return s1;
        for (String s1 : languages)
            if (sameLanguage(s1, language))
                return s1;
        // With an empty languages array this fallback throws.
        return languages[0];
    }

    /**
     * Values not in variants are ignored. Otherwise the first entry with the same base language
     * is overwritten in the shared array.
     */
    public void updateLanguage(String language) {
        if (!Arrays.asList(variants).contains(language))
            return;
        for (int x = 0; x < languages.length; x++) {
            if (sameLanguage(language, languages[x])) {
                languages[x] = language;
                break;
            }
        }
	}
}
