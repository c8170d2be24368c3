// Stand-in for the API Gateway mobile connector's ApiClientFactory (aws-android-sdk-apigateway-core, served by no registry).
package com.amazonaws.mobileconnectors.apigateway;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.auth.AWS4Signer;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Parameter;
import com.amazonaws.mobileconnectors.apigateway.annotation.PlainBody;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;
import com.amazonaws.mobileconnectors.apigateway.annotation.SimpleBody;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builds a client for a {@link Service} interface. Each {@link Operation} becomes an HTTP call to
 * the endpoint (the one set here, else the interface's own), signed with SigV4 when a credentials
 * provider is given, and the reply comes back as the method's return type.
 */
public class ApiClientFactory {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private String endpoint;
    private String apiKey;
    private String regionName;
    private AWSCredentialsProvider provider;

    public ApiClientFactory endpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    public ApiClientFactory apiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public ApiClientFactory region(String regionName) {
        this.regionName = regionName;
        return this;
    }

    public ApiClientFactory credentialsProvider(AWSCredentialsProvider provider) {
        this.provider = provider;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T build(Class<T> apiClass) {
        Service service = apiClass.getAnnotation(Service.class);
        String base = endpoint != null ? endpoint : (service != null ? service.endpoint() : "");
        Invoker invoker = new Invoker(apiClass.getSimpleName(), base.replaceAll("/+$", ""));
        return (T) Proxy.newProxyInstance(apiClass.getClassLoader(), new Class<?>[]{apiClass}, invoker);
    }

    private final class Invoker implements InvocationHandler {
        private final String apiName;
        private final String base;

        Invoker(String apiName, String base) {
            this.apiName = apiName;
            this.base = base;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            if (method.getName().equals("execute") && args != null && args.length == 1 && args[0] instanceof ApiRequest) {
                return execute((ApiRequest) args[0]);
            }
            ApiResponse response = execute(toRequest(method, args == null ? new Object[0] : args));
            String content = response.getContentAsString();
            if (response.getStatusCode() < 200 || response.getStatusCode() >= 300) {
                ApiClientException e = new ApiClientException(content);
                e.setStatusCode(response.getStatusCode());
                String type = response.getHeaders().get("x-amzn-ErrorType");
                e.setErrorCode(type != null ? type.split(":")[0] : response.getStatusText());
                e.setErrorType(response.getStatusCode() >= 500 ? AmazonServiceException.ErrorType.Service : AmazonServiceException.ErrorType.Client);
                e.setRequestId(response.getHeaders().get("x-amzn-RequestId"));
                e.setServiceName(apiName);
                throw e;
            }
            Class<?> type = method.getReturnType();
            if (type == void.class || type == Void.class) {
                return null;
            }
            if (type == String.class) {
                return content;
            }
            return GSON.fromJson(content, method.getGenericReturnType());
        }

        private ApiRequest toRequest(Method method, Object[] args) {
            Operation operation = method.getAnnotation(Operation.class);
            ApiRequest request = new ApiRequest(apiName)
                    .withHttpMethod(HttpMethodName.valueOf(operation.method().toUpperCase()));
            String path = operation.path();
            JsonObject simpleBody = null;
            Annotation[][] annotations = method.getParameterAnnotations();
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                Annotation a = annotations[i].length > 0 ? annotations[i][0] : null;
                if (a instanceof Parameter) {
                    Parameter p = (Parameter) a;
                    if (p.location().equals("path")) {
                        path = path.replace("{" + p.name() + "}", encode(String.valueOf(arg)));
                    } else if (arg != null && p.location().equals("query")) {
                        // A list goes as one comma-separated value.
                        request.withParameter(p.name(), arg instanceof Iterable
                                ? String.join(",", GSON.fromJson(GSON.toJson(arg), String[].class)) : String.valueOf(arg));
                    } else if (arg != null && p.location().equals("header")) {
                        request.withHeader(p.name(), String.valueOf(arg));
                    }
                } else if (a instanceof SimpleBody) {
                    if (simpleBody == null) simpleBody = new JsonObject();
                    simpleBody.add(((SimpleBody) a).name(), GSON.toJsonTree(arg));
                } else if (a instanceof PlainBody) {
                    request.withBody(arg == null ? null : ((String) arg).getBytes(StandardCharsets.UTF_8));
                } else if (arg != null) {
                    request.withBody(GSON.toJson(arg).getBytes(StandardCharsets.UTF_8));
                }
            }
            if (simpleBody != null) {
                request.withBody(GSON.toJson(simpleBody).getBytes(StandardCharsets.UTF_8));
            }
            return request.withPath(path);
        }

        private ApiResponse execute(ApiRequest apiRequest) throws IOException {
            Map<String, String> headers = new LinkedHashMap<>(apiRequest.getHeaders());
            headers.put("Accept", "application/json");
            if (apiKey != null) {
                headers.put("x-api-key", apiKey);
            }
            byte[] body = apiRequest.getBody();
            String method = apiRequest.getHttpMethod().name();
            if (method.equals("GET") || method.equals("HEAD")) {
                body = null;
            } else if (body == null && !method.equals("DELETE")) {
                body = new byte[0];
            }
            if (provider != null) {
                DefaultRequest<Object> signed = new DefaultRequest<>(apiName);
                signed.setEndpoint(URI.create(base));
                signed.setResourcePath(apiRequest.getPath());
                signed.setHttpMethod(apiRequest.getHttpMethod());
                signed.setParameters(new LinkedHashMap<>(apiRequest.getParameters()));
                signed.setHeaders(headers);
                signed.setContent(new ByteArrayInputStream(body == null ? new byte[0] : body));
                AWS4Signer signer = new AWS4Signer();
                signer.setServiceName("execute-api");
                if (regionName != null) {
                    signer.setRegionName(regionName);
                }
                signer.sign(signed, provider.getCredentials());
                headers = signed.getHeaders();
            }
            HttpUrl.Builder url = HttpUrl.get(base + apiRequest.getPath()).newBuilder();
            for (Map.Entry<String, String> p : apiRequest.getParameters().entrySet()) {
                url.addQueryParameter(p.getKey(), p.getValue());
            }
            Request.Builder builder = new Request.Builder().url(url.build())
                    .method(method, body == null ? null : RequestBody.create(body, JSON));
            for (Map.Entry<String, String> h : headers.entrySet()) {
                builder.header(h.getKey(), h.getValue());
            }
            try (Response response = HTTP.newCall(builder.build()).execute()) {
                Map<String, String> replyHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (String name : response.headers().names()) {
                    replyHeaders.put(name, response.header(name));
                }
                return new ApiResponse(response.code(), response.message(), replyHeaders, response.body().bytes());
            } catch (IOException e) {
                throw new AmazonClientException("Unable to execute HTTP request: " + e.getMessage(), e);
            }
        }
    }

    private static String encode(String segment) {
        try {
            return URLEncoder.encode(segment, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
