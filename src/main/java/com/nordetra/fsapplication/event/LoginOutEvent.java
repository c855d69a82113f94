package com.nordetra.fsapplication.event;

/**
 * 主要用于二级页面
 * 退出登录后，关闭页面
 */
public class LoginOutEvent {
}
