/*
 * Uploads local video files to a Tencent COS bucket through the COS SDK. Construction starts an
 * asynchronous, signed request to the app server for COS settings (region, bucket, upload
 * directory, temporary credentials); on success the response becomes config and a CosXmlService is
 * built from its region. uploadVideo needs both config and the service; if either is missing it
 * starts another load and reports failure at once. CosCredentialProvider repeats the same request
 * synchronously whenever the SDK asks for credentials, and also replaces config with the fresh
 * response.
 */
package com.nordetra.fsapplication.upload;

import android.text.TextUtils;
import android.util.Log;

import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.upload.UploadConfig;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.google.gson.Gson;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.bucket.PutBucketRequest;
import com.tencent.cos.xml.model.bucket.PutBucketResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;

public class UploadVideoManager {
    /**
     * These are written from OkHttp and SDK callback threads and read on the caller's thread;
     * volatile makes each new value visible across threads.
     */
    private volatile CosXmlService cosXmlService;
    private volatile UploadConfig config;
    private static UploadVideoManager instance;

    /**
     * Each construction fires its own asynchronous config request, so a fresh instance cannot
     * upload until that request has returned.
     */
    public UploadVideoManager() {
        loadConfig();
    }

    /**
     * Creates the shared instance on first use, which also starts the first config load.
     */
    public static UploadVideoManager getInstance() {
        if (instance == null) {
            instance = new UploadVideoManager();
        }
        return instance;
    }

    /**
     * Runs only after config has been set from a successful response. The service is given the
     * application context and a CosCredentialProvider, which the SDK calls when it needs temporary
     * credentials.
     */
    private void initCosXmlService() {
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(config.setting.region)
                .isHttps(true) // 使用 HTTPS 请求
                .setDebuggable(true)
                .builder();

        cosXmlService = new CosXmlService(BaseApp.getInstance(), serviceConfig, new CosCredentialProvider());
    }

    /**
     * Builds an object key of the form [upload_dir/]video_<seconds>_temp<userid>.mp4. Example:
     * upload_dir "v", clock 1234567 ms and userid 42 give "v/video_1234_temp42.mp4". With no
     * config loaded yet it starts a load and returns an empty string instead of a key.
     */
    public String getVideoKey() {
        if (config == null) {
            loadConfig();
            return "";
        }

        String prefix = "";
        if (!TextUtils.isEmpty(config.setting.upload_dir)) {
            prefix = config.setting.upload_dir + "/";
        }

        return prefix + "video_"
                + System.currentTimeMillis() / 1000 + "_temp"
                + LoginSession.getInstance().getSavedUser().userid + ".mp4";
    }

