/*
 * Dialog showing a live host's profile card: avatar, gender icon, name, level, fan and follow
 * counts, plus buttons to follow, unfollow or open the host's homepage. onCreate binds the views,
 * fills them from the LiveHostInfo passed in, and wires clicks that show loading on the host
 * BaseActivity and send requests through a YDZBPresenter. Results come back as Message objects to
 * handleMessage, which hides loading, updates is_follow and swaps the two follow buttons. The
 * homepage button first asks for confirmation in a TipsDialog whose left button calls
 * openHomepage.
 */
package com.nordetra.fsapplication.ydzb.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.event.ToHomePageEvent;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.dialog.TipsDialog;
import com.nordetra.fsapplication.ydzb.api.YDZBPresenter;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class UserInfoDialog extends Dialog implements IView {

    @BindView(R.id.user_avatar)
    ImageView mUserAvatar;

    @BindView(R.id.user_gender)
    ImageView mUserGender;

    @BindView(R.id.user_name)
    TextView mUserName;

    @BindView(R.id.user_level)
    TextView mUserLevel;

    @BindView(R.id.fans_count)
    TextView mFansCount;

    @BindView(R.id.follow_count)
    TextView mFollowCount;

    @BindView(R.id.to_homepage)
    View mToHomepage;

    /**
     * Shown when not following, with mAlreadyAttention as its counterpart; exactly one of the two
     * is visible after onCreate or after a 1001 result.
     */
    @BindView(R.id.attention_container)
    View mAttentionContainer;

    @BindView(R.id.already_attention)
    View mAlreadyAttention;

    @BindView(R.id.bottom_btn_container)
    View mBottomBtnContainer;

    @BindView(R.id.linearLayout)
    View mLinearLayout;

    /**
     * Created in onCreate and nulled on detach; the click handlers check it, so taps after detach
     * send nothing.
     */
    private YDZBPresenter presenter;


    /**
     * Shared with handleMessage, which writes is_follow back so this object reflects the latest
     * follow state.
     */
    private LiveHostInfo hostInfo;
    private ImageLoaderHelper imageLoader;
    /**
     * Compact mode shortens the card to 205 tall and hides the bottom button row.
     */
    private boolean compact;

    public UserInfoDialog(Context context, LiveHostInfo info, boolean compact) {
        super(context, R.style.CenterDialog);
        this.hostInfo = info;
        this.compact = compact;
        // Uses the application instance rather than the dialog's context for image loading.
        imageLoader = new ImageLoaderHelper(BaseApp.getInstance());
    }

    /**
     * Package-private so HomepageTipsListener can call it. Starts the homepage for the host's
     * userid, closes this dialog, then posts ToHomePageEvent on the event bus for other listeners.
     */
    final void openHomepage() {
        PersonalHomePageActivity.start(getContext(), 2, hostInfo.userid);
        dismiss();
        EventBusManager.getInstance().post(new ToHomePageEvent());
    }


    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // The anonymous Lifecycle ignores observers and always reports RESUMED, and the scope is
        // declared to end at ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(new LifecycleOwner() {
            @Override
            public Lifecycle getLifecycle() {
                return new Lifecycle() {
                    @Override
                    public void addObserver(LifecycleObserver owner) {

                    }

                    @Override
                    public void removeObserver(LifecycleObserver owner) {

                    }

                    @Override
                    public State getCurrentState() {
                        return State.RESUMED;
                    }
                };
            }
        }, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * A what of 1001 takes the branch that updates follow state; any other what only hides loading
     * and shows a toast for the matching request.
     */
    @Override
    public void handleMessage(Message message) {
        // arg1: 272 = follow request, 273 = unfollow request
        if (1001 == message.what) {
            if (272 == message.arg1) {
                Activity activity = ContextUtils.getActivity(getContext());
                if (activity instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    baseActivity.hideLoading();
                }
                hostInfo.is_follow = 1;
                // Views are bound only in onCreate, so a result arriving before then changes
                // hostInfo but skips the button swap.
                if (mAttentionContainer != null) {
                    ArtUtils.makeText(getContext(), "");
                    mAttentionContainer.setVisibility(View.GONE);
                    mAlreadyAttention.setVisibility(View.VISIBLE);
                }

            } else if (273 == message.arg1) {
                Activity activity = ContextUtils.getActivity(getContext());
                if (activity instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    baseActivity.hideLoading();
                }
                hostInfo.is_follow = 0;
                if (mAttentionContainer != null) {
                    ArtUtils.makeText(getContext(), "");
                    mAttentionContainer.setVisibility(View.VISIBLE);
                    mAlreadyAttention.setVisibility(View.GONE);
                }
            }
        } else {
            // Outside the 1001 case, the follow state and the buttons stay as they were.
            if (272 == message.arg1) {
                Activity activity = ContextUtils.getActivity(getContext());
                if (activity instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    baseActivity.hideLoading();
                }
                ArtUtils.makeText(getContext(), "");
            } else if (273 == message.arg1) {
                Activity activity = ContextUtils.getActivity(getContext());
                if (activity instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    baseActivity.hideLoading();
                }
                ArtUtils.makeText(getContext(), "");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the app component of the dialog's context before any click handler can run.
        presenter = new YDZBPresenter(ArtUtils.obtainAppComponentFromContext(getContext()));
        setContentView(R.layout.dialog_user_info);
        // Must follow setContentView, since binding looks up the views in the dialog's content.
        ButterKnife.bind(this);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ScreenUtils.dp(295);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        if (compact) {
            ViewGroup.LayoutParams layoutParams = mLinearLayout.getLayoutParams();
            layoutParams.height = ScreenUtils.dp(205);
            mLinearLayout.setLayoutParams(layoutParams);
        }

        // The fan count comes from fansNumber(), while the follow count reads the raw
        // follow_number field; both are turned into text by string concatenation.
        mFansCount.setText(hostInfo.fansNumber() + "");
        mFollowCount.setText(hostInfo.follow_number + "");
        imageLoader.loadCircleImage(hostInfo.image, mUserAvatar);
        if ("".equals(hostInfo.gender)) {
            mUserGender.setVisibility(View.VISIBLE);
            mUserGender.setImageResource(R.mipmap.mid_ydzb_icon_gender_female_s);
        } else if ("".equals(hostInfo.gender)) {
            mUserGender.setVisibility(View.VISIBLE);
            mUserGender.setImageResource(R.mipmap.mid_ydzb_icon_gender_male_s);
        } else {
            // Any other gender value hides the icon but keeps its space, since INVISIBLE still
            // takes layout room.
            mUserGender.setVisibility(View.INVISIBLE);
        }
        mUserName.setText(hostInfo.nickname);
        mUserLevel.setText(hostInfo.level);
        mFansCount.setText(hostInfo.fansNumber() + "");
        mFollowCount.setText(hostInfo.follow_number + "");


        if (compact) {
            mBottomBtnContainer.setVisibility(View.GONE);
        }
        // An is_follow of 0 means not following; any other value is treated as following.
        if (hostInfo.is_follow == 0) {
            mAttentionContainer.setVisibility(View.VISIBLE);
            mAlreadyAttention.setVisibility(View.GONE);
        } else {
            mAttentionContainer.setVisibility(View.GONE);
            mAlreadyAttention.setVisibility(View.VISIBLE);
        }



        // Follow click: shows loading on the host activity, then sends the host's userid as f_uid
        // to followAnchor, tagged with arg1 272.
        mAttentionContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // The presenter is null once the window has detached, so a late click is ignored.
            if (null == presenter) {
                return;
            }
            Activity activity = ContextUtils.getActivity(getContext());
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                baseActivity.showLoading();
            }

            // Obtaining the message for this dialog ties it to this IView, so the presenter's
            // result can come back to handleMessage.
            Message msg = Message.obtain(UserInfoDialog.this);
            msg.arg1 = 272;

            CommonParam followParams = new CommonParam();
            followParams.put("f_uid", hostInfo.userid);
            presenter.followAnchor(msg, followParams);
        });

        // The unfollow click mirrors the follow click but uses arg1 273 and deleteFollowAnchor.
        mAlreadyAttention.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (null == presenter) {
                return;
            }
            Activity activity = ContextUtils.getActivity(getContext());
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                baseActivity.showLoading();
            }

            Message msg = Message.obtain(UserInfoDialog.this);
            msg.arg1 = 273;

            CommonParam followParams = new CommonParam();
            followParams.put("f_uid", hostInfo.userid);
            presenter.deleteFollowAnchor(msg, followParams);
        });

        // Asks before leaving, since the message warns that opening the homepage means leaving the
        // live room.
        mToHomepage.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // 是否进入主页
            TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(getContext());
            builder.setMessage("进入主页需要退出直播间 ");
            builder.setLeftText("");
            builder.setRightText("");
            TipsDialog dialog = builder.build();
            // Only the left button leads to openHomepage; the listener's right handler is empty.
            dialog.setListener(new HomepageTipsListener(UserInfoDialog.this));
            dialog.show();
        });
    }

    /**
     * These loading overrides only delegate to IView's defaults; the click handlers use the host
     * BaseActivity's loading instead.
     */
    @Override
    public void showLoading() {
        IView.super.showLoading();
    }

    @Override
    public void showLoading(String message) {
        IView.super.showLoading(message);
    }

    @Override
    public void hideLoading() {
        IView.super.hideLoading();
    }

    /**
     * Dropping the presenter here makes the click handlers' null checks turn later taps into
     * no-ops.
     */
    @Override
    public void onDetachedFromWindow() {
        presenter = null;
        super.onDetachedFromWindow();
    }
}
