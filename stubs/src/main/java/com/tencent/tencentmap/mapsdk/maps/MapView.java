// Stand-in for Tencent map SDK's MapView (the Tencent map SDK needs its native txmapengine, which the JVM lacks), written from this project's callers.
// A map is a renderer: this view draws a plain placeholder (a light green field with a marker at the
// centre, where the camera's target is) and holds one TencentMap. The lifecycle calls do nothing.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final TencentMap map = new TencentMap(this);
    private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xDD, 0xEE, 0xD6));
        marker.setColor(Color.rgb(0x2E, 0x8C, 0xFF));
    }

    public TencentMap getMap() {
        return map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 20f + 4, marker);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
