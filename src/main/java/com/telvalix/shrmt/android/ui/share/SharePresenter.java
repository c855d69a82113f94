package com.telvalix.shrmt.android.ui.share;

import com.telvalix.common.android.api.OkHttpHelper;
import com.telvalix.common.android.api.RequestListener;
import com.telvalix.common.android.api.protocol.EntityResponse;
import com.telvalix.common.utils.CacheUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Sends a user's report of a content to the server and tells the view when it was taken.
 */
public class SharePresenter {
    /**
     * The sub-app's sources name no report endpoint; reports go to the gateway the other
     * requests of the sub-app use.
     */
    private static final String REPORT_URL = "https://fs-gateway.example/media-basic-port/api/report/addReport";

    private final IShareView mView;

    public SharePresenter(IShareView view) {
        this.mView = view;
    }

    /**
     * @param id          the reported content
     * @param type        the reason picked from the report list
     * @param contentType what kind of content it is
     * @param content     the user's own words, when the reason asks for them
     */
    public void requestReport(String id, String type, String contentType, String content) {
        Map<String, String> headers = new HashMap<>();
        String token = CacheUtils.getAccessToken();
        headers.put("token", token == null ? "" : token);
        Map<String, Object> params = new HashMap<>();
        params.put("sourceId", id);
        params.put("reportType", type);
        params.put("sourceType", contentType);
        params.put("content", content == null ? "" : content);
        OkHttpHelper.instance().post(REPORT_URL, headers, params, new RequestListener<EntityResponse<Object>>() {
            @Override
            public void onSuccess(Response response, EntityResponse<Object> result) {
                if (result != null && result.isSuccess()) {
                    mView.onReportSuccess();
                }
            }
        });
    }
}
