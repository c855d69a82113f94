/*
 * Lets the user pick a place near a given coordinate. It reads a latitude and longitude from the
 * launching intent, puts markers on an AMap map and moves the camera there. It then runs an
 * asynchronous search for the 商务住宅 category within 5000 m of that point and lists the results
 * under a leading "不显示位置" entry. Tapping a row returns the position, the title and, for every row
 * except the first, the coordinates through setResult, then finishes. The static sourceContext is
 * set by start and cleared in onDestroy; it selects the marker layout and whether a title-bar
 * action is added.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.common.LocationManager;
import com.nordetra.fsapplication.mvp.modle.City;
import com.nordetra.fsapplication.mvp.modle.group.PoiAddress;
import com.nordetra.fsapplication.mvp.ui.adapter.PoiAddressAdapter;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

public class PoiAroundSearchActivity extends BaseActivity implements View.OnClickListener, AMap.OnMapClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, PoiSearch.OnPoiSearchListener,AdapterView.OnItemClickListener {

    /**
     * Passed to startActivityForResult in start, so the launching activity can tell this screen's
     * result apart from its other results.
     */
    public static int REQUEST_CODE=100;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.mapview)
    MapView mapview;

    /**
     * Set only in parseIntentExtras. It is the search centre, the camera target and the position
     * of the marker drawn at the requested point.
     */
    private LatLonPoint centerPoint;

    /**
     * Reset to 0 at the start of every search, so only the first page of 20 results is ever
     * requested.
     */
    private int pageIndex = 0;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private PoiResult poiResult;

    private AMap aMap;

    private Marker startMarker;
    private Marker cityMarker;

    /**
     * The marker whose icon was swapped to the highlighted image. clearSelection reads it to
     * restore the icon and then sets it back to null.
     */
    private Marker selectedMarker;
    /**
     * Its getMarkerIndex returns 0 for any marker, so clearSelection always restores the icon from
     * iconIds[0].
     */
    private MarkerHelper markerHelper = new MarkerHelper();
    private List<PoiItem> poiItems;

    @BindView(R.id.listView)
    ListView mListView;
    private PoiAddressAdapter adapter;
    private List<PoiAddress> poiAddresses = new ArrayList<>();
    /**
     * Static, so it is shared by every instance and holds the activity that called start until
     * onDestroy clears it. If this screen is opened without start, it stays null and both
     * instanceof checks take their other branch.
     */
    private static Context sourceContext;
    /**
     * Indexed by the result of markerHelper.getMarkerIndex when a highlight is cleared. All ten
     * entries hold the same resource id.
     */
    private int[] iconIds = {2131624010
            ,2131624010
            ,2131624010
            ,2131624010
            ,2131624010
            ,2131624010
            ,2131624010
            ,2131624010
            ,2131624010
            ,2131624010
    };

    /**
     * Sets up the adapter without a "load more" footer and routes row taps to onItemClick. An
     * extra title-bar action is added only when the caller was StoreDetailActivity.
     */
    private void initListView() {
        adapter = new PoiAddressAdapter(this);
        adapter.setHaveMore(false);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(adapter);

        if (sourceContext instanceof StoreDetailActivity) {
            titleBar.addAction(new TitleBar.TitleBarAction2("导航") {
                @Override
                public void onActionClick(View view) {

                }
            });
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The map view gets its onCreate before init() asks it for the map, keeping it in step
        // with the activity lifecycle.
        mapview.onCreate(savedInstanceState);

        // When the intent carries no usable coordinates, the screen closes at once and never
        // touches the map or the list.
        if (parseIntentExtras()) {
            init();
            initListView();
        } else {
            finish();
        }
    }

    /**
     * Records the caller in the static sourceContext before launching. The new instance uses it to
     * choose its markers and to decide how rows are returned.
     */
    public static void start(Activity ctx, double lat,double lon) {
        sourceContext = ctx;
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lon);
        Intent intent = new Intent(ctx, PoiAroundSearchActivity.class);
        intent.putExtras(bundle);
        ctx.startActivityForResult(intent , REQUEST_CODE);
    }

    /**
     * Returns false when there are no extras or when lat or lon is exactly 0. getDouble also
     * yields 0 for a missing key, so an absent coordinate and a point exactly on the equator or
     * prime meridian are both rejected.
     */
    private boolean parseIntentExtras() {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            return false;
        }
        double lat  = args.getDouble("lat");
        if (lat ==0) { return false; }
        double lon  = args.getDouble("lon");
        if (lon ==0) { return false; }

        centerPoint = new LatLonPoint(lat, lon);
        String address = args.getString("address");


        return true;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    /**
     * The aMap null check means listeners and markers are attached only once per map. The camera
     * move and the search run on every call.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapview.getMap();
            aMap.setOnMapClickListener(this);// 设置地图点击监听事件
            aMap.setOnMarkerClickListener(this);// 设置marker点击监听事件
            aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
            aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式


            // A SendPosterActivity caller gets one marker at the requested point with its info
            // window opened. Any other caller gets startMarker at the city from LocationManager
            // and cityMarker at the requested point.
            if(sourceContext instanceof SendPosterActivity){
                startMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory
                                .fromBitmap(BitmapFactory.decodeResource(
                                        this.getResources(),
                                        2131624197)))
                        .position(new LatLng(centerPoint.getLatitude(),
                                centerPoint.getLongitude())));
                startMarker.showInfoWindow();
            } else{
                City city = LocationManager.getInstance().getCity();
                startMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory
                                .fromBitmap(BitmapFactory.decodeResource(
                                        this.getResources(),
                                        2131624197)))
                        .position(new LatLng(city.lat,
                                city.lng)));

                cityMarker = aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory
                                .fromBitmap(BitmapFactory.decodeResource(
                                        this.getResources(),
                                        2131624197)))
                        .position(new LatLng(centerPoint.getLatitude(),
                                centerPoint.getLongitude())));
            }
        }

        onMarkersReady();

        // Centres on the requested point at zoom level 14 in both branches, even when startMarker
        // was placed at the located city.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(centerPoint.getLatitude(),
                centerPoint.getLongitude()), 14));

        searchPois();
    }

    /**
     * Builds a query with an empty keyword, the 商务住宅 category and an empty city. It then limits
     * the search to a 5000 m circle around centerPoint and starts it asynchronously; the answer
     * arrives in onPoiSearched. Every call replaces query, which is how onPoiSearched tells
     * current replies from older ones.
     */
    protected void searchPois() {
        pageIndex = 0;
        query = new PoiSearch.Query("", "商务住宅", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageIndex);// 设置查第一页
        if (centerPoint != null) {
            try {
                poiSearch = new PoiSearch(this, query);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, 5000, true));// 设置搜索区域为以centerPoint为圆心，其周围5000米范围
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    protected void onDestroy() {
        mapview.onDestroy();
        super.onDestroy();
        // Cleared after the map and the activity are torn down, so the static caller reference
        // does not stay set past this screen's lifetime.
        sourceContext = null;
    }



    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState); //将地图的生命周期与activity同步
        mapview.onSaveInstanceState(savedInstanceState);

    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return 2131493672;
    }

    private void onMarkersReady() {


    }

    @Override
    public void onClick(View view) {
        com.bytedance.applog.tracker.Tracker.onClick(view);
        view.getId();
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Tapping empty map removes the current marker highlight, if there is one.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (selectedMarker != null) {
            clearSelection();
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


    /**
     * Markers without an attached object, such as the start and city markers added in init, only
     * clear any highlight. For a marker carrying a PoiItem, the first tap with nothing highlighted
     * records it, also points cityMarker at it, and swaps its icon. A tap while another marker is
     * highlighted only clears that highlight and does not select the tapped marker. Every path
     * returns true, including a failed cast.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getObject() == null) {
            if (selectedMarker != null) {
                clearSelection();
            }
            return true;
        }
        try {
            PoiItem poi = (PoiItem) marker.getObject();
            if (selectedMarker == null) {
                selectedMarker = marker;
                cityMarker = marker;
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                        .decodeResource(getResources(),
                                2131624576)));
            } else {
                clearSelection();
            }
        } catch (Exception e) {
            return true;
        }
        return true;
    }

    /**
     * Requires selectedMarker to be non-null; both callers check this first. It restores the
     * marker's icon from iconIds using the helper's index, which is always 0, and then forgets the
     * selection.
     */
    private void clearSelection() {

        BitmapDescriptor icon = null;

        icon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                getResources(), iconIds[markerHelper.getMarkerIndex(selectedMarker)]));

        selectedMarker.setIcon(icon);
        selectedMarker = null;
    }

    /**
     * Maps a marker to an index into iconIds. For every marker it returns 0.
     */
    private class MarkerHelper {
        public int getMarkerIndex(Marker marker) {
            return 0;
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // 1000 is the AMap search SDK's success code. Any other code, or a null result or query,
        // shows the same short toast.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {//搜索POI的结果

                // Clears the adapter's loading flag as soon as a non-null reply arrives, even if
                // the reply is then ignored as stale.
                adapter.setAdding(false);
                // Compares against the latest query, so a reply to a search that has since been
                // replaced is dropped.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;

                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息


                    // The list is rebuilt from scratch with a placeholder at index 0 that has no
                    // point and no snippet. For example, 3 POIs give 4 entries, with POI i at
                    // index i + 1, which is why onItemClick treats position 0 specially.
                    poiAddresses.clear();
                    poiAddresses.add(new PoiAddress("不显示位置", null, null));

                    if (poiItems != null && poiItems.size() > 0) {
                        PoiItem item = poiItems.get(0);
                        Log.i("pppppp", item.getTitle());
                        Log.i("pppppp", item.getSnippet());
                        Log.i("pppppp", item.getLatLonPoint() + "");

                        for (PoiItem poiItem : poiItems) {
                            PoiAddress poiAddress = new PoiAddress(poiItem.getTitle(), poiItem.getLatLonPoint(), poiItem.getSnippet());
                            poiAddresses.add(poiAddress);
                        }
                        adapter.setList(poiAddresses);

                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        logSuggestionCities(suggestionCities);
                    } else {
                        shortToast(2131755297);
                    }
                }
            } else {
                shortToast(2131755297);
            }
        } else {
            shortToast(2131755297);
        }
    }

    private void logSuggestionCities(List<SuggestionCity> suggestionCities) {
        String infomation = "推荐城市\n";
        for (int i = 0; i < suggestionCities.size(); i++) {
            infomation += "城市名称:" + suggestionCities.get(i).getCityName()
                    + "城市区号:" + suggestionCities.get(i).getCityCode() + "城市编码:"
                    + suggestionCities.get(i).getAdCode() + "\n";
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rcode) {

    }

    /**
     * Highlights the tapped row, then returns a result and finishes. The position and the title
     * are always sent. Latitude and longitude are sent only when the position is not 0, because
     * the placeholder at index 0 has a null point. For example, position 2 sends the second POI's
     * title and coordinates.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, position, id);

        // Ignores a position beyond the adapter's rows, such as a footer row.
        if(position >= adapter.getCount()) return;
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();

        if(sourceContext instanceof SendPosterActivity) {
            PoiAddress addr = poiAddresses.get(position);
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("title", addr.title);
            if (position != 0){
                intent.putExtra("lat", addr.point.getLatitude());
                intent.putExtra("lon", addr.point.getLongitude());
            }
            setResult(Activity.RESULT_OK,intent);
            finish();
        }else{
            // Unlike the other branch, this clamps the index to the last entry, so a position past
            // the end of poiAddresses reads the final item.
            PoiAddress addr = poiAddresses.get(Math.min(position, poiAddresses.size() - 1));
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("title", addr.title);
            if (position != 0){
                intent.putExtra("lat", addr.point.getLatitude());
                intent.putExtra("lon", addr.point.getLongitude());
            }
            setResult(Activity.RESULT_OK,intent);
            finish();
        }

    }
}
