/*
 * Screen for posting a comment, or a reply to another user, on a politics item, guarded by an
 * image captcha. initData reads the ids from the launch extras, pre-fills an @mention when
 * replying, shows the loading state and sends two presenter requests: one for the user's names and
 * one for a captcha. All replies arrive in handleMessage and are told apart by what and arg1. The
 * names fill the radio buttons, the captcha is drawn into ivCode, and a successful post raises an
 * event and closes the screen. submitComment checks the inputs and sends the comment with the
 * chosen display name.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.LoginInfo;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.modle.politics.ImageCode;
import com.nordetra.fsapplication.mvp.presenter.PoliticsPresenter;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.util.TextHighlighter;
import com.gyf.immersionbar.ImmersionBar;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

public class PoliticsCommentActivity extends BaseActivity<PoliticsPresenter> {

    public static void launch(Context context, int politicsId, int replyId, String userName) {
        Intent i = new Intent(context, PoliticsCommentActivity.class);
        i.putExtra("politics_id", politicsId);
        i.putExtra("reply_id", replyId);
        i.putExtra("user_name", userName);
        context.startActivity(i);
    }

    @BindView(R.id.rb_anonymous) RadioButton rbAnonymous;
    @BindView(R.id.rb_nickname) RadioButton rbNickname;
    @BindView(R.id.radio_group) RadioGroup radioGroup;
    @BindView(R.id.et_num) EditText etNum;
    @BindView(R.id.iv_code) ImageView ivCode;
    @BindView(R.id.et_words) EditText etWords;
    @BindView(R.id.tv_submit) TextView tvSubmit;

    private int politicsId;
    private int replyId;
    private String userName;

    private User user;
    /**
     * Null when replyId is 0, which is why submitComment checks it before stripping.
     */
    private String mentionPrefix;
    /**
     * Display name sent as nickname. It is set to the random name when the user info arrives and
     * is switched by the radio group afterwards.
     */
    private String anonymousName;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_politics_comment;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        mImmersionBar = immersionBar;
        // keyboardEnable lets the bar adjust the layout when the soft keyboard opens, so the
        // inputs stay reachable.
        immersionBar.keyboardEnable(true);
        immersionBar.keyboardMode(34);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.white);
        immersionBar.init();
    }

    @Override
    public PoliticsPresenter obtainPresenter() {
        return new PoliticsPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        if (message.what == 1001) {
            int arg1 = message.arg1;
            // arg1 tells the requests apart: 1 for the user info, 2 for the captcha and 11 for the
            // posted comment.
            if (arg1 == 1) {
                stateMain();
                LoginInfo loginInfo = (LoginInfo) message.obj;
                user = loginInfo.user;
                rbAnonymous.setText("匿名问政：" + user.rand_name);
                rbNickname.setText("我的昵称：" + user.nickname);
                anonymousName = user.rand_name;
            } else if (arg1 == 2) {
                stateMain();
                ivCode.setEnabled(true);
                ImageCode imageCode = (ImageCode) message.obj;
                showCaptcha(imageCode.code);
            } else if (arg1 == 11) {// 评论成功
                // Posts "11" with the tag "11" on the app's event bus before finishing, so
                // subscribers to that tag learn of the new comment.
                EventBusManager.getInstance().post("11", "11");
                shortToast("评论成功");
                finish();
            }
        } else {
            if (message.arg1 == 11) {
                shortToast("评论失败");
                // Turns submit back on, since submitComment disabled it before sending.
                tvSubmit.setEnabled(true);
            } else if (message.arg1 == 2) {
                stateMain();
                // On a failed captcha request, the loading state is dropped and the image is
                // enabled again so the user can retry.
                ivCode.setEnabled(true);
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        politicsId = getIntent().getIntExtra("politics_id", 0);
        replyId = getIntent().getIntExtra("reply_id", 0);
        userName = getIntent().getStringExtra("user_name");
        if (replyId != 0) {
            // For userName "Ann" this gives "@Ann ", five characters, and the cursor is then
            // placed after the space.
            mentionPrefix = "@" + userName + " ";
            etWords.setText(mentionPrefix);
            etWords.setText(TextHighlighter.highlight(mentionPrefix,
                                              0,
                                              mentionPrefix.length() - 1,
                                              getResources().getColor(R.color.blue_bg)));
            etWords.setSelection(mentionPrefix.length());
        }
        // Checking the anonymous button picks the random name; any other checked id picks the
        // nickname.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            com.bytedance.applog.tracker.Tracker.onCheckedChanged(group, checkedId);
            if (rbAnonymous.getId() == checkedId) {
                anonymousName = user.rand_name;
            } else {
                anonymousName = user.nickname;
            }
        });
        stateLoading();
        checkLoginStatus();
        requestCaptcha();
    }

    private void requestCaptcha() {
        ivCode.setEnabled(false);
        CommonParam commonParam = new CommonParam();
        commonParam.put("devID", KeyboardUtils.getDeviceId());
        // The presenter sets arg1 only on success, so the failure reply needs it set here.
        Message msg = Message.obtain(this);
        msg.arg1 = 2;
        mPresenter.getphotoCheck(msg, commonParam);
    }

    private void checkLoginStatus() {
        CommonParam commonParam = new CommonParam();
        mPresenter.getPoliticsCheck(Message.obtain(this), commonParam);
    }

    @OnClick({R.id.tv_submit, R.id.iv_code})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            submitComment();
        } else if (v.getId() == R.id.iv_code) {
            requestCaptcha();
        }
    }

    private void submitComment() {
        Editable editableCode = etNum.getText();
        // Checks run in a fixed order: captcha code, then raw text, then the text left after the
        // mention is removed and trimmed. The first failure shows its prompt and sends nothing.
        if (editableCode == null || TextUtils.isEmpty(editableCode)) {
            shortToast("请输入验证码");
            return;
        }
        String code = editableCode.toString();
        Editable editableWords = etWords.getText();
        if (editableWords == null || TextUtils.isEmpty(editableWords)) {
            shortToast("请输入评论内容");
            return;
        }
        // The mention is stripped before the text is trimmed, so text that is only "@Ann " is
        // left empty and rejected.
        String words = editableWords.toString();
        if(!TextUtils.isEmpty(mentionPrefix)){
            if(words.startsWith(mentionPrefix)){
                words = words.substring(mentionPrefix.length());
            }
        }
        // Example: with the prefix "@Bo ", the text "@Bo  good " becomes " good " and then "good".
        words = words.trim();
        if (TextUtils.isEmpty(words)) {
            shortToast("请输入评论内容");
            return;
        }
        // Disabled before the request so a second tap cannot post twice; handleMessage enables it
        // again only on a failed post.
        tvSubmit.setEnabled(false);
        CommonParam commonParam = new CommonParam();
        commonParam.put("cid", "" + politicsId);
        commonParam.put("code", code);
        commonParam.put("content", words);
        commonParam.put("nickname", anonymousName);
        if (replyId != 0) {
            // pid is added only for replies, so a plain comment carries only cid, code, content
            // and nickname.
            commonParam.put("pid", replyId + "");
        }
        mPresenter.getPoliticscommentSub(Message.obtain(this), commonParam);
    }

    private void showCaptcha(String data) {
        // With no data the old image stays. Otherwise the Base64 text becomes bytes and then a
        // bitmap; BitmapFactory returns null for undecodable bytes, which empties the image.
        if (data == null || TextUtils.isEmpty(data)) {
            return;
        }
        byte[] decode = android.util.Base64.decode(data, android.util.Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        ivCode.setImageBitmap(bitmap);
    }

}
