/*
 * Draws a bitmap marker beneath the tabs of a MagicIndicator navigator and slides it horizontally
 * between tabs as the pager scrolls. The navigator hands over tab bounds through
 * onPositionDataProvide. onPageScrolled then interpolates the bitmap's left edge between the
 * current and next tab, pins it to the view's bottom minus a configurable offset, and requests a
 * redraw.
 */
package com.nordetra.fsapplication.base.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;

import com.nordetra.fsapplication.R;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class ImagePagerIndicator extends View implements IPagerIndicator {

    private float mLeft = 0;
    private float mTop = 0;
    private Paint mPaint;
    private Bitmap mBitmap;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private List<PositionData> mPositionDataList;
    private float mYOffset = 0;

    public ImagePagerIndicator(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        mBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_image_indicator);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Both coordinates stay 0 until the first scroll callback that has position data, so
        // nothing is drawn before then; a coordinate of exactly 0 is also skipped.
        if (mLeft>0 && mTop>0)
            canvas.drawBitmap(mBitmap, mLeft, mTop, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without tab bounds from onPositionDataProvide there is nothing to centre the bitmap on.
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }

        // 计算滑动时的坐标
        PositionData current = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position + 1);

        // Centres the bitmap on the tab: a tab at left 100 and width 200 with a 40-wide bitmap
        // gives 100 + 80 = 180.
        float leftX = current.mLeft + (current.width() - mBitmap.getWidth()) / 2;
        float nextX = next.mLeft + (next.width() - mBitmap.getWidth()) / 2;
        // With the linear interpolator, offset 0.5 between x 180 and 380 gives 280.
        mLeft = leftX + (nextX - leftX) * mStartInterpolator.getInterpolation(positionOffset);
        // Bottom-aligns the bitmap, raised by the value passed to setTopOffset.
        mTop = getHeight() - mBitmap.getHeight() - mYOffset;

        Log.d("ImagePagerIndicator","mTop="+mTop);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public void setTopOffset(float offset) {
        mYOffset = offset;
    }
}
