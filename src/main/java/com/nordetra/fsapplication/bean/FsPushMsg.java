/*
 * Push message with public string fields and four int codes for message kinds. toString puts type,
 * title, content, releaseDate and url each on its own line.
 */
package com.nordetra.fsapplication.bean;

public class FsPushMsg {
	public static final int PUSHMSG_SYSTEM = 1;    //系统消息
	public static final int PUSHMSG_ZIXUN = 2;      //资讯消息
	public static final int PUSHMSG_JUBAO = 3;      //举报消息
	public static final int PUSHMSG_XINGZHENGFUYI = 4; //行政复议消息

	/**
	 * Stored as text, while the kind codes above are ints.
	 */
	public String type;   //推送消息类型
	public String title;   //推送标题
	public String content;   //推送内容
	public String url;
	public String releaseDate;//推送发布时间

    @Override
    public String toString() {
        return "\n" + "type:" + type + "\n"
                + "title:" + title + "\n"
                + "content:" + content + "\n"
                + "releaseDate:" + releaseDate + "\n"
                + "url" + url;
    }
}
