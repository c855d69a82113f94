/*
 * Shows one news article in a web view. Static starters pack the article id, page URL, title,
 * type, share flag and optional request id into the intent, and the activity closes itself unless
 * the URL begins with "http". Once the layout is up it wires a settings menu, a two-finger pinch
 * that steps the font level, and the title-bar and coin buttons. It then loads the page and asks
 * the presenter for the article detail, which returns through handleMessage and is kept in
 * newsDetail for later reward, comment, image and share links from the page. Font and read-mode
 * choices are saved in shared preferences and pushed into the page through javascript: URLs, and
 * back navigation walks the web history before leaving.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.RewardConfigHolder;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.LocationManager;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.event.RewardEvent;
import com.nordetra.fsapplication.mvp.modle.AdvLiveData;
import com.nordetra.fsapplication.mvp.modle.ShopUrl;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.comment.CommentUser;
import com.nordetra.fsapplication.mvp.modle.detail.NewsDetail;
import com.nordetra.fsapplication.mvp.modle.reward.RewardConfigInfo;
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.reward.activity.RewardPersonActivity;
import com.nordetra.fsapplication.reward.dialog.RewardDialog;
import com.nordetra.fsapplication.ui.login.SessionManager;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.util.UmengAnalytics;
import com.nordetra.fsapplication.util.analytics.PageTrackParams;
import com.nordetra.fsapplication.util.analytics.PageType;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.util.analytics.TrackNodeKt;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.widget.dialog.CommentDialog;
import com.nordetra.fsapplication.widget.dialog.NewPageSettingDialog;
import com.nordetra.fsapplication.widget.dialog.NewsSettingDialog;
import com.nordetra.fsapplication.widget.dialog.SetReadDialog;
import com.nordetra.fsapplication.ydzb.activity.YDZBPlayRecordActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBWatchLiveActivity;
import com.nordetra.fsapplication.ydzb.data.RoomInfo;
import com.nordetra.fsapplication.ydzb.liveroom.LiveRoom;
import com.tencent.smtt.sdk.WebBackForwardList;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.art.utils.SharedPrefsHelper;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * 描述：新闻详情页
 */

public class NewsPageActivity extends CommonBottomActivity implements SetReadDialog.OnReadModeListener {

    /**
     * Article id from the "extra_id" extra; it is 0 when the extra is absent, since Bundle.getLong
     * defaults to zero, and it is the value sent with the detail request.
     */
    private long newsId;
    private String requestId;
    private String pageUrl;
    @BindView(R.id.newsReporterTxt) TextView mNewsReporterTxt;
    @BindView(R.id.fontImage) ImageView mFontImage;
    @BindView(R.id.userName) TextView mUserName;
    @BindView(R.id.userImage) ImageView mUserImage;
    @BindView(R.id.coin) RelativeLayout mCoin;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    private NewsSettingDialog newsSettingDialog;
    private SetReadDialog setReadDialog;
    private NewPageSettingDialog pageSettingDialog;
    private boolean titleHidden;
    private NewsDetail newsDetail;
    /**
     * Working copy of the stored "page_setting_font" level, which changeFontSize keeps between 0
     * and 3; the page itself always receives level + 1.
     */
    private int fontLevel;
    /**
     * Finger spacing, in pixels, at which the current pinch step started; it moves forward each
     * time a step fires, so each further 150 px changes one more level.
     */
    private double startPinchDistance;
    private double currentPinchDistance;
    /**
     * URL reloaded after a login; onBackPressed compares it with the previous history entry and
     * clears it once used.
     */
    private String lastLoadedUrl;
    private boolean showMainOnLoad;

    public NewsPageActivity() {
        new HashMap<>();
    }

    /**
     * Default entry point: type 0 with sharing shown.
     */
    public static void start(Context context, long id, String pageUrl, String title) {
        startWithType(context, id, pageUrl, title, 0);
    }

    public static void startWithType(Context context, long id, String pageUrl, String title, int type) {
        startWithTypeAndFlag(context, id, pageUrl, title, type, true);
    }

