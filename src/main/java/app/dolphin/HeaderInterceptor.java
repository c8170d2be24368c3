package app.dolphin;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import wi.x_2;

import wm.b0_2;
import wm.e0_2;
import wm.f0_2;
import wm.u_2;
import wm.v_2;
import wm.w_2;

/**
 * Applies every entry of the configured header map to each outgoing request, keeping its method,
 * URL, body and tags.
 */
public final class HeaderInterceptor implements w_2 {
    public final Map headerMap;

    public HeaderInterceptor(Map headerMap) {
        this.headerMap = headerMap;
    }

    @Override // wm.w_2
    public f0_2 intercept(w_2.a_2 chain) throws IOException {
        v_2 url;
        Map tags;
        Map unmodifiableTags;
        Map headerMap = this.headerMap;
        b0_2 request = chain.request();
        new LinkedHashMap();
        url = request.b;
        String method = request.c;
        e0_2 body = request.e;
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap();
        } else {
            tags = wi.e0_2.l0(request.f);
        }
        u_2.a_2 headersBuilder = request.d.h();
        // add every configured header to the request
        for (Map.Entry entry : (Set<Map.Entry>) headerMap.entrySet()) {
            String name = (String) entry.getKey();
            String value = (String) entry.getValue();
            headersBuilder.a(name, value);
        }
        if (url != null) {
            u_2 headers = headersBuilder.d();
            byte[] emptyBytes = xm.c_2.a;
            if (tags.isEmpty()) {
                unmodifiableTags = x_2.A;
            } else {
                unmodifiableTags = Collections.unmodifiableMap(new LinkedHashMap(tags));
            }
            return chain.b(new b0_2(url, method, headers, body, unmodifiableTags));
        }
        // Reached only when the request carries no URL.
        throw new IllegalStateException("url == null".toString());
    }
}
