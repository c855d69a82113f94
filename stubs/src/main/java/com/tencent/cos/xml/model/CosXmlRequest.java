// Stand-in for Tencent Cloud COS XML SDK's CosXmlRequest (cosxml is on no registry here), written from this
// project's callers.
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {
    protected final String bucket;

    protected CosXmlRequest(String bucket) {
        this.bucket = bucket;
    }

    public String getBucket() {
        return bucket;
    }

    /** What makes the request unusable, or null. */
    public String checkParameters() {
        return bucket == null || bucket.isEmpty() ? "bucket must not be empty" : null;
    }
}
