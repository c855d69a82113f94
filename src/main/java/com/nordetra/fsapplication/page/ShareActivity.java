/*
 * Lets a logged-in user write a post or comment with up to nine pictures or one video, optionally
 * with a location, and publish it. Tapping share first asks the server for one upload token per
 * chosen file. It then uploads the files one at a time to Qiniu and fetches each file's URL after
 * its upload. Only when the last URL arrives does doType submit the post. keyList, tokenList,
 * mPicDataList and imageUrlList are parallel lists indexed by upLoadTimes, so their orders must
 * stay in step. Which server call publishes is decided by intent extras read in onCreate.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.ShareAddPicAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.bean.CodeMsgBean;
import com.nordetra.fsapplication.bean.UpLoadBean;
import com.nordetra.fsapplication.dialog.DialogControls;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.DialogUtil;
import com.nordetra.fsapplication.util.Logger;
import com.nordetra.fsapplication.util.SharedPreferencesUtil;
import com.nordetra.fsapplication.util.StringUtil;
import com.nordetra.fsapplication.util.UIHelper;
import com.nordetra.fsapplication.widget.NoScrollGridView;
import com.nordetra.fsapplication.widget.PreventClickMoreListener;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends BaseActivity {

    private static final String TAG = "ShareActivity";
    private EditText mEditShare;
    private TextView mTextLocation;
    private LinearLayout mLinearAddPic;
    /**
     * Local path of the chosen video until publishing, when doType swaps it for the uploaded
     * video's URL; a non-blank value means the selection is a single video.
     */
    private String videoUrl;
    /**
     * Request code for the Matisse picker, matched again in onActivityResult.
     */
    private int REQUEST_CODE_CHOOSE = 1;

    private ShareAddPicAdapter addPicAdapter;
    /**
     * Local paths of the chosen files, handed to addPicAdapter; it holds at most nine images, or
     * only the video path.
     */
    private List<String> mPicDataList = new ArrayList<>();

    private UploadManager uploadManager;

    /**
     * Storage keys and upload tokens from the token response, in the same order as mPicDataList,
     * so index i of each list describes the same file.
     */
    private List<String> keyList = new ArrayList<>();
    private List<String> tokenList = new ArrayList<>();
    private String content;
    /**
     * 定位相关
     */
    private LocationClient mLocationClient;
    /**
     * Default coordinates sent by createArticle; a location fix that includes a province
     * overwrites them.
     */
    private String mLongitude = "112.483";
    private String mLatitude = "23.020";
    private String mLocationName = "广东佛山";
    private String mCommentTypeId;
    private String contentId;

    /**
     * URLs collected one per finished upload, in upload order; cleared each time a new token
     * response succeeds.
     */
    private List<String> imageUrlList = new ArrayList<>();
    /**
     * onCreate replaces this with the BUNDLE_TYPE extra, which is null when that extra is missing.
     */
    private String type = "1";

    private String createArticle;
    private String contentType;
    private String channelId;
    private String channeName;
    private boolean isShowLocation;
    private String msgUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Missing string extras come back as null; doType picks its publish call from which of
        // mCommentTypeId and createArticle are non-blank.
        type = getIntent().getStringExtra(AppConstants.BUNDLE_TYPE);
        mCommentTypeId = getIntent().getStringExtra(AppConstants.BUNDLE_COMMENT_TYPE_ID);
        contentId = getIntent().getStringExtra(AppConstants.BUNDLE_COMMENT_CONTENT_ID);
        createArticle = getIntent().getStringExtra(AppConstants.BUNDLE_CREATE_ARTICLE);
        contentType  = getIntent().getStringExtra(AppConstants.BUNDLE_CONTENT_TYPE);
        channelId = getIntent().getStringExtra(AppConstants.BUNDLE_CHANNEL_ID);
        isShowLocation = getIntent().getBooleanExtra(AppConstants.BUNDLE_SHOW_LOCATION,false);
        channeName = getIntent().getStringExtra(AppConstants.BUNDLE_CHANNEL_NAME);
        msgUrl = getIntent().getStringExtra(AppConstants.BUNDLE_COMMENT_MSGURL);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if the user tapped the location row; stopping it here ends
        // location updates once the screen is gone.
        if (mLocationClient != null){
            mLocationClient.stop();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_share;
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public boolean initSystemBar() {
        return false;
    }

    /**
     * Index of the file currently being uploaded; set to zero before the first upload and again
     * after the last.
     */
    private int upLoadTimes;

    @Override
    public void initView(View view) {

        // One UploadManager per screen, pinned to the fixed zone0 region, so every file goes to
        // that region.
        Configuration config = new Configuration.Builder().zone(FixedZone.zone0).build();
        uploadManager = new UploadManager(config);

        mTextLocation = (TextView) findViewById(R.id.tv_location);
        LinearLayout llLocation = (LinearLayout) findViewById(R.id.ll_location);

        // Without this extra the location row gets no listener, so tapping it does nothing and the
        // default coordinates are sent.
        if (isShowLocation) {
            llLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AndPermission.with(mBaseActivity)
                            .runtime()
                            .permission(Permission.Group.LOCATION)
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> data) {
                                    // A new client is made on each grant; stopping the previous
                                    // one keeps repeated taps from leaving several clients
                                    // running.
                                    if (mLocationClient != null) {
                                        mLocationClient.stop();
                                    }
                                    mLocationClient = new LocationClient(mBaseActivity);
                                    mLocationClient.registerLocationListener(new BDLocationListener() {
                                        @Override
                                        public void onReceiveLocation(BDLocation bdLocation) {
                                            if (bdLocation != null) {
                                                double longitude = bdLocation.getLongitude();
                                                double latitude = bdLocation.getLatitude();
                                                String province = bdLocation.getProvince();
                                                String city = bdLocation.getCity();

                                                // A fix with no province counts as a failure: the
                                                // coordinates keep their previous values and only a
                                                // toast is shown.
                                                if (StringUtil.isNoNullOrNoBlank(province)) {
                                                    mLongitude = String.valueOf(longitude);
                                                    mLatitude = String.valueOf(latitude);
                                                    mTextLocation.setText(province + city);
                                                } else {
                                                    UIHelper.showToast(mBaseActivity, "定位失败,请打开定位按钮");
                                                }
                                                Logger.error(TAG, "longitude=" + longitude + ",latitude=" + latitude);
                                                Logger.error(TAG, "地址=" + province + city);
                                                // Stops after the first non-null result, even though
                                                // setScanSpan below asks for a new fix every 1000
                                                // ms.
                                                mLocationClient.stop();
                                            }
                                        }
                                    });
                                    LocationClientOption option = new LocationClientOption();
                                    option.setOpenGps(true); // 打开gps
                                    // bd09ll is Baidu's own latitude/longitude system, so the
                                    // stored coordinates are in that system.
                                    option.setCoorType("bd09ll"); // 设置坐标类型
                                    option.setScanSpan(1000);
                                    option.setAddrType("all");
                                    mLocationClient.setLocOption(option);
                                    mLocationClient.start();
                                }
                            })
                            .onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> data) {
                                    // The settings dialog appears only when the user chose not to
                                    // be asked again; a plain denial does nothing.
                                    if (AndPermission.hasAlwaysDeniedPermission(mBaseActivity, data)) {
                                        DialogUtil.showDialog(mBaseActivity, false, "", "请开启相关权限，以便更好的服务", "",
                                                "", new DialogControls() {
                                                    @Override
                                                    public void confirm() {
                                                        AndPermission.with(mBaseActivity).runtime().setting()
                                                                .onComeback(new Setting.Action() {
                                                                    @Override
                                                                    public void onAction() {
                                                                        Logger.error(TAG, "返回-----");
                                                                    }
                                                                }).start();
                                                    }

                                                    @Override
                                                    public void cancel() {
                                                    }
                                                });
                                    }
                                }
                            })
                            .start();
                }
            });
        }

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.tv_share).setOnClickListener(new PreventClickMoreListener(3000) {
            @Override
            protected void onSingleClick() {
                // When not logged in, the login screen opens and the draft stays; nothing is sent.
                if (!SharedPreferencesUtil.isLogin()) {
                    UIHelper.showActivity(mBaseActivity, LoginActivity.class,null);
                    return;
                }

                content = UIHelper.getText(mEditShare);
                if (StringUtil.isNoNullOrNoBlank(content)) {
                    // Each storage key requested is the last path segment; for example
                    // /sdcard/DCIM/a.jpg gives a.jpg. The token response then starts the upload
                    // chain.
                    if (mPicDataList.size() > 0) {
                        List<String> keys = new ArrayList<>();
                        for (String path : mPicDataList) {
                            String[] split = path.split("/");
                            keys.add(split[split.length - 1]);
                        }
                        FocusApi.getUploadToken(keys, getUpLoadTokenCallBack);
                    } else {
                        // With no files the upload steps are skipped and doType publishes at once.
                        doType();
                    }
                } else {
                    UIHelper.showToast(mBaseActivity, "写点东西吧...");
                }
            }

            @Override
            protected void onFastClick() {
                UIHelper.showToast(mBaseActivity, "请不要重复点击");
            }
        });
        // Looked up after the share listener is attached, which is enough because the field is
        // read only when share is tapped.
        mEditShare = (EditText) findViewById(R.id.edit_share);
        mLinearAddPic = (LinearLayout) findViewById(R.id.ll_add_pic);
        mLinearAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndPermission.with(mBaseActivity)
                        .runtime()
                        .permission(Permission.Group.STORAGE)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                // The picker accepts any media type and up to nine items; its
                                // result comes back to onActivityResult under REQUEST_CODE_CHOOSE.
                                Matisse.from(mBaseActivity).
                                        choose(MimeType.ofAll())
                                        .countable(true)
                                        .maxSelectable(9)
                                        .gridExpectedSize(getResources()
                                                .getDimensionPixelSize(R.dimen.grid_expected_size))
                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                        .thumbnailScale(0.85f)
                                        .theme(R.style.Matisse_Dracula)
                                        .imageEngine(new GlideEngine())
                                        .forResult(REQUEST_CODE_CHOOSE);
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                if (AndPermission.hasAlwaysDeniedPermission(mBaseActivity, data)) {
                                    DialogUtil.showDialog(mBaseActivity, false, "", "请开启存储权限,才可正常使用", "",
                                            "", new DialogControls() {
                                                @Override
                                                public void confirm() {
                                                    AndPermission.with(mBaseActivity).runtime().setting()
                                                            .onComeback(new Setting.Action() {
                                                                @Override
                                                                public void onAction() {
                                                                    Logger.error(TAG, "返回-----");
                                                                }
                                                            }).start();
                                                }

                                                @Override
                                                public void cancel() {
                                                }
                                            });
                                }
                            }
                        }).start();
            }
        });

        // The adapter is given mPicDataList itself, and refreshData is called after each change to
        // that list.
        NoScrollGridView gridView = (NoScrollGridView) findViewById(R.id.pic_gridview);
        addPicAdapter = new ShareAddPicAdapter(mBaseActivity, mPicDataList);
        gridView.setAdapter(addPicAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The loop ends at the first video in the selection. Images before it are added only if
        // new and only while fewer than nine are held. Example: picking a.jpg, b.mp4, c.jpg adds
        // a.jpg and takes b.mp4 as videoUrl if it is at most 3 GiB. c.jpg is never looked at, and
        // the list is then replaced by b.mp4 alone.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> pathList = Matisse.obtainPathResult(data);
            if (null != pathList && pathList.size() > 0) {
                for (String path : pathList) {
                    Logger.error(TAG, "path=" + path);
                    if (isVideo(path)) {
                        File file = new File(path);
                        long length = file.length();
                        // The 3L keeps the product in long, since 3 * 1024^3 = 3221225472 exceeds
                        // the int range. An oversized video only gets a toast and leaves videoUrl
                        // unchanged.
                        if (length > 3L * 1024 * 1024 * 1024) {
                            UIHelper.showToast(mBaseActivity, "视频大小不能超过3GB，请重新选择");
                        } else {
                            videoUrl = path;
                        }
                        Logger.error("length=" + length);
                        break;
                    }
                    if (!mPicDataList.contains(path)) {
                        if (mPicDataList.size() < 9) {
                            mPicDataList.add(path);
                        }
                    }
                }
            }

            //如果视频路径不为空，就设置GONE
            if (StringUtil.isNoNullOrNoBlank(videoUrl)) {
                // The video replaces every image, so the upload chain sends it alone and index 0
                // of imageUrlList will hold its URL.
                mPicDataList.clear();
                mPicDataList.add(videoUrl);
                setLinearAddVisibleOrNot(false);
            } else if (mPicDataList.size() >= 9) {
                setLinearAddVisibleOrNot(false);
            }
            addPicAdapter.refreshData(mPicDataList);
        }
    }

    /**
     * Showing the add button also clears videoUrl, so the next pick is treated as images again;
     * hiding it leaves videoUrl alone.
     */
    public void setLinearAddVisibleOrNot(boolean isShow) {
        if (isShow) {
            videoUrl = "";
            mLinearAddPic.setVisibility(View.VISIBLE);
        } else {
            mLinearAddPic.setVisibility(View.GONE);
        }
    }

    /**
     * find() matches these extensions only at the end of the full path, ignoring case.
     */
    private boolean isVideo(String path) {
        // Example: /x/Clip.MP4 matches, while /x/clip.mp4.jpg does not.
        Pattern pattern = Pattern.compile("\\.(mp4|flv|avi|rm|rmvb|wmv)$", Pattern.CASE_INSENSITIVE);
        boolean isMatch = pattern.matcher(path).find();
        return isMatch;
    }

    /**
     * Publishes through one of three FocusApi calls, all reporting to commentCallBack: a reply
     * when mCommentTypeId is set, otherwise a new article when createArticle is set, otherwise a
     * comment on contentId.
     */
    private void doType() {
        // After a video upload its URL is the only entry in imageUrlList, so it moves into
        // videoUrl and the image list is sent empty.
        if (StringUtil.isNoNullOrNoBlank(videoUrl)) {
            videoUrl = imageUrlList.get(0);
            imageUrlList.clear();
        }
        if (StringUtil.isNoNullOrNoBlank(mCommentTypeId)) {
            FocusApi.replyComment(mCommentTypeId, type, content,
                    imageUrlList, videoUrl,msgUrl,commentCallBack);
        } else if (StringUtil.isNoNullOrNoBlank(createArticle)) {
            // Only this call sends the coordinates, place name, content type and channel.
            FocusApi.createArticle(content, mLongitude, mLatitude, mLocationName,
                    contentType, channelId, channeName,contentId, imageUrlList, videoUrl,
                    commentCallBack);
        }else{
            FocusApi.addComment(contentId, type, content, imageUrlList,videoUrl,msgUrl, commentCallBack);
        }
    }

    /**
     * First step of publishing: turns the token response into keyList and tokenList and starts
     * uploading file 0. The progress dialog opened here stays up until commentCallBack or a
     * failure branch hides it.
     */
    private final BaseCallback<UpLoadBean> getUpLoadTokenCallBack = new BaseCallback<UpLoadBean>() {
        @Override
        public void onRequestBefore() {
            showMyProgressDialog();
        }

        @Override
        public void onFailure(Request request, Exception e) {
            hideMyProgressDialog();
        }

        @Override
        public void onSuccess(Response response, UpLoadBean upLoadBean) {
            // Code 0 means success. Index i of keyList and tokenList is used for mPicDataList[i],
            // so the data entries must come back in the order the keys were sent.
            if (upLoadBean != null && upLoadBean.getCode() == 0) {
                List<UpLoadBean.DataBean> data = upLoadBean.getData();
                keyList.clear();
                tokenList.clear();
                // Cleared here so URLs from an earlier, unfinished attempt do not end up in this
                // post.
                imageUrlList.clear();
                for (UpLoadBean.DataBean dataBean : data) {
                    String storageName = dataBean.getStorageName();
                    String uploadToken = dataBean.getUploadToken();
                    keyList.add(storageName);
                    tokenList.add(uploadToken);
                }
                upLoadTimes = 0;
                upLoad(mPicDataList.get(0), keyList.get(0), tokenList.get(0));
            } else {
                hideMyProgressDialog();
                UIHelper.showToast(mBaseActivity, "发布失败");
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            hideMyProgressDialog();
        }
    };

    /**
     * Uploads one local file under the given key and token. On success it reads the key and
     * materialId from the upload response body and asks the server for that material's URL, which
     * materialCallback handles. The next upload starts only from that callback, so files go
     * strictly one after another.
     */
    private void upLoad(String data, String key, String token) {
        uploadManager.put(data, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            Logger.error(TAG, "qi niu upload success");
                            try {
                                JSONObject data = res.getJSONObject("data");
                                String materialKey = data.getString("key");
                                // Kept in a field for materialCallback, which reads the URL under
                                // this id; because uploads never overlap, only one id is pending
                                // at a time.
                                materialId = data.getInt("materialId");
                                FocusApi.getMaterialUrls(materialKey, String.valueOf(materialId), materialCallback);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A failed upload ends the chain here; files after it are not sent and
                            // nothing is published.
                            Logger.error(TAG, "qi niu upload fail");
                            hideMyProgressDialog();
                            UIHelper.showToast(mBaseActivity, "发布失败");
                        }
                        Logger.error(TAG, "qi niu key=" + key + "," + "\r\n info=" + info + "," + "\r\n response=" + res);
                    }
                }, null);
    }

    private int materialId;

    /**
     * Second step per file: stores the file's URL, then either uploads the next file or, after the
     * last one, publishes.
     */
    private final BaseCallback<String> materialCallback = new BaseCallback<String>() {
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            hideMyProgressDialog();
            UIHelper.showToast(mBaseActivity, "发布失败");
        }

        @Override
        public void onSuccess(Response response, String s) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                JSONObject data = jsonObject.getJSONObject("data");
                // The data object keys each URL by the material id as a string; for example, id 57
                // is read under key "57".
                String imageUrl = data.getString("" + materialId);
                imageUrlList.add(imageUrl);
                upLoadTimes++;
                // Example with three files: URLs arrive for indexes 0, 1 and 2. After the third,
                // upLoadTimes becomes 3, which equals the list size, so doType runs.
                if (upLoadTimes < mPicDataList.size()) {
                    upLoad(mPicDataList.get(upLoadTimes),
                            keyList.get(upLoadTimes), tokenList.get(upLoadTimes));
                } else {
                    upLoadTimes = 0;
                    doType();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            hideMyProgressDialog();
            UIHelper.showToast(mBaseActivity, "发布失败");
        }
    };

    /**
     * Last step: closes the progress dialog. On code 0 it broadcasts REFRESH_COMMUNITY_CONTENT so
     * listening screens can reload, then closes this screen. Any other code shows the server's
     * message, or a generic failure toast, and keeps the draft for another try.
     */
    private final BaseCallback<CodeMsgBean> commentCallBack = new BaseCallback<CodeMsgBean>() {
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            hideMyProgressDialog();
        }

        @Override
        public void onSuccess(Response response, CodeMsgBean codeMsgBean) {
            hideMyProgressDialog();
            if (null != codeMsgBean && codeMsgBean.getCode() == 0) {
                UIHelper.showToast(mBaseActivity, "发布成功");
                Intent intent = new Intent();
                intent.setAction(AppConstants.REFRESH_COMMUNITY_CONTENT);
                sendBroadcast(intent);
                finish();
            } else if (codeMsgBean != null) {
                UIHelper.showToast(mBaseActivity,codeMsgBean.getMsg());
            }else {
                UIHelper.showToast(mBaseActivity, "发布失败");
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            hideMyProgressDialog();
            UIHelper.showToast(mBaseActivity, "发布失败");
        }
    };
}
