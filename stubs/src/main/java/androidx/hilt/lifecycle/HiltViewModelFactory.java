// Stand-in for hilt-lifecycle-viewmodel (androidx.hilt.lifecycle), written from this project's callers.
package androidx.hilt.lifecycle;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

/**
 * Creates view models that have an assisted factory (by class name) with a SavedStateHandle, and
 * all others through the default SavedStateViewModelFactory.
 */
public final class HiltViewModelFactory extends AbstractSavedStateViewModelFactory {
    private final ViewModelProvider.Factory mDelegate;
    private final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> mFactories;

    HiltViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs, Application application,
                         Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> factories) {
        super(owner, defaultArgs);
        mDelegate = new SavedStateViewModelFactory(application, owner, defaultArgs);
        mFactories = factories;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        Provider<ViewModelAssistedFactory<? extends ViewModel>> provider = mFactories.get(modelClass.getCanonicalName());
        if (provider == null) {
            return mDelegate.create(modelClass);
        }
        return (T) provider.get().create(handle);
    }
}
