// Stand-in for Tencent Cloud COS XML SDK's CosXmlClientException (cosxml is on no registry here), written from this
// project's callers.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message) {
        super(message);
    }
}
