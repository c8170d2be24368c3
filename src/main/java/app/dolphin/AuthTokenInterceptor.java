package app.dolphin;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import wi.x_2;

import wm.b0_2;
import wm.e0_2;
import wm.f0_2;
import wm.u_2;
import wm.v_2;
import wm.w_2;

/**
 * Adds the stored token as an "access_token" query parameter to every request passing through the
 * chain.
 */
public final class AuthTokenInterceptor implements w_2 {
    public final String token;

    public AuthTokenInterceptor(String token) {
        this.token = token;
    }

    @Override // wm.w_2
    public f0_2 intercept(w_2.a_2 chain) throws IOException {
        String token = this.token;
        b0_2 request = chain.request();
        // append the access token as a query parameter
        v_2.a_2 urlBuilder = request.b.f();
        urlBuilder.a("access_token", token);
        v_2 url = urlBuilder.b();
        // The rebuilt request keeps the original method, body, headers and tags; only the URL
        // changes.
        new LinkedHashMap();
        String method = request.c;
        e0_2 body = request.e;
        Map tags;
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap();
        } else {
            tags = wi.e0_2.l0(request.f);
        }
        u_2 headers = request.d.h().d();
        byte[] emptyBytes = xm.c_2.a;
        Map unmodifiableTags;
        // Empty tags reuse one shared map; otherwise a read-only copy is made, so later changes to
        // the original map do not reach the new request.
        if (tags.isEmpty()) {
            unmodifiableTags = x_2.A;
        } else {
            unmodifiableTags = Collections.unmodifiableMap(new LinkedHashMap(tags));
        }
        return chain.b(new b0_2(url, method, headers, body, unmodifiableTags));
    }
}
