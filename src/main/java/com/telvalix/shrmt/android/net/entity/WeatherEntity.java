/*
 * Holds current weather readings as display strings and maps the weather text to an app icon
 * resource. create copies the first live observation of a WeatherVo into a new instance, and
 * getWeatherDrawableId then picks a mipmap icon by exact match on the stored weather value. Every
 * field starts as an empty string, so an instance built from a response with no live data returns
 * empty strings from all getters and the fallback icon.
 */
package com.telvalix.shrmt.android.net.entity;

import android.text.TextUtils;

import com.telvalix.common.android.api.protocol.WeatherVo;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.shrmt.R;

public class WeatherEntity {
    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public String getWindPower() {
        return windPower;
    }

    public void setWindPower(String windPower) {
        this.windPower = windPower;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    /**
     * 天气
     */
    private String weather = "";
    /**
     * 气温
     */
    private String temperature = "";
    /**
     * 风向
     */
    private String windDirection = "";
    /**
     * 风力
     */
    private String windPower = "";
    /**
     * 湿度
     */
    private String humidity = "";

    /**
     * Each test uses equals on the whole string, so only an exact match picks an icon, and the
     * order of the twenty branches does not change the result; for example "小雨转晴" matches only its
     * own branch and never the "小雨" one. Null or empty weather and any unmatched value return
     * common_icon_tianqi_duoyun, the same resource the "多云" branch returns.
     */
    public int getWeatherDrawableId() {
        int result;
        // TextUtils.isEmpty is true for both null and an empty string, so every equals call below
        // runs on a non-null weather.
        if (TextUtils.isEmpty(weather)) {
            result = R.mipmap.common_icon_tianqi_duoyun;
        }else if(weather.equals("中雨")){
            result = R.mipmap.common_icon_tianqi_zhong_yu;
        }else if(weather.equals("中雪")){
            result = R.mipmap.common_icon_tianqi_zhong_xue;
        }else if(weather.equals("雨加雪")){
            result = R.mipmap.common_icon_tianqi_yu_jia_xue;
        }else if(weather.equals("暴雨")){
            result = R.mipmap.common_icon_tianqi_baoyu;
        }else if(weather.equals("阴天")){
            result = R.mipmap.common_icon_tianqi_yin_tian;
        }else if(weather.equals("夜多云")){
            result = R.mipmap.common_icon_tianqi_ye_duo_yun;
        }else if(weather.equals("夜晚")){
            result = R.mipmap.common_icon_tianqi_ye;
        }else if(weather.equals("小雪")){
            result = R.mipmap.common_icon_tianqi_xiaoxue;
        }else if(weather.equals("雾霾")){
            result = R.mipmap.common_icon_tianqi_wumai;
        }else if(weather.equals("雪转晴")) {
            result = R.mipmap.common_icon_tianqi_xue_zhuan_qing;
        }else if(weather.equals("霜")){
            result = R.mipmap.common_icon_tianqi_shuang;
        }else if(weather.equals("沙尘")){
            result = R.mipmap.common_icon_tianqi_shachen;
        }else if(weather.equals("小雨转晴")){
            result = R.mipmap.common_icon_tianqi_xiao_yu_zhuan_qing;
        }else if(weather.equals("晴")){
            result = R.mipmap.common_icon_tianqi_qing;
        }else if(weather.equals("雷雨")){
            result = R.mipmap.common_icon_tianqi_leiyu;
        }else if(weather.equals("小雨")){
            result = R.mipmap.common_icon_tianqi_xiaoyu;
        }else if(weather.equals("多云")){
            result = R.mipmap.common_icon_tianqi_duoyun;
        }else if(weather.equals("大雨")){
            result = R.mipmap.common_icon_tianqi_dayu;
        }else if(weather.equals("大雪")){
            result = R.mipmap.common_icon_tianqi_daxue;
        }else if(weather.equals("冰雹")){
            result = R.mipmap.common_icon_tianqi_bingbao;
        }else{
            result = R.mipmap.common_icon_tianqi_duoyun;
        }
        return result;
    }

    /**
     * The source must not be null, because getLiveList is called on it directly. Only entry 0 of
     * the live list is read and later entries are ignored. When the list check fails, the new
     * entity keeps its empty-string defaults. The Live values go through the setters unchanged, so
     * a null from the response replaces the empty default; getWeatherDrawableId still handles that
     * null through its isEmpty check.
     */
    public static WeatherEntity create(WeatherVo source) {
        WeatherEntity weatherEntity = new WeatherEntity();
        if (CollectionUtils.isNotEmpty(source.getLiveList())) {
            WeatherVo.Live liveEntity = source.getLiveList().get(0);
            weatherEntity.setWeather(liveEntity.getWeather());
            weatherEntity.setTemperature(liveEntity.getTemperature());
            weatherEntity.setWindDirection(liveEntity.getWindDirection());
            weatherEntity.setWindPower(liveEntity.getWindPower());
            weatherEntity.setHumidity(liveEntity.getHumidity());
        }
        return weatherEntity;
    }

}
