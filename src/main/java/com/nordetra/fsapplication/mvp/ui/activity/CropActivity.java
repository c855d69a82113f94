/*
 * Crops an image named by input and output URIs in the launching intent's extras and returns the
 * outcome under uCrop's extra keys. initData takes the crop and overlay views from the UCropView,
 * registers the transform listener, configures and starts the load through setupInput, then lays a
 * clickable blocking view over the photo box. When loading completes, the listener fades the view
 * in and lets touches through. A load failure, a missing URI or a crop failure sets an error
 * result and closes the screen. Tapping submit crops to PNG at quality 100 and returns the saved
 * URI with RESULT_OK.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.R;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

public class CropActivity extends BaseActivity {

    @BindView(R.id.ucrop)
    UCropView mUCropView;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    private GestureCropImageView cropImageView;
    private OverlayView overlayView;

    /**
     * Full-size view over the crop area that swallows touches while it is clickable; it is created
     * on first use.
     */
    private View blockingView;

    private boolean isLoading;

    /**
     * Passed with compressFormat to cropAndSaveImage; PNG is lossless and ignores the quality
     * value.
     */
    private int compressQuality = 100;

    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;//压缩编码

    private void addBlockingView() {
        if (blockingView == null) {
            blockingView = new View(this);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Positions the view below the view with ID toolbar, leaving that view uncovered.
            lp.addRule(RelativeLayout.BELOW, R.id.toolbar);
            blockingView.setLayoutParams(lp);
            blockingView.setClickable(true);
        }
        // This adds the view to the photo box on every call, but addBlockingView runs only once,
        // from initData.
        RelativeLayout photoBox = findViewById(R.id.ucrop_photobox);
        photoBox.addView(blockingView);
    }

    /**
     * 设置剪裁显示布局
     */
    private void setupCropView() {
        cropImageView.setMaxBitmapSize(0);//设置Bitmap最大宽度高度
        cropImageView.setMaxScaleMultiplier(10.0f);
        cropImageView.setImageToWrapCropBoundsAnimDuration(500);
        //是否是自由裁剪
        overlayView.setFreestyleCropEnabled(false);

        // The fork's setDragFrame(false): uCrop 2.2.0 keeps the frame fixed while free-style crop is off.
        //背景颜色
        overlayView.setDimmedColor(getResources().getColor(R.color.ucrop_color_default_dimmed));

        //是否为圆形剪裁框
        overlayView.setCircleDimmedLayer(false);
        //设置是否显示剪裁框
        overlayView.setShowCropFrame(true);
        //设置剪裁框的颜色
        overlayView.setCropFrameColor(getResources().getColor(R.color.ucrop_color_default_crop_frame));
        //剪裁框的宽度
        overlayView.setCropFrameStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width));
        //宫格线
        overlayView.setShowCropGrid(true);
        overlayView.setCropGridRowCount(2);
        overlayView.setCropGridColumnCount(2);
        overlayView.setCropGridColor(getResources().getColor(R.color.ucrop_color_default_crop_grid));
        overlayView.setCropGridStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width));
        // An aspect ratio of 1 fixes a square frame, and with free-style crop off the user moves
        // the image rather than the frame. The cropped output is capped at 300 by 300 pixels.
        cropImageView.setTargetAspectRatio(1);
        cropImageView.setMaxResultImageSizeX(300);//裁剪后图片的最大宽度
        cropImageView.setMaxResultImageSizeY(300);//裁剪后图片的最大高度
    }

    /**
     * Reads both URIs under uCrop's extra keys. setupCropView runs before the null check, so the
     * views are configured even when input is absent.
     */
    private void setupInput(Bundle bundle) {
        Uri inputUri = bundle.getParcelable("com.yalantis.ucrop.InputUri");
        Uri saveUri = bundle.getParcelable("com.yalantis.ucrop.OutputUri");
        setupCropView();

        Log.e("tag", "----------------------------input " + inputUri + "  " + saveUri);
        if (inputUri != null && saveUri != null) {
            try {
                cropImageView.setRotateEnabled(false);//禁止旋转
                cropImageView.setScaleEnabled(true);//启动缩放
                // Starts loading the image; completion or failure arrives later through
                // transformListener.
                cropImageView.setImageUri(inputUri, saveUri);
            } catch (Exception e) {
                // If loading cannot start, the exception becomes a result with code 96 and the
                // screen closes.
                setResultError(e);
                closeActivity();
            }
        } else {
            setResultError(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
            closeActivity();
        }
    }

    /**
     * Sends the crop error result in case there are any problems with input data or processing failure.
     *
     * @param throwable - exception with a message
     */
    protected void setResultError(Throwable throwable) {
        // Result code 96 is paired with the throwable under com.yalantis.ucrop.Error for the
        // caller to read.
        setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", throwable));
    }

    protected void setResultUri(Uri uri, float resultAspectRatio, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        setResult(Activity.RESULT_OK, new Intent()
                .putExtra("com.yalantis.ucrop.OutputUri", uri)
                .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
                .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                .putExtra("com.yalantis.ucrop.OffsetY", offsetY));
        closeActivity();
    }

    protected void closeActivity() {
        finish();
        // Replaces the default exit animation with ucrop_close; the call has to follow finish to
        // take effect.
        overridePendingTransition(0, R.anim.ucrop_close);
    }

    @OnClick(R.id.submit_crop)
    public void cropAndSaveImage() {
        // Makes the overlay consume touches again so the image cannot be moved while the crop
        // runs.
        blockingView.setClickable(true);

        cropImageView.cropAndSaveImage(compressFormat, compressQuality, new BitmapCropCallback() {

            @Override
            public void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
                // uCrop 2.2.0 reports no crop offsets.
                setResultUri(resultUri, cropImageView.getTargetAspectRatio(), 0, 0, imageWidth, imageHeight);
            }

            @Override
            public void onCropFailure(Throwable t) {
                setResultError(t);
                closeActivity();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        cropImageView = mUCropView.getCropImageView();
        overlayView = mUCropView.getOverlayView();
        // The listener must be registered before setupInput starts the load, or onLoadComplete and
        // onLoadFailure would go unheard.
        cropImageView.setTransformImageListener(transformListener);

        setupInput(getIntent().getExtras());
        // Added after the load starts. The load result arrives later, and onLoadComplete is the
        // only place that makes the view non-clickable.
        addBlockingView();
    }

    @Override
    public int initView(Bundle bundle) {
        Log.e("tag", "----------------------------input ");
        return R.layout.crop_activity;
    }

    @Override
    public void showMessage(String message) {

    }


    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }


    private TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {

        }

        @Override
        public void onScale(float currentScale) {

        }

        @Override
        public void onLoadComplete() {
            // Fades mUCropView to full opacity over 300 ms on an accelerating curve.
            mUCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            blockingView.setClickable(false);
            isLoading = false;
            // Asks the activity to rebuild its options menu now that loading is over.
            supportInvalidateOptionsMenu();
        }

        @Override
        public void onLoadFailure(Exception e) {
            setResultError(e);
            closeActivity();
        }
    };
}
