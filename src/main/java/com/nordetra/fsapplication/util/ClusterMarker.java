/*
 * Groups nearby AMap markers into one cluster marker. The constructor projects the first marker to
 * the screen, takes a square extending pixelRange pixels in each direction, converts it back to a
 * LatLngBounds, and copies the marker's look into clusterOptions. Callers use getBounds to decide
 * which other markers fall inside and pass them to addMarker; refresh then moves the cluster to
 * the mean position, lists every title in the snippet and draws a count icon. The bounds come from
 * the projection passed in, so they reflect the camera as it was at construction.
 */
package com.nordetra.fsapplication.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextPaint;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.nordetra.fsapplication.R;

import java.util.ArrayList;

public class ClusterMarker {
    private Activity activity;
    // 聚合点
    private MarkerOptions clusterOptions = new MarkerOptions();
    // 像素转换单位, 最顶上的两个点. 用来判断覆盖的标记数量
    private LatLngBounds bounds;
    // 点在一定像素范围内聚合的点数
    private ArrayList<MarkerOptions> markers;

    public ClusterMarker(Activity activity, MarkerOptions markerOptions, Projection projection, int pixelRange) {
        this.activity = activity;

        // marker world position to screen position
        Point worldToScreen = projection.toScreenLocation(markerOptions.getPosition());

        // 求出两个像素点pt1 pt2
        Point pt1 = new Point(worldToScreen.x - pixelRange, worldToScreen.y + pixelRange);
        // Screen y grows downward, so pt1 (x - r, y + r) is the lower-left corner and pt2 (x + r,
        // y - r) the upper-right, matching the southwest and northeast arguments of LatLngBounds.
        // With r = 50 and the marker at (300, 400), the square runs from (250, 450) to (350, 350).
        Point pt2 = new Point(worldToScreen.x + pixelRange, worldToScreen.y - pixelRange);

        // 像素转换单位
        bounds = new LatLngBounds(projection.fromScreenLocation(pt1), projection.fromScreenLocation(pt2));

        // An anchor of (0.5, 1.0) puts the bottom centre of the icon on the position.
        clusterOptions.anchor(0.5f, 1.0f)
                .title(markerOptions.getTitle())
                .position(markerOptions.getPosition())
                .icon(markerOptions.getIcon())
                .snippet(markerOptions.getSnippet());

        markers = new ArrayList<>();
        markers.add(markerOptions);
    }

    // 添加相邻点
    public void addMarker(MarkerOptions item) {
        markers.add(item);
    }

    /**
     * A decoded resource bitmap is immutable, so it is copied to a mutable ARGB_8888 bitmap before
     * a Canvas can draw on it. The count is drawn in white 13dp text, centred horizontally, with
     * its baseline 17dp below the top edge.
     */
    public Bitmap createClusterIcon(int number) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(ScreenUtils.dp2px(13));
        textPaint.setColor(Color.WHITE);

        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.map_icon_cluster);
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);

        String text = number + "";
        float textWidth = textPaint.measureText(text);
        float textX = (bitmap.getWidth() - textWidth) / 2f;
        float textY = ScreenUtils.dp2px(13) + ScreenUtils.dp2px(4);
        canvas.drawText(text, textX, textY, textPaint);

        return bitmap;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public ArrayList<MarkerOptions> getMarkers() {
        return markers;
    }

    public MarkerOptions getClusterOptions() {
        return clusterOptions;
    }

    /**
     * The list always holds at least the constructor's marker, so markerSize is never 0 and the
     * divisions below are safe.
     */
    public void refresh() {
        int markerSize = markers.size();

        // list size is 1, means this marker is single icon, its info was saved in cluster options, so ignore the handle
        if (markerSize == 1) {
            return;
        }

        // 计算聚合点的平均位置，并汇总各点的标题
        double latitude = 0;
        double longitude = 0;
        String snippet = "";
        for (MarkerOptions markerOptions : markers) {
            latitude += markerOptions.getPosition().latitude;
            longitude += markerOptions.getPosition().longitude;
            snippet += markerOptions.getTitle() + "\n";
        }

        // A plain average of degrees: markers at (30.0, 120.0) and (30.2, 120.4) give a cluster at
        // (30.1, 120.2), whose snippet holds both titles, each followed by a newline, and whose
        // icon shows 2.
        clusterOptions.position(new LatLng(latitude/markerSize, longitude/markerSize));
        clusterOptions.title("聚合点");
        clusterOptions.snippet(snippet);
        clusterOptions.icon(BitmapDescriptorFactory.fromBitmap(createClusterIcon(markerSize)));
    }
}
