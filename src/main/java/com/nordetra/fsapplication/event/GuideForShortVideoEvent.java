/*
 * Holds a live Android View reference, which also keeps that View's Context reachable.
 */
package com.nordetra.fsapplication.event;

import android.view.View;

/**
 * 发送关注View
 * 用于用户操作引导
 */
public class GuideForShortVideoEvent {

    public View attentionView;

    public GuideForShortVideoEvent(View attentionView) {
        this.attentionView = attentionView;
    }
}
