// Stand-in for the API Gateway mobile connector's ApiClientException (aws-android-sdk-apigateway-core, served by no registry).
package com.amazonaws.mobileconnectors.apigateway;

import com.amazonaws.AmazonServiceException;

/**
 * An error status from the endpoint: the error message is the reply body, with the status,
 * error code, error type, request id and service name set by the client.
 */
public class ApiClientException extends AmazonServiceException {
    public ApiClientException(String errorMessage) {
        super(errorMessage);
    }
}
