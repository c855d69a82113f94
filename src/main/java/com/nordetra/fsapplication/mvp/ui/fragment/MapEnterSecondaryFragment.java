/*
 * Shows one point of interest from the fragment arguments as a marker with a custom info window,
 * plus a title-bar button that opens navigation to it. shouldInitMap checks the coordinates and
 * builds poiLatLng, onMapInit adds the marker, and onMapLoaded centres on it at zoom 15 and shows
 * its window. The title and snippet are limited to the screen width minus 28 dp on each side.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.mvp.modle.Position;
import com.nordetra.fsapplication.util.ScreenUtils;

public class MapEnterSecondaryFragment extends BaseMapFragment implements AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter {
    private Marker poiMarker;

    private Position poi;
    private LatLng poiLatLng;

    /**
     * Converted to pixels once, when the class loads.
     */
    private static final int padding = ScreenUtils.dp2px(28);

    @Override
    public View getInfoContents(Marker marker)
    {
        return null;
    }

    @Override protected boolean shouldInitMap()
    {
        // Only negative coordinates are rejected here, so zero passes; a rejected poi gets a hint
        // and false is returned.
        if (poi == null || poi.getLat() < 0 || poi.getLon() < 0) {
            shortToast(R.string.poi_lat_lon_invalid);
            return false;
        }

        // poiLatLng must exist before addPoiMarker and onMapLoaded use it.
        initPosition();
        initRightButton();

        return true;
    }

    @Override protected void onMapInit()
    {
        bindMapListeners();
        addPoiMarker();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            poi = bundle.getParcelable("key_poi");
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Clicking the info window shows the marker title as a toast.
        shortToast(marker.getTitle());
    }

    @Override
    public void onMapLoaded()
    {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(poiLatLng, 15));
        // The window is reopened only if it was hidden.
        if(!poiMarker.isInfoWindowShown())
            poiMarker.showInfoWindow();
    }

    private void bindMapListeners()
    {
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    private void addPoiMarker() {
        poiMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 1.0f)
                .position(poiLatLng)
                .title(poi.getName())
                .snippet(poi.getAddress())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker))
                .draggable(true).period(50));
        poiMarker.showInfoWindow();
    }

    private void initPosition()
    {
        double lat = poi.getLat();
        double lon = poi.getLon();
        poiLatLng = new LatLng(lat, lon);
    }

    private void initRightButton()
    {
        mTitleRightBtn.setVisibility(View.VISIBLE);
        mTitleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Tracker.onClick(view);
                // Replace ASCII parentheses with full-width ones
                String addr = poi.getAddress().replaceAll("\\(", "（").replaceAll("\\)", "）");
                // Navigation gets the address with full-width parentheses, plus the raw
                // coordinates.
                openNavigation(addr, poi.getLat(), poi.getLon());
            }
        });
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.poi_infowindow, null);
        fillInfoWindow(marker, view);
        return view;
    }

    private void fillInfoWindow(Marker marker, View view) {
        TextView titleUi = ((TextView) view.findViewById(R.id.title_tv));
        TextView snippetUi = ((TextView) view.findViewById(R.id.snippet_tv));

        String title = marker.getTitle();
        String snippet = marker.getSnippet();
        // On a 1080 px screen at density 3, the padding is 84 px, so the text is capped at 1080 −
        // 168 = 912 px.
        int maxWidth = ScreenUtils.getScreenWidth(getContext()) - padding * 2;

        if (!TextUtils.isEmpty(title)) {
            title = title.trim();
            TextPaint paint = titleUi.getPaint();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The width is fixed only when the measured text reaches the limit, so long text wraps
            // and short text keeps wrap_content; an empty title leaves the layout's own text.
            if (paint.measureText(title) >= maxWidth) {
                params.width = maxWidth;
            }
            titleUi.setLayoutParams(params);
            titleUi.setText(title);
        }

        if (!TextUtils.isEmpty(snippet)) {
            snippet = snippet.trim();
            TextPaint paint = snippetUi.getPaint();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (paint.measureText(snippet) >= maxWidth) {
                params.width = maxWidth;
            }
            snippetUi.setLayoutParams(params);
            snippetUi.setText(snippet);
        }
    }
}
