package com.nordetra.fsapplication.mvp.presenter;

import me.jessyan.art.a.a.a;

/**
 * 专题
 */

public class SpecialPresenter extends ChannelCommonPresenter {
    /**
     * Adds nothing to ChannelCommonPresenter; only the constructor is forwarded.
     */
    public SpecialPresenter(a appComponent) {
        super(appComponent);
    }
}
