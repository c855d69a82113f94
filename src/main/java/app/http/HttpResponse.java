/*
 * Holds the result of a successful request: the first line of the reply body and the raw
 * Set-Cookie header, either of which may be null.
 */
package app.http;

public class HttpResponse {
    String body;
    String cookie;


    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    @Override
    public String toString() {
        return "HttpClientResponse{" +
                "body='" + body + '\'' +
                ", cookie='" + cookie + '\'' +
                '}';
    }
}
