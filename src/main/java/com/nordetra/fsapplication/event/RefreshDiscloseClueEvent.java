package com.nordetra.fsapplication.event;

/**
 * Carries no data. Posting the event is the whole signal.
 */
public class RefreshDiscloseClueEvent {
    /**
     *发布线索爆料或者还有修改线索时 刷新我的投票 爆料
     */
}
