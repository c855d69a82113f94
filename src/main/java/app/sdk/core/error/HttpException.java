package app.sdk.core.error;

/**
 * A failed request as app.http.HttpClient reports it: a code and a text that can be replaced with
 * the cause of this failure.
 */
public class HttpException extends RuntimeException {
    private final int errorCode;
    private String errorMessage;

    public HttpException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String getMessage() {
        return errorMessage;
    }
}
