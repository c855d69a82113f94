/*
 * Shows a user's introduction, phone and address, fetched through PersonPresenter1 for the user id
 * passed in the arguments. newInstance stores the id under "uid", initVariables reads it back, and
 * initData shows the loading view and sends the request, whose reply arrives in handleMessage.
 * That handler hides the loading view and, for message code 1001 with non-null data, fills the
 * text views with each label highlighted; any other reply shows the empty view. getIntroduce
 * exposes the loaded introduction text to callers.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.mvp.modle.IntroData;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter1;
import com.nordetra.fsapplication.util.TextHighlighter;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

public class BriefIntroFragment extends SimpleFragment<PersonPresenter1> {

    @BindView(R.id.intro_content)
    TextView introTv;

    @BindView(R.id.address)
    TextView addressTv;

    @BindView(R.id.tele)
    TextView teleTv;

    @BindView(R.id.tip)
    TextView tip;

    @BindView(R.id.empty_view)
    View emptyView;

    @BindView(R.id.loading_view)
    View loadingView;

    /**
     * Set from each 1001 reply, possibly to null; getIntroduce falls back to an empty string while
     * it is null.
     */
    IntroData introData;
    private String userId;

    public static BriefIntroFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("uid", userId);
        BriefIntroFragment fragment = new BriefIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_intro, container, false);
    }

    @Override
    public void initData() {
        loadingView.setVisibility(View.VISIBLE);
        loadIntroData();
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);

        // Requires the arguments set by newInstance, and must run before initData because
        // loadIntroData sends this id.
        userId = getArguments().getString("uid");
    }

    private void loadIntroData() {
        // The presenter is created here only if the base class has not already set it.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        CommonParam commonParam = new CommonParam();
        // Concatenating with "" turns a null userId into the string "null" instead of a null
        // value.
        commonParam.put("userid", userId + "");
        // Message.obtain(this) addresses the reply to this fragment, so the result comes back
        // through handleMessage.
        mPresenter.getIntroData(Message.obtain(this), commonParam);
    }

    @Override
    public PersonPresenter1 obtainPresenter() {
        return new PersonPresenter1(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {
        loadingView.setVisibility(View.GONE);

        if (msg.what == 1001) {
            introData = (IntroData) msg.obj;

            if (introData != null) {
                emptyView.setVisibility(View.GONE);
                if (!android.text.TextUtils.isEmpty(introData.mobile)) {
                    // The text is split on the full-width colon, and the part before it is taken
                    // as the label: "Tel：123" gives parts[0] "Tel", so characters 0 to 3 are
                    // highlighted. With no colon, parts[0] is the whole string and all of it is
                    // highlighted.
                    String[] parts = introData.mobile.split("：");

                    SpannableString spannableString = TextHighlighter.highlight(introData.mobile, 0, parts[0].length(), 1);
                    teleTv.setText(spannableString);
                } else {
                    // Without a phone number the phone row is hidden and the tip label gets
                    // replacement text.
                    teleTv.setVisibility(View.GONE);
                    tip.setText("关于我：");
                }

                if (!android.text.TextUtils.isEmpty(introData.address)) {
                    String[] parts = introData.address.split("：");

                    SpannableString spannableString = TextHighlighter.highlight(introData.address, 0, parts[0].length(), 1);
                    addressTv.setText(spannableString);
                } else {
                    addressTv.setVisibility(View.GONE);
                }

                Log.e("tag", "-------------------------" + introData.introduce);
                // The introduction is shown after the txt_personal_intro prefix string.
                introTv.setText(getString(R.string.txt_personal_intro) + introData.introduce);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns an empty string before data has loaded, otherwise introduce as received, which may
     * itself be null.
     */
    public String getIntroduce() {
        if (introData == null) {
            return "";
        }
        return introData.introduce;
    }
}
