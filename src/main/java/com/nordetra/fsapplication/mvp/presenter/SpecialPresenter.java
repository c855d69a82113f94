/*
 * Reuses ChannelCommonPresenter unchanged, only passing the app component to its constructor.
 */
package com.nordetra.fsapplication.mvp.presenter;

import me.jessyan.art.di.component.AppComponent;

/**
 * 专题
 */

public class SpecialPresenter extends ChannelCommonPresenter {
    public SpecialPresenter(AppComponent appComponent) {
        super(appComponent);
    }
}
