/*
 * Forwards each line that an OkHttp HttpLoggingInterceptor emits to one of five static
 * SimpleRestApi logging methods, picked by the level fixed at construction. The five shared
 * constants use levels 0 to 4, one for each branch, so callers can hand a ready instance to an
 * interceptor without creating new ones.
 */
package my.util;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RestApiErrorLogger implements HttpLoggingInterceptor.Logger {
    public final int level;

    public RestApiErrorLogger(int level) {
        this.level = level;
    }

    public static final RestApiErrorLogger FIRST = new RestApiErrorLogger(0);
    public static final RestApiErrorLogger SECOND = new RestApiErrorLogger(1);
    public static final RestApiErrorLogger THIRD = new RestApiErrorLogger(2);
    public static final RestApiErrorLogger FOURTH = new RestApiErrorLogger(3);
    public static final RestApiErrorLogger FIFTH = new RestApiErrorLogger(4);

    @Override
    public final void log(String message) {
        switch (this.level) {
            case 0:
                SimpleRestApi.logEthernetRequest(message);
                return;
            case 1:
                SimpleRestApi.logReportLinkTestRequest(message);
                return;
            case 2:
                SimpleRestApi.logInfoRequest(message);
                return;
            case 3:
                SimpleRestApi.logLocalLoginRequest(message);
                return;
            // Level 4 and every value outside 0 to 3, such as 9 or -1, end up here.
            default:
                SimpleRestApi.logIpTableRequest(message);
                return;
        }
    }
}