    /**
     * Posts the session id, device id and user id as a form with signed headers and returns at
     * once; the response is handled later on an OkHttp background thread.
     */
    public void loadConfig() {
        String url = AppConstants.apiBaseUrl+"politics/getTencentCosSetting";
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("sessionid", LoginSession.getInstance().getSessionId());
        builder.add("devID", KeyboardUtils.getDeviceId());
        builder.add("uid", LoginSession.getInstance().getUser().id);
        FormBody body = builder.build();

        final CommonParam commonParam = new CommonParam();
        // The SIGN header is computed over the entries of a new CommonParam, not over the form
        // fields above.
        String signStr = sign(commonParam, "YOUR_APP_SECRET");

        Request.Builder requestBuilder = new Request.Builder().url(url);
        requestBuilder.post(body);
        requestBuilder.addHeader("APPKEY", "YOUR_APP_KEY");
        requestBuilder.addHeader("VERSION", KeyboardUtils.getVersionName());
        requestBuilder.addHeader("PLATFORM", "ANDROID");
        requestBuilder.addHeader("SIGN", signStr);
        requestBuilder.addHeader("devID", KeyboardUtils.getDeviceId());

        Request request = requestBuilder.build();
        okhttp3.Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // On a network failure config keeps its old value, possibly null; the next
                // getVideoKey or uploadVideo call starts another load.
                Log.d("UploadVideoManager", "config request failed", e);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                String jsonStr = response.body().string();
                Gson gson = new Gson();
                UploadConfig newConfig = gson.fromJson(jsonStr, UploadConfig.class);
                // A body that parses to null or carries a nonzero error_code leaves the previous
                // config and service untouched.
                if (newConfig == null || newConfig.error_code != 0) {
                    return;
                }

                Log.d("UploadVideoManager", "config loaded");
                config = newConfig;
                // Rebuilding the service here applies the region from the newly loaded settings.
                initCosXmlService();
            }
        });
    }

    /**
     * Returns an empty string for a null or empty map. Otherwise it sorts entries by key, joins
     * them as URL-encoded key=value pairs separated by '&', appends appSecret with no separator,
     * turns every '+' into "%20", and returns the MD5 digest from KeyboardUtils. Example: {b:"x
     * y", a:"1"} becomes "a=1&b=x+y", then "a=1&b=x%20y" plus the secret, before hashing.
     */
    public String sign(Map<String, String> params, String appSecret) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        //第一步：把字典按Key的字母顺序排序
        List<Map.Entry<String, String>> lastList = new ArrayList<Map.Entry<String, String>>(params.entrySet());
        Collections.sort(lastList, new Comparator<Map.Entry<String, String>>() {
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                // String.compareTo orders keys by UTF-16 code unit, so the sort is case-sensitive
                // and "Z" comes before "a".
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        //第二步：把所有参数名和参数值串在一起
        StringBuilder sb = new StringBuilder();
        for (Map.Entry item : lastList) {
            sb.append(URLEncoder.encode((String) item.getKey())).append("=")
                    .append(URLEncoder.encode((String) item.getValue()))
                    .append("&");
        }
        // Drops the trailing '&'; the map was checked non-empty, so there is always one to remove.
        sb.deleteCharAt(sb.length() - 1);
        Log.e("tag", "-------------------" + sb.toString());

        sb.append(appSecret);

        //第三步：使用MD5加密
        String strParams = sb.toString();
        // URLEncoder writes spaces as '+' and a literal '+' as "%2B", so this only rewrites
        // encoded spaces, plus any '+' inside appSecret, which was appended unencoded.
        strParams = strParams.replace("+", "%20");
        return KeyboardUtils.digest(strParams, "MD5");
    }


    /**
     * onFailure can also be called synchronously from uploadVideo, before any upload starts, when
     * settings are not ready.
     */
    public interface UploadCallback {
        void onProgress(int progress);
        void onSuccess();
        void onFailure();
    }

    /**
     * 上传视频
     */
    public void uploadVideo(final String localFile, final String cosPath, final UploadCallback callback) {
        // 重新获取上传配置
        if (config == null || cosXmlService == null) {
            // The load is asynchronous, so this call cannot use it; the caller gets onFailure
            // straight away and has to retry once settings arrive.
            loadConfig();

            if (callback != null) {
                callback.onFailure();
            }
            return;
        }

        // 存储桶名称
        String bucket = config.setting.bucket;
        // Asks for the bucket to be created asynchronously and ignores both outcomes; the upload
        // below starts without waiting for it.
        PutBucketRequest putBucketRequest = new PutBucketRequest(bucket);
        cosXmlService.putBucketAsync(putBucketRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                PutBucketResult putBucketResult = (PutBucketResult) result;
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
            }
        });

        // 初始化 TransferConfig
        TransferConfig transferConfig = new TransferConfig.Builder().build();

        // A new TransferManager with default transfer settings is made for every upload.
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        // 上传对象
        COSXMLTask cosxmlUploadTask = transferManager.upload(bucket, cosPath, localFile, null);
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                // Truncated integer percentage: 512 of 2048 bytes gives 0.25 * 100 = 25. If target
                // is 0, the float division gives NaN or Infinity, which the int cast turns into 0
                // or Integer.MAX_VALUE.
                int progress = (int) (complete * 1.0f / target * 100.0f);
                Log.d("TEST", String.format("progress = %d%%", progress));
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }
        });

        // 获取上传结果
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                // Prefers the client exception's text when one is given, otherwise uses the
                // service exception's message.
                String msg = clientException != null ? clientException.toString() : serviceException.getMessage();
                Log.d("TEST", "Failed: " + msg);

                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cosxmlUploadTaskResult =
                        (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                Log.d("TEST", "Success: " + cosxmlUploadTaskResult.printResult());

                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });

        // 设置状态监听
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                Log.d("TEST", "Task state:" + state.name());
            }
        });
    }

    /**
     * Non-static inner class, so fetchNewCredentials can write the outer instance's config field.
     */
    public class CosCredentialProvider extends BasicLifecycleCredentialProvider {

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            String url = AppConstants.apiBaseUrl+"politics/getTencentCosSetting";
            OkHttpClient okHttpClient = new OkHttpClient();
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("sessionid", LoginSession.getInstance().getSessionId());
            builder.add("devID", KeyboardUtils.getDeviceId());
            builder.add("uid", LoginSession.getInstance().getUser().id);
            FormBody body = builder.build();

            final CommonParam commonParam = new CommonParam();
            String signStr = sign(commonParam, "YOUR_APP_SECRET");

            Request.Builder requestBuilder = new Request.Builder().url(url);
            requestBuilder.post(body);
            requestBuilder.addHeader("APPKEY", "YOUR_APP_KEY");
            requestBuilder.addHeader("VERSION", KeyboardUtils.getVersionName());
            requestBuilder.addHeader("PLATFORM", "ANDROID");
            requestBuilder.addHeader("SIGN", signStr);
            requestBuilder.addHeader("devID", KeyboardUtils.getDeviceId());

            Request request = requestBuilder.build();
            okhttp3.Call call = okHttpClient.newCall(request);

            try {
                Response response = call.execute();
                String jsonStr = response.body().string();

                Gson gson = new Gson();
                UploadConfig config = gson.fromJson(jsonStr, UploadConfig.class);
                if (config != null && config.error_code == 0) {
                    // A good response also replaces the shared config, but the service is not
                    // rebuilt here; a changed region is picked up only by the next loadConfig.
                    UploadVideoManager.this.config = config;

                    String tmpSecretId = config.STStoken.TmpSecretId;
                    String tmpSecretKey = config.STStoken.TmpSecretKey;
                    String sessionToken = config.STStoken.Token;
                    long expiredTime = config.STStoken.ExpiredTime;
                    long startTime = config.STStoken.CreatedTime;

                    // CreatedTime and ExpiredTime from the server become the start and expiry
                    // times of the session credentials.
                    QCloudLifecycleCredentials qCloudCredentials = new SessionQCloudCredentials(tmpSecretId,
                            tmpSecretKey, sessionToken, startTime, expiredTime);
                    return qCloudCredentials;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Reached on an IO error, a body that parses to null, or a nonzero error_code.
            return null;
        }
    }
}
