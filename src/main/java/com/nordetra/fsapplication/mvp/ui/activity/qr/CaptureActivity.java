/*
 * Scans codes from a portrait camera preview and acts on the first text ZBar decodes inside the
 * on-screen scan box. onResume opens the camera through CameraHelper, adds a CameraPreview wired
 * to previewCallback and autoFocusCallback, and starts a looping scan-line animation; onPause
 * undoes all of this through releaseCamera. Each frame is rotated 90 degrees and cropped to
 * scanRect on a computation thread, and the result is handled on the main thread. There the
 * decoding flag allows one decode at a time and the decoded flag lets only one result through.
 * Depending on isMeeting, an http prefix and resultType, the text opens a web screen, goes to an
 * ACTION_VIEW intent, or is returned to the caller with setResult.
 */
package com.nordetra.fsapplication.mvp.ui.activity.qr;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bytedance.applog.tracker.Tracker;
import com.dtr.zbar.build.ZBarDecoder;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.SimpleActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.ScanMaskDrawable;

import java.lang.reflect.Field;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@Deprecated
public class CaptureActivity extends SimpleActivity {

    private RelativeLayout rootLayout;
    private RelativeLayout scanBox;
    private FrameLayout previewContainer;
    private CameraHelper cameraHelper;
    private Camera camera;
    private Handler handler;
    private CameraPreview cameraPreview;
    private ImageView scanLine;
    private View backView;
    private ValueAnimator scanAnimator;
    /**
     * Crop area in rotated-frame pixels; stays null until the first frame runs calculateScanRect.
     */
    private Rect scanRect = null;
    /**
     * Gates autoFocusRunnable. It is cleared on release and on a successful decode, which stops
     * the one-second refocus loop.
     */
    private boolean autoFocusEnabled = true;
    private boolean resultHandled;
    /**
     * 是否是议程签到
     */
    private boolean isMeeting = false;
    //会议ID
    private String meetingId;
    /**
     * Read from the type extra, default 0. When the scan is not for a meeting and the text lacks
     * an http prefix, 0 opens the text as a URI and any other value returns it to the caller.
     */
    private int resultType;
    private TextView titleView;

    private void initViews() {
        previewContainer = findViewById(R.id.capture_preview);
        titleView = findViewById(R.id.scan_tv);
        rootLayout = findViewById(R.id.capture_container);

        scanBox = findViewById(R.id.capture_crop_view);
        {
            ViewGroup.LayoutParams params = scanBox.getLayoutParams();
            // Square scan box whose side is the screen width minus 116dp. For example, if 116dp
            // converts to 348px on a 1080px-wide screen, the side is 732px.
            params.width = params.height = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(116);
            scanBox.setLayoutParams(params);
        }
        View crop_mask = findViewById(R.id.capture_crop_mask);
        Drawable maskDrawable = new ScanMaskDrawable();
        crop_mask.setBackground(maskDrawable);

        scanLine = findViewById(R.id.capture_scan_line);
        {
            ViewGroup.LayoutParams lineParams = scanLine.getLayoutParams();
            // The scan line gets the same width as the box, so it spans the box as it sweeps down.
            lineParams.width = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(116);
            scanLine.setLayoutParams(lineParams);
        }

        // The back view id comes from com.luck.picture.lib's resources. Tapping it reports the
        // click to Tracker and closes the screen.
        backView = findViewById(com.luck.picture.lib.R.id.back_view);
        backView.setOnClickListener(v -> {
            Tracker.onClick(v);
            finish();
        });
    }

