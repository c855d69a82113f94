/*
 * Drives the politics hall against the shared stub backend: asking a question through the
 * department chooser, a refused ask without a title, rating an answered question by star, and
 * opening a question's comments while signed out. The helper openAskForm signs in, grants
 * permissions and walks from the hall through the ask-type dialog and the department list to the
 * ask form, and two tests start from it. Results are checked in the backend store's politics
 * table, partly by polling rows fetched once, so they rely on the store updating those same
 * objects. Each test ends with a sign-out, so the comment test, which never signs in, runs signed
 * out.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import static com.nordetra.fsapplication.Screens.idleUntil;
import static com.nordetra.fsapplication.Screens.shows;
import static com.nordetra.fsapplication.Screens.tap;
import static com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsDepartmentTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.MsgLoginActivity;
import com.nordetra.fsapplication.widget.CommentPopupWindow;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * Signed in, 我要问政 in the hall → 图文问政 → a department → title and content → submit; the
 * question is stored, its page shows it, supporting it is recorded and the hall's 最新 lists it. An
 * answered question of the user's takes the score of the star the user taps. A question's comment
 * button opens its comments, and its 写评论 asks a signed-out user to sign in.
 */
@RunWith(RobolectricTestRunner.class)
public class AskPoliticsTest {

    @BeforeClass
    public static void backend() throws Exception {
        BackendServer.shared();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    /** From the hall to the ask form for 市交通运输局, as the user goes. */
    private static AskPoliticsActivity openAskForm() throws Exception {
        // Signs in and grants permissions up front, since the form is only reached signed in and
        // may ask for pictures.
        SignedIn.as("13800000001", "secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        PoliticsActivity hall = Robolectric.buildActivity(PoliticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PoliticsActivity.class)).setup().get();
        View hallPage = hall.getWindow().getDecorView();
        // The hall has loaded its list once the seeded question shows.
        assertTrue(idleUntil(() -> shows(hallPage, "小区门口路面破损")));
        assertTrue(tap(hallPage, "我要问政"));
        // 我要问政 opens a type dialog first. text_type_one is the 图文问政 choice that leads to the
        // department list.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.text_type_one).performClick();

        // next comes from PoliticsDepartmentTest. It yields the activity of the given class that
        // the previous screen started.
        ChooseAskDepartmentActivity choose = next(hall, ChooseAskDepartmentActivity.class);
        View choosePage = choose.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(choosePage, "市交通运输")));
        // the departments' first row stands below the title bar, not under it
        View bar = choose.findViewById(R.id.titleBar);
        View first = ((RecyclerView) choose.findViewById(R.id.view_main)).getChildAt(0);
        // The first department row has to sit entirely in view, and Screens.heads has to accept
        // the title bar as standing above it.
        assertTrue(Screens.wholly(first) && Screens.heads(bar, first));
        assertTrue(tap(choosePage, "市交通运输"));

        AskPoliticsActivity ask = next(choose, AskPoliticsActivity.class);
        assertTrue(idleUntil(() -> shows(ask.getWindow().getDecorView(), "投诉"))); // the first ask type, loaded
        return ask;
    }

    /**
     * Returns every stored question with this title. The list is empty if none was stored, so a
     * get(0) on it only holds after the submit has succeeded.
     */
    private static List<JsonObject> asked(String title) throws Exception {
        return BackendServer.shared().store().where("politics", "title", title);
    }

    @Test
    public void askedQuestionIsStoredShownAndSupported() throws Exception {
        AskPoliticsActivity ask = openAskForm();
        ((EditText) ask.findViewById(R.id.politics_title)).setText("夜间路灯不亮");
        ((EditText) ask.findViewById(R.id.politics_content)).setText("东湖路一段路灯连续一周不亮。");
        assertTrue(tap(ask.getWindow().getDecorView(), "提交"));

        // The confirmation dialog with a sure button shows only once the submit has returned.
        // Waiting for it first means the store row read next already exists.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.sure) != null));
        JsonObject stored = asked("夜间路灯不亮").get(0);
        // 9101 is the stored department id of the 市交通运输局 entry tapped in the chooser.
        assertEquals("9101", stored.get("departid").getAsString());
        // Confirming the dialog moves the form on to the new question's detail page.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();

        PoliticsQuestionDetailActivity detail = next(ask, PoliticsQuestionDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(page, "东湖路一段路灯连续一周不亮。")));
        assertTrue(shows(page, "市交通运输局"));

