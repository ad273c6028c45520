package collections;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import tuples.CharEntry;

/**
 * Builds a read-only map from pairs; a key given twice keeps its last value.
 */
public final class MapFactory {
    private MapFactory() {
    }

    public static Map<Object, Object> mapOf(CharEntry[] entries) {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
        for (CharEntry entry : entries) {
            map.put(entry.first, entry.second);
        }
        return Collections.unmodifiableMap(map);
    }
}
