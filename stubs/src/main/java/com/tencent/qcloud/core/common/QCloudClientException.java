// Stand-in for Tencent Cloud COS XML SDK's QCloudClientException (cosxml is on no registry here), written from this
// project's callers.
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {
    public QCloudClientException(String message) {
        super(message);
    }
}
