/*
 * Drives a video trimming screen that loads a file's metadata off the main thread, shows a
 * timeline with thumbnails and a looping preview, and lets the user pick a segment before
 * generating it and opening the editor screen. A background LoadVideoTask reads the file info,
 * stores it in the shared TCEditSession and posts it to UiMessageHandler, which calls
 * onVideoInfoLoaded to set up the preview and timeline. Slider moves arrive through
 * cutChangeListener, which updates startTime and endTime and restarts playback on that range.
 * startCut hands the range to TXVideoEditer; the processing callbacks update the loading fragment
 * and, one second after completion, open TCVideoEditerActivity. Incoming calls, onPause and the
 * close button all go through cancelProcessing, while playState records whether onResume should
 * restart playback.
 */
package com.nordetra.fsapplication.tcvideo.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.SimpleActivity;
import com.nordetra.fsapplication.event.EditVideoCompleteEvent;
import com.nordetra.fsapplication.tcvideo.TCEditSession;
import com.nordetra.fsapplication.tcvideo.TCVideoConstants;
import com.nordetra.fsapplication.tcvideo.corner.ProgressListener;
import com.nordetra.fsapplication.tcvideo.fragment.LoadingDialogFragment;
import com.nordetra.fsapplication.tcvideo.widget.TCVideoEditView;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import org.simple.eventbus.Subscriber;

/**
 * 视频裁剪界面
 */
