/*
 * Draws the scanner overlay on each frame. onDraw reads the framing rectangle from the
 * CameraManager given by setCameraManager, darkens everything outside it, and puts L-shaped
 * brackets at its corners. Inside the frame it shows either a dimmed result bitmap or a 2 dp laser
 * line. The line's position comes from a repeating ValueAnimator started on the first complete
 * draw; each update stores laserY and invalidates the view, so animation and drawing drive each
 * other until stopAnimation. Nothing is drawn until the manager is set and both framing rectangles
 * are non-null.
 */
package com.nordetra.fsapplication.mvp.ui.activity.zxing;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.nordetra.fsapplication.util.ScreenUtils;
import com.google.zxing.ResultPoint;
import com.nordetra.fsapplication.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial transparency outside it, as well as the laser scanner animation.
 */
public final class ViewfinderView extends View {

    // 不额外绘制取景框描边的模式
    private static final int TYPE_ORIGIN = -1;

    private CameraManager cameraManager;
    private Paint maskPaint;
    private Paint cornerPaint;
    private Paint frameStrokePaint;
    private Paint bitmapPaint;

    private Bitmap laserBitmap;
    @ColorInt
    private int maskColor;
    @ColorInt
    private final int resultMaskColor;

    /**
     * When non-null, this bitmap replaces the laser inside the frame and switches the mask to
     * resultMaskColor.
     */
    private Bitmap resultBitmap;
    private List<ResultPoint> possibleResultPoints;

    private Rect laserRect;
    /**
     * Refreshed from the CameraManager on every draw; startAnimation reads it for the sweep range.
     */
    private Rect frameRect;
    /**
     * initPaints and drawCornerBrackets both test this field, so the outline paint exists exactly
     * when the outline is drawn.
     */
    private int frameMode = TYPE_ORIGIN;
    private ValueAnimator scanAnimator;