    //获得状态栏高度
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Reads the status bar dimension id from the platform's internal R$dimen by reflection.
        // Any failure is printed and the height stays 0.
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(dimenInstance).toString());
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    private void calculateScanRect() {
        // The camera resolution is swapped (y becomes width) to match the frame after the
        // 90-degree rotation in onPreviewFrame.
        int width = cameraHelper.getCameraResolution().y;
        int height = cameraHelper.getCameraResolution().x;
        int[] coord = new int[2];
        scanBox.getLocationInWindow(coord);
        int statusBar = getStatusBarHeight();
        int x = coord[0];
        // The box position is taken below the status bar, then scaled from root-layout pixels to
        // frame pixels with integer division. For example, root width 720, frame width 1080 and
        // box x 90 give left = 90 * 1080 / 720 = 135.
        int y = coord[1] - statusBar;
        int boxWidth = scanBox.getWidth();
        int boxHeight = scanBox.getHeight();
        int rootWidth = rootLayout.getWidth();
        int rootHeight = rootLayout.getHeight();
        int left = x * width / rootWidth;
        int top = y * height / rootHeight;
        int right = boxWidth * width / rootWidth;
        int bottom = boxHeight * height / rootHeight;
        // right and bottom hold the scaled width and height, so the Rect adds them to left and
        // top.
        scanRect = new Rect(left, top, left + right, top + bottom);
    }

    /**
     * 议程签到跳转
     */
    public static void launchForMeeting(Activity activity, boolean isMeeting, String id) {
        // Both launchers target the CaptureActivity in the zxing package rather than this class.
        Intent intent = new Intent(activity, com.nordetra.fsapplication.mvp.ui.activity.zxing.CaptureActivity.class);
        intent.putExtra("is_meeting", isMeeting);
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Only meeting scans start with request code 1001, so the caller can receive the code and
        // id result.
        if (isMeeting) {
            activity.startActivityForResult(intent, 1001);
        } else {
            activity.startActivity(intent);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, com.nordetra.fsapplication.mvp.ui.activity.zxing.CaptureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause stops the scan-line animation and releases the camera; onResume rebuilds both
        // through startCamera.
        final ImageView scanLine = this.scanLine;
        if (scanLine != null)
            scanLine.setAnimation(null);
        if (scanAnimator != null) {
            scanAnimator.removeAllUpdateListeners();
            scanAnimator.cancel();
            scanAnimator = null;
        }
        releaseCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Moves the scan line from the top of the box to its bottom edge as the fraction goes from 0
     * to 1. For example, a 600px box, a 4px line and fraction 0.5 give a 298px offset.
     */
    private ValueAnimator.AnimatorUpdateListener scanUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            final float frac = valueAnimator.getAnimatedFraction();
            Log.d("capture_anim", "frac=" + frac);
            if (scanLine != null) {
                scanLine.setTranslationY((scanBox.getHeight() - scanLine.getHeight()) * frac);
            }
        }
    };

    private Runnable autoFocusRunnable = new Runnable() {
        @Override
        public void run() {
            // Refocuses only while enabled. autoFocusCallback posts this runnable again one second
            // after each focus, forming a loop.
            if (autoFocusEnabled)
                camera.autoFocus(autoFocusCallback);
        }
    };

    private void releaseCamera() {
        // Pending refocus posts are dropped first, so a queued run cannot reach the camera that is
        // set to null below.
        handler.removeCallbacks(autoFocusRunnable);
        if (camera != null) {
            autoFocusEnabled = false;
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        cameraPreview = null;
        // Removing the preview view lets startCamera add a fresh CameraPreview on the next resume.
        previewContainer.removeAllViews();
    }

    @Override
    protected void onResume() {
        // The camera is opened before super.onResume, each time the activity resumes.
        startCamera();
        super.onResume();
    }

    private void startCamera() {
        try {
            // A new Handler and CameraHelper are made on every start. If openDriver fails, a
            // dialog appears whose OK button closes the activity, and the method returns before
            // any preview or animation is set up.
            handler = new Handler();
            cameraHelper = new CameraHelper(this);
            cameraHelper.openDriver();
        } catch (RuntimeException e) {
            e.printStackTrace();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title("提示");
            builder.content("无法获取摄像头数据，请检查是否已经打开摄像头权限。");
            builder.positiveText(R.string.ok);
            builder.callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog materialDialog) {
                    materialDialog.dismiss();
                    finish();
                }
            });
            builder.show();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title("提示");
            builder.content("无法获取摄像头数据，请检查是否已经打开摄像头权限。");
            builder.positiveText(R.string.ok);
            builder.callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog materialDialog) {
                    materialDialog.dismiss();
                    finish();
                }
            });
            builder.show();
            return;
        }
        camera = cameraHelper.getCamera();
        autoFocusEnabled = true;
        // CameraPreview receives both callbacks, which drive frame decoding and the autofocus
        // loop.
        cameraPreview = new CameraPreview(this, camera, previewCallback, autoFocusCallback);
        previewContainer.addView(cameraPreview);
        // Animates from 0 to 1 over 2 seconds and restarts indefinitely, until onPause or
        // onDestroy cancels it.
        scanAnimator = ObjectAnimator.ofFloat(0.0F, 1.0F);
        scanAnimator.addUpdateListener(scanUpdateListener);
        scanAnimator.setDuration(2000);
        scanAnimator.setRepeatCount(-1);
        scanAnimator.setRepeatMode(ValueAnimator.RESTART);
        scanAnimator.start();
    }

    /**
     * decoded lets only the first non-empty result count; decoding skips frames while a decode is
     * still running.
     */
    private boolean decoded = false;
    private boolean decoding = false;
    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, Camera camera) {
            Log.d("decode_qrCode", "time=" + System.currentTimeMillis() + ",mIsDecode+" + decoding);
            // Frames that arrive during a decode are dropped; onNext clears the flag for the next
            // one.
            if (decoding) return;
            decoding = true;
            Camera.Size size = camera.getParameters().getPreviewSize();
            final Camera.Size previewSize = size;

            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    // rotate the preview frame by 90 degrees
                    byte[] rotatedData = new byte[data.length];
                    // Rotates the luminance plane 90 degrees clockwise: pixel (row rc, column cc)
                    // moves to row cc, column height-1-rc. With width 4 and height 2, pixel (0,0)
                    // lands at index 1. Only the first width*height bytes are filled.
                    for (int rc = 0; rc < previewSize.height; rc++) {
                        for (int cc = 0; cc < previewSize.width; cc++) {
                            rotatedData[cc * previewSize.height + previewSize.height - rc - 1] = data[rc * previewSize.width + cc];
                        }
                    }
                    // Width and height are swapped, so the decoder reads the rotated buffer with
                    // its new dimensions.
                    int dum = previewSize.width;
                    previewSize.width = previewSize.height;
                    previewSize.height = dum;
                    // The crop is recomputed for every frame on the computation thread.
                    calculateScanRect();

                    ZBarDecoder decoder = new ZBarDecoder();
                    String qrCode = decoder.decodeCrop(rotatedData,
                            previewSize.width,
                            previewSize.height,
                            scanRect.left,
                            scanRect.top,
                            scanRect.width(),
                            scanRect.height());
                    // No result becomes an empty string, which onNext ignores; RxJava 2 does not
                    // accept null items.
                    if (qrCode == null) {
                        emitter.onNext("");
                    } else {
                        emitter.onNext(qrCode);
                    }
                }
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String result) {
                            Log.d("decode_qrCode", "result=" + result);
                            // The flag is cleared before the check, so the next frame can be
                            // decoded after a miss.
                            decoding = false;
                            if (decoded) return;
                            if (!TextUtils.isEmpty(result)) {
                                // On the first hit, autofocus and preview frames stop, so nothing
                                // further is decoded.
                                decoded = true;
                                autoFocusEnabled = false;
                                if (CaptureActivity.this.camera != null) {
                                    CaptureActivity.this.camera.setPreviewCallback(null);
                                    CaptureActivity.this.camera.stopPreview();
                                }
                                Log.e("tag", "---------------------------" + result + "  " + resultType);
                                if (!isMeeting) {
                                    // Outside meetings, text starting with http opens in the
                                    // in-app web screen, titled with the app name.
                                    if (result.startsWith("http")) {
                                        ShopWebActivity.startShareable(CaptureActivity.this, result, getResources().getString(R.string.app_name), true);
                                        finish();
                                    } else {
                                        if (resultType == 0) {
                                            Uri uri = Uri.parse(result);
                                            // A URI that no activity can handle is ignored, and
                                            // the screen still closes below.
                                            try {
                                                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                            } catch (Exception e) {
                                                // no activity can handle this URI
                                            }
                                        } else {
                                            // A non-zero type hands the raw text back under result
                                            // and returns early.
                                            Intent intent = new Intent();
                                            intent.putExtra("result", result);
                                            setResult(Activity.RESULT_OK, intent);
                                            finish();
                                            return;
                                        }
                                        finish();
                                    }
                                } else {
                                    // Meeting scans return the text under code, plus the meeting
                                    // id passed in at launch.
                                    Intent intent = new Intent();
                                    intent.putExtra("code", result);
                                    intent.putExtra("id", meetingId);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                                resultHandled = true;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    };

    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Schedules the next focus one second after each attempt, whether or not it succeeded.
            handler.postDelayed(autoFocusRunnable, 1000);
        }
    };

    @Override
    protected void initData() {
        // Portrait is forced, matching the 90-degree frame rotation and the swapped resolution
        // used for decoding.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        isMeeting = getIntent().getBooleanExtra("is_meeting", false);
        if (isMeeting) {
            // The id extra is read only for meeting scans; otherwise meetingId stays null.
            String meetingId = getIntent().getStringExtra("id");
            this.meetingId = meetingId;
        }
        resultType = getIntent().getIntExtra("type", 0);
        initViews();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_capture;
    }

    @Override
    protected void onDestroy() {
        // Repeats the animator cleanup from onPause, for when the animator is still set.
        if (scanAnimator != null) {
            scanAnimator.removeAllUpdateListeners();
            scanAnimator.cancel();
            scanAnimator = null;
        }
        super.onDestroy();
    }
}
