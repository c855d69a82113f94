/*
 * Shows one system notice and up to two action buttons whose labels and effects depend on the
 * notice's status code. start passes the notice id as the "id" extra, and initData reads it, shows
 * the loading state and asks NoticePresenter for the detail. The detail comes back through
 * handleMessage with arg1 272, which fills the texts and picks the button set. onViewClick
 * branches on the same status to open another screen, confirm and delete a post, or delete a
 * video. Delete replies arrive with arg1 16 or 17, what 1001 marks success, and awaitingDelete
 * links a restart click to the dialog opened after the video-delete reply.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.message.NoticeMessage;
import com.nordetra.fsapplication.mvp.presenter.NoticePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.ActivityWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.SendPosterActivity;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.widget.dialog.TipsDialog;
import com.nordetra.fsapplication.widget.dialog.VideoChooseDialog;
import com.nordetra.fsapplication.ydzb.activity.YDZBApplyTipsActivity;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class NoticeSysSecondActivity extends BaseActivity<NoticePresenter> {

    @BindView(R.id.title_bar) TitleBar mTitleBar;

    @BindView(R.id.content_tv) TextView contentTv;
    @BindView(R.id.time_tv) TextView timeTv;
    @BindView(R.id.report_tv) TextView reportTv;
    @BindView(R.id.restart_tv) TextView restartTv;
    @BindView(R.id.del_tv) TextView delTv;

    /**
     * Read from the "id" extra in initData; stays 0 when the extra is absent.
     */
    private int noticeId;
    /**
     * Set by the 272 reply and read by onViewClick for its status and rid.
     */
    NoticeMessage notice;
    /**
     * Copy of notice.rid, sent as the id of the video to delete.
     */
    private int resourceId;
    /**
     * Set only by a restart click on status 30 and cleared by either video-delete reply.
     */
    private boolean awaitingDelete; // 等待删除（重新发布）

    /**
     * The id travels under the "id" key, the same key initData reads back.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, NoticeSysSecondActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Sends is_read=1 with the id and tags the message with arg1 272, so handleMessage can tell
     * the detail reply apart from delete replies.
     */
    private void loadDetail() {
        CommonParam param = new CommonParam();
        param.put("id", noticeId + "");
        param.put("is_read", "1");
        Message message = Message.obtain(this);
        message.arg1 = 272;
        mPresenter.getNoticeSystemSecond(message, param);
    }

    @Override
    public void showMessage(String s) {

    }
    @Override
    public NoticePresenter obtainPresenter() {
        return new NoticePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        // Only what 1001 counts as success; any other value goes to the failure branch, which
        // handles only codes 16 and 17.
        if (message.what == 1001) {
            switch (message.arg1) {
                case 272:
                    stateMain();
                    notice = (NoticeMessage) message.obj;
                    resourceId = notice.rid;
                    contentTv.setText(notice.msg);
                    timeTv.setText(notice.create_time);
                    // Status 30 that is not deleted, and 35 with reject 1, each show both buttons
                    // with their own label pair. Status 31 with live 2 shows only delTv, restyled
                    // with a gradient background. Status 300 that is not deleted shows a third
                    // pair. Anything else hides both buttons; for example, status 31 with live 1
                    // falls to the else branch.
                    if (notice.status == 30 && !notice.delete) {
                        restartTv.setText("\u5220\u9664\u5e76\u91cd\u65b0\u53d1\u5e03");
                        delTv.setText("\u5220\u9664\u89c6\u9891");
                    } else if (notice.status == 35 && notice.reject == 1) {
                        restartTv.setText("\u66f4\u6b63\u5e76\u91cd\u65b0\u53d1\u5e03");
                        delTv.setText("\u5220\u9664");
                    } else if (notice.status == 31 && notice.live == 2) {
                        delTv.setBackgroundResource(R.drawable.bg_grad_btn);
                        delTv.setText("\u91cd\u65b0\u7f16\u8f91\u53d1\u5e03");
                        restartTv.setVisibility(View.GONE);
                    } else if (notice.status == 300 && !notice.delete) {
                        restartTv.setText("\u53bb\u770b\u770b");
                        delTv.setText("\u53d6\u6d88");
                    } else {
                        restartTv.setVisibility(View.GONE);
                        delTv.setVisibility(View.GONE);
                    }
                    // An empty or null content removes reportTv from the layout instead of showing
                    // blank text.
                    if (!TextUtils.isEmpty(notice.content)) {
                        reportTv.setText(notice.content);
                    } else {
                        reportTv.setVisibility(View.GONE);
                    }
                    break;

                // Both buttons are re-enabled because either can start a video delete; only a
                // delete started from restart (awaitingDelete) goes on to open VideoChooseDialog.
                case 17: // video deleted
                    shortToast("\u5220\u9664\u6210\u529f");
                    restartTv.setClickable(true);
                    delTv.setClickable(true);
                    if (awaitingDelete) { // 准备删除，去重新发布
                        awaitingDelete = false;
                        VideoChooseDialog.create(this).show();
                    }
                    break;

                // Hiding both buttons ends any further action on this notice.
                case 16: // post deleted
                    delTv.setVisibility(View.GONE);
                    restartTv.setVisibility(View.GONE);
                    break;
            }
        } else {
            switch (message.arg1) {
                // Only delTv is re-enabled, because only the del_tv confirm path sends delPost.
                case 16: // post delete failed
                    delTv.setClickable(true);
                    break;
                // The dialog opens here whether the delete began from restartTv or delTv, because
                // awaitingDelete is reset but not checked.
                case 17: // video delete failed
                    awaitingDelete = false;
                    restartTv.setClickable(true);
                    delTv.setClickable(true);
                    // 可以去发布
                    VideoChooseDialog.create(this).show();
                    break;
            }
        }
    }

    @Override protected boolean isImmersionBlack() { return true; }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The field's current value, 0, is the default when no extra is present.
        noticeId = getIntent().getIntExtra("id", noticeId);
        timeTv = findViewById(R.id.time_tv);
        contentTv = findViewById(R.id.content_tv);

        // The loading state lasts until a successful 272 reply calls stateMain.
        stateLoading();
        loadDetail();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_notice_sys_second;
    }

    /**
     * Both buttons share this handler, and each branch reads notice, which the detail reply must
     * already have set.
     */
    @OnClick({R.id.restart_tv, R.id.del_tv }) public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.restart_tv:
                // Status 35 opens the poster editor with the notice's rid. Status 30 disables the
                // button, sets awaitingDelete and deletes the video, so the reply decides whether
                // the dialog opens. Status 300 opens a web page.
                if (notice.status == 35) {
                    SendPosterActivity.launchWithId(this, notice.rid);
                } else if (notice.status == 30) {
                    restartTv.setClickable(false);
                    awaitingDelete = true;
                    CommonParam param = new CommonParam();
                    param.put("id", resourceId);
                    mPresenter.delVideo(Message.obtain(this, true), param);
                } else if (notice.status == 300) { // 活动
                    String url;
                    // Any URL starting with "http", https included, is used as given. Otherwise a
                    // detail URL is built from rid: rid 12 gives apiBaseUrlAlt +
                    // "app/activity-sign/actDetails?id=12".
                    if (notice.url.startsWith("http")) {
                        url = notice.url;
                    } else {
                        url = AppConstants.apiBaseUrlAlt + "app/activity-sign/actDetails?id=" + notice.rid;
                    }
                    ActivityWebActivity.start(this, "" + notice.rid, url);
                }
                break;

            case R.id.del_tv:
                if (notice.status == 35) { // 删除
                    // A confirmation comes first: the left button sends delPost and the right
                    // button's handler does nothing.
                    TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(this);
                    builder.setMessage("\u786e\u8ba4\u5220\u9664\uff1f");
                    builder.setRightText("\u53d6\u6d88");
                    builder.setLeftText("\u786e\u8ba4");
                    TipsDialog d = builder.build();
                    d.setListener(new TipsDialog.TipsDialogListener() {
                        @Override
                        public void onLeftClick() {
                            // Stays disabled until the 16 failure reply re-enables it, so repeated
                            // taps cannot send more delete requests.
                            delTv.setClickable(false);
                            CommonParam param = new CommonParam();
                            param.put("id", notice.rid);
                            mPresenter.delPost(Message.obtain(NoticeSysSecondActivity.this), param);
                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
                    d.show();
                } else if (notice.status == 31) { // 重新编辑发布
                    YDZBApplyTipsActivity.startDefault(this);
                } else if (notice.status == 30) {
                    // The video is deleted without setting awaitingDelete, so a successful reply
                    // only shows the toast and re-enables the buttons.
                    delTv.setClickable(false);
                    CommonParam param = new CommonParam();
                    param.put("id", resourceId);
                    // delVideo
                    mPresenter.delVideo(Message.obtain(this, false), param);
                } else if (notice.status == 300) { // 活动
                    // For status 300 this button simply closes the screen.
                    finish();
                }
                break;
        }
    }
}
