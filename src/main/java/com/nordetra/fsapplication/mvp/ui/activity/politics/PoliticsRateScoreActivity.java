/*
 * Lets the user give a star score and an optional comment, capped at 100 characters, for the item
 * whose id arrives in the "ID" extra. Submitting checks the score first; an empty or blank comment
 * opens a confirm dialog instead of submitting straight away. Both paths call showLoading and then
 * submitScore, which sends the parameters through the presenter with arg1 set to 272. The reply
 * arrives in handleMessage, which matches arg1 272, hides loading and toasts. Only the what ==
 * 1001 branch posts RatePoliticsReplyEvent and closes the screen.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.event.RatePoliticsReplyEvent;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.SimpleTextWatcher;
import com.nordetra.fsapplication.mvp.presenter.PoliticsNewPresenter;
import com.nordetra.fsapplication.widget.RateStarView;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

public class PoliticsRateScoreActivity extends BaseActivity<PoliticsNewPresenter> {
    @BindView(R.id.view_star_rate)
    RateStarView mStarView;

    @BindView(R.id.edt_input_comment)
    EditText mCommentEdit;

    @BindView(R.id.iv_submit)
    View mSubmit;

    /**
     * Stays 0 if the intent carries no "ID" extra, and that 0 is sent as is.
     */
    private int politicsId = 0;

    /**
     * Returns true only when the score is above 0 and the comment is not blank. A blank comment
     * returns false but opens the confirm dialog, whose confirm button submits anyway.
     */
    private boolean isInputValid() {
        if (mStarView.getScore() <= 0) {
            shortToast("还没有评分哦~");
            return false;
        }
        String editable = mCommentEdit.getEditableText().toString();
        // The trim check catches input of only spaces: for example, "   " trims to "" and counts
        // as no comment.
        if (TextUtils.isEmpty(editable) || TextUtils.isEmpty(editable.trim())) {
            confirmSubmitWithoutComment();
            return false;
        }
        return true;
    }

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, PoliticsRateScoreActivity.class);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }

    private void submitScore() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("id", politicsId);
        commonParam.put("score", mStarView.getScore());
        commonParam.put("content", mCommentEdit.getEditableText().toString());

        Message message = Message.obtain(this);
        // 272 tags this request so handleMessage can tell its reply from other messages.
        message.arg1 = 272;

        // Creates the presenter on demand when none is set yet.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.ratePolitics(message, commonParam);
    }

    private void confirmSubmitWithoutComment() {
        CommonTipsDialog tipsDialog = new CommonTipsDialog(this);
        tipsDialog.setContentGravity(Gravity.CENTER);
        tipsDialog.setContentText("您还没有发表评价，确定现在提交？");
        tipsDialog.setConfirmText("确定");
        tipsDialog.setCancelText("取消");

        tipsDialog.setCancelClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            tipsDialog.dismiss();
        });

        tipsDialog.setConfirmClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // Loading is shown before submitting and hidden in handleMessage when the tagged reply
            // arrives.
            showLoading();
            submitScore();
            tipsDialog.dismiss();
        });

        tipsDialog.show();
    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        return new PoliticsNewPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        if (1001 == message.what) {
            if (272 == message.arg1) {
                hideLoading();
                ResponseBase responseBase = (ResponseBase) message.obj;
                // A non-empty error_msg is shown in place of the success text; either way the
                // event is posted and the screen finishes.
                if (responseBase != null && !TextUtils.isEmpty(responseBase.error_msg)) {
                    shortToast(responseBase.error_msg);
                } else {
                    shortToast("评分成功");
                }

                EventBusManager.getInstance().post(new RatePoliticsReplyEvent());
                finish();
            }
        } else if (272 == message.arg1) {
            hideLoading();
            ResponseBase response = (ResponseBase) message.obj;
            if (response != null && !TextUtils.isEmpty(response.error_msg)) {
                shortToast(response.error_msg);
            } else {
                shortToast("评分失败");
            }

        }
    }

    @Override
    public void initData(Bundle args) {
        // 导航栏设为黑色，状态栏使用浅色模式（深色图标）
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        politicsId = getIntent().getIntExtra("ID", 0);

        mCommentEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 100) {
                    shortToast("不能输入超过100字");
                    // Cuts the text back to 100 characters. For example, pasting up to 105 removes
                    // characters 100 to 105, and the nested callback this edit triggers sees
                    // length 100 and stops.
                    s.replace(100, s.length(), "");
                }
            }
        });

        mSubmit.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (isInputValid()) {
                showLoading();
                submitScore();
            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_politics_rate_score;
    }

    @Override
    public void showMessage(String message) {

    }
}