    /**
     * Builds the intent that every starter except startWithRequestId goes through; these extras
     * keys must match the ones parseIntent reads back.
     */
    public static void startWithTypeAndFlag(Context context, long id, String pageUrl, String title, int type, boolean isShowShare) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_id", id);
        bundle.putString("extra_url", pageUrl);
        bundle.putString("extra_title", title);
        bundle.putInt("extra_type", type);
        bundle.putBoolean("extra_booleninfo", isShowShare);
        Intent intent = new Intent(context, NewsPageActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startWithFlag(Context context, long id, String pageUrl, String title, boolean isShowShare) {
        startWithTypeAndFlag(context, id, pageUrl, title, 0, isShowShare);
    }

    /**
     * Same extras as startWithTypeAndFlag with the type fixed at 0, plus "REQUEST_ID", which
     * parseIntent forwards to setRequestId and loadNews adds to the detail request.
     */
    public static void startWithRequestId(Context context, long id, String pageUrl, String title, boolean isShowShare, String request_id) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_id", id);
        bundle.putString("extra_url", pageUrl);
        bundle.putString("extra_title", title);
        bundle.putInt("extra_type", 0);
        bundle.putBoolean("extra_booleninfo", isShowShare);
        bundle.putString("REQUEST_ID", request_id);
        Intent intent = new Intent(context, NewsPageActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private boolean parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                newsId = bundle.getLong("extra_id");
                bundle.getString("extra_title");
                pageUrl = bundle.getString("extra_url");
                requestId = bundle.getString("REQUEST_ID");
                contentType = bundle.getInt("extra_type");
                if (!TextUtils.isEmpty(requestId)){
                    setRequestId(requestId);
                }
            }
        }
        return !TextUtils.isEmpty(pageUrl) && pageUrl.startsWith("http");
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Finishing here skips all window setup for a page that cannot load, and 0 is returned in
        // place of a layout id.
        if (!parseIntent()) {
            finish();
            return 0;
        }
        KeyboardUtils.setupWindow(this);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        if (KeyboardUtils.needsLocation(this)) {
            LocationManager.getInstance().startLocation();
        }
        return R.layout.activity_news_page;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        TrackNodeKt.setActivityPageParams(this, PageTrackParams.of(PageType.INFO_PAGE));
        // The intent is checked again here; on failure the activity finishes instead of wiring
        // views that depend on a loadable URL.
        if (parseIntent()) {
            contentType = 0;
            // Settings button in the title bar. It does nothing until the article detail has
            // arrived. The dialog is created on first use and reused afterwards, with its target
            // reset to the current article each time.
            TitleBar.TitleBarAction settingsAction = new TitleBar.TitleBarAction(2131624105) {
                @Override
                public void performAction(View view) {
                    if (newsDetail == null) return;
                    if (newsSettingDialog == null) {
                        newsSettingDialog = NewsSettingDialog.create(NewsPageActivity.this);
                    }
                    newsSettingDialog.setTarget(newsDetail.id, new NewsSettingDialog.OnNewsOptionListener() {
                        @Override
                        public void onClick(int action) {
                            // Menu actions: 1 opens font settings, 2 opens read-mode settings, and
                            // 3 opens the share menu built from the article's title, image,
                            // description and share URL.
                            if (action == 1) {
                                onFontSetting();
                            } else if (action == 2) {
                                onReadSetting();
                            } else if (action == 3) {
                                if (newsDetail == null) {
                                    return;
                                }
                                showShareMenu(newsDetail.title, newsDetail.getShareImage(), newsDetail.desc, newsDetail.share_url);
                            }
                        }
                    });
                    newsSettingDialog.show();
                }
            };
            titleBar.addAction(settingsAction);
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            // Touch handling and title-bar listeners are attached before any loading starts;
            // setupTitleBar itself starts the web page load, while loadNews separately requests
            // the article detail through the presenter.
            setupPinchZoom();
            setupTitleBar();
            loadNews();
            UmengAnalytics.trackPageView("");
        } else {
            finish();
        }
    }

    private void loadNews() {
        // Clears the flag that handleMessage sets when the detail arrives, so each request starts
        // from the not-yet-loaded state.
        pendingStateMain = false;
        CommonParam params = new CommonParam();
        params.put("",""+newsId);
        if(!TextUtils.isEmpty(requestId)){
            params.put("request_id", requestId);
        }
        // Message.obtain(this) ties the request to this view, which receives presenter replies in
        // handleMessage.
        mPresenter.getNews(Message.obtain(this), params);
    }

    private void setupTitleBar() {
        // Back arrow: restores the bottom bar if the title was hidden, then steps back through web
        // history and leaves the activity only when no history remains. Taps before the web view
        // exists are ignored.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                if (webView == null) return;
                if (titleHidden) {
                    titleHidden = false;
                    bottomBar2.setVisibility(View.VISIBLE);
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        // The coin button opens the score flow for signed-in users and the login screen for
        // everyone else.
        mCoin.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                if (account.isLoggedIn()) {
                    onScoreClick();
                } else {
                    LoginActivityX.start(NewsPageActivity.this);
                }
            }
        });
        // The page URL is loaded only when a network is available; offline, nothing is loaded
        // here.
        if (me.jessyan.art.utils.NetworkUtils.isNetworkAvailable()) {
            loadUrlWithParams(pageUrl, false);
        }
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1001){
            switch (message.arg1) {
                // Article detail arrived. It is stored before use so every later callback that
                // reads newsDetail sees it, and tracking failures are caught so they cannot stop
                // the binding.
                case 11:
                    pendingStateMain = true;
                    if (showMainOnLoad) {
                        stateMain();
                    }
                    newsDetail = (NewsDetail) message.obj;
                    try {
                        TrackEvents.trackInfoPage(String.valueOf(newsDetail.id), newsDetail.title, newsDetail.user.id, newsDetail.user.nickname);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    bindDetail(newsDetail);
                    // requestBusy marks a refresh in progress. Such a reply only updates the
                    // bottom bar's comment count and clears the flag, while a normal reply shows
                    // or hides the coin button and toasts any view_content text.
                    if (requestBusy) {
                        bottomBar2.setCommentCount(newsDetail.comments);
                        requestBusy = false;
                    } else {
                        updateCoinVisibility();
                        if (!TextUtils.isEmpty(newsDetail.view_content)) {
                            shortToast(newsDetail.view_content);
                        }
                    }
                    break;
                case 1111:
                    ShopUrl url = (ShopUrl) message.obj;
                    hideLoading();
                    break;
                case 3: //通知刷新网页
                    webView.reload();
                    break;
                case 20:
                    if (message.obj.toString().contains("")) TrackEvents.trackTaskFinish("", 3);
                    break;
                case 5:
                    if (message.obj.toString().contains("")) TrackEvents.trackTaskFinish("", 2);
                    break;
                // Live-content reply: live_type 2 opens a live room, 3 opens a recorded playback,
                // and any other value returns to the main screen and closes this page. Both player
                // paths need the login session and send the user to the login screen otherwise.
                case 110: //直播
                    AdvLiveData liveDataAd = (AdvLiveData)message.obj;
                    if(liveDataAd.live_type == 2){
                        if(LoginSession.getInstance().isLoggedIn()){
                            // The room is registered with the shared LiveRoom before the player
                            // launches. If SessionManager is not yet signed in, a login runs first
                            // behind a loading indicator, and the player opens only if that login
                            // succeeds.
                            RoomInfo roomInfo = new RoomInfo();
                            roomInfo.mixedPlayURL = liveDataAd.play_url_flv;
                            roomInfo.roomID = liveDataAd.roomnum;
                            roomInfo.roomCreator = liveDataAd.host_uid;
                            LiveRoom.sharedInstance(this).addRoom(roomInfo);
                            if (SessionManager.getInstance().isLoggedIn()) {
                                // Follow state is passed as is_follow == 1, and an empty gender is
                                // replaced by a single space.
                                YDZBWatchLiveActivity.launch(this, liveDataAd.play_url_flv, liveDataAd.host_uid, liveDataAd.user.nickname,
                                        liveDataAd.user.image, liveDataAd.thumbup, liveDataAd.memsize, liveDataAd.roomnum, liveDataAd.cover,
                                        liveDataAd.kai_time, liveDataAd.title,
                                        liveDataAd.id+"",true,liveDataAd.user.is_follow == 1?true:false,
                                        liveDataAd.user.userid,liveDataAd.share_url,
                                        TextUtils.isEmpty(liveDataAd.user.gender) ? " " : liveDataAd.user.gender);
                            } else {
                                showLoading();
                                SessionManager.getInstance().login(new SessionManager.LoginCallback() {
                                    @Override
                                    public void onSuccess() {
                                        NewsPageActivity.this.hideLoading();
                                        YDZBWatchLiveActivity.launch(NewsPageActivity.this, liveDataAd.play_url_flv, liveDataAd.host_uid, liveDataAd.user.nickname,
                                                liveDataAd.user.image, liveDataAd.thumbup, liveDataAd.memsize, liveDataAd.roomnum, liveDataAd.cover,
                                                liveDataAd.kai_time, liveDataAd.title,
                                                liveDataAd.id+"",true,liveDataAd.user.is_follow == 1?true:false,
                                                liveDataAd.user.userid,liveDataAd.share_url,
                                                TextUtils.isEmpty(liveDataAd.user.gender) ? " " : liveDataAd.user.gender);
                                    }
                                    @Override
                                    public void onFailure() {
                                        NewsPageActivity.this.hideLoading();
                                        me.jessyan.art.utils.ArtUtils.makeText(NewsPageActivity.this,"");
                                    }
                                });
                            }

                        }else{
                            LoginActivityX.start(this);
                        }
                    }else if(liveDataAd.live_type == 3){
                        if(LoginSession.getInstance().isLoggedIn()){
                            YDZBPlayRecordActivity.launch(this, liveDataAd.title, liveDataAd.play_url,
                                    liveDataAd.cover, liveDataAd.user.image, liveDataAd.user.nickname, liveDataAd.memsize, liveDataAd.thumbup,liveDataAd.user.is_follow == 1?true:false,liveDataAd.user.userid,
                                    liveDataAd.share_url, TextUtils.isEmpty(liveDataAd.user.gender) ? " " : liveDataAd.user.gender,
                                    liveDataAd.id,liveDataAd.file_type);
                        }else{
                            LoginActivityX.start(this);
                        }
                    }else{
                        MainActivity.start(this);
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * The coin button is shown exactly when the detail carries a score; it is called only after
     * newsDetail has been set.
     */
    private void updateCoinVisibility() {
        if (newsDetail.score != null) {
            mCoin.setVisibility(View.VISIBLE);
        } else {
            mCoin.setVisibility(View.GONE);
        }
    }

    /**
     * Records the distance between two fingers at pointer-down, then on each move compares the
     * current distance with that start. A change of at least 150 px in either direction steps the
     * font one level and resets the start to the current distance. For example, a start of 200 and
     * a move to 360 gives +160, so the font grows and the new start is 360; reaching 520 grows it
     * again.
     */
    private void setupPinchZoom() {
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                int pointerCount = event.getPointerCount();
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    if (pointerCount == 2) {
                        // Coordinates are cut to whole pixels before squaring, and the products
                        // are computed as double.
                        int x = (int) event.getX(0) - (int) event.getX(1);
                        x = Math.abs(x);
                        int y = (int) event.getY(0) - (int) event.getY(1);
                        y = Math.abs(y);
                        startPinchDistance = Math.sqrt((double) x * x + (double) y * y);
                    }
                } else if (action == MotionEvent.ACTION_MOVE) {
                    if (pointerCount == 2) {
                        int x = (int) event.getX(0) - (int) event.getX(1);
                        x = Math.abs(x);
                        int y = (int) event.getY(0) - (int) event.getY(1);
                        y = Math.abs(y);
                        currentPinchDistance = Math.sqrt((double) x * x + (double) y * y);
                        if ((currentPinchDistance - startPinchDistance) >= 150d) {
                            startPinchDistance = currentPinchDistance;
                            changeFontSize(true);
                        } else if ((currentPinchDistance - startPinchDistance) <= -150d) {
                            startPinchDistance = currentPinchDistance;
                            changeFontSize(false);
                        }
                    }
                } else if (action == MotionEvent.ACTION_POINTER_UP) {
                    if (pointerCount == 2) {
                        int x = (int) event.getX(0) - (int) event.getX(1);
                        x = Math.abs(x);
                        int y = (int) event.getY(0) - (int) event.getY(1);
                        y = Math.abs(y);
                        currentPinchDistance = Math.sqrt((double) x * x + (double) y * y);
                    }
                }
                // Returning false leaves the event to the web view, so scrolling and its own touch
                // handling still happen alongside the pinch tracking.
                return false;
            }
        });
    }

    /**
     * Steps the stored font level by one within 0 to 3 and pushes level + 1 to the page's font()
     * function; it is ignored until the page has finished loading. The level is re-read from
     * preferences each time, so values written by the tag "6" event are picked up. For example, a
     * stored 3 with bigger returns without change, and a stored 1 with smaller saves 0 and sends
     * font('1').
     */
    public void changeFontSize(boolean bigger) {
        if (!pageFinished) return;
        fontLevel = SharedPrefsHelper.getInstance().getInt("page_setting_font", 0);
        if (bigger) {
            if (fontLevel == 3) return;
            ++fontLevel;
        } else {
            if (fontLevel == 0) return;
            --fontLevel;
        }
        SharedPrefsHelper.getInstance().putInt("page_setting_font", fontLevel);
        com.bytedance.applog.tracker.Tracker.loadUrl(webView, "javascript:font('" + (fontLevel + 1) + "')");
    }

    @Override
    public void onShareRequest(String title, String desc, String thumb, String url) {
        showShareMenu(title, thumb, desc, url);
    }

    /**
     * The dialog is built once and reused; the listener is set before every show so onModeSelected
     * receives the choice.
     */
    @Override
    public void onReadSetting() {
        if (setReadDialog == null) {
            setReadDialog = SetReadDialog.newInstance(this);
        }
        setReadDialog.setListener(this);
        setReadDialog.show();
    }

    @Override
    public void onFontSetting() {
        if (pageSettingDialog == null) {
            pageSettingDialog = NewPageSettingDialog.create(this);
        }
        pageSettingDialog.show();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void onBackPressed(){
        // With no web view there is no history to walk, so the default back behaviour applies.
        if (webView == null) {
            super.onBackPressed();
            return;
        }
        // 非直接跳转的webview, 在点击后退时，需要特殊处理
        WebBackForwardList backList = webView.copyBackForwardList();

        boolean preUrlFixed = false;
        // The after-login reload in onLoginSuccess records its URL in lastLoadedUrl. When the
        // history entry just before the current one has that same URL, stepping back once would
        // show the same page again. The marker is cleared here so this check applies only once.
        if (!TextUtils.isEmpty(lastLoadedUrl)
                && backList.getCurrentIndex() >= 1
                && TextUtils.equals(lastLoadedUrl, backList.getItemAtIndex(backList.getCurrentIndex() - 1).getUrl())) {
            preUrlFixed = true;
            lastLoadedUrl = null;
        }

        if (webView.canGoBack()) {
            if (preUrlFixed) {
                // At index 1 the only earlier entry is that same URL, so the activity is left
                // instead. Otherwise it goes back twice, with the second step delayed 120 ms after
                // the first.
                if (backList.getCurrentIndex() == 1) { // 返回第一页，返回上一个页面
                    super.onBackPressed();
                } else {
                    webView.goBack();
                    // 多退一步
                    webView.postDelayed(() -> webView.goBack(), 120);
                }
            } else {
                webView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Asks the page to refresh its reward data for the loaded article's id.
     */
    @Subscriber
    public void onEvent(RewardEvent event){
        com.bytedance.applog.tracker.Tracker.loadUrl(webView, "javascript:rewardRefresh('" + newsDetail.id + "')");
    }

    /**
     * Refreshes the cached session and hands the signed-in user's id, phone, nickname and client
     * info to the page's revelationid() as quoted string literals. It then reloads the current URL
     * with parameters, remembering it in lastLoadedUrl for onBackPressed.
     */
    @Subscriber(tag = "16")
    public void onLoginSuccess(String event) {
        //登录后刷新
        account = LoginSession.getInstance();
        com.bytedance.applog.tracker.Tracker.loadUrl(webView, "javascript:revelationid(" + jsString(account.getUser().id)+","+
                jsString(account.getUser().phone)+","+jsString(account.getUser().nickname)+","+
                jsString(KeyboardUtils.getClientInfo())+ ")");
        loadUrlWithParams(lastLoadedUrl = webView.getUrl(), false);
    }

    private static String jsString(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 2);
        sb.append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
                    || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * The tracking user id is set on pause and reset on resume, and the web view's timers and
     * rendering are paused while the activity is in the background.
     */
    @Override public void onPause() {
        super.onPause();
        TrackEvents.setUserId("info_page");
        webView.pauseTimers();
        webView.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        TrackEvents.resetUserId("info_page");

        webView.onResume();
        webView.resumeTimers();
    }


    @Override
    public boolean handleCustomScheme(String type, String parm, Uri uri) {
        if(type.startsWith("xmnews://scoreList")){
            ScoreListActivity.start(this, newsDetail.id,"",0);
            return true;
        }
        if(type.startsWith("")){
            if(type.equals("")){
                if(newsDetail == null){
                    return true;
                }
                if(account.isLoggedIn() && newsDetail.is_reward == 1){
                    shortToast("您已经打赏过该文章");
                }
                return true;
            }
            return false;
        }
        // Comment link: the belong id is the fourth '/'-separated part of parm, so "a/b/c/42"
        // gives "42", and the username comes from the query. Signed-in users, or anyone when the
        // article allows tourist comments, get the comment dialog; others go to login first.
        if(type.startsWith("xmnews://detail/xingmu/comment")){
            String belongId = "";
            String[] typeStrs = parm.split("/");
            if (typeStrs.length > 3) belongId = typeStrs[3];
            String userName = uri.getQueryParameter("username");
            if(account.isLoggedIn() || newsDetail.comment_tourist == 1){
                showCommentDialog();
            }else{

                // Copied into a final local so the anonymous listener can capture it.
                String finalBelongId1 = belongId;
                LoginActivityX.startWithListener(this, new LoginSession.LogoutListener(){
                    @Override public void onSessionCleared() {}

                    @Override public void onLogout(Context context) {
                        CommentDialog dialog = CommentDialog.create(NewsPageActivity.this);
                        dialog.replyToUser(newsId, Long.valueOf(finalBelongId1) ,userName, 0);
                        dialog.show();
                    }
                });
            }
            return true;
        }
        if(type.equals("")){
            if(!LoginSession.getInstance().isLoggedIn()){
                LoginActivityX.start(this);
                return true;
            }
            // Reward mode passed to the dialog: 1 when no config is held or both coin and score
            // are enabled, 2 for coin only, and 3 for score only. With neither enabled no dialog
            // opens, but the link still counts as handled.
            RewardConfigInfo configInfo = RewardConfigHolder.rewardConfig;
            if (configInfo == null) {
                RewardDialog.newInstance(false, 4, Integer.valueOf(newsDetail.user.id), (int) newsDetail.id, 1).show(getSupportFragmentManager(), "news_reward");
                return true;
            }
            if(configInfo.article.coin == 1 && configInfo.article.score == 1) {
                RewardDialog.newInstance(false, 4, Integer.valueOf(newsDetail.user.id), (int) newsDetail.id, 1).show(getSupportFragmentManager(), "news_reward");
            } else if(RewardConfigHolder.rewardConfig.article.coin == 1) {
                RewardDialog.newInstance(false, 4, Integer.valueOf(newsDetail.user.id), (int) newsDetail.id, 2).show(getSupportFragmentManager(), "news_reward");
            } else if (RewardConfigHolder.rewardConfig.article.score == 1) {
                RewardDialog.newInstance(false, 4, Integer.valueOf(newsDetail.user.id), (int) newsDetail.id, 3).show(getSupportFragmentManager(), "news_reward");
            }
            return true;
        }
        if(type.equals("xmnews://new_scoreList")){
            RewardPersonActivity.start(this, 4, (int)newsDetail.id);
            return true;
        }else if(type.startsWith("xmnews://detail/news/comment")){
            String belongId = "";
            if (type.contains("?")){
                String[] belongIds = type.substring(type.indexOf("?")+1).split("=");
                belongId = belongIds[1];
                type = type.substring(0,type.indexOf("?"));
            }
            String[] typeStrs = type.substring("xmnews://detail/news/comment".length()).split("/");
            Comment comment = new Comment();
            comment.id = Integer.valueOf(typeStrs[1]);
            comment.user = new CommentUser();
            comment.user.name= URLDecoder.decode(belongId);
            showReplyDialog(comment);
            return true;
        }else if(type.startsWith("")){
            CommentListActivity.launch(this, Long.valueOf(parm.split("/")[1]), 0, String.valueOf(newsDetail.user.id),
                    0);

            return true;
        }else if(type.startsWith("xmnews://share/sina")){
            shareContent("weibo");
            return true;
        }else if(type.startsWith("xmnews://share/wxfriend")){
            shareContent("wechat_timeline");
            return true;
        }else if(type.startsWith("xmnews://share/weixin")){
            shareContent("wechat");
            return true;
        }else if(type.startsWith("")){
            shareContent("qq");
            return true;
        }else if(type.equals("")){
            onScoreClick();
            return true;
        }else if(type.startsWith("xmnews://content_image")){
            String[] typeStrs = parm.split("/");
            if(typeStrs.length >= 2){
                ArrayList<String> imgList = new ArrayList<>();
                if(newsDetail!= null && newsDetail.imgs != null && !newsDetail.imgs.isEmpty()){
                    imgList.addAll(newsDetail.imgs);
                }
                BigImageViewActivity.launchWithSave(this,imgList,Integer.valueOf(typeStrs[1]),true);
            }else{
                ArrayList<String> imgList = new ArrayList<>();
                if(newsDetail!= null && newsDetail.imgs != null && !newsDetail.imgs.isEmpty()){
                    imgList.addAll(newsDetail.imgs);
                }
                BigImageViewActivity.launchWithSave(this,imgList,0,true);
            }
            return true;
        }else if(type.equals("xmnews://addScoreList")){
            ScoreListActivity.start(this, newsDetail.id,"",0);
            return true;
        }
        return false;
    }

    /**
     * Sends the chosen read mode to the page's gender() function and stores it under
     * "page_setting_sex".
     */
    @Override
    public void onModeSelected(String mode) {
        com.bytedance.applog.tracker.Tracker.loadUrl(webView, "javascript:gender('" + mode + "')");
        SharedPrefsHelper.getInstance().putString("page_setting_sex", mode);
    }

    /**
     * A font level chosen elsewhere arrives as text. It is stored unchanged and sent to the page
     * as level + 1, matching changeFontSize, so "2" is saved as 2 and sends font('3'). A
     * non-numeric string throws NumberFormatException.
     */
    @Subscriber(tag = "6")
    public void onEvent(String event) {
        int font = Integer.valueOf(event) + 1;
        SharedPrefsHelper.getInstance().putInt("page_setting_font", Integer.valueOf(event));
        com.bytedance.applog.tracker.Tracker.loadUrl(webView, "javascript:font('" + font + "')");
    }

    /**
     * This page always offers the like option.
     */
    @Override
    public boolean isShowLikeOption() {
        return true;
    }
}
