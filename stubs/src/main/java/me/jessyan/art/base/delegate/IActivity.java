// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.base.delegate;

import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.mvp.IPresenter;

/**
 * An activity the framework manages: on creation it is registered on the event bus when
 * useEventBus() says so and is given the presenter from obtainPresenter() when userPresenter()
 * says so; its fragments are followed when useFragment() says so.
 */
public interface IActivity<P extends IPresenter> {
    Cache<String, Object> provideCache();

    boolean useEventBus();

    boolean useFragment();

    boolean userPresenter();

    P obtainPresenter();

    void setPresenter(P presenter);
}
