// Stand-in for AMap search SDK's SuggestionCity (the served search SDK asks AMap's own hosts over
// HTTPS with a key the app doesn't ship), written from this project's callers.
// A city suggested when a search finds no place. The search stand-in asks around a point, so it
// suggests none.
package com.amap.api.services.core;

public class SuggestionCity {
    private final String cityName;
    private final String cityCode;
    private final String adCode;

    public SuggestionCity(String cityName, String cityCode, String adCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adCode = adCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
