package com.nordetra.fsapplication.app;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.nordetra.fsapplication.util.net.HttpHandler;

import io.reactivex.annotations.NonNull;

import java.util.List;

import me.jessyan.art.base.c.e_2;
import me.jessyan.art.integration.ConfigModule;

/**
 * Application 的全局配置,提供框架所需的自定义参数
 */
public final class GlobalConfiguration implements ConfigModule {

    /**
     * Supplies the framework's global options. Each inject method appends one callback to the list
     * it is given.
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull me.jessyan.art.a.b.l_2.b builder) {
        builder.v(me.jessyan.art.b.g.c_2.a.NONE);

        // All API requests are based on AppConstants.apiBaseUrl.
        builder.p(AppConstants.apiBaseUrl);

        builder.t(new HttpHandler());

        builder.r(new AppImageLoader(context));

        builder.w(new ResponseErrorListenerImpl());

        builder.s(new GsonConfig());

        builder.x(new ShortVideoAdapter());

        // Both HttpConfig and OkHttpConfig go through u, HttpConfig first.
        builder.u(new HttpConfig());

        builder.u(new OkHttpConfig());
    }

    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleLogger());
    }

    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<e_2> lifecycles) {
        lifecycles.add(new ApplicationLifecycle());
    }

    @Override
    public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentLifecycleLogger());
    }
}
