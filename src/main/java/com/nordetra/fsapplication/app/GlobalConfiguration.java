/*
 * Supplies the framework's global setup. applyOptions fills the framework's builder with
 * networking, parsing, image and error-handling settings. The inject methods add this app's own
 * activity, application and fragment callbacks to the lists the framework passes in.
 */
package com.nordetra.fsapplication.app;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.nordetra.fsapplication.util.net.HttpHandler;

import io.reactivex.annotations.NonNull;

import java.util.List;

import me.jessyan.art.base.delegate.AppLifecycles;
import me.jessyan.art.integration.ConfigModule;

/**
 * Application 的全局配置,提供框架所需的自定义参数
 */
public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull me.jessyan.art.di.module.GlobalConfigModule.Builder builder) {
        builder.printHttpLogLevel(me.jessyan.art.http.log.RequestInterceptor.Level.NONE);

        // Takes AppConstants.apiBaseUrl, which the system property fs.apiBaseUrl can override when
        // the class loads.
        builder.baseurl(AppConstants.apiBaseUrl);

        builder.globalHttpHandler(new HttpHandler());

        builder.imageLoader(new AppImageLoader(context));

        builder.responseErrorListener(new ResponseErrorListenerImpl());

        builder.gsonConfiguration(new GsonConfig());

        builder.retrofitConfiguration(new ShortVideoAdapter());

        // Both HttpConfig and OkHttpConfig go through okhttpConfiguration, HttpConfig first.
        builder.okhttpConfiguration(new HttpConfig());

        // The second OkHttp configuration, OkHttpConfig, sets a 10-second write timeout on the
        // client builder.
        builder.okhttpConfiguration(new OkHttpConfig());
    }

    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleLogger());
    }

    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles) {
        lifecycles.add(new ApplicationLifecycle());
    }

    @Override
    public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentLifecycleLogger());
    }
}
