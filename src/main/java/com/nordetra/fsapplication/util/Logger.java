/*
 * Writes info and error messages to Android Log at the matching level and, once setHandler has
 * supplied a Handler, also posts a formatted copy to it as a Message, for example info("x") sends
 * "[INFO]x\n".
 */
package com.nordetra.fsapplication.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class Logger {
	private static final String INFO = "INFO";
	private static final String ERROR = "ERROR";
	private static final String TAG = "Logger";
	/**
	 * Null until setHandler is called. Passing null turns off forwarding, and Log output is
	 * unaffected either way.
	 */
	private static Handler handler;
	
	public static void info(String string) {
		info(TAG, string);
		
	}

	public static void info(String tag, String string) {
		log(INFO, tag, string);
	}
	
	public static void error(String string) {
		error(TAG, string);
	}
	
	public static void error(String tag, String string) {
		log(ERROR, tag, string);
	}
	
	public static void setHandler(Handler childHandler) {
		handler = childHandler;
	}
	
	private static void log(String reqType, String tag, String string) {
		if (reqType.equals(INFO)) {
			Log.i(tag, string);			
		} else if (reqType.equals(ERROR)) {
			Log.e(tag, string);
		}
		
		if (handler != null) {
			Message msg = Message.obtain();
			// The tag is dropped from the forwarded text, so error("Net", "fail") yields
			// "[ERROR]fail\n".
			msg.obj = "[" + reqType + "]" + string + "\n";
			handler.sendMessage(msg);
		}
		
		
	}
}
