/*
 * Plain data holder for a storage region, a bucket and two directory path strings.
 */
package com.nordetra.fsapplication.mvp.modle.upload;

// 腾讯云对象存储 cos
public class CosSetting {
    public String region;
    public String upload_dir;
    public String bucket;
    public String tencent_miniVideo_dir;
}
