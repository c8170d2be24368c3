/*
 * Turns API response trees into result wrappers or model objects. It uses one cached Gson from
 * GsonHelper, whose numeric deserializers give null instead of failing on unparseable numbers.
 * Each parse method first tries the expected shape; when that fails, it reads the same JSON as a
 * StatusCode error body so the caller gets a code and messages. getErrorStatus flattens exceptions
 * and StatusCode objects into an EzmResult, and releaseGson drops the cached Gson so the next call
 * rebuilds it.
 */
package my.util;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.lorsara.util.pelvato.model.Empty;
import com.lorsara.util.pelvato.model.StatusCode;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonParseException;

import org.json.JSONObject;

public class EzmGsonUtils {

    /**
     * An array becomes a list with status 200, and an object is taken as an error body, with a
     * missing code turned into 0. A primitive or JSON null yields code 0 with the raw text as
     * detail. A syntax error inside the array is not caught here. The list is a fixed-size view
     * over the parsed array.
     */
    public static <T extends Empty> EzmResultList<T> parseJsonListResult(final Class<T[]> resultArray, final JsonElement result) {
        EzmResultList<T> response;
        Gson gson = GsonHelper.getGson();
        if (result.isJsonArray()) {
            T[] resultList = gson.fromJson(result, resultArray);
            List<T> data = Arrays.asList(resultList);
            response = new EzmResultList<>(data, 200, null, null);
        } else if (result.isJsonObject()) {
            StatusCode statusCode = gson.fromJson(result, StatusCode.class);
            response = new EzmResultList<>(null, statusCode.code != null ? statusCode.code : 0, statusCode.message, statusCode.detailed_message);
        } else {
            response = new EzmResultList<>(null, 0, "illegal json data", result.toString());
        }
        return response;
    }

    /**
     * Each member of the object is parsed as one itemClass value. If any member fails, the partial
     * map is discarded and the whole object is read as a StatusCode instead.
     */
    public static <T extends Empty> EzmResultMap<T> parseJsonMapResult(final Class<T> itemClass, final JsonElement result) {
        EzmResultMap<T> response;
        if (result.isJsonObject()) {
            JsonObject map = result.getAsJsonObject();
            Gson gson = GsonHelper.getGson();
            Map<String, T> data = new HashMap<>();
            try {
                for (Map.Entry<String, JsonElement> item : map.entrySet()) {
                    T value = gson.fromJson(item.getValue(), itemClass);
                    data.put(item.getKey(), value);
                }
                response = new EzmResultMap<>(data, 200, null, null);
            } catch (JsonSyntaxException orig) {
                try {
                    StatusCode statusCode = gson.fromJson(result, StatusCode.class);
                    if (statusCode.code != null) {
                        response = new EzmResultMap<>(null, statusCode.code, statusCode.message, statusCode.detailed_message);
                    } else {
                        // Without a code the body is not treated as an error, so the first parsing
                        // failure is rethrown.
                        throw orig;
                    }
                } catch (JsonSyntaxException e2) {
                    // If the body cannot even be read as a StatusCode, the first failure is
                    // rethrown instead of this one.
                    throw orig;
                }
            }
        } else {
            response = new EzmResultMap<>(null, 0, "illegal json data", result.toString());
        }
        return response;
    }

    /**
     * Same fallback as parseJsonMapResult, but each member must be a JSON array, and every list is
     * a fixed-size view over its parsed array.
     */
    public static <T extends Empty> EzmResultMap<List<T>> parseJsonMapOfListResult(final Class<T[]> resultArray, final JsonElement result) {
        EzmResultMap<List<T>> response;
        if (result.isJsonObject()) {
            JsonObject map = result.getAsJsonObject();
            Gson gson = GsonHelper.getGson();
            Map<String, List<T>> data = new HashMap<>();
            try {
                for (Map.Entry<String, JsonElement> item : map.entrySet()) {
                    T[] tmp = gson.fromJson(item.getValue(), resultArray);
                    data.put(item.getKey(), Arrays.asList(tmp));
                }
                response = new EzmResultMap<>(data, 200, null, null);
            } catch (JsonSyntaxException orig) {
                try {
                    StatusCode statusCode = gson.fromJson(result, StatusCode.class);
                    if (statusCode.code != null) {
                        response = new EzmResultMap<>(null, statusCode.code, statusCode.message, statusCode.detailed_message);
                    } else {
                        throw orig;
                    }
                } catch (JsonSyntaxException e2) {
                    throw orig;
                }
            }
        } else {
            response = new EzmResultMap<>(null, 0, "illegal json data", result.toString());
        }
        return response;
    }

    /**
     * Only a JSON object is parsed; any other element returns null. The StatusCode path runs only
     * when parsing into itemClass throws. Gson skips unknown members, so an error body whose
     * members do not clash with itemClass comes back as an item.
     */
    public static <T extends Empty> T parseJsonResult(final Class<T> itemClass, final JsonElement result) {
        T response = null;
        Gson gson = GsonHelper.getGson();
        if (result.isJsonObject()) {
            try {
                response = gson.fromJson(result, itemClass);
            } catch (JsonSyntaxException orig) {
                try {
                    StatusCode statusCode = gson.fromJson(result, StatusCode.class);
                    if (statusCode.code != null) {
                        // Carries detailed_message as its text, message as the error code and code
                        // as the status. It is not a JsonSyntaxException, so the catch below lets
                        // it pass to the caller.
                        ApiClientException ex2 = new ApiClientException(statusCode.detailed_message);
                        ex2.setErrorCode(statusCode.message);
                        ex2.setStatusCode(statusCode.code);
                        throw ex2;
                    } else {
                        throw orig;
                    }
                } catch (JsonSyntaxException ignore) {
                    throw orig;
                }
            }
        }
        return response;
    }

