// Stand-in for the API Gateway mobile connector's @Parameter (aws-android-sdk-apigateway-core, served by no registry).
package com.amazonaws.mobileconnectors.apigateway.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Where an argument goes: location is "path", "query" or "header".
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface Parameter {
    String name();

    String location();
}
