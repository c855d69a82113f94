/*
 * Hosts the main screen, where a TabLayout of five custom tabs drives a ViewPager of five fragment
 * pages, and page changes from events move both widgets together so they stay aligned. initData
 * runs first: it requests a version check, builds the tabs and pages through initTabs and
 * initFragments, and opens the one-time agreement dialog. Later, event-bus subscribers, the TAB
 * extra of a new intent and saved state pick pages, while onResume routes schema extras whenever
 * schemaHandled is clear. Presenter results reach handleMessage, which sets the two unread flags
 * that refreshTabBadge combines. One-time prompts remember themselves through boolean keys in the
 * app_data preferences.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.LocationManager;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.event.SendPostSuccessEvent;
import com.nordetra.fsapplication.event.VideoFragmentSwithEvent;
import com.nordetra.fsapplication.mvp.modle.AppAgreement;
import com.nordetra.fsapplication.mvp.modle.message.MessageContent;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.circle.fragment.GroupFragment;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.newpost.ServiceFragment;
import com.nordetra.fsapplication.mvp.ui.activity.video.fragment.ShortVideoFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.home.MinePageFragment;
import com.nordetra.fsapplication.util.ActivityUtils;
import com.nordetra.fsapplication.util.AntiAddictionManager;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.dialog.TipsDialog;
import com.nordetra.fsapplication.ydzb.fragment.ZhiboFragment;
import com.google.android.material.tabs.TabLayout;
import com.nordetra.fsapplication.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.art.utils.SharedPrefsHelper;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Serves as its own tab listener and as the component source returned by generatedComponent.
 */
