/*
 * Declares a view model built on BaseViewModel that adds no fields or methods of its own.
 */
package com.nordetra.fsapplication.mvp.viewmodel

import com.nordetra.fsapplication.base.ktui.BaseViewModel
import com.nordetra.fsapplication.mvp.repository.BaseRepository

class PermissionSettingViewModel(mRepository: BaseRepository) : BaseViewModel() {
}
