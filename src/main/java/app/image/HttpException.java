/*
 * IOException whose message appends the status, e.g. "Not found, status code: 404".
 */
package app.image;

import java.io.IOException;

public final class HttpException extends IOException {
  public HttpException(String message, int statusCode, Throwable cause) {
    super(message + ", status code: " + statusCode, cause);
  }
}
