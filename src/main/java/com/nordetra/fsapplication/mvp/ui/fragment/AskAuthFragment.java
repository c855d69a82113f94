/*
 * Shows one user's ask-authorization state. initData reads the user id from the arguments, shows
 * the loading state and asks PersonPresenter for the info, passing a Message whose target is this
 * fragment. The presenter's reply comes back through handleMessage. When what is 1001 and arg1 is
 * 12, the reply fills the three text views and chooses which layout and which text to show from
 * is_own and status. Any other what shows the error state. The apply view opens ApplyAskActivity.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.mvp.modle.personal.AskAuthInfo;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ApplyAskActivity;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class AskAuthFragment extends SimpleFragment<PersonPresenter> {
    /**
     * Starts as empty and is replaced from the arguments. Bundle.getString returns null when
     * "USER_ID" is absent.
     */
    private String          userId = "";

    @BindView(R.id.msg_tv)
    TextView    msgTv;
    @BindView(R.id.ask_tv)
    View        askTv;
    @BindView(R.id.layout_1)
    View        layout;
    @BindView(R.id.layout_2)
    View        layout1;
    @BindView(R.id.auth_tv0)
    TextView    msgTv1;
    @BindView(R.id.auth_tv1)
    TextView    msgTv2;
    @BindView(R.id.apply_tv)
    View        applyTv;

    private void loadArguments() {
        if (getArguments() != null) {
            userId = getArguments().getString("USER_ID");
        }
    }

    /**
     * The id goes into the arguments Bundle rather than a field because Android keeps a fragment's
     * arguments when it recreates the fragment.
     */
    public static AskAuthFragment newInstance(String userId) {
        AskAuthFragment fragment = new AskAuthFragment();

        Bundle args = new Bundle();
        args.putString("USER_ID", userId);
        fragment.setArguments(args);

        return fragment;
    }

    private void requestAskInfo() {
        CommonParam param = new CommonParam();
        param.put("uid", userId);

        // Message.obtain(this) makes this fragment the reply's handler, so the result is delivered
        // to handleMessage.
        mPresenter.getAskInfo(Message.obtain(this), param);
    }

    @OnClick(R.id.apply_tv)
    public void gotoApply() {
        startActivity(new Intent(getActivity(), ApplyAskActivity.class));
    }

    @Override
    public void handleMessage(Message msg) {
        // A reply with what 1001 but an arg1 other than 12 changes nothing, so the loading state
        // stays on screen.
        if (1001 == msg.what) {
            if (12 == msg.arg1) {
                stateMain();

                AskAuthInfo askAuthInfo = (AskAuthInfo)msg.obj;
                // All three text views get the same message, so whichever one is made visible
                // below shows it.
                msgTv1.setText(askAuthInfo.user.msg);
                msgTv.setText(askAuthInfo.user.msg);
                msgTv2.setText(askAuthInfo.user.msg);

                // Visibility table: own user with status 0 shows layout_2 and auth_tv1. Own user
                // with any other status shows layout_1 and msg_tv. For another user, layout_1 is
                // always shown, with auth_tv1 when status is 0 and msg_tv otherwise.
                if (askAuthInfo.user.is_own) {
                    if (askAuthInfo.user.status == 0) {
                        layout.setVisibility(View.GONE);
                        layout1.setVisibility(View.VISIBLE);
                        msgTv2.setVisibility(View.VISIBLE);
                        msgTv.setVisibility(View.GONE);
                    }
                    else {
                        layout.setVisibility(View.VISIBLE);
                        layout1.setVisibility(View.GONE);
                        msgTv2.setVisibility(View.GONE);
                        msgTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    layout.setVisibility(View.VISIBLE);
                    layout1.setVisibility(View.GONE);

                    if (askAuthInfo.user.status == 0) {
                        msgTv2.setVisibility(View.VISIBLE);
                        msgTv.setVisibility(View.GONE);
                    } else {
                        msgTv2.setVisibility(View.GONE);
                        msgTv.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            stateError();
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(ArtUtils.obtainAppComponentFromContext(mContext));
    }

    /**
     * The error layout is set before any state change, and the arguments are loaded before the
     * request because the request sends userId as "uid".
     */
    @Override
    public void initData() {
        setErrorResource(R.layout.view_error);
        loadArguments();

        stateLoading();
        requestAskInfo();
    }

    @Nullable
    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, so the root's layout parameters from the XML are not applied.
        return inflater.inflate(R.layout.fragment_ask_auth, null);
    }

    @Override
    public void showMessage(String s) {

    }
}
