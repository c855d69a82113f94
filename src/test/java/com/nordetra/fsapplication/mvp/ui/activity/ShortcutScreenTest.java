/*
 * Exercises the screen opened from a pinned launcher shortcut. Before each test, a user is signed
 * in, storage and camera permissions are granted, and channel editing pins 本地. The pinned
 * shortcut's intent then builds MainActivityDper into main, which every test drives. tab() clicks
 * a bottom tab and returns the visible fragment's view. page() waits for a fragment of a given
 * class anywhere in the nested managers, using hosted(). next() turns the next intent an activity
 * started into a set-up activity of the expected class. Where a screen is started for a result,
 * tests hand the result back themselves. Each test is followed by a sign-out.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import static com.nordetra.fsapplication.Screens.find;
import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.ui.activity.circle.AskTopicChooseActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.Community;
import com.nordetra.fsapplication.mvp.ui.activity.circle.EditArticleActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.PostWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.SendPosterActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.TopicChooseActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.TopicDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.fragment.CircleAskFragment;
import com.nordetra.fsapplication.mvp.ui.activity.circle.fragment.GroupFragment;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.AskDiscloseActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.ChannelSelectActivity;
import com.nordetra.fsapplication.mvp.ui.activity.newpost.DiscloseFragment;
import com.nordetra.fsapplication.mvp.ui.activity.newpost.GroupHallNewFragment;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsNoticeActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsRankActivityNew;
import com.nordetra.fsapplication.mvp.ui.activity.politics.fragment.PoliticsHallFragmentNew;
import com.nordetra.fsapplication.mvp.ui.activity.newpost.RecommendAdapter;
import com.nordetra.fsapplication.mvp.ui.activity.newpost.ServiceFragment;
import com.nordetra.fsapplication.mvp.ui.activity.newpost.ShortVideoNewFragment;
import com.nordetra.fsapplication.mvp.ui.activity.video.MoreTopicActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.ChooseAskDepartmentActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.AskTopicAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.DepartmentRankAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.VoteDetailAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.home.MinePageFragment;
import com.nordetra.fsapplication.ydzb.activity.YDZBWatchLiveActivity;
import com.nordetra.fsapplication.ydzb.fragment.ZhiboFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * The pinned channel shortcut (添加到桌面): channel editing pins 本地, the launcher opens
 * the shortcut's screen (MainActivityDper), and from its tabs the user opens 拍客's topics, posts
 * a photo in the community (it leads 推荐), sees 醒目直播's first row (cover over title) and opens a user live show, sees 排行榜's tabs above
 * its pages, reaches the 问政, 报料 and 问吧 forms, and sees
 * the mine page under 我的.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutScreenTest {
    /**
     * This field is rebuilt before each test by openFromShortcut, and tab() and page() both read
     * it, so neither can run before that setup.
     */
    private MainActivityDper main;

    @BeforeClass
    public static void backend() throws Exception {
        // The stub backend is started or reused once for the class; these tests only read what the
        // screens show from it.
        BackendServer.shared();
    }

    /** Signed in, channel editing pins 本地; the launcher starts the pinned shortcut's intent. */
    @Before
    public void openFromShortcut() throws Exception {
        // This signs in with a fixed phone and password; signOut undoes it after each test, so no
        // session carries over.
        SignedIn.as("13800000001", "secret1");
        // Granting these permissions on the application's shadow lets permission checks on the
        // photo-posting path pass without a prompt the test would have to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The channel editor is opened with extra_id set to 1, in the form that screen receives
        // it.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), ChannelSelectActivity.class).putExtra("extra_id", 1);
        // pinLocal returns the shortcut's screen already set up, and it is public and static so
        // other test classes can reuse it.
        main = pinLocal(Robolectric.buildActivity(ChannelSelectActivity.class, edit).setup().get());
    }

    /** In channel editing, 更多频道 pins 本地 to the launcher, which opens the shortcut's screen. */
    public static MainActivityDper pinLocal(ChannelSelectActivity channels) throws InterruptedException {
        View copy = channels.findViewById(R.id.copyTV);
        // the button shows from the start; it acts once the channels have come (the grid is built)
        GridView shown = channels.findViewById(R.id.mDynamicGridView);
        // The grid must have its adapter before the click, because the button shows from the start
        // but only acts once channels have loaded.
        assertTrue(idleUntil(() -> shown.getAdapter() != null && copy.getVisibility() == View.VISIBLE));
        copy.performClick();
        // The popup is found as the latest popup window the application showed, and its grid's
        // first entry is picked. The label check below confirms that entry pinned 本地.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.list);
        // performItemClick with a freshly built view for position 0 runs the grid's item listener
        // as a tap would.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        popup.getContentView().findViewById(R.id.confirm).performClick();
        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        // Robolectric's ShortcutManager records pin requests. The test polls until one appears,
        // because the request may arrive after the confirm click returns.
        assertTrue(idleUntil(() -> !shortcuts.getPinnedShortcuts().isEmpty()));
        ShortcutInfo pinned = shortcuts.getPinnedShortcuts().get(0);
        assertEquals("本地", pinned.getShortLabel().toString());
        // Building the screen from the pinned shortcut's own intent reproduces a launcher start,
        // including any extras the app put in the shortcut.
        return Robolectric.buildActivity(MainActivityDper.class, pinned.getIntent()).setup().get();
    }

    @After
    public void signOut() {
        // Signing out after each test keeps one test's session out of the next.
        SignedIn.out();
    }

    /** Taps the bottom tab with that title; the page it shows is that of the fragment of that class. */
    private View tab(int index, String title, Class<? extends Fragment> type) throws InterruptedException {
        TabLayout tabs = main.findViewById(R.id.tab_bottom);
        // The tab's title is checked before clicking, so a reordered tab bar fails here and names
        // the index.
        assertEquals(title, ((TextView) tabs.getTabAt(index).getCustomView().findViewById(R.id.title)).getText().toString());
        // Clicking the tab's view, rather than selecting the tab in code, runs the tab's own click
        // handling.
        tabs.getTabAt(index).view.performClick();
        // A one-element array lets the polling lambda store its result, since a lambda cannot
        // assign a local variable.
        Fragment[] shown = new Fragment[1];
        assertTrue(idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Each poll keeps the last fragment in the manager's list that reports
                // user-visible and has a view, so a later match replaces an earlier one.
                shown[0] = f.getUserVisibleHint() && f.getView() != null ? f : shown[0];
            }
            return shown[0] != null;
        }));
        // The comparison is on the exact class, so a subclass of the expected fragment fails here.
        assertEquals(type, shown[0].getClass());
        // laid out at a phone's size, the page fills the window above the tabs, which stay in it
        Screens.layOut(main.getWindow().getDecorView());
        // The page must be reachable and taller than half of Screens.HEIGHT; the tab title is used
        // as the failure message.
        assertTrue(title, Screens.reachable(shown[0].getView()) && shown[0].getView().getHeight() > Screens.HEIGHT / 2);
        assertTrue(title, Screens.reachable(tabs.getTabAt(index).view));
        // While a tab page is in use, the layout_content container must not be shown.
        assertFalse(main.findViewById(R.id.layout_content).isShown());
        return shown[0].getView();
    }

    /** The page of the fragment of that class within the shown pages, once it is created. */
    private View page(Class<? extends Fragment> type) throws InterruptedException {
        Fragment[] found = new Fragment[1];
        // The assignment inside the lambda keeps the fragment it found. The view is also required,
        // because a fragment can be present before its view is created.
        assertTrue(idleUntil(() -> (found[0] = hosted(main.getSupportFragmentManager(), type)) != null && found[0].getView() != null));
        return found[0].getView();
    }

    /** The fragment of that class among the manager's, or in their children. */
    public static Fragment hosted(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            // The search is depth-first and returns the first match. It descends only into
            // fragments that are added, because an unattached fragment's child manager is not
            // available.
            Fragment found = type.isInstance(f) ? f : f.isAdded() ? hosted(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        // Returning null lets page() keep polling until the fragment exists.
        return null;
    }

    /** The screen the activity started next, of that class, set up. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent[] sent = new Intent[1];
        // Each call takes the next recorded intent from the activity's queue, so successive calls
        // return the screens in the order they were started.
        assertTrue(idleUntil(() -> (sent[0] = shadowOf(from).getNextStartedActivity()) != null));
        // Comparing class names before building makes a wrong target fail with both names shown.
        assertEquals(type.getName(), sent[0].getComponent().getClassName());
        // The returned screen keeps its own queue of started intents, separate from the caller's.
        return Robolectric.buildActivity(type, sent[0]).setup().get();
    }

    @Test
    public void communityPostLeadsRecommended() throws Exception {
        // The community screen is at bottom tab index 1, and its own pager holds the 推荐, 拍客 and 晒照
        // pages.
        View group = tab(1, "圈子", GroupFragment.class);
        // Community.list locates the list by its adapter class, and the test waits until that list
        // exists before reading it.
        assertTrue(idleUntil(() -> Community.list(group, RecommendAdapter.class) != null));
        RecyclerView recommended = Community.list(group, RecommendAdapter.class);
        assertTrue(idleUntil(() -> shows(recommended, "早茶的虾饺") && shows(recommended, "随手拍1")));

        // 拍客's 更多 lists the topics
        find(group, "拍客").performClick();
        // The topic page is nested inside the community fragment, so it is reached through page(),
        // which searches child managers.
        assertTrue(tap(page(ShortVideoNewFragment.class), "更多"));
        // For this step, only the class of the started screen is checked.
        next(main, MoreTopicActivity.class);

        // 晒照's topic row opens a topic's page, whose 投票 tab lists its entries
        find(group, "晒照").performClick();
        // 晒照 is clicked first, so its hall page and topic row are loaded before the send button is
        // used.
        View hall = page(GroupHallNewFragment.class);
        assertTrue(idleUntil(() -> shows(hall, "最美街景评选")));
        assertTrue(tap(hall, "最美街景评选"));
        View topic = next(main, TopicDetailActivity.class).getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(topic, "投票")));
        assertTrue(tap(topic, "投票"));
        assertTrue(idleUntil(() -> Community.list(topic, VoteDetailAdapter.class) != null
                && shows(Community.list(topic, VoteDetailAdapter.class), "梧桐大道的秋色")));

        // This is the community's inner pager, separate from main's no_scroll_viewpager checked
        // after the post is sent.
        ViewPager pages = group.findViewById(R.id.viewPager);
        Screens.apart(); // past 晒照's double-tap guard
        // fl_send is taken from the pager's second child view, and clicking it starts the post
        // composer.
        pages.getChildAt(1).findViewById(R.id.fl_send).performClick();
        SendPosterActivity send = next(main, SendPosterActivity.class);
        ((EditText) send.findViewById(R.id.input_content_txt)).setText("江边的晚霞");
        send.findViewById(R.id.choose_topic).performClick();
        // The topic chooser is started for a result. The test builds the chooser from the recorded
        // intent and feeds its result back through receiveResult, because activities built
        // separately do not deliver results to each other.
        ShadowActivity.IntentForResult chooser = shadowOf(send).getNextStartedActivityForResult();
        TopicChooseActivity topics = Robolectric.buildActivity(TopicChooseActivity.class, chooser.intent).setup().get();
        RecyclerView topicList = topics.findViewById(R.id.plate_rv);
        assertTrue(idleUntil(() -> shows(topicList, "城市夜景")));
        assertTrue(tap(topicList, "城市夜景"));
        // The result code and intent are read from the chooser's shadow after tapping 城市夜景 has set
        // them.
        shadowOf(send).receiveResult(chooser.intent, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        // A real 8 by 8 PNG is written to the cache directory, so the composer is given a readable
        // file path.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "evening.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The latest dialog is kept so the wait below can tell, by identity, when a new dialog
        // appears.
        Dialog before = ShadowDialog.getLatestDialog();
        GridView grid = send.findViewById(R.id.grid_view);
        // Clicking the grid's first item brings up the dialog that offers pick_from.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != before));
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_from).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(send).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>(List.of(photo.getPath()));
        // The picker's result is built by hand: RESULT_OK, with the photo's path under the
        // "images" string-list extra.
        shadowOf(send).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", picked));
        // right_btn sends the post, and the composer finishing marks that the send succeeded.
        send.findViewById(R.id.right_btn).performClick();
        assertTrue(idleUntil(send::isFinishing));

        // the sent post brings the screen back to the community's 推荐, which reloads with it first
        ViewPager screen = main.findViewById(R.id.no_scroll_viewpager);
        // All conditions are checked in one poll. Main's pager must be on 1, the community pager
        // on 0 (推荐), and the first row's description must be the new post, showing it leads the
        // list.
        assertTrue(idleUntil(() -> screen.getCurrentItem() == 1 && pages.getCurrentItem() == 0 && shows(recommended, "江边的晚霞")
                && "江边的晚霞".contentEquals(((TextView) recommended.getChildAt(0).findViewById(R.id.tv_describe)).getText())));
        assertTrue(tap(recommended, "江边的晚霞"));
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(PostWebActivity.class.getName(), post.getComponent().getClassName());
        // The web page's address must end in /h5/space/ followed by the post's extra_id, which
        // ties the page to the tapped post.
        assertTrue(post.getStringExtra("extra_stringinfo").endsWith("/h5/space/" + post.getStringExtra("extra_id")));
    }

    @Test
    public void liveShowOpens() throws Exception {
        // The live tab is index 3, and its page is a ZhiboFragment.
        View live = tab(3, "直播", ZhiboFragment.class);
        assertTrue(idleUntil(() -> find(live, "我行我秀") != null));
        // 醒目直播's first row: its loaded cover, as wide as the row, over its title, both in the list's first screen
        assertTrue(idleUntil(() -> {
            // The page is laid out again on each poll, because the cover loads asynchronously and
            // changes sizes.
            Screens.layOut(live);
            View title = Screens.first(live, v -> v.getId() == R.id.tv_live_title && "两会特别直播".contentEquals(((TextView) v).getText()));
            if (title == null) {
                return false;
            }
            // Screens.row returns the list row that contains the title, and the cover is looked up
            // within that same row.
            View row = Screens.row(title);
            ImageView cover = row.findViewById(R.id.tv_live_cover);
            Rect c = new Rect(), t = new Rect();
            // As an example, for a row 1080 pixels wide, the visible cover must be more than 810
            // wide and more than 100 high. The title's top must sit at or below the cover's
            // bottom, and less than 40 pixels below it.
            return cover.getDrawable() instanceof BitmapDrawable && cover.getGlobalVisibleRect(c) && title.getGlobalVisibleRect(t)
                    && c.width() > row.getWidth() * 3 / 4 && c.height() > 100 && t.top >= c.bottom && t.top - c.bottom < 40;
        }));
        // each row's mark agrees with its tag and time: 两会特别直播 (since 15 December) 直播中, 新年晚会 (31 December, ahead) 预告
        View now = Screens.row(find(live, "两会特别直播"));
        // A live row must show 直播中 and not 预告, and a future row must show 预告 and not 回看.
        assertTrue(shows(now, "直播中") && !shows(now, "预告"));
        View ahead = Screens.row(find(live, "新年晚会"));
        assertTrue(shows(ahead, "预告") && !shows(ahead, "回看"));
        find(live, "我行我秀").performClick();
        assertTrue(idleUntil(() -> shows(live, "周末夜跑一起来")));
        assertTrue(tap(live, "周末夜跑一起来"));
        // Tapping the user show only needs to start the watch screen.
        next(main, YDZBWatchLiveActivity.class);
    }

    @Test
    public void serviceTabReachesItsForms() throws Exception {
        // The service tab is index 0, and the 问政 hall is nested inside it.
        View service = tab(0, "便民", ServiceFragment.class);
        View hall = page(PoliticsHallFragmentNew.class);
        assertTrue(idleUntil(() -> shows(hall, "公交站台缺少遮雨棚")));
        // The end-of-list text shows that the hall has finished loading before its header is used.
        assertTrue(idleUntil(() -> shows(hall, "没有更多数据了")));
        // 排行榜's tabs stand whole in the window above its pages, not under them
        find(hall, "排行榜").performClick();
        PoliticsRankActivityNew rank = next(main, PoliticsRankActivityNew.class);
        View pages = rank.findViewById(R.id.view_pager);
        for (String title : new String[]{"热评榜", "评价榜"}) {
            View tab = find(rank.getWindow().getDecorView(), title);
            // Screens.at gives window coordinates. Each tab's bottom, its y plus its height, must
            // not pass the top of the pages.
            assertTrue(title, Screens.wholly(tab) && Screens.at(tab)[1] + tab.getHeight() <= Screens.at(pages)[1]);
        }
        // on 受理榜 and 办结率 a department row is shorter than its page: the first two rows stand wholly in sight
        for (String title : new String[]{"受理榜", "办结率"}) {
            assertTrue(tap(rank.getWindow().getDecorView(), title));
            RecyclerView[] list = new RecyclerView[1];
            assertTrue(idleUntil(() -> {
                // The pages are laid out again on each poll, because the tapped tab's list fills
                // asynchronously.
                Screens.layOut(pages);
                // The list chosen is the first RecyclerView at x 0 with a width, which is the page
                // in view. It must have at least two department entries, so two child rows exist.
                list[0] = (RecyclerView) Screens.first(pages, v -> v instanceof RecyclerView && Screens.at(v)[0] == 0 && v.getWidth() > 0);
                return list[0].getAdapter() instanceof DepartmentRankAdapter && ((DepartmentRankAdapter) list[0].getAdapter()).getData().size() >= 2;
            }));
            assertTrue(title, Screens.wholly(list[0].getChildAt(0)) && Screens.wholly(list[0].getChildAt(1)));
        }
        // the header's 更多, a word about its own size, opens the full 公告 list
        View more = Screens.exactly(hall, "更多");
        // The header's 更多 must be wholly visible and narrower than half of Screens.WIDTH before it
        // is clicked.
        assertTrue(Screens.wholly(more) && more.getWidth() < Screens.WIDTH / 2 && more.performClick());
        View notices = next(main, PoliticsNoticeActivity.class).getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(notices, "关于调整部分公交线路的通告") && shows(notices, "住房公积金政策解读")));
        Dialog before = ShadowDialog.getLatestDialog();
        hall.findViewById(R.id.fl_send).performClick();
        // A new dialog is detected by identity against the one recorded just before the click.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != before));
        // text_type_one in that dialog leads to the department chooser.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_type_one).performClick();
        next(main, ChooseAskDepartmentActivity.class);

        find(service, "报料").performClick();
        View tips = page(DiscloseFragment.class);
        assertTrue(idleUntil(() -> shows(tips, "东湖路井盖缺失")));
        Dialog shown = ShadowDialog.getLatestDialog();
        tips.findViewById(R.id.fl_send).performClick();
        // The same identity wait is used for the tips send button's dialog.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != shown));
        ShadowDialog.getLatestDialog().findViewById(R.id.image_disclose).performClick();
        next(main, AskDiscloseActivity.class);

        find(service, "问吧").performClick();
        View ask = page(CircleAskFragment.class);
        // The 问吧 page's topic list is found by adapter class, and must show 城市生活 before its header
        // is used.
        assertTrue(idleUntil(() -> Community.list(ask, AskTopicAdapter.class) != null
                && shows(Community.list(ask, AskTopicAdapter.class), "城市生活")));
        // the 全部话题 header's 更多, in sight, opens the full topic list
        View allTopics = Screens.exactly(ask, "更多");
        assertTrue(Screens.wholly(allTopics) && allTopics.performClick());
        View topics = next(main, AskTopicChooseActivity.class).getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(topics, "城市生活")));
        // there a search that finds nothing says so
        Screens.field(topics, "搜索话题").setText("无此话题");
        // A search for a topic that does not exist must end with 暂无数据 in sight.
        assertTrue(tap(topics, "搜索") && idleUntil(() -> Screens.inSight(topics, "暂无数据")));
        // tv_send on the 问吧 page starts the article editor.
        ask.findViewById(R.id.tv_send).performClick();
        next(main, EditArticleActivity.class);
    }

    @Test
    public void mineTabShowsTheMinePage() throws Exception {
        // The mine tab is index 4, and the signed-in user's nickname must appear on its page.
        View mine = tab(4, "我的", MinePageFragment.class);
        String name = LoginSession.getInstance().getUser().nickname;
        assertTrue(idleUntil(() -> shows(mine, name)));
        // Both the main pager and the selected bottom tab must agree on index 4.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.no_scroll_viewpager)).getCurrentItem());
        assertTrue(((TabLayout) main.findViewById(R.id.tab_bottom)).getTabAt(4).isSelected());
    }
}
