package app.http;

import java.util.Map;

/**
 * One request for HttpClient.execute: GET or POST, form or JSON body, and an optional Host header
 * (null leaves it alone, "" uses the URL's host).
 */
public class HttpRequest {
    private final String url;
    private final boolean get;
    private final boolean form;
    private final Map<String, String> headers;
    private final Object params;
    private final String host;

    public HttpRequest(String url, boolean get, boolean form, Map<String, String> headers, Object params, String host) {
        this.url = url;
        this.get = get;
        this.form = form;
        this.headers = headers;
        this.params = params;
        this.host = host;
    }

    public String getUrl() { return url; }
    public boolean isGet() { return get; }
    public boolean isForm() { return form; }
    public Map<String, String> getHeaders() { return headers; }
    public Object getParams() { return params; }
    public String getHost() { return host; }
}
