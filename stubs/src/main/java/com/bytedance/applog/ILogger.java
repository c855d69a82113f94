// Stand-in for ByteDance AppLog's ILogger (the SDK is not served), written from this project's callers.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable error);
}