        detail.findViewById(R.id.praise_img).performClick();
        // Polls the row fetched at submit time. One support has to raise its loves count to 1 and
        // bring up the 点赞成功 toast.
        assertTrue(idleUntil(() -> stored.get("loves").getAsInt() == 1));
        assertTrue(idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast())));

        // A fresh hall is built so that its lists load after the question was stored.
        PoliticsActivity hall = Robolectric.buildActivity(PoliticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PoliticsActivity.class)).setup().get();
        ((ViewPager) hall.findViewById(R.id.viewPager)).setCurrentItem(1); // 最新
        assertTrue(idleUntil(() -> hall.findViewById(R.id.recycleview) != null
                && shows(hall.findViewById(R.id.recycleview), "夜间路灯不亮"))); // in the 最新 tab's own list
        // its department, tapped in the row, opens the department's page
        Screens.find(hall.findViewById(R.id.recycleview), "市交通运输局").performClick();
        Intent toDepartment = shadowOf(hall).getNextStartedActivity();
        assertEquals(PoliticsDepartmentDetailActivity.class.getName(), toDepartment.getComponent().getClassName());
        // The department page gets the same id the question was stored with, passed as the int
        // extra ID.
        assertEquals(9101, toDepartment.getIntExtra("ID", 0));
    }

    @Test
    public void askWithoutTitleIsRefused() throws Exception {
        AskPoliticsActivity ask = openAskForm();
        ((EditText) ask.findViewById(R.id.politics_content)).setText("没有标题的问政");
        assertTrue(tap(ask.getWindow().getDecorView(), "提交"));

        // The check runs right after the tap with no wait, because a missing title is refused on
        // the form before anything is sent. The store then holds no row with this content.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendServer.shared().store().where("politics", "content", "没有标题的问政").isEmpty());
    }

    @Test
    public void answeredQuestionIsRatedByTheTappedStar() throws Exception {
        SignedIn.as("13800000001", "secret1");
        PoliticsActivity hall = Robolectric.buildActivity(PoliticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PoliticsActivity.class)).setup().get();
        View hallPage = hall.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(hallPage, "小区门口路面破损")));
        // This seeded question is one the signed-in user asked and has been answered, so its page
        // offers 评分.
        assertTrue(tap(hallPage, "小区门口路面破损"));
        PoliticsQuestionDetailActivity detail = next(hall, PoliticsQuestionDetailActivity.class);
        View rate = detail.findViewById(R.id.rate_text);
        // rate_text is shown only once the detail has loaded as an answered question, so 评分 can be
        // tapped after this.
        assertTrue(idleUntil(() -> rate.getVisibility() == View.VISIBLE));
        assertTrue(tap(detail.getWindow().getDecorView(), "评分"));

        PoliticsRateScoreActivity rating = next(detail, PoliticsRateScoreActivity.class);
        shows(rating.getWindow().getDecorView(), "");
        View stars = rating.findViewById(R.id.view_star_rate);
        View third = stars.findViewById(R.id.layout_third);
        // x is the third star's horizontal middle, from its left edge plus half its width. A down
        // and an up at that x, 10 px from the top of the star view, make the tap the rating view
        // handles.
        float x = third.getLeft() + third.getWidth() / 2f;
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        ((EditText) rating.findViewById(R.id.edt_input_comment)).setText("处理及时");
        assertTrue(tap(rating.getWindow().getDecorView(), "提交"));

        // The row checked is the store's question with id 9203. Its score stays 0 until the rating
        // arrives and must then be 3, matching the third star.
        JsonObject question = BackendServer.shared().store().find("politics", "id", "9203");
        assertTrue(idleUntil(() -> question.get("score").getAsInt() != 0));
        assertEquals(3, question.get("score").getAsInt());
    }

    @Test
    public void commentButtonOpensTheQuestionsComments() throws Exception {
        // No sign-in here, so the test relies on the previous test's sign-out and exercises the
        // signed-out path.
        PoliticsActivity hall = Robolectric.buildActivity(PoliticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PoliticsActivity.class)).setup().get();
        View hallPage = hall.getWindow().getDecorView();
        assertTrue(idleUntil(() -> shows(hallPage, "小区门口路面破损")));
        assertTrue(tap(hallPage, "小区门口路面破损"));
        PoliticsQuestionDetailActivity detail = next(hall, PoliticsQuestionDetailActivity.class);
        View comment = detail.findViewById(R.id.commment_img);
        // the first tap loads the comments, a later one shows them
        assertTrue(idleUntil(() -> {
            // The click is repeated on every poll, because the first click only starts loading the
            // comments and a later one shows the CommentPopupWindow.
            comment.performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup instanceof CommentPopupWindow && popup.isShowing();
        }));
        // 写评论 asks a signed-out user to sign in by code first (once the icon's tap has been handled)
        shadowOf(Looper.getMainLooper()).idle();
        // 写评论 is tapped inside the detail window while the popup is showing. Signed out, it must
        // start MsgLoginActivity, which the next wait captures.
        assertTrue(tap(detail.getWindow().getDecorView(), "写评论"));
        Intent[] login = new Intent[1];
        assertTrue(idleUntil(() -> (login[0] = shadowOf(detail).getNextStartedActivity()) != null));
        assertEquals(MsgLoginActivity.class.getName(), login[0].getComponent().getClassName());
    }
}
