/*
 * Plain mutable record pairing a key and value with a timestamp and an optional string map; only
 * the constructor sets the timestamp, since it has no setter.
 */
package app.sampling;

import java.util.Map;

public class CacheRecord {

    private String key;

    private String value;

    private long timestamp;

    /**
     * Null until setParams is called, because the constructor leaves it unset; setParams keeps the
     * reference it is given.
     */
    private Map<String, String> params;

    public CacheRecord(long timestamp, String key, String value){
        this.timestamp = timestamp;
        this.key = key;
        this.value = value;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    public Map<String, String> getParams() {
        return this.params;
    }
}
