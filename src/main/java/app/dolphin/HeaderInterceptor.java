/*
 * Adds a fixed set of headers to every request that passes through OkHttp; the headers are given
 * as a name-to-value map when the interceptor is built. The request is rebuilt with the same URL,
 * method and body, its headers are extended by each map entry, and its tags are copied into a new
 * unmodifiable map or replaced by an empty map.
 */
package app.dolphin;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;


import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.internal.Util;
import kotlin.collections.MapsKt;

public final class HeaderInterceptor implements Interceptor {
    /**
     * Keys and values are cast to String when they are used, so a map that holds any other type
     * fails with ClassCastException when a request is sent.
     */
    public final Map headerMap;

    public HeaderInterceptor(Map headerMap) {
        this.headerMap = headerMap;
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        HttpUrl url;
        Map tags;
        Map unmodifiableTags;
        Map headerMap = this.headerMap;
        Request request = chain.request();
        new LinkedHashMap();
        url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        if (request.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap();
        } else {
            tags = MapsKt.toMutableMap(request.getTags$okhttp());
        }
        Headers.Builder headersBuilder = request.headers().newBuilder();
        // add every configured header to the request
        for (Map.Entry entry : (Set<Map.Entry>) headerMap.entrySet()) {
            String name = (String) entry.getKey();
            String value = (String) entry.getValue();
            // Headers.Builder.add appends and does not replace, so a header name the request
            // already has ends up with both values.
            headersBuilder.add(name, value);
        }
        if (url != null) {
            Headers headers = headersBuilder.build();
            byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
            if (tags.isEmpty()) {
                unmodifiableTags = java.util.Collections.emptyMap();
            } else {
                unmodifiableTags = Collections.unmodifiableMap(new LinkedHashMap(tags));
            }
            return chain.proceed(new Request(url, method, headers, body, unmodifiableTags));
        }
        throw new IllegalStateException("url == null".toString());
    }
}
