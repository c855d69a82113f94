/*
 * Retrofit declarations for TV channels and their programmes. Both return a list of
 * ProgramContentVo, so one type serves channel entries and programme entries.
 */
package com.telvalix.shrmt.android.net;

import com.telvalix.common.android.api.protocol.ProgramContentVo;
import com.telvalix.mvvm.base.ResponseResult;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ProgramService {

    /**
     * Same base as the Mine and favorite calls, which repeat the literal instead of using this
     * constant.
     */
    String URL_PREFIX = "https://api.example/media-basic-port/api/";

    /**
     * 方法：获取电视台频道列表
     */
    @FormUrlEncoded
    @POST("tvProgram/getTvChannel")
    Flowable<ResponseResult<List<ProgramContentVo>>> getProgramChannelList(@FieldMap Map<String, Object> params);

    /**
     * 方法：获取电视台频道节目列表
     */
    @FormUrlEncoded
    @POST("tvProgram/getTvProgram")
    Flowable<ResponseResult<List<ProgramContentVo>>> getProgramContentList(@FieldMap Map<String, Object> params);
}
