/*
 * Base fragment that hosts an AMap map view with zoom, locate, legal and title buttons, and gives
 * subclasses hooks to change its behaviour. onActivityCreated creates the MapView and, on first
 * use, fetches the AMap, applies fixed UI settings and calls onMapInit. The fragment's onResume,
 * onPause, onSaveInstanceState and onDestroyView are forwarded to the MapView. Once the map has
 * loaded, the camera animates to getDefaultLatLng at getDefaultZoom, and after each camera move
 * the zoom buttons are enabled only while zooming further is possible. openNavigation hands a
 * point to an external map app through a geo: URI.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.util.CoordinateUtil;
import com.nordetra.fsapplication.util.UrlBuilder;

import me.jessyan.art.mvp.IPresenter;

import timber.log.Timber;

public class BaseMapFragment  extends BaseFragment
        implements AMap.OnMapLoadedListener,AMap.OnCameraChangeListener{
    @BindView(R.id.map_view)
    MapView mMapView;

    @BindView(R.id.zoom_in_btn)
    ImageView mZoomInBtn;

    @BindView(R.id.zoom_out_btn)
    ImageView mZoomOutBtn;

    @BindView(R.id.locate_btn)
    ImageView mLocateBtn;

    @BindView(R.id.map_progress)
    View mMapProgress;

    @BindView(R.id.legal_btn)
    View mLegalBtn;

    @BindView(R.id.title_left_btn)
    View mTitleLeftBtn;

    @BindView(R.id.title_right_btn)
    protected View mTitleRightBtn;

    /**
     * Assigned once in onActivityCreated; it stays null when shouldInitMap returns false, and in
     * that case the MapView's onCreate is not called either.
     */
    protected AMap aMap;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_map, container, false);
    }

    @Override
    public void initData() {
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A subclass returns false here to skip both MapView creation and map setup.
        if (!shouldInitMap()) {
            return;
        }

        // The MapView receives the saved state here, before getMap is called on it.
        mMapView.onCreate(savedInstanceState);

        // The null check makes setupMap and onMapInit run only once per fragment instance, even if
        // onActivityCreated runs again while aMap is still set.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setupMap();
            onMapInit();
        }
    }

    protected boolean shouldInitMap() {
        return true;
    }

    private void setupMap() {
        // Registering this fragment is what drives onMapLoaded, which moves the initial camera,
        // and onCameraChangeFinish, which refreshes the zoom buttons.
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);   //去掉高德定位红点按钮
        uiSettings.setScaleControlsEnabled(false);      //去掉比例尺
        uiSettings.setCompassEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);     //旋转手势
        uiSettings.setTiltGesturesEnabled(false);       //倾斜角度手势
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);

    }

    /**
     * Hook called once, right after setupMap, with aMap ready; it does nothing in this class.
     */
    protected void onMapInit() {
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        Timber.e("mMapView.onPause();");
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapLoaded() {
        // A subclass can return null from getDefaultLatLng to leave the camera where the map
        // starts.
        LatLng latLng = getDefaultLatLng();
        if (latLng != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, getDefaultZoom()));
        }
    }

    protected LatLng getDefaultLatLng() {
        return new LatLng(30.657508, 104.065772);
    }

    protected int getDefaultZoom() {
        return 14;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        updateZoomButtons();
    }

    protected void updateZoomButtons() {
        // If the map allowed zoom 3 to 19 and the camera sat at 19, zoom-in would be disabled and
        // zoom-out enabled; at 10 both are enabled.
        float maxZoom = aMap.getMaxZoomLevel();
        float minZoom = aMap.getMinZoomLevel();
        float curZoom = aMap.getCameraPosition().zoom;
        mZoomInBtn.setEnabled(maxZoom > curZoom);
        mZoomOutBtn.setEnabled(minZoom < curZoom);
    }

    // 转换坐标后用 geo: 链接唤起外部地图应用
    protected void openNavigation(String poiName, double lat, double lng) {
        // The input coordinates go through CoordinateUtil.convert first, and the converted pair
        // fills the lat and lon slots of the geo: template while the place name becomes its q
        // query.
        CoordinateUtil.CoordinatePair coordinatePair = CoordinateUtil.convert(lat, lng);

        UrlBuilder urlBuilder = UrlBuilder.from("geo:{lat},{lon}?q={loc}");
        urlBuilder.put("lat", "" + coordinatePair.latitude);
        urlBuilder.put("lon", "" + coordinatePair.longitude);
        urlBuilder.put("loc", "" + poiName);

        Uri uri = Uri.parse(urlBuilder.format().toString());

        // startActivity throws when no installed app handles the geo: URI, so the failure is
        // caught and the user sees the map_nav_tips toast instead.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // REORDER_TO_FRONT brings an already running instance of the target activity forward
            // instead of starting a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } catch (Exception e) {
            shortToast(R.string.map_nav_tips);
        }
    }

    @Override
    public void onDestroyView() {
        // Forwarded here, since the view binding clears mMapView when the view is destroyed.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Timber.e("mMapView.onDestroy()1111;");
        // onDestroy does not touch the MapView, which was already destroyed in onDestroyView.
        super.onDestroy();
        Timber.e("mMapView.onDestroy()22222;");
    }
}
