/*
 * Shows a share sheet for one ShareBean and sends its content to WeChat (friend or WECHAT_CIRCLE
 * target), QQ or Weibo. The bean travels through the fragment arguments set by newInstance and is
 * read back in onCreate. Each target button first closes the dialog. It then shares a URL when the
 * bean's share type is 0, or an image when it is 1; any other type shares nothing. Results for
 * Weibo come back through onActivityResult to the helper field.
 */
package com.nordetra.fsapplication.dialog;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.bean.ShareBean;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.QqShareAndLoginUtil;
import com.nordetra.fsapplication.util.WeiBoShareUtil;
import com.nordetra.fsapplication.util.WxShareAndLoginUtil;

public class ShareDialog extends BaseDialog {

    private ShareBean mShareBean;

    private WeiBoShareUtil weiBoShareUtil;
    private QqShareAndLoginUtil qqShareAndLoginUtil;

    /**
     * The bean goes into the arguments Bundle so it is restored with the fragment, which is why
     * ShareBean must stay Serializable.
     */
    public static ShareDialog newInstance(ShareBean shareBean) {
        ShareDialog shareDialog = new ShareDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstants.BUNDLE_ONE, shareBean);
        shareDialog.setArguments(bundle);
        return shareDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helper fields are built from mContext in onCreate, before any button can be
        // clicked, because the QQ listener and onActivityResult read them.
        qqShareAndLoginUtil = new QqShareAndLoginUtil(mContext);
        weiBoShareUtil = new WeiBoShareUtil(mContext);
        Bundle bundle = getArguments();
        // mShareBean stays null when no arguments were set, so the dialog is meant to be created
        // through newInstance.
        if (bundle != null) {
            mShareBean = (ShareBean) bundle.getSerializable(AppConstants.BUNDLE_ONE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.popup_share;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.tv_wx_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissDialog();
                // Type 0 shares a web page built from URL, title and description; type 1 sends
                // only the image URL.
                int shareType = mShareBean.getShareType();
                if (shareType == 0) {
                    WxShareAndLoginUtil.WxShareUrl(mContext, mShareBean.getUrl(), mShareBean.getTitle(),
                            mShareBean.getDescription(), WxShareAndLoginUtil.WECHAT_FRIEND);
                } else if (shareType == 1) {
                    WxShareAndLoginUtil.WxShareImage(mContext, mShareBean.getImageUrl(), WxShareAndLoginUtil.WECHAT_FRIEND);
                }
            }
        });

        // Same choice as the friend button, with WECHAT_CIRCLE as the target instead of
        // WECHAT_FRIEND.
        view.findViewById(R.id.tv_wx_circle_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissDialog();
                int shareType = mShareBean.getShareType();
                if (shareType == 0) {
                    WxShareAndLoginUtil.WxShareUrl(mContext, mShareBean.getUrl(), mShareBean.getTitle(),
                            mShareBean.getDescription(), WxShareAndLoginUtil.WECHAT_CIRCLE);
                } else if (shareType == 1) {
                    WxShareAndLoginUtil.WxShareImage(mContext, mShareBean.getImageUrl(), WxShareAndLoginUtil.WECHAT_CIRCLE);
                }
            }
        });

        view.findViewById(R.id.tv_qq_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissDialog();
                int shareType = mShareBean.getShareType();
                if (shareType == 0) {//分享url
                    // The QQ URL share takes title, link and image URL in that order; the
                    // description is not passed.
                    qqShareAndLoginUtil.QQShareUrl(mContext, mShareBean.getTitle(), mShareBean.getUrl(), mShareBean.getImageUrl());
                } else if (shareType == 1) {//分享图片
                    qqShareAndLoginUtil.QQShareImage(mContext, mShareBean.getImageUrl());
                }
            }
        });

        view.findViewById(R.id.tv_weibo_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissDialog();
                WeiBoShareUtil weiBoShareUtil = new WeiBoShareUtil(mContext);
                int shareType = mShareBean.getShareType();
                if (shareType == 0) {
                    // The Weibo web share receives only the title and the URL.
                    weiBoShareUtil.WbShareWeb(mContext, mShareBean.getTitle(), mShareBean.getUrl());
                } else if (shareType == 1) {
                    weiBoShareUtil.WbShareFileImage(mContext, mShareBean.getImageUrl());
                }
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result Intent to the Weibo helper field from onCreate; data can be null when
        // the finished activity returned no Intent.
        weiBoShareUtil.setResult(data);
    }
}
