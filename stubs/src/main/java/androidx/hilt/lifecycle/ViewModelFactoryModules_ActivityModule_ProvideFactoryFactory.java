// Stand-in for hilt-lifecycle-viewmodel (androidx.hilt.lifecycle), written from this project's callers.
package androidx.hilt.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/** The activity's default view-model factory, as the Hilt component provides it. */
public final class ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory {
    private ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory() {
    }

    public static ViewModelProvider.Factory provideFactory(Activity activity, Context context,
            Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
        Application application = (Application) context.getApplicationContext();
        ComponentActivity owner = (ComponentActivity) activity;
        return new HiltViewModelFactory(owner, activity.getIntent() != null ? activity.getIntent().getExtras() : null,
                application, viewModelFactories);
    }
}
