/*
 * Screen where a host prepares a live broadcast: they pick a cover image, which is cropped and
 * uploaded at once, type a title, pick a course and, for video, a quality level, and then the app
 * asks the server for a push address before opening the live screen. Network work goes through the
 * presenter, and replies come back to handleMessage, told apart by arg1 and marked successful when
 * what equals RESULT_SUCCESS. Picker and crop results return through onActivityResult, which
 * routes picked images into startCrop and, once cropping finishes, into uploadCover. The steps
 * share state through fields: coverUrl from the upload, the course id kept as the tag of
 * tvChoosedClass, and resolution from the quality dialog.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.ClassInfoEntity;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.ui.activity.ChoosePhotoActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.ClassInfoAdapter;
import com.nordetra.fsapplication.ui.file.FileUriUtils;
import com.nordetra.fsapplication.ui.login.SessionManager;
import com.nordetra.fsapplication.ui.quality.QualityParser;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.api.YDZBPresenter;
import com.nordetra.fsapplication.ydzb.data.model.LivePushUrl;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import me.jessyan.art.mvp.Message;

/**
 * 移动直播-开播页面
 */
public class OAYDZBStartLiveActivity extends BaseActivity<YDZBPresenter> {
    /**
     * Values placed in Message.arg1 so handleMessage can tell which request a reply belongs to.
     * They must stay distinct from one another.
     */
    private static final int RequestCode_Get_Class = 18;
    private static final int RequestCode_UPLOAD_IMG = 273;
    private static final int RequestCode_Live_Push_Url = 274;
    /**
     * Compared with Message.what to mark a successful reply; any other value counts as failure.
     */
    private static final int RESULT_SUCCESS = 1001;

    @BindView(R.id.tv_choosed_class)
    TextView tvChoosedClass;
    /**
     * Set in initData together with coverHeight. startCrop uses both as the crop aspect ratio and
     * maximum size, so they must be set before any crop starts.
     */
    private int screenWidth;
    @BindView(R.id.live_class_container)
    View chooseLiveClassId;
    private int coverHeight;
    /**
     * Cached after the first successful course fetch, so later taps reuse it without asking the
     * server again.
     */
    private Dialog classDialog;
    @BindView(R.id.mChoiceCover) View mChoiceCover;
    @BindView(R.id.mLiverCover) ImageView mLiveCover;
    @BindView(R.id.mLiverTitle) EditText mLiverTitleEdit;
    @BindView(R.id.mClear) View mClear;
    @BindView(R.id.mResolutionDivider) View mResolutionDivider;
    @BindView(R.id.mChoiceResolution) View mChoiceResolution;
    @BindView(R.id.mStartLive) View mStartLive;
    @BindView(R.id.mResolutionText) TextView mResolutionText;

    @BindView(R.id.mCoverTips) View mChooseCoverTipsContainer;

    /**
     * Display text of the chosen quality. It is seeded from mResolutionText the first time the
     * quality dialog opens.
     */
    private String resolutionLabel;

    /**
     * Quality code that is passed to the live screen and saved to preferences on start.
     * setDefaultResolution overwrites this initial value during initData.
     */
    private int resolution = 1;

    /**
     * Server URL of the uploaded cover, set only when an upload succeeds. Starting is blocked
     * while it is empty or blank.
     */
    private String coverUrl;

    /**
     * True for a video broadcast, false for voice. It decides whether the quality row is shown and
     * which type is sent to the server.
     */
    private boolean isVideo;

