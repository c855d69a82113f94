/*
 * Builds form-field maps for the three configuration requests and hands each one to its
 * AppConfigService endpoint on the Retrofit that RetrofitClient gives for the gateway base URL.
 * The resulting Flowable is returned untouched. Every request starts from the current
 * Config.getSiteId(), and the caller supplies the remaining fields.
 */
package com.telvalix.shrmt.android.net;

import android.text.TextUtils;

import com.telvalix.common.android.api.protocol.ButtonVo;
import com.telvalix.common.config.Config;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.shrmt.android.net.entity.ModulesEntity;
import com.telvalix.shrmt.android.net.entity.TemplateEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConfigManager {

    /**
     * Sends the site ID plus the caller's buttonType as the "type" field. A null buttonType is not
     * filtered out, and Retrofit rejects a null value in a field map when it creates the request.
     */
    public static Flowable<ResponseResult<List<ButtonVo>>> getButtonContentList(String buttonType) {

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("siteId", Config.getSiteId());
        requestMap.put("type", buttonType);

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/")
                .create(AppConfigService.class).getButtonContentList(requestMap);
    }

    public static Flowable<ResponseResult<List<TemplateEntity>>> getTemplateContent(String longitude, String latitude, String classify) {

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("siteId", Config.getSiteId());
        // Location and classify are optional, and TextUtils.isEmpty treats null and "" alike. With
        // longitude "", latitude null and classify "news", only siteId and classify are sent.
        if (!TextUtils.isEmpty(longitude)) {
            requestMap.put("longitude", longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            requestMap.put("latitude", latitude);
        }
        if (!TextUtils.isEmpty(classify)) {
            requestMap.put("classify", classify);
        }

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/")
                .create(AppConfigService.class).getTemplateContent(requestMap);
    }

    public static Flowable<ResponseResult<List<ModulesEntity>>> getModuleContent(String templateId) {

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("siteId", Config.getSiteId());
        requestMap.put("templateId", templateId);

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/")
                .create(AppConfigService.class).getModuleContent(requestMap);
    }
}
