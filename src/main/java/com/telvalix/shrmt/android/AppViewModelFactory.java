package com.telvalix.shrmt.android;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.telvalix.common.utils.ApplicationHolder;
import com.telvalix.shrmt.android.net.RepositoryModel;

import java.lang.reflect.InvocationTargetException;

/**
 * Creates the sub-app's view models, each with the application and the shared repository
 * ({@link Injection#provideDemoRepository()}): every view model of the sub-app has a
 * (Application, RepositoryModel) constructor.
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private static volatile AppViewModelFactory INSTANCE;

    private final Application mApplication;
    private final RepositoryModel mRepository;

    private AppViewModelFactory(Application application, RepositoryModel repository) {
        this.mApplication = application;
        this.mRepository = repository;
    }

    public static AppViewModelFactory getInstance() {
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppViewModelFactory(ApplicationHolder.getApplication(),
                            Injection.provideDemoRepository());
                }
            }
        }
        return INSTANCE;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            return modelClass.getConstructor(Application.class, RepositoryModel.class)
                    .newInstance(mApplication, mRepository);
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException e) {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName(), e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Cannot create " + modelClass.getName(), e.getCause());
        }
    }
}
