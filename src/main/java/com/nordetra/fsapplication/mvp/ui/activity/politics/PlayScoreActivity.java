/*
 * Screen where a user rates a politics item with stars and words. launch passes two ids as extras,
 * initData reads them back, and the submit click sends comment, score and both ids to the
 * presenter. The presenter answers through handleMessage: a reply whose what is 1001 shows a toast
 * and closes the screen, and other replies change nothing.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.presenter.PoliticsPresenter;

import me.jessyan.art.mvp.Message;

public class PlayScoreActivity extends BaseActivity<PoliticsPresenter> {

    /**
     * placeId is stored under the key reply_id, which initData reads back into replyId.
     */
    public static void launch(Context context, int poli_id, int placeId) {
        Intent intent = new Intent(context, PlayScoreActivity.class);
        intent.putExtra("politics_id", poli_id);
        intent.putExtra("reply_id", placeId);
        context.startActivity(intent);
    }

    @BindView(R.id.rating_bar) RatingBar mRatingBar;
    @BindView(R.id.et_words) EditText mEtWords;
    private int politicsId;
    private int replyId;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_play_score;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public PoliticsPresenter obtainPresenter() {
        return new PoliticsPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        if (message.what == 1001) {
            shortToast("评价成功");
            finish();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Missing extras fall back to 0, which is then sent as it is in the request.
        politicsId = getIntent().getIntExtra("politics_id", 0);
        replyId = getIntent().getIntExtra("reply_id", 0);
    }

    @OnClick({R.id.tv_submit})
    public void onClick(View v) {
        Editable text = mEtWords.getText();
        // An empty box stops the request with a prompt, so comment is never sent blank; text made
        // only of spaces still passes.
        if (text == null || TextUtils.isEmpty(text)) {
            shortToast("请输入评价");
            return;
        }
        String words = text.toString();
        CommonParam commonParam = new CommonParam();
        commonParam.put("comment", words);
        // The cast drops the fraction, so a rating of 3.5 is sent as "3".
        commonParam.put("score", "" + (int) mRatingBar.getRating());
        commonParam.put("poli_id", "" + politicsId);
        commonParam.put("id", "" + replyId);
        mPresenter.getPoliticsdoScore(Message.obtain(this), commonParam);
    }
}
