/*
 * Shows a paged list of recommended items for one content id beside a map centred on a given
 * coordinate. initView reads the id and optional longitude and latitude from the intent, centres
 * the map with a marker, wires pull-to-refresh and load-more to getData, then asks for page 1.
 * getData and the shared callback share mLoadTimes and dataList: page 1 clears the list, each
 * successful response appends to it, and a failed request rolls the page counter back. A separate
 * location path, initLocation then onReceiveLocation, can move the map to the device's first
 * usable fix.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.BaseRecycleViewAdapterOne;
import com.nordetra.fsapplication.adapter.IndexRecommendAdapter;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.bean.IndexRecommendBean;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.Logger;
import com.nordetra.fsapplication.util.StringUtil;
import com.nordetra.fsapplication.util.UIHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description 热门推荐
 */
public class IndexRecommendActivity extends BaseActivity implements BDLocationListener {
    private static final String TAG = "IndexRecommendActivity";
    /**
     * Page number of the latest request, starting at 1; load-more raises it, refresh resets it,
     * and a failed request past page 1 lowers it again.
     */
    private int mLoadTimes = 1;
    private SmartRefreshLayout mSmartLayout;
    private IndexRecommendAdapter adapter;
    private List<IndexRecommendBean.DataBean> dataList = new ArrayList<>();
    private String contentId;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    /**
     * Lets only the first usable location fix move the map and add a marker.
     */
    private boolean isFirstLoc = true;
    /**
     * Fallback coordinates are kept as strings because they go straight into the request and are
     * parsed only for the map; intent extras replace them when not null or blank.
     */
    private String mLongitude = "113.12826";
    private String mLatitude = "23.027219";

    @Override
    public int getLayout() {
        return R.layout.activity_index_recommend;
    }

