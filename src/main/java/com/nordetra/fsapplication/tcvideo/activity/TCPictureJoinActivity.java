/*
 * Builds a slideshow video from a list of picture paths with the video editor. initData decodes
 * the pictures, passes them to editer with a default transition and starts a preview, while bottom
 * panels (choose, filter, cover, transition) swap inside one container. onNextStep starts
 * generation behind a progress fragment. onGenerateComplete then scales the chosen cover picture
 * on an io thread and passes it to GenerateSubscriber, which publishes or cancels. The state and
 * generating fields separate preview from generation, and editer is shared with TCEditSession and
 * with GenerateResultRunnable, which may release it.
 */
package com.nordetra.fsapplication.tcvideo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.SimpleActivity;
import com.nordetra.fsapplication.tcvideo.TCEditSession;
import com.nordetra.fsapplication.tcvideo.TCVideoConstants;
import com.nordetra.fsapplication.tcvideo.corner.MediaFileUtils;
import com.nordetra.fsapplication.tcvideo.fragment.FilterFragment;
import com.nordetra.fsapplication.tcvideo.fragment.LoadingDialogFragment;
import com.nordetra.fsapplication.tcvideo.fragment.TCChooseFragment;
import com.nordetra.fsapplication.tcvideo.fragment.TCChooseImageVideoCoverFragment;
import com.nordetra.fsapplication.tcvideo.fragment.TCSwitchImageFragment;
import com.nordetra.fsapplication.R;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片拼接
 */
