/*
 * Forwards each line that an OkHttp HttpLoggingInterceptor emits to one of four static
 * SimpleRestApi logging methods, chosen by the level fixed at construction. The four shared
 * constants use levels 0 to 3, one for each branch.
 */
package my.util;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RestApiLogger implements HttpLoggingInterceptor.Logger {
    public final int level;

    public RestApiLogger(int level) {
        this.level = level;
    }

    public static final RestApiLogger FIRST = new RestApiLogger(0);
    public static final RestApiLogger SECOND = new RestApiLogger(1);
    public static final RestApiLogger THIRD = new RestApiLogger(2);
    public static final RestApiLogger FOURTH = new RestApiLogger(3);

    @Override
    public final void log(String message) {
        switch (this.level) {
            case 0:
                SimpleRestApi.logSetNewProxyRequest(message);
                return;
            case 1:

                SimpleRestApi.logDevCapabilityRequest(message);
                return;
            case 2:

                SimpleRestApi.logResetRequest(message);
                return;
            // Level 3 and every value outside 0 to 2, such as 7 or -1, end up here.
            default:
                SimpleRestApi.logSetEthernetRequest(message);
                return;
        }
    }
}
