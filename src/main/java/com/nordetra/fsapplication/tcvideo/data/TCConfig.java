/*
 * Limits parsed by fastjson, which maps the JSON keys "short", "count" and "long" onto these
 * fields.
 */
package com.nordetra.fsapplication.tcvideo.data;

import com.alibaba.fastjson.annotation.JSONField;

public class TCConfig {

    @JSONField(name = "short")
    public int minDuration;
    @JSONField(name = "count")
    public int maxContentLength;
    @JSONField(name = "long")
    public int maxDuratipn;
}
