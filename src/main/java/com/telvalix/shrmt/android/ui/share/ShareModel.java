/*
 * Builds share payloads from several kinds of content and shows the share dialog and report popup
 * for one activity, handing report choices to a SharePresenter. Each public share method fills a
 * ShareBean with title, text, link, logo and, in most cases, a share type. It then passes the
 * bean, the content id and the report type to shareDialog, which opens the dialog and posts a
 * MAIN_ADD_INTEGRAL event. A tap whose tag is a ReportBean becomes a requestReport call. Login is
 * checked before the report popup opens and when a dialog item with click type REPORT is tapped.
 */
package com.telvalix.shrmt.android.ui.share;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telvalix.common.entity.Content;
import com.telvalix.common.entity.ContentResource;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.login.LoginActivity;
import com.telvalix.umeng.ReportPopup;
import com.telvalix.umeng.ShareDialog;
import com.telvalix.umeng.bean.ReportBean;
import com.telvalix.umeng.bean.ShareBean;

import java.util.List;

/**
 * Acts as the IShareView for its own presenter, so report results come back to onReportSuccess.
 */
public class ShareModel implements IShareView {

    private AppCompatActivity mActivity;
    /**
     * Created in the constructor, so it exists before any share or report call can use it.
     */
    private SharePresenter mSharePresenter;

    public ShareModel(AppCompatActivity activity){
        this.mActivity = activity;
        initPresenter();
    }

    public static ShareModel newInstance(AppCompatActivity activity){
        return new ShareModel(activity);
    }

    private void initPresenter() {
        mSharePresenter = new SharePresenter(this);
    }

    /**
     * When the user is not logged in, isLogin has already opened the login screen and returns
     * true, so the popup is not shown.
     */
    public void showReport(String id,String reportType){
        if (isLogin()) {
            return;
        }
        ReportPopup
                .newInstance(mActivity, view -> {
                    Object object = view.getTag();
                    if (object instanceof ReportBean) {
                        ReportBean reportBean = (ReportBean) object;
                        mSharePresenter.requestReport(id, reportBean.getType(), reportType, reportBean.getContent());
                    }
                })
                .showPopupWindow();
    }

    /**
     * No share type is set here, unlike the other share methods.
     */
    public void showShare(String id, String url, String title, String content,String reportType){
        ShareBean shareBean = new ShareBean();
        shareBean.setDrawableId(R.mipmap.icon_share_logo);
        shareBean.setUrl(url);
        shareBean.setContent(content);
        shareBean.setTitle(title);
        shareDialog(id,reportType,shareBean);
    }

    public void shareUrl(ShareData data) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(data.getTitle());
        shareBean.setContent(data.getContent());
        shareBean.setUrl(data.getShareUrl());
        shareBean.setDrawableId(R.mipmap.icon_share_logo);
        shareBean.setShareType(ShareBean.SHARE_TYPE.WEB);
        shareDialog(data.getId(), data.getReportType(), shareBean);
    }

    public void shareVideo(ShareData data) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(data.getTitle());
        shareBean.setContent(data.getContent());
        // The video link from ShareData becomes the share URL, and no separate video URL is set.
        shareBean.setUrl(data.getShareVideoUrl());
        shareBean.setDrawableId(R.mipmap.icon_share_logo);
        shareBean.setShareType(ShareBean.SHARE_TYPE.Video);
        shareDialog(data.getId(), data.getReportType(), shareBean);
    }

    public void shareUrl(Content content,String reportType) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(content.getTitle());
        shareBean.setContent(content.getContent());
        shareBean.setUrl(content.getUrl());
        shareBean.setDrawableId(R.mipmap.icon_share_logo);
        shareBean.setShareType( ShareBean.SHARE_TYPE.WEB);
        shareDialog(content.getId(), reportType, shareBean);
    }

    public void shareUrl(WebBundleData data,String reportType) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(data.getTitle());
        shareBean.setContent(data.getDescription());
        String url = data.getUrl();
        String shareUrl = data.getShareUrl();
        // The dedicated share link wins when present. If getShareUrl is null or empty, the page
        // URL from getUrl is used instead.
        shareBean.setUrl(!TextUtils.isEmpty(shareUrl)?shareUrl:url);
        shareBean.setDrawableId(R.mipmap.icon_share_logo);
        shareBean.setShareType( ShareBean.SHARE_TYPE.WEB);
        shareDialog(data.getId(), reportType, shareBean);
    }

    public void shareVideo(Content content,String reportType) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(content.getTitle());
        shareBean.setContent(content.getContent());
        // The page URL stays the share link, and the video address is stored separately below.
        shareBean.setUrl(content.getUrl());
        shareBean.setDrawableId(R.mipmap.icon_share_logo);
        shareBean.setShareType( ShareBean.SHARE_TYPE.Video);
        List<ContentResource> videoList = content.getVideoList();
        // Only the first video resource is used. A null or empty list leaves the video URL null.
        String url = !CollectionUtils.isEmpty(videoList) ? videoList.get(0).getUrl() : null;
        shareBean.setVideoUrl(url);
        shareDialog(content.getId(), reportType, shareBean);
    }

    private void shareDialog(String id, String reportType, ShareBean shareBean){
        ShareDialog
                .newInstance()
                .showShareDialog(mActivity, CacheUtils.isLogin(), shareBean, view -> {
                    Object object = view.getTag();
                    //判断举报是否需要登录
                    if(object instanceof ShareBean){
                        ShareBean clickShareBean = (ShareBean)object;
                        // Only share items with click type REPORT are gated. If the user is not
                        // logged in, the login screen opens and the tap is dropped.
                        if ("REPORT".equals(clickShareBean.getClickType())) {
                            //检测是否登录
                            if (isLogin()) {
                                return;
                            }
                        }
                    }

                    // A ReportBean tag is not checked against login here. It is sent straight to
                    // the presenter.
                    if (object instanceof ReportBean) {
                        ReportBean reportBean = (ReportBean) object;
                        mSharePresenter.requestReport(id, reportBean.getType(), reportType, reportBean.getContent());
                    }
                });
        // Posted each time a share dialog is opened, right after showing it, whether or not the
        // user goes on to share.
        LiveEventBusUtils.postLiveEventBus("MAIN_ADD_INTEGRAL", new LiveEventBusData.Builder().setObject("9").build());

    }
    /**
     * 检测是否登录，未登录时跳转登录页并返回 true
     */
    private boolean isLogin() {
        if (!CacheUtils.isLogin()) {
            ActivityUtils.startActivity(mActivity, LoginActivity.class);
            return true;
        }
        return false;
    }

    /**
     * The presenter calls this through IShareView once a report request succeeds.
     */
    @Override
    public void onReportSuccess() {
        ToastUtils.showLong("举报成功");
    }

}
