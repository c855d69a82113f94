/*
 * Runs the scan screen: a SurfaceView hosts the camera preview, ViewfinderView draws the overlay,
 * and a PreviewHandler built on each resume delivers results to handleDecodeResult. Camera setup
 * is split between onResume and the surface callbacks, because the driver opens only once a
 * surface exists, and mHasSurface records whether it does. onPause tears down the handler, the
 * sound player and the driver in that order. Decoded text, from the camera or from a gallery
 * image, is returned to the caller, shown in a web page or passed to a viewer app, depending on
 * the launch extras.
 */
package com.nordetra.fsapplication.mvp.ui.activity.zxing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.google.zxing.Result;

import java.io.IOException;

public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, View.OnClickListener {

    private static final String TAG = CaptureActivity.class.getSimpleName();
    private PreviewHandler mPreviewHandler;
    private ViewfinderView mViewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; it decides whether onResume opens the
     * camera at once or waits for the callback.
     */
    private boolean mHasSurface;
    private InactivityTimer mInactivityTimer;
    private BeepManager mBeepManager;
    private CameraManager mCameraManager;
    /**
     * Holds the launch extra "type", which defaults to 0. With 0, non-web text goes to a viewer
     * app; with any other value, it is returned to the caller.
     */
    private int mRequestType;
    private String meetingId;
    /**
     * Set from the "is_meeting" extra; when true, every decoded text goes back to the caller
     * together with meetingId.
     */
    private boolean isMeeting = false;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceView mSurfaceView;
    private LinearLayoutCompat mbottomLayout;
    private ImageView mBackButton;
    private AppCompatImageView mFlashButton;
    private LinearLayoutCompat mFlashLayout;
    private TextView mTipText;
    private LinearLayoutCompat mAlbumLayout;

    static {
        // Runs once when the class loads, before any instance inflates its layout, so the compat
        // widgets can use vector drawable resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public void clearPreviewImage() {
        mViewfinderView.clearResultBitmap();
    }

    private void initViews() {
        mSurfaceView = findViewById(R.id.captureview);
        mSurfaceView.setOnClickListener(this);
        mViewfinderView = findViewById(R.id.viewfinderview);
        mBackButton = findViewById(R.id.capture_iv_back);
        mBackButton.setOnClickListener(this);
        mFlashButton = findViewById(R.id.flash_iv);
        mTipText = findViewById(R.id.card_tips_tv);
        mFlashLayout = findViewById(R.id.flash_layout);
        mFlashLayout.setOnClickListener(this);
        mAlbumLayout = findViewById(R.id.album_layout);
        mAlbumLayout.setOnClickListener(this);
        mbottomLayout = findViewById(R.id.bottom_layout);
        // The flash toggle is shown only when the system declares the camera-flash feature.
        if (hasFlashFeature(getPackageManager())) {
            mFlashLayout.setVisibility(View.VISIBLE);
        }else {
            mFlashLayout.setVisibility(View.GONE);
        }
    }

    public static boolean hasFlashFeature(PackageManager packageManager) {
        if (packageManager == null) {
            return false;
        }
        // Returns false for a null manager or a null feature list and skips null entries, so only
        // a declared flash feature yields true.
        FeatureInfo[] features = packageManager.getSystemAvailableFeatures();
        if (features == null) {
            return false;
        }
        boolean hasConfig = false;
        for (FeatureInfo feature : features) {
            if (feature == null) {
                continue;
            }
            if (PackageManager.FEATURE_CAMERA_FLASH.equals(feature.name)) {
                hasConfig = true;
                break;
            }
        }
        return hasConfig;
    }

    public static void launch(Activity host, int type) {
        Intent intent = new Intent(host, CaptureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("type", type);
        // The result comes back to the host under request code 1001, and onCreate reads the "type"
        // extra.
        host.startActivityForResult(intent, 1001);
    }


    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    public Handler getPreviewHandler() {
        return mPreviewHandler;
    }

    public ViewfinderView getViewfinderView() {
        return mViewfinderView;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A surface callback that arrives after onResume has already opened the driver stops here,
        // so the driver is never opened twice.
        if (mCameraManager.isOpen()) {
            return;
        }
        try {
            mCameraManager.openDriver(surfaceHolder);
            // The handler is kept across repeated calls within one resume. onResume resets it to
            // null and onPause quits it, so each resume gets a fresh one.
            if (mPreviewHandler == null) {
                mPreviewHandler = new PreviewHandler(this, mCameraManager);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            onCameraFailed();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            onCameraFailed();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!mHasSurface) {
            mHasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume registers the callback and waits, rather than opening the
        // camera on a destroyed surface.
        mHasSurface = false;
    }

    public void handleDecodeResult(Result rawResult) {
        // Resets the inactivity timer and gives sound and vibration feedback before the text is
        // routed.
        mInactivityTimer.onActivity();
        mBeepManager.playBeepAndVibrate();
        String text = rawResult.getText();
        // Routing order: a meeting scan always returns "code" and "id". Otherwise text starting
        // with "http" (https included) opens in the web activity. Otherwise type 0 sends a parsed
        // Uri to a viewer app, and any other type returns the text. Example: "ABC123" scanned with
        // type 2 returns extra "result" = "ABC123" with RESULT_OK.
        if (isMeeting) {
            Intent data = new Intent();
            data.putExtra("code", text);
            data.putExtra("id", meetingId);
            setResult(RESULT_OK, data);
            finish();
        } else if (text.startsWith("http")) {
            ShopWebActivity.startShareable(this, text, getResources().getString(R.string.qrcode), true);
        } else {
            if (mRequestType == 0) {
                Uri uri = Uri.parse(text);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    // 没有能打开该内容的应用时忽略
                }

            } else {
                Intent data = new Intent();
                data.putExtra("result", text);
                setResult(RESULT_OK, data);
                finish();
                // Returns early because finish has just been called.
                return;
            }
        }
        // Reached by the web and viewer branches, so the scanner closes after handing the text
        // off.
        finish();
    }

    /**
     * 从相册选取图片后解析其中的二维码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the gallery pick started in onClick; a cancelled pick leaves the
        // scanner running.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            String photo_path = ImageUtils.getPath(this, data.getData());
            ImageDecodeTask imageDecodeTask = new ImageDecodeTask(photo_path, new DecodeCallback() {
                @Override
                public void onDecodeSuccess(Result result) {
                    // Gallery results get the same feedback and routing as camera scans.
                    handleDecodeResult(result);
                }

                @Override
                public void onDecodeFailed() {
                    Toast.makeText(CaptureActivity.this, "图片解析失败，换个图片试试.", Toast.LENGTH_SHORT).show();
                }
            });
            imageDecodeTask.run();
        }
    }

    @Override
    public void onClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        switch (v.getId()) {
            case R.id.capture_iv_back:
                finish();
                break;
            case R.id.flash_layout:
                // The current preview handler is passed in; it is null before the camera opens and
                // after onPause.
                mCameraManager.toggleFlash(mPreviewHandler);
                break;
            case R.id.album_layout:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 10);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Setting the status bar colour needs Lollipop or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.BLACK);
        }
        setContentView(R.layout.activity_qrscan);
        initViews();
        mHasSurface = false;
        mInactivityTimer = new InactivityTimer(this);
        mBeepManager = new BeepManager(this);
        // Beep and vibration are switched on here, but the sound player itself is built later in
        // onResume by ensureMediaPlayer.
        mBeepManager.setPlayBeep(true);
        mBeepManager.setVibrate(true);
        isMeeting = getIntent().getBooleanExtra("is_meeting", false);
        if (isMeeting) {
            meetingId = getIntent().getStringExtra("id");
        }
        mRequestType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void onDestroy() {
        mInactivityTimer.shutdown();
        mViewfinderView.stopAnimation();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Log.i("CaptureActivity", "onPause");
        // Teardown runs in reverse order of setup: first the handler, then the sound player, then
        // the camera driver.
        if (mPreviewHandler != null) {
            mPreviewHandler.quit();
            mPreviewHandler = null;
        }
        mInactivityTimer.onPause();
        mBeepManager.close();
        if (mCameraManager != null) {
            mCameraManager.closeDriver();
        }
        // A callback added while no surface existed is removed, so a late surfaceCreated cannot
        // open the camera while paused. When a surface exists, the callback stays so that
        // surfaceDestroyed can still clear the flag.
        if (!mHasSurface && mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A new CameraManager is made on each resume. If construction throws, a dialog asks
            // the user to check the camera permission and closes the screen when confirmed, and
            // the rest of setup is skipped.
            mCameraManager = new CameraManager(getApplication());
        } catch (Exception e) {
            e.printStackTrace();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title("提示");
            builder.content("无法获取摄像头数据，请检查是否已经打开摄像头权限。");
            builder.positiveText(R.string.sure);
            builder.callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.show();
            return;
        }
        // The viewfinder gets the manager before the camera opens, because onDraw reads the
        // framing rectangles from it.
        mViewfinderView.setCameraManager(mCameraManager);
        mPreviewHandler = null;
        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder = surfaceHolder;
        if (mHasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
        // Rebuilds the sound player that onPause released.
        mBeepManager.ensureMediaPlayer();
        mInactivityTimer.onResume();
    }

    private void onCameraFailed() {
    }

    public void onTypeChanged(int type) {
    }
}
