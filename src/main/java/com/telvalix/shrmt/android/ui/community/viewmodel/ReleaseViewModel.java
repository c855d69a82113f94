/*
 * Drives the publish screen: it loads hotspots, uploads media files and submits the article. A
 * media upload is a three-step chain. getUploadTokens fetches a token and a storage name,
 * uploadMedia posts the file as a multipart form with those values, and getMediaUrl exchanges the
 * upload result for a URL. Failure at any step ends in uploadStatus with "上传失败". uploadStatus
 * counts finished results against uploadTotal and hides the loading dialog when they match; each
 * getUploadTokens call resets both counters.
 */
package com.telvalix.shrmt.android.ui.community.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telvalix.mvvm.base.BaseViewModel;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.binding.command.BindingConsumer;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.entity.HotspotEntity;
import com.telvalix.shrmt.android.net.entity.MediaEntity;
import com.telvalix.shrmt.android.net.entity.UploadEntity;
import com.telvalix.shrmt.android.net.entity.UploadMediarEntity;
import com.telvalix.shrmt.android.net.entity.UploadTokenEntity;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发布 ViewModel
 */
public class ReleaseViewModel extends BaseViewModel<RepositoryModel> {

    /**
     * Counts uploadStatus calls since the last getUploadTokens call, successes and failures alike.
     */
    public int uploadCount;//已处理个数
    /**
     * The number of results after which the loading dialog is dismissed; set from the total
     * argument.
     */
    public int uploadTotal;//总个

    public SingleLiveEvent<View> onClickReleaseEvent = new SingleLiveEvent<>();
    /**
     * The tapped view is forwarded to onClickReleaseEvent.
     */
    public BindingCommand onClickRelease = new BindingCommand(new BindingConsumer<View>() {
        @Override
        public void call(View view) {
            //发布
            onClickReleaseEvent.postValue(view);
        }
    });


    public SingleLiveEvent<List<HotspotEntity>> mHotspotEntityData = new SingleLiveEvent<>();
    /**
     * One MediaEntity is delivered for each uploadStatus call, carrying the path, status text, URL
     * and picture type.
     */
    public SingleLiveEvent<MediaEntity> mMediaEntityData = new SingleLiveEvent<>();


