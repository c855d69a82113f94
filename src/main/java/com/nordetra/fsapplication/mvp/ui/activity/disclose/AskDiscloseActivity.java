/*
 * Lets the user compose and submit a report, or a supplementary clue to an existing report when
 * IS_CLUE is set, in one of three forms chosen by the TYPE extra: 0 attaches up to nine images, 1
 * a video with a cover frame, and 2 a recorded voice clip. initData loads a config through the
 * presenter, and every server reply comes back to handleMessage tagged by msg.arg1, which drives
 * the rest of the flow. For images, each file is uploaded in turn before the form is posted. Video
 * or audio first needs an upload signature, then a publish through VideoPublisher and, for video,
 * a cover upload, and the final post waits until both are done. Shared flags such as sigRequested,
 * publishDone, pendingSubmit and imagesUploading record how far this chain has got.
 */
package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.markmjw.platform.util.ImageUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.common.LocationManager;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.event.ImageChangeEvent;
import com.nordetra.fsapplication.event.RefreshDiscloseClueEvent;
import com.nordetra.fsapplication.mvp.modle.City;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.disclose.AskDiscloseResult;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseConfigInfo;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseIndexTag;
import com.nordetra.fsapplication.mvp.presenter.DisclosePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ChooseImageOrTakePhotoActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ChooseOrTakeVideoActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.BigImageViewDeletActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PoiAroundSearchActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.DynamicImageGridAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.PhotoGridAdapter;
import com.nordetra.fsapplication.tcvideo.data.UploadSig;
import com.nordetra.fsapplication.tcvideo.fragment.LoadingDialogFragment;
import com.nordetra.fsapplication.tcvideo.publish.PublishListener;
import com.nordetra.fsapplication.tcvideo.publish.PublishParams;
import com.nordetra.fsapplication.tcvideo.publish.PublishResult;
import com.nordetra.fsapplication.tcvideo.publish.VideoPublisher;
import com.nordetra.fsapplication.util.FileUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.rtmp.TXLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.askerov.dynamicgrid.DynamicGridView;
import org.simple.eventbus.Subscriber;

public class AskDiscloseActivity extends BaseActivity<DisclosePresenter> implements AdapterView.OnItemClickListener{

