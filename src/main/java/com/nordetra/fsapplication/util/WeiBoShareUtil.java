/*
 * Wraps the Weibo share SDK around one activity: the constructor installs the SDK with the app
 * key, redirect URL and scope from AppConstants, then creates and registers a WbShareHandler that
 * every share method and setResult use. Each share method builds a WeiboMultiMessage and fills
 * some of its text, image, web page, video or multi-image slots through the private builders. It
 * then passes the message to shareMessage with false as the second argument. The Weibo client
 * returns the result to the activity as an Intent, which must be handed to setResult. On success,
 * setResult reads the content id and type held in BaseApplication and, if both are non-blank,
 * reports a share through FocusApi, whose reply arrives in shareCallBack.
 */
package com.nordetra.fsapplication.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import androidx.appcompat.app.AppCompatActivity;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseApplication;
import com.nordetra.fsapplication.bean.CodeMsgBean;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MultiImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoSourceObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Description:
 * 微博分享的工具类
 */

public class WeiBoShareUtil {

    private static final String TAG = "WeiBoShareUtil";

    /**
     * Created in the constructor, so an instance must be constructed before any share or setResult
     * call.
     */
    private WbShareHandler shareHandler;

    public WeiBoShareUtil(AppCompatActivity activity) {
        // The SDK is installed with the app's credentials before the handler is created and
        // registered, so every later share goes out under this AuthInfo.
        WbSdk.install(activity, new AuthInfo(activity, AppConstants.WB_APP_KEY, AppConstants.WB_REDIRECT_URL, AppConstants.WB_SCOPE));
        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();

    }

    /**
     * @param intent 接收并处理来自微博客户端分享回调
     */
    public void setResult(Intent intent) {
        // The intent must be the one the activity received back from the Weibo client; it is
        // dispatched to one of the three callbacks below.
        shareHandler.doResultIntent(intent, new WbShareCallback() {
            @Override
            public void onWbShareSuccess() {
                Logger.error(TAG, "wb-onWbShareSuccess");
                // The content id and type come from application-wide state at callback time, so
                // they must be set on BaseApplication before the share starts; if either is null
                // or blank, no count is sent.
                String contentId = BaseApplication.getInstance().getmContentId();
                String type = BaseApplication.getInstance().getType();
                if (StringUtil.isNoNullOrNoBlank(contentId) && StringUtil.isNoNullOrNoBlank(type)){
                    FocusApi.addShareCount(contentId,type,shareCallBack);
                }
            }

            // Cancel and failure are only logged; neither touches the share count.
            @Override
            public void onWbShareCancel() {
                Logger.error(TAG, "wb-onWbShareCancel");

            }

            @Override
            public void onWbShareFail() {
                Logger.error(TAG, "wb-onWbShareFail");

            }
        });
    }

