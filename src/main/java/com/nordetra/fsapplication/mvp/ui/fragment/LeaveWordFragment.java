package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter1;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.util.MaxLengthFilter;
import com.nordetra.fsapplication.util.ScreenUtils;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

/**
 * Message form that sends content, phone and name to the user whose id was passed to newInstance.
 */
public class LeaveWordFragment extends SimpleFragment<PersonPresenter1> {


    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.phone)
    EditText mPhone;

    @BindView(R.id.submit)
    TextView mSubmit;

    @BindView(R.id.name)
    EditText nameEt;

    @BindView(R.id.root_view)
    View rootViw;

    private String userId;
    /**
     * The id is kept in the fragment arguments under "uid" so it survives recreation; initView
     * reads it back with the same key.
     */
    public static LeaveWordFragment newInstance(String id){
        Bundle args = new Bundle();
        args.putString("uid", id);
        LeaveWordFragment fragment = new LeaveWordFragment();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Fields are checked in the order content, phone, name, and the first empty one shows its
     * toast and stops. Values are trimmed, so whitespace-only input counts as empty.
     */
    private void submit() {
        String content = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            shortToast("您还未输入留言内容");
            return;
        } else {
            String phone = mPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                shortToast("请填写您的联系号码");
                return;
            }
            String name = nameEt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                shortToast("您还未填写姓名");
                return;
            }
            showLoading();
            // Submit stays disabled until handleMessage runs, so a second tap cannot send a
            // duplicate request while one is pending.
            mSubmit.setEnabled(false);
            CommonParam param = new CommonParam();
            param.put("phone", phone);
            param.put("content", content);
            param.put("to_userid", userId);
            param.put("name", name);
            mPresenter.leaveMsg(Message.obtain(this), param);
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Every reply, success or not, clears loading and re-enables submit; otherwise the button
        // would stay disabled.
        hideLoading();
        mSubmit.setEnabled(true);
        if(message.what == 1001){
            shortToast("提交成功");
            mContent.setText("");
            mPhone.setText("");
            mContent.setText("");
            nameEt.setText("");
        }else {
            // Any reply other than 1001 must carry a String in obj, or this cast throws
            // ClassCastException.
            shortToast((String)message.obj);
        }

    }

    @Override
    public PersonPresenter1 obtainPresenter() {
        return new PersonPresenter1(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void initData() {
        // The cast requires root_view's parent to be a FrameLayout. The height is forced to the
        // full screen height.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootViw.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenHeight(getActivity());
        rootViw.setLayoutParams(layoutParams);
        mSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // report the click to the analytics tracker
                com.bytedance.applog.tracker.a.onClick(v);
                submit();
            }
        });
        // Content is capped at 200 characters and the name at 10; the phone field gets no length
        // filter here.
        mContent.setFilters(new InputFilter[]{new MaxLengthFilter(200, "您输入的内容不能超过200字", getActivity())});
        nameEt.setFilters(new InputFilter[]{new MaxLengthFilter(10, "姓名不能超过10个字", getActivity())});
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is only set when the fragment is built through newInstance.
        userId = getArguments().getString("uid");
        return inflater.inflate(R.layout.fragment_person_leave_word,container,false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the keyboard when the fragment stops being the visible page.
        if(!isVisibleToUser){
            KeyboardUtils.hideKeyboard(mContent);
        }
    }
}
