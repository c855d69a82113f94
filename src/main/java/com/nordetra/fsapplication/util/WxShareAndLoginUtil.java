/*
 * Static helpers for the WeChat OpenSDK that send share and login requests. getWXAPI creates one
 * IWXAPI with AppConstants.WX_APP_ID, registers it and caches it in a static field. Each public
 * method first calls judgeCanGo, which builds that API if needed and stops with a toast when
 * WeChat is not installed, so iwxapi is non-null by the time sendReq runs. The share methods wrap
 * their content in a WXMediaMessage and, where an image is at hand, attach a PNG thumbnail from
 * bmpToByteArray. They stamp a transaction id derived from the current time, choose the timeline
 * or chat scene from the caller's flag and send the request. WxLogin sends an authorization
 * request instead.
 */
package com.nordetra.fsapplication.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.nordetra.fsapplication.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Description:
 * 微信分享和授权登录的工具类
 */

public class WxShareAndLoginUtil {

    /**
     * These are the values callers pass as CIRCLE_OR_FRIEND_TYPE; any other value leaves req.scene
     * unassigned, so the request goes with whatever default SendMessageToWX.Req holds.
     */
    public static int WECHAT_FRIEND = 0x00; // 好友
    public static int WECHAT_CIRCLE = 0x01; // 朋友圈

    /**
     * Built once with the first Context passed in; contexts given on later calls are ignored while
     * this is non-null.
     */
    private static IWXAPI iwxapi;

    private static IWXAPI getWXAPI(Context context){
        if (iwxapi == null){
            iwxapi = WXAPIFactory.createWXAPI(context, AppConstants.WX_APP_ID, false);
            iwxapi.registerApp(AppConstants.WX_APP_ID);
        }
        return iwxapi;
    }

    public static void WxLogin(Context context){
        // judgeCanGo must run first because it is what creates iwxapi; without it the sendReq
        // below would hit a null field on first use.
        if (judgeCanGo(context) == false){
            return;
        }

        SendAuth.Req req=new SendAuth.Req();
        // Asks for user-info authorization, and sends a fixed state string with the request.
        req.scope="snsapi_userinfo";
        req.state="test_login";
        iwxapi.sendReq(req);
    }

