// Stand-in for Tencent Cloud COS XML SDK's CosXmlService (cosxml is on no registry here), written from this
// project's callers. No COS service is reachable from here: every request first checks
// the credentials the provider gives, then fails, on the main thread.
package com.tencent.cos.xml;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.bucket.PutBucketRequest;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.common.QCloudClientException;

public class CosXmlService {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CosXmlServiceConfig config;
    private final BasicLifecycleCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider provider) {
        this.config = config;
        this.credentialProvider = provider;
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }

    public void putBucketAsync(PutBucketRequest request, CosXmlResultListener listener) {
        execute(request, listener);
    }

    /** Runs the request on a worker thread and reports its failure on the main thread. */
    public void execute(CosXmlRequest request, CosXmlResultListener listener) {
        new Thread(() -> {
            CosXmlClientException error = check(request);
            handler.post(() -> {
                if (listener != null) {
                    listener.onFail(request, error, null);
                }
            });
        }, "CosXmlService").start();
    }

    private CosXmlClientException check(CosXmlRequest request) {
        try {
            if (credentialProvider == null || credentialProvider.getCredentials() == null) {
                return new CosXmlClientException("no credentials");
            }
        } catch (QCloudClientException e) {
            return new CosXmlClientException("credentials: " + e.getMessage());
        }
        String precondition = request == null ? "no request" : request.checkParameters();
        if (precondition != null) {
            return new CosXmlClientException(precondition);
        }
        return new CosXmlClientException("COS region " + (config == null ? null : config.getRegion())
                + " is not reachable from this machine");
    }
}
