/*
 * Drives the TV and FM channel screens under Robolectric against the stub backend, checking what
 * each screen shows and which screen it opens next. Each test starts a channel through its static
 * start method from a bare activity, then builds every following screen from the intent the
 * previous one's shadow recorded, read with getNextStartedActivity. The turn helper replays an
 * orientation change on an ActivityController after checking that the page asked for it, and the
 * full-screen checks expect the same activity instance to take that change. Sign-in is cleared
 * after each test, and the comment test reads the backend store directly to confirm that its like
 * and comment reached it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.tvlive;

import static com.nordetra.fsapplication.Screens.find;
import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.inSight;
import static com.nordetra.fsapplication.Screens.layOut;
import static com.nordetra.fsapplication.Screens.reachable;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.google.android.exoplayer2.ExoPlayer;
import com.nordetra.fsapplication.SignedIn;
import com.telvalix.shrmt.android.SubApp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * A TV/FM channel, opened as the 应用 grid opens it: its first tag page lists the
 * channel's programmes, a programme opens its detail, and the bar's programme button opens the
 * channel's schedule; there a signed-in viewer comments on a programme and likes it.
 */
@RunWith(RobolectricTestRunner.class)
public class TvLiveChannelTest {

    /**
     * Every test talks to the stub backend, so it is brought up once before any of them run.
     */
    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    /**
     * The comment test signs in; signing out after every test keeps that account from carrying
     * into whichever test runs next.
     */
    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void channelListsProgrammesOpensDetailAndSchedule() throws Exception {
        // A plain activity launches the channel; Robolectric's shadow records the intent that
        // start fires instead of launching it, and the next statement builds the channel from that
        // recorded intent.
        Activity grid = Robolectric.buildActivity(Activity.class).setup().get();
        TvLiveChannelActivity.start(grid, 91, "城市电视台");
        TvLiveChannelActivity channel = Robolectric.buildActivity(TvLiveChannelActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        View page = channel.getWindow().getDecorView();

        // The programme list fills only after the backend answers, so the check waits through
        // idleUntil instead of asserting once.
        assertTrue(idleUntil(() -> shows(page, "城市新闻 12月14日")));
        assertNotNull(SubApp.picture(page, "全屏"));

        assertTrue(tap(page, "城市新闻 12月14日"));
        Intent toDetail = shadowOf(channel).getNextStartedActivity();
        assertEquals(TvLiveDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The controller is kept, not just the activity, because turn needs it to deliver the
        // orientation change later.
        ActivityController<TvLiveDetailActivity> turns = Robolectric.buildActivity(TvLiveDetailActivity.class, toDetail).setup();
        Activity detail = turns.get();
        assertTrue(idleUntil(() -> shows(detail.getWindow().getDecorView(), "城市新闻 12月14日")
                && shows(detail.getWindow().getDecorView(), "城市新闻 12月13日")));

        // the programme plays in a frame under the status bar, its 全屏 in the frame; 全屏 turns the
        // phone and the frame fills the window, and 全屏 again turns it back above the programme's list
        View content = detail.findViewById(android.R.id.content);
        View frame = detail.findViewById(R.id.rl_parent);
        // In portrait the frame must be taller than 150 px yet under half the content height, so
        // the related list still has room below it.
        assertTrue(reachable(frame) && frame.getHeight() > 150 && frame.getHeight() < content.getHeight() / 2);
        // a related programme below shows a sized picture above its title
        View picture = ((View) find(content, "城市新闻 12月13日").getParent()).findViewById(R.id.imageview);
        // The picture must be wider than a quarter of Screens.WIDTH, which rules out a picture
        // that was never given a size.
        assertTrue(reachable(picture) && picture.getWidth() > Screens.WIDTH / 4);
        assertTrue(SubApp.tapPicture(content, "全屏"));
        turn(turns, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_LANDSCAPE);
        // assertSame proves the turn was handed to the running page rather than rebuilding it,
        // which the full-screen layout depends on.
        assertSame(detail, turns.get());
        // Heights are compared only after layOut, so they come from the landscape layout and not
        // from the portrait one.
        layOut(content);
        assertEquals(content.getHeight(), frame.getHeight());
        assertFalse(shows(content, "城市新闻 12月13日"));
        assertTrue(SubApp.tapPicture(content, "全屏"));
        turn(turns, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, Configuration.ORIENTATION_PORTRAIT);
        assertTrue(shows(content, "城市新闻 12月13日") && frame.getHeight() < content.getHeight() / 2);

        // The title bar's third child holds the action buttons and its first button opens the
        // schedule; this index path breaks if the bar's children are reordered. The channel page
        // is still the one whose recorded intent is read, not the detail page built above.
        ViewGroup actions = (ViewGroup) ((ViewGroup) channel.findViewById(R.id.title_bar)).getChildAt(2);
        actions.getChildAt(0).performClick();
        Intent toSchedule = shadowOf(channel).getNextStartedActivity();
        assertEquals(TvProgramListActivity.class.getName(), toSchedule.getComponent().getClassName());
        Activity schedule = Robolectric.buildActivity(TvProgramListActivity.class, toSchedule).setup().get();
        assertTrue(idleUntil(() -> shows(schedule.getWindow().getDecorView(), "城市早新闻")));
    }

    /**
     * An FM channel plays its stream as it opens; its play button pauses it. 全屏 turns the phone
     * (Android hands the page the turn, as the manifest says it lays out its own full screen) and
     * the player fills the window; 全屏 again turns it back to the page.
     */
    @Test
    public void fmChannelPlaysAndPauses() throws Exception {
        Activity grid = Robolectric.buildActivity(Activity.class).setup().get();
        TvFmChannelActivity.start(grid, 92, "城市之声");
        ActivityController<TvFmChannelActivity> turns = Robolectric.buildActivity(TvFmChannelActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup();
        TvFmChannelActivity fm = turns.get();
        // playerReady is a private flag read by reflection; the wait ends only once the name shows
        // and the player has reported ready, since both arrive asynchronously.
        assertTrue(idleUntil(() -> shows(fm.getWindow().getDecorView(), "城市之声")
                && ReflectionHelpers.<Boolean>getField(fm, "playerReady")));
        // the channel's loaded picture leaves its name and hours in sight in the player frame
        ImageView avatar = fm.findViewById(R.id.fm_avatar);
        assertTrue(idleUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
                && inSight(avatar.getRootView(), "全天") && reachable(avatar) && reachable(fm.findViewById(R.id.fm_name))));
        // playWhenReady true shows the stream started playing as the page opened, and 播放 must turn
        // it false.
        ExoPlayer player = ReflectionHelpers.getField(fm, "player");
        assertTrue(player.getPlayWhenReady());
        assertTrue(SubApp.tapPicture(fm.getWindow().getDecorView(), "播放"));
        assertFalse(player.getPlayWhenReady());

        View content = fm.findViewById(android.R.id.content);
        View playerView = fm.findViewById(R.id.video_view_container);
        assertTrue(SubApp.tapPicture(content, "全屏"));
        turn(turns, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_LANDSCAPE);
        assertSame(fm, turns.get());
        layOut(content);
        assertEquals(content.getHeight(), playerView.getHeight());
        // In full screen the title bar is hidden, so the player alone fills the content height.
        assertFalse(fm.findViewById(R.id.title_bar).isShown());

        assertTrue(SubApp.tapPicture(content, "全屏"));
        turn(turns, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, Configuration.ORIENTATION_PORTRAIT);
        layOut(content);
        assertTrue(playerView.getHeight() < content.getHeight() / 2 && fm.findViewById(R.id.title_bar).isShown()
                && reachable(fm.findViewById(R.id.title_bar)));
    }

    /** The phone turns as the page asked: Android hands the new orientation to the page. */
    private static void turn(ActivityController<? extends Activity> page, int asked, int orientation) {
        // The helper fails unless the page itself requested this orientation; for example, after
        // 全屏 it must have asked for SCREEN_ORIENTATION_LANDSCAPE, and only then is
        // ORIENTATION_LANDSCAPE delivered.
        assertEquals(asked, page.get().getRequestedOrientation());
        // Copying the current configuration keeps every other field unchanged, so the orientation
        // is the only difference the page sees.
        Configuration turned = new Configuration(page.get().getResources().getConfiguration());
        turned.orientation = orientation;
        page.configurationChange(turned);
    }

    @Test
    public void signedInViewerCommentsOnAProgrammeAndLikesIt() throws Exception {
        SignedIn.as("13800000001", "secret1");
        Store store = BackendServer.shared().store();
        // The like count is read before opening the page so the checks are relative: if the store
        // holds 5, the label must read 5 first and 6 after the like.
        long loves = store.find("tvfm_items", "id", "9102").get("loves").getAsLong();
        Activity grid = Robolectric.buildActivity(Activity.class).setup().get();
        TvLiveChannelActivity.start(grid, 91, "城市电视台");
        TvLiveChannelActivity channel = Robolectric.buildActivity(TvLiveChannelActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> shows(channel.getWindow().getDecorView(), "城市新闻 12月13日")));
        assertTrue(tap(channel.getWindow().getDecorView(), "城市新闻 12月13日"));
        TvLiveDetailActivity detail = Robolectric.buildActivity(TvLiveDetailActivity.class,
                shadowOf(channel).getNextStartedActivity()).setup().get();
        View bar = detail.findViewById(R.id.bottom_bar2);
        // contentEquals compares the label's CharSequence directly, and the wait also proves the
        // detail page has finished loading the programme.
        assertTrue(idleUntil(() -> String.valueOf(loves).contentEquals(((TextView) bar.findViewById(R.id.love_count_tv)).getText())));

        assertTrue(tap(bar, "写评论"));
        // The latest dialog is the one 写评论 just opened, so its input and send button belong to the
        // comment being written.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment_input)).setText("节目做得好");
        dialog.findViewById(R.id.send_button).performClick();
        assertTrue(idleUntil(() -> "1".contentEquals(((TextView) bar.findViewById(R.id.comment_count_tv)).getText())));
        // The store must hold a comment on item 9102 with this text and create_uid 1, the account
        // id the check expects for the signed-in user.
        assertTrue(store.where("comments", "cid", "9102").stream()
                .anyMatch(c -> c.get("content").getAsString().equals("节目做得好") && c.get("create_uid").getAsLong() == 1));

        bar.findViewById(R.id.iv_love).performClick();
        assertTrue(idleUntil(() -> String.valueOf(loves + 1).contentEquals(((TextView) bar.findViewById(R.id.love_count_tv)).getText())));
        // The backend record must rise by one as well, so the label's new count is not only a
        // local change.
        assertEquals(loves + 1, store.find("tvfm_items", "id", "9102").get("loves").getAsLong());
    }
}
