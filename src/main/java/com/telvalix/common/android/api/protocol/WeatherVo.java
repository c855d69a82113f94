/*
 * Holds a list of current-weather entries, each with weather text, temperature, humidity, wind
 * direction and wind power, all kept as strings.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * The weather now.
 */
public class WeatherVo implements Serializable {
    /**
     * May be null or hold several places, so a caller taking one entry should check the size
     * first.
     */
    private List<Live> liveList;

    public List<Live> getLiveList() {
        return liveList;
    }

    /** The weather at one place now. */
    public static class Live implements Serializable {
        private String weather;
        /**
         * Temperature and humidity are plain strings with no units or number handling in this
         * class.
         */
        private String temperature;
        private String humidity;
        private String windDirection;
        private String windPower;

        public String getWeather() {
            return weather;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public String getWindPower() {
            return windPower;
        }

    }
}
