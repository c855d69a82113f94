// Stand-in for Tencent IM's V2TIMSDKConfig (see V2TIMManager): the log level; the stand-in logs its calls from
// V2TIM_LOG_INFO down.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_INFO = 4;

    int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