    private int dipToPx(int dip) {
        // Converts density-independent pixels using the current display metrics and truncates the
        // result; at density 2.0, dipToPx(1) is 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    /**
     * 绘制取景框边框
     */
    private void drawCornerBrackets(Canvas canvas, Rect frame) {
        // This check must match the one in initPaints, since frameStrokePaint is created only for
        // other modes.
        if (frameMode != TYPE_ORIGIN) {
            canvas.drawRect(frame, frameStrokePaint);
        }

        // Bracket arms are 7% of the frame width, and their thickness is 15% of that, capped at 12
        // px. A 600 px frame gives 42 px arms that are 6 px thick.
        int lineLength = (int) (frame.width() * 0.07);
        int lineWidth = Math.min((int) (lineLength * 0.15), 12);
        //四个L形
        canvas.drawRect(frame.left - lineWidth, frame.top, frame.left, frame.top + lineLength, cornerPaint);
        canvas.drawRect(frame.left - lineWidth, frame.top - lineWidth, frame.left + lineLength, frame.top, cornerPaint);

        canvas.drawRect(frame.right, frame.top, frame.right + lineWidth, frame.top + lineLength, cornerPaint);
        canvas.drawRect(frame.right - lineLength, frame.top - lineWidth, frame.right + lineWidth, frame.top, cornerPaint);

        canvas.drawRect(frame.left - lineWidth, frame.bottom - lineLength, frame.left, frame.bottom, cornerPaint);
        canvas.drawRect(frame.left - lineWidth, frame.bottom, frame.left + lineLength, frame.bottom + lineWidth, cornerPaint);

        canvas.drawRect(frame.right, frame.bottom - lineLength, frame.right + lineWidth, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - lineLength, frame.bottom, frame.right + lineWidth, frame.bottom + lineWidth, cornerPaint);
    }

    /**
     * 绘制遮面遮罩
     */
    private void drawMask(Canvas canvas, Rect frame, int width, int height) {
        // setColor also resets the alpha, which onDraw lowers to 160 when it draws the result
        // bitmap.
        maskPaint.setColor(resultBitmap != null ? resultMaskColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        // The +1 offsets leave the frame's right column and bottom row unmasked, so the clear area
        // spans frame.left to frame.right and frame.top to frame.bottom inclusive.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, maskPaint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, maskPaint);
        canvas.drawRect(0, frame.bottom + 1, width, height, maskPaint);
    }

    private void drawFrame(Canvas canvas, Rect frame) {
        canvas.drawBitmap(createLaserBitmap(frame), null, getLaserBounds(frame), bitmapPaint);
    }

    private Bitmap createLaserBitmap(Rect frame) {
        // Built once and cached, with its width taken from the first frame; drawBitmap later
        // scales it into the laser bounds.
        if (laserBitmap == null) {
            Drawable laserDrawable = getResources().getDrawable(com.nordetra.fsapplication.R.drawable.zxing_laser);
            int width = frame.width();
            int height = ScreenUtils.dp2px(2);
            // Opaque drawables get the smaller RGB_565 format, and all others keep alpha with
            // ARGB_8888.
            laserBitmap = Bitmap.createBitmap(width, height, laserDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(laserBitmap);
            laserDrawable.setBounds(0, 0, width, height);
            laserDrawable.draw(canvas);
        }
        return laserBitmap;
    }

    /**
     * Top of the laser line in view pixels; the animator writes it and getLaserBounds reads it.
     */
    private int laserY;

    private Rect getLaserBounds(Rect frame) {
        // The Rect is reused so that no new one is allocated on every frame.
        if (laserRect == null) {
            laserRect = new Rect();
        }
        laserRect.top = laserY;
        // Clamped to the frame bottom, so near the end of a sweep the line shrinks to zero height
        // instead of spilling below the frame.
        laserRect.bottom = Math.min(laserRect.top + ScreenUtils.dp2px(2), frame.bottom);
        laserRect.left = frame.left;
        laserRect.right = frame.right;
        return laserRect;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return; // not ready yet, early draw before done configuring
        }
        frameRect = cameraManager.getFramingRect();
        Rect previewFrame = cameraManager.getFramingRectInPreview();

        if (frameRect == null || previewFrame == null) {
            return;
        }

        // Creates the animator only on the first call; later calls do nothing while it exists.
        startAnimation();
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        drawMask(canvas, frameRect, width, height);
        drawCornerBrackets(canvas, frameRect);

        if (resultBitmap != null) {
            // The result bitmap is stretched to the frame and drawn at alpha 160 out of 255.
            maskPaint.setAlpha(160);
            canvas.drawBitmap(resultBitmap, null, frameRect, maskPaint);
        } else {
            drawFrame(canvas, frameRect);
        }
    }

    private void startAnimation() {
        if (scanAnimator == null) {
            // The sweep range is fixed from the frame at the first draw and stays the same until
            // the animator is rebuilt.
            scanAnimator = ValueAnimator.ofInt(frameRect.top, frameRect.bottom);
            // Each pass runs top to bottom in 2 seconds, slows near the end, and restarts from the
            // top forever.
            scanAnimator.setDuration(2 * 1000);
            scanAnimator.setInterpolator(new DecelerateInterpolator());
            scanAnimator.setRepeatMode(ValueAnimator.RESTART);
            scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each tick stores the new line position and requests a redraw, which runs
                    // onDraw.
                    laserY = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
            scanAnimator.start();
        }
    }

    public void stopAnimation() {
        if (scanAnimator != null) {
            scanAnimator.end();
            scanAnimator.cancel();
            // Nulling the animator lets the next onDraw create a fresh one.
            scanAnimator = null;
        }
    }

    public void clearResultBitmap() {
        Bitmap bitmap = resultBitmap;
        // The field is cleared before recycling so no draw sees a recycled bitmap; invalidate then
        // brings back the laser.
        resultBitmap = null;
        if (bitmap != null) {
            bitmap.recycle();
        }
        invalidate();
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Alpha 0x80 over black, so the area outside the frame is half-dimmed.
        maskColor = 0x80000000;
        resultMaskColor = ContextCompat.getColor(getContext(), R.color.white);
        Color.parseColor("#ffbd21");
        possibleResultPoints = new ArrayList<>(10);
        initPaints();
    }

    private void initPaints() {
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setColor(getResources().getColor(R.color.white));
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setStrokeWidth(dipToPx(1));

        if (frameMode != TYPE_ORIGIN) {
            frameStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            int stokeColor = Color.parseColor("#ffffff");
            frameStrokePaint.setColor(stokeColor);
            frameStrokePaint.setStrokeWidth(dipToPx(1));
            frameStrokePaint.setStyle(Paint.Style.STROKE);
        }

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void addPossibleResultPoint(ResultPoint point) {
        List<ResultPoint> points = possibleResultPoints;
        // Locks the list so that one caller's add and trim cannot interleave with another's.
        synchronized (points) {
            points.add(point);
            int size = points.size();
            // Past 20 entries, the oldest are dropped down to 10: at size 21, indices 0 to 10 are
            // cleared, leaving the newest 10.
            if (size > 20) {
                // trim it
                points.subList(0, size - 10).clear();
            }
        }
    }

    public void setCameraManager(CameraManager cameraManager) {
        // Must be set before the view draws anything; CaptureActivity sets a new manager on each
        // resume.
        this.cameraManager = cameraManager;
    }
}
