/*
 * Lets the user pick a place near them on a map and hands it back to the activity that launched
 * the screen. Once location permission is granted, a single location fix moves the camera, creates
 * the search client and starts a paged nearby search around the camera centre. Entering a keyword
 * and pressing search restarts paging for that keyword. Scrolling to the end of the list requests
 * the next page of whichever search is active, and replies for a page or keyword that is no longer
 * current are dropped. Tapping a row returns the place's title and coordinates as the result and
 * finishes.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.mvp.ui.activity.circle.SendPosterActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.SearchResultAdapter;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.lang.ref.WeakReference;
import java.util.List;

import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

public class PoiAroundSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    @BindView(R.id.id_titleBar)
    TitleBar titleBar;
    @BindView(R.id.id_mapview)
    MapView mapview;
    @BindView(R.id.id_location_poi)
    ListView mListView;
    @BindView(R.id.search_et)
    EditText searchEt;

    private TencentMap tencentMap;
    private WeakLocationListener locationListener;
    private TencentLocation currentLocation;

    private SearchResultAdapter adapter;
    /**
     * The request code launch passes to startActivityForResult; the caller matches its
     * onActivityResult on this value.
     */
    public static int requestCode = 100;
    TencentSearch searchClient;
    /**
     * When this is empty the list shows the nearby search; when it is not, it shows the keyword
     * search. loadMore chooses which search to page by this test.
     */
    private String searchKeyword = "";
    /**
     * The 1-based page of the active search. A new keyword resets it to 1, loadMore raises it, and
     * a failed request for that page lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Static, so it holds the caller from the most recent launch across instances. onDestroy
     * clears it, and onItemClick branches on whether it is a SendPosterActivity.
     */
    private static Context callerActivity;
    private final Location mapCenter = new Location("");

    /**
     * Called when the list is scrolled to its end. The haveMore and adding flags allow only one
     * page request at a time and stop paging after a short page. The page number is raised before
     * the request: for example, pageIndex 2 becomes 3 and page 3 is fetched for the current
     * keyword, or for the nearby search.
     */
    private void loadMore() {
        Log.e("tag", "---------------mAdapter " + adapter.isAdding());
        if (adapter.isHaveMore() && !adapter.isAdding()) {
            pageIndex++;
            adapter.setAdding(true);
            if (TextUtils.isEmpty(searchKeyword))
                searchNearbyPoi();
            else
                searchByKeyword(searchKeyword);
        }
    }

    private void moveCameraToLocation(TencentLocation location) {
        if (location == null)
            return;
        CameraUpdate cameraSigma =
                CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(),
                        location.getLongitude()));
        tencentMap.moveCamera(cameraSigma);
        handleLocation(location);
    }

    /**
     * Searches for places around the current camera centre, limited to the city of the last
     * location fix, using a fixed keyword with 20 results per page at pageIndex.
     */
    private void searchNearbyPoi() {
        if (tencentMap == null || isFinishing())
            return;
        double latitude = tencentMap.getCameraPosition().target.latitude;
        double longitude = tencentMap.getCameraPosition().target.longitude;
        SearchParam.Region boundam = new SearchParam.Region()
                .center(new LatLng(latitude, longitude)).poi(currentLocation.getCity());

        SearchParam param = new SearchParam().keyword("住宅").boundary(boundam)
                .pageIndex(pageIndex)//设置页数
                .pageSize(20);//设置分页
        // Records the page and keyword this request was made for. The callbacks compare them with
        // the live fields, so a late reply cannot overwrite the new list or roll back its page.
        // For example, a reply for nearby page 2 that arrives after a keyword search has reset
        // pageIndex to 1 is ignored.
        final int requestedPage = pageIndex;
        final String requestedKeyword = searchKeyword;
        searchClient.search(param, new HttpResponseListener() {
            @Override
            public void onFailure(int status, String message, Throwable throwable) {
                Log.e("tag", "----------tencentSearch fail" + status + "  " + message);
                // Only the request that is still current undoes the page advance. A failed page 3
                // leaves pageIndex at 2, so the next scroll retries page 3; page 1 is never
                // lowered to 0.
                if (requestedPage == pageIndex && TextUtils.equals(requestedKeyword, searchKeyword)) {
                    if (pageIndex > 1)
                        pageIndex--;
                    adapter.setAdding(false);
                }
            }

            @Override
            public void onSuccess(int status, Object data) {
                if (requestedPage != pageIndex || !TextUtils.equals(requestedKeyword, searchKeyword))
                    return;
                SearchResultObject objects = (SearchResultObject) data;
                List<SearchResultObject.SearchResultData> list = objects.data;
                // Page 1 is the start of a new search and replaces the list; later pages append to
                // it.
                if (pageIndex == 1)
                    adapter.setList(list);
                else
                    adapter.addSearchResults(list);
                adapter.setAdding(false);
                // A full page of 20 keeps paging on. A shorter page, for example 13 rows, stops
                // paging until a new search resets the flags.
                if (list.size() >= 20) {
                    adapter.setHaveMore(true);
                } else
                    adapter.setHaveMore(false);
                Log.e("tag", "----------tencentSearch succ111 " + list.size() + " ," +
                        objects.count + " " + objects.message);
            }
        });
    }


    /**
     * Follows the same paging and stale-reply rules as searchNearbyPoi, but with the user's
     * keyword. It does nothing until the first location fix, because the city bound and
     * searchClient are both set in handleLocation.
     */
    private void searchByKeyword(String keyword) {
        if (tencentMap == null || isFinishing() || currentLocation == null)
            return;
        double latitude = tencentMap.getCameraPosition().target.latitude;
        double longitude = tencentMap.getCameraPosition().target.longitude;
        SearchParam param = new SearchParam().keyword(keyword)
                .boundary(new SearchParam.Region().center(new LatLng(latitude, longitude))
                        .poi(currentLocation.getCity()))
                .pageIndex(pageIndex)//设置页数
                .pageSize(20);
        final int requestedPage = pageIndex;
        final String requestedKeyword = searchKeyword;
        searchClient.search(param, new HttpResponseListener() {
            @Override
            public void onFailure(int status, String message, Throwable throwable) {
                Log.e("tag", "----------tencentSearch fail" + status + "  " + message);
                if (requestedPage == pageIndex && TextUtils.equals(requestedKeyword, searchKeyword)) {
                    if (pageIndex > 1)
                        pageIndex--;
                    adapter.setAdding(false);
                }
            }

            @Override
            public void onSuccess(int status, Object data) {
                if (requestedPage != pageIndex || !TextUtils.equals(requestedKeyword, searchKeyword))
                    return;
                SearchResultObject objects = (SearchResultObject) data;
                List<SearchResultObject.SearchResultData> list = objects.data;
                if (pageIndex == 1)
                    adapter.setList(list);
                else
                    adapter.addSearchResults(list);
                adapter.setAdding(false);
                if (list.size() >= 20) {
                    adapter.setHaveMore(true);
                } else
                    adapter.setHaveMore(false);

                Log.e("tag", "----------tencentSearch succ " + objects.count + " " + objects.message);
            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_ydcb_location_poi;
    }

    /**
     * Stores the caller in a static field so onItemClick can tell which screen opened this one.
     * Starting for result with requestCode sends the chosen place back to from's onActivityResult.
     */
    public static void launch(Activity from, double lat, double lon, String address) {
        callerActivity = from;
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lon);
        bundle.putString("address", address);
        Intent intent = new Intent(from, PoiAroundSearchActivity.class);
        intent.putExtras(bundle);
        from.startActivityForResult(intent, requestCode);
    }


    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    /**
     * Creates the map handle and the adapter that the search callbacks write into. haveMore starts
     * false, so scrolling cannot request more pages before the first search result arrives.
     */
    private void init() {
        tencentMap = mapview.getMap();
        mapview.setOnTouchListener(this);
        adapter = new SearchResultAdapter(this);
        adapter.setHaveMore(false);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(adapter);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    private void requestLocationPermission() {
        String[] PERMISSIONS_ARRAY = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        PermissionUtil.RequestPermission permissionCallback = new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                if (permissions.size() > 0) {
                }
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
            }

            // Only this success path requests a location. Both searches depend on a fix, so
            // without it the list stays empty.
            @Override
            public void onRequestPermissionSuccess() {
                Log.e("tag", "---------------permission success?");
                requestLocation();
            }
        };
        PermissionUtil.requestPermission(permissionCallback, this.rxPermissions, this.rxErrorHandler, PERMISSIONS_ARRAY);
    }

    /**
     * Stores the fix whose city limits later searches, records the camera target in mapCenter, and
     * creates the search client. It then starts the nearby search at the current pageIndex, which
     * is 1 on the first fix.
     */
    private void handleLocation(TencentLocation location) {
        currentLocation = location;
        double latitude = tencentMap.getCameraPosition().target.latitude;
        double longitude = tencentMap.getCameraPosition().target.longitude;
        mapCenter.setLatitude(latitude);
        mapCenter.setLongitude(longitude);
        searchClient = new TencentSearch(this);
        searchNearbyPoi();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The listener holds the activity only weakly, so the application-wide location manager
        // does not keep a destroyed screen reachable.
        locationListener = new WeakLocationListener(new WeakReference<PoiAroundSearchActivity>(this));
        // Runtime permission prompts exist from API 23; on older versions location access is
        // granted at install, so the code requests a location directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestLocationPermission();
        } else {
            requestLocation();
        }
        // Location replies are delivered on the main looper (see requestLocation), so they run
        // after initData returns, by which time init has set tencentMap and the adapter.
        init();
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // UNSPECIFIED covers an Enter key, and SEARCH covers the keyboard's search button.
                // A key event arrives for both the press and the release. Only the release, or a
                // null event from an IME action, runs the search; the press is still consumed by
                // returning true, so each key press searches once.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId
                        == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        String keyword = searchEt.getText().toString().trim();
                        // An empty keyword shows a prompt and returns false, so the action is not
                        // consumed and the current list stays as it is.
                        if (TextUtils.isEmpty(keyword)) {
                            shortToast("请输入关键字");
                            return false;
                        } else {
                            KeyboardUtils.hideKeyboard(v);
                            // A new keyword restarts paging at page 1. Setting searchKeyword
                            // before the call also makes any pending reply for the earlier search
                            // stale.
                            pageIndex = 1;
                            searchKeyword = keyword;
                            searchByKeyword(keyword);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Pages only when the user has scrolled away from the top and stopped with the
                // last row in view. For example, with 20 rows loaded, a last visible position of
                // 19 calls loadMore, while a list that fits on screen (first visible position 0)
                // never does.
                if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() > 0) {
                    if (view.getLastVisiblePosition() >= adapter.getCount() - 1) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });

    }

    /**
     * Asks once for a fresh fix that includes administrative-area detail, which supplies the
     * getCity() value the searches use, and delivers it on the main looper. Nothing happens if the
     * application has no location manager.
     */
    public void requestLocation() {
        TencentLocationManager lm = BaseApp.getInstance().getLocationManager();
        if (lm != null) {
            TencentLocationRequest request = TencentLocationRequest.create()
                    .setInterval(5000).setAllowGPS(true).setQQ("10001").setRequestLevel(
                            TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
            int ret = lm.requestSingleFreshLocation(request, locationListener, Looper.getMainLooper());
            Log.i("tag", "re: " + ret);
        }
    }

    @Override
    public void onClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        v.getId();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops location delivery to this screen's listener and drops the static reference to the
        // caller.
        TencentLocationManager lm = BaseApp.getInstance().getLocationManager();
        if (lm != null)
            lm.removeUpdates(locationListener);
        callerActivity = null;
        // The MapView needs each lifecycle call of its host forwarded to it; onPause, onResume and
        // onStop below do the same.
        mapview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, position, id);
        // Ignores positions beyond the adapter's data.
        if (position >= adapter.getCount())
            return;
        // Marks the tapped row as the selected one in the single-choice list and redraws it before
        // the screen closes.
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        SearchResultObject.SearchResultData data = adapter.getItem(position);
        // Both branches return the same result: position, title, and lat/lon for every row with a
        // point (the list holds only search results, so row 0 is a real place), with result code -1.
        if (callerActivity instanceof SendPosterActivity) {//发布界面调转过来的
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("title", data.title);
            // Coordinates are added only when the result has a point, so the caller must treat lat
            // and lon as optional extras.
            if (data.latLng != null) {
                intent.putExtra("lat", data.latLng.getLatitude());
                intent.putExtra("lon", data.latLng.getLongitude());
            }
            setResult(-1, intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("title", data.title);
            if (data.latLng != null) {
                intent.putExtra("lat", data.latLng.getLatitude());
                intent.putExtra("lon", data.latLng.getLongitude());
            }
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected void onPause() {
        mapview.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapview.onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        mapview.onStop();
        super.onStop();
    }

    @Override
    public void handleMessage(Message message) {

    }

    /**
     * A static nested class holds no hidden reference to the activity, and the WeakReference lets
     * the activity be collected while the manager still holds this listener.
     */
    private static class WeakLocationListener implements TencentLocationListener {
        private WeakReference<PoiAroundSearchActivity> activityRef;

        public WeakLocationListener(WeakReference<PoiAroundSearchActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            Log.e("tag", "---------address code " + error + " " + reason);
            if (this.activityRef != null) {
                PoiAroundSearchActivity mActivity = this.activityRef.get();
                // Replies for a collected or finishing activity are dropped, so the camera and
                // search code never run on a closing screen.
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.moveCameraToLocation(tencentLocation);
                    Log.e("tag", "---------address " + tencentLocation.toString());

                }
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            Log.i("tag", "name: " + name + "status: " + status + "desc: " + desc);
        }
    }
}
