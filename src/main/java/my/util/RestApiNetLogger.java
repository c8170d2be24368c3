/*
 * Forwards each line that an OkHttp HttpLoggingInterceptor emits to one of five static
 * SimpleRestApi logging methods, picked by the level fixed at construction. The five shared
 * constants use levels 0 to 4, one for each branch, so the same instances can be reused across
 * interceptors.
 */
package my.util;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RestApiNetLogger implements HttpLoggingInterceptor.Logger {
    public final int level;

    public RestApiNetLogger(int level) {
        this.level = level;
    }

    public static final RestApiNetLogger FIRST = new RestApiNetLogger(0);
    public static final RestApiNetLogger SECOND = new RestApiNetLogger(1);
    public static final RestApiNetLogger THIRD = new RestApiNetLogger(2);
    public static final RestApiNetLogger FOURTH = new RestApiNetLogger(3);
    public static final RestApiNetLogger FIFTH = new RestApiNetLogger(4);

    @Override
    public final void log(String message) {
        switch (this.level) {
            case 0:
                SimpleRestApi.logSetProxyRequest(message);
                return;
            case 1:
                SimpleRestApi.logSetSysConfigRequest(message);
                return;
            case 2:
                SimpleRestApi.logLinkTestRequest(message);
                return;
            case 3:
                SimpleRestApi.logNewProxyRequest(message);
                return;
            // Level 4 and every value outside 0 to 3, such as 5 or -2, take this branch.
            default:
                SimpleRestApi.logSetApplyRequest(message);
                return;
        }
    }
}
