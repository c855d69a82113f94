package com.nordetra.fsapplication.tcvideo;

import android.os.Environment;

import java.io.File;

/**
 * Shared settings of the short-video screens. The duration limits (ms) and the text limit are set
 * from the server's upload config when it arrives; the *_TIMEOUT_MS values are the duration limits
 * used until then (CONNECT_TIMEOUT_MS the longest video, READ_TIMEOUT_MS the shortest).
 */
public class TCVideoConstants {
    /** Folder the editor writes covers and thumbnails to. */
    public static final String APP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "fsapplication";
    /** Folder recorded videos are written to. */
    public static final String VIDEO_DIR = APP_DIR + File.separator + "video";

    /** Default longest video, ms. */
    public static final int CONNECT_TIMEOUT_MS = 60 * 1000;
    /** Default shortest video, ms. */
    public static final int READ_TIMEOUT_MS = 3 * 1000;

    /** Longest video allowed, ms; 0 until the config sets it. */
    public static int SELECTED_RESOLUTION_INDEX = 0;
    /** Shortest video allowed, ms; -1 until the config sets it. */
    public static int SELECTED_BITRATE_INDEX = -1;
    /** Most characters of a video's description. */
    public static int PAGE_SIZE = 100;
}