    @BindView(R.id.titleBar) TitleBar mTitleBar;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.phone) TextView mPhone;
    @BindView(R.id.disclose_content) EditText mContent;
    @BindView(R.id.images) DynamicGridView mImagesGridView;
    @BindView(R.id.submit) View mSubmit;
    @BindView(R.id.video_container) View mVideoContainer;
    @BindView(R.id.video_img) ImageView mVideoImage;
    @BindView(R.id.video_add) View mVideoAdd;
    @BindView(R.id.video_delete) View mVideoDelete;
    @BindView(R.id.record_voice_container) View mRecordVoiceContainer;
    @BindView(R.id.record_voice_btn) View mRecordVoiceBtn;
    @BindView(R.id.voice) View mVoiceContainer;
    @BindView(R.id.voice_length) TextView mVoiceDurationText;
    @BindView(R.id.play_icon) ImageView mPlayIcon;
    @BindView(R.id.voice_seekBar) SeekBar mVoiceSeekbar;
    @BindView(R.id.voice_delete) View mVoiceDelete;
    /**
     * Set when the address row is tapped and cleared once the POI search opens or locating fails.
     * While it is set, further taps on the address row return at once.
     */
    boolean locating;
    private DynamicImageGridAdapter imageAdapter;
    /**
     * Image paths or URLs chosen for type 0. The grid adapter is re-set from this list after
     * picks, deletes and preview edits.
     */
    protected ArrayList<String> selectedImages;
    /**
     * 0 means images, 1 video and 2 audio. It is read from the TYPE extra and selects the title,
     * the visible controls and the upload path.
     */
    private int discloseType = 0;
    private DiscloseIndexTag topic;
    @BindView(R.id.choose_topic_container) View mChooseTopicContainer;
    @BindView(R.id.choose_topic_divider) View mChooseTopicDivider;
    @BindView(R.id.choose_topic_text) TextView mChooseTopicText;
    /**
     * Last known location. The POI search is opened only when both its lat and lng are non-zero.
     */
    City city;
    @BindView(R.id.address_container) View mAddressContainer;
    @BindView(R.id.address_text) TextView mAddressText;

    private DiscloseConfigInfo discloseConfig;
    private String address;
    /**
     * When true, the post carries sup=1 and rid=discloseId, topic choice is hidden, and a
     * successful post finishes the screen instead of opening the detail page.
     */
    private boolean isClue = false;
    private int discloseId = 0;
    @BindView(R.id.fragment_container) View mFragmentContainer;

    private LoadingDialogFragment uploadProgressFragment;
    /**
     * Checked first in each publish callback so that a result arriving after cancellation is
     * dropped. It is reset to false before every new publish.
     */
    private boolean publishCancelled = false;
    private String uploadSign;
    /**
     * True from the moment a signature is requested. A failed signature reply or a failed publish
     * sets it back, so the next submit tap starts the chain over.
     */
    private boolean sigRequested = false;
    private String videoPath;
    private String videoFileId;
    private String videoUrl;
    private String coverUrl;
    private String coverImagePath;
    private VideoPublisher videoPublisher;
    private boolean isLandscape;
    /**
     * Set only after the media publish succeeds. Submit taps made after a signature request do
     * nothing until it is true.
     */
    private boolean publishDone = false;
    /**
     * Set when the video finished publishing before a cover URL existed, so that the cover upload
     * reply knows to post the form.
     */
    private boolean pendingSubmit = false;
    /**
     * Queue consumed from the front. uploadImages and the 274 reply each remove the head and then
     * send the next entry.
     */
    List<String> pendingImages;
    /**
     * Makes the second submitDisclose call, made after the last image, skip the upload branch and
     * build the post. Only an image upload error clears it.
     */
    private boolean imagesUploading;
    /**
     * Server URLs in the same order as pendingImages. submitDisclose joins them with semicolons
     * into the attach parameter.
     */
    private List<String> uploadedImageUrls;

    /**
     * Opens a new, non-clue report of the given type with no preloaded media.
     */
    public static void startForType(Context context, int type) {
        Intent intent = new Intent(context, AskDiscloseActivity.class);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    /**
     * Each extra is added only when present, so initData reads null for an empty clip path or a
     * missing list. For type 0 the list becomes the image selection; for other types only its
     * first entry is used, as a video path.
     */
    public static void startWithMedia(Context context, int type,String mWavPath, ArrayList<String> images) {
        Intent intent = new Intent(context, AskDiscloseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        if (!TextUtils.isEmpty(mWavPath)) {
            bundle.putString("mWavPath", mWavPath);
        }
        if (images != null) {
            bundle.putStringArrayList("medias", images);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * discloseId is sent as rid in the post only when isClue is true.
     */
    public static void startForClue(Context context, boolean isClue, int discloseId, int type) {
        Intent intent = new Intent(context, AskDiscloseActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("IS_CLUE", isClue);
        intent.putExtra("DISCLOSE_ID", discloseId);
        context.startActivity(intent);
    }

    /**
     * Width of one of three columns after taking 56dp of margins from the screen width. For
     * example, on a 1080px screen where dp2px(56) returns 168, (1080 - 168) / 3 gives 304px. It is
     * used to make the video tile a square of that size.
     */
    private int thumbSize = (ScreenUtils.getScreenWidth(BaseApp.getInstance()) - ScreenUtils.dp2px(56)) / 3;
    private String voicePath;
    private int voiceDuration;
    private MediaPlayer voicePlayer;
    private boolean voicePrepared = false;
    /**
     * Set before the more-info page opens from the name or phone row. onResume then reloads the
     * config so the name and phone shown are refreshed.
     */
    private boolean returnedFromMoreInfo = false;
    private String audioFileId;
    private String audioUrl;

    /**
     * Returns the layout for the base class to inflate. Every id bound by the view binder must
     * exist in it.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_disclose_refactor;
    }

    /**
     * Resets the player first, because MediaPlayer accepts setDataSource only from the idle state.
     * Playback stays blocked by voicePrepared until the async prepare reaches onPrepared, although
     * the recorder row is swapped for the player row at once. This relies on voicePlayer having
     * been created in the audio branch of initData.
     */
    private void prepareVoice() {
        voicePlayer.reset();
        try {
            voicePlayer.setDataSource(voicePath);
            voicePrepared = false;
            voicePlayer.prepareAsync();
            mRecordVoiceContainer.setVisibility(View.GONE);
            mVoiceContainer.setVisibility(View.VISIBLE);
            mPlayIcon.setImageResource(R.drawable.play_icon_play);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a 3-column adapter capped at 9 images and wires item clicks, long-press reordering,
     * drop handling and deletion. The adapter is replaced on each call, so every listener refers
     * to the new instance.
     */
    private void setupImageGrid(List<String> images) {
        imageAdapter = new DynamicImageGridAdapter(this, 3);
        imageAdapter.setMaxCount(9);
        mImagesGridView.setOnItemClickListener(this);
        mImagesGridView.setWobbleInEditMode(false);
        mImagesGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The position equal to the item count is the tile past the last image, so a long
                // press there is refused instead of starting edit mode.
                if (position ==imageAdapter.getItems().size()) {
                    return false;
                }
                mImagesGridView.startEditMode(position);
                return true;
            }
        });

        // Leaves edit mode after a dragged item is dropped, so dragging needs a fresh long press.
        mImagesGridView.setOnDropListener(new DynamicGridView.OnDropListener() {
            @Override
            public void onActionDrop() {
                if (mImagesGridView.isEditMode()) {
                    mImagesGridView.stopEditMode();
                }
            }
        });

        // Removes by value from selectedImages, so with duplicate paths only the first match goes,
        // and then re-sets the adapter from that list.
        imageAdapter.setOnItemDeleteListener(new PhotoGridAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(String item, int pos) {
                selectedImages.remove(item);
                imageAdapter.set(selectedImages);
            }
        });
        mImagesGridView.setAdapter(imageAdapter);
        // A null or empty list leaves the adapter empty.
        if (images!=null && images.size()>0) {
            imageAdapter.set(images);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Requests both location permissions when the screen starts, with the outcome handled by
        // AskDisclosePermissionCallback.
        runOnUiThread(() -> me.jessyan.art.utils.PermissionUtil.requestPermission(new AskDisclosePermissionCallback(this),
                new RxPermissions(this), me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler(), Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION));
        setErrorResource(R.layout.error_view_disclose);
        // Missing extras default to type 0, not a clue, and id 0.
        discloseType = getIntent().getIntExtra("TYPE", 0);
        isClue = getIntent().getBooleanExtra("IS_CLUE", false);
        discloseId = getIntent().getIntExtra("DISCLOSE_ID", 0);

        // 根据isClue和type设置title
        if (isClue) {
            if (discloseType == 0) {
                mTitleBar.setTitle("图文线索");
            } else if (discloseType == 1) {
                mTitleBar.setTitle("视频线索");
            } else if (discloseType == 2) {
                mTitleBar.setTitle("音频线索");
            }
            // A clue belongs to an existing report, so the topic row is hidden. submitDisclose
            // also omits tag_id when isClue is set.
            mChooseTopicContainer.setVisibility(View.GONE);
            mChooseTopicDivider.setVisibility(View.GONE);
            mContent.setHint("请详细描述补充线索内容（必填）");
        } else {
            if (discloseType == 0) {
                mTitleBar.setTitle("图文报料");
            } else if (discloseType == 1) {
                mTitleBar.setTitle("视频报料");
            } else if (discloseType == 2) {
                mTitleBar.setTitle("音频报料");
            }
            mContent.setHint("请详细描述报料内容（必填）");
        }
        if (discloseType == 0) {
            mImagesGridView.setVisibility(View.VISIBLE);
            mImagesGridView.setVisibility(View.VISIBLE);
            mVideoContainer.setVisibility(View.GONE);
        } else if (discloseType == 1){
            // Creates the progress dialog fragment before any publish can start, so the publish
            // progress callback always finds uploadProgressFragment non-null.
            showUploadLoading("视频上传中");
            mImagesGridView.setVisibility(View.GONE);
            mImagesGridView.setVisibility(View.GONE);
            mVideoContainer.setVisibility(View.VISIBLE);
            // Sizes the video tile as a square of thumbSize so that it matches one grid cell.
            ViewGroup.LayoutParams lp = mVideoContainer.getLayoutParams();
            lp.width = thumbSize;
            lp.height = thumbSize;
            mVideoContainer.setLayoutParams(lp);
            // Does nothing until the config has loaded, because the allowed durations come from
            // it. The config seconds are passed as milliseconds, short limit first, so 15 becomes
            // 15000.
            mVideoAdd.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (discloseConfig == null) {
                    return;
                }
                int shortVideo = discloseConfig.setting.video_short;
                int longVideo = discloseConfig.setting.video_long;
                ChooseOrTakeVideoActivity.start(AskDiscloseActivity.this,
                        276, shortVideo*1000, longVideo*1000);
            });
            // Clears the video, its cover and every upload flag, so the next submit requests a
            // fresh signature and uploads a new cover. videoUrl is left as it is and is replaced
            // by the next successful publish.
            mVideoDelete.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                mVideoImage.setImageDrawable(null);
                mVideoAdd.setVisibility(View.VISIBLE);
                mVideoDelete.setVisibility(View.GONE);
                videoPath = "";
                videoFileId = "";
                coverUrl = "";
                coverImagePath = "";
                publishDone = false;
                sigRequested = false;
                pendingSubmit = false;
                publishCancelled = false;
            });
        } else {
            showUploadLoading("音频上传中");
            mImagesGridView.setVisibility(View.GONE);
            mRecordVoiceContainer.setVisibility(View.VISIBLE);
            // Unlike the video picker, the recorder takes the long limit first, then the short
            // one, both converted from seconds to milliseconds.
            mRecordVoiceBtn.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (discloseConfig == null) {
                    return;
                }
                int shortAudio = discloseConfig.setting.audio_short;
                int longAudio = discloseConfig.setting.audio_long;
                RecordVoiceActivity.startForResult(this, longAudio*1000, shortAudio*1000,
                        277);
            });
            voicePlayer = new MediaPlayer();
            // Formats the duration as 00:MM:SS from whole seconds. For example, 75400 ms gives 75
            // s, so hour is 1 and second is 15, shown as 00:01:15. Under a minute, 7 s is shown as
            // 00:00:07. voiceDuration keeps the millisecond value for the progress bar and the
            // post.
            voicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    voicePrepared = true;
                    voiceDuration = voicePlayer.getDuration();
                    int duration = voiceDuration / 1000;
                    if (duration < 60) {
                        String text = "00:00:" + (duration < 10 ? "0" + duration : duration);
                        mVoiceDurationText.setText(text);
                    } else {
                        String text = "";
                        int hour = duration / 60;
                        int second = duration % 60;
                        if (hour < 10) {
                            text += "00:0" + hour;
                        } else {
                            text += "00:" + hour;
                        }
                        text += ":";
                        if (second < 10) {
                            text += "0" + second;
                        } else {
                            text += second;
                        }
                        mVoiceDurationText.setText(text);
                    }
                }
            });
            // Stops the progress loop and rewinds the bar and the icon when playback ends.
            voicePlayer.setOnCompletionListener(mp -> {
                mVoiceSeekbar.removeCallbacks(progressUpdater);
                if (mVoiceSeekbar != null) {
                    mVoiceSeekbar.setProgress(0);
                    mPlayIcon.setImageResource(R.drawable.play_icon_play);
                }
            });
            // Taps before preparation finishes are ignored. Starting playback first removes any
            // pending progressUpdater so that only one loop runs.
            mPlayIcon.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (!voicePrepared) {
                    return;
                }
                if (!TextUtils.isEmpty(voicePath)) {
                    if (voicePlayer.isPlaying()) {
                        mPlayIcon.setImageResource(R.drawable.play_icon_play);
                        voicePlayer.pause();
                    } else {
                        voicePlayer.start();
                        mVoiceSeekbar.removeCallbacks(progressUpdater);
                        mVoiceSeekbar.post(progressUpdater);
                        mPlayIcon.setImageResource(R.drawable.play_icon_pause);
                    }
                }
            });
            // Empties voicePath so that validateInput blocks submission until a new clip is
            // recorded. reset returns the player to idle, ready for the next prepareVoice.
            mVoiceDelete.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                voicePath = "";
                voicePlayer.reset();
                mRecordVoiceContainer.setVisibility(View.VISIBLE);
                mVoiceContainer.setVisibility(View.GONE);
                voiceDuration = 0;
                mVoiceSeekbar.setProgress(0);
                mVoiceSeekbar.removeCallbacks(progressUpdater);
                voicePrepared = false;
            });
            // The bar only displays progress and is not made a focus target.
            mVoiceSeekbar.setFocusableInTouchMode(false);
            mVoiceSeekbar.setFocusable(false);
        }
        // Type 0 goes straight to submitDisclose, which uploads the images first. For type 1, the
        // first tap starts the cover upload when no cover URL exists yet and requests a signature.
        // Later taps post only once publishDone is set, uploading the cover first if its URL is
        // still missing. Type 2 follows the same steps without a cover.
        mSubmit.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (!validateInput()) return;

            if (discloseType == 0) {
                submitDisclose();
            } else if (discloseType == 1){
                if (!sigRequested) {
                    if (TextUtils.isEmpty(coverUrl)) {
                        uploadCoverImage();
                    }
                    requestUploadSign();
                } else {
                    // 如果视频已发布, 封面已上传则直接提交信息到服务器接口, 否则先上传封面
                    if (publishDone) {
                        if (TextUtils.isEmpty(coverUrl)) {
                            uploadCoverImage();
                        } else {
                            submitDisclose();
                        }
                    }
                }
            } else if (discloseType == 2) {
                if (!sigRequested) {
                    requestUploadSign();
                } else {
                    if (publishDone) {
                        submitDisclose();
                    }
                }
            }
        });

        mChooseTopicContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            ChooseDiscloseTopicActivity.start(this, 273);
        });

        // Seeds city with the last known location; locateSuccess replaces it when a new fix
        // arrives.
        city = LocationManager.getInstance().getCity();
        // Has three outcomes. Without both permissions it requests them and returns. Without a
        // usable fix it starts locating and leaves opening the search to locateSuccess. Otherwise
        // it opens the POI search at once. locating stays set on both early returns, and in the
        // locating case the locate events below clear it.
        mAddressContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (locating) {
                return;
            }
           locating = true;
            if (!checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    !checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                List<String> permissions = checkMorePermissions(new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION});
                me.jessyan.art.utils.PermissionUtil.requestPermission(new AskDiscloseLocationPermissionCallback(this),
                        rxPermissions, rxErrorHandler, permissions.toArray(new String[permissions.size()]));
                return;
            }
            // A zero latitude or longitude is treated as having no fix.
            if (city == null || city.lat == 0 || city.lng == 0) {
                LocationManager.getInstance().startLocation();
                return;
            }
            PoiAroundSearchActivity.start(this, city.lat, city.lng);
            locating = false;
        });

        // Both the name and phone rows open the same page, and only after the config has loaded.
        // The flag makes onResume reload the config afterwards.
        mName.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (discloseConfig != null) {
                returnedFromMoreInfo = true;
                ShopWebActivity.startShareable(AskDiscloseActivity.this, AppConstants.webBaseUrl + "user/moreInfo",
                        "更多信息", false);
            }
        });
        mPhone.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (discloseConfig != null) {
                returnedFromMoreInfo = true;
                ShopWebActivity.startShareable(AskDiscloseActivity.this, AppConstants.webBaseUrl + "user/moreInfo",
                        "更多信息", false);
            }
        });

        // Created here because copyImageList clears and refills it when the add tile is tapped.
        imageListCopy = new ArrayList<>();
        // Lets long text scroll inside the field. On press, if the text can scroll, the parent is
        // told not to intercept the gesture; on release or cancel, interception is allowed again.
        // The event is still passed to the EditText's own handler.
        mContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (canScrollText(mContent)) mContent.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mContent.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return mContent.onTouchEvent(event);
            }
        });

        // The grid starts empty, and media from the intent is applied below. stateLoading stays
        // until the config reply switches the screen to the main or error state.
        setupImageGrid(null);
        stateLoading();
        loadDiscloseConfig();


        // A clip passed by startWithMedia is prepared immediately.
        voicePath = getIntent().getStringExtra("mWavPath");
        //有语音
        if (!TextUtils.isEmpty(voicePath)) {
            prepareVoice();
        }

        List<String> medias = getIntent().getStringArrayListExtra("medias");
        if (medias!=null && medias.size()>0) {
            // The intent's list becomes selectedImages itself, so later deletes change that same
            // list.
            if (discloseType == 0) {
                selectedImages = (ArrayList<String>) medias;
                imageAdapter.set(medias);
            } else {
                // For other types only the first entry is used, as a video path. An empty entry
                // returns before the tile is updated.
                videoPath = medias.get(0);
                if (TextUtils.isEmpty(videoPath)) return;
                // Grabs the frame at 1 microsecond, using the closest frame rather than the
                // nearest sync frame. The frame is shown in the tile and saved as a temp file that
                // becomes coverImagePath, which is used for the cover upload and the publish.
                // coverImagePath is set only when the bitmap arrives, after this method has
                // returned.
                RequestOptions requestOptions = RequestOptions.frameOf(1);
                requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
                Glide.with(this).asBitmap().load(videoPath).apply(requestOptions).into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        mVideoImage.setImageBitmap(resource);
                        coverImagePath = FileUtils.saveBitmapToTempFile(AskDiscloseActivity.this, resource);
                    }
                });
                mVideoAdd.setVisibility(View.GONE);
                mVideoDelete.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Event-bus handler tagged "1". It refreshes city and opens the POI search only if the address
     * tap that started locating is still pending.
     */
    @Subscriber(tag = "1")
    public void locateSuccess(String s) {
        city =  LocationManager.getInstance().getCity();
        if (locating) {
            locating = false;
            PoiAroundSearchActivity.start(this, city.lat, city.lng);
        }
    }

    /**
     * Clears locating so that the address row responds again, and asks the user to turn on
     * location.
     */
    @Subscriber(tag = "2")
    public void locateFailed(String s) {
        locating = false;
        shortToast("获取位置失败，请开启手机定位");
    }

    /**
     * Reschedules itself every 200 ms while the player is prepared, mapping the playback position
     * to a 0-100 bar. For example, 3000 ms into a 12000 ms clip gives 25. Removing it from the
     * seek bar's queue stops the loop.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (voicePlayer != null && voicePrepared) {
                int progress = (int) ((voicePlayer.getCurrentPosition() * 100.0f) / voiceDuration);
                mVoiceSeekbar.setProgress(progress);
                mVoiceSeekbar.postDelayed(this, 200);
            }
        }
    };

    /**
     * maxScrollY is the laid-out text height minus the visible content height. For example, 900px
     * of text in a 400px box with 20px padding at top and bottom gives 900 - 360 = 540. Short text
     * gives zero or a negative value, and both then return false because scrollY stays 0.
     */
    private boolean canScrollText(EditText editText) {
        // 获取EditText当前的滚动位置
        int scrollY = editText.getScrollY();

        // 获取最大可滚动范围
        int maxScrollY = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());

        // 如果最大可滚动范围为0，说明文本不会超出EditText的显示区域，不可滚动
        if (maxScrollY == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < maxScrollY - 1;
    }

    /**
     * Requires non-blank text for every type, plus a video path for type 1 and a voice path for
     * type 2. Images are optional for type 0. Only the first failing rule is shown as a toast.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(mContent.getText()) || TextUtils.isEmpty(mContent.getText().toString().trim())) {
            if (isClue) {
                shortToast("请填写线索内容");
            } else {
                shortToast("请填写报料内容");
            }
            return false;
        }
        // 视频
        if (discloseType == 1 && TextUtils.isEmpty(videoPath)) {
            shortToast("请选择视频");
            return false;
        }
        // 音频
        if (discloseType == 2 && TextUtils.isEmpty(voicePath)) {
            shortToast("请先录制音频");
            return false;
        }
        return true;
    }

    /**
     * Tagged 288, so handleMessage either shows the main state and fills in the name and phone, or
     * shows the error view.
     */
    private void loadDiscloseConfig() {
        CommonParam param = new CommonParam();
        Message msg = Message.obtain(this);
        msg.arg1 = 288;
        mPresenter.getDiscloseConfig(msg, param);
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Success replies arrive with what equal to 1001 and failures with any other value. arg1
     * carries the tag set by the sender: 288 config, 274 one image upload, 275 the final post, 289
     * upload signature and 290 cover upload.
     */
    @Override
    public void handleMessage(Message message) {
        if (1001 == message.what) {
            int errortype = message.arg1;
            if (288 == errortype) {
                stateMain();
                ResponseBase<DiscloseConfigInfo> data = (ResponseBase<DiscloseConfigInfo>) message.obj;
                discloseConfig = data.data;
                showUserInfo();
            } else if (274 == errortype) {
                UploadResult uploadResult = (UploadResult) message.obj;
                // Only the first thumb URL of each image reply is kept.
                uploadedImageUrls.add(uploadResult.getThumb().get(0).getUrl());
                // 图片上传下一张
                pendingImages.remove(0);
                // When the queue empties, submitDisclose is called again. imagesUploading is still
                // true, so this time it builds the post.
                if (!pendingImages.isEmpty()) {
                    uploadImages(pendingImages);
                } else {
                    submitDisclose();
                }
            } else if (errortype == 275) {
                hideLoading();
                AskDiscloseResult result = (AskDiscloseResult) message.obj;
                // A null result or an empty error_msg counts as success. In both cases the screen
                // then moves on.
                if (result == null || TextUtils.isEmpty(result.error_msg)) {
                    shortToast("提交成功");
                } else {
                    shortToast(result.error_msg);
                }
                // A clue closes this screen and posts a refresh event; a new report opens its
                // detail page by rid.
                if (isClue) {
                    finish();
                    EventBusManager.getInstance().post(new RefreshDiscloseClueEvent());
                } else {
                    DiscloseDetailActivity.launchReturnHall(this, result.rid, true);
                }
            } else if (289 == errortype) {
                // Keeps a loading view up while the publish runs. Type 1 publishes the video and
                // any other type publishes the audio.
                showLoading();
                UploadSig uploadSig = (UploadSig) message.obj;
                uploadSign = uploadSig.sign;
                if (discloseType == 1) {
                    publishVideo();
                } else {
                    publishAudio();
                }
            } else if (290 == errortype) {
                UploadResult data = (UploadResult) message.obj;
                // Posts here only if the video publish already succeeded. Otherwise the publish
                // callback posts later, when it finds coverUrl set.
                coverUrl = data.getUrl();
                // 视频上传的提交阻塞,等待封面上传完成
                if (pendingSubmit) {
                    pendingSubmit = false;
                    submitDisclose();
                } else if (publishDone){
                    submitDisclose();
                }
            }
        } else {
            int errortype = message.arg1;
            if (288 == errortype) {
                // A config failure shows the error layout set in initData.
                stateError();
            } else if (errortype == 275) {
                hideLoading();
                String errMsg = (String) message.obj;
                // A failed post shows a toast only when no message came back.
                if (TextUtils.isEmpty(errMsg) || TextUtils.isEmpty(errMsg.trim())) {
                    shortToast("提交失败");
                }
            } else if (274 == errortype) {
                hideLoading();
                // Clearing the flag lets the next submit restart from the first image, because
                // submitDisclose rebuilds the queue and empties uploadedImageUrls.
                imagesUploading = false;
            }else if (289 == errortype) {
                // A failed signature request lets the next submit tap request again.
                sigRequested = false;
            }
        }
    }

    /**
     * Sends the saved cover frame as a multipart form, with the file under Filedata plus pic_name
     * and the session id, tagged 290. It relies on coverImagePath having been set by the frame
     * callback.
     */
    private void uploadCoverImage() {
        String filePath = coverImagePath;
        File file = new File(filePath);
        MultipartBody.Part keyBody = MultipartBody.Part.createFormData("pic_name", "Filedata");
        MultipartBody.Part sessionBody = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("Filedata", file.getName(), requestFile);
        List<MultipartBody.Part> list = new ArrayList<>();
        list.add(keyBody);
        list.add(body);
        list.add(sessionBody);
        Message msg = Message.obtain(this);
        msg.arg1 = 290;
        mPresenter.upLoadImage(msg, list);
    }

    /**
     * Works on the head of the list only and continues through the replies. An entry already
     * starting with http is taken as uploaded and skipped synchronously, recursing to the next
     * entry. A local file over 1 MiB (1048576 bytes) is replaced by a compressed copy before
     * sending. The list is pendingImages itself and must be non-empty.
     */
    private void uploadImages(List<String> imagePaths) {
        if (imagePaths.get(0).startsWith("http")) {
            uploadedImageUrls.add(imagePaths.get(0));
            imagePaths.remove(0);
            if (!imagePaths.isEmpty()) {
                uploadImages(imagePaths);
            } else {
                submitDisclose();
            }
            return;
        }
        File file = new File(imagePaths.get(0));
        if (file.length() > 1024 * 1024) {
            String compressedFilePath = ImageUtil.getCompressImg(imagePaths.get(0));
            file = new File(compressedFilePath);
        }

        MultipartBody.Part keyBody = MultipartBody.Part.createFormData("pic_name", "Filedata");
        // Unlike the cover form, this one adds thumb_w and thumb_limit, and its 274 reply takes
        // the URL from getThumb() rather than getUrl().
        MultipartBody.Part thumbWidth = MultipartBody.Part.createFormData("thumb_w", "750");
        MultipartBody.Part sessionBody = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
        MultipartBody.Part thumbLimit = MultipartBody.Part.createFormData("thumb_limit", "1");
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("Filedata", file.getName(), requestFile);
        List<MultipartBody.Part> list = new ArrayList<>();
        list.add(keyBody);
        list.add(body);
        list.add(thumbWidth);
        list.add(sessionBody);
        list.add(thumbLimit);
        Message msg = Message.obtain(this);
        msg.arg1 = 274;
        mPresenter.upLoadImage(msg, list);
    }

    /**
     * Called from the submit button and again at the end of each upload chain, so it validates
     * every time. For type 0 with images and no upload in progress, it only starts the upload
     * chain and returns; the chain calls it back when all images are uploaded.
     */
    private void submitDisclose() {
        if (!validateInput()) return;
        showLoading();
        // 如果是图文报料, 先上传照片
        if (discloseType == 0 && imageAdapter.getDataItems()!=null
                && imageAdapter.getDataItems().size() > 0 && !imagesUploading) {
            imagesUploading = true;
            pendingImages = new ArrayList<>();
            for (int i = 0; i < imageAdapter.getDataItems().size(); i++) {
                pendingImages.add((String) imageAdapter.getItem(i));
            }
            if (uploadedImageUrls == null) {
                uploadedImageUrls = new ArrayList<>();
            }
            uploadedImageUrls.clear();
            uploadImages(pendingImages);
            return;
        }
        // tag_id is sent only for a new report with a chosen topic, and address only when one was
        // picked. A clue sends sup 1 with rid; otherwise sup is 0.
        CommonParam params = new CommonParam();
        if (!isClue && topic != null) {
            params.put("tag_id", topic.id);
        }
        params.put("content", mContent.getText().toString());
        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }
        if (isClue) {
            params.put("sup", 1);
            params.put("rid", discloseId);
        } else {
            params.put("sup", 0);
        }
        params.put("type", discloseType);

        // 图文type=0  视频type=1  音频type=2
        if (discloseType == 0) {
            if (uploadedImageUrls != null && !uploadedImageUrls.isEmpty()) {
                StringBuilder imageUrlString = new StringBuilder();
                for (String imageUrl : uploadedImageUrls) {
                    imageUrlString.append(imageUrl).append(";");
                }
                // Drops the trailing separator, so a;b; becomes a;b.
                if (imageUrlString.length() > 1) {
                    imageUrlString.deleteCharAt(imageUrlString.length() - 1);
                }
                params.put("attach", imageUrlString.toString());
            }
        } else if (discloseType == 1){
            // Video attach is a one-element JSON array holding url, poster, orientation (0 when
            // isLandscape, otherwise 1) and file_id.
            JsonArray jsonArray = new JsonArray();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("url", videoUrl);
            jsonObject.addProperty("poster", coverUrl);
            jsonObject.addProperty("orientation", isLandscape ? 0 : 1);
            jsonObject.addProperty("file_id", videoFileId);
            jsonArray.add(jsonObject);
            params.put("attach", jsonArray.toString());
        } else {
            JsonArray jsonArray = new JsonArray();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("url", audioUrl);
            // Duration is sent in whole seconds, so 75400 ms becomes 75.
            jsonObject.addProperty("duration", voiceDuration / 1000);
            jsonObject.addProperty("file_id", audioFileId);
            jsonArray.add(jsonObject);
            params.put("attach", jsonArray.toString());

        }

        // Tagged 275; on success handleMessage hides the loading view and leaves the screen.
        Message msg = Message.obtain(this);
        msg.arg1 = 275;
        mPresenter.publishDisclose(msg, params);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public DisclosePresenter obtainPresenter() {
        return new DisclosePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Snapshot of the selection taken before the picker opens from the add tile.
     */
    protected ArrayList<String> imageListCopy;

    /**
     * Clears and refills the list rather than replacing it, so the field keeps a single list
     * instance.
     */
    protected void copyImageList(ArrayList<String> imageList) {
        imageListCopy.clear();
        imageListCopy.addAll(imageList);
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    /**
     * Needs discloseConfig to have been set by the 288 reply.
     */
    private void showUserInfo() {
        mName.setText(discloseConfig.user.nickname);
        mPhone.setText(discloseConfig.user.phone);
    }

    /**
     * Reads width, height and rotation to decide orientation, then publishes the video and cover
     * with the signature from the 289 reply. isLandscape holds when the wider side stays
     * horizontal after rotation, or when the frame is square. For example, 1920x1080 at 0 degrees
     * gives 0/90 % 2 == 0, so landscape; 1080x1920 at 90 gives 1, also landscape; 1080x1920 at 0
     * is portrait.
     */
    private void publishVideo() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        String videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String degree = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

        try {
            // The retriever is released before the values are parsed below.
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("video_meta_data", "width=" + videoWidth + ",height=" + videoHeight + ",rotation=" + degree);

        isLandscape = (Integer.valueOf(videoWidth) > Integer.valueOf(videoHeight)
                && Integer.valueOf(degree) / 90 % 2 == 0)
                || (Integer.valueOf(videoWidth) < Integer.valueOf(videoHeight)
                && Integer.valueOf(degree) / 90 % 2 != 0) || videoWidth.equals(videoHeight);

        Log.d("video_meta_data", "isLandscape=" + isLandscape);

        // Cleared before this publish so that its own callbacks are not dropped.
        publishCancelled = false;
        videoPublisher = new VideoPublisher(getApplicationContext());
        // On success, stores the URL and id and posts at once if the cover URL is known; otherwise
        // it sets pendingSubmit for the cover reply. On failure, it hides loading and resets
        // sigRequested so the next tap requests a new signature. A network-specific message is
        // shown when the error text names an unknown host or a connect error.
        videoPublisher.setListener(new PublishListener() {
            @Override
            public void onPublishComplete(final PublishResult result) {
                TXLog.d(TAG, "onPublishComplete [" + result.retCode + "/" + (result.retCode == 0 ? result.videoURL : result.descMsg) + "]");
                if (publishCancelled) return;
                if (result.retCode == 0) {
                    videoUrl = result.videoURL;
                    videoFileId = result.videoId;
                    publishDone = true;
                    if (!TextUtils.isEmpty(coverUrl)) { submitDisclose(); }
                    else { pendingSubmit = true; }
                } else {
                    hideLoading();
                    sigRequested = false;
                    if (result.descMsg.contains("java.net.UnknownHostException") || result.descMsg.contains("java.net.ConnectException")) {
                        Toast.makeText(AskDiscloseActivity.this, "网络连接断开，视频上传失败" + result.descMsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AskDiscloseActivity.this, "发布失败，errCode = " + result.retCode + ", msg = " + result.descMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onPublishProgress(final long uploadBytes, final long totalBytes) {
                TXLog.d(TAG, "onPublishProgress [" + uploadBytes + "/" + totalBytes + "]");
                // Percent of bytes sent, so 2.5 MB of 10 MB gives 25. It is applied to the dialog
                // through runOnUiThread.
                runOnUiThread(() -> uploadProgressFragment.setProgress((int) ((float) uploadBytes / (float) totalBytes * 1.0f * 100.0f)));
            }
        });
        PublishParams params = new PublishParams();
        params.signature = uploadSign;
        params.videoPath = videoPath;
        params.coverPath = coverImagePath;
        videoPublisher.publish(params);
    }

    /**
     * Same flow as publishVideo, but the file is voicePath and there is no cover. For type 2 the
     * handler stores audioUrl and audioFileId and posts immediately, since there is no cover to
     * wait for.
     */
    private void publishAudio() {
        publishCancelled = false;
        videoPublisher = new VideoPublisher(getApplicationContext());
        videoPublisher.setListener(new PublishListener() {
            @Override
            public void onPublishComplete(final PublishResult result) {
                TXLog.d(TAG, "onPublishComplete [" + result.retCode + "/" + (result.retCode == 0 ? result.videoURL : result.descMsg) + "]");
                if (publishCancelled) return;
                if (result.retCode == 0) {
                    // 视频
                    if (discloseType == 1) {
                        videoUrl = result.videoURL;
                        videoFileId = result.videoId;
                        publishDone = true;
                        if (!TextUtils.isEmpty(coverUrl)) { submitDisclose(); }
                        else { pendingSubmit = true; }
                    } else if (discloseType == 2) {
                        audioUrl = result.videoURL;
                        audioFileId = result.videoId;
                        publishDone = true;
                        submitDisclose();
                    }
                } else {
                    hideLoading();
                    sigRequested = false;
                    if (result.descMsg.contains("java.net.UnknownHostException") || result.descMsg.contains("java.net.ConnectException")) {
                        Toast.makeText(AskDiscloseActivity.this, "网络连接断开，视频上传失败" + result.descMsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AskDiscloseActivity.this, "发布失败，errCode = " + result.retCode + ", msg = " + result.descMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onPublishProgress(final long uploadBytes, final long totalBytes) {
                TXLog.d(TAG, "onPublishProgress [" + uploadBytes + "/" + totalBytes + "]");
                runOnUiThread(() -> uploadProgressFragment.setProgress((int) ((float) uploadBytes / (float) totalBytes * 1.0f * 100.0f)));
            }
        });
        PublishParams params = new PublishParams();
        params.signature = uploadSign;
        // The clip is passed through the videoPath field, which is the field this publisher reads
        // the file from.
        params.videoPath = voicePath;
        videoPublisher.publish(params);
    }

    /**
     * Marks the signature as requested before the call, so later taps take the other branch of the
     * submit handler. Tagged 289.
     */
    private void requestUploadSign() {
        sigRequested = true;
        CommonParam param = new CommonParam();
        param.put("sign", 2);
        Message msg = Message.obtain(this);
        msg.arg1 = 289;
        mPresenter.getUploadSig(msg, param);
    }


    /**
     * Creates the dialog fragment only once, so later calls keep the first message and just reset
     * progress to 0. Nothing here shows the dialog.
     */
    private void showUploadLoading(String message) {
        if (uploadProgressFragment == null) {
            uploadProgressFragment = LoadingDialogFragment.newInstance(message);
            uploadProgressFragment.setCloseListener(null);
        }
        uploadProgressFragment.setProgress(0);
    }

    /**
     * With images present, a tap on an image opens the preview with the whole list and the tapped
     * position. A tap past the last image leaves item empty, snapshots the selection and opens the
     * picker for type 0. With no images, any tap opens the picker with nothing preselected.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, position, id);
        if(imageAdapter.getItems().size() > 0){
            String item = "";
            if(position<imageAdapter.getItems().size()){
                item = (String) imageAdapter.getItem(position);
            }

            if(!TextUtils.isEmpty(item)){
                ArrayList<String> list = new ArrayList<>();
                for(int i = 0;i<imageAdapter.getDataItems().size();i++){
                    list.add((String) imageAdapter.getItem(i));
                }
                BigImageViewDeletActivity.start(this, list, position);
            }else{
                copyImageList(selectedImages);
                if (discloseType == 0) {
                    ChooseImageOrTakePhotoActivity.startPicker(this, selectedImages, 272);
                }
            }
        }else {
            if (discloseType == 0){
                ChooseImageOrTakePhotoActivity.startPicker(this, null, 272);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored for every request code.
        if (data == null) return;
        if (requestCode == 273) {
            // A missing topic_id becomes 0.
            int index = data.getIntExtra("topic_id", 0);
            String title = data.getStringExtra("topic_title");
            topic = new DiscloseIndexTag();
            topic.id = index;
            topic.title = title;
            mChooseTopicText.setText(title);
        }else if (requestCode == 272) {
            // Replaces selectedImages with the picker's list and shows it when that list is
            // non-null.
            selectedImages = data.getStringArrayListExtra("images");
            if(selectedImages!=null){
                imageAdapter.set(selectedImages);
            }
        }else if (requestCode == 276) {
            // Same frame capture as for media passed in at start, and the tile switches from add
            // to delete.
            videoPath = data.getStringExtra("video");
            if (TextUtils.isEmpty(videoPath)) return;
            RequestOptions requestOptions = RequestOptions.frameOf(1);
            requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
            Glide.with(this).asBitmap().load(videoPath).apply(requestOptions).into(new SimpleTarget<Bitmap>(){
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    mVideoImage.setImageBitmap(resource);
                    coverImagePath = FileUtils.saveBitmapToTempFile(AskDiscloseActivity.this, resource);
                }
            });
            mVideoAdd.setVisibility(View.GONE);
            mVideoDelete.setVisibility(View.VISIBLE);
        } else if (requestCode == PoiAroundSearchActivity.REQUEST_CODE) {
            address = data.getStringExtra("title");
            mAddressText.setText(address);
        } else if (requestCode == 277) {
            // A new recording replaces the old source through prepareVoice, which resets the
            // player first.
            voicePath = data.getStringExtra("wav_path");
            prepareVoice();
        }else if(requestCode == 211){
            // Updates selectedImages in place, so the adapter and the delete listener keep working
            // on the same list.
            ArrayList<String> images = data.getStringArrayListExtra("imageList");
            if(images!=null){
                selectedImages.clear();
                selectedImages.addAll(images);
                imageAdapter.set(selectedImages);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The player exists only for type 2. Once it is nulled, progressUpdater stops rescheduling
        // itself.
        if (voicePlayer != null) {
            voicePlayer.release();
            voicePlayer = null;
        }
        super.onDestroy();
    }


    /**
     * Event-bus handler that replaces the adapter item at event.pos with event.image.
     */
    @Subscriber
    public void onImageUpdata(ImageChangeEvent event) {
        imageAdapter.setItem(event.pos, event.image);
    }

    /**
     * The flag is cleared before reloading, so only a return from the more-info page triggers a
     * config reload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (returnedFromMoreInfo) {
            returnedFromMoreInfo = false;
            loadDiscloseConfig();
        }
    }
}
