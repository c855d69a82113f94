/*
 * Handles what follows a login or logout. Login saves the user data in preferences and starts an
 * asynchronous blacklist request, whose shared callback stores the result. Logout deletes the
 * browse records from the database and clears the user config preferences.
 */
package com.nordetra.fsapplication.util;

import android.content.SharedPreferences;

import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.bean.MemberBlackBean;
import com.nordetra.fsapplication.bean.UserBean;
import com.nordetra.fsapplication.db.DBManager;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 1.存储登录信息 
 * 2.获取黑名单 
 * 3.移除本地浏览表数据
 * 
 */
public class LoginOrOutUtil {
	/**
	 * 1.存储登录信息 
	 * 2.获取黑名单 
	 */
	public static void loginSuccess(UserBean.DataBean wxQQBean){
		//存储登录信息
		SharedPreferencesUtil.saveUserInfo(wxQQBean);
		//获取黑名单
		FocusApi.getMemberBlackList(getMemberBlackListCallBack);
	}
	
	/**
	 * 1.清理浏览记录
	 * 2.清理个人信息
	 */
	public static void logoutSuccess(){
		//清理浏览记录
		DBManager browseDBOpenHelper = new DBManager();
		browseDBOpenHelper.deleteDataFromBrowse();
		// clear() removes every key in the user config, not only the login fields. apply() then
		// writes the change in the background.
		SharedPreferences.Editor userConfig = SharedPreferencesUtil.getUserConfig().edit();
		userConfig.clear();
		userConfig.apply();
	}
	
	/**
	 * 获取黑名单结果回调
	 */
	private static final BaseCallback<MemberBlackBean> getMemberBlackListCallBack = new BaseCallback<MemberBlackBean>() {
		
		@Override
		public void onSuccess(Response response, MemberBlackBean memberBlackBean) {
			// The blacklist is saved only for a non-null reply with code 0 and a non-empty list.
			// Any other reply leaves whatever was stored before.
			if(memberBlackBean != null){
				//1.保存黑名单ID
				if(memberBlackBean.getCode() == 0 ){
					List<MemberBlackBean.DataBean> memberBlackList = memberBlackBean.getData();
					if(memberBlackList != null && memberBlackList.size() > 0){
						//保存黑名单Id
						SharedPreferencesUtil.saveMemberBlackList(memberBlackList);
					}
				}
			}
		}

		@Override
		public void onRequestBefore() {
			
		}

		// Failures and errors are ignored, so the user info saved in loginSuccess stays even when
		// no blacklist arrives.
		@Override
		public void onFailure(Request request, Exception e) {

		}

		@Override
		public void onError(Response response, int errorCode, Exception e) {
			
			
		}
	};

}
