// Stand-in for Tencent Cloud COS XML SDK's PutBucketRequest (cosxml is on no registry here), written from this
// project's callers.
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.model.CosXmlRequest;

public class PutBucketRequest extends CosXmlRequest {
    public PutBucketRequest(String bucket) {
        super(bucket);
    }
}
