/*
 * Builds a map of localized strings from q data and returns the one for currentLanguage. load
 * reads language names from data.w(0), starting at index 1. It then passes every child of data,
 * the first one included, to loadText, which stores each value under its key joined to a language
 * name with a dash. An exception during load is printed and stops loading, and what was read so
 * far is kept. setLanguage runs onChange and then every registered listener.
 */
package app.util;

import g.b.a.y.q;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalizedText {
    public static LocalizedText instance;

    public List<String> languageNames = new ArrayList<>();
    public Map<String, String> texts = new HashMap<>();
    public Map<String, Runnable> listeners = new HashMap<>();

    public String currentLanguage;

    public LocalizedText(q data) {
        instance = this;
        load(data);
        // If load read no names, get(0) throws here.
        currentLanguage = languageNames.get(0);
    }

    public Runnable onChange;

    public final void load(q data) {
        try {
            q languages = data.w(0);
            for (int x = 1; x < languages.k; x++)
                languageNames.add(languages.w(x).f);
            for (int x = 0; x < data.k; x++)
                loadText(data.w(x));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addListener(String id, Runnable onChange) {
        instance.listeners.put(id, onChange);
        // The listener runs once on registration, and an existing id is replaced.
        onChange.run();
    }

    public final void loadText(q text) {
        String key = text.D("key");
        for (int x = 1; x < text.k; x++) {
            String value = text.C(x);
            String language = text.w(x).f;
            // For example, key "play" with language "fr" is stored as "play-fr"; getText builds
            // the same form from currentLanguage.
            texts.put(key + "-" + language, value);
        }
    }

    public static String getText(String key) {
        // Returns null when the key has no entry for the current language.
        return instance.texts.get(key + "-" + instance.currentLanguage);
    }

    public static String getCurrentLanguage() {
        return instance.currentLanguage;
    }

    public void setLanguage(String language) {
        if (!languageNames.contains(language))
            language = languageNames.get(0);
        currentLanguage = language;
        if (onChange != null)
            onChange.run();
        for(Runnable r : listeners.values())
            r.run();
    }
}
