// Stand-in for Tencent LiteAV's TXLiveConstants (the served LiteAV AAR runs only on its native libraries),
// written from this project's callers; the values are the SDK's published ones. The PLAY_TYPE_* names
// are declared on TXLivePlayer in the SDK; TvChannelFragment reads them here, so they are repeated.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;
    public static final int RENDER_ROTATION_PORTRAIT = 0;
    public static final int RENDER_ROTATION_LANDSCAPE = 270;

    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_EVT_PLAY_LOADING = 2007;
    public static final int PLAY_EVT_CHANGE_RESOLUTION = 2009;
    public static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;
    public static final int PLAY_EVT_VOD_LOADING_END = 2014;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;

    public static final String EVT_PARAM1 = "EVT_PARAM1";
    public static final String EVT_PARAM2 = "EVT_PARAM2";
    public static final String EVT_PLAY_PROGRESS_MS = "EVT_PLAY_PROGRESS_MS";
    public static final String EVT_PLAY_DURATION_MS = "EVT_PLAY_DURATION_MS";
    public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
    public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";
    public static final String NET_STATUS_VIDEO_WIDTH = "VIDEO_WIDTH";
    public static final String NET_STATUS_VIDEO_HEIGHT = "VIDEO_HEIGHT";

    public static final int PLAY_TYPE_LIVE_RTMP = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
    public static final int PLAY_TYPE_LIVE_FLV = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
    public static final int PLAY_TYPE_VOD_HLS = TXLivePlayer.PLAY_TYPE_VOD_HLS;
    public static final int PLAY_TYPE_VOD_MP4 = TXLivePlayer.PLAY_TYPE_VOD_MP4;
}
