/*
 * Holds string constants for the whole app: action names grouped under WebHandler, three
 * single-character labels, setting keys for the head image and push switch, and a
 * subscribed-channels key. Interface fields are implicitly public static final, so any class can
 * read them as BridgeHandleKey.X without implementing the interface.
 */
package com.telvalix.shrmt.android.constant;

public interface BridgeHandleKey {

    // WebHandler
    String WEB_GETTOKEN = "getToken";
    String WEB_OPEN_NEW_URL = "opennewurl"; // 开启新的URL
    String WEB_FU_OPEN_NEW_URL = "fuopennewurl";
    String WEB_GO_LOGIN = "gologin";
    String WEB_CLOSE_VIEW = "closeview";
    String WEB_GO_FU_SRCEEN_URL = "gofusrceenurl";
    /**
     * Its value differs from WEB_GETTOKEN ("getusertoken" versus "getToken"), so the two keys are
     * not interchangeable.
     */
    String WEB_GET_USER_TOKEN = "getusertoken";
    String WEB_OPEN_INPUT_DIALOG = "openinputdialog";
    String WEB_HUIFUJUBAO = "huifuJubao";
    String WEB_GO_SCREEN_SHOT = "go_screen_shot"; //开启截屏
    String WEB_IS_NATIVE = "isNative";
    String WEB_ADD_BLACK = "addblack";
    String WEB_GOSHARE = "goshare";
    String WEB_GO_TO_LOGIN_FORMTHEAPP = "goToLoginFormTheApp";
    String WEB_SHOW_COMMENT =   "showComment";
    String WEB_SHOW_SHARE = "showShare";
    String WEB_SHOW_COLLECT = "showCollect";
    String WEB_GET_NET_WORK_STATE = "getNetworkState";
    String WEB_SHOW_REPORT_VIEW = "showReportView";


    /**
     * Three single-character Chinese labels, kept beside the bridge keys rather than in a separate
     * interface.
     */
    String NAME_TING = "听";
    String NAME_BAN = "办";
    String NAME_BANG = "帮";

    // Setting
    String HEAD_IMG = "HEAD_IMG";
    String SETTING_PUSH_SWITCH = "SETTING_PUSH_SWITCH";

    // SubscribedChannels
    String SUBSCRIBED_CHANNELS_ONE = "SUBSCRIBED_CHANNELS_ONE";
}
