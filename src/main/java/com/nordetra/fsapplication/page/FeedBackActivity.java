/*
 * Lets the user type feedback and submit it. The commit button sends the text only when it is not
 * blank, and otherwise shows a prompt. A success code of 0 shows a confirmation and closes the
 * screen; any other reply shows the server message, or a generic failure text when the body is
 * null. The failure and error callbacks do nothing, so the screen stays open and shows no message.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.bean.CodeMsgBean;
import com.nordetra.fsapplication.util.StringUtil;
import com.nordetra.fsapplication.util.UIHelper;

import okhttp3.Request;
import okhttp3.Response;

public class FeedBackActivity extends BaseActivity
{
    @Override
    public int getLayout()
    {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData(Context context)
    {

    }

    @Override
    public void initView(View view)
    {
        mBarTitle.setText("用户反馈");

        final EditText mEditText = (EditText)findViewById(R.id.edit_feedback);
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = UIHelper.getText(mEditText);
                // Blank or empty input is stopped here and never reaches the request.
                if (StringUtil.isNoNullOrNoBlank(content)) {
                    FocusApi.feedback(content, feedBackCallBack);
                } else {
                    UIHelper.showToast(mBaseActivity, "请先输入反馈内容");
                }
            }
        });
    }

    private final BaseCallback<CodeMsgBean> feedBackCallBack = new BaseCallback<CodeMsgBean>() {
        @Override
        public void onRequestBefore()
        {

        }

        @Override
        public void onFailure(Request request, Exception e)
        {
        }

        @Override
        public void onSuccess(Response response, CodeMsgBean codeMsgBean)
        {
            // Only code 0 counts as success. The screen closes right after the toast.
            if (codeMsgBean != null && codeMsgBean.getCode() == 0) {
                UIHelper.showToast(mBaseActivity, "提交成功");
                finish();
            } else {
                // A null body falls back to the fixed failure text instead of a server message.
                UIHelper.showToast(mBaseActivity, codeMsgBean != null ? codeMsgBean.getMsg() : "提交失败");
            }
        }

        @Override
        public void onError(Response response, int errorCode, Exception e)
        {

        }
    };

    @Override
    public boolean initSystemBar()
    {
        return false;
    }
}
