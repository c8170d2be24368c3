/*
 * Forwards each line that an OkHttp HttpLoggingInterceptor emits to one of four static
 * SimpleRestApi logging methods, chosen by the level fixed at construction. The four shared
 * constants use levels 0 to 3, one for each branch.
 */
package my.util;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RestApiTraceLogger implements HttpLoggingInterceptor.Logger {
    public final int level;

    public RestApiTraceLogger(int level) {
        this.level = level;
    }

    public static final RestApiTraceLogger FIRST = new RestApiTraceLogger(0);
    public static final RestApiTraceLogger SECOND = new RestApiTraceLogger(1);
    public static final RestApiTraceLogger THIRD = new RestApiTraceLogger(2);
    public static final RestApiTraceLogger FOURTH = new RestApiTraceLogger(3);

    @Override
    public final void log(String message) {
        switch (this.level) {
            case 0:
                SimpleRestApi.logSetHostInfoRequest(message);
                return;
            case 1:
                SimpleRestApi.logProxyRequest(message);
                return;
            case 2:
                SimpleRestApi.logSysInfoRequest(message);
                return;
            // Level 3 and every value outside 0 to 2, such as 8 or -1, take this branch.
            default:
                SimpleRestApi.logSetIpTableRuleRequest(message);
                return;
        }
    }
}
