/*
 * Runs the account requests for a view: name and registration checks, image and SMS codes,
 * agreements, several kinds of login, registration, phone binding, password changes and logout.
 * Every method takes the target view from the Message and calls the matching CommonRepository
 * method on the io scheduler, observing on the main thread. It binds to the view with
 * bindAutoDispose, then sets what to 1001 on success or 1002 on error, with a code in arg1 and a
 * payload in obj, before handleMessageToTarget. Most use the app's ErrorHandlingSubscriber and its
 * onSuccess, while getAppAgreement uses the library's ErrorHandleSubscriber and onNext. Three
 * requests send an empty CommonParam, and checkRegister reads a flag from msg.obj before the call.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.AggrementData;
import com.nordetra.fsapplication.mvp.modle.AppAgreement;
import com.nordetra.fsapplication.mvp.modle.ImgCode;
import com.nordetra.fsapplication.mvp.modle.SessionId;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.repository.CommonRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class LoginPresenter extends BasePresenter<CommonRepository> {
	private RxErrorHandler mErrorHandler;

	public LoginPresenter(AppComponent appComponent) {
		// The created repository becomes mModel for every request below, and mErrorHandler is
		// passed to each subscriber so failures go through the app's handler.
		super(appComponent.repositoryManager().createRepository(CommonRepository.class));
		mErrorHandler = appComponent.rxErrorHandler();
	}


	// 检查用户名
	public void checkName(final me.jessyan.art.mvp.Message msg, CommonParam commonParam) {
		final IView target = msg.getTarget();
		mModel.checkName(commonParam).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(target.<ResponseBase>bindAutoDispose())
				.subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						super.onError(t);
						msg.what = 1002;
						msg.arg1 = 13;  // 检查用户名
						msg.handleMessageToTarget();
					}

					@Override
					public void onSuccess(ResponseBase rb) {
						msg.what = 1001;
						// On success obj is the response's error_msg text, not its data, and arg1
						// stays 13 on both paths.
						msg.obj = rb.error_msg;
						msg.arg1 = 13;
						msg.handleMessageToTarget();
					}
				});
	}

	// 验证码
	public void getImageCode(final me.jessyan.art.mvp.Message msg, CommonParam commonParam) {
		final IView target = msg.getTarget();
		mModel.getImageCode(commonParam).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(target.<ImgCode>bindAutoDispose())
				.subscribe(new ErrorHandlingSubscriber<ImgCode>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						super.onError(t);
						msg.what = 1002;
						msg.arg1 = 16;  // 验证码
						msg.handleMessageToTarget();
					}

					@Override
					public void onSuccess(ImgCode imgcode) {
						msg.what = 1001;
						// Only the code field of ImgCode goes to the view, under arg1 16.
						msg.obj = imgcode.code;
						msg.arg1 = 16;
						msg.handleMessageToTarget();
					}
				});
	}
	// App协议
	public void getAppAgreement(final me.jessyan.art.mvp.Message msg) {
		final IView target = msg.getTarget();
		// An empty CommonParam is sent, so nothing from the caller shapes this request.
		mModel.getAppAgreement(new CommonParam()).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(target.<AppAgreement>bindAutoDispose())
				.subscribe(new ErrorHandleSubscriber<AppAgreement>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						super.onError(t);
						msg.what = 1002;
						msg.handleMessageToTarget();
					}

					@Override
					public void onNext(AppAgreement t) {
						msg.what = 1001;
						// A null result is not delivered: the Message is recycled and the view
						// hears nothing, even though what was already set to 1001.
						if (t != null) {
							msg.obj = t;
							msg.handleMessageToTarget();
						} else {
							msg.recycle();
						}
					}
				});
	}

	// 获取验证码
	public void getMsgCode(final me.jessyan.art.mvp.Message msg, CommonParam commonParam) {
		final IView target = msg.getTarget();
		mModel.getMsgCode(commonParam).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(target.<ResponseBase<SessionId>>bindAutoDispose())
				.subscribe(new ErrorHandlingSubscriber<ResponseBase<SessionId>>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						super.onError(t);
						msg.what = 1002;
						msg.arg1 = 11;   // 获取验证码
						msg.handleMessageToTarget();
					}

					@Override
					public void onSuccess(ResponseBase<SessionId> rb) {
						msg.what = 1001;
						// The SessionId goes to the view; arg1 11 is also the code used by
						// loginByPhone, loginByPhoneNum and logoutUser, so arg1 alone does not
						// identify the call.
						msg.obj = rb.data;
						msg.arg1 = 11;
						msg.handleMessageToTarget();
					}
				});
	}
	// 登出
	public void logoutUser(final me.jessyan.art.mvp.Message msg) {
		final IView target = msg.getTarget();
		mModel.logoutUser(new CommonParam()).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(target.<ResponseBase>bindAutoDispose())
				.subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						super.onError(t);
						// The error path sets no arg1, while the success path sets 11.
						msg.what = 1002;
						msg.handleMessageToTarget();
					}

					@Override
					public void onSuccess(ResponseBase rb) {
						msg.what = 1001;
						// rb is a raw ResponseBase, so obj holds whatever type the response's data
						// field carries.
						msg.obj = rb.data;
						msg.arg1 = 11;
						msg.handleMessageToTarget();
					}
				});
	}

	// 用协议，注册协议
	public void registerAggrement(final me.jessyan.art.mvp.Message msg) {
		final IView target = msg.getTarget();
		mModel.registerAggrement(new CommonParam()).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(target.<AggrementData>bindAutoDispose())
				.subscribe(new ErrorHandlingSubscriber<AggrementData>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						super.onError(t);
						msg.what = 1002;
						msg.handleMessageToTarget();
					}

					@Override
					public void onSuccess(AggrementData rb) {
						msg.what = 1001;
						// The whole AggrementData object goes in obj, not a data field inside it.
						msg.obj = rb;
						msg.arg1 = 14;  // 获取注册登录协议
						msg.handleMessageToTarget();
					}
				});
	}


	// 验证码登录
	public void loginBySms(final me.jessyan.art.mvp.Message msg, CommonParam data) {
		final IView target = msg.getTarget();
		// Calls the repository's smsLogin; both paths use arg1 13, the same code as checkName and
		// replaceBindPhone.
		mModel.smsLogin(data).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(target.<ResponseBase<User>>bindAutoDispose())
				.subscribe(new ErrorHandlingSubscriber<ResponseBase<User>>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						super.onError(t);
						msg.what = 1002;
						msg.arg1 = 13;
						msg.handleMessageToTarget();
					}

					@Override
					public void onSuccess(ResponseBase<User> rb) {
						msg.what = 1001;
						msg.obj = rb.data;
						msg.arg1 = 13;
						msg.handleMessageToTarget();
					}
				});
	}

	// 账号登录
	public void loginByPhone(final me.jessyan.art.mvp.Message msg, CommonParam data) {
		final IView target = msg.getTarget();
		mModel.login(data).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(target.<ResponseBase<User>>bindAutoDispose())
				.subscribe(new ErrorHandlingSubscriber<ResponseBase<User>>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						super.onError(t);
						msg.what = 1002;
						msg.arg1 = 11; // 账号登录
						// The throwable's message goes in obj, in addition to the shared handling
						// already done by super.onError.
						msg.obj = t.getMessage();
						msg.handleMessageToTarget();
					}

					@Override
					public void onSuccess(ResponseBase<User> rb) {
						msg.what = 1001;
						msg.obj = rb.data;
						msg.arg1 = 11;
						msg.handleMessageToTarget();
					}
				});
	}

	// 手机号登录
	public void loginByPhoneNum(final me.jessyan.art.mvp.Message msg, CommonParam data) {
		final IView target = msg.getTarget();
		mModel.loginByPhoneNum(data).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(target.<ResponseBase<User>>bindAutoDispose())
				.subscribe(new ErrorHandlingSubscriber<ResponseBase<User>>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						super.onError(t);
						msg.what = 1002;
						msg.arg1 = 11;
						msg.obj = t.getMessage();
						msg.handleMessageToTarget();
					}

					@Override
					public void onSuccess(ResponseBase<User> rb) {
						msg.what = 1001;
						msg.obj = rb.data;
						msg.arg1 = 11;
						msg.handleMessageToTarget();
					}
				});
	}

	// 使用第三方登录
	public void loginByThird(final me.jessyan.art.mvp.Message msg, CommonParam data) {
		final IView target = msg.getTarget();
		mModel.loginByThird(data).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(target.<ResponseBase<User>>bindAutoDispose())
				.subscribe(new ErrorHandlingSubscriber<ResponseBase<User>>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						super.onError(t);
						// The error path sets no arg1, while the success path sets 12.
						msg.what = 1002;
						msg.handleMessageToTarget();
					}

					@Override
					public void onSuccess(ResponseBase<User> rb) {
						msg.what = 1001;
						msg.obj = rb.data;
						msg.arg1 = 12;
						msg.handleMessageToTarget();
					}
				});
	}

	// 检查是否已注册，msg.obj 为 true 时不做错误提示
	public void checkRegister(final me.jessyan.art.mvp.Message msg, CommonParam commonParam) {
		final IView target = msg.getTarget();
		// The caller must put a Boolean in msg.obj; null fails on unboxing and any other type
		// fails the cast. The flag is read now because obj is overwritten with the result on
		// success.
		final boolean ignore = (boolean) msg.obj;
		mModel.checkRegister(commonParam).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(target.<ResponseBase<SessionId>>bindAutoDispose())
				.subscribe(new ErrorHandlingSubscriber<ResponseBase<SessionId>>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						// When ignore is true the shared error handler is bypassed, yet the view
						// still receives 1002 with arg1 17.
						if (!ignore) {
							super.onError(t);
						}
						msg.what = 1002;
						msg.arg1 = 17;
						msg.handleMessageToTarget();
					}

					@Override
					public void onSuccess(ResponseBase<SessionId> rb) {
						msg.what = 1001;
						// On success obj changes from the caller's flag to the SessionId.
						msg.obj = rb.data;
						msg.arg1 = 17;
						msg.handleMessageToTarget();
					}
				});
	}

	// 注册
	public void registerUser(final me.jessyan.art.mvp.Message msg, CommonParam commonParam) {
		final IView target = msg.getTarget();
		mModel.registerUser(commonParam).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(target.<ResponseBase<User>>bindAutoDispose())
				.subscribe(new ErrorHandlingSubscriber<ResponseBase<User>>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						super.onError(t);
						msg.what = 1002;
						msg.arg1 = 12;
						msg.handleMessageToTarget();
					}

					@Override
					public void onSuccess(ResponseBase<User> rb) {
						msg.what = 1001;
						msg.obj = rb.data;
						msg.arg1 = 12;
						msg.handleMessageToTarget();
					}
				});
	}

	// 绑定手机号
	public void bindPhone(final me.jessyan.art.mvp.Message msg, CommonParam commonParam) {
		final IView target = msg.getTarget();
		mModel.bindPhone(commonParam).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(target.<ResponseBase<User>>bindAutoDispose())
				.subscribe(new ErrorHandlingSubscriber<ResponseBase<User>>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						// super.onError is not called, so the shared error handler never sees this
						// failure; only the view gets it, with the message text in obj and arg1
						// 12.
						msg.what = 1002;
						msg.obj = t.getMessage();
						msg.arg1 = 12;
						msg.handleMessageToTarget();
					}

					@Override
					public void onSuccess(ResponseBase<User> rb) {
						msg.what = 1001;
						msg.obj = rb.data;
						msg.arg1 = 12;
						msg.handleMessageToTarget();
					}
				});
	}

	// 更换绑定手机号
	public void replaceBindPhone(final me.jessyan.art.mvp.Message msg, CommonParam commonParam) {
		final IView target = msg.getTarget();
		mModel.replaceBindPhone(commonParam).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(target.<ResponseBase<User>>bindAutoDispose())
				.subscribe(new ErrorHandlingSubscriber<ResponseBase<User>>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						// Same handling as bindPhone (no shared handler, message text in obj), but
						// with arg1 13.
						msg.what = 1002;
						msg.obj = t.getMessage();
						msg.arg1 = 13;
						msg.handleMessageToTarget();
					}

					@Override
					public void onSuccess(ResponseBase<User> rb) {
						msg.what = 1001;
						msg.obj = rb.data;
						msg.arg1 = 13;
						msg.handleMessageToTarget();
					}
				});
	}

	// 修改密码
	public void updatePassWord(final me.jessyan.art.mvp.Message msg, CommonParam commonParam) {
		final IView target = msg.getTarget();
		mModel.updatePassWord(commonParam).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(target.<ResponseBase<User>>bindAutoDispose())
				.subscribe(new ErrorHandlingSubscriber<ResponseBase<User>>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						super.onError(t);
						msg.what = 1002;
						msg.arg1 = 12;
						msg.handleMessageToTarget();
					}

					@Override
					public void onSuccess(ResponseBase<User> rb) {
						msg.what = 1001;
						msg.obj = rb.data;
						msg.arg1 = 12;
						msg.handleMessageToTarget();
					}
				});
	}

	// 修改密码（旧密码 + 新密码）
	public void changeSecret(final me.jessyan.art.mvp.Message msg, CommonParam commonParam) {
		final IView target = msg.getTarget();
		mModel.changeSecret(commonParam).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).as(target.<ResponseBase>bindAutoDispose())
				.subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
					@Override
					public void onError(Throwable t) {
						super.onError(t);
						// Neither path sets arg1, so the view must rely on what the caller left
						// there.
						msg.what = 1002;
						msg.handleMessageToTarget();
					}

					@Override
					public void onSuccess(ResponseBase rb) {
						msg.what = 1001;
						msg.obj = rb.data;
						msg.handleMessageToTarget();
					}
				});
	}

}
