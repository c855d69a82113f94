/*
 * Shows a heart picture, either decoded straight from a resource or as a tinted composite.
 * tintBitmap decodes a background and a foreground heart once into bitmaps shared by every
 * instance. It then draws the background plus a colour-tinted, centred foreground onto a new
 * bitmap with a shared Canvas and Paint. setColor and setDrawable wrap the result in a
 * BitmapDrawable.
 */
package com.nordetra.fsapplication.ydzb.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.nordetra.fsapplication.R;

public class HeartView extends AppCompatImageView {

    /**
     * Decoded on the first tintBitmap using that instance's resource ids, then reused by all
     * instances.
     */
    private static Bitmap foreground;
    private static Bitmap background;
    /**
     * 3 is ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG. Because the canvas and paint are shared,
     * tintBitmap must not run on two threads at once.
     */
    private static final Paint paint =new Paint(3);
    private static final Canvas tintCanvas = new Canvas();
    private int foregroundResId = R.drawable.heart_1;
    private int backgroundResId = R.drawable.heart_2;

    public HeartView(Context context) {
        super(context);
    }

    public HeartView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HeartView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null instead of throwing when memory runs out; tintBitmap then returns null too.
     */
    private static Bitmap createBlankBitmap(int width, int height) {
        try {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }
    //真正绘制图片的地方
    public Bitmap tintBitmap(int color) {
        if (foreground == null) {
            foreground = BitmapFactory.decodeResource(getResources(), foregroundResId);
        }
        if (background == null) {
            background = BitmapFactory.decodeResource(getResources(), backgroundResId);
        }
        Bitmap foregroundBitmap = foreground;
        Bitmap backgroundBitmap = background;
        Bitmap bitmap;
        if((bitmap = createBlankBitmap(backgroundBitmap.getWidth(), backgroundBitmap.getHeight())) != null) {
            Canvas canvas = tintCanvas;
            canvas.setBitmap(bitmap);
            Paint paint1 = paint;
            canvas.drawBitmap(backgroundBitmap, 0.0F, 0.0F, paint1);
            // SRC_ATOP puts the colour only where foreground pixels exist and keeps their alpha.
            paint1.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            // Centred: a 100x90 background with a 60x50 foreground places it at (20,20).
            canvas.drawBitmap(foregroundBitmap, (backgroundBitmap.getWidth() - foregroundBitmap.getWidth()) / 2.0f, (backgroundBitmap.getHeight() - foregroundBitmap.getHeight()) / 2.0f, paint1);
            // Reset because the paint and canvas are shared with every later call.
            paint1.setColorFilter(null);
            canvas.setBitmap(null);
            return bitmap;
        } else {
            return null;
        }
    }

    public void setColor(int color) {
        Bitmap bitmap = tintBitmap(color);
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }
    public void setDrawable(int resId) {
        // Decodes the resource anew on each call, with no cache.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

}
