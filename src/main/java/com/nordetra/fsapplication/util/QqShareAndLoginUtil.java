/*
 * Wraps the Tencent QQ SDK for login and sharing from an Activity. Login runs in two asynchronous
 * steps. QQLogin starts the SDK login, and QQLoginListener stores the returned open ID and token
 * on mTencent and requests the profile. GetInfoListener then builds a WxQQBean and hands it once
 * to the registered QqSuccessListener. Each share method fills a parameter Bundle and passes the
 * static ShareListener. On success, that listener reads the current content id and type from the
 * application and reports a share count to the server.
 */
package com.nordetra.fsapplication.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Toast;

import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseApplication;
import com.nordetra.fsapplication.bean.CodeMsgBean;
import com.nordetra.fsapplication.bean.WxQQBean;
import com.nordetra.fsapplication.interfaces.QqSuccessListener;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class QqShareAndLoginUtil {
	//分享后进行回调
	private static IUiListener mQQShareListener;
	//登录后回调
	private IUiListener mQQLoginListener;
	/**
	 * Reset to false each time a login starts, and set to true when the first profile is
	 * delivered. This keeps the success listener to one call per login.
	 */
	private boolean isToLogin;
	private Tencent mTencent;
	private Activity mActivity;
	/**
	 * Written by QQLoginListener and read later by GetInfoListener, so it holds the ID from the
	 * latest login.
	 */
	private String mOpenId;
	private QqSuccessListener mQQSuccessListener;
	/**
	 * Sent as the app name in every share bundle.
	 */
	private static String APP_NAME = "看佛山";
	public QqShareAndLoginUtil(Activity mActivity){
		this.mActivity = mActivity;
		mTencent = Tencent.createInstance(AppConstants.QQ_APP_ID, mActivity.getApplicationContext());
		mQQLoginListener = new QQLoginListener();
		// The share listener is static, so each new instance replaces it for all instances and for
		// getmQQShareListener.
		mQQShareListener = new ShareListener();
	}
	public Tencent getmTencent() {
		return mTencent;
	}

	public IUiListener getmQQLoginListener() {
		return mQQLoginListener;
	}
	public static IUiListener getmQQShareListener() {
		return mQQShareListener;
	}

	/**
	 * qq登录
	 */
	public void QQLogin(){
		if(mQQLoginListener == null){
			mQQLoginListener = new QQLoginListener();
		}
		// Only a session that is not valid starts a login. On a valid session the same call logs
		// out, so calling it twice toggles between the two.
		if(!mTencent.isSessionValid()){
			isToLogin = false;
			mTencent.login(mActivity,"all", mQQLoginListener);
		}else{
			mTencent.logout(mActivity);
		}
	}
	/**
	 * 设置监听
	 * @param listener
	 */
	public void setmQQSuccessListener(QqSuccessListener listener){
		mQQSuccessListener = listener;
	}

	/**
	 * 分享图文URL
	 */
	public void QQShareUrl(Activity activity,String title,String summary,String targetUrl,String imageUrl) {
		// The share goes through a Tencent instance created from the passed activity. Only the
		// listener is shared with the login side.
		final Tencent mTencent = Tencent.createInstance(AppConstants.QQ_APP_ID, activity);
		final Bundle params = new Bundle();
		params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, APP_NAME);
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		mTencent.shareToQQ(activity, params, mQQShareListener);
	}

	/**
	 * 分享图文URL
	 */
	public void QQShareUrl(Activity activity,String title,String targetUrl,String imageUrl) {
		final Tencent mTencent = Tencent.createInstance(AppConstants.QQ_APP_ID, activity);
		final Bundle params = new Bundle();
		params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
		// A null or blank image URL is left out of the bundle, so the share carries no image entry
		// at all.
		if(StringUtil.isNoNullOrNoBlank(imageUrl))//避免出现空白的图片
			params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, APP_NAME);
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		mTencent.shareToQQ(activity, params, mQQShareListener);
	}

	/**
	 * 分享图片
	 */
	public void QQShareImage(Activity activity,String imgePath) {
		final Tencent mTencent = Tencent.createInstance(AppConstants.QQ_APP_ID,activity);
			final Bundle params = new Bundle();
			// The image type sends a local file path in place of a title or target URL.
			params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imgePath);
			params.putString(QQShare.SHARE_TO_QQ_APP_NAME, APP_NAME);
			params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
			mTencent.shareToQQ(activity, params, mQQShareListener);
	}

	/**
	 * 分享视频
	 */
	public void QQShareVideo(String videoPath,Activity activity) {
		final Tencent mTencent = Tencent.createInstance(AppConstants.QQ_APP_ID,activity);
		final Bundle params = new Bundle();
		// videoPath is sent as the target URL, with a fixed title and summary.
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_AUDIO);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, "视频标题");
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "视频简介");
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, videoPath);
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, APP_NAME);
		mTencent.shareToQQ(activity, params, mQQShareListener);
	}


	private Uri getImageUri(Context context, int drawbleId){
		Resources r = context.getResources();
		Uri uri = Uri.parse(	"android.resource://"//格式：android.resource://
				+ r.getResourcePackageName(drawbleId)
				+ "/"
				+ r.getResourceTypeName(drawbleId)
				+ "/"
				+ r.getResourceEntryName(drawbleId)
		);
		return uri;
	}
	/**
	 * 得到Bitmmap
	 * @param context
	 * @param id
	 * @return
	 */
	private Bitmap getBitmmap(Context context, int id) {
		return BitmapFactory.decodeResource(context.getResources(), id);
	}
	public static String  convertIconToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();// outputstream
		// PNG is lossless, so the quality value has no effect. Base64.DEFAULT adds line breaks to
		// the encoded text.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] appicon =baos.toByteArray();// 转为byte数组
		return Base64.encodeToString(appicon, Base64.DEFAULT);
	}

	private class QQLoginListener implements IUiListener{
		@Override
		public void onComplete(Object value) {
			// If a key is missing or the value is not a JSONObject, the catch skips setting the
			// token. The profile request below still runs.
			JSONObject jsonObject = (JSONObject)value;
			try {
				mOpenId = jsonObject.getString(Constants.PARAM_OPEN_ID);
				String accessToken = jsonObject.getString(Constants.PARAM_ACCESS_TOKEN);
				String expires = jsonObject.getString(Constants.PARAM_EXPIRES_IN);
				Logger.error("QqShareAndLoginUtil", "openID=" + mOpenId);
				Logger.error("QqShareAndLoginUtil","expires=" + expires);
				mTencent.setOpenId(mOpenId);
				mTencent.setAccessToken(accessToken,expires);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The profile request uses the token stored just above, and its result arrives in
			// GetInfoListener.
			QQToken qqToken = mTencent.getQQToken();
			UserInfo info = new UserInfo(mActivity, qqToken);
			info.getUserInfo(new GetInfoListener());

		}

		@Override
		public void onError(UiError uiError) {
			Toast.makeText(mActivity,"QQ登录失败",Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(mActivity,"QQ登录取消",Toast.LENGTH_SHORT).show();
		}
	};


	private class GetInfoListener implements IUiListener {
		@Override
		public void onCancel() {
			Toast.makeText(mActivity, "QQ登录取消", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onComplete(Object response) {
			JSONObject jsonObject = (JSONObject) response;
			Logger.error("QqShareAndLoginUtil", "jsonObject=" + jsonObject.toString());
			try {
				// getString throws on a missing key, and the catch then drops the whole result, so
				// no bean is delivered.
				String nickName = jsonObject.getString("nickname");
				String sex = jsonObject.getString("gender");

				String largeFigureUrl = jsonObject.getString("figureurl_qq_2");// 大头像
				String smallFigureUrl = jsonObject.getString("figureurl");// 小头像
				String province = jsonObject.getString("province");
				String city = jsonObject.getString("city");

				// Only the open ID, the large avatar URL and the nickname are placed in the bean.
				WxQQBean wxQQBean = new WxQQBean();
				wxQQBean.setOpenid(mOpenId);
				wxQQBean.setHeadimgurl(largeFigureUrl);
				wxQQBean.setNickname(nickName);
				//回调函数
				if(mQQSuccessListener != null && !isToLogin){//避免onCompelete执行两次
					isToLogin = true;
					mQQSuccessListener.onQqSuccess(wxQQBean);
					Logger.error("----------" + "QQLogin" +"--------");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onError(UiError uiError) {
			Toast.makeText(mActivity, "QQ登录失败", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Static, so it can be held in the static mQQShareListener without an outer instance.
	 */
	static class ShareListener implements IUiListener {
		@Override
		public void onCancel() {
			Logger.error(TAG,"QQ-onCancel");
		}

		@Override
		public void onComplete(Object o) {
			Logger.error(TAG,"QQ-onComplete");
			//接口回调
			String currentId = BaseApplication.getInstance().getmContentId();
			String currentType = BaseApplication.getInstance().getType();
			if(StringUtil.isNoNullOrNoBlank(currentId) && StringUtil.isNoNullOrNoBlank(currentType)){

				FocusApi.addShareCount(currentId,currentType,shareCallBack);
			}
		}
		@Override
		public void onError(UiError uiError) {
			Logger.error(TAG,"QQ-onError");
		}
	}

	/**
	 * One callback serves every share count request. Only a code-0 reply is logged, and failures
	 * pass silently.
	 */
	private static final BaseCallback<CodeMsgBean> shareCallBack = new BaseCallback<CodeMsgBean>() {
		@Override
		public void onRequestBefore() {

		}

		@Override
		public void onFailure(Request request, Exception e) {

		}

		@Override
		public void onSuccess(Response response, CodeMsgBean codeMsgBean) {
			if(codeMsgBean != null && codeMsgBean.getCode() == 0 ){//计数成功
				Logger.error(TAG,"-----" + "计数成功");
			}
		}

		@Override
		public void onError(Response response, int errorCode, Exception e) {

		}
	};

	private static final String TAG = "QqShareAndLoginUtil";
}
