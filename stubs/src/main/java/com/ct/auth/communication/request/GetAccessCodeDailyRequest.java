// Stand-in for the carrier one-tap sign-in SDK's failure-report body (the SDK is not served), written
// from OneKeyLoginManager.
package com.ct.auth.communication.request;

public class GetAccessCodeDailyRequest {
    private String deviceInfo;
    private String systemInfo;
    private String description;
    private String url;

    public String getDeviceInfo() { return deviceInfo; }
    public void setDeviceInfo(String deviceInfo) { this.deviceInfo = deviceInfo; }
    public String getSystemInfo() { return systemInfo; }
    public void setSystemInfo(String systemInfo) { this.systemInfo = systemInfo; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
