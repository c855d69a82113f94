// Stand-in for hilt-lifecycle-viewmodel (androidx.hilt.lifecycle), written from this project's callers.
package androidx.hilt.lifecycle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/** Creates one @ViewModelInject view model from its SavedStateHandle. */
public interface ViewModelAssistedFactory<T extends ViewModel> {
    T create(SavedStateHandle handle);
}
