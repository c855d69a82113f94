package com.telvalix.mvvm.base;

/**
 * Base of the data layer that a {@link BaseViewModel} reads from.
 */
public class BaseModel {

    public BaseModel() {
    }

    /**
     * Called when the view model that holds this model is cleared.
     */
    public void onCleared() {
    }
}
