/*
 * Holds the argument list that ActionRunnable passes to a query callback.
 */
package app.ui.dispatch2;

import java.util.List;

public final class ObjectListHolder {
    public List<Object> items;
}
