/*
 * Fetches records from a map cloud table around the camera and shows them as clustered markers,
 * reloading them when the user zooms or pans far enough. Camera callbacks compare the new camera
 * with the last saved position and radius, then searchCloud pages through results until enough are
 * gathered or the pages run out; a sequence number discards late replies. buildMarkers turns the
 * items into marker options, and refreshClusters groups them and redraws the map. markerIndexById
 * ties each drawn marker back to its cluster for clicks and info windows. A city marker fed by
 * location events is redrawn after each map clear, and the camera moves to it only while
 * followCity is set.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.services.cloud.CloudItem;
import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.cloud.CloudResult;
import com.amap.api.services.cloud.CloudSearch;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LocationManager;
import com.nordetra.fsapplication.base.BaseListAdapter;
import com.nordetra.fsapplication.mvp.modle.City;
import com.nordetra.fsapplication.mvp.modle.Position;
import com.nordetra.fsapplication.mvp.ui.adapter.MarkerInfoAdapter;
import com.nordetra.fsapplication.util.ClusterMarker;
import com.nordetra.fsapplication.util.DateUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class MapEnterPrimaryFragment extends BaseMapFragment implements AMap.OnMarkerClickListener, AMap.InfoWindowAdapter
{
    private Marker cityMarker;
    /**
     * Maps a drawn cluster marker's id to its index in clusterMarkers; clicks and info windows act
     * only when the looked-up index lies inside the current list.
     */
    private HashMap<String, Integer> markerIndexById = new HashMap<>();
    private List<Marker> clusterMarkers = new ArrayList<>();
    /**
     * One option per cloud item, rebuilt by buildMarkers and grouped by refreshClusters.
     */
    private List<MarkerOptions> markerOptions = new ArrayList<>();
    private ArrayList<CloudItem> cloudItems = new ArrayList<>();
    /**
     * Collects the pages of the running search until they are copied into cloudItems.
     */
    private ArrayList<CloudItem> pendingItems = new ArrayList<>();
    /**
     * Incremented when each page-0 search starts; every listener keeps the value it started with
     * and ignores its reply once this has moved on.
     */
    private int searchSeq;
    private Handler handler = new Handler();
    /**
     * Camera from the last search trigger; it stays null until onMapLoaded, so
     * onCameraChangeFinish ignores earlier camera changes.
     */
    private CameraPosition lastCameraPosition;
    /**
     * Distance in metres from the camera target to the visible region's far-left corner, saved on
     * each zoom change.
     */
    private double lastRadius;
    private Marker clickedMarker;
    /**
     * When true, the next located city recenters the camera; the locate button sets it, and so
     * does shouldInitMap when there is no valid poi.
     */
    private boolean followCity = false;
    /**
     * When true, the next zoom change only clears this flag and saves the camera without
     * searching.
     */
    private boolean initialMove = false;
    private LayoutInflater inflater;
    private Position poi;

    @Override public boolean useEventBus() {
        return true;
    }

    @Override
    public View getInfoContents(Marker marker)
    {
        return null;
    }

    @Override
    protected int getDefaultZoom()
    {
        // The default zoom of 14 is above the cutoff of 13, below which onCameraChangeFinish
        // removes all cluster markers.
        return 14;
    }

    @Override protected boolean shouldInitMap()
    {
        initData();

        inflater = LayoutInflater.from(getContext());

        mLocateBtn.setVisibility(View.VISIBLE);
        mLocateBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Tracker.onClick(view);
                followCity = true;
                LocationManager.getInstance().startLocation();
            }
        });

        // Without a valid poi, the camera follows the first located city and the first zoom change
        // does not search.
        followCity = !hasPoi();
        initialMove = followCity;

        return true;
    }

    @Override protected void onMapInit()
    {
        bindMapListeners();
    }

    @Override
    public void onCameraChangeFinish(final CameraPosition cameraPosition)
    {
        super.onCameraChangeFinish(cameraPosition);

        // Nothing happens before onMapLoaded has seeded the baseline, or when the camera has not
        // changed.
        if (lastCameraPosition == null || cameraPosition == null || lastCameraPosition.equals(cameraPosition)) return;

        final float lastZoom = lastCameraPosition.zoom;
        final float newZoom = cameraPosition.zoom;
        // Below zoom 13 the clusters are removed, with a hint only if some were shown; the saved
        // camera is left as it was.
        if (newZoom < 13) {
            if (clusterMarkers.size() > 0) {
                shortToast(R.string.module_shortcut_zoom_in);
            }
            clearMarkers();
            return;
        }
        // A zoom change always saves the new camera and radius before it searches, so pans that
        // follow are measured from here.
        if (lastZoom != newZoom) {
            VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
            double radius = distance(cameraPosition.target.latitude, cameraPosition.target.longitude, visibleRegion.farLeft.latitude, visibleRegion.farLeft.longitude);

            lastCameraPosition = cameraPosition;
            lastRadius = radius;

            if (initialMove) {
                initialMove = false;
            } else {
                double lat = cameraPosition.target.latitude;
                double lon = cameraPosition.target.longitude;
                mMapProgress.setVisibility(View.VISIBLE);
                // The zoom goes into searchCloud's first argument, which is only passed on to
                // later pages; the search bound itself is fixed.
                searchCloud(newZoom, lat, lon, 0);
            }
        } else if (distance(lastCameraPosition.target.latitude, lastCameraPosition.target.longitude, cameraPosition.target.latitude,
            cameraPosition.target.longitude) >= lastRadius * 0.67) {
            // At the same zoom, a pan searches again only when the centre has moved at least 0.67
            // of lastRadius; with lastRadius 3000 m that means 2010 m. lastRadius is only updated
            // on zoom changes.
            lastCameraPosition = cameraPosition;

            double lat = cameraPosition.target.latitude;
            double lon = cameraPosition.target.longitude;
            mMapProgress.setVisibility(View.VISIBLE);
            searchCloud(newZoom, lat, lon, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The poi may stay null, and hasPoi treats it as missing.
            poi = bundle.getParcelable("key_poi");
        }
    }

    @Override
    public void onDestroy()
    {
        // Stops location updates and drops the pending locateRunnable and any other handler posts,
        // so no callback reaches the map after teardown.
        LocationManager.getInstance().stopLocation();
        handler.removeCallbacksAndMessages(null);
        if (aMap != null) {
            aMap.clear();
        }
        clusterMarkers.clear();
        markerIndexById.clear();
        markerOptions.clear();
        super.onDestroy();
    }

    @Override
    public void onMapLoaded()
    {
        super.onMapLoaded();
        // Seeds the baseline that onCameraChangeFinish compares against, then starts locating 800
        // ms later through the handler.
        lastCameraPosition = aMap.getCameraPosition();
        VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
        lastRadius = distance(lastCameraPosition.target.latitude, lastCameraPosition.target.longitude, visibleRegion.farLeft.latitude,
            visibleRegion.farLeft.longitude);
        handler.postDelayed(locateRunnable, 800);
    }

    private Runnable locateRunnable = new Runnable() {
        @Override
        public void run() {
            LocationManager.getInstance().startLocation();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Location success event: the city name argument is not used, because updateCityMarker reads
     * the city from LocationManager.
     */
    @Subscriber(tag = "1")
    public void onSuccessEvent(String cityName) {
        updateCityMarker();
    }

    /**
     * Keeps at most one city marker by removing the old one first, and does nothing while no city
     * is known. It recenters only once per follow request, because followCity is cleared before
     * the camera moves.
     */
    private void updateCityMarker() {
        City city = LocationManager.getInstance().getCity();
        if (city != null) {
            double lng = city.lng;
            double lat = city.lat;

            if (cityMarker != null) {
                cityMarker.remove();
                cityMarker = null;
            }

            cityMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 1.0f)
                .position(new LatLng(lat, lng))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker))
                .period(50)
            );

            if (followCity) {
                followCity = false;
                LatLng lt = new LatLng(lat, lng);
                // Keeps the zoom of lastCameraPosition, which onMapLoaded has set.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(lt, lastCameraPosition.zoom));
            }
        }
    }

    @Subscriber(tag = "2")
    public void onFailedEvent(String cityName) {
        // A failure is reported only when the user asked to follow, so background location
        // failures stay silent.
        if (followCity) {
            followCity = false;
            shortToast(R.string.location_failed_hint);
        }
    }

    private void buildMarkers() {
        // Clears the drawn clusters and their index before the options are rebuilt from
        // cloudItems.
        clearMarkers();
        markerIndexById.clear();
        markerOptions.clear();
        if (cloudItems != null) {
            for (int i = 0; i < cloudItems.size(); i++) {
                CloudItem item = cloudItems.get(i);
                // The title joins the decoded name and the address with a comma; the snippet joins
                // the site, act_id and image custom fields with commas. These options are what
                // each cluster's info-window list shows.
                LatLonPoint point = item.getLatLonPoint();
                // Titles are stored Base64-encoded in the cloud table
                MarkerOptions opt = new MarkerOptions()
                    .anchor(0.5f, 1.0f)
                    .title(new String(Base64.decode(item.getTitle().getBytes(), Base64.DEFAULT)) + "," + item.getSnippet())
                    .position(new LatLng(point.getLatitude(), point.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker))
                    .snippet(item.getCustomfield().get("site") + "," + item.getCustomfield().get("act_id") + ","
                        + item.getCustomfield().get("image"));
                markerOptions.add(opt);
            }
            refreshClusters();
        }
    }

    private boolean hasPoi()
    {
        // Both coordinates must be strictly positive, so a zero latitude or longitude counts as no
        // poi.
        return poi != null && !(poi.getLat() <= 0) && !(poi.getLon() <= 0);
    }

    /**
     * Returns false only for a marker outside the current cluster list, such as the city marker,
     * which leaves the click to the map's default handling. A cluster is centred at the current
     * zoom and its window shown, and true is returned when no clusters exist.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        clickedMarker = marker;
        CameraPosition mapStatus = aMap.getCameraPosition();
        float zoom = mapStatus.zoom;

        if (clusterMarkers != null && !clusterMarkers.isEmpty()) {
            Integer index = markerIndexById.get(clickedMarker.getId());
            int markerCount = clusterMarkers.size();
            if (index != null && index >= 0 && index < markerCount) {
                clickedMarker.showInfoWindow();
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), zoom));
            } else {
                return false;
            }
        }

        return true;
    }

    @Override protected LatLng getDefaultLatLng()
    {
        // Starts the camera on a valid poi, otherwise on the base class default.
        return hasPoi() ? new LatLng(poi.getLat(), poi.getLon()) : super.getDefaultLatLng();
    }

    /**
     * Removes only cluster markers; the city marker and markerIndexById are left as they are.
     */
    private void clearMarkers() {
        for (Marker marker : clusterMarkers) {
            marker.hideInfoWindow();
            marker.remove();
            marker.destroy();
        }
        clusterMarkers.clear();
    }

    // Approximate distance in metres between two coordinates
    private double distance(double lat1, double lng1, double lat2, double lng2) {
        // Flat-earth approximation with a 6,367,000 m radius; a 0.01° latitude difference gives
        // 0.01 × π/180 × 6367000 ≈ 1111 m.
        double dx = Math.toRadians(lng1 - lng2) * 6367000 * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double dy = Math.toRadians(lat1 - lat2) * 6367000;
        return Math.sqrt(dx * dx + dy * dy);
    }

    private void hideClickedInfoWindow() {
        // Only the marker last clicked is tracked, so a window opened any other way is not closed
        // here.
        if (clickedMarker != null && clickedMarker.isInfoWindowShown()) {
            clickedMarker.hideInfoWindow();
        }
    }

    /**
     * Logs every field, including all custom fields, of each loaded item under one log tag.
     */
    private void logCloudItems() {
        for (CloudItem item : cloudItems) {
            StringBuilder sb = new StringBuilder();
            sb.append("id=").append(item.getID());
            sb.append("; location=").append(item.getLatLonPoint().toString());
            sb.append("; name=").append(item.getTitle());
            sb.append("; address=").append(item.getSnippet());
            sb.append("; createTime=").append(item.getCreatetime());
            sb.append("; updateTime=").append(item.getUpdatetime());
            sb.append("; distance=").append(item.getDistance());
            for (Map.Entry<String, String> entry : item.getCustomfield().entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                sb.append("; ").append(key).append("=").append(value);
            }
            LogUtil.i("MultiPoiMapFragment", sb.toString());
        }
    }

    /**
     * A page-0 call starts a new sequence and empties pendingItems, while later pages reuse the
     * same sequence. Each request asks for 30 items within 30,000 m of the centre, filtered to
     * pub_stat 1, stat 1 and an end_date from now to two years ahead.
     */
    private void searchCloud(float radiusInKm, double latitude, double longitude, int pageNum) {
        if (pageNum == 0) {
            searchSeq++;
            pendingItems.clear();
        }
        // Captured so the listener can tell whether its search is still the newest.
        final int seq = searchSeq;
        CloudSearch cloudSearch = null;
        try {
            cloudSearch = new CloudSearch(getActivity());
        } catch (AMapException e) {
            e.printStackTrace();
        }
        CloudSearch.OnCloudSearchListener onCloudSearchListener = new CloudSearch.OnCloudSearchListener() {
            @Override
            public void onCloudSearched(CloudResult result, int rCode) {
                // Results that arrive after the activity is gone, or after a newer search started, are dropped.
                if (seq != searchSeq || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (result != null) {
                    ArrayList<CloudItem> items = result.getClouds();
                    // With five pages, pages 0, 1 and 2 give 30, 60 and 90 items, and loading
                    // stops at 90. If the last page comes first, its items are shown at once.
                    int pageCount = result.getPageCount();
                    int page = result.getQuery().getPageNum();
                    // Keep loading further pages until 90 items are collected
                    if (pageCount > page) {
                        pendingItems.addAll(items);
                        if (pendingItems.size() < 90) {
                            mMapProgress.setVisibility(View.VISIBLE);
                            searchCloud(radiusInKm, latitude, longitude, page + 1);
                        } else {
                            mMapProgress.setVisibility(View.GONE);
                            cloudItems.clear();
                            cloudItems.addAll(pendingItems);
                            buildMarkers();
                            pendingItems.clear();
                            logCloudItems();
                        }
                    } else {
                        pendingItems.addAll(items);
                        mMapProgress.setVisibility(View.GONE);
                        cloudItems.clear();
                        cloudItems.addAll(pendingItems);
                        buildMarkers();
                        pendingItems.clear();
                        logCloudItems();
                    }
                } else {
                    // A null result keeps the old markers and only shows a no-result hint.
                    mMapProgress.setVisibility(View.GONE);
                    shortToast(R.string.no_result);
                }
            }

            @Override
            public void onCloudItemDetailSearched(CloudItemDetail item, int rCode) {
            }
        };
        cloudSearch.setOnCloudSearchListener(onCloudSearchListener);
        LatLonPoint point = new LatLonPoint(latitude, longitude);// 中心点
        // The radius is 30,000 m whatever the zoom or visible radius.
        CloudSearch.SearchBound bound = new CloudSearch.SearchBound(point, 30000);
        try {
            CloudSearch.Query query = new CloudSearch.Query("YOUR_AMAP_CLOUD_TABLE_ID", "", bound);
            query.setPageNum(pageNum);
            query.setPageSize(30);
            query.addFilterString("pub_stat", "1");
            query.addFilterString("stat", "1");
            Date now = DateUtils.getNowDate();
            String s_now = "" + DateUtils.formatDate(now);
            // The upper limit is 2 × 365 days after today, formatted as an end date.
            String s_end = "" + DateUtils.formatEndDate(DateUtils.addDays(now, 2 * 365));
            // A range filter written as "[start,end]".
            query.addFilterString("end_date", "[" + s_now + "," + s_end + "]");
            cloudSearch.searchCloudAsyn(query);// 异步搜索：异步自动开启
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The layout is inflated again on each call; for a marker outside the cluster list it
        // comes back unfilled.
        View infoWindow = inflater.inflate(R.layout.fragment_map_camera_list, null);
        fillInfoWindowList(marker, infoWindow);
        return infoWindow;
    }

    private void fillInfoWindowList(Marker marker, View infoWindow) {
        Integer position = markerIndexById.get(marker.getId());
        int markerCount = clusterMarkers.size();
        if (position == null || !(position >= 0 && position < markerCount)) return;
        // The object is the cluster's option list, attached in refreshClusters.
        ArrayList<MarkerOptions> camera_list = (ArrayList<MarkerOptions>) marker.getObject();
        ListView listView = (ListView) infoWindow.findViewById(R.id.listCamera);
        BaseListAdapter adapter = new MarkerInfoAdapter(getContext());
        adapter.setList(camera_list);
        listView.setAdapter(adapter);

        int size = camera_list.size();
        final int unitHeight = (int) getResources().getDimension(R.dimen.info_window_list_item_height);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The list is 85% of the screen width.
        params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.85);
        // Show at most two and a half rows
        if (size > 2) {
            // With unitHeight 100 and a divider of 2, five rows give 200 + 2 + 50 = 252, two rows
            // give 202, and zero rows give 0.
            params.height = unitHeight * 2;
            params.height += listView.getDividerHeight() * 1;
            params.height += unitHeight / 2;
        } else {
            params.height = unitHeight * size;
            if (size > 1) {
                params.height += listView.getDividerHeight() * (size - 1);
            }
        }
        listView.setLayoutParams(params);
    }

    /**
     * Greedy grouping in markerOptions order: each option joins the first cluster whose bounds
     * contain it, or else starts a new one. The local list shadows the field, which is filled
     * through the outer this.
     */
    private void refreshClusters() {
        Projection projection = aMap.getProjection();
        ArrayList<ClusterMarker> clusterMarkers = new ArrayList<>();
        boolean added;
        for (final MarkerOptions markerOpt : markerOptions) {
            added = false;
            if (clusterMarkers.size() == 0) {
                clusterMarkers.add(new ClusterMarker(getActivity(), markerOpt, projection, 50));
                continue;
            }

            // Join the first cluster whose bounds contain the marker
            for (ClusterMarker marker : clusterMarkers) {
                if (marker.getBounds().contains(markerOpt.getPosition())) {
                    marker.addMarker(markerOpt);
                    added = true;
                    break;
                }
            }

            if (!added) {
                clusterMarkers.add(new ClusterMarker(getActivity(), markerOpt, projection, 50));
            }
        }

        for (ClusterMarker marker : clusterMarkers) {
            marker.refresh();
        }
        // clear also removes the city marker, so updateCityMarker draws it again before the
        // clusters are added.
        aMap.clear();
        updateCityMarker();
        for (int i = 0; i < clusterMarkers.size(); i++) {
            ArrayList<MarkerOptions> camera_list = clusterMarkers.get(i).getMarkers();
            Marker marker = aMap.addMarker(clusterMarkers.get(i).getClusterOptions());
            marker.setObject(camera_list);
            MapEnterPrimaryFragment.this.clusterMarkers.add(marker);
            // The index is the cluster's position in this pass, matching its place in the field
            // list that clearMarkers emptied first.
            markerIndexById.put(marker.getId(), i);
        }
    }

    private void bindMapListeners()
    {
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener()
        {
            @Override public void onTouch(MotionEvent motionEvent)
            {
                // Any touch-down on the map closes the last clicked info window.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    hideClickedInfoWindow();
                }
            }
        });
    }
}
