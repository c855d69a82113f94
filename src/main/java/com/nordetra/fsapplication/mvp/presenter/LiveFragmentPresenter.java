/*
 * Sends comment requests for a view (loading a comment list, posting a comment and liking one) and
 * reports each outcome back through the Message it was given. Each method reads the target view
 * from the Message, runs the repository call on the io scheduler and observes on the Android main
 * thread. It ties the subscription to the view through bindAutoDispose, then sets what to 1001 on
 * success or 1002 on error, fills arg1 and obj, and calls handleMessageToTarget.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.repository.CommonRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class LiveFragmentPresenter extends BasePresenter<CommonRepository> {
	private RxErrorHandler mErrorHandler;

	public LiveFragmentPresenter(AppComponent appComponent) {
		// The repository created here becomes mModel, which every request below calls;
		// mErrorHandler is then handed to each subscriber.
		super(appComponent.repositoryManager().createRepository(CommonRepository.class));
		mErrorHandler = appComponent.rxErrorHandler();
	}


	// 评论列表
	public void getCommentList(final me.jessyan.art.mvp.Message msg, CommonParam commonParam) {
		// The Message must already carry its target, because the view's bindAutoDispose scopes the
		// subscription to that view's lifecycle.
		final IView mRootView = msg.getTarget();
		mModel.getCommentList(commonParam).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(mRootView.<CommentList>bindAutoDispose())
				.subscribe(new ErrorHandleSubscriber<CommentList>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						// The error path leaves arg1 as the caller set it, while the other two
						// methods set 3 and 15 on both paths.
						super.onError(t);
						msg.what = 1002;
						msg.handleMessageToTarget();
					}

					@Override
					public void onNext(CommentList o) {
						msg.what = 1001;
						msg.obj = o;
						msg.arg1 = 11;  // 获取评论列表
						msg.handleMessageToTarget();

					}
				});
	}

	// 发表评论
	public void sendComment(final me.jessyan.art.mvp.Message msg, CommonParam commonParam) {
		final IView mRootView = msg.getTarget();
		mModel.sendCommnet(commonParam).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(mRootView.<ResponseBase<CommentResult>>bindAutoDispose())
				.subscribe(new ErrorHandlingSubscriber<ResponseBase<CommentResult>>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						super.onError(t);
						msg.what = 1002;
						msg.arg1 = 3;
						msg.handleMessageToTarget();
					}

					@Override
					public void onSuccess(ResponseBase<CommentResult> rb) {
						msg.what = 1001;
						msg.obj = rb.data;
						msg.arg1 = 3;
						msg.handleMessageToTarget();
					}
				});
	}


	// 点赞评论
	public void addLikeComment(final me.jessyan.art.mvp.Message msg, CommonParam commonParam) {
		final IView mRootView = msg.getTarget();
		mModel.addLikeComment(commonParam).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(mRootView.<ResponseBase>bindAutoDispose())
				.subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						super.onError(t);
						msg.what = 1002;
						msg.arg1 = 15;
						msg.handleMessageToTarget();
					}

					@Override
					public void onSuccess(ResponseBase rb) {
						msg.what = 1001;
						// On success obj carries the response's error_msg text rather than its
						// data.
						msg.obj = rb.error_msg;
						msg.arg1 = 15;
						msg.handleMessageToTarget();
					}
				});
	}


}
