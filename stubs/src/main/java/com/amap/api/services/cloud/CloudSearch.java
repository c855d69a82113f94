// Plain stand-in for AMap search SDK's CloudSearch (the served search SDK asks AMap's own hosts over
// HTTPS with a key the app doesn't ship), written from this project's callers.
// The cloud search reads a table kept in AMap's cloud storage; the only caller
// (MapEnterPrimaryFragment, once the map reports a camera move) names a placeholder table id, and
// no such table is kept here. So every search answers no result (null, code 1900) on the main
// thread, and the caller says so. Made before the privacy consent (ServiceSettings), it throws
// AMapException.
package com.amap.api.services.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;

public class CloudSearch {
    public interface OnCloudSearchListener {
        void onCloudSearched(CloudResult result, int rCode);

        void onCloudItemDetailSearched(CloudItemDetail item, int rCode);
    }

    /** A circle: its centre and radius in metres. */
    public static class SearchBound {
        public SearchBound(LatLonPoint center, int radius) {
        }
    }

    /** A table's rows matching the keyword within the bound and the filters, paged. */
    public static class Query {
        private int pageNum;

        public Query(String tableId, String keyword, SearchBound bound) {
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageSize(int pageSize) {
        }

        public void addFilterString(String field, String value) {
        }
    }

    private OnCloudSearchListener listener;

    public CloudSearch(Context context) throws AMapException {
        ServiceSettings.requireConsent();
    }

    public void setOnCloudSearchListener(OnCloudSearchListener listener) {
        this.listener = listener;
    }

    public void searchCloudAsyn(Query query) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onCloudSearched(null, 1900));
    }
}
