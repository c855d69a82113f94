/*
 * Has no fields; its type alone is the whole signal it carries.
 */
package com.nordetra.fsapplication.event;

public class RefreshDiscloseEvent {
   /**
    * 发布成功后和修改信息成功后直播投票列表刷新
    */
}
