/*
 * Describes one task entry, with its key, icon, title, tip, sort value and the int counters
 * minutes, num and complete, along with the known key strings.
 */
package com.nordetra.fsapplication.ydzb.data.model;

public class IntimacyTask {
    /**
     * These strings are the exact key values, and several do not match their constant names; for
     * example, FOLLOW_HOST holds focus_host. Refer to the constant rather than retyping the
     * literal.
     */
    public static final String KEY_LOOK_LIVE = "look_live";
    public static final String KEY_LOOK_LIVE_BEAN = "look_live_been";
    public static final String FOLLOW_HOST = "focus_host";
    public static final String REWARD_HOSR = "play_host";
    public static final String KEY_REWARD_MONEY = "play_host_coin";
    public static final String KEY_REWARD_SCORE = "play_host_integral";

    public String icon;
    public String key;
    public int minutes;
    public int num;
    public int complete;
    public String title;
    public String tip;
    public int sort;
}
