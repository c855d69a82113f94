// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.integration;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.di.module.ClientModule;
import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.http.log.RequestInterceptor;
import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one Retrofit on the configured base URL (OkHttp client with the RequestInterceptor and
 * the app's OkhttpConfigurations, Gson with the app's GsonConfiguration, RxJava 2 call adapter)
 * and hands out one service and one repository per class.
 */
public class RepositoryManager implements IRepositoryManager {
    private static final int TIME_OUT_SECONDS = 10;

    private final Application mApplication;
    private final GlobalConfigModule mConfig;
    /**
     * These plain maps keep every service and repository for good; the framework holds them in
     * LruCaches built by Cache.Factory, which may evict them.
     */
    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private final Map<Class<?>, IModel> mRepositories = new HashMap<>();
    private Retrofit mRetrofit;

    public RepositoryManager(Application application, GlobalConfigModule config) {
        this.mApplication = application;
        this.mConfig = config;
    }

    private synchronized Retrofit retrofit() {
        if (mRetrofit == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(new RequestInterceptor(mConfig.provideGlobalHttpHandler(),
                            mConfig.providePrintHttpLogLevel()));
            for (ClientModule.OkhttpConfiguration configuration : mConfig.provideOkhttpConfigurations()) {
                configuration.configOkhttp(mApplication, clientBuilder);
            }
            GsonBuilder gsonBuilder = new GsonBuilder();
            if (mConfig.provideGsonConfiguration() != null) {
                mConfig.provideGsonConfiguration().configGson(mApplication, gsonBuilder);
            }
            Gson gson = gsonBuilder.create();
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(mConfig.provideBaseUrl())
                    .client(clientBuilder.build());
            // The app's own adapters and converters go first, so they win over the defaults.
            if (mConfig.provideRetrofitConfiguration() != null) {
                mConfig.provideRetrofitConfiguration().configRetrofit(mApplication, builder);
            }
            mRetrofit = builder
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return mRetrofit;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T createRetrofitService(Class<T> service) {
        Object s = mServices.get(service);
        if (s == null) {
            s = retrofit().create(service);
            mServices.put(service, s);
        }
        return (T) s;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends IModel> T createRepository(Class<T> repository) {
        IModel model = mRepositories.get(repository);
        if (model == null) {
            try {
                Constructor<T> constructor = repository.getConstructor(IRepositoryManager.class);
                model = constructor.newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create repository " + repository.getName(), e);
            }
            mRepositories.put(repository, model);
        }
        return (T) model;
    }
}
