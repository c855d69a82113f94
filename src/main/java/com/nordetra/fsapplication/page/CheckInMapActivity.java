/*
 * Map screen that draws hiking route points, tracks the device location and lets the user check in
 * at marked points. initView sets up the map and starts location updates, and the first fix
 * recentres the map. initData fetches the route list: points whose isBeSign is false join a dotted
 * textured polyline, and the others get markers. Tapping a marker matches its position against the
 * fetched list by exact coordinates to find a route id and name. The popup's button sends a
 * check-in request, and a non-empty result is opened in WebViewActivity.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.bean.DosignBean;
import com.nordetra.fsapplication.bean.HikingRouteBean;
import com.nordetra.fsapplication.bean.HikingRouteListBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class CheckInMapActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener, BDLocationListener, View.OnClickListener {

    private LocationClient mLocationClient;

    private MapView mMapView;

    private BaiduMap mBaiduMap;

    /**
     * Only the first location fix moves the camera; later fixes leave the user's panning alone.
     */
    private boolean isFirstLoc = true;

    /**
     * Loaded once in initMap and recycled in onDestroy.
     */
    private BitmapDescriptor mBlueTexture;
    /**
     * Last fetched route list; getInfoView looks up marker details here, so lookups find nothing
     * until the fetch succeeds.
     */
    private List<HikingRouteBean> mDataList;

    @Override
    public int getLayout() {
        return R.layout.activity_checkin;
    }

    @Override
    public void initView(View vRoot) {
        initMap(vRoot);
    }

    private void initMap(View vRoot) {
        vRoot.findViewById(R.id.backView).setOnClickListener(this);
        ((ImageView) vRoot.findViewById(R.id.iv_record)).setOnClickListener(this);
        mMapView = vRoot.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

        initLocation();

        // Starting zoom of 14 until the first location fix zooms in to 18.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(14.0f);
        mBaiduMap.setMapStatus(mapStatusUpdate);

        mBaiduMap.setOnMarkerClickListener(this);

        mBlueTexture = BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png");

    }

    private void initLocation() {
        // Turns on the map's own-location layer; onDestroy turns it off again.
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Asks for a new location fix about every 1000 ms; each fix is delivered to
        // onReceiveLocation.
        option.setScanSpan(1000);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void initData(Context context) {

        getHikingRoute();
    }

    private void getHikingRoute() {
        showMyProgressDialog();
        FocusApi.hikingRoute(new BaseCallback<HikingRouteListBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                hideMyProgressDialog();
            }

            @Override
            public void onSuccess(Response response, HikingRouteListBean resBean) {
                hideMyProgressDialog();
                // Code 0 stores the list and draws it; any other code shows the server's message
                // as a toast.
                if (resBean.getCode() == 0) {
                    mDataList = resBean.getData();

                    initMarkList(mDataList);

                } else {
                    String msg = resBean.getMsg();
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                hideMyProgressDialog();
            }
        });
    }

    private void initMarkList(List<HikingRouteBean> mList) {
        // Nothing is drawn for a null or empty list.
        if (mList == null || mList.isEmpty()) return;

        List<LatLng> list = null;

        list = new ArrayList<>(mList.size());

        int pos = 0;
        for (HikingRouteBean info : mList) {
            String lat = info.getX();
            String lon = info.getY();
            // X is used as latitude and Y as longitude, both parsed from strings.
            LatLng DPoint = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
            if (!info.isBeSign()) {
                list.add(DPoint);
            } else {
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_map_mark);
                MarkerOptions option = new MarkerOptions()
                        .position(DPoint)
                        .icon(bitmap);

                Marker marker = (Marker) mBaiduMap.addOverlay(option);
                // Markers get increasing z-indexes in list order (0, 1, 2, ...), so later markers
                // draw above earlier ones.
                marker.setZIndex(pos++);

            }
        }

        // A single texture, selected by the one index 0, is used for the line.
        List<BitmapDescriptor> textureList = new ArrayList<>();
        textureList.add(mBlueTexture);

        //when input the text texture,use this function
        List<Integer> textureIndexList = new ArrayList<>();
        textureIndexList.add(0);

        // A polyline needs at least two points; markers are already on the map when this returns.
        if (list.size() < 2) return;

        PolylineOptions polylineOptions =
                new PolylineOptions()
                        .width(20)
                        .points(list)
                        .dottedLine(true)
                        .customTextureList(textureList)
                        .textureIndex(textureIndexList);
        Polyline mPolyline = (Polyline) mBaiduMap.addOverlay(polylineOptions);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        LatLng ll = marker.getPosition();
        View view = getInfoView(marker);
        // The popup is shown at the marker's position, offset by -10. Returning true marks the
        // click as handled.
        InfoWindow mInfoWindow = new InfoWindow(view, ll, -10);
        mBaiduMap.showInfoWindow(mInfoWindow);

        return true;
    }

    private View getInfoView(Marker marker) {
        final LatLng markLatLng = marker.getPosition();

        View view = getLayoutInflater().inflate(R.layout.popup_check_mark, null);
        TextView tv_path_name = view.findViewById(R.id.tv_path_name);
        TextView btnCheck = view.findViewById(R.id.btnCheck);

        // If no point matches, id stays 0 and the name keeps its layout default, so the check-in
        // sends id 0.
        int id = 0;
        if (mDataList != null && !mDataList.isEmpty()) {
            for (HikingRouteBean info : mDataList) {
                String lat = info.getX();
                String lon = info.getY();
                double latY = Double.valueOf(lat);
                double lonX = Double.valueOf(lon);
                // Exact double comparison, against values parsed the same way initMarkList parsed
                // them to place the marker.
                if (latY == markLatLng.latitude && lonX == markLatLng.longitude) {
                    id = info.getId();

                    String name = info.getName();
                    tv_path_name.setText(name);

                    break;
                }

            }
        }

        final int finalId = id;
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMyProgressDialog();
                // Coordinates are sent as strings made by concatenation, so 30.5 becomes "30.5".
                dosign(finalId, "" + markLatLng.latitude, "" + markLatLng.longitude);
            }
        });

        return view;
    }

    private void dosign(int roadId, String x, String y) {
        FocusApi.signDosign(roadId, x, y, new BaseCallback<DosignBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                hideMyProgressDialog();
            }

            @Override
            public void onSuccess(Response response, DosignBean resBean) {
                hideMyProgressDialog();
                // A check-in succeeds only with code 0 and non-empty data, which is opened as a
                // web page; otherwise the server message is toasted.
                if (resBean.getCode() == 0) {
                    String data = resBean.getData();
                    if (!TextUtils.isEmpty(data)){
                        WebViewActivity.luanchActivty(CheckInMapActivity.this,data,"");
                    } else {
                        String msg = resBean.getMsg();
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    String msg = resBean.getMsg();
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                hideMyProgressDialog();
            }
        });
    }

    /**
     * Removes every overlay (markers, polyline and popup) from the map. The View parameter gives
     * it the shape of a click handler.
     */
    public void clearOverlay(View view) {
        mBaiduMap.clear();
    }

    @Override
    protected void onPause() {
        // The map view must receive the activity's pause, resume and destroy calls.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        // Stops location updates so onReceiveLocation is no longer called after the activity is
        // gone.
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        if (mBlueTexture != null) {
            mBlueTexture.recycle();
        }
        super.onDestroy();
    }

    public static void luanchActivity(Context mContext) {
        Intent intent = new Intent(mContext, CheckInMapActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Ignores empty fixes and any fix that arrives before the map view is set.
        if (location == null || mMapView == null) {
            return;
        }
        if (isFirstLoc) {
            isFirstLoc = false;
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen; the record icon opens the check-in record list.
        switch (v.getId()) {
            case R.id.backView:
                finish();
                break;
            case R.id.iv_record:
                CheckInRecordListActivity.luanchActivity(this);
                break;
        }
    }
}
