/*
 * Shows the user's current application state and lets them start an application of type 1 or 2.
 * initData shows loading and asks IndexPresent for the state. handleMessage turns a what 1001
 * reply into a CommentResult whose status, 0 to 3, picks the title and the status panel; any other
 * reply shows the error state. The screen closes on tag "15", which ApplyPersonActivity posts
 * after a successful application, and on tag "9".
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.widget.TitleBar;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class ApplySubActivity extends BaseActivity<IndexPresent> {

    @BindView(R.id.status_img)
    ImageView statusImg;
    @BindView(R.id.tv_statu)
    TextView statuTv;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.submit)
    TextView submitTv;

    @BindView(R.id.layout_statu)
    View statusLayout;

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Last status from the server, 0 until a reply arrives. click compares it with 1 and 2.
     */
    private int applyStatus;

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_apply_sub;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscriber(tag = "15")
    public void onSubFinish(String content) {
        finish();
    }

    @Subscriber(tag = "9")
    public void onLogoutEvent(String content) {
        finish();
    }

    @OnClick({R.id.type1, R.id.type2, R.id.submit})
    public void click(View view) {
        // type1 and type2 each open ApplyFirstStepActivity with that type number.
        if(view.getId() == R.id.type1) {
            ApplyFirstStepActivity.start(this, 1);
        } else if(view.getId() == R.id.type2) {
            ApplyFirstStepActivity.start(this, 2);
        } else if(view.getId() == R.id.submit) {

            // Under review (1) or approved (2) just closes the screen. Any other status, such as a
            // rejection (3), hides the status panel and shows the type choice again under the
            // chooser title.
            if(applyStatus == 1 || applyStatus == 2) {
                finish();
            } else {
                titleBar.setTitle("选择入驻类型");
                statusLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 1001) {
            CommentResult commentResult = (CommentResult)msg.obj;
            applyStatus = commentResult.status;

            // Leaves the loading state before any views are filled.
            stateMain();

            // Status 0 only sets the title, and the panel keeps its visibility from the layout. A
            // status outside 0 to 3 changes nothing beyond applyStatus.
            if(commentResult.status == 0) {
                titleBar.setTitle("选择入驻类型");
            } else if(commentResult.status == 1) {

                // For status 1 and 2, only type 2 gives the unit title; status 3 tests type 1 for
                // the personal title. So a type outside 1 and 2 shows the personal title here but
                // the unit title after a rejection.
                if(commentResult.type == 2) {
                    titleBar.setTitle("单位入驻");
                } else {
                    titleBar.setTitle("个人入驻");
                }

                statusLayout.setVisibility(View.VISIBLE);
                submitTv.setText("完成");
                statuTv.setText("审核中");
                tipsTv.setText(commentResult.msg);
                statusImg.setImageResource(R.mipmap.ic_instationed);
            } else if(commentResult.status == 2) {
                if(commentResult.type == 2) {
                    titleBar.setTitle("单位入驻");
                } else {
                    titleBar.setTitle("个人入驻");
                }

                statusLayout.setVisibility(View.VISIBLE);
                submitTv.setText("完成");


                statuTv.setText("申请已通过");
                tipsTv.setText(commentResult.msg);
                statusImg.setImageResource(R.mipmap.ic_instationed);
            } else if(commentResult.status == 3) { //被驳回
                if(commentResult.type == 1) {
                    titleBar.setTitle("个人入驻");
                } else {
                    titleBar.setTitle("单位入驻");
                }

                statusLayout.setVisibility(View.VISIBLE);
                submitTv.setText("重新申请");
                statuTv.setText("申请被驳回");
                tipsTv.setText(commentResult.msg);
                statusImg.setImageResource(R.mipmap.ic_instationed);
            }

        } else {
            // Any reply other than what 1001 switches to the error state and leaves applyStatus
            // unchanged.
            stateError();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Loading is shown first. The reply arrives later in handleMessage, which calls stateMain
        // or stateError to leave it.
        stateLoading();
        mPresenter.getSubState(Message.obtain(this), new CommonParam());
    }
}
