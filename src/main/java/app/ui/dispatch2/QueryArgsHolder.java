package app.ui.dispatch2;

import java.util.List;

/**
 * Bundles a query source, its query text and its argument list together.
 */
public final class QueryArgsHolder implements v4.f_2 {
    public v_2.d_2 source;
    public String query;
    public List<Object> args;
}
