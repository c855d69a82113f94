/*
 * Holds a CommonRepository-backed model and the app's RxErrorHandler, set up the same way as the
 * other presenters here, and declares no request methods.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.mvp.repository.CommonRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MessagePresenter extends BasePresenter<CommonRepository> {
	private RxErrorHandler mErrorHandler;

	public MessagePresenter(AppComponent appComponent) {
		super(appComponent.repositoryManager().createRepository(CommonRepository.class));
		mErrorHandler = appComponent.rxErrorHandler();
	}

}
