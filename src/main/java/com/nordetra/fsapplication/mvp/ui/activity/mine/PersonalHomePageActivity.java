/*
 * Shows a user's profile page: a collapsing header with avatar, name, gender, badge and counts, a
 * compact title that fades in as the header collapses, and a tabbed pager of the user's content.
 * start checks the uid and launches the page; initData reads the extras, sets up the app bar for
 * one's own or another's profile and asks the presenter for the profile. Replies come back to
 * handleMessage, keyed by arg1: the first fills the header and builds the tabs, later ones refresh
 * only avatar and name. Follow clicks take the same presenter round trip, and the user field is
 * shared by all these paths.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ui.adapter.TabPagerAdapter;
import com.nordetra.fsapplication.base.ui.entity.TabPagerEntity;
import com.nordetra.fsapplication.base.ui.utils.ITabContent;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.event.AttentionEvent;
import com.nordetra.fsapplication.event.UserModifyEvent;
import com.nordetra.fsapplication.mvp.ViewExtensionsKt;
import com.nordetra.fsapplication.mvp.entity.PersonInfoEntity;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.presenter.ImagePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.BaseChooseActivity;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeMyFansActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeUserActivity;
import com.nordetra.fsapplication.mvp.ui.activity.newpost.MessageDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.personal.MyAttentionActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.SubHomeActivity;
import com.nordetra.fsapplication.mvp.ui.fragment.MyShortVideoFragment;
import com.nordetra.fsapplication.mvp.ui.fragment.collect.PersonalWorksFragment;
import com.nordetra.fsapplication.tracking2.TrackingReporter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.UiHelper;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.nordetra.fsapplication.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.Subscriber;

/**
 * Implements ITabContent so the tab adapter can ask getContent for each page's fragment.
 */
public class PersonalHomePageActivity extends BaseChooseActivity implements ITabContent {

    /**
     * Pixel slack in the collapse check: the compact title becomes fully opaque once the app bar
     * has scrolled to within this many pixels of collapseOffset.
     */
    private static final int OFFSET = 20;

    /**
     * Value of the type extra marking a visit from an unread-works entry; setupAppBar then marks
     * the author as read, after reading the value and before overwriting viewerType.
     */
    public static final int TYPE_UNREAD_WORK = 110;

    LoginSession userManager;
    private ImageLoaderHelper imageLoader;
    /**
     * Starts as the type extra and is then reset by setupAppBar to 1 or 2 by comparing authorUid
     * with the login uid.
     */
    private int viewerType; // 1 本人，2 他人
    private String authorUid;
    /**
     * Kept from the profile reply for PersonalWorksFragment, which getContent creates only when
     * the adapter asks for that page.
     */
    private ArrayList<PersonInfoEntity.TabEntity> tabColumns;


    /**
     * Scroll distance in pixels (216 dp) treated as the point where the header is fully collapsed.
     */
    private int collapseOffset;
    /**
     * Until the profile reply this holds the logged-in user from the session; handleMessage then
     * replaces it with the viewed user.
     */
    private User user;

    /**
     * Null when not logged in, so authorUid.equals(loginUid) is then false and the page is treated
     * as someone else's.
     */
    private String loginUid;
    private List<TabPagerEntity> tabs = new ArrayList<>();
    /**
     * True until the first successful profile reply, so the tabs and the full header are set up
     * only once.
     */
    private boolean firstLoad = true;

