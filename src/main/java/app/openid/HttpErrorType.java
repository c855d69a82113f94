package app.openid;

/**
 * The kinds of request failure HttpClient reports; the description prefixes the error text.
 */
public enum HttpErrorType {
    HttpError("HTTP error. "),
    Timeout("Request timed out. "),
    UnKnownHostException("Unknown host. "),
    SSLException("SSL handshake failed. "),
    IOException("I/O error. ");

    private final String description;

    HttpErrorType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
