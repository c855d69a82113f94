/*
 * Fixes five channel identifiers as string constants, so other code can refer to a specific
 * channel by name instead of repeating its raw ID.
 */
package com.telvalix.shrmt.android.constant;

/**
 * 该接口定义了各个频道的ID
 */
public interface ChannelID {

    String CHANNEL_ID_PU_TUO_YOUE_XIAN = "d0ad3107fb4240dfa532f53b053a200c";
    String CHANNEL_ID_SHI_PING = "c076536067874c2aa0522affb87b6522";
    String CHANNEL_ID_XIAN_CHANG = "cf5ecb56fa82476f9789bbe2ffbe2d44";
    String CHANNEL_ID_TUI_JIAN = "f4b2dd979fe2497281660f0143df8ec2";
    String CHANNEL_ID_ZHUAN_TI = "bb50b907816d4f33904cfaa7767d0cfe";

}
