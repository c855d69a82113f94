/*
 * Dialog for reporting either a comment reply or an article or post. The JuBaoBean given to
 * newInstance supplies the ids and types, which onCreate copies into fields. The commit button
 * sends the typed text: a non-blank commentId routes it to the reply report, otherwise the content
 * report is used. Both requests share jubaoCallBack, which closes the dialog on code 0.
 */
package com.nordetra.fsapplication.dialog;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.bean.CodeMsgBean;
import com.nordetra.fsapplication.bean.JuBaoBean;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.StringUtil;
import com.nordetra.fsapplication.util.UIHelper;

import okhttp3.Request;
import okhttp3.Response;

public class ReportDialog extends BaseDialog {

    /**
     * Copied from the JuBaoBean in onCreate; commentId alone decides which report request is sent.
     */
    private String contentId;
    private String type;
    private String memberId;
    private String jubaoType;
    private String commentId;
    private String text;

    @Override
    public int getLayout() {
        return R.layout.popup_report;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Expects a JuBaoBean under this key, as newInstance stores one there.
            JuBaoBean juBaoBean = (JuBaoBean) arguments.getSerializable(AppConstants.BUNDLE_ONE);
            this.contentId = juBaoBean.getContentId();
            this.type = juBaoBean.getType();
            this.memberId = juBaoBean.getMemberId();
            this.jubaoType = juBaoBean.getJubaoType();
            this.commentId = juBaoBean.getCommentId();
        }
    }

    public static ReportDialog newInstance(JuBaoBean juBaoBean) {
        ReportDialog dialog = new ReportDialog();
        Bundle args = new Bundle();
        args.putSerializable(AppConstants.BUNDLE_ONE, juBaoBean);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void initView(View view) {

        // Taps on layout_bg close the dialog, while taps on ll_bg open the keyboard for the report
        // box.
        view.findViewById(R.id.layout_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disMissDialog();
            }
        });
        final EditText mEditReport = view.findViewById(R.id.edit_report);
        view.findViewById(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳出键盘
                InputMethodManager inputMethodManager =(InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flags 0 requests the keyboard with no extra options.
                inputMethodManager.showSoftInput(mEditReport,0);
            }
        });

        view.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String text = UIHelper.getText(mEditReport);
                // Blank text sends nothing and asks the user to describe the problem first.
                if (StringUtil.isNoNullOrNoBlank(text)) {
                    if (StringUtil.isNoNullOrNoBlank(commentId)) {
                        //回复举报
                        FocusApi.huiFuJuBao(commentId, type, text, memberId, jubaoType, jubaoCallBack);
                    } else {
                        //文章或动态举报
                        FocusApi.communityJuBao(contentId, type, text, memberId, jubaoType, jubaoCallBack);
                    }
                } else {
                    UIHelper.showToast(mContext, "请先描述问题");
                }

            }
        });
    }

    private final BaseCallback<CodeMsgBean> jubaoCallBack = new BaseCallback<CodeMsgBean>() {
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {
            UIHelper.showToast(mContext, "举报失败，请稍后重试");
        }

        @Override
        public void onSuccess(Response response, CodeMsgBean bean) {
            if (bean != null) {
                // Code 0 confirms and closes the dialog. A non-zero code leaves it open with no
                // message, while failures and errors show a retry toast.
                if (bean.getCode() == 0) {
                    UIHelper.showToast(mContext, "举报成功，等待后台处理");
                    disMissDialog();
                }
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            UIHelper.showToast(mContext, "举报失败，请稍后重试");
        }
    };

}
