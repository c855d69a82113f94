// Stand-in for Tencent Cloud COS XML SDK's CosXmlRequest (cosxml is on no registry here), written from this
// project's callers. A request names its bucket, the object path in it ("" for the bucket itself)
// and the local file whose bytes it sends (none for a bucket).
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {
    protected final String bucket;

    protected CosXmlRequest(String bucket) {
        this.bucket = bucket;
    }

    public String getBucket() {
        return bucket;
    }

    /** The object's path in the bucket; "" for the bucket itself. */
    public String getPath() {
        return "";
    }

    /** The local file to send, or null to send nothing. */
    public String getSourcePath() {
        return null;
    }

    /** What makes the request unusable, or null. */
    public String checkParameters() {
        return bucket == null || bucket.isEmpty() ? "bucket must not be empty" : null;
    }
}
