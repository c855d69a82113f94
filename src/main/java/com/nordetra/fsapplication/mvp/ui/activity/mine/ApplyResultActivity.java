/*
 * Shows a fixed confirmation that an application was submitted. initData picks the title from the
 * int extra type: 2 gives the unit title, and any other value gives the personal title, including
 * 0 when the extra is missing. It then fills the status text and image and hides the submit
 * button. There is no presenter, and messages are ignored.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.widget.TitleBar;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

public class ApplyResultActivity extends BaseActivity {

    @BindView(R.id.status_img)
    ImageView statusImg;
    @BindView(R.id.statu_tv)
    TextView statuTv;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.status_layout)
    View statusLayout;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    private int resultType;


    @Override
    public void initData(Bundle savedInstanceState) {
        statusLayout.setVisibility(View.VISIBLE);
        final Intent intent = getIntent();
        resultType = intent.getIntExtra("type", 0);
        // ApplyAskPersonSecondActivity opens this screen with no type extra, so that path shows
        // the personal title.
        if (resultType == 2) {
            titleBar.setTitle("单位入驻");
        } else {
            titleBar.setTitle("个人入驻");
        }

        // The submit button is hidden, and statusLayout was made visible first so the status block
        // shows.
        submitTv.setVisibility(View.GONE);
        statuTv.setText("审核已提交！");
        tipsTv.setText("请耐心等待审核结果");
        statusImg.setImageResource(R.mipmap.result_success);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_apply_result;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public IPresenter obtainPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {

    }

}
