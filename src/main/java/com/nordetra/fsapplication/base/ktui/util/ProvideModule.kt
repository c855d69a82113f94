/*
 * Supplies ready-made dependencies: a fresh error listener on each call, and a BaseRepository
 * built by the repository manager of the app component reached through a Context.
 */
package com.nordetra.fsapplication.base.ktui.util

import android.content.Context
import com.nordetra.fsapplication.app.ResponseErrorListenerImpl
import com.nordetra.fsapplication.mvp.repository.BaseRepository
import me.jessyan.art.utils.ArtUtils

class ProvideModule {

//    供应着提供ResponseErrorListener的实例对象
    fun provideResponseErrorListenerImpl(): ResponseErrorListenerImpl {
        return ResponseErrorListenerImpl()
    }

    fun provideTestRepository(contex: Context): BaseRepository{
        // The Context must let ArtUtils find the application component.
        return ArtUtils.obtainAppComponentFromContext(contex).repositoryManager()
            .createRepository(BaseRepository::class.java)
    }
}
