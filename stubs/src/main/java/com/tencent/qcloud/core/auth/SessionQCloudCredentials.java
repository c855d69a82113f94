// Stand-in for Tencent Cloud COS XML SDK's SessionQCloudCredentials (cosxml is on no registry here), written from this
// project's callers. Temporary keys and their validity (UNIX seconds).
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final String secretId;
    private final String secretKey;
    private final String token;
    private final long beginTime;
    private final long expiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long beginTime, long expiredTime) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.beginTime = beginTime;
        this.expiredTime = expiredTime;
    }

    @Override
    public String getSecretId() { return secretId; }

    public String getToken() { return token; }

    @Override
    public long getKeyExpiredTime() { return expiredTime; }

    public boolean isValid() {
        long now = System.currentTimeMillis() / 1000;
        return now >= beginTime && now < expiredTime;
    }
}
