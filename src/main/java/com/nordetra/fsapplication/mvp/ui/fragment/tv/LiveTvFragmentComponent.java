/*
 * Declares the injection method that Hilt_LiveTvFragment.inject calls.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.tv;

public interface LiveTvFragmentComponent {
    void injectLiveTvFragment(TvChannelFragment channelFragment);
}
