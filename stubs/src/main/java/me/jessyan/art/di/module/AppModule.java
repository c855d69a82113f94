// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.di.module;

import android.content.Context;

import com.google.gson.GsonBuilder;

/** The app's hook into building the Gson used for responses. */
public final class AppModule {
    private AppModule() {
    }

    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }
}
