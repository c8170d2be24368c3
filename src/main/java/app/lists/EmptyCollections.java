/*
 * Holds one shared, read-only empty map from strings to string lists; any write through it throws
 * UnsupportedOperationException.
 */
package app.lists;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmptyCollections {
    public static final Map<String, List<String>> EMPTY_MAP;
    static {
        EMPTY_MAP = Collections.unmodifiableMap(new HashMap<String, List<String>>());
    }
}