public class TCPictureJoinActivity extends SimpleActivity implements TCEditSession.TCEditListener,
        TXVideoEditer.TXVideoGenerateListener, TCChooseFragment.ChooseActionListener {

    @BindView(R.id.back_container)
    View mBtnBack;
    @BindView(R.id.player)
    FrameLayout mPlayer;
    @BindView(R.id.ib_play)
    ImageView mIbPlay;
    @BindView(R.id.fragment_container)
    ViewGroup mFragmentContainer;
    @BindView(R.id.loading_container)
    View mLoadingContainer;
    /**
     * Holds only the pictures that decoded, so its size can be smaller than picPaths.
     */
    private ArrayList<Bitmap> thumbnails;
    /**
     * Package-private so that GenerateResultRunnable can release it and set it to null.
     */
    TXVideoEditer editer;
    TCEditSession editorSession;
    private Fragment chooseFragment, filterFragment;
    private Fragment currentFragment;
    /**
     * Value returned by the latest setPictureTransition call; it is the preview end time and is
     * passed on when publishing.
     */
    long totalDuration;
    private LoadingDialogFragment progressFragment;
    private TCChooseImageVideoCoverFragment coverFragment;
    private TCSwitchImageFragment switchImageFragment;
    private boolean generating;
    private ArrayList<String> picPaths;
    private String coverPath;
    /**
     * A new path is created for each generation and read by GenerateResultRunnable when
     * publishing.
     */
    String outputPath;
    private static final int STATE_NONE = 0;
    private static final int STATE_PREVIEW = 1;
    private static final int STATE_GENERATING = 8;
    private static final int STATE_IDLE = 4;
    /**
     * Starts as STATE_IDLE, so the first startPlayback from onResume can begin the preview.
     */
    private int state = STATE_IDLE;

    /**
     * Acts only while generating; it also runs when the editor reports a non-zero retCode.
     * Resetting state to STATE_NONE lets startPlayback run again, and clearing generating lets
     * onNextStep start a new generation.
     */
    final void cancelGeneration() {
        if (state == STATE_GENERATING) {
            hideProgress();
            Toast.makeText(this, getResources().getString(R.string.video_edit_generation_canceled), Toast.LENGTH_SHORT).show();
            // progressFragment is non-null here, because generateVideo creates it before state
            // becomes STATE_GENERATING.
            progressFragment.setProgress(0);
            state = STATE_NONE;
            generating = false;
            if (editer != null) {
                editer.cancel();
            }
        }
    }

    /**
     * Releases the editor before finishing, so onDestroy finds editer null and skips its own
     * release.
     */
    private void back() {
        editer.release();
        editer = null;
        finish();
    }

    /**
     * Used on resume, so a progress fragment is removed only if it is attached and has already
     * been marked dismissible.
     */
    private void hideProgressIfShowing() {
        if (progressFragment != null && progressFragment.isAdded()
                && progressFragment.canDismiss()) {
            hideProgress();
        }
    }

    private void pickAudio() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        // Request code 1 tags the audio picker result.
        startActivityForResult(intent, 1);
    }

    /**
     * Confirm dismisses the dialog and leaves through back(); cancel only dismisses it. Each click
     * is first reported to the click tracker.
     */
    private Dialog createExitDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View confirmButton = dialog.findViewById(R.id.button_confirm);
        View cancelButton = dialog.findViewById(R.id.button_cancel);

        confirmButton.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
            back();
        });
        cancelButton.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
        });
        return dialog;
    }


    /**
     * Each picture is decoded sampled for 720x1280, and a null decode is skipped; for example,
     * five paths with one unreadable file give four pictures. Tapping the player afterwards
     * returns to the choose panel.
     */
    private void generateThumbnails(List<String> picturePaths) {
        thumbnails = new ArrayList<>();
        for (int i = 0; i < picturePaths.size(); i++) {
            Bitmap bitmap = MediaFileUtils.decodeSampledBitmap(picturePaths.get(i),
                    720, 1280);
            if (bitmap != null) {
                thumbnails.add(bitmap);
                TCEditSession.getInstance().addThumbnail(0, bitmap);
            }
        }
        mPlayer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            showChooseFragment();
        });
    }

    private void hideProgress() {
        if (progressFragment != null && progressFragment.isAdded()) {
            // Marks the fragment dismissible before removing it, and commitAllowingStateLoss lets
            // the removal go through even after the activity's state has been saved.
            progressFragment.setCanDismiss(true);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(progressFragment);
            ft.commitAllowingStateLoss();
            mLoadingContainer.setVisibility(View.GONE);
        }
    }

    private void initPreview() {
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.videoView = mPlayer;
        param.renderMode = TXVideoEditConstants.PREVIEW_RENDER_MODE_FILL_EDGE;
        // Preview renders into mPlayer with edge-filling, so this must run after editer is created
        // in initData.
        editer.initWithPreview(param);
    }

    private void bindBackButton() {
        mBtnBack.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            onBackPressed();
        });
    }

    public static void start(Context context, ArrayList<String> path) {
        Intent intent = new Intent(context, TCPictureJoinActivity.class);
        // The key "pic_list" must match the one read in initData.
        intent.putStringArrayListExtra("pic_list", path);
        context.startActivity(intent);
    }

    private void ensureProgressFragment() {
        if (progressFragment == null) {
            progressFragment = new LoadingDialogFragment();
            // The close button cancels generation and then restarts the preview; this works
            // because cancelGeneration leaves state at STATE_NONE.
            progressFragment.setCloseListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                cancelGeneration();
                startPlayback();
            });
        }
        // Progress is reset on every call, including when the fragment already exists.
        progressFragment.setProgress(0);
    }

    /**
     * Created once, so its picture list is fixed at that moment. The selection becomes coverPath,
     * the source for the video cover made in onGenerateComplete.
     */
    private void showCoverChooser() {
        if (coverFragment == null) {
            coverFragment = new TCChooseImageVideoCoverFragment();
            coverFragment.setListener(selected -> {
                coverPath = selected;
                showChooseFragment();
            });
            coverFragment.setPaths(picPaths);
        }
        switchFragment(coverFragment, "cover_fragment");
    }

    /**
     * Showing the same panel twice does nothing. The cover panel gets a full-height container and
     * every other panel wraps its content. A panel is added under its tag the first time and only
     * shown later, and the previous panel is hidden rather than removed.
     */
    private void switchFragment(Fragment fragment, String tag) {
        if (fragment == currentFragment) {
            return;
        }
        if (fragment == coverFragment) {
            ViewGroup.LayoutParams lp = mFragmentContainer.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mFragmentContainer.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = mFragmentContainer.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mFragmentContainer.setLayoutParams(lp);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            ft.add(R.id.fragment_container, fragment, tag);
        } else {
            ft.show(fragment);
        }
        currentFragment = fragment;
        ft.commit();
    }

    @Override
    protected int getLayout() {
        // Sets fullscreen at the point where the layout id is supplied.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_pic_join;
    }

    private void startGenerate() {
        // Once set, onGenerateClick ignores further clicks. Cancelling generation clears the flag.
        generating = true;
        generateVideo();
    }

    /**
     * Preview stops before generation starts. The listener is set before generateVideo, so
     * progress and completion callbacks reach this activity, and the loading fragment is made
     * non-cancelable while it covers the screen.
     */
    private void generateVideo() {
        editer.stopPlay();
        state = STATE_GENERATING;
        outputPath = MediaFileUtils.createVideoFilePath();
        if (progressFragment == null) {
            ensureProgressFragment();
        }
        progressFragment.setProgress(0);
        progressFragment.setCancelable(false);
        progressFragment.setTitle("视频生成中");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.loading_container, progressFragment);
        ft.commit();
        mLoadingContainer.setVisibility(View.VISIBLE);
        editer.setVideoGenerateListener(this);
        editer.generateVideo(TXVideoEditConstants.VIDEO_COMPRESSED_720P, outputPath);
    }

    private void startPlayback() {
        editer.setBGM("/sdcard/qqmusic/song/Taylor Swift - Love Story [mqms2].mp3");
        editer.setBGM(null);
        // Starts preview only from STATE_NONE or STATE_IDLE, so a resume during generation does
        // not restart playback; editer is null after back() or after publishing.
        if (state == STATE_NONE || state == STATE_IDLE) {
            if (editer != null) {
                editer.startPlayFromTime(0, totalDuration);
                state = STATE_PREVIEW;
            }
        }
    }

    @Override
    protected void initData() {
        // A missing or empty list finishes the activity before any editor is created.
        picPaths = getIntent().getStringArrayListExtra("pic_list");
        if (picPaths == null || picPaths.size() == 0) {
            finish();
            return;
        }
        // The first picture is the cover unless the cover panel picks another.
        coverPath = picPaths.get(0);
        editorSession = TCEditSession.getInstance();
        editorSession.addListener(this);
        editer = new TXVideoEditer(this);
        editorSession.setEditer(editer);
        generateThumbnails(picPaths);

        // A return of -1 from setPictureList ends the activity with a toast.
        int ret = editer.setPictureList(thumbnails, 20);
        if (ret == -1) {
            Toast.makeText(this, getResources().getString(R.string.video_edit_cloud_gt_3s), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Transition 1 is also the one onHorizontal applies; its returned duration feeds the
        // session's video info, which is fixed at 720x1280.
        totalDuration = editer.setPictureTransition(1);
        TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
        info.duration = totalDuration;
        info.width = 720;
        info.height = 1280;
        editorSession.setVideoInfo(info);
        bindBackButton();
        initPreview();
        showChooseFragment();
    }


    @Override
    public void onNextStep() {
        // Repeated taps are ignored until cancelGeneration clears the flag.
        if (generating) {
            return;
        }
        startGenerate();
    }

    @Override
    public void onCutClick() {
        pickAudio();
    }

    @Override
    public void onBackPressed() {
        // From the choose panel, or before any panel is shown, back opens the exit dialog; from
        // any other panel it returns to the choose panel.
        if (currentFragment == null || currentFragment == chooseFragment) {
            createExitDialog().show();
        } else {
            showChooseFragment();
        }
    }

    @Override
    public void onItemCountChanged(int count) {

    }

    @Override
    public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult txGenerateResult) {
        // The map step runs on an io thread and writes the cover into a thumbnail folder under
        // APP_DIR, with a timestamped file name. The result is observed on the main thread by
        // GenerateSubscriber, which also carries txGenerateResult.
        Observable.just(coverPath)
                .map(path -> {
                    ResponseBase<String> response = new ResponseBase<>();
                    String thumbnailDir = TCVideoConstants.APP_DIR + File.separator
                            + "thumbnail" + File.separator;
                    File thumbnailFile = new File(thumbnailDir);
                    if (!thumbnailFile.exists()) {
                        thumbnailFile.mkdirs();
                    }
                    String fileName = "thumbnail_" + System.currentTimeMillis() + ".jpg";
                    File imageFile = new File(thumbnailFile, fileName);
                    try {
                        Bitmap sourceBitmap = BitmapFactory.decodeFile(path);
                        float sourceWidth = sourceBitmap.getWidth();
                        float sourceHeight = sourceBitmap.getHeight();
                        // Pictures wider or taller than 600 are scaled so that the larger side
                        // becomes 600. For example, 1200x900 gives scale = min(0.5, 0.667) = 0.5,
                        // so the image becomes 600x450 and is saved as a quality 100 JPEG. Smaller
                        // pictures are used as they are, from their own path.
                        if (sourceWidth > 600 || sourceHeight > 600) {
                            float scale = Math.min(600 / sourceWidth, 600 / sourceHeight);
                            Bitmap targetBitmap = Bitmap.createScaledBitmap(
                                    sourceBitmap,
                                    Math.round(sourceWidth * scale),
                                    Math.round(sourceHeight * scale),
                                    false
                            );
                            // createScaledBitmap can return the source bitmap itself, so the
                            // source is recycled only when a separate bitmap was made.
                            if (sourceBitmap != targetBitmap) {
                                sourceBitmap.recycle();
                            }
                            FileOutputStream fos = new FileOutputStream(imageFile);
                            try {
                                targetBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.flush();
                            } finally {
                                fos.close();
                            }
                            targetBitmap.recycle();
                        } else {
                            response.data = path;
                            return response;
                        }
                    } catch (Exception ex) {
                        // On failure, error_code is set, and data still falls through to the new
                        // file path.
                        response.error_code = 1;
                        response.error_msg = "裁剪失败";
                    }
                    response.data = imageFile.getAbsolutePath();
                    return response;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GenerateSubscriber(this,
                        me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler(),
                        txGenerateResult));
    }

    @Override
    public void onGenerateProgress(final float progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The editor reports a fraction and the fragment takes a percent; for example,
                // 0.42 becomes 42. The update is posted to the UI thread.
                progressFragment.setProgress((int) (progress * 100));
            }
        });
    }

    @Override
    public void onCoverClick() {
        showCoverChooser();
    }

    @Override
    public void onFilterClick() {
        if (filterFragment == null) {
            filterFragment = FilterFragment.newInstance(false);
        }
        switchFragment(filterFragment, "static_filter_fragment");
    }

    /**
     * Detaches the editor from the session, and releases it only if back() or publishing has not
     * already done so.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (editorSession != null) {
            editorSession.setEditer(null);
        }
        if (editer != null) {
            editer.release();
            editer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The session listener is registered only while the activity is resumed; onResume adds it
        // back and restarts preview.
        TCEditSession.getInstance().removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideProgressIfShowing();
        TCEditSession.getInstance().addListener(this);
        startPlayback();
    }

    /**
     * Unlike startPlayback, this restarts preview whatever the current state is.
     */
    @Override
    public void resumePlayback() {
        if (editer != null) {
            editer.startPlayFromTime(0, totalDuration);
            state = STATE_PREVIEW;
        }
    }

    /**
     * Keeps totalDuration and the session's video info in step after a transition change.
     */
    private long updateDuration(long duration) {
        totalDuration = duration;
        editorSession.getVideoInfo().duration = duration;
        return duration;
    }

    @Override
    public void onSwitchClick() {
        if (switchImageFragment == null) {
            switchImageFragment = new TCSwitchImageFragment();
            // Each transition handler stops playback, applies its transition, stores the returned
            // duration, and replays from 0 up to that duration.
            switchImageFragment.setListener(new TCSwitchImageFragment.TransitionSelectListener() {
                @Override
                public void onRotate() {
                    long currentTime = totalDuration;
                    editer.stopPlay();
                    currentTime = updateDuration(editer.setPictureTransition(3));
                    editer.startPlayFromTime(0, currentTime);
                }

                @Override
                public void onZoomIn() {
                    long currentTime = totalDuration;
                    editer.stopPlay();
                    currentTime = updateDuration(editer.setPictureTransition(5));
                    editer.startPlayFromTime(0, currentTime);
                }

                @Override
                public void onConfirm() {
                    showChooseFragment();
                }

                @Override
                public void onFade() {
                    long currentTime = totalDuration;
                    editer.stopPlay();
                    currentTime = updateDuration(editer.setPictureTransition(6));
                    editer.startPlayFromTime(0, currentTime);
                }

                @Override
                public void onVertical() {
                    long currentTime = totalDuration;
                    editer.stopPlay();
                    currentTime = updateDuration(editer.setPictureTransition(2));
                    editer.startPlayFromTime(0, currentTime);
                }

                @Override
                public void onZoomOut() {
                    long currentTime = totalDuration;
                    editer.stopPlay();
                    currentTime = updateDuration(editer.setPictureTransition(4));
                    editer.startPlayFromTime(0, currentTime);
                }

                @Override
                public void onHorizontal() {
                    long currentTime = totalDuration;
                    editer.stopPlay();
                    currentTime = updateDuration(editer.setPictureTransition(1));
                    editer.startPlayFromTime(0, currentTime);
                }
            });
        }
        switchFragment(switchImageFragment, "switch_image_fragment");
    }


    public void showChooseFragment() {
        if (chooseFragment == null) {
            // Created once and reused on every return to the choose panel.
            chooseFragment = TCChooseFragment.newInstance(272);
        }
        switchFragment(chooseFragment, "choose_fragment");
    }


}
