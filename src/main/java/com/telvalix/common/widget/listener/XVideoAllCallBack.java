package com.telvalix.common.widget.listener;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * A player callback that needs only the events it overrides.
 */
public class XVideoAllCallBack extends GSYSampleCallBack {
}
