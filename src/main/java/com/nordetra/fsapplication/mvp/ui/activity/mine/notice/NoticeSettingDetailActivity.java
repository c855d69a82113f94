/*
 * Shows one notification type on its own screen and lets the user switch it on or off. initData
 * reads type, isOpen, title and desc from the intent extras and closes the screen if any of them
 * is missing. Otherwise applyNoticeType paints the header, updateSubmitState draws the button for
 * openState, and the click handler is attached. A tap sends the opposite state to NoticePresenter
 * tagged with arg1 272. handleMessage flips openState on a 1001 reply and only re-enables the
 * button on any other reply.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SwipeBackBaseActivity;
import com.nordetra.fsapplication.mvp.presenter.NoticePresenter;

import me.jessyan.art.mvp.Message;

public class NoticeSettingDetailActivity extends SwipeBackBaseActivity<NoticePresenter> {

    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;
    @BindView(R.id.title_image)
    ImageView title_image;
    @BindView(R.id.notice_title)
    TextView mTitle;
    @BindView(R.id.mSelect)
    TextView mSelect;
    @BindView(R.id.mDesc)
    TextView mDesc;
    @BindView(R.id.mSubmit)
    TextView mSubmit;
    @BindView(R.id.rl_select)
    RelativeLayout rl_select;


    /**
     * Notification type id from the "type" extra; it picks the header look and is sent as the
     * request's id.
     */
    private int noticeType;

    /**
     * 1 means enabled; any other value is treated as disabled, both when drawing and when choosing
     * the request.
     */
    private int openState;
    private String noticeTitle;
    private String noticeDesc;

    private void bindSubmitClick() {
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                submitToggle();
            }
        });
    }

    /**
     * Types 1 to 7, 10 and 11 each get their own icon and header color; any other type keeps the
     * layout's image and background. rl_bg's background must be a GradientDrawable, or the cast
     * throws.
     */
    private void applyNoticeType() {
        if (noticeType == 1) {
            title_image.setImageResource(R.mipmap.icon_city_hot);
            GradientDrawable gradientDrawable = (GradientDrawable) rl_bg.getBackground();
            gradientDrawable.setColor(Color.parseColor("#FF4F53"));
        } else if (noticeType == 2) {
            title_image.setImageResource(R.mipmap.icon_my_fans);
            GradientDrawable gradientDrawable = (GradientDrawable) rl_bg.getBackground();
            gradientDrawable.setColor(Color.parseColor("#FFAA1D"));
        } else if (noticeType == 3) {
            title_image.setImageResource(R.mipmap.icon_money);
            GradientDrawable gradientDrawable = (GradientDrawable) rl_bg.getBackground();
            gradientDrawable.setColor(Color.parseColor("#13B576"));
        } else if (noticeType == 4) {
            title_image.setImageResource(R.mipmap.icon_praise_white);
            GradientDrawable gradientDrawable = (GradientDrawable) rl_bg.getBackground();
            gradientDrawable.setColor(Color.parseColor("#EB6183"));
        } else if (noticeType == 5) {
            title_image.setImageResource(R.mipmap.icon_comment_msg);
            GradientDrawable gradientDrawable = (GradientDrawable) rl_bg.getBackground();
            gradientDrawable.setColor(Color.parseColor("#00AFEC"));
        } else {
            if (noticeType == 6) {
                title_image.setImageResource(R.mipmap.icon_my_user);
                GradientDrawable gradientDrawable = (GradientDrawable) rl_bg.getBackground();
                gradientDrawable.setColor(Color.parseColor("#AE9261"));
            } else if (noticeType == 7) {
                title_image.setImageResource(R.mipmap.icon_setting_msg);
                GradientDrawable gradientDrawable = (GradientDrawable) rl_bg.getBackground();
                gradientDrawable.setColor(Color.parseColor("#9B6ACA"));
            } else if (noticeType == 10) {
                title_image.setImageResource(R.mipmap.icon_my_politics_white);
                GradientDrawable gradientDrawable = (GradientDrawable) rl_bg.getBackground();
                gradientDrawable.setColor(Color.parseColor("#FF363F"));
            } else if (noticeType == 11) {
                title_image.setImageResource(R.mipmap.my_meeting_white);
                GradientDrawable gradientDrawable = (GradientDrawable) rl_bg.getBackground();
                gradientDrawable.setColor(Color.parseColor("#00D39D"));
            }
        }

        mTitle.setText(noticeTitle);
        mDesc.setText(noticeDesc);

        updateSubmitState();

        bindSubmitClick();
    }

    /**
     * Returns false at the first missing extra: -1 marks a missing type or isOpen, and an empty
     * string marks a missing title or desc. A real type or isOpen value of -1 is therefore
     * rejected as well.
     */
    private boolean readIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            return false;
        }

        noticeType = bundle.getInt("type", -1);
        if (-1 == noticeType) {
            return false;
        }

        openState = bundle.getInt("isOpen", -1);
        if (-1 == openState) {
            return false;
        }

        noticeTitle = bundle.getString("title", "");
        if (TextUtils.isEmpty(noticeTitle)) {
            return false;
        }

        noticeDesc = bundle.getString("desc", "");
        if (TextUtils.isEmpty(noticeDesc)) {
            return false;
        }

        return true;
    }

    private void updateSubmitState() {
        // Re-enables the button on every redraw, which is how a successful toggle lifts the lock
        // set in submitToggle.
        mSubmit.setClickable(true);

        // When enabled, the screen shows the enabled label and rl_select and offers a red disable
        // button. Otherwise the label reads not enabled, rl_select is gone, and the button offers
        // enable in green.
        if (1 == openState) {
            mSelect.setText("已启用");
            rl_select.setVisibility(View.VISIBLE);
            mSubmit.setText("停用");
            // mSubmit's background must also be a GradientDrawable, and it is recolored directly.
            GradientDrawable gradientDrawable = (GradientDrawable) mSubmit.getBackground();
            gradientDrawable.setColor(Color.parseColor("#FF4F53"));
        } else {
            mSelect.setText("未启用");
            rl_select.setVisibility(View.GONE);
            mSubmit.setText("启用");
            GradientDrawable gradientDrawable = (GradientDrawable) mSubmit.getBackground();
            gradientDrawable.setColor(Color.parseColor("#13B576"));
        }
    }

    private void submitToggle() {
        // Locks the button until a reply arrives, so repeated taps send only one request.
        mSubmit.setClickable(false);
        CommonParam commonParam = new CommonParam();
        // The id is sent as a string, so type 3 becomes "3". isEnabled is the opposite of
        // openState: openState 1 sends "0", and 0 sends "1".
        commonParam.put("id", "" + noticeType);
        if (1 == openState) {
            commonParam.put("isEnabled", "0");
        } else {
            commonParam.put("isEnabled", "1");
        }

        Message message = Message.obtain(this);
        // 272 tags this request so handleMessage can tell its reply apart.
        message.arg1 = 272;
        mPresenter.toggleNoticeSet(message, commonParam);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        if (1001 == message.what) {
            if (272 == message.arg1) {
                // On success openState flips to the value that was sent: 1 becomes 0 and anything
                // else becomes 1. The redraw then unlocks the button.
                if (1 == this.openState) {
                    this.openState = 0;
                } else {
                    this.openState = 1;
                }
                updateSubmitState();
            }
        } else {
            // On failure openState is kept and only the lock is lifted, so the user can try again.
            if (272 == message.arg1) {
                mSubmit.setClickable(true);
            }
        }
    }

    @Override
    public NoticePresenter obtainPresenter() {
        return new NoticePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_notice_setting_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without complete extras there is nothing to show, so the activity finishes before
        // touching any view.
        if (readIntentExtras()) {
            applyNoticeType();
        } else {
            finish();
        }
    }
}
