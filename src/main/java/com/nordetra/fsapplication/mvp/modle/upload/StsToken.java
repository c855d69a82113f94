/*
 * Holds temporary credentials: a secret id, a secret key, a token, and creation and expiry times
 * as longs.
 */
package com.nordetra.fsapplication.mvp.modle.upload;

public class StsToken {
    public String TmpSecretId;
    public String TmpSecretKey;
    public String Token;
    public long CreatedTime;
    public long ExpiredTime;

}
