package loading;

/**
 * A screen that can show or hide its loading overlay; ActionRunnable switches it from a posted
 * runnable.
 */
public interface LoadingController {
    void setLoading(boolean loading);
}
