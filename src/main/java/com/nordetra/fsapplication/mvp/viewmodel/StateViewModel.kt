/*
 * Holds a boolean state and an untyped result as LiveData for observers.
 */
package com.nordetra.fsapplication.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class StateViewModel : ViewModel(){
    val state = MutableLiveData<Boolean>()
    val result = MutableLiveData<Any>()
}
