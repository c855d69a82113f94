/*
 * Shows an agreement page in a web view and reports back to the launching activity only when the
 * user taps the apply button. start passes the page address as the "URL" extra and launches for a
 * result. initData reads the address back and wires the button, whose click returns RESULT_OK with
 * a true "agree" extra and closes the screen.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.mvp.presenter.PoliticsNewPresenter;
import com.nordetra.fsapplication.widget.TitleBar;
import com.tencent.smtt.sdk.WebView;

import me.jessyan.art.mvp.Message;

/**
 * 提问协议界面
 *
 */
public class AskPoliticsAgreementActivity extends BaseActivity<PoliticsNewPresenter> {
    @BindView(R.id.content)
    WebView mContent;
    @BindView(R.id.apply)
    TextView mApply;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    private String url;

    /**
     * The caller gets the outcome in its onActivityResult under requestCode. Leaving any other way
     * sets no result here, so Android's default cancelled result comes back with no data.
     */
    public static void start(Activity activity, String url, int requestCode) {
        Intent intent = new Intent(activity, AskPoliticsAgreementActivity.class);
        intent.putExtra("URL", url);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {

    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        return null;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.politics_activity_agreement;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getStringExtra gives null when the activity was started without the "URL" extra, for
        // example not through start.
        url = getIntent().getStringExtra("URL");
        // the tracker loads the url into the web view
        com.bytedance.applog.tracker.Tracker.loadUrl(mContent, url);
        mApply.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            Intent intent = new Intent();
            intent.putExtra("agree", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void showMessage(@NonNull String message) {

    }


}
