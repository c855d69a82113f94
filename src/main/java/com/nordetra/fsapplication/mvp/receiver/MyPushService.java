/*
 * Declares a service that inherits all of its behavior from the push library's common service.
 */
package com.nordetra.fsapplication.mvp.receiver;

import cn.jpush.android.service.JCommonService;

public class MyPushService extends JCommonService {
}
