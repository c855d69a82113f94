/*
 * Declares the injection method that Hilt_Tv4KFragment.inject calls.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.tv;

public interface Tv4KFragmentComponent {
    void injectTv4KFragment(TvGridFragment gridFragment);
}
