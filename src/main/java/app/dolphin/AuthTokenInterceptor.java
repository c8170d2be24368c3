/*
 * Adds the access token to each outgoing OkHttp request. It rebuilds the request with an extra
 * access_token query parameter and keeps the method, headers, body and tags.
 */
package app.dolphin;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;


import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.internal.Util;
import kotlin.collections.MapsKt;

public final class AuthTokenInterceptor implements Interceptor {
    public final String token;

    public AuthTokenInterceptor(String token) {
        this.token = token;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String token = this.token;
        Request request = chain.request();
        // append the access token as a query parameter
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        // addQueryParameter appends, so a URL that already has access_token ends up with two
        // values for it.
        urlBuilder.addQueryParameter("access_token", token);
        HttpUrl url = urlBuilder.build();
        new LinkedHashMap();
        String method = request.method();
        RequestBody body = request.body();
        Map tags;
        // Tags are copied into a fresh map and wrapped as unmodifiable, or replaced by the shared
        // empty map when there are none, so the new request never shares the original request's
        // tag map.
        if (request.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap();
        } else {
            tags = MapsKt.toMutableMap(request.getTags$okhttp());
        }
        Headers headers = request.headers().newBuilder().build();
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        Map unmodifiableTags;
        if (tags.isEmpty()) {
            unmodifiableTags = java.util.Collections.emptyMap();
        } else {
            unmodifiableTags = Collections.unmodifiableMap(new LinkedHashMap(tags));
        }
        return chain.proceed(new Request(url, method, headers, body, unmodifiableTags));
    }
}
