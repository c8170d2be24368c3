package app.ui.dispatch2;

/**
 * Source that task 0 of both runnables queries; it must be set first.
 */
public final class QueryHolder implements v4.b_2 {
    public v_2.d_2 source;
}
