package app.ui.dispatch2;

import java.util.List;

/**
 * Supplies the argument list ActionRunnable task 0 passes with its query.
 */
public final class ObjectListHolder implements v4.d_2 {
    public List<Object> items;
}
