/*
 * Builds a string by scanning a template left to right for {key} pairs and substituting the values
 * registered with put. Values are looked up by key, so the order of the put calls does not matter,
 * and a later put of the same key replaces the earlier value.
 */
package com.nordetra.fsapplication.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fills a template's {key} placeholders: UrlBuilder.from("geo:{lat},{lon}").put("lat", ...).format().
 */
public class UrlBuilder {

    private final String template;
    private final Map<String, String> values = new LinkedHashMap<>();

    private UrlBuilder(String template) {
        this.template = template;
    }

    public static UrlBuilder from(String template) {
        return new UrlBuilder(template);
    }

    public UrlBuilder put(String key, String value) {
        values.put(key, value);
        return this;
    }

    /**
     * The template with every placeholder replaced.
     *
     * @throws IllegalArgumentException when a placeholder was given no value
     */
    public CharSequence format() {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < template.length()) {
            int open = template.indexOf('{', i);
            // The closing brace is only searched for after the opening one; an opening brace with
            // no later closing brace ends the scan and the rest is copied literally, so "a{b"
            // stays "a{b".
            int close = open < 0 ? -1 : template.indexOf('}', open);
            if (close < 0) {
                out.append(template, i, template.length());
                break;
            }
            // The key is everything between the braces, so "{a{b}" looks up the key "a{b".
            String key = template.substring(open + 1, close);
            // containsKey is checked rather than a null value, so a key put with null passes and
            // is appended as "null".
            if (!values.containsKey(key)) {
                throw new IllegalArgumentException("Missing value for {" + key + "}");
            }
            out.append(template, i, open).append(values.get(key));
            i = close + 1;
        }
        // Returns the builder itself, not a String; callers needing a String call toString().
        return out;
    }
}
