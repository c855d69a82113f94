// Stand-in for Tencent Cloud COS XML SDK's PutBucketResult (cosxml is on no registry here), written from this
// project's callers.
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.model.CosXmlResult;

public class PutBucketResult extends CosXmlResult {
}
