// Stand-in for Tencent Cloud COS XML SDK's COSXMLUploadTask (cosxml is on no registry here), written from this
// project's callers. The upload checks the local file and has the service PUT its bytes, reporting
// progress as they go; it ends COMPLETED with the object's ETag and URL, or FAILED with the reason.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;

public class COSXMLUploadTask extends COSXMLTask {
    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String eTag;
        public String accessUrl;
    }

    static class PutObjectRequest extends CosXmlRequest {
        final String cosPath;
        final String srcPath;

        PutObjectRequest(String bucket, String cosPath, String srcPath) {
            super(bucket);
            this.cosPath = cosPath;
            this.srcPath = srcPath;
        }

        @Override
        public String getPath() {
            return cosPath;
        }

        @Override
        public String getSourcePath() {
            return srcPath;
        }

        @Override
        public String checkParameters() {
            String problem = super.checkParameters();
            if (problem != null) {
                return problem;
            }
            if (cosPath == null || cosPath.isEmpty()) {
                return "cosPath must not be empty";
            }
            return srcPath != null && new File(srcPath).isFile() ? null : "local file not found: " + srcPath;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        PutObjectRequest request = new PutObjectRequest(bucket, cosPath, srcPath);
        // The caller sets its listeners right after upload() returns, so the task starts on the next
        // main-loop turn.
        handler.post(() -> {
            updateState(TransferState.IN_PROGRESS);
            service.execute(request, (complete, target) -> {
                if (progressListener != null) {
                    progressListener.onProgress(complete, target);
                }
            }, new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest r, CosXmlResult result) {
                    updateState(TransferState.COMPLETED);
                    if (resultListener != null) {
                        resultListener.onSuccess(r, result);
                    }
                }

                @Override
                public void onFail(CosXmlRequest r, CosXmlClientException client, CosXmlServiceException service) {
                    updateState(TransferState.FAILED);
                    if (resultListener != null) {
                        resultListener.onFail(r, client, service);
                    }
                }
            });
        });
    }
}
