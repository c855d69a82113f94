package com.nordetra.fsapplication.mvp.modle.tvlive;

public class LiveTag {//直播
    public String name;//标签名字
    public String font_color;//文字颜色
    public String border_color;//边框颜色
}
