/*
 * Binds each community feed row: author, time, text, praise and comment counts, read count,
 * avatar, and either up to three images or a video cover. It also wires the row's block, report,
 * praise and share actions. A praise tap saves the tapped row into fields that the new
 * PraiseCallBack copies when it is built, so its reply updates that row's bean and view. A
 * successful new praise also sends a message through sendMsgCallBack. A block stores the row in
 * mBlackBean, and addBlackCallBack later records the author locally and drops the row from
 * mDataList. Block and report check login first; praise and share do not.
 */
package com.nordetra.fsapplication.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseApplication;
import com.nordetra.fsapplication.bean.CodeMsgBean;
import com.nordetra.fsapplication.bean.CommunityListBean;
import com.nordetra.fsapplication.bean.JuBaoBean;
import com.nordetra.fsapplication.bean.MemberBlackBean;
import com.nordetra.fsapplication.bean.ShareBean;
import com.nordetra.fsapplication.page.LoginActivity;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.DateTimeUtil;
import com.nordetra.fsapplication.util.DialogUtil;
import com.nordetra.fsapplication.util.Logger;
import com.nordetra.fsapplication.util.SharedPreferencesUtil;
import com.nordetra.fsapplication.util.StringUtil;
import com.nordetra.fsapplication.util.UIHelper;
import com.nordetra.fsapplication.widget.popup.ToBlackPopup;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 带头像的文章、视频 列表（社区）
 */

public class MainCommunityContentAdapter  extends BaseRecycleViewAdapterOne<CommunityListBean.DataBean> {
    /**
     * Set to the same list reference that is handed to super, so removing a blocked row here and
     * calling refreshData with it changes the list the base adapter shows.
     */
    private List<CommunityListBean.DataBean> mDataList;
    /**
     * clickBean, mTextClickPraise and likeCount describe the row last tapped for praise. Each
     * PraiseCallBack copies them at the tap, so its reply updates the row it was made for.
     */
    private CommunityListBean.DataBean clickBean;
    private TextView mTextClickPraise;
    private int likeCount;
    /**
     * 是否隐藏“转发”按钮
     */
    private boolean mHideShare;
    /**
     * Handed to every ToBlackPopup as its background view; this adapter only passes it on.
     */
    private View mViewPopupBg;

    /**
     * The row most recently chosen for blocking. It is set when the popup's toBlack fires and read
     * by addBlackCallBack only when the reply arrives.
     */
    private CommunityListBean.DataBean mBlackBean;

    /**
     * Keeps its own reference to the data list for removal, and keeps the popup background view,
     * which every row's block popup uses.
     */
    public MainCommunityContentAdapter(Context context, List<CommunityListBean.DataBean> mDataList, View mViewPopupBg) {
        super(context, mDataList);
        this.mDataList = mDataList;
        this.mViewPopupBg = mViewPopupBg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_main_community_content;
    }

