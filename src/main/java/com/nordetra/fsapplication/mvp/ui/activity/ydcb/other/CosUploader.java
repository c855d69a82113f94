/*
 * Uploads local video files to COS object storage using a configuration fetched from the app's
 * presenter. Construction asks the presenter for that configuration. The reply reaches
 * handleMessage, which stores it and builds the COS service. Its temporary STS credentials are
 * then read on demand by StsCredentialProvider. Until the configuration has arrived,
 * buildVideoPath returns an empty string and uploadVideo reports failure; both re-request it. Once
 * it is present, uploadVideo queues a bucket creation and a transfer upload, and reports progress,
 * success or failure through UploadListener.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.other;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.upload.UploadConfig;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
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
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class CosUploader implements IView {

    public interface UploadListener {
        void onProgress(int percent);
        void onSuccess();
        void onFailure();
    }

    /**
     * Volatile because it is set when the presenter's reply arrives and read by upload calls and
     * credential fetches on other threads.
     */
    private volatile UploadConfig uploadConfig;
    /**
     * Lazily created shared instance.
     */
    private static CosUploader instance;
    private CosXmlService cosXmlService;
    YDCBPresenter presenter;

    /**
     * Starts the configuration request at once, so the first upload can succeed only after that
     * reply has been handled.
     */
    public CosUploader(Context context) {
        requestUploadConfig(context);
    }

    /**
     * Only the first call's Context is used to build the instance; later calls return it and
     * ignore their argument.
     */
    public static CosUploader getInstance(Context context) {
        if (instance == null) {
            instance = new CosUploader(context);
        }
        return instance;
    }

    /**
     * Each call replaces the presenter and sends a new request, with this object as the message
     * target for the reply.
     */
    private void requestUploadConfig(Context context) {
        presenter = new YDCBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context));
        CommonEditorParam params = new CommonEditorParam();
        presenter.getUploadConfig(Message.obtain(this, 1), params);
    }

    /**
     * Must run only after uploadConfig is set, because it reads the region from it. Credentials
     * are not copied here: the provider reads the current configuration each time it fetches.
     */
    private void initCosService() {
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(uploadConfig.setting.region)
                .isHttps(true)
                .setDebuggable(true)
                .builder();
        cosXmlService = new CosXmlService(BaseApplication.getInstance(), serviceConfig, new StsCredentialProvider());
    }


    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // The lifecycle given to AutoDispose always reports RESUMED and discards any observer
        // added to it.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(new LifecycleOwner() {
            @Override
            public Lifecycle getLifecycle() {
                return new Lifecycle() {
                    @Override
                    public Lifecycle.State getCurrentState() {
                        return Lifecycle.State.RESUMED;
                    }

                    @Override
                    public void addObserver(LifecycleObserver owner) {

                    }

                    @Override
                    public void removeObserver(LifecycleObserver owner) {

                    }
                };
            }
        }, Lifecycle.Event.ON_DESTROY));
    }


    /**
     * Returns an object key rather than a local path; the videoPath argument is not read. With
     * upload_dir "a" and user id 7, the key is "a/video_<epoch seconds>_temp7.mp4". Without a
     * configuration, it returns "" and re-requests one.
     */
    public String buildVideoPath(Context context, String videoPath) {
        if (uploadConfig == null) {
            requestUploadConfig(context);
            return "";
        }
        String prefixPath = "";
        if (!TextUtils.isEmpty(uploadConfig.setting.upload_dir)) {
            prefixPath = uploadConfig.setting.upload_dir + "/";
        }

        String fileName = prefixPath + "video_" + (System.currentTimeMillis() / 1000) + "_temp" + LoginSession.getInstance().getSubUserInfo().userid + ".mp4";
        return fileName;
    }

    /**
     * fileName is the object key, for example one from buildVideoPath, and videoPath is the local
     * file to send.
     */
    public void uploadVideo(Context context, String videoPath, String fileName, UploadListener listener) {
        // Without a configuration, the listener gets onFailure right away, while a new request
        // runs in the background for the next attempt.
        if (uploadConfig == null) {
            requestUploadConfig(context);
            if (listener != null) {
                listener.onFailure();
            }
            return;
        }
        String bucket = uploadConfig.setting.bucket;

        // Bucket creation is sent asynchronously and its result is ignored; the upload below
        // starts without waiting for it.
        PutBucketRequest putBucketRequest = new PutBucketRequest(bucket);
        cosXmlService.putBucketAsync(putBucketRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                PutBucketResult putBucketResult = (PutBucketResult) result;
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {

            }
        });

        //初始化 TransferConfig
        TransferConfig transferConfig = new TransferConfig.Builder().build();

        //初始化 TransferManager
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        //上传文件
        COSXMLTask cosxmlTask = transferManager.upload(bucket, fileName, videoPath, null);

        // Progress is converted to a whole percent, for example 512 of 2048 bytes gives 25.
        cosxmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                int progress = (int) (complete * 1.0F / target * 100.0F);
                Log.d("TEST", String.format("progress = %d%%", progress));

                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        });

        // The listener receives exactly one of onSuccess or onFailure from these callbacks, and no
        // error detail is passed to it.
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cosxmlUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                Log.d("TEST", "Success: " + cosxmlUploadTaskResult.printResult());

                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // Uses the service error message when no client exception is present.
                Log.d("TEST", "Failed: " + (clientException == null ? serviceException.getMessage() : clientException.toString()));

                if (listener != null) {
                    listener.onFailure();
                }
            }


        });

        // The state listener only logs.
        cosxmlTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                Log.d("TEST", "Task state:" + state.name());
            }
        });
    }

    /**
     * Inner class, so each fetch reads the outer object's current configuration.
     */
    public class StsCredentialProvider extends BasicLifecycleCredentialProvider {
        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {

            CommonEditorParam params = new CommonEditorParam();
            // Credentials are built only from a configuration that exists and whose error_code is
            // 0; otherwise this returns null.
            if (uploadConfig != null && uploadConfig.error_code == 0) {
                String tmpSecretId = uploadConfig.STStoken.TmpSecretId;
                String tmpSecretKey = uploadConfig.STStoken.TmpSecretKey;
                String token = uploadConfig.STStoken.Token;

                long expiredTime = uploadConfig.STStoken.ExpiredTime; // 到期时刻的 UNIX 时间戳
                long curTime = uploadConfig.STStoken.CreatedTime; // 请求时刻的 UNIX 时间戳

                // The start and expiry times are Unix timestamps taken from the token, not from
                // the device clock.
                return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, token, curTime, expiredTime);

            }
            return null;
        }
    }

    /**
     * The loading and message hooks either keep the IView defaults or, for showMessage, do
     * nothing.
     */
    @Override
    public void hideLoading() {
        IView.super.hideLoading();
    }

    @Override
    public void showLoading() {
        IView.super.showLoading();
    }

    @Override
    public void showLoading(String message) {
        IView.super.showLoading(message);
    }

    @Override
    public void showMessage(String message) {
    }

    /**
     * Runs when the presenter replies to the request made in requestUploadConfig.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001: {
                // Only a reply with what 1001 and arg1 1 stores the configuration and rebuilds the
                // COS service. Any other message is ignored, so the uploader remains unconfigured.
                if (msg.arg1 == 1) {
                    uploadConfig = (UploadConfig) msg.obj;
                    initCosService();
                }
            }
        }
    }
}
