/*
 * Has no fields; receivers act only on the event's type.
 */
package com.nordetra.fsapplication.event;

public class ServiceCollectEvent {
  /**
   * 发布成功后我的发表相关更新
   */
}
