/*
 * Shows the user's verification status and routes them to the next screen. initData shows a
 * loading state and asks PersonPresenter.checkApplyStatus for the status. A reply with what equal
 * to 1001 carries an AskAuthInfo whose user.status is kept in status. The screen then switches to
 * its main state and reveals the personal marker for 1 or the company marker for 2, and any other
 * reply shows the error state. Clicks use status to open either ApplyResultActivity or an
 * application form. Two event-bus subscribers close the screen, and useEventBus returning true
 * enables them.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.personal.AskAuthInfo;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.widget.TitleBar;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class ApplyAskActivity extends BaseActivity<PersonPresenter> {

    @BindView(R.id.status_img)
    ImageView statusImg;
    @BindView(R.id.status_tv)
    TextView statuTv;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.statusLayout)
    View statusLayout;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.company)
    View company;
    @BindView(R.id.personal)
    View personal;

    /**
     * Stays 0 until a reply arrives. Values 1 and 2 count as already applied, so any click before
     * the reply is treated as not applied.
     */
    private int status;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_apply_ask;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Closes the screen on the event tagged "24", and the string argument is ignored.
     */
    @Subscriber(tag = "24")
    public void onSubFinish(String status) {
        finish();
    }

    /**
     * Closes the screen on the event tagged "9", whatever account id is passed.
     */
    @Subscriber(tag = "9")
    public void onLogoutEvent(String accountId) {
        finish();
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message other than 1001 falls to stateError.
        if (msg.what == 1001) {
            AskAuthInfo info = (AskAuthInfo) msg.obj;
            // This relies on obj being an AskAuthInfo with a non-null user.
            status = info.user.status;
            stateMain();
            // A status other than 1 or 2 leaves both markers hidden.
            if (status == 1 /*个人认证*/) {
                personal.setVisibility(View.VISIBLE);
            } else if (status == 2 /*企业认证*/) {
                company.setVisibility(View.VISIBLE);
            }
        } else
            stateError();
    }

    @OnClick({R.id.companyLayout, R.id.personLayout, R.id.submit_tv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.companyLayout:
                // For example, with status 2 this opens ApplyResultActivity with "type" set to 2,
                // and with status 0 it opens the company application form.
                if (status == 1 || status == 2) {
                    Intent intent = new Intent(ApplyAskActivity.this, ApplyResultActivity.class);
                    intent.putExtra("type", status);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ApplyAskActivity.this, ApplyAskCompanyActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.personLayout:
                // Same rule as above, but when no application exists it opens the first step of
                // the personal form.
                if (status == 1 || status == 2) {
                    Intent intent = new Intent(ApplyAskActivity.this, ApplyResultActivity.class);
                    intent.putExtra("type", status);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ApplyAskActivity.this, ApplyAskPersonFirstActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.submitTv:
                // When an application exists this closes the screen. Otherwise it only hides the
                // status panel, so the screen stays open.
                if (status == 1 || status == 2) {
                    finish();
                } else {
                    statusLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Loading stays visible until handleMessage switches to the main state or the error state.
        stateLoading();
        mPresenter.checkApplyStatus(Message.obtain(this), new CommonParam());
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
