// Stand-in for Tencent Cloud COS XML SDK's CosXmlService (cosxml is on no registry here), written from this
// project's callers. A request gets the credentials the provider gives, then PUTs to the bucket's
// address: https://<bucket>.cos.<region>.myqcloud.com/<path>, or <fs.cosEndpoint><bucket>/<path>
// when the system property fs.cosEndpoint is set (a storage server on this machine). An object's
// file bytes go as the body, progress reported as they go; a bucket is created with an empty PUT.
// Results and progress come on the main thread.
package com.tencent.cos.xml;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.bucket.PutBucketRequest;
import com.tencent.cos.xml.model.bucket.PutBucketResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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

    public void execute(CosXmlRequest request, CosXmlResultListener listener) {
        execute(request, null, listener);
    }

    /** Runs the request on a worker thread and reports how it ended on the main thread. */
    public void execute(CosXmlRequest request, CosXmlProgressListener progress, CosXmlResultListener listener) {
        new Thread(() -> {
            CosXmlResult result = null;
            CosXmlClientException clientError = null;
            CosXmlServiceException serviceError = null;
            try {
                result = send(request, progress);
            } catch (CosXmlClientException e) {
                clientError = e;
            } catch (CosXmlServiceException e) {
                serviceError = e;
            }
            CosXmlResult ok = result;
            CosXmlClientException client = clientError;
            CosXmlServiceException service = serviceError;
            handler.post(() -> {
                if (listener == null) {
                    return;
                }
                if (ok != null) {
                    listener.onSuccess(request, ok);
                } else {
                    listener.onFail(request, client, service);
                }
            });
        }, "CosXmlService").start();
    }

    /** The address of the request's bucket or object. */
    private String address(CosXmlRequest request) {
        String endpoint = System.getProperty("fs.cosEndpoint");
        if (endpoint != null && !endpoint.isEmpty()) {
            return (endpoint.endsWith("/") ? endpoint : endpoint + "/") + request.getBucket() + "/" + request.getPath();
        }
        return (config == null || config.isHttps() ? "https" : "http") + "://" + request.getBucket() + ".cos."
                + (config == null ? null : config.getRegion()) + ".myqcloud.com/" + request.getPath();
    }

    private CosXmlResult send(CosXmlRequest request, CosXmlProgressListener progress)
            throws CosXmlClientException, CosXmlServiceException {
        QCloudLifecycleCredentials credentials;
        try {
            credentials = credentialProvider == null ? null : credentialProvider.getCredentials();
        } catch (QCloudClientException e) {
            throw new CosXmlClientException("credentials: " + e.getMessage());
        }
        if (credentials == null) {
            throw new CosXmlClientException("no credentials");
        }
        String precondition = request == null ? "no request" : request.checkParameters();
        if (precondition != null) {
            throw new CosXmlClientException(precondition);
        }
        String address = address(request);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            // This header carries only the secret id. The COS SDK instead signs each request with
            // the secret key, putting a q-signature computed over the method, path and headers
            // into Authorization.
            connection.setRequestProperty("Authorization", "q-ak=" + credentials.getSecretId());
            if (credentials instanceof SessionQCloudCredentials) {
                connection.setRequestProperty("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
            }
            File source = request.getSourcePath() == null ? null : new File(request.getSourcePath());
            long total = source == null ? 0 : source.length();
            connection.setFixedLengthStreamingMode(total);
            try (OutputStream out = connection.getOutputStream()) {
                if (source != null) {
                    try (InputStream in = new FileInputStream(source)) {
                        byte[] buffer = new byte[16 * 1024];
                        long sent = 0;
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            sent += n;
                            long done = sent;
                            if (progress != null) {
                                handler.post(() -> progress.onProgress(done, total));
                            }
                        }
                    }
                }
            }
            int status = connection.getResponseCode();
            InputStream answer = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = answer == null ? "" : read(answer);
            // A status outside 2xx becomes an exception whose message is just the status, reason
            // and raw body. The COS SDK instead parses the XML error answer into fields such as
            // the error code and request id.
            if (status < 200 || status >= 300) {
                throw new CosXmlServiceException("HTTP " + status + " " + connection.getResponseMessage() + " " + body);
            }
            CosXmlResult result;
            if (request instanceof PutBucketRequest) {
                result = new PutBucketResult();
            } else {
                COSXMLUploadTask.COSXMLUploadTaskResult uploaded = new COSXMLUploadTask.COSXMLUploadTaskResult();
                uploaded.eTag = connection.getHeaderField("ETag");
                String url = body.startsWith("{") ? new JSONObject(body).optString("url", "") : "";
                uploaded.accessUrl = url.isEmpty() ? address : url;
                result = uploaded;
            }
            result.httpCode = status;
            result.httpMessage = connection.getResponseMessage();
            return result;
        } catch (IOException | org.json.JSONException e) {
            throw new CosXmlClientException(e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
