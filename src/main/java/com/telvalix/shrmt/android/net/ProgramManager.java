/*
 * Loads the TV channel list for the configured site, and the programme list of one channel. Both
 * calls go through ProgramService at its URL_PREFIX.
 */
package com.telvalix.shrmt.android.net;

import com.telvalix.common.android.api.protocol.ProgramContentVo;
import com.telvalix.common.config.Config;
import com.telvalix.mvvm.base.ResponseResult;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProgramManager {

    public static Flowable<ResponseResult<List<ProgramContentVo>>> getProgramChannelList() {
        Map<String, Object> params = new HashMap<>();
        params.put("siteId", Config.getSiteId());
        // The overload without headers is used, so no token is sent for channel or programme
        // lookups.
        return RetrofitClient.getInstance().getRetrofit(ProgramService.URL_PREFIX).create(ProgramService.class).getProgramChannelList(params);
    }

    /**
     * channelId must not be null, because Retrofit rejects null field values. It is sent as text,
     * exactly as given.
     */
    public static Flowable<ResponseResult<List<ProgramContentVo>>> getProgramContentList(String channelId) {
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", channelId);
        return RetrofitClient.getInstance().getRetrofit(ProgramService.URL_PREFIX).create(ProgramService.class).getProgramContentList(params);
    }
}