    /**
     * 打开照相机拍照
     */
    private void openCameraPicker() {
        // Opens the camera through the picture selector for a single compressed photo. Cropping is
        // left off here because covers are cropped separately in startCrop.
        PictureSelector.create(OAYDZBStartLiveActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(com.nordetra.fsapplication.R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)//是否预览图片
                .previewVideo(false)//是否预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)
                .isZoomAnim(true)  // 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高
                .hideBottomControls(false)
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(null)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }

    /**
     * Sends the cropped cover file as a multipart upload together with the session id. The reply
     * arrives in handleMessage under RequestCode_UPLOAD_IMG, where a success stores the returned
     * URL in coverUrl. A failed upload leaves coverUrl as it was, so starting stays blocked until
     * an upload has succeeded.
     */
    private void uploadCover(String filePath) {
        File file = new File(filePath);
        MultipartBody.Part comment = MultipartBody.Part.createFormData("", "Filedata");
        MultipartBody.Part session = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());

        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file part is named Filedata and uses the file's own name as its filename.
        MultipartBody.Part img = MultipartBody.Part.createFormData("Filedata", file.getName(), fileBody);

        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(comment);
        parts.add(img);
        parts.add(session);

        Message msg = me.jessyan.art.mvp.Message.obtain(this);
        // Tagging arg1 is what lets handleMessage recognise the upload reply.
        msg.arg1 = RequestCode_UPLOAD_IMG;
        mPresenter.upLoadImage(msg, parts);
    }

    /**
     * Returns true only when the camera, microphone, wake-lock and audio-settings permissions are
     * all held. On API 23 and above, any missing ones are requested in a single prompt and false
     * is returned, so the start tap is abandoned and the user must tap again after granting. Below
     * API 23 it returns true without checking.
     */
    private boolean checkLivePermissions() {
        List<String> permissonItems = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissonItems.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissonItems.add(Manifest.permission.RECORD_AUDIO);
            }
            if (checkSelfPermission(Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED) {
                permissonItems.add(Manifest.permission.WAKE_LOCK);
            }
            if (checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                permissonItems.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            }
            if (permissonItems.size() != 0) {
                requestPermissions(permissonItems.toArray(new String[permissonItems.size()]), 4097);
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a bottom sheet of quality options. Each option writes its label to mResolutionText,
     * derives resolution from that label through QualityParser, and closes the sheet. The dialog
     * is rebuilt on every tap rather than cached.
     */
    private Dialog createResolutionDialog() {
        // On first use, the label is taken from the visible text, so the current selection is
        // known before any option is picked.
        if (TextUtils.isEmpty(resolutionLabel)) resolutionLabel = mResolutionText.getText().toString();
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.ydzb_layout_live_source_dialog);
        dialog.setCanceledOnTouchOutside(true);
        // Bottom gravity, a transparent window background and full screen width make the dialog
        // sit as an edge-to-edge sheet at the bottom.
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setAttributes(lp);

        TextView chaoqing = (TextView) dialog.findViewById(R.id.chaoqing);
        TextView gaoqing = (TextView) dialog.findViewById(R.id.gaoqing);
        TextView biaoqing = (TextView) dialog.findViewById(R.id.biaoqing);
        TextView shoudong = (TextView) dialog.findViewById(R.id.shoudong);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        if ("".equals(resolutionLabel)) {
            chaoqing.setTextColor(0xFFFF4C67);
        } else if ("".equals(resolutionLabel)) {
            gaoqing.setTextColor(0xFFFF4C67);
        } else if ("".equals(resolutionLabel)) {
            biaoqing.setTextColor(0xFFFF4C67);
        } else if ("".equals(resolutionLabel)) {
            shoudong.setTextColor(0xFFFF4C67);
        }

        chaoqing.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            resolutionLabel = "";
            mResolutionText.setText(resolutionLabel);
            resolution = QualityParser.parseQuality(resolutionLabel);
            dialog.dismiss();
        });