    public ReleaseViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }

    /**
     * 发布信息
     *
     * @param title
     * @param hotspotIds
     * @param texts
     * @param contentPicture
     */
    public void createArticle(String title, List<String> hotspotIds, String texts, String contentPicture) {
        // Every result toasts the message. A success also toasts it first and calls finish().
        model.createArticle(model.getAccessToken(), title, hotspotIds, texts, contentPicture).observe(getLifecycleProvider(), new Observer<ResponseResult>() {
            @Override
            public void onChanged(ResponseResult responseResult) {
                if (responseResult.isSuccess()) {
                    ToastUtils.showShort(responseResult.getMsg());
                    finish();
                }
                ToastUtils.showShort(responseResult.getMsg());
            }
        });
    }


    /**
     * 获取热点列表
     */
    public void getHotspotList() {
        model.getHotspotList().observe(getLifecycleProvider(), new Observer<ResponseResult<List<HotspotEntity>>>() {
            @Override
            public void onChanged(ResponseResult<List<HotspotEntity>> listResponseResult) {
                // The list is posted only on success.
                if (listResponseResult.isSuccess()) {
                    mHotspotEntityData.postValue(listResponseResult.getData());
                }
            }
        });
    }

    /**
     * 获取上传 token 文件
     */
    public void getUploadTokens(String fileName, String path, String pictureType, int total) {
        // The counters are reset and the dialog is shown before the request, so uploadStatus
        // counts from zero against this total.
        uploadTotal = total;
        uploadCount = 0;
        showLoadingDialog("正在上传...");
        model.getUploadTokens(model.getAccessToken(), fileName).observe(getLifecycleProvider(), new Observer<ResponseResult<List<UploadTokenEntity>>>() {
            @Override
            public void onChanged(ResponseResult<List<UploadTokenEntity>> listResponseResult) {
                // Only the first token entry is used. A failed request, an empty list or a null
                // first entry all fall through to one failure status for this path.
                if (listResponseResult.isSuccess() && CollectionUtils.isNotEmpty(listResponseResult.getData())) {
                    UploadTokenEntity entity = listResponseResult.getData().get(0);
                    if (entity != null) {
                        UploadEntity uploadEntity = new UploadEntity(entity.getUploadToken(), entity.getStorageName(), new File(path), fileName);
                        uploadMedia(uploadEntity, pictureType);
                        // The return skips the failure report below; from here on, uploadMedia
                        // owns reporting the outcome.
                        return;
                    }
                }
                uploadStatus(path, "上传失败", null, pictureType);
            }
        });
    }

    /**
     * 上传媒体
     *
     * @param uploadEntity
     */
    public void uploadMedia(UploadEntity uploadEntity, String pictureType) {
        // Only two entries go in, so a capacity of 10 avoids rehashing; token and key travel as
        // plain form fields beside the file part.
        Map<String, String> params = new HashMap<>(10);
        params.put("token", uploadEntity.getToken());
        params.put("key", uploadEntity.getKey());
        RequestBody body = buildFileRequestBody("file", uploadEntity.getFilename(), uploadEntity.getFile(),params);

        model.uploadMedia(body).observe(getLifecycleProvider(), new Observer<ResponseResult<UploadMediarEntity>>() {
            @Override
            public void onChanged(ResponseResult<UploadMediarEntity> voidResponseResult) {
                // Success is judged by code 200 rather than by isSuccess; any other code reports a
                // failure for the file's path.
                if (200 == voidResponseResult.getCode()) {
                    getMediaUrl(voidResponseResult.getData(), uploadEntity.getFile().getPath(), pictureType);
                } else {
                    uploadStatus(uploadEntity.getFile().getPath(), "上传失败", null, pictureType);
                }
            }
        });
    }

    /**
     * 获取素材url
     *
     * @param uploadMediaEntity
     * @param path
     */
    private void getMediaUrl(UploadMediarEntity uploadMediaEntity, String path, String pictureType) {
        // The single upload result is wrapped in a one-element list and sent as a JSON array
        // string.
        List<UploadMediarEntity> entities = new LinkedList<>();
        entities.add(uploadMediaEntity);
        model.getMaterialUrls(model.getAccessToken(), GsonUtils.toJson(entities)).observe(getLifecycleProvider(), new Observer<ResponseResult<Map<String, String>>>() {
            @Override
            public void onChanged(ResponseResult<Map<String, String>> mapResponseResult) {
                if (mapResponseResult.isSuccess()) {
                    if (mapResponseResult.getData() != null && mapResponseResult.getData().size() > 0) {
                        // uploadStatus runs once per map entry. For example, with uploadTotal 1
                        // and two entries, the count passes 1 and then reaches 2, and two media
                        // entities are delivered.
                        for (Map.Entry<String, String> entry : mapResponseResult.getData().entrySet()) {
                            String url = entry.getValue();
                            uploadStatus(path, "上传成功", url, pictureType);
                        }
                    } else {
                        uploadStatus(path, "上传失败", null, pictureType);
                    }
                } else {
                    uploadStatus(path, "上传失败", null, pictureType);
                }
            }
        });
    }

    /**
     * 上传图片状态
     *
     * @param path
     * @param status
     */
    public void uploadStatus(String path, String status, String url, String pictureType) {
        // The count rises before delivery, so the entity that completes the batch is delivered
        // just before the dialog closes.
        uploadCount += 1;
        LogUtils.i("上传", "上传状态=" + status);
        MediaEntity mediaEntity = new MediaEntity(path, status, url);
        mediaEntity.setPictureType(pictureType);
        // setValue delivers to observers synchronously, unlike the postValue used elsewhere; it is
        // reached from observer callbacks.
        mMediaEntityData.setValue(mediaEntity);
        // The check is for equality: with a total of 3, the dialog closes on the third call, and
        // later calls that push the count past the total do not close it again.
        if (uploadCount == uploadTotal) {
            dismissLoadingDialog();
        }
    }

    /**
     *
     * @param fieldName 字段名
     * @param filename 文件名（含后缀名）
     * @param file 文件
     * @param params 参数
     * @return 请求体
     */
    private RequestBody buildFileRequestBody(String fieldName, String filename, File file, Map<String, String> params) {

        // The FORM multipart body has the octet-stream file part first and each param as a text
        // field after it. Params are read from a HashMap in no fixed order; with null params, only
        // the file part is sent.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        MediaType mediaType = MediaType.parse("application/octet-stream");
        // The file is read when the request body is written, so it must still exist at send time.
        builder.addFormDataPart(fieldName, filename, RequestBody.create(mediaType, file));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }

        return builder.build();
    }

}
