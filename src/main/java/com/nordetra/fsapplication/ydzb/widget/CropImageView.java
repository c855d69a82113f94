/*
 * Shows an image with a movable, resizable crop rectangle and returns the pixels under it.
 * setImage stores the drawable and a crop size in dp, then flags a fresh layout. onDraw runs
 * layoutImage, which fits the image and centres cropRect once, and on every pass pushes imageRect
 * and cropRect into the image and the CropFrameDrawable. onTouchEvent picks a drag mode from where
 * the finger lands on the frame's grown bounds, edits cropRect on each move and pulls it back
 * inside the view on release.
 */
package com.nordetra.fsapplication.ydzb.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

	protected Context context;

	protected Drawable image;

	protected CropFrameDrawable frame;

	private float lastTouchX = 0, lastTouchY = 0;


	/**
	 * 1 means a single pointer; 2 marks the first event with several pointers and 3 every later
	 * one. Moves act only in state 1.
	 */
	private int touchState = 1;

	/**
	 * Region code from getTouchRegion: 1 to 4 are the top-left, top-right, bottom-left and
	 * bottom-right corners, 5 is inside the frame and 6 is outside. A pointer-up sets 7. Only
	 * codes 1 to 5 change cropRect.
	 */
	public int dragMode = 7;

	protected float aspectRatio = 0;

	protected Rect fitRect = new Rect();

	private int imageWidth, imageHeight;

	protected Rect imageRect = new Rect();

	protected Rect cropRect = new Rect();

	/**
	 * While true, the next layoutImage recomputes fitRect and cropRect; clearing it afterwards
	 * keeps drag edits across redraws.
	 */
	protected boolean needsLayout = true;

	/**
	 * Whether the down event fell inside cropRect itself rather than only inside the frame's
	 * larger bounds.
	 */
	private boolean touchInside = true;


	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@SuppressLint("NewApi")
	private void initView(Context context) {
		this.context = context;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		frame = new CropFrameDrawable(context);
	}

	/**
	 * Moves cropRect back into the view without resizing it. The right and bottom checks run after
	 * the left and top ones, so a rectangle wider than the view ends flush with the right edge.
	 * For example, in a 1080 px view a crop at left 900 with width 300 gets newX 780.
	 */
	protected void clampCropRect() {
		int newX = cropRect.left;
		int newY = cropRect.top;
		boolean invalidate = false;

		if (cropRect.left < 0) {
			newX = 0;
			invalidate = true;
		}
		if (cropRect.top < 0) {
			newY = 0;
			invalidate = true;
		}
		if (cropRect.right > getWidth()) {
			newX = getWidth() - cropRect.width();
			invalidate = true;
		}
		if (cropRect.bottom > getHeight()) {
			newY = getHeight() - cropRect.height();
			invalidate = true;
		}

		cropRect.offsetTo(newX, newY);
		if (invalidate) {
			invalidate();
		}
	}

	protected void layoutImage() {
		if (needsLayout ) {
			aspectRatio = (float) image.getIntrinsicWidth()
					/ (float) image.getIntrinsicHeight();
			float density = context.getResources().getDisplayMetrics().density;
			// The fitted width is the intrinsic width times density, capped at the view width;
			// height follows the aspect ratio and the result is centred. For example, intrinsic
			// 400x300 at density 2 in a 1080x1920 view gives 800x600 placed at (140,660).
			int w = Math.min(getWidth(), (int) (0.5f + density
					* image.getIntrinsicWidth()));
			int h = (int) (w / aspectRatio);
			int x1 = (getWidth() - w) / 2;
			int y1 = (getHeight() - h) / 2;
			fitRect.set(x1, y1, x1 + w, y1 + h);
			imageRect.set(fitRect);
			// The crop size is the dp size from setImage in pixels, scaled down to fit while
			// keeping its width:height ratio. For example, 300x200 dp at density 2 in a 540 px
			// wide view is 600 wide, so it becomes 540x360.
			int btnWidth = dpToPx(context, imageWidth);
			int btnHeight = dpToPx(context, imageHeight);

			if (btnWidth > getWidth()) {
				btnWidth = getWidth();
				btnHeight = imageHeight * btnWidth / imageWidth;
			}
			if (btnHeight > getHeight()) {
				btnHeight = getHeight();
				btnWidth = imageWidth * btnHeight / imageHeight;
			}
			int x2 = (getWidth() - btnWidth) / 2;
			int y2 = (getHeight() - btnHeight) / 2;

			cropRect.set(x2, y2, x2 + btnWidth, y2 + btnHeight);

			needsLayout = false;
		}
		// Runs on every call, so the frame bounds follow cropRect after each drag.
		image.setBounds(imageRect);
		frame.setBounds(cropRect);
	}

	public int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density
				+ 0.5f);
	}

	/**
	 * Corners are tested before the inside test, so they win. For example, with a crop of
	 * (100,100,400,400) and 100 px corners the bounds are (50,50,450,450): a tap at (120,130)
	 * falls in the top-left square and gives 1, and a tap at (250,250) gives 5.
	 */
	public int getTouchRegion(int x, int y) {
		if (frame.getBounds().left <= x
				&& x < frame.getBounds().left + frame.getHandlePx()
				&& frame.getBounds().top <= y
				&& y < frame.getBounds().top + frame.getCornerPx()) {
			return 1;
		} else if (frame.getBounds().right - frame.getHandlePx() <= x
				&& x < frame.getBounds().right && frame.getBounds().top <= y
				&& y < frame.getBounds().top + frame.getCornerPx()) {
			return 2;
		} else if (frame.getBounds().left <= x
				&& x < frame.getBounds().left + frame.getHandlePx()
				&& frame.getBounds().bottom - frame.getCornerPx() <= y
				&& y < frame.getBounds().bottom) {
			return 3;
		} else if (frame.getBounds().right - frame.getHandlePx() <= x
				&& x < frame.getBounds().right
				&& frame.getBounds().bottom - frame.getCornerPx() <= y
				&& y < frame.getBounds().bottom) {
			return 4;
		} else if (frame.getBounds().contains(x, y)) {
			return 5;
		}
		return 6;
	}

	/**
	 * width and height set the initial crop size in dp, not the drawable's size.
	 */
	public void setImage(Drawable drawable, int width, int height) {
		image = drawable;
		imageWidth = width;
		imageHeight = height;
		needsLayout = true;
		invalidate();
	}

	/**
	 * Draws the image at its current bounds into a view-sized RGB_565 bitmap, then cuts out
	 * cropRect. cropRect must lie inside the view, which ACTION_UP enforces through clampCropRect.
	 * The full-view copy is recycled; the returned bitmap is new.
	 */
	public Bitmap getCropImage() {
		Bitmap src = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.RGB_565);
		Canvas c = new Canvas(src);
		image.draw(c);
		Matrix m = new Matrix();
		// While imageRect equals fitRect, as layoutImage sets it, s is 1 and the crop keeps view
		// pixels unscaled.
		float s = (float) fitRect.width() / (float) imageRect.width();
		m.postScale(s, s);
		Bitmap cropped = Bitmap.createBitmap(src, cropRect.left, cropRect.top,
				cropRect.width(), cropRect.height(), m, true);
		src.recycle();
		return cropped;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn until an image with a nonzero intrinsic size is set; this also keeps
		// layoutImage's aspect division away from zero.
		if (image == null)
			return;
		if (image.getIntrinsicWidth() == 0
				|| image.getIntrinsicHeight() == 0)
			return;
		layoutImage();
		image.draw(canvas);
		// The DIFFERENCE clip limits the fill to the area outside the crop, and restore lifts the
		// clip before the frame is drawn on top.
		canvas.save();
		canvas.clipRect(cropRect, Region.Op.DIFFERENCE);
		canvas.drawColor(Color.parseColor(""));
		canvas.restore();
		frame.draw(canvas);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getPointerCount() > 1) {// 多点触摸
			if (touchState == 1) {
				touchState = 2;
			} else if (touchState == 2) {
				touchState = 3;
			}
		} else {
			// Returning to one pointer resets the last position, so the next move does not jump by
			// however far the remaining finger travelled.
			if (touchState == 2 || touchState == 3) {
				lastTouchX = event.getX();
				lastTouchY = event.getY();
			}
			touchState = 1;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// The crop is pulled back inside the view only on release; during a drag it may
				// leave the view.
				clampCropRect();

				break;
			case MotionEvent.ACTION_DOWN:
				// X,Y为0,0于控件左上角
				lastTouchX = event.getX();
				lastTouchY = event.getY();
				// The mode is chosen once per gesture, at the down event.
				dragMode = getTouchRegion((int) lastTouchX, (int) lastTouchY);
				// A touch in the frame's margin beside the crop gets mode 5 but touchInside false,
				// so it moves nothing.
				touchInside = cropRect.contains((int) event.getX(),
						(int) event.getY());
				break;
			case MotionEvent.ACTION_POINTER_UP:
				dragMode = 7;
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchState == 1) {
					int dx = (int) (event.getX() - lastTouchX);
					int dy = (int) (event.getY() - lastTouchY);
					lastTouchX = event.getX();
					lastTouchY = event.getY();
					if (dx != 0 || dy != 0) {
						switch (dragMode) {
							case 1:
								cropRect.set(cropRect.left + dx, cropRect.top
										+ dy, cropRect.right, cropRect.bottom);
								break;
							case 2:
								cropRect.set(cropRect.left, cropRect.top + dy,
										cropRect.right + dx, cropRect.bottom);
								break;
							case 3:// 左下角
								cropRect.set(cropRect.left + dx, cropRect.top,
										cropRect.right, cropRect.bottom + dy);
								break;
							case 4:// 右下角
								cropRect.set(cropRect.left, cropRect.top,
										cropRect.right + dx, cropRect.bottom
												+ dy);
								break;
							case 5:
								if (touchInside) {
									cropRect.offset(dx, dy);
								}
								break;
						}
						// sort swaps edges when a corner is dragged past the opposite edge,
						// restoring left ≤ right and top ≤ bottom.
						cropRect.sort();
						invalidate();
					}
				}
				break;
			default:
				break;
		}
		// Consuming every event keeps the move and up events of the gesture coming to this view.
		return true;
	}

	public CropImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
}
