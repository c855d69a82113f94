package com.nordetra.fsapplication.mvp.ui.fragment.tv;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.common.VideoPlayer;
import com.nordetra.fsapplication.mvp.entity.TvChannelEntity;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.VideoPageActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.feed.TvChannelAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.home.HomeTvTabFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.rtmp.TXVodPlayer;

import tvprogram.library.module.tv.program.ui.fragment.TvProgramItemFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.utils.SharedPrefsHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * TV channels: the 节目 tab's channel page lists the live channels; its guide shows the
 * first channel's programmes of today, and a signed-in user reserves a coming one. Below the
 * channels, the first TV category lists its cards.
 */
@RunWith(RobolectricTestRunner.class)
public class TvChannelGuideTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        return fragments.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    /** The guide's page of the day (MM/dd), once it shows. */
    private static View dayPage(Fragment channels, String date) {
        for (Fragment f : channels.getChildFragmentManager().getFragments()) {
            if (f instanceof TvProgramItemFragment && date.equals(f.requireArguments().getString("value_1")) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** The main screen's 节目 tab on its channel page, as the app opens it. */
    private static TvChannelFragment channelPage() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // What the app posts to open the 节目 tab on its channel page.
        EventBusManager.getInstance().post("2", "104");
        TvChannelFragment[] channels = new TvChannelFragment[1];
        assertTrue(idleUntil(() -> {
            HomeTvTabFragment tv = find(main.getSupportFragmentManager().getFragments(), HomeTvTabFragment.class);
            channels[0] = tv == null ? null : find(tv.getChildFragmentManager().getFragments(), TvChannelFragment.class);
            return channels[0] != null && channels[0].getView() != null;
        }));
        return channels[0];
    }

    /** The first list in the view that has rows, or null. */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void fourKGroupOpensItsCollection() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBusManager.getInstance().post("2", "104");
        TvGridFragment[] grid = new TvGridFragment[1];
        assertTrue(idleUntil(() -> {
            HomeTvTabFragment tv = find(main.getSupportFragmentManager().getFragments(), HomeTvTabFragment.class);
            grid[0] = tv == null ? null : find(tv.getChildFragmentManager().getFragments(), TvGridFragment.class);
            return grid[0] != null && grid[0].getView() != null && list(grid[0].requireView()) != null;
        }));
        RecyclerView groups = list(grid[0].requireView());
        assertTrue(idleUntil(() -> shows(groups, "4K 纪录片")));
        assertTrue(tap(groups, "4K 纪录片"));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPageActivity.class.getName(), opened.getComponent().getClassName());

        // A device has a brightness setting (the player's gesture layer reads it); no autoplay on mobile data.
        Settings.System.putInt(main.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        SharedPrefsHelper.getInstance().putBoolean("pre_key_item_first_tip", true);
        VideoPlayer.getInstance().setAutoPlay(false);
        VideoPageActivity collection = Robolectric.buildActivity(VideoPageActivity.class, opened).setup().get();
        View page = collection.getWindow().getDecorView();
        // The episodes list in one row; the first shows, and the videos that go with it in the next.
        assertTrue(idleUntil(() -> shows(page, "城市之光") && shows(page, "城市之光 片花")));
        assertTrue(((TextView) collection.findViewById(R.id.tv_views)).getText().toString().matches("浏览：\\d+"));
        // A tapped video of those plays: its card is marked as the one playing.
        assertTrue(tap(collection.findViewById(R.id.rc_item_list), "城市之光 片花"));
        assertTrue(idleUntil(() -> shows(page, "城市之光 片花") && Screens.find(page, "城市之光 片花").isSelected()));
        // Its definitions are offered, the playing one marked; the one picked plays.
        View definition = collection.findViewById(R.id.tv_fun_definition);
        assertTrue(idleUntil(() -> definition.getVisibility() == View.VISIBLE));
        assertEquals("高清", collection.findViewById(R.id.img_resolution).getContentDescription());
        assertTrue(tap(page, "清晰度"));
        View choices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(choices, "高清") && shows(choices, "标清")));
        assertTrue(tap(choices, "标清"));
        TXVodPlayer player = ReflectionHelpers.getField(collection, "player");
        assertEquals(BackendServer.shared().baseUrl() + "static/4k111-sd.mp4", player.getPlayUrl());
        // the next video, scrolled to, offers its own definitions
        RecyclerView videos = collection.findViewById(R.id.rc_item_list);
        videos.scrollToPosition(1);
        assertTrue(idleUntil(() -> shows(videos, "城市之光 幕后")));
        assertTrue(tap(videos, "城市之光 幕后"));
        assertTrue(idleUntil(() -> Screens.find(page, "城市之光 幕后").isSelected()
                && "高清".equals(collection.findViewById(R.id.img_resolution).getContentDescription())));
        definition.performClick();
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "标清"));
        assertEquals(BackendServer.shared().baseUrl() + "static/4k112-sd.mp4", player.getPlayUrl());
    }

    @Test
    public void channelPageListsEachCategorysCards() throws Exception {
        View page = channelPage().requireView();
        assertTrue(idleUntil(() -> shows(page, "城市新闻 晚间版") && shows(page, "百姓故事")));
    }

    /** A channel added meanwhile: the pulled page lists it in the channels and in the guide's row. */
    @Test
    public void pullListsAChannelAddedMeanwhile() throws Exception {
        TvChannelFragment channels = channelPage();
        View page = channels.requireView();
        assertTrue(idleUntil(() -> !shows(page, "\u0000") && page.findViewById(R.id.rc_program_header) != null));
        Store store = BackendServer.shared().store();
        JsonObject added = new JsonObject();
        added.addProperty("name", "少儿频道");
        added.addProperty("img", "{base}static/tv2.png");
        added.addProperty("type", "1");
        added.addProperty("stream", "{base}static/tv2.m3u8");
        store.insert("tv_channels", added);
        try {
            // what the page's pull-down hands it
            channels.onRefresh((SmartRefreshLayout) page.findViewById(R.id.refresh_layout));
            RecyclerView live = page.findViewById(R.id.rc_program_header);
            RecyclerView guide = page.findViewById(R.id.rc_program_header_guide);
            assertTrue(idleUntil(() -> !shows(page, "\u0000") && guide.getAdapter().getItemCount() == 4));
            assertEquals(List.of("新闻综合", "生活频道", "交通广播", "少儿频道"), ((TvChannelAdapter) live.getAdapter()).getItems()
                    .stream().map(TvChannelEntity::getName).collect(Collectors.toList()));
        } finally {
            store.delete("tv_channels", added);
        }
    }

    @Test
    public void guideListsProgrammesAndReservesAComingOne() throws Exception {
        User user = SignedIn.as("13800000001", "secret1");
        TvChannelFragment[] channels = {channelPage()};
        View page = channels[0].requireView();
        // The channels head the page's list (laid out by shows()); their streams come encrypted
        // and the app plays them decrypted.
        assertTrue(idleUntil(() -> !shows(page, "\u0000") && page.findViewById(R.id.rc_program_header) != null));
        RecyclerView live = page.findViewById(R.id.rc_program_header);
        List<TvChannelEntity> listed = ((TvChannelAdapter) live.getAdapter()).getItems();
        assertEquals(List.of("新闻综合", "生活频道", "交通广播"), listed.stream().map(TvChannelEntity::getName).collect(Collectors.toList()));
        assertEquals(BackendServer.shared().baseUrl() + "static/tv1.m3u8", listed.get(0).covertStream());

        page.findViewById(R.id.img_program_dlg).performClick();
        Calendar now = Calendar.getInstance();
        SimpleDateFormat dates = new SimpleDateFormat("MM/dd", Locale.ROOT);
        String today = dates.format(now.getTime());
        assertTrue(idleUntil(() -> dayPage(channels[0], today) != null && shows(dayPage(channels[0], today), "城市新闻联播")));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_programList_root).getVisibility());

        // Today's last programme starts at 23:59: from then on only the next day's are still to come.
        boolean late = !today.equals(dates.format(new Date(System.currentTimeMillis() + 60_000)));
        now.add(Calendar.DAY_OF_MONTH, 1);
        String day = late ? dates.format(now.getTime()) : today;
        if (late) {
            assertTrue(tap(page, "明天"));
            assertTrue(idleUntil(() -> dayPage(channels[0], day) != null && shows(dayPage(channels[0], day), "城市新闻联播")));
        }
        // The offered row as a user reaches it: the day's list scrolled on to it.
        TextView reserve = (TextView) Screens.find(dayPage(channels[0], day), "订阅");
        assertNotNull("no coming programme on " + day, reserve);
        assertEquals("订阅", reserve.getText().toString());
        reserve.performClick();
        assertTrue(idleUntil(() -> shows(dayPage(channels[0], day), "已订阅")));
        List<JsonObject> kept = BackendServer.shared().store().where("tv_show_reservations", "uid", user.userid);
        assertEquals(1, kept.size());
        assertTrue(kept.get(0).get("show_id").getAsString().endsWith("-" + day.replace("/", "")));
    }
}