    @BindView(R.id.indicator_container)
    MagicIndicator magicIndicator;
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.iv_back1)
    View mBack1;
    @BindView(R.id.tv_edit)
    View mEdit;
    @BindView(R.id.attention_container)
    View mCancelAttention;
    @BindView(R.id.tv_attention)
    TextView mAttention;
    @BindView(R.id.img_attention_plus)
    View img_attention_plus;
    @BindView(R.id.iv_user_image)
    ImageView mUserImage;
    @BindView(R.id.tv_user_name)
    TextView mUserName;
    @BindView(R.id.tv_user_name1)
    TextView mUserName1;
    @BindView(R.id.tv_coin_num)
    TextView tv_coin_num;
    @BindView(R.id.tv_coin_text)
    View tv_coin_text;
    @BindView(R.id.tv_attention_num)
    TextView tv_attention_num;
    @BindView(R.id.tv_attention_text)
    View tv_attention_text;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;
    @BindView(R.id.tv_fans_text)
    View tv_fans_text;
    @BindView(R.id.iv_edit_image)
    ImageView mEditImage;

    @BindView(R.id.personal_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.title_layout)
    View title_layout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.iv_user_image1)
    ImageView userImg;
    @BindView(R.id.view_status)
    View mStatus;
    @BindView(R.id.ll_total)
    RelativeLayout mTotal;


    @BindView(R.id.level_edit)
    TextView level_edit;
    @BindView(R.id.level_edit1)
    TextView level_edit1;

    @BindView(R.id.user_gender1)
    ImageView mUserGender1;

    @BindView(R.id.tvIpAddress)
    TextView tvIpAddress;

    @BindView(R.id.tv_send_message)
    View tvSendMessage;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    /**
     * Refuses an empty uid or "0" with a toast instead of opening the page; position becomes the
     * type extra read by parseIntentArgs.
     */
    public static void start(Context context, int position, String uid) {
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
            me.jessyan.art.utils.ArtUtils.makeText(context, "该用户为游客");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        bundle.putString("uid", uid);
        Intent intent = new Intent(context, PersonalHomePageActivity.class);
        intent.putExtras(bundle);
        // Started for a result only from NoticeUserActivity, with request code 10086, so that
        // activity receives the RESULT_OK set when the presenter answers with arg1 12.
        if(context instanceof NoticeUserActivity){
            ((NoticeUserActivity)context).startActivityForResult(intent, 10086);
        }else{
            context.startActivity(intent);
        }

    }

    /**
     * Returns true only if extras exist, type is present (-1 marks it absent) and uid is
     * non-empty. Fields are assigned as it goes, so when the uid check fails viewerType is already
     * set.
     */
    private boolean parseIntentArgs() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return false;

        viewerType = bundle.getInt("type", -1);
        if (viewerType == -1)
            return false;

        authorUid = bundle.getString("uid", "");
        if (TextUtils.isEmpty(authorUid))
            return false;

        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setErrorResource(R.layout.view_load_error);
        super.initData(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }

        // Lets the layout extend under the status bar and asks for dark status bar icons;
        // updateTitleAlpha later switches the icon color through ImmersionBar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        userManager = LoginSession.getInstance();
        imageLoader = new ImageLoaderHelper(this);
        // With valid extras the page shows a loading state until handleMessage gets the profile.
        // Without them it falls back to the logged-in user's saved profile, and if nobody is
        // logged in it closes.
        if (parseIntentArgs()) {
            setupAppBar();
            stateLoading();
            requestUserInfo();
        } else if (userManager.isLoggedIn()) {
            // Whenever parseIntentArgs failed, authorUid is null or empty here, so the saved user
            // is taken; setupAppBar and the tabs are not set up on this path.
            if (TextUtils.isEmpty(authorUid) || authorUid.equals(userManager.getUser().id + "")) {
                user = userManager.getSavedUser();
            }
            bindUserInfo();

        } else {
            finish();
        }
    }


    /**
     * Fills both copies of the header, the expanded one and the compact title, from user; must run
     * only after user is set.
     */
    private void bindUserInfo() {
        int tips = user.tips;
        imageLoader.loadCircleImage(user.image, mUserImage);
        imageLoader.loadCircleImage(user.image, userImg);
        // Only "m" and "f" show a gender icon; any other value hides both icons with INVISIBLE,
        // which keeps their space in the layout.
        if ("m".equals(user.gender)) {
            mEditImage.setVisibility(View.VISIBLE);
            mUserGender1.setVisibility(View.VISIBLE);
            mEditImage.setImageResource(R.mipmap.icon_gender_man);
            mUserGender1.setImageResource(R.mipmap.icon_gender_man);
        } else if ("f".equals(user.gender)) {
            mEditImage.setVisibility(View.VISIBLE);
            mUserGender1.setVisibility(View.VISIBLE);
            mEditImage.setImageResource(R.mipmap.icon_gender_woman);
            mUserGender1.setImageResource(R.mipmap.icon_gender_woman);
        } else {
            mEditImage.setVisibility(View.INVISIBLE);
            mUserGender1.setVisibility(View.INVISIBLE);
        }

        // Follow state only matters when viewing someone else.
        if(viewerType == 2)
            updateFollowState(user.follow);
        mUserName.setText(user.nickname);
        mUserName1.setText(user.nickname);
        tv_coin_num.setText(String.valueOf(user.score));
        tv_attention_num.setText(String.valueOf(user.focus));
        tv_fans_num.setText(String.valueOf(user.fens));
        int tips1 = user.tips;
        // tips 1 and 2 show a text badge on both headers; any other value removes the badges with
        // GONE.
        if (tips1 == 1) {
            level_edit.setVisibility(View.VISIBLE);
            level_edit1.setVisibility(View.VISIBLE);
            level_edit.setText("小编");
            level_edit1.setText("小编");
        } else if (tips1 == 2) {
            level_edit.setVisibility(View.VISIBLE);
            level_edit1.setVisibility(View.VISIBLE);
            level_edit.setText("订阅号");
            level_edit1.setText("订阅号");
        } else {
            level_edit.setVisibility(View.GONE);
            level_edit1.setVisibility(View.GONE);
        }
        // Shows empty text when no IP region is known, so no bare label appears.
        tvIpAddress.setText(TextUtils.isEmpty(user.ipAddress) ? "" : "IP属地:" + user.ipAddress);
    }

    /**
     * Rebuilds the pager from the server's tab list: one TabPagerEntity per tab with its title and
     * id, and getContent later uses that id to choose the fragment. titleArray is a snapshot the
     * navigator adapter reads its titles from.
     */
    private void setupTabs(ArrayList<PersonInfoEntity.TabEntity> data, ArrayList<PersonInfoEntity.TabEntity> tabColumns) {
        tabs.clear();
        this.tabColumns = tabColumns;
        for (PersonInfoEntity.TabEntity item : data) {
            tabs.add(new TabPagerEntity(item.getTitle(), item.id));
        }
        final String[] titleArray = new String[tabs.size()];
        for (int i = 0; i < tabs.size(); i++) {
            titleArray[i] = tabs.get(i).getTitle().toString();
        }
        // Passing this as ITabContent makes the adapter call getContent for each page; three pages
        // on each side of the current one are kept alive.
        mViewPager.setAdapter(new TabPagerAdapter<>(getSupportFragmentManager(), tabs, this));
        mViewPager.setOffscreenPageLimit(3);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Creates one bold 15 sp title per tab, all with equal weight, colored by selection and
        // moving the pager to their index when tapped.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleArray.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return ViewExtensionsKt.createDefaultIndicator(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                mViewPager.getCurrentItem();
                ColorTransitionPagerTitleView clipPagerTitleView = new ColorTransitionPagerTitleView(context);
                clipPagerTitleView.setNormalColor(getResources().getColor(R.color.color_tab_normal_light));
                clipPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_tab_selected));
                clipPagerTitleView.setText(titleArray[index]);
                clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                clipPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        mViewPager.setCurrentItem(index);
                    }
                });
                // Every branch applies the same 12 dp horizontal padding, so first, last and
                // middle titles look alike.
                switch (index) {
                    case 0:
                        clipPagerTitleView.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
                        break;
                    default:
                        if (index == titleArray.length - 1) {
                            clipPagerTitleView.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
                        } else {
                            clipPagerTitleView.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
                        }
                }
                return clipPagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scrolling and page changes to the indicator; taps on titles reach the
        // pager through the listeners above.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Must run after parseIntentArgs, since it compares authorUid with the login uid.
     */
    private void setupAppBar() {
        // This is the session's own user, not the viewed one; its follow flag seeds the button
        // until handleMessage replaces user.
        user = LoginSession.getInstance().getUser();
        tvSendMessage.setVisibility(View.GONE);
        if (userManager.isLoggedIn())
            loginUid = userManager.getLoginInfo().user.id;

        // Read before viewerType is overwritten below, otherwise the unread-works marker would be
        // lost.
        boolean unreadWork = viewerType == TYPE_UNREAD_WORK;
        if (authorUid.equals(loginUid)) {
            viewerType = 1;
        } else {
            viewerType = 2;
        }

        collapseOffset = ScreenUtils.dp2px(216);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A null outline provider removes the app bar's elevation shadow, while the collapsing
            // layout keeps a rectangular outline.
            app_bar_layout.setOutlineProvider(null);
            mCollapsingToolbarLayout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }

        if (viewerType == 1) {
            mEdit.setVisibility(View.VISIBLE);
            mCancelAttention.setVisibility(View.GONE);
        } else {
            // With no session user the button starts as not followed.
            if (user == null) {
                mCancelAttention.setVisibility(View.VISIBLE);
                updateFollowState(false);
            } else {
                mCancelAttention.setVisibility(View.VISIBLE);
                updateFollowState(user.follow);
            }
            mEdit.setVisibility(View.GONE);
            if (unreadWork) {
                markAuthorRead();
            }
            viewerType = 2;
        }

        // On another user's page the counts are not tappable, so onViewClick never opens the
        // follow, fans or wallet screens from them.
        if (!authorUid.equals(loginUid)) {
            tv_attention_num.setClickable(false);
            tv_attention_text.setClickable(false);
            tv_fans_num.setClickable(false);
            tv_fans_text.setClickable(false);
            tv_coin_num.setClickable(false);
            tv_coin_text.setClickable(false);
        }

        updateTitleAlpha(0f);
        // The offset i is zero when expanded and grows in size as the bar collapses. Example: if
        // collapseOffset is 648 px, |i| = 324 gives alpha 0.5, and from |i| = 628 (648 - OFFSET)
        // alpha is forced to 1, which also covers offsets past collapseOffset.
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (Math.abs(i) > 0) {
                    updateTitleAlpha(Math.abs(i) * 1f / collapseOffset);
                    if (Math.abs(i) >= collapseOffset - OFFSET) {
                        updateTitleAlpha(1f);
                    }
                }
                // Back at full expansion the compact title is hidden again.
                if (Math.abs(i) <= 0) {
                    updateTitleAlpha(0f);
                }
            }
        });
    }

    /**
     * The reply is delivered to handleMessage through the Message bound to this activity.
     */
    private void requestUserInfo() {
        CommonParam params = new CommonParam();
        params.put("uid", authorUid);
        mPresenter.getUserInfo(Message.obtain(this), params);
    }

    /**
     * The selected state marks the container as followed; the plus icon shows only while not
     * following.
     */
    private void updateFollowState(Boolean follow) {
        mCancelAttention.setSelected(follow);
        img_attention_plus.setVisibility(follow ? View.GONE : View.VISIBLE);
        mAttention.setText(follow ? "已关注" : "关注");
    }

    /**
     * A fraction of exactly 0 hides the compact title and toolbar; any other value shows them with
     * that alpha. ImmersionBar is reconfigured only at exactly 0 or 1, giving dark status bar
     * icons when fully collapsed and light ones when expanded.
     */
    private void updateTitleAlpha(float currentFraction) {
        if (currentFraction == 0) {
            toolbar.setVisibility(View.INVISIBLE);
            title_layout.setVisibility(View.INVISIBLE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            title_layout.setVisibility(View.VISIBLE);
        }
        title_layout.setAlpha(currentFraction);
        toolbar.setAlpha(currentFraction);

        if (currentFraction == 1 || currentFraction == 0) {
            ImmersionBar mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(currentFraction == 1);
            mImmersionBar.init();
        }

    }

    /**
     * Reacts to profile edits: a non-empty name updates the header. A real image value updates the
     * avatar and both stored copies of the user in the session; an empty image or the "Refresh"
     * marker instead reloads the whole profile from the server.
     */
    @Subscriber
    public void onEvent(UserModifyEvent event) {
        if (!TextUtils.isEmpty(event.name)) {
            user.nickname = event.name;
            mUserName.setText(user.nickname);
        }
        if (!TextUtils.isEmpty(event.image) && !"Refresh".equals(event.image)) {
            imageLoader.loadCircleImage(event.image, mUserImage);
            user.image = event.image;
            LoginSession.getInstance().saveUser(user);
            // This local variable shadows the field; it is the session's current user, updated
            // separately from the saved copy above.
            User user = LoginSession.getInstance().getUser();
            user.image = event.image;
            LoginSession.getInstance().updateUser(user);
        } else {
            requestUserInfo();
        }
    }

    /**
     * Used on later profile replies; counts, badges and tabs keep the values set by the first
     * reply.
     */
    private void updateUserHeader(User user) {
        imageLoader.loadCircleImage(user.image, mUserImage);
        mUserName.setText(user.nickname);
    }

    /**
     * Reports that the logged-in user has seen this author's works; is_read is sent as "0" and uid
     * comes from the saved session user.
     */
    private void markAuthorRead() {
        CommonParam param = new CommonParam();
        param.put("puid", authorUid);
        param.put("is_read", "0");
        param.put("uid", "" + userManager.getSavedUser().id);
        mPresenter.updateReadAuhtor(Message.obtain(this), param);
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * Called by the tab adapter for each page. Tab id 1 gets the works fragment with the stored
     * columns; any other id gets the short-video fragment sized to screen height minus 350 dp,
     * e.g. 2400 px minus 1050 px at 3x density leaves 1350 px.
     */
    @Override
    public Fragment getContent(int position) {
        if (tabs.get(position).getId() != 1) {
            int height = ScreenUtils.getScreenHeight(this) - ScreenUtils.dp2px(350);
            return MyShortVideoFragment.newInstanceWithStatusBar(viewerType, authorUid,  height);
        } else {
            return PersonalWorksFragment.newInstance(tabColumns, authorUid);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1001 carries the replies handled here; arg1 tells which request answered.
        switch (msg.what) {
            case 1001:
                if (msg.arg1 == 13) {
                    Object obj = msg.obj;
                    if (obj != null) {
                        PersonInfoEntity data = (PersonInfoEntity) obj;
                        user = data.user;
                        // An id of "0" is replaced by userid, so later follow and message calls
                        // get a usable id.
                        if ("0".equals(user.id)) user.id = user.userid;
                        // tips 2 accounts have their own page: it opens without a transition
                        // animation and this one closes.
                        if (user.tips == 2) {
                            SubHomeActivity.start(this, user, viewerType);
                            overridePendingTransition(0, 0);
                            finish();
                            return;
                        }
                        stateMain();
                        // The first reply binds everything and builds the tabs; later replies, for
                        // example after a profile edit, refresh only avatar and name.
                        if (firstLoad) {
                            bindUserInfo();
                            setupTabs(data.tab, data.tab_columns);
                            firstLoad = false;
                        } else {
                            updateUserHeader(user);
                        }
                        if (viewerType == 1) {
                            TrackEvents.trackPersonalCommInfoPage(true, authorUid, user.nickname);
                        } else {
                            TrackEvents.trackPersonalCommInfoPage(false, authorUid, user.nickname);
                        }

                    } else {
                        stateError();
                        shortToast(R.string.toast_user_info_failed);
                    }
                } else if (msg.arg1 == 14 || msg.arg1 == 15) {
                    hideLoading();
                    boolean followed = msg.arg1 == 14;
                    if (followed) {
                        user.follow = true;
                        updateFollowState(true);
                        shortToast("关注成功");
                        EventBusManager.getInstance().post(new AttentionEvent(true, authorUid));
                        EventBusManager.getInstance().post("", "106");
                    } else {
                        user.follow = false;
                        updateFollowState(false);
                        shortToast("取消关注成功");
                        EventBusManager.getInstance().post(new AttentionEvent(false, authorUid));
                        EventBusManager.getInstance().post("", "106");

                    }
                } else if (msg.arg1 == 12) {
                    // Lets a caller that used startActivityForResult, such as NoticeUserActivity,
                    // see RESULT_OK when this page finishes.
                    setResult(Activity.RESULT_OK);
                } else if (msg.arg1 == 11) {
                    // Reloads the profile and posts the "Refresh" marker, which onEvent treats as
                    // a reload request rather than an image.
                    requestUserInfo();
                    EventBusManager.getInstance().post(new UserModifyEvent("", "", "", "Refresh"));
                }
                break;
            default:
                // For any other what value, only a pending follow or unfollow needs cleanup: its
                // loading dialog is closed.
                if (msg.arg1 == 14 || msg.arg1 == 15) {
                    hideLoading();
                }
                return;
        }

    }

    /**
     * One handler for all clickable header views, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_back1, R.id.iv_edit_image, R.id.tv_edit, R.id.attention_container, R.id.tv_attention_text,
            R.id.tv_attention_num, R.id.tv_fans_num, R.id.tv_fans_text, R.id.tv_bin_num, R.id.tv_send_message
            , R.id.tv_coin_num, R.id.tv_coin_text})
    public void onViewClick(View view) {
        int id = view.getId();

        if (id == R.id.tv_send_message) {
            Intent intent = new Intent(PersonalHomePageActivity.this, MessageDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("value_1", user.id);
            bundle.putString("value_2", user.nickname);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.iv_back || id == R.id.iv_back1) {
            finish();
        } else if (id == R.id.tv_edit || (id == R.id.iv_edit_image && viewerType == 1)) {
            EditInfoActivity.start(this);
        } else if (id == R.id.attention_container) {
            // Following requires a session; otherwise the login screen opens and nothing is sent.
            if (!LoginSession.getInstance().isLoggedIn()) {
                LoginActivityX.start(PersonalHomePageActivity.this);
                return;
            }
            // Unfollowing asks for confirmation first; the request is sent only from the dialog's
            // confirm button.
            if (user.follow) {
                CommonTipsDialog commonTipsDialog = new CommonTipsDialog(PersonalHomePageActivity.this);
                commonTipsDialog.setTitleText("提示");
                commonTipsDialog.setContentText("确认要取消关注TA吗");
                commonTipsDialog.setCancelText("取消");
                commonTipsDialog.setConfirmText("确认");
                commonTipsDialog.setCancelClickListener(v1 -> {
                    com.bytedance.applog.tracker.Tracker.onClick(v1);
                    commonTipsDialog.dismiss();
                });
                commonTipsDialog.setConfirmClickListener(v1 -> {
                    com.bytedance.applog.tracker.Tracker.onClick(v1);
                    commonTipsDialog.dismiss();
                    showLoading();
                    CommonParam params = new CommonParam();
                    params.put("f_uid", user.id);
                    mPresenter.delAttention(Message.obtain(PersonalHomePageActivity.this), params);
                });
                commonTipsDialog.show();
            } else {
                // Following is sent immediately; the loading shown here is hidden when the reply
                // arrives with arg1 14 or 15.
                showLoading();
                TrackingReporter.logUserFollow(this.user);
                CommonParam params = new CommonParam();
                params.put("f_uid", user.id);
                mPresenter.addAttention(Message.obtain(PersonalHomePageActivity.this), params);
            }

        } else if (id == R.id.tv_attention_text || id == R.id.tv_attention_num) {
            MyAttentionActivity.start(this);
        } else if (id == R.id.tv_fans_text || id == R.id.tv_fans_num) {
            NoticeMyFansActivity.open(PersonalHomePageActivity.this, 0);
        } else if (id == R.id.tv_bin_num) {
            // Wallet screens open only on the logged-in user's own page; user.id must parse as a
            // long.
            if (userManager.isLoggedIn() && UiHelper.isCurrentUser(Long.parseLong(user.id)))
                MyWalletActivity.startWithPosition(this, 1);
        } else if (id == R.id.tv_coin_num || id == R.id.tv_coin_text) {
            if (LoginSession.getInstance().isLoggedIn() && UiHelper.isCurrentUser(Long.parseLong(user.id))) {
                MyWalletActivity.start(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the picture picker result; mediaList comes from the superclass and only its
        // first item is used.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = mediaList;

            LocalMedia media = selectList.get(0);
            String path = "";
            // Prefers the compressed file whenever one exists, then the cropped one, then the
            // original.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            File file = new File(path);
            // The upload is a three-part multipart form: a pic_name field, the image under
            // Filedata with its file name, and the session id.
            MultipartBody.Part pic_name = MultipartBody.Part.createFormData("pic_name", "Filedata");
            MultipartBody.Part sessionid = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", file.getName(), requestFile);
            List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();// 创建一个list放置文件
            parts.add(pic_name);
            parts.add(body);
            parts.add(sessionid);
            ((ImagePresenter) mPresenter).uploadAvatar(Message.obtain(PersonalHomePageActivity.this), parts);

        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_personal_home_page;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers with the event bus so the @Subscriber methods receive events; onDestroy
        // unregisters before super.onDestroy.
        super.onCreate(savedInstanceState);
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscriber(tag = "9")
    public void onLogoutEvent(String tag) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tags tracking with this page unless the viewed account has tips 2, which handleMessage
        // sends to its own page; onResume resets the same page id.
        if (user != null && user.tips != 2) {
            TrackEvents.setUserId("personal_comm_info_page");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackEvents.resetUserId("personal_comm_info_page");
    }
}
