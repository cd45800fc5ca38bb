// Stand-in for an analytics service: records each logged event (name and parameters) in a
// public static list.
package services;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Analytics {

    public static final class Event {
        public final String name;
        public final Map<String, Object> params;

        Event(String name, Map<String, Object> params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + params;
        }
    }

    public static final List<Event> events = new ArrayList<>();

    private Analytics() {
    }

    /** params may be null (recorded as empty); it is copied, keeping its order. */
    public static void logEvent(String name, Map<String, ?> params) {
        Map<String, Object> copy = params == null
                ? new LinkedHashMap<>()
                : new LinkedHashMap<String, Object>(params);
        events.add(new Event(name, Collections.unmodifiableMap(copy)));
    }

    public static void reset() {
        events.clear();
    }
}