        gaoqing.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            resolutionLabel = "";
            mResolutionText.setText(resolutionLabel);
            resolution = QualityParser.parseQuality(resolutionLabel);
            dialog.dismiss();
        });

        biaoqing.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            resolutionLabel = "";
            mResolutionText.setText(resolutionLabel);
            resolution = QualityParser.parseQuality(resolutionLabel);
            dialog.dismiss();
        });

        shoudong.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            resolutionLabel = "";
            mResolutionText.setText(resolutionLabel);
            resolution = QualityParser.parseQuality(resolutionLabel);
            dialog.dismiss();
        });

        // Cancel only closes the sheet; the label and resolution stay unchanged.
        cancel.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * Builds the course picker from the server's list. The caller's list is modified, because the
     * extra entry is appended to it in place.
     */
    private Dialog createClassDialog(List<ClassInfoEntity> endities) {
        //之所以加这一句，就是为了添加"取消"选项
        endities.add(new ClassInfoEntity(""));

        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_class_layout);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        RecyclerView rv = dialog.findViewById(R.id.rv_class);
        rv.setLayoutManager(new LinearLayoutManager(this));
        ClassInfoAdapter adapter = new ClassInfoAdapter(endities);
        // Picking an entry with an empty id only closes the dialog. Otherwise the entry's title is
        // shown and its id is stored as the view's tag, which the start check and requestPushUrl
        // read back as the class id.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ClassInfoEntity entity = endities.get(position);
            if (TextUtils.isEmpty(entity.getId())) {
                dialog.dismiss();
                return;
            }
            tvChoosedClass.setText(entity.getTitle());
            tvChoosedClass.setTag(entity.getId());
            dialog.dismiss();
        });
        rv.setAdapter(adapter);
        return dialog;
    }

    private Uri cameraUri;

    /**
     * Where the last crop was written. It is read when the crop result arrives, to show and upload
     * the image.
     */
    private Uri cropUri;

    /**
     * Leading part of every cover file name that createCoverUri builds.
     */
    private String filePrefix = "74751";

    /**
     * 创建一条图片地址uri
     *
     * @return 图片的uri
     */
    private Uri createCoverUri(String picturePrefix, boolean unsafe) {
        String cameraPictureName = filePrefix + picturePrefix + ".jpg";
        File pictureFile = new File(Environment.getExternalStorageDirectory(), cameraPictureName);
        try {
            if (pictureFile.exists()) {
                pictureFile.delete();
            }
            pictureFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (unsafe) {
            return Uri.fromFile(pictureFile);
        } else {
            return FileUriUtils.getUriForFile(this, pictureFile);
        }
    }

    /**
     * Bottom sheet offering the camera or the in-app gallery for the cover. Each choice closes the
     * sheet after launching its picker.
     */
    private Dialog createCoverChooserDialog() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_cover_chooser_layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setAttributes(lp);

        TextView takePhoto = (TextView) dialog.findViewById(R.id.take_a_photo);
        TextView local = (TextView) dialog.findViewById(R.id.local);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);

        takePhoto.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            openCameraPicker();
            dialog.dismiss();
        });

        local.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            openGallery();
            dialog.dismiss();
        });

        cancel.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
        });

        return dialog;
    }

    private void readIntentExtras() {
        // A missing extra defaults to video.
        isVideo = getIntent().getBooleanExtra("IS_VIDEO", true);
    }

    private void setDefaultResolution() {
        // Runs in initData after setupListeners, so the quality starts at this code until the user
        // picks another option.
        resolution = 7;
        mResolutionText.setText("");
    }

    /**
     * Wires the title field, the clear button, the start button and the cover area. It relies on
     * isVideo having been read already, since voice broadcasts hide the quality row here.
     */
    private void setupListeners() {
        if (!isVideo) {
            mResolutionDivider.setVisibility(View.GONE);
            mChoiceResolution.setVisibility(View.GONE);
        }

        mLiverTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is hidden and made non-clickable while the title is empty.
                if (s.length() == 0) {
                    mClear.setVisibility(View.INVISIBLE);
                    mClear.setClickable(false);
                } else {
                    mClear.setVisibility(View.VISIBLE);
                    mClear.setClickable(true);
                }

                // Titles are capped at 15 characters. Pasting 20 deletes characters 15 to 19; the
                // deletion re-enters afterTextChanged, which now sees length 15 and does nothing
                // more.
                if (s.length() > 15) {
                    s.delete(15, s.length());
                    shortToast("直播标题最多15字");
                }
            }
        });

        mClear.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            mLiverTitleEdit.setText("");
        });

        // Checks run in this order: permissions, uploaded cover, non-empty title, chosen course.
        // The first failure ends the tap. Only after all of them pass is the quality saved and the
        // push address requested, with a login first when there is no session.
        mStartLive.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (!checkLivePermissions()) {
                return;
            }

            if (TextUtils.isEmpty(coverUrl) || TextUtils.isEmpty(coverUrl.trim())) {
                shortToast("请上传直播封面图");
                return;
            }

            if (TextUtils.isEmpty(mLiverTitleEdit.getEditableText())) {
                shortToast("");
                return;
            }

            if (TextUtils.isEmpty((String)tvChoosedClass.getTag())) {
                shortToast("请选择开播课程");
                return;
            }

            // The chosen quality is saved under SAVED_RESOLUTION before the request, even if the
            // request later fails.
            getSharedPreferences("", MODE_PRIVATE)
                    .edit()
                    .putInt("SAVED_RESOLUTION", resolution)
                    .apply();
            // Loading is shown on both paths. handleMessage hides it when the push-address reply
            // arrives, whether it succeeded or failed.
            if (SessionManager.getInstance().isLoggedIn()) {
                showLoading();
                requestPushUrl();
            }else {
                showLoading();
                SessionManager.getInstance().login(new OAYDZBStartLiveCallback(this));
            }
        });

        mChoiceCover.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // On API 23 and above, storage and camera permissions are requested if any is missing,
            // and the chooser is not shown on that tap; the user taps again once they are granted.
            if (android.os.Build.VERSION.SDK_INT > 22) {
                List<String> permissionItems = new ArrayList<String>();
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionItems.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionItems.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) { //检测是否有相机权限
                    permissionItems.add(Manifest.permission.CAMERA);
                }
                if (!permissionItems.isEmpty()) {
                    ActivityCompat.requestPermissions(this, permissionItems.toArray(new String[permissionItems.size()]), 1);
                } else {
                    createCoverChooserDialog().show();
                }
            } else {
                createCoverChooserDialog().show();
            }
        });
    }

    /**
     * Launches this screen. The flag chooses video or voice and is read back by readIntentExtras.
     */
    public static void start(Context context, boolean isVideo) {
        Intent i = new Intent(context, OAYDZBStartLiveActivity.class);
        i.putExtra("IS_VIDEO", isVideo);
        context.startActivity(i);
    }

    /**
     * Asks the server for push and share addresses, sending the host id, title, cover URL, course
     * id and broadcast type. room_id is room_ followed by the user id, so user 42 gives room_42.
     * Nothing is sent when mPresenter is null.
     */
    final void requestPushUrl(){
        CommonParam paramsMap = new CommonParam();
        paramsMap.put("host_uid", SessionManager.getInstance().userInfo.identifier);
        paramsMap.put("title",mLiverTitleEdit.getEditableText().toString());
        paramsMap.put("cover",coverUrl);
        paramsMap.put("room_id", "room_" + LoginSession.getInstance().getUser().id);
        paramsMap.put("type",isVideo ? "video" : "voice");
        paramsMap.put("class_id", (String) tvChoosedClass.getTag());

        paramsMap.put("new_type","2");
        Message message = Message.obtain(this);
        message.arg1 = RequestCode_Live_Push_Url;
        if(mPresenter != null){
            mPresenter.getLivePushUrl(message,paramsMap);
        }
    }

    /**
     * Crops the given image to the cover's shape: the aspect ratio and the maximum output are both
     * screenWidth by coverHeight, so a 1080-wide screen crops to 1080 by getHeightByWidth(1080).
     * The output goes to a freshly created _crop file, remembered in cropUri, and the result comes
     * back to onActivityResult with request code 10.
     */
    public void startCrop(Uri urlStr) {
        Uri outPutUri = createCoverUri("_crop", true);
        cropUri = outPutUri;

        //跳转裁切
        UCrop.Options options = new UCrop.Options();
        options.setToolbarTitle("");
        UCrop.of(urlStr, outPutUri)
                .withAspectRatio(screenWidth, coverHeight)
                .withMaxResultSize(screenWidth, coverHeight)
                .withOptions(options)
                .start(this, 10);
    }

    /**
     * Uses the app's own photo screen rather than the picture selector used for the camera.
     */
    protected void openGallery() {
        ChoosePhotoActivity.start(this, 1);
    }

    @Override
    public void showMessage(String message) {
        shortToast(message);
    }

    /**
     * Replies for the course list are handled first and end there. All other replies are split by
     * success and then by request code.
     */
    @Override
    public void handleMessage(me.jessyan.art.mvp.Message message) {
        int request = message.arg1;
        if(request == RequestCode_Get_Class){
            if(message.what == RESULT_SUCCESS){
                List<ClassInfoEntity> classInfoEntities = (List<ClassInfoEntity>) message.obj;
                // An empty or missing list shows a toast and caches no dialog, so the next tap
                // fetches again.
                if(classInfoEntities == null || classInfoEntities.isEmpty()){
                    shortToast("暂无课程信息");
                    return;
                }
                classDialog = createClassDialog(classInfoEntities);
                classDialog.show();
            }
            return;
        }


        if(RESULT_SUCCESS == message.what){
            if(request == RequestCode_UPLOAD_IMG){
                coverUrl = ((UploadResult) message.obj).getUrl();
                shortToast("上传封面成功");
            }else if (request == RequestCode_Live_Push_Url) {
                hideLoading();
                LivePushUrl livePushUrl = (LivePushUrl) message.obj;
                // Opens the live screen with the title, cover, quality and type, plus the push,
                // share, live id and coin values returned by the server.
                OAYDZBLiveActivity.launch(this, mLiverTitleEdit.getEditableText().toString(), coverUrl, resolution,isVideo ? "video" : "voice",
                        livePushUrl.push_url, livePushUrl.share_url, livePushUrl.live_id, livePushUrl.coin);
            }
        }else if (request == RequestCode_Live_Push_Url) {
            hideLoading();
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        // Lays content out under the status bar and asks for dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        this.screenWidth = ScreenUtils.getScreenWidth(this);
        // The cover area is resized to coverHeight, so the on-screen frame has the same shape as
        // the cropped image.
        this.coverHeight = ScreenUtils.getHeightByWidth(this.screenWidth);
        ViewGroup.LayoutParams layoutParams = this.mChoiceCover.getLayoutParams();
        layoutParams.height = coverHeight;
        mChoiceCover.setLayoutParams(layoutParams);

        //isVideo
        readIntentExtras();

        //监听事件
        setupListeners();

        mChoiceResolution.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            createResolutionDialog().show();
        });

        setDefaultResolution();

        // The first tap fetches the anchor's courses, and the reply builds classDialog. Later taps
        // reuse the cached dialog.
        chooseLiveClassId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if(classDialog == null){
                    mPresenter.getClassByAnchor(me.jessyan.art.mvp.Message.obtain(OAYDZBStartLiveActivity.this), new CommonParam());
                }else {
                    classDialog.show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == PictureConfig.CHOOSE_REQUEST) { //图片选择结果回调
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images != null && images.size() > 0) {
                Uri uri = Uri.fromFile(new File(images.get(0).getPath()));
                startCrop(uri);
            }
        } else if (requestCode == 134) {
            List<String> urls = data.getStringArrayListExtra("images");
            if (urls != null && urls.size() > 0) {
                Uri uri = Uri.fromFile(new File(urls.get(0)));
                startCrop(uri);
            }
        } else if(resultCode == RESULT_OK && requestCode == 200){
            String path = FileUriUtils.getPath(this, data.getData());
            if(path != null){
                Log.d("PublishLiceActivity", "startPhotoZoom->path:" + path);
                Uri uri = FileUriUtils.getUriForFile(this, new File(path));
                startCrop(uri);
            }
        } else if (requestCode == 100) {
            startCrop(cameraUri);
        } else if (requestCode == 10) {
            // Clearing the bitmap first forces the ImageView to reload. setImageURI skips a Uri
            // equal to the current one, and the crop file name is reused every time.
            mLiveCover.setImageBitmap(null);
            mLiveCover.setImageURI(cropUri);
            mChooseCoverTipsContainer.setVisibility(View.GONE);
            // getPath yields a file path because cropUri is the file Uri that createCoverUri
            // returns with unsafe true.
            uploadCover(cropUri.getPath());
        }
    }

    @Override
    public YDZBPresenter obtainPresenter() {
        return new YDZBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ydzb_activity_start_live_layout;
    }
}
