/*
 * Glide transformation that redraws a bitmap into a new ARGB_8888 bitmap of the target size,
 * centring the source without scaling and clipping it to a rounded rectangle. Any corner whose
 * flag is false gets a radius-sized square painted over it, so that corner comes out square. With
 * the default false flags, all four corners come out square.
 */
package com.nordetra.fsapplication.tcvideo.corner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedBitmapTransform implements Transformation<Bitmap> {

    /**
     * Pool handed to BitmapResource.obtain when the result is wrapped; it is taken from Glide at
     * construction.
     */
    private BitmapPool bitmapPool;
    private float radius;
    private boolean squareTopLeft;
    private boolean squareTopRight;
    private boolean squareBottomLeft;
    private boolean squareBottomRight;

    public RoundedBitmapTransform(Context context, float radius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    /**
     * The flags are read on each transform call; a true flag leaves that corner rounded, and a
     * false flag fills it square.
     */
    public void setSquareCorners(boolean squareTopLeft, boolean squareTopRight, boolean squareBottomLeft, boolean squareBottomRight){
        this.squareTopLeft = squareTopLeft;
        this.squareTopRight = squareTopRight;
        this.squareBottomLeft = squareBottomLeft;
        this.squareBottomRight = squareBottomRight;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap bitmap = resource.get();
        // A negative height is replaced by one derived from the width and the source aspect ratio:
        // outWidth 300 on a 600x400 source gives 200.
        if(outHeight < 0){
            outHeight = (int)((outWidth * 1.0f / bitmap.getWidth()) * bitmap.getHeight());
        }
        radius = (radius * ((float)outHeight / outHeight));
        Bitmap outBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        if(outBitmap == null) {
            outBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();

        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // These offsets centre the source on the output: a 200-wide source on a 100-wide output
        // gives x = 50, and translating the shader by -50 shows the middle 100 pixels. A smaller
        // source gives a negative offset, and CLAMP repeats its edge pixels into the margin.
        int x = (bitmap.getWidth() - outWidth) / 2;
        int y = (bitmap.getHeight() - outHeight) / 2;
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rect = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        if(!squareTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if(!squareTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if(!squareBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if(!squareBottomRight){
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        return BitmapResource.obtain(outBitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
