// Stand-in for Tencent Cloud COS XML SDK's CosXmlProgressListener (cosxml is on no registry here), written from this
// project's callers.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
