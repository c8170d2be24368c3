/*
 * Adds a list to EzmResult; EzmGsonUtils leaves it null for error and illegal-data results.
 */
package my.util;

import java.util.List;

public class EzmResultList<T> extends EzmResult {
    public final List<T> list;

    public EzmResultList(List<T> list, int statusCode, String msg, String detail) {
        super(statusCode, msg, detail);
        this.list = list;
    }
}
