package my.util;

/**
 * The status of a cloud call as the results carry it: the HTTP-like status code, the message and
 * the detailed message of an error (null on success).
 */
public class EzmResult {
    public final int status;
    public final String message;
    public final String detailMessage;

    public EzmResult(int statusCode, String msg, String detail) {
        this.status = statusCode;
        this.message = msg;
        this.detailMessage = detail;
    }
}
