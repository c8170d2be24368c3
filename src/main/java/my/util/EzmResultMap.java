/*
 * Adds a keyed map to EzmResult; EzmGsonUtils leaves it null for error and illegal-data results.
 */
package my.util;

import java.util.Map;

public class EzmResultMap<T> extends EzmResult {
    public final Map<String, T> map;

    public EzmResultMap(Map<String, T> map, int statusCode, String msg, String detail) {
        super(statusCode, msg, detail);
        this.map = map;
    }
}
