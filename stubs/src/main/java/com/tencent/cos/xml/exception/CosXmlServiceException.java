// Stand-in for Tencent Cloud COS XML SDK's CosXmlServiceException (cosxml is on no registry here), written from this
// project's callers.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
