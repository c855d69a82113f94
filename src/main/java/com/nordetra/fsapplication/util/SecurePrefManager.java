/*
 * A lazily created singleton for reading and writing string, int and boolean values in a
 * SecurePreferences store backed by user_prefs.xml. getInstance rebinds the application context on
 * every call. The store is opened on first access and reused afterwards, and each put commits
 * synchronously.
 */
package com.nordetra.fsapplication.util;

import android.content.Context;

import com.nordetra.fsapplication.base.BaseApplication;
import com.securepreferences.SecurePreferences;

public class SecurePrefManager {
	private SecurePreferences mSecurePref = null;
	private Context mContext = null;
	private static SecurePrefManager mInstance = null;
	
	private SecurePrefManager() {
		
	}
	
	public static SecurePrefManager getInstance() {
		if ( mInstance == null ) {
			mInstance = new SecurePrefManager();
		}
		
		mInstance.init(BaseApplication.getInstance());
		
		return mInstance;
	}
	
	private void init(Context context) {
		mContext = context;
	}
	
	private SecurePreferences getSharePreferences() {
		if ( mSecurePref == null ) {
			// Opened once, using the context set by init. Later context rebinds do not reopen it.
			mSecurePref = new SecurePreferences(mContext, "", "user_prefs.xml");
		}
		
		return mSecurePref;
	}
	
	public void putString(String keyName , String value ) {
		SecurePreferences.Editor editor = getSharePreferences().edit();
		editor.putString(keyName, value);
		// commit blocks the caller until the value is written.
		editor.commit();
	}
	
	public String getString(String keyName , String defaultValue ) {
		return getSharePreferences().getString(keyName, defaultValue );
	}
	
	public String getString(String keyName) {
		return getString(keyName, "" );
	}
	
	public void putInt(String keyName , int value ) {
		SecurePreferences.Editor editor = getSharePreferences().edit();
		editor.putInt(keyName, value);
		editor.commit();
	}
	
	/**
	 * A missing key reads as 0, so a stored zero looks the same as an absent key. getBoolean does
	 * the same with false.
	 */
	public int getInt(String keyName) {
		return getSharePreferences().getInt(keyName, 0 );
	}
	
	public void putBoolean(String keyName , boolean value ) {
		SecurePreferences.Editor editor = getSharePreferences().edit();
		editor.putBoolean(keyName, value);
		editor.commit();
	}
	
	public boolean getBoolean(String keyName) {
		return getSharePreferences().getBoolean(keyName, false );
	}
}
