/*
 * Callback that receives a WxQQBean on QQ success.
 */
package com.nordetra.fsapplication.interfaces;

import com.nordetra.fsapplication.bean.WxQQBean;

public interface QqSuccessListener {

    void onQqSuccess(WxQQBean wxQQBean);

}