    /**
     * 判断是否能继续
     */
    private static boolean judgeCanGo(Context context){
        getWXAPI(context);
        if (iwxapi.isWXAppInstalled() == false){
            Toast.makeText(context, "请先安装微信应用", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Prefixes the current time with the type; for example, type "img" at millis 123 gives
     * "img123", and a null type gives just "123".
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * @param textStr 传入内容字符串
     * @param CIRCLE_OR_FRIEND_TYPE 分享类型-- WECHAT_CIRCLE 朋友圈 or WECHAT_FRIEND 好友
     */
    public static void WxShareText(Context context,String textStr,int CIRCLE_OR_FRIEND_TYPE){
        if (judgeCanGo(context) == false){
            return;
        }

        // 初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = textStr;

        // 用 WXTextObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The same text is used as the message description as well as the object's text.
        msg.description = textStr;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Ids come from the millisecond clock, so two shares started in the same millisecond get
        // the same transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());//transaction字段用于唯一标识一个请求
        req.message = msg; // 设置需要分享的数据包
        if(CIRCLE_OR_FRIEND_TYPE == WECHAT_CIRCLE){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if(CIRCLE_OR_FRIEND_TYPE == WECHAT_FRIEND){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        // 调用api接口，发送数据到微信
        iwxapi.sendReq(req);

    }


    /**
     * 分享图片，imagePath表示图片本机路径
     * @param CIRCLE_OR_FRIEND_TYPE 分享类型-- WECHAT_CIRCLE 朋友圈 or WECHAT_FRIEND 好友
     */
    public static void WxShareImage(Context context,String imagePath,int CIRCLE_OR_FRIEND_TYPE){
        if (judgeCanGo(context) == false){
            return;
        }

        // The file is decoded at full size; the thumbnail is derived from this bitmap, which is
        // then recycled.
        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // Scaling ignores aspect ratio: an 800x600 photo becomes a stretched 100x100 thumbnail.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
        bmp.recycle();
        // Passing true recycles the thumbnail once it is PNG-encoded, so only the byte array
        // survives.
        msg.thumbData = bmpToByteArray(thumbBmp, true);  // 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;

        if(CIRCLE_OR_FRIEND_TYPE == WECHAT_CIRCLE){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if(CIRCLE_OR_FRIEND_TYPE == WECHAT_FRIEND){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        iwxapi.sendReq(req);
    }


    /**
     * 分享视频
     *
     * @param videoLowBandUrl 视频的网络路径
     * @param CIRCLE_OR_FRIEND_TYPE 分享类型-- WECHAT_CIRCLE 朋友圈 or WECHAT_FRIEND 好友
     */
    public static void WxShareVideo(Context context,String videoLowBandUrl,int CIRCLE_OR_FRIEND_TYPE){
        if (judgeCanGo(context) == false){
            return;
        }

        WXVideoObject video = new WXVideoObject();
        // Only the low-band URL is set; title and description are fixed strings rather than
        // arguments.
        video.videoLowBandUrl = videoLowBandUrl;

        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = "视频标题";
        msg.description = "视频描述";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = msg;
        if(CIRCLE_OR_FRIEND_TYPE == WECHAT_CIRCLE){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if(CIRCLE_OR_FRIEND_TYPE == WECHAT_FRIEND){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        iwxapi.sendReq(req);
    }


    /**
     * 分享 Bitmap
     * @param bmp 要分享的bitmap
     * @param CIRCLE_OR_FRIEND_TYPE 分享类型-- WECHAT_CIRCLE 朋友圈 or WECHAT_FRIEND 好友
     */
    public static void WxShareBitmap(Context context,Bitmap bmp,int CIRCLE_OR_FRIEND_TYPE){
        if (judgeCanGo(context) == false){
            return;
        }

        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The caller's bitmap is recycled here after a 50x50 thumbnail is cut from it, so the
        // caller must not draw or reuse it afterwards.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 50, 50, true);
        bmp.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if(CIRCLE_OR_FRIEND_TYPE == WECHAT_CIRCLE){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if(CIRCLE_OR_FRIEND_TYPE == WECHAT_FRIEND){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        iwxapi.sendReq(req);
    }


    /**
     * 分享链接，用户点击后在微信内跳转至分享链接
     * @param webpageUrl 网页链接地址
     * @param CIRCLE_OR_FRIEND_TYPE 分享类型-- WECHAT_CIRCLE 朋友圈 or WECHAT_FRIEND 好友
     */
    public static void WxShareUrl(Context context,String webpageUrl,String title,String description,int CIRCLE_OR_FRIEND_TYPE){
        if (judgeCanGo(context) == false){
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        // Title is always assigned, but description only when non-null, leaving the message's own
        // value otherwise.
        if (description !=null) {
            msg.description = description;
        }

        // The app logo serves as the thumbnail for this overload, shrunk to 50x50 and then
        // recycled.
        Bitmap bmp=getBitmmap(context,R.mipmap.ic_logo);
        // 缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 50, 50, true);
        bmp.recycle();   //释放资源
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if(CIRCLE_OR_FRIEND_TYPE == WECHAT_CIRCLE){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if(CIRCLE_OR_FRIEND_TYPE == WECHAT_FRIEND){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        iwxapi.sendReq(req);
    }


    /**
     * 分享链接，用户点击后在微信内跳转至分享链接
     *
     * @param webpageUrl 网页链接地址
     * @param title 分享信息的标题
     * @param description 分享信息的描述信息
     * @param bitmmapUrl 分享网页展示的图片地址
     * @param CIRCLE_OR_FRIEND_TYPE 分享类型-- WECHAT_CIRCLE 朋友圈 or WECHAT_FRIEND 好友
     */
    public static void WxShareUrl(Context context,String webpageUrl,String title,String description,String bitmmapUrl,int CIRCLE_OR_FRIEND_TYPE){
        if (judgeCanGo(context) == false){
            return;
        }

        // This is a blocking network fetch on the calling thread. It yields null on an IOException
        // or on undecodable data, and the share then goes without a thumbnail.
        Bitmap bmp=getBitMBitmap(bitmmapUrl);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        // Unlike the other overload, description is assigned even when null.
        msg.description = description;

        // 缩略图
        if (bmp != null) {
            // A thumbnail is attached only when the download succeeded; otherwise thumbData stays
            // unset and the share still goes out.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 50, 50, true);
            bmp.recycle();   //释放资源
            msg.thumbData = bmpToByteArray(thumbBmp, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if(CIRCLE_OR_FRIEND_TYPE == WECHAT_CIRCLE){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if(CIRCLE_OR_FRIEND_TYPE == WECHAT_FRIEND){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        iwxapi.sendReq(req);
    }

    /**
     * 通过网址获取网络图片的对象
     */
    private static Bitmap getBitMBitmap(String path){
        Bitmap bitmap = null;
        try {
            // MalformedURLException is a subclass of IOException, so a bad address is caught below
            // as well and yields null.
            URL url = new URL(path);
            URLConnection con = url.openConnection();
            con.connect();
            InputStream in = con.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                // Closing in finally releases the connection stream even when decoding throws.
                in.close();
            }
        } catch (IOException e) {

            e.printStackTrace();
        }
        return bitmap;
    }

    private static Bitmap getBitmmap(Context context,int id){
        return BitmapFactory.decodeResource(context.getResources(), id);
    }

    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality argument of 100 has no effect
     * on the output. With needRecycle true, the input is recycled after compressing; the bytes are
     * already in the output stream by then.
     */
    private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
