package app.sampling;

import java.util.Map;

/**
 * Describes an outgoing request by its URL, headers and body.
 */
public interface RequestInfo {
    Map<String, String> getHeaders();

    String getUrl();

    String getBody();
}
