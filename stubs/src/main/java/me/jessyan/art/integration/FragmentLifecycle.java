// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.integration;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import me.jessyan.art.base.delegate.IFragment;
import me.jessyan.art.mvp.IPresenter;

/** Registers IFragment instances on the event bus and hands them their presenter. */
public class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if (f instanceof IFragment) {
            IFragment iFragment = (IFragment) f;
            if (iFragment.useEventBus()) {
                EventBusManager.getInstance().register(f);
            }
            if (iFragment.userPresenter()) {
                IPresenter presenter = iFragment.obtainPresenter();
                iFragment.setPresenter(presenter);
            }
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        if (f instanceof IFragment && ((IFragment<?>) f).useEventBus()) {
            EventBusManager.getInstance().unregister(f);
        }
    }
}