    /**
     * 分享文字
     */
    public void WbShareText(String textStr) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = getTextObj(textStr);
        shareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 分享图片
     */
    public void WbShareImage(Bitmap bitmap) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.imageObject = getImageObj(bitmap);
        shareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 分享网页
     */
    public void WbShareWeb(Context context,String textStr,String url) {
        // A web share fills three slots at once: the page object carrying the URL, the caption
        // text and the app logo as the image.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.mediaObject = getWebpageObj(context,url);
        weiboMessage.textObject = getTextObj(textStr);
        // The logo is decoded again here at full size for the image slot, separately from the
        // thumbnail decoded inside getWebpageObj.
        weiboMessage.imageObject = getImageObj(getBitmmap(context,R.mipmap.ic_logo));
        shareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 分享一张图片
     */
    public void WbShareFileImage(Context context,String picPath) {
        MultiImageObject multiImageObject = new MultiImageObject();
        ArrayList<Uri> imageList = new ArrayList<>();
        // The path is wrapped as a file URI without checking that the file exists, and becomes a
        // one-element image list.
        Uri uri = Uri.fromFile(new File(picPath));
        imageList.add(uri);
        multiImageObject.setImageList(imageList);

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // The text slot is filled with an empty TextObject so the message carries both text and
        // images.
        weiboMessage.textObject = getTextObj("");
        weiboMessage.multiImageObject = multiImageObject;
        shareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 分享视频
     */
    public void WbShareVideo(Context context) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.videoSourceObject = getVideoObject(context);
        shareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 分享多张图片
     */
    public void WbShareMultiImage(Context context) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.multiImageObject = getMultiImageObject(context);
        shareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj(String textStr) {
        TextObject textObject = new TextObject();
        textObject.text = textStr;
        return textObject;
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject getImageObj(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * 创建多媒体（视频）消息对象。
     *
     * @return 多媒体（视频）消息对象。
     */
    private VideoSourceObject getVideoObject(Context context) {
        VideoSourceObject videoSourceObject = new VideoSourceObject();
        // The video is a fixed file name inside the app-specific external files directory, so it
        // must be placed there before sharing.
        videoSourceObject.videoPath = Uri.fromFile(new File(context.getExternalFilesDir(null) + "/eeee.mp4"));
        return videoSourceObject;
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private BaseMediaObject getWebpageObj(Context context,String url) {
        WebpageObject mediaObject = new WebpageObject();
        // Identify, title and description are fixed strings; only the action URL and the thumbnail
        // come from the arguments.
        mediaObject.identify = "identify";
        mediaObject.title = "title";
        mediaObject.description = "这是描述！";
        // 设置缩略图
        mediaObject.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_logo));
        mediaObject.actionUrl = url;
        return mediaObject;
    }

    /**
     * 创建多图分享对象
     *
     * @return 多图消息对象。
     */
    private MultiImageObject getMultiImageObject(Context context) {
        MultiImageObject multiImageObject = new MultiImageObject();
        ArrayList<Uri> imageList = new ArrayList<>();

        // Nine fixed file names in the app-specific external files directory are shared in the
        // order they are added below; none is checked for existence.
        Uri uri1 = Uri.fromFile(new File(context.getExternalFilesDir(null) + "/aaa.png"));
        Uri uri2 = Uri.fromFile(new File(context.getExternalFilesDir(null) + "/bbbb.jpg"));
        Uri uri3 = Uri.fromFile(new File(context.getExternalFilesDir(null) + "/ccc.JPG"));
        Uri uri4 = Uri.fromFile(new File(context.getExternalFilesDir(null) + "/ddd.jpg"));
        Uri uri5 = Uri.fromFile(new File(context.getExternalFilesDir(null) + "/fff.jpg"));
        Uri uri6 = Uri.fromFile(new File(context.getExternalFilesDir(null) + "/ggg.JPG"));
        Uri uri7 = Uri.fromFile(new File(context.getExternalFilesDir(null) + "/eee.jpg"));
        Uri uri8 = Uri.fromFile(new File(context.getExternalFilesDir(null) + "/hhhh.jpg"));
        Uri uri9 = Uri.fromFile(new File(context.getExternalFilesDir(null) + "/kkk.JPG"));

        imageList.add(uri1);
        imageList.add(uri2);
        imageList.add(uri3);
        imageList.add(uri4);
        imageList.add(uri5);
        imageList.add(uri6);
        imageList.add(uri7);
        imageList.add(uri8);
        imageList.add(uri9);
        multiImageObject.setImageList(imageList);
        return multiImageObject;
    }

    /**
     * A blocking download on the calling thread; it returns null when the URL is malformed, the
     * read fails or the data can't be decoded.
     */
    public Bitmap getHttpBitmap(String url) {
        Bitmap bitmap = null;
        try {
            InputStream in = new URL(url).openStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decodes the resource at its full size with no scaling or sampling.
     */
    private Bitmap getBitmmap(Context context,int id) {
        // 使用BitmapFactory工厂类加载本地资源图片
        return BitmapFactory.decodeResource(context.getResources(), id);
    }

    /**
     * 增加分享计数的回调
     */
    private final BaseCallback<CodeMsgBean> shareCallBack = new BaseCallback<CodeMsgBean>() {
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {

        }

        // Only a non-null body with code 0 is logged as counted; other codes, failures and errors
        // are ignored, and a failed count is not retried.
        @Override
        public void onSuccess( Response response, CodeMsgBean codeMsgBean) {
            if (codeMsgBean != null && codeMsgBean.getCode() == 0){
                Logger.error(TAG,"-----计数成功");
            }
        }

        @Override
        public void onError( Response response, int code, Exception e) {

        }
    };
}