    /**
     * null gives code 0 with "(null)"; an exception other than a service exception gives code 0
     * and its own message. Anything that is neither an exception nor a StatusCode gives "(unknown
     * error)".
     */
    public static EzmResult getErrorStatus(Object res) {
        if (res == null) {
            return new EzmResult(0, "(null)", null);
        } else if (res instanceof Exception) {
            if (res instanceof AmazonServiceException) {
                AmazonServiceException ex = (AmazonServiceException) res;
                int code = ex.getStatusCode();
                String message = ex.getErrorCode();
                String detail = ex.getErrorMessage();
                try {
                    // The service's error message may itself be JSON. For {"message":"Not found"}
                    // the detail becomes "Not found"; plain text, a missing key or an empty
                    // message keeps the raw detail.
                    JSONObject json = new JSONObject(detail);
                    String detailed_message = json.getString("message");
                    if (detailed_message != null && !detailed_message.isEmpty()) {
                        detail = detailed_message;
                    }
                    return new EzmResult(code, message, detail);
                } catch (Exception e) {
                    return new EzmResult(code, message, detail);
                }
            } else {
                Exception ex = (Exception) res;
                return new EzmResult(0, ex.getMessage(), null);
            }
        } else if (res instanceof StatusCode) {
            StatusCode code = (StatusCode) res;
            // A missing code maps to 0, as in the list parser.
            return new EzmResult(code.code != null ? code.code : 0, code.message, code.detailed_message);
        } else {
            return new EzmResult(0, "(unknown error)", null);
        }
    }

    public static void releaseGson() {
        // The next GsonHelper.getGson call builds a fresh instance with the same deserializers.
        GsonHelper.release();
    }


    /**
     * Builds the shared Gson on the first getGson call and keeps it until release. It registers
     * the four fail-safe deserializers for the boxed Long, Integer, Float and Double types.
     */
    public static final class GsonHelper {
        private static Gson gson;

        private GsonHelper(){}

        public static Gson getGson() {
            if (gson == null) {
                FailSafeFloatJsonDeserializer fDeserializer = new FailSafeFloatJsonDeserializer();
                FailSafeIntegerJsonDeserializer iDeserializer = new FailSafeIntegerJsonDeserializer();
                FailSafeDoubleJsonDeserializer dDeserializer = new FailSafeDoubleJsonDeserializer();
                FailSafeLongJsonDeserializer lDeserializer = new FailSafeLongJsonDeserializer();
                GsonBuilder builder = new GsonBuilder();
                builder.registerTypeAdapter(Long.class, lDeserializer);
                builder.registerTypeAdapter(Integer.class, iDeserializer);
                builder.registerTypeAdapter(Float.class, fDeserializer);
                builder.registerTypeAdapter(Double.class, dDeserializer);
                gson = builder.create();
            }
            return gson;
        }

        public static void release() {
            gson = null;
        }

        /**
         * For Long values, an unparseable value returns null instead of throwing, so one bad
         * number does not fail the whole object; "" or "abc" both end in null.
         */
        public static final class FailSafeLongJsonDeserializer implements JsonDeserializer<Long> {
            private FailSafeLongJsonDeserializer() {}

            @Override
            public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                try {
                    return json.getAsLong();
                } catch (NumberFormatException e1) {
                    // Second attempt parses the string from json.getAsJsonPrimitive().getAsString(). A bad format or a null
                    // on that path also yields null.
                    try {
                        final String s = json.getAsJsonPrimitive().getAsString();
                        return Long.parseLong(s);
                    } catch (NumberFormatException e2) {
                        return null;
                    } catch (NullPointerException e3) {
                        return null;
                    }
                }
            }
        }

        /**
         * Same two-step parse as the Long deserializer, for Float values; "" or "n/a" gives null.
         */
        public static final class FailSafeFloatJsonDeserializer implements JsonDeserializer<Float> {
            private FailSafeFloatJsonDeserializer() {}

            @Override
            public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                try {
                    return json.getAsFloat();
                } catch (NumberFormatException e1) {
                    try {
                        final String s = json.getAsJsonPrimitive().getAsString();
                        return Float.parseFloat(s);
                    } catch (NumberFormatException e2) {
                        return null;
                    } catch (NullPointerException e3) {
                        return null;
                    }
                }
            }
        }

        /**
         * Same two-step parse for Double values; a non-numeric string gives null.
         */
        public static final class FailSafeDoubleJsonDeserializer implements JsonDeserializer<Double> {
            private FailSafeDoubleJsonDeserializer() {}

            @Override
            public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                try {
                    return json.getAsDouble();
                } catch (NumberFormatException e1) {
                    try {
                        final String s = json.getAsJsonPrimitive().getAsString();
                        return Double.parseDouble(s);
                    } catch (NumberFormatException e2) {
                        return null;
                    } catch (NullPointerException e3) {
                        return null;
                    }
                }
            }
        }

        /**
         * Same two-step parse for Integer values. A string "12.5" fails both Integer.parseInt
         * attempts and gives null.
         */
        public static final class FailSafeIntegerJsonDeserializer implements JsonDeserializer<Integer> {
            private FailSafeIntegerJsonDeserializer() {}

            @Override
            public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                try {
                    return json.getAsInt();
                } catch (NumberFormatException e1) {
                    try {
                        final String s = json.getAsJsonPrimitive().getAsString();
                        return Integer.parseInt(s);
                    } catch (NumberFormatException e2) {
                        return null;
                    } catch (NullPointerException e3) {
                        return null;
                    }
                }
            }
        }
    }
}
