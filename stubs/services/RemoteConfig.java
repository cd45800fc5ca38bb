// Stand-in for a remote config service: answers the caller's default unless a test set a value.
package services;

import java.util.HashMap;
import java.util.Map;

public final class RemoteConfig {
    public static final Map<String, Double> values = new HashMap<>();

    private RemoteConfig() {
    }

    public static double getDouble(String key, double defaultValue) {
        Double v = values.get(key);
        return v != null ? v : defaultValue;
    }

    public static void set(String key, double value) {
        values.put(key, value);
    }

    public static void reset() {
        values.clear();
    }
}
