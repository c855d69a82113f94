// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.base.delegate;

import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.mvp.IPresenter;

/** A fragment the framework manages, in the same way as IActivity; setData hands it data from outside. */
public interface IFragment<P extends IPresenter> {
    Cache<String, Object> provideCache();

    boolean useEventBus();

    boolean userPresenter();

    P obtainPresenter();

    void setPresenter(P presenter);

    void setData(Object data);
}
