package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.live.LiveDetail;
import com.nordetra.fsapplication.mvp.modle.live.ProgramData;
import com.nordetra.fsapplication.mvp.repository.CommonRepository;
import com.nordetra.fsapplication.mvp.ui.adapter.DayProgramAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class LivePresenter extends BasePresenter<CommonRepository> {
	private RxErrorHandler mErrorHandler;

	public LivePresenter(AppComponent appComponent, DayProgramAdapter adapter) {
		super(appComponent.repositoryManager().createRepository(CommonRepository.class));
		mErrorHandler = appComponent.rxErrorHandler();
		this.adapter = adapter;
	}

	/**
	 * Set once by the constructor; getProgramList writes its results into it directly.
	 */
	DayProgramAdapter adapter;

	// 直播详情
	public void getLiveDetail(final me.jessyan.art.mvp.Message msg, CommonParam commonParam) {
		// The message must already have a target, because its view supplies the lifecycle binding
		// for the subscription.
		final IView mRootView = msg.getTarget();
		mModel.getLiveDetail(commonParam).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(mRootView.<ResponseBase<LiveDetail>>bindAutoDispose())
				.subscribe(new ErrorHandleSubscriber<ResponseBase<LiveDetail>>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						super.onError(t);
						msg.what = 1002;
						msg.handleMessageToTarget();
					}

					@Override
					public void onNext(ResponseBase<LiveDetail> rb) {
						// No arg1 is set here, so the view sees only what and the LiveDetail data,
						// with arg1 left as the caller put it.
						msg.what = 1001;
						msg.obj = rb.data;
						msg.handleMessageToTarget();
					}
				});
	}

	// 节目列表
	public void getProgramList(final me.jessyan.art.mvp.Message msg, CommonParam commonParam) {
		final IView mRootView = msg.getTarget();
		mModel.getProgramList(commonParam).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(mRootView.<ResponseBase<List<ProgramData>>>bindAutoDispose())
				.subscribe(new ErrorHandleSubscriber<ResponseBase<List<ProgramData>>>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						super.onError(t);
					}

					@Override
					public void onNext(ResponseBase<List<ProgramData>> rb) {
						// The program list goes to the adapter rather than the view, so the
						// message is never sent and is handed back with recycle instead.
						adapter.setNewData(rb.data);

						msg.recycle();
					}
				});
	}


}
