// Stand-in for Tencent Cloud COS XML SDK's QCloudLifecycleCredentials (cosxml is on no registry here), written from this
// project's callers.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    String getSecretId();

    long getKeyExpiredTime();
}