    @Override
    protected void bindData(BaseViewHolder holder, CommunityListBean.DataBean communityListBean, int position) {
        //姓名
        holder.setText(R.id.tv_user_name, communityListBean.getAuthor());
        //时间
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(communityListBean.getReleaseDate()));
        // Logged-in users get the block popup anchored to this icon. Others are sent to
        // LoginActivity for result with request code 0, which needs mContext to be an Activity.
        final ImageView mImageToBlack = (ImageView) holder.getGeneralView(R.id.image_to_black);
        mImageToBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedPreferencesUtil.isLogin()) {
                    // 拉黑
                    new ToBlackPopup(mContext, mImageToBlack, mViewPopupBg).setmInterface(new ToBlackPopup.PopupClickInterface() {
                        @Override
                        public void toBlack() {
                            // Saved on the adapter because the shared addBlackCallBack has no
                            // other way to know which row the reply is for.
                            mBlackBean = communityListBean;
                            FocusApi.addMemberBlack(mBlackBean.getMemberId(), mBlackBean.getAuthor(),
                                    addBlackCallBack);
                        }
                    });
                } else {
                    //转跳到登录页面
                    UIHelper.showActivityForResult((Activity) mContext,
                            LoginActivity.class, 0, null);
                }
            }
        });
        //点赞
        TextView mTextPraiseNum = (TextView) holder.getGeneralView(R.id.tv_praise_num);
        //评论
        TextView mTextCommentsNum = (TextView) holder.getGeneralView(R.id.tv_comments_num);
        //分享
        final TextView mTextForwardingNum = (TextView) holder.getGeneralView(R.id.tv_forwarding_num);

        // This only ever hides the view. Nothing in bindData sets it back to VISIBLE.
        if (mHideShare) {
            mTextForwardingNum.setVisibility(View.GONE);
        }
        TextView mTextJuBao = (TextView) holder.getGeneralView(R.id.tv_jubao);
        mTextJuBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedPreferencesUtil.isLogin()) {
                    // The report carries the row's content id, the author's member id and the
                    // community-comment type. The dialog call needs mContext to be an
                    // AppCompatActivity.
                    JuBaoBean juBaoBean = new JuBaoBean();
                    juBaoBean.setContentId(communityListBean.getContentId());
                    juBaoBean.setMemberId(communityListBean.getMemberId());
                    juBaoBean.setType(AppConstants.TYPE_SHEQU_COMMENT);
                    DialogUtil.showJuBaoDialog((AppCompatActivity) mContext,juBaoBean);
                } else {
                    //转跳到登录页面
                    UIHelper.showActivityForResult((Activity) mContext,
                            LoginActivity.class, 0, null);
                }
            }
        });
        //点赞数、评论数
        mTextPraiseNum.setText(String.valueOf(communityListBean.getLikeCount()));
        // Counts come straight from the bean. After a successful praise, PraiseCallBack writes the
        // new count into the bean, so later binds show it.
        mTextCommentsNum.setText(String.valueOf(communityListBean.getCommentCount()));
        //是否已点赞
        if (communityListBean.isPraise()) {
            // The praise icon is chosen from isPraise on every bind, so a recycled holder never
            // keeps the previous row's icon.
            Drawable drawable = UIHelper.getDrawable(mContext, R.drawable.ic_praise_red);
            // /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            mTextPraiseNum.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = UIHelper.getDrawable(mContext, R.drawable.ic_praise);
            // /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            mTextPraiseNum.setCompoundDrawables(drawable, null, null, null);
        }
        mTextPraiseNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBean = communityListBean;
                mTextClickPraise = mTextPraiseNum;
                likeCount = clickBean.getLikeCount();
                // An already praised row sends "2", otherwise "1". Local state only changes in
                // PraiseCallBack after a successful reply, never on the tap itself.
                if (clickBean.isPraise()) {
                    FocusApi.praise(communityListBean.getContentId(), "2", "1", new PraiseCallBack());
                } else {
                    FocusApi.praise(communityListBean.getContentId(), "1", "1", new PraiseCallBack());
                }
            }
        });

        // 分享
        mTextForwardingNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share title uses the same rule as the content text: getText, or getTexts
                // when getText is null.
                ShareBean shareBean = new ShareBean();
                shareBean.setUrl(communityListBean.getUrl());
                shareBean.setTitle(communityListBean.getText() != null ? communityListBean.getText() : communityListBean.getTexts());
                // The content id and the community-comment type are stored on the application
                // instance. The dialog itself receives only the ShareBean.
                BaseApplication.getInstance().setmContentId(communityListBean.getContentId());
                BaseApplication.getInstance().setType(AppConstants.TYPE_SHEQU_COMMENT);
                DialogUtil.showShareDialog((AppCompatActivity) mContext, shareBean);
            }
        });

        //浏览数=============================
        holder.setText(R.id.tv_content_read, communityListBean.getReadCount() + " 阅读");
        //头像
        holder.setCircleResource(R.id.image_user_head, communityListBean.getHeadImage());
        //内容
        holder.setText(R.id.tv_content, communityListBean.getText() != null ? communityListBean.getText() : communityListBean.getTexts());
        //图片 0-3张
        ImageView mImageOne = (ImageView) holder.getGeneralView(R.id.image_one);
        ImageView mImageTwo = (ImageView) holder.getGeneralView(R.id.image_two);
        ImageView mImageThree = (ImageView) holder.getGeneralView(R.id.image_three);
        //video
        RelativeLayout mRlVideo = (RelativeLayout) holder.getGeneralView(R.id.rl_video);
        VideoView mVideoView = (VideoView) holder.getGeneralView(R.id.videoview);

        // The video block is hidden first on every bind. It is shown again only when the row has
        // no images and has a non-blank video URL.
        mRlVideo.setVisibility(View.GONE);

        List<String> imageList = communityListBean.getAttachmentUrls();

        //是否有图片，没有图片时再看是否有视频
        if (imageList != null && imageList.size() > 0) {
            mImageOne.setVisibility(View.VISIBLE);
            mImageTwo.setVisibility(View.VISIBLE);
            mImageThree.setVisibility(View.VISIBLE);
            // One image fills slot one and gives the other two slots an empty path, and two images
            // fill slots one and two. Three or more images take the else branch, so with five
            // images only indexes 0 to 2 are shown.
            int imageCount = imageList.size();
            if (imageCount == 1) {//一张图片
                holder.setImageInRound(R.id.image_one, imageList.get(0), 0);
                // Unused slots get an empty path instead of being hidden, so all three image views
                // stay VISIBLE whenever at least one image exists.
                holder.setImageInRound(R.id.image_two, "", 0);
                holder.setImageInRound(R.id.image_three, "", 0);
            } else if (imageCount == 2) {//两张图片
                holder.setImageInRound(R.id.image_one, imageList.get(0), 0);
                holder.setImageInRound(R.id.image_two, imageList.get(1), 0);
                holder.setImageInRound(R.id.image_three, "", 0);
            } else {//三张图片
                holder.setImageInRound(R.id.image_one, imageList.get(0), 0);
                holder.setImageInRound(R.id.image_two, imageList.get(1), 0);
                holder.setImageInRound(R.id.image_three, imageList.get(2), 0);
            }
        } else {
            // With no image list, or an empty one, all three image views are hidden, and only then
            // is a video checked.
            mImageOne.setVisibility(View.GONE);
            mImageTwo.setVisibility(View.GONE);
            mImageThree.setVisibility(View.GONE);
            // The video cover is loaded only when the row has no images and its video URL is
            // non-blank.
            if (StringUtil.isNoNullOrNoBlank(communityListBean.getVideoUrl())) {
                mRlVideo.setVisibility(View.VISIBLE);
                holder.setImageInRound(R.id.image_video_bg, communityListBean.getVideoImage(), 0);
            }
        }

    }



    /**
     * 点赞回调
     */
    private class PraiseCallBack extends BaseCallback<CodeMsgBean> {
        /**
         * Each instance copies the adapter's snapshot fields at the moment of the tap. isPraise
         * records the state before the request, so a later tap on another row cannot redirect this
         * reply.
         */
        private final CommunityListBean.DataBean clickBean = MainCommunityContentAdapter.this.clickBean;
        private final TextView mTextClickPraise = MainCommunityContentAdapter.this.mTextClickPraise;
        private final int likeCount = MainCommunityContentAdapter.this.likeCount;
        /**
         * For example, a row with likeCount 5 that is not praised becomes praised with a count of
         * 6 on success. A praised row with 5 becomes unpraised with 4.
         */
        private final boolean isPraise = clickBean.isPraise();

        @Override
        public void onRequestBefore() {
        }

        @Override
        public void onFailure(Request request, Exception e) {

        }

        @Override
        public void onSuccess(Response response, CodeMsgBean codeMsgBean) {
            // Only a non-null reply with code 0 changes anything. Other codes, failures and errors
            // leave the bean, the text and the icon as they were.
            if (null != codeMsgBean && codeMsgBean.getCode() == 0) {
                if (isPraise) {
                    clickBean.setPraise(false);
                    // The new count is worked out from the snapshot taken at the tap, not from
                    // whatever the bean holds when the reply arrives.
                    clickBean.setLikeCount(likeCount - 1);
                    mTextClickPraise.setText(String.valueOf(clickBean.getLikeCount()));
                    Drawable drawable = UIHelper.getDrawable(mContext, R.drawable.ic_praise);
                    // /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    mTextClickPraise.setCompoundDrawables(drawable, null, null, null);
                } else {
                    clickBean.setPraise(true);
                    clickBean.setLikeCount(likeCount + 1);
                    mTextClickPraise.setText(String.valueOf(clickBean.getLikeCount()));
                    Drawable drawable = UIHelper.getDrawable(mContext, R.drawable.ic_praise_red);
                    // /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    mTextClickPraise.setCompoundDrawables(drawable, null, null, null);
                    // Only a new praise, not an unpraise, sends a praise-article message to the
                    // content author's member id, with the content URL.
                    FocusApi.messageSend("", AppConstants.MESSAGE_PRAISE_ARTICLE, clickBean.getUrl(),
                            clickBean.getMemberId(), sendMsgCallBack);
                }
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {

        }

    }

    /**
     * One callback is shared by every block request. It reads mBlackBean when the reply arrives,
     * not when the request was sent.
     */
    private final BaseCallback<CodeMsgBean> addBlackCallBack = new BaseCallback<CodeMsgBean>() {
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {

        }

        @Override
        public void onSuccess(Response response, CodeMsgBean codeMsgBean) {
            if (null != codeMsgBean && codeMsgBean.getCode() == 0) {
                UIHelper.showToast(mContext, "成功拉入黑名单");
                // The stored black list is read, extended and saved back. The new entry is
                // appended without checking whether that member is already on the list.
                List<MemberBlackBean.DataBean> blackList = SharedPreferencesUtil.getMemberBlackList();
                MemberBlackBean.DataBean item = new MemberBlackBean.DataBean();
                item.setBlackMemberId(mBlackBean.getMemberId());
                item.setBlackNickName(mBlackBean.getAuthor());
                blackList.add(item);
                SharedPreferencesUtil.saveMemberBlackList(blackList);
                // The row is removed from the adapter's list by equals. refreshData is then given
                // that same list to redraw.
                mDataList.remove(mBlackBean);
                refreshData(mDataList);
            } else {
                // A non-zero code shows the server's message. A null reply shows the fixed failure
                // text.
                UIHelper.showToast(mContext, codeMsgBean != null ? codeMsgBean.getMsg() : "拉入黑名单失败");
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {

        }
    };

    /**
     * On code 0 this only logs "success", at error level. Other outcomes do nothing.
     */
    private final BaseCallback<CodeMsgBean> sendMsgCallBack = new BaseCallback<CodeMsgBean>() {
        @Override
        public void onRequestBefore() {
        }

        @Override
        public void onFailure(Request request, Exception e) {

        }

        @Override
        public void onSuccess(Response response, CodeMsgBean codeMsgBean) {
            if (null != codeMsgBean && codeMsgBean.getCode() == 0) {
                Logger.error("success");
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {

        }

    };
}
