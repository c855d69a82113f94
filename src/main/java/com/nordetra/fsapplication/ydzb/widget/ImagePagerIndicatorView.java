/*
 * Draws an arrow bitmap under the current tab of a MagicIndicator navigator. The navigator
 * supplies tab positions through onPositionDataProvide. onPageScrolled then moves the arrow
 * between the centres of the current and next tab, in step with the scroll offset, and redraws it.
 */
package com.nordetra.fsapplication.ydzb.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.nordetra.fsapplication.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class ImagePagerIndicatorView extends View implements net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {

    private Paint paint;//画笔
    private Bitmap arrowBitmap;//指示器三角形
    private float arrowX = 0;//顶点位置X
    private float arrowY = 0;//顶点位置Y
    private List<PositionData> positionData;
    private float topOffset = 0; //距离底部距离
    private Interpolator interpolator = new LinearInterpolator();

    public ImagePagerIndicatorView(Context context) {
        super(context);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        arrowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_icon_arrow);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until onPageScrolled has set both coordinates to positive values.
        if (arrowX > 0 && arrowY > 0)
            //绘制三角形
            canvas.drawBitmap(arrowBitmap, arrowX, arrowY, paint);
     }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scrolling is ignored until tab positions have arrived.
        if (positionData == null || positionData.isEmpty()) {
            return;
        }

        // 计算锚点位置
        PositionData current = net.lucode.hackware.magicindicator.FragmentContainerHelper.getImitativePositionData(positionData, position);
        PositionData next = net.lucode.hackware.magicindicator.FragmentContainerHelper.getImitativePositionData(positionData, position+1);

        // 计算三角形顶点坐标
        arrowX = current.mLeft + (current.width()-arrowBitmap.getWidth()) / 2 +
                (next.mLeft + (next.width()-arrowBitmap.getWidth()) / 2- (current.mLeft + (current.width()-arrowBitmap.getWidth())/ 2)) * interpolator.getInterpolation(positionOffset);
        // The arrow's bottom sits topOffset above the view's bottom.
        arrowY = this.getHeight() - arrowBitmap.getHeight() - topOffset;

        Log.d("ImagePagerIndicator", "mTop=" + arrowY);

        invalidate();
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> list) {
        positionData = list;
    }

    /**
     * 距离底部距离
     * @param topOffset
     */
    public void setTopOffset(float topOffset) {
        this.topOffset = topOffset;
    }
}
