/*
 * Collects a text reason for reporting one video and sends it with the video id through
 * VideoPresenter, closing the screen once a reply with what 1001 arrives. The id comes from the
 * "extra_id" intent extra, and without a positive id the screen finishes at once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.presenter.VideoPresenter;

import me.jessyan.art.mvp.Message;

public class ReportVideoActivity extends BaseActivity<VideoPresenter> {

    @BindView(R.id.contentEt)
    EditText contentEt;

    private int videoId;

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    private void readVideoId() {
        // -1 when the extra is missing, which initData treats as invalid.
        videoId = getIntent().getIntExtra("extra_id", -1);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_report_video;
    }

    @Override
    public VideoPresenter obtainPresenter() {
        return new VideoPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Any other what value leaves the screen open with the text kept, so the user can send
        // again.
        switch (msg.what) {
            case 1001:
                finish();
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        readVideoId();
        // Zero and negative ids both close the screen; nothing else in initData follows this
        // check.
        if (videoId <= 0) {
            finish();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @OnClick({R.id.sendButton})
    public void sendReport() {
        String content = contentEt.getText().toString().trim();
        // Input of only whitespace trims to empty and is rejected with a toast, so no request is
        // sent.
        if (TextUtils.isEmpty(content)) {
            shortToast("请输入举报理由");
            return;
        }

        CommonParam params = new CommonParam();
        params.put("id", videoId);
        params.put("content", content);
        mPresenter.reportVideo(Message.obtain(this), params);
    }
}
