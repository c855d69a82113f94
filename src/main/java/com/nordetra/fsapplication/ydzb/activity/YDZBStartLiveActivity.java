/*
 * Runs the screen where a host picks a cover image, enters a title and chooses a resolution before
 * starting a live stream. Cover images come from the camera picker or a photo chooser, are cropped
 * to the cover view's shape by startCrop, then shown and uploaded; handleMessage stores the upload
 * reply as coverUrl. The start button checks permissions, cover and title, saves resolutionType,
 * then asks the presenter for push details, and that reply opens the live room. Presenter replies
 * are told apart by arg1: 273 for the upload and 274 for push details.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.ui.file.FileUriUtils;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.ui.activity.ChoosePhotoActivity;
import com.nordetra.fsapplication.ui.login.SessionManager;
import com.nordetra.fsapplication.ui.quality.QualityParser;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.api.YDZBPresenter;
import com.nordetra.fsapplication.ydzb.data.model.LivePushUrl;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import me.jessyan.art.mvp.Message;

public class YDZBStartLiveActivity extends BaseActivity<YDZBPresenter> {

    @BindView(R.id.mChoiceCover)
    View mChoiceCover;
    @BindView(R.id.live_cover)
    ImageView mLiveCover;
    @BindView(R.id.live_title_input)
    EditText mLiverTitleEdit;
    @BindView(R.id.mClear)
    View mClear;
    @BindView(R.id.mResolutionDivider)
    View mResolutionDivider;
    @BindView(R.id.mChoiceResolution)
    View mChoiceResolution;
    @BindView(R.id.mStartLive)
    View mStartLive;
    @BindView(R.id.mResolutionText)
    TextView mResolutionText;
    @BindView(R.id.choose_cover_tips_container)
    View mChooseCoverTipsContainer;
    /**
     * Cover view height derived from screenWidth in initData; together with screenWidth it fixes
     * the crop aspect ratio and maximum size, so both are zero until initData runs.
     */
    private int coverHeight;
    private int screenWidth;
    /**
     * Set only from an upload reply; starting a live stream is refused while it is empty or blank.
     */
    private String coverUrl;
    /**
     * Prefix of the scratch image file names built in createPhotoUri.
     */
    private String fileNamePrefix = "74751";
    /**
     * Read from the IS_VIDEO extra; false hides the resolution controls and sends type voice
     * instead of video.
     */
    private boolean isVideo;

    private Uri cameraUri;

    /**
     * Destination of the current crop, replaced on every startCrop and read back when the crop
     * result arrives.
     */
    private Uri cropUri;
    private String selectedResolution;
    /**
     * Resolution code: starts at 1, is reset to 7 by initData, is replaced by each resolution
     * pick, and is saved and passed to the live room on start.
     */
    private int resolutionType = 1;

    /**
     * Collects the live-streaming permissions not yet granted (checked only on Android 6.0 and
     * later, where runtime permissions exist) and requests them in one batch. It returns false
     * when a request was issued, so the caller stops, and true when nothing is missing or the
     * platform predates runtime checks.
     */
    private boolean requestLivePermissions() {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (checkSelfPermission(Manifest.permission.WAKE_LOCK)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WAKE_LOCK);
            }
            if (checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            }
            if (permissions.size() != 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 0X1001);
                return false;
            }
        }
        return true;
    }

    /**
     * Builds, but does not show, a bottom sheet of resolution choices spanning the screen width;
     * each choice updates selectedResolution, the label and resolutionType before dismissing,
     * while cancel leaves all three as they were.
     */
    private Dialog showResolutionDialog() {
        // While nothing has been picked in this activity yet, the current label is taken as the
        // selection.
        if (TextUtils.isEmpty(selectedResolution)) {
            selectedResolution = mResolutionText.getText().toString();
        }
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.ydzb_dialog_resolution_choice);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 第一次设置自定义窗口宽度和高度后，如果想一直保持保持窗口宽度和高度，需要以下代码进行设置
        WindowManager.LayoutParams m_params = dialog.getWindow().getAttributes();
        m_params.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setAttributes(m_params);
        TextView mOriginal = dialog.findViewById(R.id.mOriginal);
        TextView mHight = dialog.findViewById(R.id.mHight);
        TextView mMedium = dialog.findViewById(R.id.mMedium);
        TextView mLow = dialog.findViewById(R.id.mLow);
        TextView mCancel = dialog.findViewById(R.id.mCancel);
        if ("".equals(selectedResolution)) {
            mOriginal.setTextColor(0xFFFF4C67);
        } else if ("".equals(selectedResolution)) {
            mHight.setTextColor(0xFFFF4C67);
        } else if ("".equals(selectedResolution)) {
            mMedium.setTextColor(0xFFFF4C67);
        } else if ("".equals(selectedResolution)) {
            mLow.setTextColor(0xFFFF4C67);
        }

        mOriginal.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            selectedResolution = "";
            mResolutionText.setText("");
            resolutionType = QualityParser.parseQuality(selectedResolution);
            dialog.dismiss();
        });
        mHight.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            selectedResolution = "";
            mResolutionText.setText("");
            resolutionType = QualityParser.parseQuality(selectedResolution);
            dialog.dismiss();
        });
        mMedium.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            selectedResolution = "";
            mResolutionText.setText("");
            resolutionType = QualityParser.parseQuality(selectedResolution);
            dialog.dismiss();
        });
        mLow.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            selectedResolution = "";
            mResolutionText.setText("");
            resolutionType = QualityParser.parseQuality(selectedResolution);
            dialog.dismiss();
        });
        mCancel.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Makes a fresh, empty jpg in the external storage root named prefix plus suffix, e.g. suffix
     * _crop gives 74751_crop.jpg, and replaces any earlier file of that name. With baoliu true it
     * returns a plain file Uri; otherwise it goes through FileUriUtils. A failed create is only
     * logged, and a Uri is still returned.
     */
    private Uri createPhotoUri(String suffix, boolean baoliu) {
        String filename = fileNamePrefix + suffix + ".jpg";
        File mCurrentPhotoFile = new File(Environment.getExternalStorageDirectory(), filename);
        try {
            if (mCurrentPhotoFile.exists()) {
                mCurrentPhotoFile.delete();
            }
            mCurrentPhotoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (baoliu) {
            return Uri.fromFile(mCurrentPhotoFile);
        }
        return FileUriUtils.getUriForFile(YDZBStartLiveActivity.this, mCurrentPhotoFile);

    }

    /**
     * Builds the cover source sheet: camera opens the picture selector, album opens the photo
     * chooser, and either choice dismisses the sheet after starting the next screen.
     */
    private Dialog showCoverPickerDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.ydzb_dialog_choose_live_cover);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 第一次设置自定义窗口宽度和高度后，如果想一直保持保持窗口宽度和高度，需要以下代码进行设置
        WindowManager.LayoutParams m_params = dialog.getWindow().getAttributes();
        m_params.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setAttributes(m_params);
        TextView mCamera = dialog.findViewById(R.id.mCamera);
        TextView mPhotoAlbum = dialog.findViewById(R.id.mPhotoAlbum);
        TextView mCancel = dialog.findViewById(R.id.mCancel);
        mCamera.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            openCamera4();
            dialog.dismiss();
        });
        mPhotoAlbum.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            openAlbum();
            dialog.dismiss();
        });
        mCancel.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Defaults to video when the extra is missing, as when the activity is started without launch.
     */
    private void readIntentArgs() {
        Intent intent = getIntent();
        isVideo = intent.getBooleanExtra("IS_VIDEO", true);
    }

    /**
     * Called last in initData, so it overrides both the field default and the label text set
     * earlier.
     */
    private void resetResolution() {
        resolutionType = 7;
        mResolutionText.setText("");
    }

    /**
     * Wires the title, clear, start and cover controls; isVideo must already be read, since it
     * decides whether the resolution controls are hidden.
     */
    private void setupListeners() {
        if (!isVideo) {
            mResolutionDivider.setVisibility(View.GONE);
            mChoiceResolution.setVisibility(View.GONE);
        }

        mLiverTitleEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown and clickable only while the title has text.
                if (s.length() == 0) {
                    mClear.setVisibility(View.INVISIBLE);
                    mClear.setClickable(false);
                } else {
                    mClear.setVisibility(View.VISIBLE);
                    mClear.setClickable(true);
                }
                // Trimming the Editable fires this watcher again with the shortened text, which
                // then passes both checks; e.g. pasting 25 characters keeps the first 20 and shows
                // one toast.
                if (s.length() > 20) {
                    s.delete(20, s.length());
                    shortToast("直播标题最多20字");
                }
            }
        });
        mClear.setOnClickListener((v) -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            mLiverTitleEdit.setText("");
        });

        mStartLive.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // If permissions had to be requested, this tap ends here and nothing else is checked
            // or sent.
            if (!requestLivePermissions()) return;

            // The cover must have been uploaded, not just picked: coverUrl is only set by the
            // upload reply in handleMessage.
            if (TextUtils.isEmpty(coverUrl) || TextUtils.isEmpty(coverUrl.trim())) {
                shortToast("请上传直播封面图");
                return;
            }
            if (TextUtils.isEmpty(mLiverTitleEdit.getEditableText())) {
                shortToast("");
                return;
            }
            // The chosen resolution is saved before the session check, so it is stored on both the
            // logged-in and the login path.
            SharedPreferences shared = getSharedPreferences("", Context.MODE_PRIVATE);
            shared.edit().putInt("SAVED_RESOLUTION", resolutionType).apply();

            // Loading is shown on both paths; on the logged-in path handleMessage hides it when
            // the 274 reply arrives.
            if (SessionManager.getInstance().isLoggedIn()) {
                showLoading();
                requestLivePushUrl();
            } else {
                showLoading();
                SessionManager.getInstance().login(new StartLiveCallback(this));
            }
        });

        mChoiceCover.setOnClickListener((v) -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // From API 23 on, storage and camera permissions are checked first; if any is missing
            // they are requested with code 1 and the picker is not shown on this tap.
            if  (Build.VERSION.SDK_INT > 22) {
                List<String> permissions = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.CAMERA);
                }
                if(!permissions.isEmpty()) {
                    ActivityCompat.requestPermissions(this,
                            permissions.toArray(new String[permissions.size()]),
                            1);
                }else {
                    Dialog dialog = showCoverPickerDialog();
                    dialog.show();
                }
            }else{
                Dialog dialog = showCoverPickerDialog();
                dialog.show();
            }
        });


    }

    /**
     * Starts the screen from any Context; isVideo travels as the IS_VIDEO extra that
     * readIntentArgs reads.
     */
    public static void launch(Context context, boolean isVideo) {
        Intent i = new Intent(context, YDZBStartLiveActivity.class);
        i.putExtra("IS_VIDEO", isVideo);
        context.startActivity(i);
    }

    /**
     * Sends the host id, current title, uploaded cover URL, a room id of room_ followed by the
     * logged-in user's id (e.g. room_42 for user 42), and the video or voice type. arg1 274 lets
     * handleMessage recognize the reply.
     */
    final void requestLivePushUrl() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("host_uid", SessionManager.getInstance().userInfo.identifier);
        commonParam.put("title", mLiverTitleEdit.getEditableText().toString());
        commonParam.put("cover", coverUrl);
        commonParam.put("room_id", "room_" + LoginSession.getInstance().getUser().id);
        commonParam.put("type", isVideo ? "video" : "voice");
        Message message = Message.obtain(this);
        message.arg1 = 274;
        if(mPresenter != null)
            mPresenter.getLivePushUrl(message, commonParam);
    }

    /**
     * Opens the picture selector straight into the camera for one compressed image without its own
     * crop; the result comes back to onActivityResult under 188 and is cropped there.
     */
    private void openCamera4() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(2)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(null)// 是否传入已选图片 List<LocalMedia> list
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);//结果回调onActivityResult code;
    }

    /**
     * Posts the cropped file as multipart form data under the Filedata field with its file name,
     * together with the session id. arg1 273 marks the reply so handleMessage stores the returned
     * URL as coverUrl.
     */
    private void uploadCover(String localPath) {
        //创建 RequestBody，用于封装参数
        File file = new File(localPath);
        MultipartBody.Part part = MultipartBody.Part.createFormData("", "Filedata");
        MultipartBody.Part sessionIdPart = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", file.getName(), requestFile);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(part);
        parts.add(body);
        parts.add(sessionIdPart);
        //执行请求
        Message message = Message.obtain(this);
        message.arg1 = 273;
        mPresenter.upLoadImage(message, parts);

    }

    /**
     * Starts the photo chooser with 1 as its argument; the chosen image comes back through
     * onActivityResult.
     */
    protected void openAlbum() {
        ChoosePhotoActivity.start(this, 1);
    }

    @Override
    public void showMessage(String message) {
        shortToast(message);
    }


    /**
     * Only a what of 1001 has its obj read: arg1 273 stores the cover URL, and arg1 274 hides
     * loading and opens the live room with the push details. Any other what with arg1 274 just
     * hides loading, so the spinner shown by the start button is cleared on that path too.
     */
    @Override
    public void handleMessage(Message msg) {
        if (1001 == msg.what) {
            if (msg.arg1 == 273) {
                //得到封面图地址
                UploadResult result = (UploadResult) msg.obj;
                this.coverUrl = result.getUrl();
                shortToast("上传封面成功");
            } else if (msg.arg1 == 274) {
                hideLoading();
                // Title and cover are read again at reply time, so a title edited while waiting is
                // what the live room receives.
                LivePushUrl pushInfo = (LivePushUrl) msg.obj;
                //跳转到直播页面
                YDZBLiveActivity.startLiveRoom(this,
                        mLiverTitleEdit.getEditableText().toString(),
                        coverUrl,
                        resolutionType, isVideo ? "video" : "voice", pushInfo.push_url, pushInfo.share_url, pushInfo.live_id, pushInfo.coin);
            }
        } else if (msg.arg1 == 274) {
            hideLoading();
        }
    }

    /**
     * Order matters: screen width and cover height are computed before the cover view is sized and
     * before any crop can run, the intent is read before setupListeners, and resetResolution runs
     * last.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(0xFF000000);
        }
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        screenWidth = ScreenUtils.getScreenWidth(this);
        // The cover view height is forced to this value so the on-screen cover has the same shape
        // as the crop.
        coverHeight = ScreenUtils.getHeightForWidth(screenWidth);
        ViewGroup.LayoutParams lp = mChoiceCover.getLayoutParams();
        lp.height = coverHeight;
        mChoiceCover.setLayoutParams(lp);

        readIntentArgs();
        setupListeners();
        mResolutionText.setText("");
        mChoiceResolution.setOnClickListener((v) -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            Dialog d = showResolutionDialog();
            d.show();
        });
        resetResolution();
    }

    /**
     * Every handled result except the crop result itself (10) leads into startCrop; 10 shows the
     * cropped image and uploads it. Results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // Only the first selected image is used.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        startCrop(Uri.fromFile(new File(media.getPath())));
                    }
                    break;
                case 200:
                    // The returned Uri is turned into a file path and back into a Uri from
                    // FileUriUtils; if no path is found, the pick is dropped.
                    String photoPath = FileUriUtils.getPath(this, data.getData());
                    if (photoPath != null) {
                        File photoFile = new File(photoPath);
                        Log.d("PublishLiceActivity", "startPhotoZoom->path:" + photoPath);
                        Uri newPhotoUri = FileUriUtils.getUriForFile(this, photoFile);
                        startCrop(newPhotoUri);
                    }
                    break;
                case 100:
                    startCrop(cameraUri);
                    break;
                case 10: {
                    // Clearing first makes the view reload, since every crop writes to the same
                    // file and so cropUri can equal the Uri already shown.
                    mLiveCover.setImageBitmap(null);
                    mLiveCover.setImageURI(cropUri);
                    mChooseCoverTipsContainer.setVisibility(View.GONE);
                    //上传文件
                    uploadCover(cropUri.getPath());
                }
                break;
                case 134:
                    // Reads the chosen paths from the images extra and crops the first one.
                    ArrayList<String> originalPhotoList = data.getStringArrayListExtra("images");
                    if (null != originalPhotoList && originalPhotoList.size() > 0) {
                        startCrop(Uri.fromFile(new File(originalPhotoList.get(0))));
                    }
                    break;
            }
        }
    }

    /**
     * Each crop writes to a newly emptied 74751_crop.jpg, overwriting the previous crop. Aspect
     * ratio and maximum size both come from screenWidth and coverHeight, so the result matches the
     * cover view, and it returns under request code 10.
     */
    public void startCrop(Uri uri) {
        cropUri = createPhotoUri("_crop", true);
        UCrop.Options options = new UCrop.Options();
        options.setToolbarTitle("");
        UCrop.of(uri, cropUri)
                .withAspectRatio(screenWidth, coverHeight)
                .withMaxResultSize(screenWidth, coverHeight)
                .withOptions(options)
                .start(YDZBStartLiveActivity.this, 10);
    }

    /**
     * Returns the layout that holds the views bound to the fields above.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ydzb_activity_start_live;
    }

    @Override
    public YDZBPresenter obtainPresenter() {
        // 初始化 Presenter
        return new YDZBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

}
