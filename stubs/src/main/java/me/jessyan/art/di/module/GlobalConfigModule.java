// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.di.module;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.art.http.GlobalHttpHandler;
import me.jessyan.art.http.imageloader.BaseImageLoaderStrategy;
import me.jessyan.art.http.log.RequestInterceptor;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;

/** The options a ConfigModule sets in applyOptions. */
public final class GlobalConfigModule {
    private final HttpUrl mApiUrl;
    private final BaseImageLoaderStrategy<?> mLoaderStrategy;
    private final GlobalHttpHandler mHandler;
    private final ResponseErrorListener mErrorListener;
    private final AppModule.GsonConfiguration mGsonConfiguration;
    private final List<ClientModule.OkhttpConfiguration> mOkhttpConfigurations;
    private final ClientModule.RetrofitConfiguration mRetrofitConfiguration;
    private final RequestInterceptor.Level mPrintHttpLogLevel;

    private GlobalConfigModule(Builder builder) {
        this.mApiUrl = builder.apiUrl;
        this.mLoaderStrategy = builder.loaderStrategy;
        this.mHandler = builder.handler;
        this.mErrorListener = builder.responseErrorListener;
        this.mGsonConfiguration = builder.gsonConfiguration;
        this.mOkhttpConfigurations = Collections.unmodifiableList(new ArrayList<>(builder.okhttpConfigurations));
        this.mRetrofitConfiguration = builder.retrofitConfiguration;
        this.mPrintHttpLogLevel = builder.printHttpLogLevel;
    }

    public static Builder builder() {
        return new Builder();
    }

    public HttpUrl provideBaseUrl() {
        // With no base URL set, this stub throws, whereas the library falls back to a built-in
        // default URL.
        if (mApiUrl == null) {
            throw new IllegalStateException("No base URL: call GlobalConfigModule.Builder.baseurl in applyOptions");
        }
        return mApiUrl;
    }

    public BaseImageLoaderStrategy<?> provideImageLoaderStrategy() {
        return mLoaderStrategy;
    }

    public GlobalHttpHandler provideGlobalHttpHandler() {
        return mHandler;
    }

    public ResponseErrorListener provideResponseErrorListener() {
        return mErrorListener == null ? ResponseErrorListener.EMPTY : mErrorListener;
    }

    public AppModule.GsonConfiguration provideGsonConfiguration() {
        return mGsonConfiguration;
    }

    /** Every OkhttpConfiguration given, in the order given. */
    public List<ClientModule.OkhttpConfiguration> provideOkhttpConfigurations() {
        return mOkhttpConfigurations;
    }

    public ClientModule.RetrofitConfiguration provideRetrofitConfiguration() {
        return mRetrofitConfiguration;
    }

    public RequestInterceptor.Level providePrintHttpLogLevel() {
        return mPrintHttpLogLevel == null ? RequestInterceptor.Level.ALL : mPrintHttpLogLevel;
    }

    public static final class Builder {
        private HttpUrl apiUrl;
        private BaseImageLoaderStrategy<?> loaderStrategy;
        private GlobalHttpHandler handler;
        private ResponseErrorListener responseErrorListener;
        private AppModule.GsonConfiguration gsonConfiguration;
        private final List<ClientModule.OkhttpConfiguration> okhttpConfigurations = new ArrayList<>();
        private ClientModule.RetrofitConfiguration retrofitConfiguration;
        private RequestInterceptor.Level printHttpLogLevel;

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            HttpUrl url = HttpUrl.parse(baseUrl);
            if (url == null) {
                throw new IllegalArgumentException("Not an http(s) URL: " + baseUrl);
            }
            this.apiUrl = url;
            return this;
        }

        public Builder imageLoader(BaseImageLoaderStrategy<?> loaderStrategy) {
            this.loaderStrategy = loaderStrategy;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(AppModule.GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        /** Each configuration given is applied to the client builder, in the order given. */
        public Builder okhttpConfiguration(ClientModule.OkhttpConfiguration okhttpConfiguration) {
            // This stub keeps every configuration and runs each one in turn. The library's builder
            // holds a single OkhttpConfiguration, so there a later call replaces an earlier one.
            this.okhttpConfigurations.add(okhttpConfiguration);
            return this;
        }

        public Builder retrofitConfiguration(ClientModule.RetrofitConfiguration retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level printHttpLogLevel) {
            this.printHttpLogLevel = printHttpLogLevel;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
