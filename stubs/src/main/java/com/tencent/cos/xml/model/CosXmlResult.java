// Stand-in for Tencent Cloud COS XML SDK's CosXmlResult (cosxml is on no registry here), written from this
// project's callers.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String httpMessage;

    public String printResult() {
        return httpCode + " " + httpMessage;
    }
}
