// Stand-in for the API Gateway mobile connector's ApiResponse (aws-android-sdk-apigateway-core, served by no registry).
package com.amazonaws.mobileconnectors.apigateway;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The reply to an ApiRequest: status, headers and the whole body.
 */
public class ApiResponse {
    private final int statusCode;
    private final String statusText;
    private final Map<String, String> headers;
    private final byte[] content;

    public ApiResponse(int statusCode, String statusText, Map<String, String> headers, byte[] content) {
        this.statusCode = statusCode;
        this.statusText = statusText;
        this.headers = headers;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public InputStream getContent() {
        return new ByteArrayInputStream(content);
    }

    public String getContentAsString() {
        return new String(content, StandardCharsets.UTF_8);
    }
}
