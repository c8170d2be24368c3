// Stand-in for the API Gateway mobile connector's ApiRequest (aws-android-sdk-apigateway-core, served by no registry).
package com.amazonaws.mobileconnectors.apigateway;

import com.amazonaws.http.HttpMethodName;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to a client's endpoint: method, path, query parameters, headers and body.
 */
public class ApiRequest {
    private final String apiName;
    private HttpMethodName httpMethod = HttpMethodName.GET;
    private String path = "/";
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private byte[] body;

    public ApiRequest(String apiName) {
        this.apiName = apiName;
    }

    public ApiRequest withHttpMethod(HttpMethodName httpMethod) {
        this.httpMethod = httpMethod;
        return this;
    }

    public ApiRequest withPath(String path) {
        this.path = path;
        return this;
    }

    public ApiRequest withParameter(String name, String value) {
        parameters.put(name, value);
        return this;
    }

    public ApiRequest withHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public ApiRequest withBody(byte[] body) {
        this.body = body;
        return this;
    }

    public String getApiName() {
        return apiName;
    }

    public HttpMethodName getHttpMethod() {
        return httpMethod;
    }

    public String getPath() {
        return path;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }
}
