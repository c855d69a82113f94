/*
 * Declares the three form-encoded POST endpoints that AppConfigManager calls, each path relative
 * to the base URL of the Retrofit that creates the proxy. Each entry of the field map becomes one
 * form field, and each reply is a ResponseResult holding a list. Nothing is sent until a caller
 * subscribes to the returned Flowable.
 */
package com.telvalix.shrmt.android.net;

import com.telvalix.common.android.api.protocol.ButtonVo;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.shrmt.android.net.entity.ModulesEntity;
import com.telvalix.shrmt.android.net.entity.TemplateEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AppConfigService {

    /**
     * 按钮内容列表
     */
    @POST("deployButton/findDeployButton")
    @FormUrlEncoded
    Flowable<ResponseResult<List<ButtonVo>>> getButtonContentList(@FieldMap Map<String, String> paramsMap);

    /**
     * 获取模板列表
     */
    @POST("template/templateList")
    @FormUrlEncoded
    Flowable<ResponseResult<List<TemplateEntity>>> getTemplateContent(@FieldMap Map<String, String> paramsMap);

    /**
     * 获取模块列表
     */
    @POST("module/findModulesByTemplate")
    @FormUrlEncoded
    Flowable<ResponseResult<List<ModulesEntity>>> getModuleContent(@FieldMap Map<String, String> paramsMap);
}