    @Override
    public void initView(View view) {
        contentId = getIntent().getStringExtra(AppConstants.BUNDLE_ONE);
        String longi = getIntent().getStringExtra(AppConstants.BUNDLE_TWO);
        if (StringUtil.isNoNullOrNoBlank(longi)) {
            mLongitude = longi;
        }
        String lati = getIntent().getStringExtra(AppConstants.BUNDLE_THREE);
        if (StringUtil.isNoNullOrNoBlank(lati)) {
            mLatitude = lati;
        }

        // Must run after the extras are read, since initBaiduMap parses mLongitude and mLatitude.
        initBaiduMap();

        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 刷新
        mSmartLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                Logger.error("onRefresh-----");
                // Refresh always restarts at page 1, which makes getData clear the list before
                // asking again.
                mLoadTimes = 1;
                getData(mLoadTimes);
            }
        });
        // 加载更多
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                Logger.error("onLoadMore-----");
                // For example, after pages 1 and 2 have loaded this asks for page 3.
                mLoadTimes = mLoadTimes + 1;
                getData(mLoadTimes);
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        adapter = new IndexRecommendAdapter(mBaseActivity, dataList);
        adapter.setmMyAdapterItemListeners(new BaseRecycleViewAdapterOne.MyAdapterItemListeners() {
            @Override
            public void onAdapterItemClick(View v, int position) {
                // The position indexes dataList directly, the same list the adapter was built with
                // and refreshed from.
                IndexRecommendBean.DataBean dataBean = dataList.get(position);
                WebViewActivity.launchActivity(mBaseActivity, dataBean.getUrl(), dataBean.getTitle(),
                        dataBean.getImage(), AppConstants.TYPE_OTHER_COMMENT, "", "", "",dataBean.getContentId());
            }
        });
        recyclerView.setAdapter(adapter);

        // The adapter has to exist by now, because getData calls adapter.refreshData for page 1.
        getData(1);
    }

    private void getData(int currentPage) {
        // On page 1 the visible list is emptied at once, before any response arrives; later pages
        // keep the current items and the callback appends to them.
        if (currentPage == 1) {
            dataList.clear();
            adapter.refreshData(dataList);
        }
        FocusApi.indexRecommendList(contentId, currentPage + "", mLongitude, mLatitude, indexRecommendCallBack);
    }

    private final BaseCallback<IndexRecommendBean> indexRecommendCallBack = new BaseCallback<IndexRecommendBean>() {
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            // Undoes the load-more increment: if page 3 fails the counter drops back to 2, so the
            // next load-more asks for page 3 again; page 1 never goes below 1.
            if (mLoadTimes > 1) {
                mLoadTimes = mLoadTimes - 1;
            }
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
        }

        @Override
        public void onSuccess(Response response, IndexRecommendBean bean) {
            // Both spinners are finished because one callback serves refresh and load-more alike.
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
            if (bean != null) {
                // Only code 0 updates the list; any other code leaves the list unchanged and does
                // not roll back the page counter.
                if (bean.getCode() == 0) {
                    List<IndexRecommendBean.DataBean> beanList = bean.getData();
                    if (beanList != null) {
                        // Appends to what is already shown; a null data list adds nothing, but the
                        // adapter is still refreshed.
                        dataList.addAll(beanList);
                    }

                    adapter.refreshData(dataList);
                }
            }

        }

        @Override
        public void onError(Response response, int errorCode, Exception e) {
            // Same rollback and spinner handling as onFailure, so an error response also lets the
            // same page be retried.
            if (mLoadTimes > 1) {
                mLoadTimes = mLoadTimes - 1;
            }
            mSmartLayout.finishLoadMore();
            mSmartLayout.finishRefresh();
        }

    };

    private void initBaiduMap() {
        MapView mapView = (MapView) findViewById(R.id.mapview);
        mBaiduMap = mapView.getMap();

        // LatLng takes latitude first; a non-numeric intent extra would make Double.valueOf throw
        // NumberFormatException here.
        LatLng latLng = new LatLng(Double.valueOf(mLatitude), Double.valueOf(mLongitude));
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_gcoding);

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(18.0f);
        // The camera is animated to zoom 18 on the starting point before the marker is placed
        // there.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        Marker m = (Marker) mBaiduMap.addOverlay(option);
        m.setZIndex(1);
    }

    @Override
    public void initData(Context context) {
    }

    @Override
    public boolean initSystemBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        ((MapView) findViewById(R.id.mapview)).onDestroy();
        super.onDestroy();
    }

    private void initLocation() {
        // Turns on the map's location layer, then asks for GPS fixes in bd09ll coordinates every
        // 1000 ms, with this activity as the listener.
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(this);
        // 注册监听
        mLocationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // 设置坐标类型
        option.setCoorType("bd09ll");
        // 设置定位请求间隔，单位ms
        option.setScanSpan(1000);
        mLocationClient.setLocOption(option);
        // 开始定位
        mLocationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();

            // The client is stopped after the first non-null fix, so the 1000 ms repeat ends even
            // when that fix is rejected below.
            mLocationClient.stop();
            // The longitude is compared as text with the string form of Double.MIN_VALUE; a match
            // counts as a failed fix, shows a toast and returns before the map is touched, so
            // isFirstLoc stays true.
            if ("4.9E-324".equals(String.valueOf(longitude))) {
                UIHelper.showToast(mBaseActivity, "定位失败，请打开定位按钮和权限");
                return;
            }
            if (isFirstLoc) {
                isFirstLoc = false;

                // Repeats initBaiduMap's centring and marker on the device's position, adding a
                // second marker rather than moving the first.
                LatLng latLng = new LatLng(latitude, longitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                //构建Marker图标
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_gcoding);

                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions()
                        .position(latLng)
                        .icon(bitmap);
                //在地图上添加Marker，并显示
                Marker m = (Marker) mBaiduMap.addOverlay(option);
                m.setZIndex(1);
            }
            Logger.error(TAG, "longitude=" + longitude + ",latitude=" + latitude);
        }
    }


}