@Deprecated
public class MainActivityDper extends BaseActivity<PersonPresenter> implements TabLayout.OnTabSelectedListener, GeneratedComponentManager<Object> {


    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.iv_index)
    ImageView mIvIndex;
    // 底部占位区域
    @BindView(R.id.view_bottom_area)
    View mBottomArea;
    @BindView(R.id.noScrollViewPager)
    ViewPager noScrollVP;
    /**
     * tabIcons and tabTitles are parallel arrays filled by initTabs, and index i of each feeds tab
     * i, so both must keep the same length.
     */
    private int tabIcons[];
    private int tabTitles[];
    /**
     * List order is the pager order and must match the tab order from initTabs, because tab
     * positions go straight to setCurrentItem and the event handlers cast fragments by index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    // 我的 is the Hilt mine page, whose component Hilt builds from its activity's
    private ActivityComponentManager componentManager;
    /**
     * Guards initData so the version check is requested at most once per activity instance.
     */
    private boolean versionChecked;
    /**
     * Armed by the first back press and disarmed 2000 ms later by a posted task; the onStop
     * background thread also reads it.
     */
    private boolean exitArmed = false;
    /**
     * While false, the next onResume reads schema extras from the current intent and routes them;
     * onNewIntent clears it for intents without a valid TAB extra.
     */
    private boolean schemaHandled = false;
    /**
     * Holds extra_id from the latest intent, or -1 when the intent lacks it.
     */
    int extraId;

    @Override
    public Object generatedComponent() {
        // The manager is created on first use and kept, so later calls reuse it rather than
        // building a new one.
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    private void checkAppVersion() {
        mPresenter.checkVersion(Message.obtain(this));
    }

    private void openNotificationSettings() {
        try {
            Intent intent = new Intent();
            // API 26 and up pass the package under the platform's app-package extra, API 21 to 25
            // use the app_package and app_uid extras, and older versions fall back to the app
            // details screen through a package: URI.
            if (Build.VERSION.SDK_INT >= 26) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            } else if (Build.VERSION.SDK_INT >= 21) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            } else {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), null));
            }
            // startActivity throws when no activity matches the intent; the empty catch absorbs
            // that and any other exception, so the tap then has no visible effect.
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    private void initFragments() {
        // pages as the events name them: 1 community (tags 21, 31, a sent post), 2 short videos
        // (VideoFragmentSwithEvent), 3 live (tag 32), 4 我的
        fragments.add(new ServiceFragment());
        fragments.add(GroupFragment.newInstance());
        fragments.add(new ShortVideoFragment());
        fragments.add(new ZhiboFragment());
        fragments.add(new MinePageFragment());

        // The adapter hands out the prebuilt instances by position, so the pager shows the same
        // objects that fragments holds and that the event handlers later cast and call.
        noScrollVP.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // A limit equal to the page count (5) covers every other page on either side, so every
        // created page stays alive while the user switches tabs.
        noScrollVP.setOffscreenPageLimit(fragments.size());
        // 设置当前
        mTab.getTabAt(0).select();
        mIvIndex.setSelected(false);

        // The prompt needs notifications to be off and the flag never set; the flag is written
        // right after show, whichever button is pressed, so it appears at most once while the
        // preference persists.
        if (!isNotificationEnabled(this) && !getSharedPreferences("app_data", 0).getBoolean("has_set_notification", false)) {
            TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(this);
            builder.setMessage("一般不烦你，有事才@你");
            builder.setRightText("忽略");
            builder.setLeftText("开~");
            TipsDialog tipsDialog = builder.build();
            tipsDialog.setListener(new TipsDialog.TipsDialogListener() {
                @Override
                public void onLeftClick() {
                    openNotificationSettings();
                }

                @Override
                public void onRightClick() {

                }
            });
            tipsDialog.show();
            getSharedPreferences("app_data", 0).edit().putBoolean("has_set_notification", true).apply();
        }
    }

    private void initTabs() {
        tabTitles = new int[]{R.string.tab_title_1, R.string.tab_title_2, R.string.tab_title_3, R.string.tab_title_4, R.string.tab_title_5};
        tabIcons = new int[]{R.drawable.tab_icon_1, R.drawable.tab_icon_2, R.drawable.tab_icon_3, R.drawable.tab_icon_4, R.drawable.tab_icon_5};
        // MODE_FIXED spreads the five custom tabs evenly across the bar.
        mTab.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = mTab.newTab();
            // Each tab inflates its own tab_icon_view; setTabTextColor and the badge code later
            // look up the title and badge ids inside this custom view.
            View view = LayoutInflater.from(this).inflate(R.layout.tab_icon_view, null);
            TextView textView = view.findViewById(R.id.title);
            ImageView imageView = view.findViewById(R.id.icon);
            textView.setText(tabTitles[i]);
            imageView.setImageResource(tabIcons[i]);
            tab.setCustomView(view);
            // The listener is registered only after the loop, so selecting the first tab here does
            // not reach onTabSelected.
            if (i == 0) {
                tab.select();
            }
            mTab.addTab(tab);
        }
        mTab.addOnTabSelectedListener(this);
        // initFragments comes after the tab loop because it selects tab 0 through mTab.
        initFragments();

        // Logged-in users go on to a storage and camera permission request; anyone else is sent to
        // the login screen.
        mIvIndex.setOnClickListener(new View.OnClickListener() {//底部控件点击事件
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // 需要登录，否则跳转登录页
                if(LoginSession.getInstance().isLoggedIn()) {
                    //获取判断照片的权限
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
                    String message = getString(R.string.permission_sub);
                    // The array goes into a list and back out, giving the callback the same three
                    // permissions in the same order.
                    ArrayList<String> permissionsList = new ArrayList<>();
                    Collections.addAll(permissionsList, permissions);
                    permissions = permissionsList.toArray(new String[0]);
                    //权限判断
                    new PosterTypePermissionCallback(MainActivityDper.this,MainActivityDper.this,MainActivityDper.this,permissions, message);
                }else {
                 LoginActivityX.start(MainActivityDper.this);
                }
            }
        });


    }


    private void updateMessageBadges(MessageContent content) {//底部消息的处理
        // Each category that is present with is_read other than 1 marks messages unread, while a
        // null category counts as read; for example, city with is_read 1 and my_fans with is_read
        // 0 give hasUnreadMessage true.
        boolean allRead = true;
        if (content.city != null && content.city.is_read != 1) {
            allRead = false;
        }
        if (content.my_fans != null && content.my_fans.is_read != 1) {
            allRead = false;
        }
        if (content.money != null && content.money.is_read != 1) {
            allRead = false;
        }
        if (content.love != null && content.love.is_read != 1) {
            allRead = false;
        }
        if (content.comment != null && content.comment.is_read != 1) {
            allRead = false;
        }
        if (content.notice != null && content.notice.is_read != 1) {
            allRead = false;
        }
        hasUnreadMessage = !allRead;
        refreshTabBadge();
    }

    private void updateUserBadges(User user) {//底部me的处理
        // Any of the award, meeting or politics flags other than 1 makes hasUnreadOther true; all
        // three equal to 1 give false.
        boolean awardUnread = user.award_is_read != 1;
        boolean meetingUnread = user.meeting_is_read != 1 || awardUnread;
        hasUnreadOther = user.politics_is_read != 1 || meetingUnread;
        refreshTabBadge();
    }

    private void handleSchemaIntent() {
        Intent intent = getIntent();
        // Without extras, or without key_schema_type (default -1), nothing is routed; otherwise
        // the cid defaults to -1 and the URL is passed to the router twice.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        int schemaType = bundle.getInt("key_schema_type", -1);
        if (schemaType == -1) {
            return;
        }
        long schemaCid = bundle.getLong("key_schema_cid", -1L);
        String schemaUrl = bundle.getString("key_schema_url");
        String schemaTitle = bundle.getString("key_schema_title");
        // The pager moves to page 0 before routing, but the tab bar is not reselected here.
        noScrollVP.setCurrentItem(0);
        ActionRouter.route(schemaType, this, schemaCid, schemaUrl, schemaTitle, schemaUrl);
    }

    private void fetchUserInfo() {
        // Logged-out users send no request.
        if (!LoginSession.getInstance().isLoggedIn()) {
            return;
        }
        mPresenter.getUerInfo(Message.obtain(this), new CommonParam());
    }


    private boolean hasUnreadMessage;
    private boolean hasUnreadOther;
    /**
     * Counts result arrivals for refreshTabBadge: 0 means the next arrival opens a new pair.
     */
    private int badgeToggle;

    /**
     * true paints every tab title white for the transparent video page; false restores the
     * tab_selector color state list, which follows each tab's selected state.
     */
    private void setTabTextColor(boolean isSelected) {
        for (int i = 0; i < mTab.getTabCount(); i++) {
            View tabView = mTab.getTabAt(i).getCustomView();
            TextView textView = tabView.findViewById(R.id.title);
            if (isSelected) {
                textView.setTextColor(getResources().getColor(R.color.white));
            } else {
                textView.setTextColor(getResources().getColorStateList(R.color.tab_selector));
            }
        }
    }

    // 每收到两次结果才刷新一次角标
    private void refreshTabBadge() {
        // Trace: the first call only raises badgeToggle to 1, and the second calls setBadgeVisible
        // with the combined flags and resets it to 0; so a message update alone waits for the next
        // message or user update before the badge changes.
        boolean hasUnread = hasUnreadMessage || hasUnreadOther;
        if (badgeToggle == 0) {
            badgeToggle += 1;
        } else {
            setBadgeVisible(hasUnread);
            badgeToggle = 0;
        }
    }



    public void setBadgeVisible(boolean visible) {
    }



    private void showPermissionDialog() {
        // initData checks the same flag, and either button sets it, so once answered the dialog is
        // not built again.
        boolean hasConfirmPermission =
                getSharedPreferences("app_data", 0).getBoolean("has_show_permission_dialog", false);
        if (hasConfirmPermission) {
            return;
        }
        //【用户协议和隐私政策】
        final Dialog mPermissionDialog = new Dialog(this, R.style.dialog);
        mPermissionDialog.setContentView(R.layout.dialog_permission_alert);
        mPermissionDialog.getWindow().setGravity(Gravity.CENTER);
        mPermissionDialog.getWindow().setDimAmount(0.5f);
        mPermissionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mPermissionDialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes the dialog, so only the cancel and agree
        // buttons dismiss it.
        mPermissionDialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = mPermissionDialog.getWindow().getAttributes();
        // Width is the screen width minus 60dp, which leaves about 30dp on each side once the
        // window is centered.
        layoutParams.width = ScreenUtils.getScreenWidth(BaseApp.getInstance()) - ScreenUtils.dp2px(60);
        mPermissionDialog.getWindow().setAttributes(layoutParams);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("亲爱的用户，为保障您的权益，请充分阅读并理解“用户协议”和“隐私相关政策”");
        // Span offsets index the appended text: [23, 27) covers the four characters inside the
        // first pair of quotes and [30, 36) the six inside the second, so any edit to the text
        // must recompute both ranges.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppAgreement agreement = AppConstants.agreement;
                // If AppConstants has no agreement loaded yet, the tap does nothing.
                if (agreement == null) {
                    return;
                }
                ShopWebActivity.startShareable(MainActivityDper.this, agreement.user_protocol_url, "用户协议", false);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xff2E8CFF);
                // The link is marked by color alone, with the default underline turned off.
                ds.setUnderlineText(false);
            }
        },23, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppAgreement agreement = AppConstants.agreement;
                if (agreement == null) {
                    return;
                }
                ShopWebActivity.startShareable(MainActivityDper.this, agreement.privacy_policy_url, "隐私相关政策", false);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xff2E8CFF);
                ds.setUnderlineText(false);
            }
        },30, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv_content = mPermissionDialog.findViewById(R.id.tv_content);
        tv_content.setText(spannableStringBuilder);
        // LinkMovementMethod is what lets taps reach the two ClickableSpans.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        TextView tv_detail = mPermissionDialog.findViewById(R.id.tv_view_detail);
        // Lets the detail text scroll within its view.
        tv_detail.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView tvCancel = mPermissionDialog.findViewById(R.id.cancel_btn);
        TextView tvAgree = mPermissionDialog.findViewById(R.id.agree_btn);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // Cancel still marks the dialog as shown and records the refusal under
                // cancel_permission_dialog.
                getSharedPreferences("app_data", 0).edit().putBoolean("has_show_permission_dialog", true).putBoolean("cancel_permission_dialog", true).apply();
                mPermissionDialog.dismiss();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                getSharedPreferences("app_data", 0).edit().putBoolean("has_show_permission_dialog", true).putBoolean("cancel_permission_dialog", false).apply();
                mPermissionDialog.dismiss();
                // Only the agree path goes on to the base permission check.
                checkBasePermission();
            }
        });
        mPermissionDialog.show();
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    public boolean isNotificationEnabled(Context context) {
        // Below KitKat the check is skipped and notifications count as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            return notificationManagerCompat.areNotificationsEnabled();
        }
        return true;
    }

    @Override
    public void handleMessage(Message message) {
        // With what 1001, arg1 13 carries a MessageContent and arg1 11 a User; a null
        // MessageContent, or any other what with arg1 13, hides the badge on tab 4 directly,
        // bypassing refreshTabBadge.
        if (message.what == 1001) {
            if (message.arg1 == 13) {
                MessageContent messageCount = (MessageContent) message.obj;
                if (messageCount != null) {
                    //消息
                    updateMessageBadges(messageCount);
                } else {
                    TabLayout.Tab tabAt = mTab.getTabAt(4);
                    View customView = tabAt.getCustomView();
                    View view = customView.findViewById(R.id.badge);
                    view.setVisibility(View.GONE);
                }
            } else if (message.arg1 == 11) {
                User user = (User) message.obj;
                // A null User leaves hasUnreadOther and badgeToggle unchanged.
                if (user != null) {
                    updateUserBadges(user);
                }
            }
        } else if (message.arg1 == 13) {
            TabLayout.Tab tabAt = mTab.getTabAt(4);
            View customView = tabAt.getCustomView();
            View view = customView.findViewById(R.id.badge);
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            extraId = intent.getIntExtra("extra_id", -1);
        }

        if (!versionChecked) {
            checkAppVersion();
            versionChecked = true;
        }
        // initTabs also builds the pager and its fragments, so the bound views must already be set
        // by this point.
        initTabs();
        if (LoginSession.getInstance().isLoggedIn()) {
            // Anti-addiction info is requested only for logged-in users.
            AntiAddictionManager.getInstance().requestAntiAddictionInfo(null);
        }
        boolean hasConfirmPermission =
                getSharedPreferences("app_data", 0).getBoolean("has_show_permission_dialog", false);
        // showPermissionDialog repeats this check itself before building anything.
        if (!hasConfirmPermission) {
            showPermissionDialog();
        }
    }

    @Override
    protected boolean isCheckPermission() {
        // Defaults to true when the locate-dialog flag has never been written.
        return getSharedPreferences("app_data", 0).getBoolean("has_show_permission_locate_dialog", true);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The returned layout must contain the four ids that the view binder looks up.
        return R.layout.activity_main;
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onBackPressed() {
        boolean isBaseFragment = fragments.get(noScrollVP.getCurrentItem()) instanceof BaseFragment;
        // 两秒内再次按返回键才退出
        if (exitArmed) {
            finish();
        } else {
            exitArmed = true;
            // The no-argument Handler binds to this thread's looper, the main one here, so the
            // reset runs on the UI thread.
            new Handler().postDelayed(()->{exitArmed = false;},2000);
        }
    }


    @Override
    protected void onDestroy() {
        boolean hasShowLocateDialog =
                getSharedPreferences("app_data", 0).getBoolean("has_show_permission_locate_dialog", true);
        super.onDestroy();
        }






    /**
     * 处理tab切换消息
     */
    @Subscriber(tag = "20")
    public void onEvent(String position) {
        // "1", "2" and "3" open pages 1 to 3, and any other string is ignored; pager and tab are
        // moved together so they stay aligned.
        if ("1".equals(position)) {
            noScrollVP.setCurrentItem(1);
            mTab.getTabAt(1).select();
        } else if ("2".equals(position)) {
            noScrollVP.setCurrentItem(2);
            mTab.getTabAt(2).select();
        } else if ("3".equals(position)) {
            noScrollVP.setCurrentItem(3);
            mTab.getTabAt(3).select();
        }
    }

    /**
     * 处理tab切换消息
     */
    @Subscriber(tag = "21")
    public void onEvent1(String position) {
        if ("1".equals(position)) {
            noScrollVP.setCurrentItem(1);
            mTab.getTabAt(1).select();
            // "1" and "2" both open page 1, then a task posted 30 ms later picks inner tab 1 or 2
            // of GroupFragment; the cast needs fragments index 1 to stay a GroupFragment.
            mTab.postDelayed(() -> ((GroupFragment) fragments.get(1)).selectTab(1), 30);
        } else if ("2".equals(position)) {
            noScrollVP.setCurrentItem(1);
            mTab.getTabAt(1).select();
            mTab.postDelayed(() -> ((GroupFragment) fragments.get(1)).selectTab(2), 30);
        } else if ("3".equals(position)) {
            noScrollVP.setCurrentItem(3);
            mTab.getTabAt(3).select();
        }
    }

    /**
     * 处理tab切换消息
     */
    @Subscriber(tag = "31")
    public void onEvent2(String position) {
        // The string payload is ignored, so any event with this tag opens page 1.
        noScrollVP.setCurrentItem(1);
        mTab.getTabAt(1).select();
    }

    /**
     * 处理tab切换消息
     */
    @Subscriber(tag = "32")
    public void onEvent3(String position) {
        // Any event with this tag opens page 3, whatever its payload.
        noScrollVP.setCurrentItem(3);
        mTab.getTabAt(3).select();
    }

    /**
     * 发布帖子成功之后，切换到第二个tab
     */
    @Subscriber
    public void onEvent4(SendPostSuccessEvent event) {
        // onEvent further below subscribes to the same event type and also moves to page 1.
        noScrollVP.setCurrentItem(1);
        mTab.getTabAt(1).select();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, here and in handleSchemaIntent, read the new
        // intent.
        setIntent(intent);

        if (intent != null) {
            extraId = intent.getIntExtra("extra_id", -1);
            // extraId is posted under tag "23" only when pre_key_item_first_tap is false and the
            // id is positive; the flag is then set back to true, so this happens once until
            // something clears it.
            if (!SharedPrefsHelper.getInstance().getBoolean("pre_key_item_first_tap", true)
                    && extraId > 0) {
                SharedPrefsHelper.getInstance().putBoolean("pre_key_item_first_tap", true);
                EventBusManager.getInstance().post(extraId + "", "23");
            }
        }

        // A TAB outside 0 to 4, including the -1 default, clears schemaHandled so the next
        // onResume routes the new intent's schema extras; a valid TAB selects that tab unless it
        // is already selected, which runs onTabSelected.
        int tabIndex = getIntent().getIntExtra("TAB", -1);
        if (tabIndex < 0 || tabIndex > 4) {
            schemaHandled = false;
        } else {
            if (mTab != null && !mTab.getTabAt(tabIndex).isSelected()) {
                mTab.getTabAt(tabIndex).select();
            }
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location updates start only when KeyboardUtils.isActive returns true for this activity.
        if (KeyboardUtils.isActive(this)) {
            LocationManager.getInstance().startLocation();
        }
        // Runs on the first resume and again after each onNewIntent that clears the flag.
        if (!schemaHandled) {
            schemaHandled = true;
            handleSchemaIntent();
        }
        if (refreshPending) {
            refreshPending = false;
        }
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Static, so its value is shared across instances; onResume resets it to false.
     */
    public static boolean refreshPending;

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // The key spelling "postion" must match the read in onRestoreInstanceState.
        outState.putInt("postion",noScrollVP.getCurrentItem());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 应用退到后台时提示用户当前界面已不属于本应用
        new Thread(() -> {
            boolean appForeground = !ActivityUtils.isAppInForeground(getApplicationContext());
            boolean appOnTop = !ActivityUtils.isAppOnTop(getApplicationContext());
            boolean screenLocked = !ActivityUtils.isScreenLocked(getApplicationContext());

            if (appForeground && !exitArmed && appOnTop && screenLocked) {
                new Handler(Looper.getMainLooper()).post(() ->
                        Toast.makeText(getApplicationContext(), "当前界面已不是我们的app，有潜在的危险，请谨慎操作。", Toast.LENGTH_LONG).show());
            }
        }).start();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        tab.getPosition();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int i = tab.getPosition();
        // Position 2 returns before the pager moves, so selecting that tab leaves the pager and
        // mIvIndex as they were.
        if(i==2){
            return;
        }

            if (i == 1) {
                // Page 1 also refreshes notice and user info, and both requests are skipped when
                // logged out; every position here moves the pager without animation.
                fetchNotice();
                fetchUserInfo();
                noScrollVP.setCurrentItem(i, false);
            }  else if (i == fragments.size() - 1) {
                noScrollVP.setCurrentItem(i, false);
            } else if (i == fragments.size() - 2) {
                noScrollVP.setCurrentItem(i, false);
            } else {
                noScrollVP.setCurrentItem(i, false);
            }

        if(i==2){
            mIvIndex.setSelected(true);
        }else{
            mIvIndex.setSelected(false);
        }

        // Reselects the tab matching the pager; when that tab is already selected TabLayout
        // reports a reselect to onTabReselected, so this does not loop back into onTabSelected.
        int current = noScrollVP.getCurrentItem();
        mTab.getTabAt(current).select();
    }


    public void fetchNotice() {
        if (!LoginSession.getInstance().isLoggedIn()) {
            return;
        }
        mPresenter.getNotice(Message.obtain(this));
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onRestoreInstanceState(savedInstanceState, outPersistentState);
        // Restores the page saved under "postion"; getInt gives 0 when the key is missing.
        if (savedInstanceState != null) {
            int position = savedInstanceState.getInt("postion");
            noScrollVP.setCurrentItem(position);
            mTab.getTabAt(position).select();
        }
    }

    /**
     * 播放视频时设置透明效果
     */
    @Subscriber
    public void onEvent(VideoFragmentSwithEvent event) {
        // Transparent styling needs both page 2 showing and a transparent event: content runs
        // under the status bar, the bottom area turns fully transparent, the pager's bottom margin
        // drops to 0 and titles turn white. Otherwise the light status bar returns, the margin
        // becomes 50dp and titles use the selector colors.
        transparentVideo = event.isTransparent;
        if (noScrollVP.getCurrentItem() == 2 && transparentVideo) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            mBottomArea.setBackgroundColor(0x00FFFFFF);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) noScrollVP.getLayoutParams();
            marginLayoutParams.bottomMargin = 0;
            noScrollVP.setLayoutParams(marginLayoutParams);
            setTabTextColor(true);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) noScrollVP.getLayoutParams();
            marginLayoutParams.bottomMargin = ScreenUtils.dp2px(50);
            noScrollVP.setLayoutParams(marginLayoutParams);
            setTabTextColor(false);
        }
    }

    /**
     * 发布帖子成功之后，切换到第二个tab
     */
    @Subscriber
    public void onEvent(SendPostSuccessEvent event) {
        noScrollVP.setCurrentItem(1);
        mTab.getTabAt(1).select();
    }


    /**
     * Latest transparency flag from VideoFragmentSwithEvent; it starts as true.
     */
    private boolean transparentVideo = true;
}
