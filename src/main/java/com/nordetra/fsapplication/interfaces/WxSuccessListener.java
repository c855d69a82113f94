/*
 * Callback that receives a code string on WeChat success.
 */
package com.nordetra.fsapplication.interfaces;

public interface WxSuccessListener {

    void onWxSuccess(String code);

}