public class TCVideoCutterActivity extends SimpleActivity implements View.OnClickListener
        , TCEditSession.TCEditListener, TXVideoEditer.TXVideoProcessListener {

    /**
     * Preview state as used here: -1 before loading, 1 while the selected range is playing, 4
     * after playback was stopped for a pause or a cut; onResume and the loading close button
     * restart playback only from 4.
     */
    private int playState = -1;

    //手机监听器
    private PhoneStateHandler phoneListener;

    private TXVideoEditer videoEditer;
    private TextView durationText;
    private TCVideoEditView editView;
    private TextView confirmButton;
    private View backButton;
    private View rotateButton;
    private FrameLayout playerContainer;
    private String videoPath;
    /**
     * Read from the "resolution" extra in initData (default -1) and only forwarded to the editor
     * screen, like bitRate and type.
     */
    private int resolution = -1;
    private int bitRate;
    /**
     * Accumulates by 90 on each rotate click; only rotation % 360 reaches the editor, and
     * onVideoInfoLoaded resets it to 0.
     */
    private int rotation;
    private int type;
    /**
     * Selected segment bounds in milliseconds; cutChangeListener and onVideoInfoLoaded set them,
     * and playback, the cut and the completion handler all read them.
     */
    private long startTime;
    private long endTime;
    //加载进度条对话框
    private ProgressDialog loadingDialog;
    private LoadingDialogFragment loadingFragment;
    private View fragmentContainer;
    /**
     * Set by startCut to reject a second tap while processing; cancelProcessing clears it, and a
     * failed result only shows its toast while it is still true.
     */
    private boolean isCutting = false;
    /**
     * Set once the editor has been opened for a finished cut; while true, cancelProcessing leaves
     * the loading fragment and the editor untouched. onResume and onNewIntent reset it.
     */
    private boolean processed;
    TCEditSession videoManager;
    private UiMessageHandler uiHandler;
    private Thread loadThread;
    private static final int MSG_LOAD_VIDEO_DONE = 0;
    private static final int MSG_LOAD_VIDEO_ERROR = -1;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted one second after onProcessComplete; any later onProcessProgress removes it, so it
     * runs only when no progress callback follows completion within that second.
     */
    private Runnable processDoneRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingFragment != null && loadingFragment.isAdded()) {
                loadingFragment.dismiss();
            }
            if (generateResult.retCode == 0) {
                // The session duration becomes the selected length, e.g. a 5000 to 20000 ms
                // selection stores 15000.
                videoManager.getVideoInfo().duration = (endTime - startTime);
                openEditor();
                processed = true;
            } else if (isCutting) {
                isCutting = false;
                Toast.makeText(TCVideoCutterActivity.this, "视频生成失败", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Posted 30 s after loading starts and removed only on MSG_LOAD_VIDEO_DONE, so when info
     * reading fails it still fires, shows the toast and closes the screen.
     */
    private Runnable loadTimeoutRunnable = ()->{
        Toast.makeText(this, "读取视频信息失败", Toast.LENGTH_SHORT).show();
        finish();
    };

    /**
     * The duration extra becomes the maximum selectable length in initViews; zero or a negative
     * value falls back to TCVideoConstants.SELECTED_RESOLUTION_INDEX.
     */
    public static void startWithDuration(Context context, String videoPath, long duration) {
        Intent starter = new Intent(context, TCVideoCutterActivity.class);
        starter.putExtra("key_video_editer_path", videoPath);
        starter.putExtra("duration", duration);
        context.startActivity(starter);
    }

    /**
     * With CLEAR_TOP plus SINGLE_TOP, an instance already on top of the stack is reused and
     * receives onNewIntent instead of being recreated.
     */
    public static void startClearTask(Context context, String videoPath) {
        Intent intent = new Intent(context, TCVideoCutterActivity.class);
        intent.putExtra("key_video_editer_path", videoPath);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Holds the activity weakly, since the telephony service keeps this listener until onDestroy
     * unregisters it.
     */
    static class PhoneStateHandler extends PhoneStateListener {
        WeakReference<TCVideoCutterActivity> activityRef;

        public PhoneStateHandler(TCVideoCutterActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TCVideoCutterActivity activity = activityRef.get();
            if (activity == null) return;
            switch (state) {
                // Ringing and off-hook both cancel a running cut; returning to idle does nothing.
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    activity.cancelProcessing();  //来电话取消处理
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created in initData on the thread running it, so messages from LoadVideoTask are handled
     * there; a weak reference lets a finished activity be collected while messages are still
     * queued.
     */
    private static class UiMessageHandler extends Handler {
        private WeakReference<TCVideoCutterActivity> activityRef;

        UiMessageHandler(TCVideoCutterActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TCVideoCutterActivity activity = activityRef.get();
            if (activity == null) return;
            switch (msg.what) {
                case MSG_LOAD_VIDEO_DONE:
                    activity.dismissloading();
                    // The timeout only applies to a successful load; the error case leaves it
                    // posted.
                    removeCallbacks(activity.loadTimeoutRunnable);
                    activity.onVideoInfoLoaded((TXVideoEditConstants.TXVideoInfo)msg.obj);
                    break;
                case MSG_LOAD_VIDEO_ERROR:
                    activity.dismissloading();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs on loadThread because reading file info can block; results only reach the UI through
     * uiHandler, which initData creates before starting the thread.
     */
    private static class LoadVideoTask implements Runnable {
        // 通过弱引用持有界面，避免界面无法释放
        private WeakReference<TCVideoCutterActivity> activityRef;

        LoadVideoTask(TCVideoCutterActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (activityRef == null || activityRef.get() == null) return;
            TCVideoCutterActivity activity = activityRef.get();
            if (activity == null) return;
            activity.setSdkPath("LoadVideoRunnable_start",false);
            // A null result means the info could not be read and is reported as
            // MSG_LOAD_VIDEO_ERROR.
            final TXVideoEditConstants.TXVideoInfo ffInfo =  TXVideoInfoReader.getInstance().getVideoFileInfo(activity.videoPath);
            if (ffInfo == null) {
                activity.uiHandler.sendEmptyMessage(MSG_LOAD_VIDEO_ERROR);
            } else {
                // Storing the info in the session before posting lets startCut and
                // processDoneRunnable read it through videoManager.
                TCEditSession.getInstance().setVideoInfo(ffInfo);
                Message msg = Message.obtain();
                msg.what = MSG_LOAD_VIDEO_DONE;
                msg.obj = ffInfo;
                activity.uiHandler.sendMessage(msg);
            }
            activity.setSdkPath("LoadVideoRunnable_end",false);
        }
    }

    /**
     * Used during processing in startCut; each thumbnail is stored in the session keyed by its
     * timestamp, without touching views.
     */
    private TXVideoEditer.TXThumbnailListener managerThumbnailListener = new TXVideoEditer.TXThumbnailListener() {
        @Override
        public void onThumbnail(int i, long timestamp, Bitmap bitmap) {
            TCEditSession.getInstance().addThumbnailBitmap(timestamp, bitmap);
        }
    };

    /**
     * Used for the timeline in onVideoInfoLoaded; callbacks are moved to the UI thread because
     * editView is a view.
     */
    private TXVideoEditer.TXThumbnailListener timelineThumbnailListener = new TXVideoEditer.TXThumbnailListener() {
        @Override
        public void onThumbnail(final int index, final long timestamp, final Bitmap bitmap) {
            runOnUiThread(()->{
                editView.addThumbnail(index,bitmap);
            });
        }
    };

    /**
     * Written by onProcessComplete and read by processDoneRunnable one second later on the main
     * handler.
     */
    private TXVideoEditConstants.TXGenerateResult generateResult = null;
    /**
     * Stops a second editor launch from repeated completions. onNewIntent and onResume clear it.
     */
    private volatile boolean isLaunchingEditor = false;
    /**
     * onStart stops playback when the user grabs a slider handle; onProgress receives the released
     * range in milliseconds.
     */
    private ProgressListener cutChangeListener = new ProgressListener() {

        @Override
        public void onStart() {
            TXCLog.i("TCVideoCutterActivity", "mCutChangeListener, onCutChangeKeyDown, stopPlay()");
            videoEditer.stopPlay();
        }
        @Override
        public void onProgress(long startTimeMs, long endTimeMs, int duration) {
            TXCLog.i("TCVideoCutterActivity", "onCutChangeKeyUp, startTime=" + startTimeMs + "endTime=" + endTimeMs);
            startTime = startTimeMs;
            endTime = endTimeMs;
            videoEditer.startPlayFromTime(startTimeMs, endTimeMs);
            // The shown length is clamped up to the minimum; e.g. a 12345 ms range is shown as
            // 12.3s.
            float during = (endTimeMs - startTimeMs) < TCVideoConstants.SELECTED_BITRATE_INDEX ? TCVideoConstants.SELECTED_BITRATE_INDEX : (endTimeMs - startTimeMs);
            durationText.setText(getResources().getString(R.string.video_selected_duration) + String.format("%.1f", (float) during / 1000) + "s");
            playState = 1;
            // Mirrors the range into the shared session so other screens can read the same cut.
            TCEditSession.getInstance().setCutterTime(startTime, endTime);
        }
    };

    //裁剪完成后打开视频编辑页面
    private void openEditor() {
        // Checked before any extra is built, so repeated completions start the editor only once
        // until the flag is reset.
        if (isLaunchingEditor) {
            return;
        }
        isLaunchingEditor = true;
            Intent intent;
            intent = new Intent(this, TCVideoEditerActivity.class);
            intent.putExtra("resolution", resolution);
            intent.putExtra("type", type);
            intent.putExtra("key_video_editer_path", videoPath);
            intent.putExtra("record_config_bite_rate", bitRate);
            intent.putExtra("is_choose_video", true);
            startActivity(intent);

    }

    //用于视频裁剪的方法
    private void startCut() {
        // The length check below uses the fields last set by the slider, and the segment is read
        // from editView only after it passes.
        if(isCutting){
            return;
        }

        if ((endTime - startTime) > TCVideoConstants.SELECTED_RESOLUTION_INDEX) {
            Toast.makeText(this, "视频长度不能大于" + TCVideoConstants.SELECTED_RESOLUTION_INDEX / 1000 + "s", Toast.LENGTH_SHORT).show();
            return;
        }

        startTime = editView.getSegmentFrom();
        endTime = editView.getSegmentTo();
        isCutting = true;
        videoEditer.stopPlay();
        playState = 4;
        showLoadingFragment();
        loadingFragment.setProgress(0);

        videoEditer.setVideoProcessListener(this);
        // The long is cast to int before dividing, so the count is whole seconds halved and
        // clamped to 2..20; e.g. 15000 ms gives 15 s and 7 thumbnails, 3000 ms gives 1 and is
        // raised to 2, 50000 ms gives 25 and is cut to 20.
        int timeInterval = (int) (endTime - startTime) / 1000;
        int count = timeInterval / 2;
        if (count < 2)  {
            count = 2;
        }
        if(count > 20) {
            count = 20;
        }

        TXVideoEditConstants.TXThumbnail thumbnail = new TXVideoEditConstants.TXThumbnail();
        // Without loaded video info the thumbnail is passed with default values.
        if(videoManager.getVideoInfo() != null) {
            int width = videoManager.getVideoInfo().width;
            int height = videoManager.getVideoInfo().height;
            // Halves both sides only while both exceed 600; e.g. 1920x1080 becomes 960x540 and
            // stops because 540 is not above 600.
            while (width > 600 && height > 600) {
                width = width / 2;
                height = height / 2;
            }
            thumbnail.count = count;
            thumbnail.width = width;
            thumbnail.height = height;
        }
        videoEditer.setThumbnail(thumbnail);
        videoEditer.setThumbnailListener(managerThumbnailListener);
        videoEditer.setCutFromTime(editView.getSegmentFrom(), editView.getSegmentTo());
        Log.d("TCVideoCutterActivity", "start_time=" + editView.getSegmentFrom() + ",end_time=" + editView.getSegmentTo());
        videoEditer.processVideo();
    }

    /**
     * Clears isCutting even when it returns early, so a later tap on next can start a new cut.
     */
    private void cancelProcessing() {

        isCutting = false;

        if (processed) {
            return;
        }

        // The fragment is made dismissable before removal; commitAllowingStateLoss lets this run
        // from onPause after state may already be saved.
        if (loadingFragment != null) {
            loadingFragment.setCanDismiss(true);
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            fm.remove(loadingFragment);
            fm.commitAllowingStateLoss();
        }

        if (videoEditer != null) {
            videoEditer.cancel();
        }
    }

    /**
     * Removes the fragment only if it is attached and already dismissable; showLoadingFragment
     * sets canDismiss false, so onResume leaves a running cut's dialog in place.
     */
    private void hideLoadingIfVisible() {
        if(loadingFragment == null) return;
        if (loadingFragment.isAdded() && loadingFragment.canDismiss()) {
            loadingFragment.setCanDismiss(true);
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            fm.remove(loadingFragment);
            fm.commitAllowingStateLoss();
        }
    }

    /**
     * Removes the fragment without checking its state, as onNewIntent needs before reloading.
     */
    private void hideLoadingFragment() {
        if (loadingFragment != null) {
            loadingFragment.setCanDismiss(true);
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            fm.remove(loadingFragment);
            fm.commitAllowingStateLoss();
        }
    }

    //注册来电监听器
    private void registerPhoneListener() {
        // Registers once per instance; onDestroy unregisters the same listener with LISTEN_NONE.
        if (phoneListener == null) {
            phoneListener = new PhoneStateHandler(this);
            TelephonyManager phoneManager = (TelephonyManager) getApplicationContext().getSystemService(
                    Context.TELEPHONY_SERVICE);
            phoneManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    //初始化视图
    private void initViews() {
        backButton = findViewById(R.id.back_btn);
        fragmentContainer = findViewById(R.id.fragment_container);

        confirmButton = findViewById(R.id.btn_next);
        rotateButton = findViewById(R.id.btn_rotate);
        playerContainer = findViewById(R.id.video_view);
        durationText = findViewById(R.id.tv_selected_time);
        editView = findViewById(R.id.tc_video_edit_view);

        // A missing or non-positive duration extra falls back to the SELECTED_RESOLUTION_INDEX
        // constant; onVideoInfoLoaded later replaces the maximum with the file's full duration.
        long maxDuration = getIntent().getLongExtra("duration", 0);
        if (maxDuration <= 0){
            maxDuration = TCVideoConstants.SELECTED_RESOLUTION_INDEX;
        }
        editView.setMaxDuration(maxDuration);
        editView.setMinDuration(TCVideoConstants.SELECTED_BITRATE_INDEX);
        editView.setCutChangeListener(cutChangeListener);
        // Hidden until onVideoInfoLoaded has filled it with thumbnails and media info.
        editView.setVisibility(View.INVISIBLE);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
    }

    private void showLoadingFragment() {
        // The fragment and its close listener are created once and reused; every call adds it to
        // the container again with progress reset.
        if (loadingFragment == null) {
            loadingFragment = LoadingDialogFragment.newInstance("视频生成中");
            loadingFragment.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    fragmentContainer.setVisibility(View.GONE);
                    cancelProcessing();
                    // Only restarts the preview if the cut had stopped it, i.e. playState is still
                    // 4.
                    if (playState == 4) {
                        if (videoEditer != null) {
                            videoEditer.startPlayFromTime(startTime, endTime);
                            playState = 1;
                        }
                    }
                }
            });
        }
        fragmentContainer.setVisibility(View.VISIBLE);
        loadingFragment.setProgress(0);
        loadingFragment.setCanDismiss(false);
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.add(R.id.fragment_container, loadingFragment);
        fm.commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cutter_layout;
    }

    @Override
    public void onPreviewFinished() {
        TXCLog.i("TCVideoCutterActivity", "onPreviewFinishedWrapper startPlayFromTime mCutterStartTime:" + startTime + ",mCutterEndTime:" + endTime);
        // Restarts playback at startTime when the preview ends, so the selected range keeps
        // looping.
        videoEditer.startPlayFromTime(startTime, endTime);
    }

    @Override
    public void onProgressChanged(int i) {

    }

    @Override
    protected void initData() {

        // Cleared first so data from an earlier session, including one reloaded through
        // onNewIntent, does not leak into this load.
        TCEditSession.getInstance().clear();
        videoPath = getIntent().getStringExtra("key_video_editer_path");
        Log.d("TCVideoCutterActivity","video_path="+videoPath);
        if (TextUtils.isEmpty(videoPath)) {
            Toast.makeText(this, getResources().getString(R.string.video_path_cannot_be_null), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        resolution = getIntent().getIntExtra("resolution", -1);
        bitRate = getIntent().getIntExtra("record_config_bite_rate", 0);
        type = getIntent().getIntExtra("type", 4);

        videoEditer = new TXVideoEditer(this);
        videoEditer.setVideoPath(videoPath);
        // setSdkPath is called with shouldSet false here and around loading, so these calls only
        // log the stored path.
        setSdkPath("setVideoPath",false);

        TXVideoInfoReader.getInstance();

        videoManager = TCEditSession.getInstance();
        videoManager.setEditer(videoEditer);
        setSdkPath("setEditer",false);
        //初始化编辑视图
        initViews();

        //注册来电监听器
        registerPhoneListener();

        // On reload through onNewIntent, the old timeout is removed before a new handler replaces
        // the old one.
        if (uiHandler != null) {
            uiHandler.removeCallbacks(loadTimeoutRunnable);
        }
        uiHandler = new UiMessageHandler(this);
        //异步读取视频信息
        loadThread = new Thread(new LoadVideoTask(this));
        loadThread.start();
        // The 30 s timeout is posted after the thread starts; a successful load removes it in
        // UiMessageHandler.
        uiHandler.postDelayed(loadTimeoutRunnable, 30* 1000L);
        showloading();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (videoEditer != null) {
            videoEditer.stopPlay();
        }
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        int id = v.getId();
        // Calls onBackPressed so playback is stopped, then finish.
        if (id == R.id.back_btn) {
            onBackPressed();
            finish();
        } else if (id == R.id.btn_next) {
            startCut();
        } else if (id == R.id.btn_rotate) {
            // E.g. four clicks give 90, 180, 270, 360, which the modulo turns back into 0.
            rotation += 90;
            videoEditer.setRenderRotation(rotation % 360);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending callbacks so neither the completion handler nor the timeout runs after
        // destruction.
        mainHandler.removeCallbacks(processDoneRunnable);
        if (uiHandler != null) {
            uiHandler.removeCallbacks(loadTimeoutRunnable);
        }
        if (phoneListener != null) {
            TelephonyManager phoneManager = (TelephonyManager) getApplicationContext().getSystemService(
                    Context.TELEPHONY_SERVICE);
            phoneManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);  //来电监听器取消监听
        }

        // Only interrupts a still running loader; its callback can still reach uiHandler, whose
        // weak reference returns null once the activity is collected.
        if(loadThread != null && !loadThread.isInterrupted() && loadThread.isAlive()) {
            loadThread.interrupt();
            loadThread = null;
        }
    }

    @Subscriber
    public void onEvent(EditVideoCompleteEvent event){
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Resets launch state and removes any loading UI before setIntent, so initData reads the
        // new intent's extras.
        isLaunchingEditor = false;
        processed = false;
        hideLoadingFragment();
        dismissloading();
        setIntent(intent);
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with addEditListener in onResume, so session callbacks arrive only while this
        // screen is in the foreground.
        TCEditSession.getInstance().removeEditListener(this);
        // Marks playback as 4 so onResume restarts it on the same range.
        if (playState == 1) {
            if (videoEditer != null) {
                videoEditer.stopPlay();
                playState = 4;
            }
        }
        // Leaving the screen cancels an unfinished cut; after the editor was opened, processed
        // makes this a no-op apart from clearing isCutting.
        cancelProcessing();
    }

    @Override
    public void onProcessComplete(TXVideoEditConstants.TXGenerateResult result) {
        generateResult = result;
        // The completion is delayed one second on the main handler; processDoneRunnable then
        // decides between opening the editor and reporting failure.
        mainHandler.postDelayed(processDoneRunnable, 1000);
    }

    @Override
    public void onProcessProgress(final float progress) {
        mainHandler.removeCallbacks(processDoneRunnable);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fraction is scaled to a whole percentage, e.g. 0.42 shows 42.
                loadingFragment.setProgress((int) (progress * 100));
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        TCEditSession.getInstance().addEditListener(this);
        isLaunchingEditor = false;
        processed = false;
        // Restarts a preview that onPause or a cut had stopped.
        if (playState == 4) {
            if (videoEditer != null) {
                videoEditer.startPlayFromTime(startTime, endTime);
                playState = 1;
            }
        }

        hideLoadingIfVisible();
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void onVideoInfoLoaded(TXVideoEditConstants.TXVideoInfo videoInfo){
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
        int count;

        // videoInfo.duration is divided as a long before the float conversion, so duration holds
        // whole seconds.
        float duration = (videoInfo.duration / 1000);
        float v = duration / 6;
        // For a 15 s video v is 2.5 and count is 7, so the else branch runs; for 0 s the division
        // gives NaN, the cast gives 0 and count is raised to 6.
        count = (int) (duration / v + 1);
        int singleThumbnailWidth;

        if (count <= 6) {
            count = 6;
            singleThumbnailWidth = (ScreenUtils.getScreenWidth(BaseApp.getInstance()) - ScreenUtils.dp2px(44)) / count;
        } else {
            // The available width is divided by 6 as an int first; with duration / v at 6 each
            // thumbnail gets about a seventh, e.g. 948 px gives 158 * 15 / 7 / 2.5, about 135.
            singleThumbnailWidth = (int) (((ScreenUtils.getScreenWidth(BaseApp.getInstance()) - ScreenUtils.dp2px(44)) / 6) * duration / count / v);
        }
        Log.d("TCVideoCutterActivity","unitWidth="+singleThumbnailWidth);
        Log.d("TCVideoCutterActivity","video.duration="+videoInfo.duration);
        // This is the one call with shouldSet true, so the stored path may be filled in just
        // before thumbnails are requested.
        setSdkPath("getThumbnail",true);
        videoEditer.getThumbnail(count, 100, 100, true, timelineThumbnailListener);

        editView.setMediaFileInfo(videoInfo);

        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.renderMode = 2;
        param.videoView = playerContainer;
        // The preview must be bound to playerContainer before startPlayFromTime below can render.
        videoEditer.initWithPreview(param);

        startTime = 0;
        // The first selection covers the whole video, and the slider's maximum becomes the full
        // length.
        endTime = videoInfo.duration;
        editView.setMaxDuration(endTime);
        videoEditer.setRenderRotation(rotation = 0);
        videoEditer.startPlayFromTime(startTime, endTime);
        playState = 1;
        durationText.setText(getResources().getString(R.string.video_selected_duration) + String.format("%.1f", (float) videoInfo.duration / 1000) + "s");
        editView.initThumbnailList(count, singleThumbnailWidth);
        editView.setVisibility(View.VISIBLE);
    }

    /**
     * 通过反射读取SDK内部记录的视频路径并打印，路径为空且允许写入时设为当前视频路径
     * @param methodTag 日志标记
     * @param shouldSet 是否允许写入路径
     */
    private void setSdkPath(String methodTag, boolean shouldSet) {
        try {
            // The class and member names are used as given; the method is invoked with the Class
            // object as receiver and its result's field "a" is read and possibly written.
            Class<?> clazz = Class.forName("com.tencent.liteav.c.k");
            Object m = clazz.getDeclaredMethod("a").invoke(clazz);
            Field mField = clazz.getDeclaredField("a");
            Object strPath = mField.get(m);
            Log.d("k.path", methodTag+" --> k.path="+strPath);
            if(strPath == null && shouldSet){
                mField.set(m,videoPath);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
