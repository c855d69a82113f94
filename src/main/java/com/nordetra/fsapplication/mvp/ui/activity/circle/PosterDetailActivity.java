/*
 * Shows one circle post and its comments. It reads the post id and an ops flag from the launching
 * intent, asks CirclePresenter for the post detail, and receives every result in handleMessage
 * keyed by msg.arg1. The detail reply stores the post in `poster`, rebuilds the title-bar actions
 * for owner or non-owner, fills the list header through bindPoster, and seeds the comment adapter.
 * Later comment pages are appended as load-more replies arrive. The like, comment, share, collect,
 * tip, delete and report handlers check review state and login, then call the presenter, and its
 * replies update `poster` and the icons.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.markmjw.platform.ShareModel;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.event.DeletePosterEvent;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.modle.group.MultipleImage;
import com.nordetra.fsapplication.mvp.modle.group.PosterContent;
import com.nordetra.fsapplication.mvp.modle.group.PraiseUser;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.CusWebViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.index.CommentListActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.ScoreListActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.AwardAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.CommentAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.PraiseAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.DateTimeUtil;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.widget.ShareContentImagesView;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.widget.TrimmedTextView;
import com.nordetra.fsapplication.widget.dialog.AwardDialog;
import com.nordetra.fsapplication.widget.dialog.PosterRejectDialog;
import com.nordetra.fsapplication.widget.dialog.ReportSettingDialog;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;
import com.nordetra.fsapplication.widget.dialog.ShareReplyDialog;

import java.util.ArrayList;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class PosterDetailActivity extends BaseActivity<CirclePresenter> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set only by readIntentExtras. It is sent as "id" for the detail request and as "cid" for the
     * comment pages.
     */
    private String postId;
    /**
     * Page 1 is the set of comments that arrive inside the detail reply. The first load-more
     * therefore asks for page 2, and a pull-to-refresh resets this to 1.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Read from the intent and true when the extra is absent. It gates commenting, liking, sharing
     * and collecting, and it is copied into poster.ops after each detail load.
     */
    private boolean opsAllowed;

    /**
     * Null until the first detail reply arrives, and replaced by each later one. Almost every
     * click handler dereferences it.
     */
    PosterContent poster;
    @BindView(2131298630) TextView mComment;
    @BindView(2131299017) RecyclerView mRecyclerView;
    @BindView(2131298632) TextView mCommentNum;
    @BindView(2131297365) ImageView mShare;
    @BindView(2131297360) ImageView mPraise;
    @BindView(2131297334) View mCommentImage;
    @BindView(2131298390) SwipeRefreshLayout mSwipeLayout;
    @BindView(2131298497)
    TitleBar titleBar;
    /**
     * These header views are not bound by the view binder. createHeaderView fills them, and
     * bindPoster and handleMessage assume it has already run.
     */
    RelativeLayout headerLayout;
    RelativeLayout footerLayout;
    LinearLayout tipLayout;
    LinearLayout praiseLayout;
    LinearLayout topicLayout;
    RelativeLayout commentListLayout;
    RelativeLayout emptyLayout;
    RecyclerView tipRecyclerView;
    RecyclerView praiseRecyclerView;
    RelativeLayout rewardLayout;

    ImageView avatarView;
    TextView tipBadgeView;
    View tipIconView;
    TextView nicknameView;
    TextView timeView;
    TextView levelView;
    TextView followButton;
    TextView hiddenFollowView;
    TextView tipCountText;
    TextView contentText;
    TextView titleText;
    TextView likeCountText;
    TextView addressText;
    TrimmedTextView topicTextFirst;
    TrimmedTextView topicTextSecond;
    ShareContentImagesView imageGallery;

    TextView actionButton;

    PraiseAdapter praiseAdapter;
    AwardAdapter tipAdapter;

    private LoginSession accountManager;
    private User currentUser;
    private LinearLayoutManager commentLayoutManager;

    TitleBar.TitleBarAction rightAction;
    TitleBar.TitleBarAction collectAction;
    TitleBar.TitleBarAction shareAction;

    /**
     * Set only when the non-owner actions are built. refreshFavoriteIcon and the collect replies
     * check it for null before use.
     */
    ImageView favoriteIcon;
    ImageView shareIcon;

    /**
     * The adapter position of the comment whose like request is pending. The arg1 7 reply updates
     * the comment at this position.
     */
    private int commentPosition;
    private CommentAdapter commentAdapter;
    private ReportSettingDialog reportDialog;
    private ShareReplyDialog replyDialog;
    private ShareDialog shareDialog;
    private PosterRejectDialog rejectDialog;
    private AwardDialog awardDialog;

    View rewardBadgeView;
    View editorBadgeView;

    private void startLoading() {
        // Switches to the loading state first. handleMessage calls stateMain once the detail reply
        // arrives.
        stateLoading();
        requestPostDetail();
    }

    private void bindPoster() {
        // Everything below reads the current poster, so a call made before the first detail reply
        // changes nothing.
        if (poster != null) {
            if (poster.user != null && !TextUtils.isEmpty(poster.user.image)) {
                new ImageLoaderHelper().loadCircleImage(poster.user.image, avatarView);
            } else {
                avatarView.setImageResource(2131624096);
            }
            timeView.setText(DateTimeUtil.getTime(poster.create_time));
            // An empty level hides both the level text and the editor badge. One specific level
            // string shows only the editor badge; any other value is shown as text, for example
            // "Lv3".
            if (!TextUtils.isEmpty(poster.user.level)) {
                if ("小编".equals(poster.user.level)) {
                    levelView.setVisibility(View.GONE);
                    editorBadgeView.setVisibility(View.VISIBLE);
                } else {
                    levelView.setVisibility(View.VISIBLE);
                    editorBadgeView.setVisibility(View.GONE);
                    levelView.setText(poster.user.level);
                }
            } else {
                levelView.setVisibility(View.GONE);
                editorBadgeView.setVisibility(View.GONE);
            }
            nicknameView.setText(poster.user.nickname);
            followButton.setClickable(true);

            // When logged in as the post's author, the follow button is hidden. When logged in as
            // anyone else, the follow button is shown and the hidden-follow view is removed.
            // Logged-out users always see the follow button.
            if (accountManager.isLoggedIn()) {
                if (currentUser.id.equals("" + poster.user.id)) {
                    followButton.setVisibility(View.GONE);
                } else {
                    hiddenFollowView.setVisibility(View.GONE);
                    followButton.setVisibility(View.VISIBLE);
                }
            } else {
                followButton.setVisibility(View.VISIBLE);
            }

            // A rejected post forces the button visible again, even for its author, so the
            // rejected label below can be shown on it.
            if (poster.reject == 1) {
                followButton.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(poster.address)) {
                addressText.setVisibility(View.GONE);
            } else {
                addressText.setVisibility(View.VISIBLE);
                addressText.setText(poster.address);
            }
            // The text and listener are changed only while the button is visible. A rejected post
            // is handled after the followed state, so the rejected text wins and the listener is
            // removed.
            if (followButton.getVisibility() == View.VISIBLE) {
                if (poster.follow) {
                    followButton.setText("已关注");
                    followButton.setTextColor(Color.parseColor("#999999"));
                    followButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Tracker.onClick(view);
                        }
                    });
                }
                if (poster.reject == 1) {
                    followButton.setText("被驳回");
                    followButton.setOnClickListener(null);
                }
            }
            if (hiddenFollowView.getVisibility() == View.VISIBLE) {
                hiddenFollowView.setText("");
            }
            if (!TextUtils.isEmpty(poster.title)) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(poster.title);
            } else {
                titleText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(poster.content)) {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(poster.content);
            } else {
                contentText.setVisibility(View.GONE);
            }
            // The gallery is hidden in two cases: model 1 with exactly one image whose url is
            // empty, or no images and a model other than 2. Example: model 2 with an empty image
            // list still shows the gallery, because it may carry a video.
            if (poster.model == 1 && poster.image != null && poster.image.size() == 1 && TextUtils.isEmpty(poster.image.get(0).image)) {
                imageGallery.setVisibility(View.GONE);
            } else if ((poster.image != null && !poster.image.isEmpty()) || poster.model == 2) {
                imageGallery.setVisibility(View.VISIBLE);
                imageGallery.setExpandImage(true);
                imageGallery.setImages(poster.image);
                imageGallery.setModel(poster.model);
                imageGallery.setVideo(poster.video, poster.video_type);
                imageGallery.refresh();
                // The image url list is rebuilt from poster.image at tap time. Tapping an item
                // opens the viewer at that index, while the whole-gallery listener below always
                // opens it at index 0.
                imageGallery.setOnItemClickListener((parent, view, position) -> {
                    ArrayList<String> images = new ArrayList<>();
                    for (MultipleImage image : poster.image) {
                        images.add(image.image);
                    }
                    BigImageViewActivity.launch(this, images, position);
                });
                imageGallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.onClick(view);
                        ArrayList<String> images = new ArrayList<>();
                        for (MultipleImage image : poster.image) {
                            images.add(image.image);
                        }
                        BigImageViewActivity.launch(PosterDetailActivity.this, images, 0);
                    }
                });
            } else {
                imageGallery.setVisibility(View.GONE);
            }

            // With one topic, only the first text is set. With two or more, the first two are
            // shown and any further topics are ignored. With none, the whole topic row is hidden.
            if (poster.topic != null && !poster.topic.isEmpty()) {
                if (poster.topic.size() == 1) {
                    SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                    // Example: title "Cats" gives a spanned "#Cats" followed by a plain "#".
                    // Because the span end is exclusive, the appended closing "#" falls outside
                    // the ellipsis span.
                    spanBuilder.append(buildEllipsizedText("#" + poster.topic.get(0).title));
                    spanBuilder.append("#");
                    topicTextFirst.setText(spanBuilder);
                    topicTextFirst.setOnClickListener(view -> {
                        Tracker.onClick(view);
                        TopicDetailActivity.start(PosterDetailActivity.this, poster.topic.get(0).id, poster.topic.get(0).title);
                    });
                } else {
                    SpannableStringBuilder firstSpanBuilder = new SpannableStringBuilder();
                    firstSpanBuilder.append(buildEllipsizedText("#" + poster.topic.get(0).title));
                    firstSpanBuilder.append("#");
                    topicTextFirst.setText(firstSpanBuilder);
                    // The first topic's width is capped at 150 dp only when a second topic follows
                    // it.
                    topicTextFirst.setMaxWidth(ScreenUtils.dp2px(150));
                    topicTextFirst.setOnClickListener(view -> {
                        Tracker.onClick(view);
                        TopicDetailActivity.start(PosterDetailActivity.this, poster.topic.get(0).id, poster.topic.get(0).title);
                    });
                    SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                    spanBuilder.append(buildEllipsizedText("#" + poster.topic.get(1).title));
                    spanBuilder.append("#");
                    topicTextSecond.setText(spanBuilder);
                    topicTextSecond.setOnClickListener(view -> {
                        Tracker.onClick(view);
                        TopicDetailActivity.start(PosterDetailActivity.this, poster.topic.get(1).id, poster.topic.get(1).title);
                    });
                }
            } else {
                topicLayout.setVisibility(View.GONE);
            }

            if (poster.is_tip) {
                tipIconView.setVisibility(View.VISIBLE);
                tipBadgeView.setVisibility(View.VISIBLE);
            } else {
                tipIconView.setVisibility(View.GONE);
                tipBadgeView.setVisibility(View.GONE);
            }

            // The tip handler reads poster at click time. Because poster.ops is assigned right
            // after bindPoster in handleMessage, the check below sees the current flag.
            if (poster.reward_content_prize == 1) {
                rewardBadgeView.setVisibility(View.VISIBLE);
                rewardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.onClick(view);
                        //打赏
                        if (!poster.ops || poster.reject == 1) {
                            shortToast("您的帖子还未通过审核，不能打赏");
                            return;
                        }
                        if (poster.is_tip) {
                            shortToast("已经打赏过了");
                            return;
                        }
                        // The dialog is created once and reused. setup is called on every tap, so
                        // it always carries the current post and author.
                        if (awardDialog == null) {
                            awardDialog = AwardDialog.create(PosterDetailActivity.this);
                        }
                        awardDialog.setup(poster.id, poster.user.id, poster.user.nickname, poster.user.image, 9, new AwardDialog.AwardListener() {
                            @Override
                            public void onSubmit(CommonParam params) {
                                Message message = Message.obtain(PosterDetailActivity.this);
                                // Tagging the message with arg1 274 routes the presenter's reply
                                // to the tip-success branch of handleMessage, which marks the post
                                // as tipped.
                                message.arg1 = 274;
                                mPresenter.circleAwardPoster(message, params);
                            }
                        });
                        awardDialog.show();
                    }
                });
            } else {
                rewardBadgeView.setVisibility(View.GONE);
            }

            if (poster.tip == null || poster.tip.isEmpty()) {
                tipLayout.setVisibility(View.GONE);
            } else {
                tipLayout.setVisibility(View.VISIBLE);
                // A new horizontal layout manager is attached on every bind. tipAdapter itself is
                // created once in initData and only gets new data here.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                tipRecyclerView.setLayoutManager(layoutManager);
                tipRecyclerView.setAdapter(tipAdapter);
                // The count is the size of poster.tip; three tippers show 3 in the label.
                tipCountText.setText("打赏者 （" + poster.tip.size() + "） ：");
                tipAdapter.setNewData(poster.tip);
                tipAdapter.setScoreType(poster.id);
                tipLayout.setOnClickListener(view -> {
                    Tracker.onClick(view);
                    ScoreListActivity.start(PosterDetailActivity.this, poster.id, "打赏者", 1);
                });
            }
            if (poster.praise == null || poster.praise.isEmpty()) {
                praiseLayout.setVisibility(View.GONE);
            } else {
                // The praise adapter is rebuilt on every bind, so a refresh drops the old adapter
                // instead of appending to it.
                praiseAdapter = new PraiseAdapter();

                praiseRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                praiseRecyclerView.setAdapter(praiseAdapter);
                praiseLayout.setVisibility(View.VISIBLE);
                praiseAdapter.setNewData(poster.praise);
                praiseAdapter.setPostId(poster.id);
                // Counts from 1000 up are capped: 1000 or 2500 both show "999+", while 999 is
                // shown as is.
                if (poster.like >= 1000) {
                    likeCountText.setText("999+赞");
                } else {
                    likeCountText.setText(poster.like + "赞");
                }
                praiseLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.onClick(view);
                        PraiseListActivity.start(PosterDetailActivity.this, "" + poster.id);
                    }
                });
            }

            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);
                    // Checks poster again because the listener stays attached to the header view.
                    if (poster == null) {
                        return;
                    }
                    if (accountManager.isLoggedIn()) {
                        PersonalHomePageActivity.start(PosterDetailActivity.this, 2, poster.user.id + "");
                    } else {
                        LoginActivityX.start(PosterDetailActivity.this);
                    }
                }
            });

            // The button is hidden only when both cid is 0 and the url is empty. Otherwise it
            // keeps its layout text unless the post supplies a button label.
            if (poster.cid == 0 && TextUtils.isEmpty(poster.url)) {
                actionButton.setVisibility(View.GONE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
                if (poster.button != null) {
                    actionButton.setText(poster.button);
                }
            }

            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    // A nonzero cid wins and goes through ActionRouter. Only a zero cid falls back
                    // to opening poster.url in the web view.
                    if (poster.cid != 0) {
                        ActionRouter.route(poster.type, PosterDetailActivity.this, poster.cid, poster.content_url, poster.button, "");
                    } else {
                        CusWebViewActivity.start3(PosterDetailActivity.this, poster.url, poster.button);
                    }
                }
            });
        }
    }

    /**
     * isMine selects between a single right action for the author and a collect-plus-share pair
     * for everyone else. It is called after each detail reply and again after a login from any of
     * the login prompts.
     */
    private void setupTitleBar(boolean isMine) {
        // Clearing first keeps repeated calls from stacking duplicate actions on the title bar.
        titleBar.clearActions();
        if (isMine) {
            rightAction = new TitleBar.TitleBarAction(2131624098) {
                @Override
                public void onActionClick(View view) {
                    onClickRight();
                }
            };
            titleBar.addAction(rightAction);
        } else {
            collectAction = new TitleBar.TitleBarAction(2131624579) {
                @Override
                public void onActionClick(View view) {
                    // This check uses the opsAllowed field, while the tip handler uses poster.ops.
                    // Both come from the same intent value.
                    if (!opsAllowed || poster.reject == 1) {
                        shortToast("您的帖子还未通过审核，不能收藏");
                        return;
                    }
                    if (!accountManager.isLoggedIn()) {
                        // After login, the callback only rebuilds the title bar for the new owner
                        // state. The user has to tap collect again to actually collect.
                        LoginActivityX.startWithListener(PosterDetailActivity.this, new LoginSession.LogoutListener() {
                            @Override
                            public void onLogout(Context context) {
                                if (currentUser == null) {
                                    currentUser = accountManager.getUser();
                                }
                                if (currentUser.id.equals(String.valueOf(poster.user.id))) {
                                    setupTitleBar(true);
                                } else {
                                    setupTitleBar(false);
                                }
                            }
                        });
                        return;
                    }
                    CommonParam params = new CommonParam();
                    params.put("cid", "" + poster.id);
                    params.put("type", 2);
                    // Toggles the favorite state: a favorited post sends delCollect, otherwise
                    // coolect. The arg1 1 and 2 branches of handleMessage then flip is_fav and the
                    // icon.
                    if (poster.is_fav) {
                        mPresenter.delCollect(Message.obtain(PosterDetailActivity.this), params);
                    } else {
                        mPresenter.coolect(Message.obtain(PosterDetailActivity.this), params);
                    }
                }
            };
            // The share action opens the same menu as the owner's right action. onClickRight
            // decides between delete and report.
            shareAction = new TitleBar.TitleBarAction(2131623968) {
                @Override
                public void onActionClick(View view) {
                    onClickRight();
                }
            };
            titleBar.addAction(collectAction);
            titleBar.addAction(shareAction);
            // 为了能实时更新收藏状态
            favoriteIcon = (ImageView) titleBar.getActionView(collectAction);
            shareIcon = (ImageView) titleBar.getActionView(shareAction);
        }
    }

    private void showReplyDialog() {
        // 必须在登录后使用
        if (replyDialog == null) {
            replyDialog = ShareReplyDialog.create(PosterDetailActivity.this);
        }
        // postId must be numeric text, because Long.valueOf throws on anything else. The draft is
        // keyed by the post id, a parent of 0, and the post's creator id.
        replyDialog.restoreDraft(Long.valueOf(postId), 0L, poster.create_uid);
        replyDialog.show();
    }

    private void showShareDialog() {
        if (poster == null) {
            return;
        }
        // posterBean is the same object as poster, so the defaults written here stay on the post.
        // They guarantee a non-null content, a non-empty share_url, and at least one image for the
        // get(0) calls below.
        PosterContent posterBean = poster;
        if (posterBean.content == null) {
            posterBean.content = "";
        }
        if (posterBean.share_url == null || posterBean.share_url.isEmpty()) {
            posterBean.share_url = "http://www.baidu.com";
        }
        if (posterBean.image == null || posterBean.image.size() == 0) {
            posterBean.image = new ArrayList<>();
            MultipleImage multipleImage = new MultipleImage();
            multipleImage.image = "";
            posterBean.image.add(multipleImage);
        }
        // The dialog is created once. Its listener is replaced on every show, so the callback
        // always works with the current activity state.
        if (shareDialog == null) {
            shareDialog = ShareDialog.create(PosterDetailActivity.this);
        }
        shareDialog.setShareListener(new TextResultCallback() {
            @Override
            public void onResult(String text) {
                shareDialog.dismiss();
                // share
                ShareHelper helper = new ShareHelper(PosterDetailActivity.this);
                // Each provider method reads poster at the moment the share runs, not when the
                // dialog opened.
                helper.setContentProvider(new IShareContentProvider() {
                    @Override
                    public String copy() {
                        return poster.share_url;
                    }

                    @Override
                    public ShareModel generatePoster() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(poster.title);
                        shareModel.setShareUrl(poster.share_url);
                        shareModel.setImageUri(poster.image.get(0).image);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQQShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(poster.title);
                        if (!TextUtils.isEmpty(poster.content)) {
                            // The description is the first 140 characters: a 200-char post is cut
                            // to 140, and a 50-char post is kept whole. The length is counted in
                            // UTF-16 units.
                            shareModel.setDescription(poster.content.substring(0, Math.min(poster.content.length(), 140)));
                        }
                        shareModel.setShareUrl(poster.share_url);
                        shareModel.setImageUri(poster.image.get(0).image);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQzoneShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(poster.title);
                        if (!TextUtils.isEmpty(poster.content)) {
                            shareModel.setDescription(poster.content.substring(0, Math.min(poster.content.length(), 140)));
                        }
                        shareModel.setShareUrl(poster.share_url);
                        shareModel.setImageUri(poster.image.get(0).image);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getWeChatShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(poster.title);
                        if (!TextUtils.isEmpty(poster.content)) {
                            shareModel.setDescription(poster.content.substring(0, Math.min(poster.content.length(), 140)));
                        }
                        shareModel.setShareUrl(poster.share_url);
                        shareModel.setImageUri(poster.image.get(0).image);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getWeiboShareModel() {
                        ShareModel shareModel = new ShareModel();
                        // This model carries the title and url joined as its text and sets no
                        // separate share url.
                        shareModel.setText(poster.title + poster.share_url);
                        shareModel.setTitle(poster.title);
                        if (!TextUtils.isEmpty(poster.content)) {
                            shareModel.setDescription(poster.content.substring(0, Math.min(poster.content.length(), 140)));
                        }
                        shareModel.setImageUri(poster.image.get(0).image);
                        return shareModel;
                    }
                });
                helper.share(text);
            }
        });
        shareDialog.show();
    }

    private void refreshFavoriteIcon() {
        if (favoriteIcon == null) {
            return;
        }
        // Called only for logged-in users. The null check covers the owner layout, which has no
        // collect action.
        if (poster.is_fav) {
            favoriteIcon.setImageResource(2131624577);
        } else {
            favoriteIcon.setImageResource(2131624579);
        }
    }

    private void updateCommentCount(long num) {
        // Zero or a negative count hides the badge, while a count of 12 shows "12".
        if (num <= 0) {
            mCommentNum.setVisibility(View.GONE);
        } else {
            mCommentNum.setVisibility(View.VISIBLE);
            mCommentNum.setText(num + "");
        }
    }

    private void refreshLikeIcon() {
        // Called from the detail reply for logged-in users and from the like reply, after is_like
        // has been set.
        if (poster.is_like) {
            mPraise.setImageResource(2131624578);
        } else {
            mPraise.setImageResource(2131624580);
        }
    }

    private void deletePoster() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("id", poster.id + "");
        Message message = Message.obtain(PosterDetailActivity.this);
        // arg1 275 routes the reply to the branch that posts a DeletePosterEvent and closes the
        // screen.
        message.arg1 = 275;
        mPresenter.deletePost(message, commonParam);

    }

    private View createHeaderView() {
        // The view is inflated without a parent and becomes the adapter's header. initData calls
        // this once before any bindPoster, so the fields assigned here are ready by then.
        View rootView = LayoutInflater.from(this).inflate(2131493697, null);
        tipBadgeView = rootView.findViewById(R.id.tv_tip_badge);
        tipIconView = rootView.findViewById(R.id.iv_recieve_tip_icon);
        avatarView = rootView.findViewById(R.id.iv_avatar);
        nicknameView = rootView.findViewById(R.id.tv_nickname);
        actionButton = rootView.findViewById(R.id.tv_action_button);
        timeView = rootView.findViewById(R.id.tv_time);
        levelView = rootView.findViewById(R.id.tv_level);
        followButton = rootView.findViewById(R.id.tv_follow);
        hiddenFollowView = rootView.findViewById(R.id.tv_follow_hide);
        tipCountText = rootView.findViewById(R.id.tv_tip_count);
        contentText = rootView.findViewById(R.id.tv_content);
        titleText = rootView.findViewById(R.id.tv_title);
        likeCountText = rootView.findViewById(R.id.tv_like_count);
        addressText = rootView.findViewById(R.id.tv_address);
        topicTextFirst = rootView.findViewById(R.id.tv_topic);
        topicTextSecond = rootView.findViewById(R.id.tv_topic_second);
        imageGallery = rootView.findViewById(R.id.sgv_postitem);
        headerLayout = rootView.findViewById(R.id.rl_pull_refresh);
        footerLayout = rootView.findViewById(R.id.rl_pull_load_more);
        rewardLayout = rootView.findViewById(R.id.reward_layout);
        commentListLayout = rootView.findViewById(R.id.rl_comment_list_layout);
        emptyLayout = rootView.findViewById(R.id.rl_empty_layout);
        tipLayout = rootView.findViewById(R.id.ll_tips_layout);
        praiseLayout = rootView.findViewById(R.id.ll_praise_layout);
        topicLayout = rootView.findViewById(R.id.ll_topic_layout);
        tipRecyclerView = rootView.findViewById(R.id.rcv_tips);
        praiseRecyclerView = rootView.findViewById(R.id.rcv_praise);
        rewardBadgeView = rootView.findViewById(R.id.reward_badge);
        editorBadgeView = rootView.findViewById(R.id.editor_badge);
        return rootView;
    }

    private void setupSwipeLayout() {
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    /**
     * The keys "extra_id" and "ops" must match the ones readIntentExtras reads back.
     */
    public static void launch(Context context, String id, boolean opsAllowed) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", id);
        bundle.putBoolean("ops", opsAllowed);
        Intent intent = new Intent(context, PosterDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Returns false when there are no extras or the id is empty, and initData then finishes the
     * activity. A missing "ops" extra counts as allowed.
     */
    private boolean readIntentExtras() {
        Bundle params = getIntent().getExtras();
        if (params == null) {
            return false;
        }
        postId = params.getString("extra_id", "");
        if (TextUtils.isEmpty(postId)) {
            return false;
        }
        opsAllowed = params.getBoolean("ops", true);
        return true;
    }

    private void requestCommentList() {
        // Requests page `page` of this post's comments, with `pageSize` items per page and a fixed
        // type of "1".
        CommonParam commonParam = new CommonParam();
        commonParam.put("cid", postId + "");
        commonParam.put("page", page + "");
        commonParam.put("type", "1");
        commonParam.put("pcount", pageSize + "");
        mPresenter.getCommentList(Message.obtain(this), commonParam);
    }

    private void requestPostDetail() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("id", postId);
        mPresenter.getPostDetail(Message.obtain(this), commonParam);
    }

    /**
     * Replies are told apart by msg.arg1. The success branch (what 1001) updates poster and the
     * views for each code, while any other `what` is handled only for the detail request.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            if (msg.arg1 == 11) {
                // 帖子详情
                if (mSwipeLayout != null) {
                    // Stops the pull-to-refresh spinner whether this reply came from the first
                    // load or from onRefresh.
                    mSwipeLayout.setRefreshing(false);
                }
                poster = (PosterContent) msg.obj;
                // The owner check compares the logged-in user's id with the post author's id as
                // strings, for example "42" against 42 rendered as "42".
                if (accountManager.isLoggedIn()) {
                    currentUser = accountManager.getUser();
                    if (currentUser.id.equals(String.valueOf(poster.user.id))) {
                        setupTitleBar(true);
                    } else {
                        setupTitleBar(false);
                    }
                } else {
                    setupTitleBar(false);
                }
                // stateMain runs before bindPoster, so the header becomes visible with its data
                // filled in the same pass.
                stateMain();
                bindPoster();
                // Set after bindPoster. The listeners installed there read poster.ops only when
                // clicked, so they still see this value.
                poster.ops = opsAllowed;
                // 帖子详情需要弹出审核原因
                // 弹出审核原因对话框
                if (poster.reject == 1) {
                    // The reject dialog is created once, with a confirm action that taps the share
                    // button. setPoster runs on every rejected load, so the dialog shows the
                    // latest post.
                    if (rejectDialog == null) {
                        rejectDialog = PosterRejectDialog.create(this);
                        rejectDialog.setListener(new PosterRejectDialog.OnRejectListener() {
                            @Override
                            public void onConfirm() {
                                mShare.performClick();
                            }
                        });
                    }
                    rejectDialog.setPoster(poster);
                    rejectDialog.show();
                }
                // setNewData replaces the list, so a refresh shows page 1 again instead of adding
                // duplicates.
                commentAdapter.setNewData(poster.comment);
                if (accountManager.isLoggedIn()) {
                    refreshFavoriteIcon();
                    refreshLikeIcon();
                }
                updateCommentCount(poster.comment_num);
                // An empty first page ends paging at once. A non-empty one leaves load-more
                // enabled for page 2.
                if (poster.comment != null && poster.comment.size() > 0) {
                    commentAdapter.loadMoreComplete();
                } else {
                    commentAdapter.loadMoreEnd();
                }
                if (poster.comment == null || poster.comment.isEmpty()) {
                    commentListLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    commentListLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
            } else if (msg.arg1 == 12) {
                CommentList commentList = (CommentList) msg.obj;
                // The empty view is shown only when both this page and the detail's own comments
                // are empty. An empty later page after a full first page keeps the list visible.
                if ((commentList.data == null || commentList.data.isEmpty()) && (poster.comment == null || poster.comment.isEmpty())) {
                    commentListLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    commentListLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
                if (commentList.data != null && !commentList.data.isEmpty()) {
                    commentAdapter.addData(commentList.data);
                }
                if (commentList.data != null && commentList.data.size() > 0) {
                    commentAdapter.loadMoreComplete();
                } else {
                    commentAdapter.loadMoreEnd();
                }
            } else if (msg.arg1 == 7) {
                // Updates the comment at the position saved in onItemChildClick and refreshes the
                // whole list.
                Comment comment = commentAdapter.getItem(commentPosition);
                comment.is_like = 1;
                comment.loves += 1;
                commentAdapter.notifyDataSetChanged();
            } else if (msg.arg1 == 1) {
                poster.is_fav = true;
                if (favoriteIcon != null) {
                    favoriteIcon.setImageResource(2131624577);
                }
                Toast.makeText(this, "已收藏", Toast.LENGTH_SHORT).show();
            } else if (msg.arg1 == 2) {
                poster.is_fav = false;
                if (favoriteIcon != null) {
                    favoriteIcon.setImageResource(2131624579);
                }
                Toast.makeText(this, "已取消收藏", Toast.LENGTH_SHORT).show();
            } else if (msg.arg1 == 273) {
                Toast.makeText(this, "屏蔽成功", Toast.LENGTH_SHORT).show();
            } else if (msg.arg1 == 274) {
                // 打赏成功
                poster.is_tip = true;
                tipIconView.setVisibility(View.VISIBLE);
                tipBadgeView.setVisibility(View.VISIBLE);
            } else if (msg.arg1 == 275) {
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                // Broadcasts the deleted post's id on the event bus before closing the screen.
                DeletePosterEvent event = new DeletePosterEvent();
                event.id = poster.id;
                EventBusManager.getInstance().post(event);
                finish();
            } else if (msg.arg1 == 5) {
                // Adds the current user to the praise list and marks the post liked.
                // Integer.valueOf needs a numeric user id and throws otherwise.
                poster.like += 1;
                User user = LoginSession.getInstance().getUser();
                PraiseUser praiseUser = new PraiseUser(Integer.valueOf(user.id), user.nickname, user.image);
                if (poster.praise == null) {
                    poster.praise = new ArrayList<>();
                }
                poster.praise.add(praiseUser);
                poster.is_like = true;
                refreshLikeIcon();
                shortToast("点赞成功");
                TrackEvents.trackTaskFinish("点赞", 2);
            }
        } else if (msg.arg1 == 11) {
            // 异常情况
            // 也需要结束刷新显示
            if (mSwipeLayout != null) {
                mSwipeLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Bad intent extras close the screen before any view or presenter work starts.
        if (!readIntentExtras()) {
            finish();
            return;
        }
        setupSwipeLayout();
        titleBar.setTitle("帖子详情");
        commentAdapter = new CommentAdapter();
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setOnItemChildClickListener(this);
        // The header must be added before the adapter is attached, so it sits at position 0 above
        // the comments.
        commentAdapter.addHeaderView(createHeaderView());
        commentLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(commentLayoutManager);
        // The adapter calls onLoadMoreRequested when the list nears its end.
        commentAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(commentAdapter);
        tipAdapter = new AwardAdapter();

        // accountManager must be set before startLoading, because handleMessage and bindPoster
        // call it.
        accountManager = LoginSession.getInstance();
        // Logged-out users get the non-owner actions right away. Logged-in users get their actions
        // only when the detail reply tells whether they own the post.
        if (!accountManager.isLoggedIn()) {
            setupTitleBar(false);
        }

        startLoading();
    }

    CharSequence buildEllipsizedText(String text) {
        // Marks the whole string with the ELLIPSIS_AT_END mode, which TrimmedTextView reads when
        // it trims. INCLUSIVE_EXCLUSIVE keeps text appended afterwards outside the span.
        SpannableString ellipsizedString = new SpannableString(text);
        ellipsizedString.setSpan(TrimmedTextView.EllipsisMode
                        .ELLIPSIS_AT_END
                , 0, ellipsizedString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ellipsizedString;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns the layout resource that the base activity inflates for this screen.
        return 2131493067;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClickRight() {
        // Only a logged-in author gets the delete confirmation. Everyone else, including
        // logged-out users, gets the report dialog.
        if (accountManager.isLoggedIn()) {
            if (currentUser == null) {
                currentUser = LoginSession.getInstance().getUser();
            }
            if (currentUser.id.equals(String.valueOf(poster.user.id))) {
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
                dialog.content("确定要删除吗？");
                dialog.cancelable(true);
                dialog.positiveText(2131755300);
                dialog.negativeText(2131755135);
                dialog.callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The dialog only sends the delete request. The screen closes later, when
                        // the arg1 275 reply arrives.
                        deletePoster();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                // The report dialog and its listeners are set up once. setPostId runs on every
                // show, so the dialog always targets the current author and post.
                if (reportDialog == null) {
                    reportDialog = ReportSettingDialog.newInstance(PosterDetailActivity.this);
                    reportDialog.setActionListener(new ReportSettingDialog.OnActionListener() {
                        @Override
                        public void onAction() {
                            // The report dialog's action taps the share button, which applies the
                            // same review checks as a direct tap.
                            mShare.performClick();
                        }
                    });
                    reportDialog.setSecondaryClickListener(view -> {
                        Tracker.onClick(view);
                        Message message = Message.obtain(PosterDetailActivity.this);
                        // arg1 273 routes the block reply to the branch that shows the success
                        // toast.
                        message.arg1 = 273;
                        CommonParam commonParam = new CommonParam();
                        commonParam.put("UidBlock", String.valueOf(poster.user.id));
                        mPresenter.filterUser(message, commonParam);
                    });
                }
                reportDialog.setPostId(poster.user.id, poster.id);
                reportDialog.show();
            }

        } else {
            if (reportDialog == null) {
                reportDialog = ReportSettingDialog.newInstance(PosterDetailActivity.this);
                reportDialog.setActionListener(new ReportSettingDialog.OnActionListener() {
                    @Override
                    public void onAction() {
                        mShare.performClick();
                    }
                });
                reportDialog.setSecondaryClickListener(view -> {
                    Tracker.onClick(view);
                    Message message = Message.obtain(PosterDetailActivity.this);
                    message.arg1 = 273;
                    CommonParam commonParam = new CommonParam();
                    commonParam.put("UidBlock", String.valueOf(poster.user.id));
                    mPresenter.filterUser(message, commonParam);
                });
            }
            reportDialog.setPostId(poster.user.id, poster.id);
            reportDialog.show();
        }
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the like button inside a comment row is handled here. A comment that is already
        // liked shows a toast and sends no request.
        if (view.getId() == R.id.add_like) {
            Comment comment = commentAdapter.getItem(position);
            if (comment.is_like == 1) {
                shortToast("已点赞");
            } else {
                // The position is saved before the request so the arg1 7 reply can update the
                // right comment.
                commentPosition = position;
                CommonParam commonParam = new CommonParam();
                commonParam.put("id", comment.id);
                mPresenter.addLikeComment(Message.obtain(PosterDetailActivity.this), commonParam);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request. Starting from 1, the first load-more asks for
        // page 2.
        page++;
        requestCommentList();
    }

    @Override
    public void onRefresh() {
        // Resetting the page lets the next load-more ask for page 2 again after the detail reply
        // resets the list.
        page = 1;
        requestPostDetail();
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Receives taps from the four views that the view binder wires up and dispatches on the view
     * id.
     */
    @OnClick({2131298630, 2131297360, 2131297365, 2131297334})
    public void onViewClick(View view) {
        int id = view.getId();
        if (R.id.backButton == id) {
            finish();
        } else if (R.id.iv_poster_comment == id) {
            // Opening the full comment list needs approval but no login.
            if (!opsAllowed || poster.reject == 1) {
                shortToast("您的帖子还未通过审核，不能评论");
                return;
            }
            CommentListActivity.launch(this, poster.id, 1, String.valueOf(poster.create_uid), 0);
        } else if (R.id.tv_comment == id) {
            if (!opsAllowed || poster.reject == 1) {
                shortToast("您的帖子还未通过审核，不能评论");
                return;
            }
            // A logged-out user is sent to log in. The callback rebuilds the title bar and then
            // opens the reply dialog, so the reply flow continues after login.
            if (!accountManager.isLoggedIn()) {
                LoginActivityX.startWithListener(PosterDetailActivity.this, new LoginSession.LogoutListener() {
                    @Override
                    public void onLogout(Context context) {
                        if (currentUser == null) {
                            currentUser = LoginSession.getInstance().getUser();
                        }
                        if (currentUser.id.equals(String.valueOf(poster.user.id))) {
                            setupTitleBar(true);
                        } else {
                            setupTitleBar(false);
                        }
                        showReplyDialog();
                    }
                });
                return;
            }
            showReplyDialog();
        } else if (R.id.iv_praise == id) {
            if (!opsAllowed || poster.reject == 1) {
                shortToast("您的帖子还未通过审核，不能点赞");
                return;
            }
            // An already-liked post shows a toast and sends no request. The arg1 5 reply is what
            // sets is_like.
            if (poster.is_like) {
                shortToast(2131755036);
                return;
            }
            if (accountManager.isLoggedIn()) {
                CommonParam param = new CommonParam();
                param.put("id", poster.id);
                mPresenter.addCircleLove(Message.obtain(this), param);
            } else {
                LoginActivityX.startWithListener(PosterDetailActivity.this, new LoginSession.LogoutListener() {
                    @Override
                    public void onLogout(Context context) {
                        if (currentUser == null) {
                            currentUser = accountManager.getUser();
                        }
                        if (currentUser.id.equals(String.valueOf(poster.user.id))) {
                            setupTitleBar(true);
                        } else {
                            setupTitleBar(false);
                        }
                    }
                });
            }
        } else if (R.id.iv_share == id) {
            // Unapproved or rejected posts cannot be shared. Otherwise the share dialog opens, and
            // it first fills in any missing share fields on poster.
            if (!opsAllowed || poster.reject == 1) {
                shortToast("您的帖子还未通过审核，不能分享");
                return;
            }
            if (poster.reject == 1) {
                shortToast("您的帖子还未通过审核，不能分享");
                return;
            }
            showShareDialog();
        }
    }
}
