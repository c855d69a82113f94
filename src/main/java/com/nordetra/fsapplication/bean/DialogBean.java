/*
 * Holds a dialog's title and message in the shape of the sample reply below, together with display
 * switches and custom texts for the cancel and confirm buttons. Both booleans start false, so the
 * title and the cancel button are shown unless a setter turns them off. The button texts start
 * null.
 */
package com.nordetra.fsapplication.bean;

public class DialogBean extends CodeMsgBean{

    /**
     *title":"系统消息"
     message":"您的密码已修改，请重新登录!","code":"200"
     */

    private String title;
    private String message;
    /*true:关闭标题头，不显示标题*/
    private boolean hideTitle;
    /*true:关闭取消按钮，不显示取消按钮*/
    private boolean isHideCancel;
    /*自定义取消按钮*/
    private String mCancelString;
    /*自定义确认按钮*/
    private String mConfirmString;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isHideTitle() {
        return hideTitle;
    }

    public void setHideTitle(boolean hide) {
        this.hideTitle = hide;
    }

    public boolean isHideCancel() {
        return isHideCancel;
    }

    public void setHideCancel(boolean hideCancel) {
        isHideCancel = hideCancel;
    }

    public String getmCancelString() {
        return mCancelString;
    }

    public void setmCancelString(String mCancelString) {
        this.mCancelString = mCancelString;
    }

    public String getmConfirmString() {
        return mConfirmString;
    }

    public void setmConfirmString(String mConfirmString) {
        this.mConfirmString = mConfirmString;
    }
}
