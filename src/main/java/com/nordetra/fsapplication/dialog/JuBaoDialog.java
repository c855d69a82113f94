/*
 * Offers nine choices, numbered 0 to 8, and submits the chosen one for the content or comment
 * described by a serialized JuBaoBean. newInstance puts the bean in the fragment arguments, and
 * onCreate reads it back into mJuBaoBean for doJuBao. Choice 0 hands a copy of the bean to
 * ReportDialog. Choices 1 to 8 call FocusApi directly, aimed at the comment when a comment id is
 * present and at the content otherwise. Replies arrive through the shared jubaoCallBack, which
 * reports them as toasts.
 */
package com.nordetra.fsapplication.dialog;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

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

/**
 * 举报弹框
 */

public class JuBaoDialog extends BaseDialog {

    private JuBaoBean mJuBaoBean;

    /**
     * The bean is kept in the arguments, so it is restored together with the fragment.
     */
    public static JuBaoDialog newInstance(JuBaoBean bean) {
        JuBaoDialog juBaoDialog = new JuBaoDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstants.BUNDLE_ONE,bean);
        juBaoDialog.setArguments(bundle);
        return juBaoDialog;
    }

    @Override
    public int getLayout() {
        return R.layout.pupup_jubao;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mJuBaoBean = (JuBaoBean) bundle.getSerializable(AppConstants.BUNDLE_ONE);
        }
    }

    @Override
    public void initView(View view) {
        // Each view id is bound to a fixed number that is later sent as a string. tv_zero maps to
        // 0, which takes the ReportDialog path instead of a direct request.
        view.findViewById(R.id.tv_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doJuBao(1);
            }
        });

        view.findViewById(R.id.tv_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doJuBao(2);
            }
        });

        view.findViewById(R.id.tv_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doJuBao(3);
            }
        });

        view.findViewById(R.id.tv_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doJuBao(4);
            }
        });

        view.findViewById(R.id.tv_five).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doJuBao(5);
            }
        });
        view.findViewById(R.id.tv_six).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doJuBao(6);
            }
        });
        view.findViewById(R.id.tv_seven).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doJuBao(7);
            }
        });
        view.findViewById(R.id.tv_eight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doJuBao(8);
            }
        });

        view.findViewById(R.id.tv_zero).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doJuBao(0);
            }
        });
    }

    private void doJuBao(final int jubaoType) {
        // The dialog is closed first on both branches, so the request or the follow-up
        // ReportDialog goes on without it.
        disMissDialog();
        if (jubaoType == 0) {
            // A fresh bean is built instead of passing mJuBaoBean on. It copies content id, member
            // id and type, and fixes the choice to "0". A null or blank comment id is turned into
            // an empty string.
            JuBaoBean jubaoBean = new JuBaoBean();
            jubaoBean.setContentId(mJuBaoBean.getContentId());
            jubaoBean.setMemberId(mJuBaoBean.getMemberId());
            jubaoBean.setType(mJuBaoBean.getType());
            jubaoBean.setJubaoType(jubaoType + "");
            if (mJuBaoBean != null && StringUtil.isNoNullOrNoBlank(mJuBaoBean.getCommentId())) {
                jubaoBean.setCommentId(mJuBaoBean.getCommentId());
            } else {
                jubaoBean.setCommentId("");
            }
            ReportDialog reportDialog = ReportDialog.newInstance(jubaoBean);
            // mContext must provide getSupportFragmentManager, as a FragmentActivity does, and the
            // new dialog is shown under the tag "reportDialog".
            reportDialog.show(mContext.getSupportFragmentManager(), "reportDialog");
        } else {
            // A non-blank comment id selects the comment-level call with that id, and otherwise
            // the content id is sent. Both calls pass an empty third argument and the choice as a
            // string, so choice 3 sends "3".
            if (StringUtil.isNoNullOrNoBlank(mJuBaoBean.getCommentId())) {
                FocusApi.huiFuJuBao(mJuBaoBean.getCommentId(), mJuBaoBean.getType(), "", mJuBaoBean.getMemberId(), jubaoType + "", jubaoCallBack);
            } else {
                FocusApi.communityJuBao(mJuBaoBean.getContentId(), mJuBaoBean.getType(), "", mJuBaoBean.getMemberId(), jubaoType + "", jubaoCallBack);
            }
        }
    }

    /**
     * Every reply shows a toast; failures and error responses show a generic failure toast.
     */
    private final BaseCallback<CodeMsgBean> jubaoCallBack = new BaseCallback<CodeMsgBean>() {

        @Override
        public void onFailure(Request request, Exception e) {
            // 网络异常
            UIHelper.showToast(mContext, "举报失败");
        }

        @Override
        public void onSuccess(Response response, CodeMsgBean codeMsgBean) {
            // Only code 0 counts as success. Any other code shows the server's msg, and a null
            // body shows the generic failure text.
            if (codeMsgBean != null && codeMsgBean.getCode() == 0) {
                UIHelper.showToast(mContext, "举报成功，等待后台处理");
                disMissDialog();
            } else {
                if (codeMsgBean != null) {
                    UIHelper.showToast(mContext, codeMsgBean.getMsg());
                } else {
                    UIHelper.showToast(mContext, "举报失败");
                }
            }
        }

        @Override
        public void onError(Response response, int errorCode, Exception e) {
            UIHelper.showToast(mContext, "举报失败");
        }

        @Override
        public void onRequestBefore() {

        }
    };

}
