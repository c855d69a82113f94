package com.nordetra.fsapplication.mvp.ui.activity.mine;

import static com.nordetra.fsapplication.Screens.at;
import static com.nordetra.fsapplication.Screens.find;
import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.MinePage;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.index.HomeFeedTest;
import com.nordetra.fsapplication.mvp.ui.activity.index.NewsPageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.personal.MyCommentActivity;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import stubs.backend.Store;

/**
 * 我的评论 on the 我的 tab: the signed-in user's comments, each under what it was written on; a row's 删除
 * and the title bar's 清空, each once confirmed, delete them at the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCommentsTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void commentsAreListedWithWhatTheyAreOn() throws Exception {
        SignedIn.as("13800000001", "secret1");
        MinePage mine = MinePage.open();

        mine.page.findViewById(R.id.tv_fun_comment).performClick();
        Activity comments = Robolectric.buildActivity(MyCommentActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        assertTrue(idleUntil(() -> shows(comments.getWindow().getDecorView(), "终于开通了")
                && shows(comments.getWindow().getDecorView(), "地铁新线路今日开通试运营")));
    }

    @Test
    public void deleteOneThenClearAll() throws Exception {
        // 读者小王 (whose comments no other test here reads) writes on an article until the list is longer than the window
        SignedIn.as("13800000002", "secret2");
        Store store = BackendServer.shared().store();
        NewsPageActivity article = Robolectric.buildActivity(NewsPageActivity.class, HomeFeedTest.tapInFeed("地铁新线路今日开通试运营")).setup().get();
        View bar = article.findViewById(R.id.bottom_bar2);
        for (int i = 1; i <= 9; i++) {
            String text = "第" + i + "条评论";
            assertTrue(tap(bar, "写评论"));
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.comment_input)).setText(text);
            ShadowDialog.getLatestDialog().findViewById(R.id.send_button).performClick();
            assertTrue(idleUntil(() -> store.where("comments", "create_uid", "2").stream().anyMatch(c -> text.equals(c.get("content").getAsString()))));
        }
        int written = store.where("comments", "create_uid", "2").size();

        MinePage mine = MinePage.open();
        mine.page.findViewById(R.id.tv_fun_comment).performClick();
        Activity comments = Robolectric.buildActivity(MyCommentActivity.class, shadowOf(mine.main).getNextStartedActivity()).setup().get();
        View page = comments.getWindow().getDecorView();
        RecyclerView list = comments.findViewById(R.id.view_main);
        assertTrue(idleUntil(() -> shows(list, "第9条评论")));
        // the list goes on below the window, and 清空 stands wholly in sight above it
        Screens.layOut(page);
        assertTrue(list.canScrollVertically(1) && Screens.wholly(find(page, "清空")));
        // a row is as high as its comment, not the list's: the first two stand wholly in sight
        assertTrue(Screens.wholly(list.getChildAt(0)) && Screens.wholly(list.getChildAt(1)));

        // the newest comment's 删除 asks; its 确认, under the question beside 取消, deletes it at the backend
        View del = Screens.exactly(Screens.row(find(list, "第9条评论")), "删除");
        Screens.apart();
        del.performClick();
        assertTrue(answer("确认删除这条评论？", "确认"));
        assertTrue(idleUntil(() -> store.where("comments", "create_uid", "2").size() == written - 1
                && store.where("comments", "create_uid", "2").stream().noneMatch(c -> "第9条评论".equals(c.get("content").getAsString()))));

        // 清空, once confirmed, deletes the rest
        assertTrue(tap(page, "清空"));
        assertTrue(answer("确认清空所有评论，清空之后无法恢复？", "确认"));
        assertTrue(idleUntil(() -> store.where("comments", "create_uid", "2").isEmpty()));
    }

    /**
     * Answers the confirm dialog that asks the question with the button in sight that shows the
     * word, standing under the question beside the other button; false if it isn't laid out so.
     */
    private static boolean answer(String question, String word) throws Exception {
        if (!idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonTipsDialog && ShadowDialog.getLatestDialog().isShowing())) {
            return false;
        }
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View asked = Screens.exactly(box, question), yes = Screens.exactly(box, word), no = Screens.exactly(box, "取消");
        if (asked == null || yes == null || no == null || !Screens.wholly(yes) || at(yes)[1] < at(asked)[1] + asked.getHeight()
                || at(yes)[1] != at(no)[1] || at(no)[0] + no.getWidth() > at(yes)[0]) {
            return false;
        }
        Screens.apart();
        return yes.performClick();
    }
}
