// Stand-in for ByteDance AppLog's InitConfig (the SDK is not served), written from this project's callers.
package com.bytedance.applog;

import com.bytedance.applog.picker.Picker;

public class InitConfig {
    private final String aid;
    private final String channel;
    private UriConfig uriConfig;
    private boolean logEnable;
    private ILogger logger;
    private Picker picker;
    private boolean abEnable;
    private boolean autoStart = true;
    private boolean autoTrackEnabled = true;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() { return aid; }
    public String getChannel() { return channel; }

    public InitConfig setUriConfig(UriConfig uriConfig) { this.uriConfig = uriConfig; return this; }
    public UriConfig getUriConfig() { return uriConfig; }

    public InitConfig setLogEnable(boolean logEnable) { this.logEnable = logEnable; return this; }
    public boolean isLogEnable() { return logEnable; }

    public InitConfig setLogger(ILogger logger) { this.logger = logger; return this; }
    public ILogger getLogger() { return logger; }

    public InitConfig setPicker(Picker picker) { this.picker = picker; return this; }
    public Picker getPicker() { return picker; }

    public InitConfig setAbEnable(boolean abEnable) { this.abEnable = abEnable; return this; }
    public boolean isAbEnable() { return abEnable; }

    public InitConfig setAutoStart(boolean autoStart) { this.autoStart = autoStart; return this; }
    public boolean isAutoStart() { return autoStart; }

    public InitConfig setAutoTrackEnabled(boolean autoTrackEnabled) { this.autoTrackEnabled = autoTrackEnabled; return this; }
    public boolean isAutoTrackEnabled() { return autoTrackEnabled; }
}
