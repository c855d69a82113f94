// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.di.component;

import android.app.Application;

import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.http.imageloader.ImageLoader;
import me.jessyan.art.integration.RepositoryManager;
import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.integration.cache.LruCache;
import me.jessyan.art.mvp.IRepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Builds each app-wide object once, from the options the ConfigModules set. */
public class AppComponentImpl implements AppComponent {
    private final Application mApplication;
    private final IRepositoryManager mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler;
    private final ImageLoader mImageLoader;
    private final Cache.Factory mCacheFactory;

    public AppComponentImpl(Application application, GlobalConfigModule config) {
        this.mApplication = application;
        this.mRepositoryManager = new RepositoryManager(application, config);
        this.mRxErrorHandler = new RxErrorHandler(application, config.provideResponseErrorListener());
        this.mImageLoader = new ImageLoader(config.provideImageLoaderStrategy());
        this.mCacheFactory = type -> new LruCache<>(type.getMaxSize());
    }

    @Override
    public Application application() {
        return mApplication;
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    @Override
    public ImageLoader imageLoader() {
        return mImageLoader;
    }

    @Override
    public Cache.Factory cacheFactory() {
        return mCacheFactory;
    }
}
