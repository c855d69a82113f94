/*
 * Exercises private letters against the shared stub backend: sending text and a picture, the
 * conversation list, the avatar link, the picture viewer, and a picture the server refuses. Each
 * conversation is opened with an Intent whose Bundle carries value_1, the other user's id, and
 * value_2, their nickname. Every send is checked both in the backend's letters table and in the
 * chat's RecyclerView. The first test keeps the chooser Intent that 图片 started and answers it only
 * after visiting MessageListActivity, so the chat activity has to stay alive to receive the
 * result. The letters list is fetched once and then checked again inside waits, so it has to
 * reflect rows the backend adds later.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.Screens;
import com.nordetra.fsapplication.SignedIn;
import com.nordetra.fsapplication.mvp.ui.activity.ChooseImageOrTakePhotoActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * A letter sent from the conversation is stored, shown there, and the list shows the
 * conversation, which opens again from a tap on its text. 图片 opens the picture chooser; the
 * picture chosen there is sent, shown, and opens the picture viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class LetterTest {

    private static BackendServer backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = BackendServer.shared();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void sentLetterIsStoredShownAndListed() throws Exception {
        SignedIn.as("13800000001", "secret1");
        // As PersonalHomePageActivity opens it: value_1 the user's id, value_2 their nickname.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class);
        // These are the same two extras the list passes back when a conversation is reopened, as
        // checked near the end of the first test.
        Bundle bundle = new Bundle();
        bundle.putString("value_1", "2");
        bundle.putString("value_2", "读者小王");
        intent.putExtras(bundle);
        MessageDetailActivity chat = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        // The title is built from value_2, so seeing it means the extras reached the activity.
        assertTrue(Screens.idleUntil(() -> Screens.shows(chat.getWindow().getDecorView(), "与读者小王的私信")));

        ((EditText) chat.findViewById(R.id.etContent)).setText("你好，小王");
        chat.findViewById(R.id.tvSend).performClick();
        // The list is fetched before the send has reached the backend, and the wait below sees the
        // row appear in it.
        List<JsonObject> letters = backend.store().table("letters");
        assertTrue(Screens.idleUntil(() -> !letters.isEmpty()));
        // The text letter is the first row, addressed to user 2 from value_1.
        assertEquals("2", letters.get(0).get("to_uid").getAsString());
        assertEquals("你好，小王", letters.get(0).get("content").getAsString());
        assertTrue(Screens.idleUntil(() -> Screens.shows(chat.findViewById(R.id.recycler_view), "你好，小王")));

        // the sender's own avatar beside the letter opens their home page
        View row = Screens.find(chat.findViewById(R.id.recycler_view), "你好，小王");
        // This climbs from the text view to the list's direct child, the whole row. The avatar
        // lookup is then confined to this letter's row.
        while (row.getParent() != chat.findViewById(R.id.recycler_view)) {
            row = (View) row.getParent();
        }
        // As before the picture tap further down, this spaces the click from the previous tap, the
        // send button, so the chat's double-tap guard does not swallow it.
        Screens.apart();
        row.findViewById(R.id.img_avatar_me).performClick();
        Intent home = shadowOf(chat).getNextStartedActivity();
        assertEquals(PersonalHomePageActivity.class.getName(), home.getComponent().getClassName());
        // The avatar is the sender's own, so the home page opens for uid 1, the signed-in user,
        // not for the recipient 2.
        assertEquals("1", home.getExtras().getString("uid"));

        // 图片 asks for the letter's picture settings, then opens the picture chooser
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(Screens.tap(chat.getWindow().getDecorView(), "图片"));
        // peek leaves the intent queued until the wait sees it, and get then takes it. The chooser
        // intent is kept so that the result at the end can answer it.
        assertTrue(Screens.idleUntil(() -> shadowOf(chat).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChooseImageOrTakePhotoActivity.class.getName(), chooser.getComponent().getClassName());

        // The list activity is built after the send, so its load already includes this
        // conversation.
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        assertTrue(Screens.idleUntil(() -> Screens.shows(list.getWindow().getDecorView(), "读者小王")));
        assertTrue(Screens.shows(list.getWindow().getDecorView(), "你好，小王"));

        // A tap on the letter's text opens the conversation again.
        View rows = list.findViewById(R.id.recycler_view);
        View text = Screens.find(rows, "你好，小王");
        // Starts at the text's centre in its own coordinates. The loop then adds each ancestor's
        // offset, less that parent's scroll, until it reaches the list. Example: a 200×40 text
        // gives (100, 20). If its row sits at top 120 in an unscrolled list, y becomes 140 in the
        // list's coordinates.
        float x = text.getWidth() / 2f;
        float y = text.getHeight() / 2f;
        for (View v = text; v != rows; v = (View) v.getParent()) {
            x += v.getLeft() - ((View) v.getParent()).getScrollX();
            y += v.getTop() - ((View) v.getParent()).getScrollY();
        }
        // A down at time 0 and an up at 10 ms at the same point make a short tap. Dispatching it
        // to the list exercises the list's own touch handling instead of calling performClick on
        // the text.
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // The click is posted rather than run at once, so the looper is idled before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent reopened = shadowOf(list).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("2", reopened.getStringExtra("value_1"));
        assertEquals("读者小王", reopened.getStringExtra("value_2"));

        // The chooser hands back a photo: it is sent as a picture letter and shown in the
        // conversation; a tap on it opens the viewer, which lists the conversation's pictures.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_3.png");
        // A real 64×48 PNG is written to the cache directory, so the app has an actual image file
        // to read and upload for the path handed back.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The result goes to the chat activity for the chooser intent it started earlier, as if
        // the chooser had returned one image path under images.
        shadowOf(chat).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("images", new ArrayList<>(List.of(photo.getPath()))));
        // Two rows means the earlier text letter plus the picture letter. Type 2 marks the
        // picture, and its thumbnail is stored with the {base} placeholder ahead of an upload file
        // name.
        assertTrue(Screens.idleUntil(() -> letters.size() == 2));
        assertEquals(2, letters.get(1).get("type").getAsInt());
        assertTrue(letters.get(1).get("min_image").getAsString().matches("\\{base}static/upload\\d+\\.png"));
        View chatRows = chat.findViewById(R.id.recycler_view);
        // A picture counts only once its image view has a drawable and Screens.reachable accepts
        // it, so a row whose image has not loaded yet does not match.
        Predicate<View> picture = v -> v.getId() == R.id.img_content && ((ImageView) v).getDrawable() != null
                && Screens.reachable(v);
        assertTrue(Screens.idleUntil(() -> {
            // Layout is redone on each poll, so rows added after the picture letter arrives get
            // bounds before the search.
            Screens.layOut(chatRows);
            return Screens.first(chatRows, picture) != null;
        }));
        Screens.apart(); // past the chat's double-tap guard (图片 was its last tap)
        Screens.first(chatRows, picture).performClick();
        Intent viewing = shadowOf(chat).getNextStartedActivity();
        assertEquals(MessagePicViewerActivity.class.getName(), viewing.getComponent().getClassName());
        MessagePicViewerActivity viewer = Robolectric.buildActivity(MessagePicViewerActivity.class, viewing).setup().get();
        // 1/1 means the viewer holds exactly one picture, the only picture letter in this
        // conversation.
        assertTrue(Screens.idleUntil(() -> Screens.shows(viewer.getWindow().getDecorView(), "1/1")));
        // the picture takes the viewer's page
        View big = Screens.first(viewer.getWindow().getDecorView(), v -> v.getId() == R.id.image && Screens.reachable(v));
        // The image must span the full Screens.WIDTH and be taller than half of Screens.HEIGHT.
        assertTrue(big.getWidth() == Screens.WIDTH && big.getHeight() > Screens.HEIGHT / 2);
    }

    @Test
    public void aPictureTheServerRefusesLeavesTheConversationOpen() throws Exception {
        SignedIn.as("13800000001", "secret1");
        // A conversation with an account that no longer exists: the server refuses its letters.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class);
        Bundle bundle = new Bundle();
        // User 999 has no account, so the server refuses letters sent to it.
        bundle.putString("value_1", "999");
        bundle.putString("value_2", "已注销用户");
        intent.putExtras(bundle);
        MessageDetailActivity chat = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        // The title appearing shows the screen opened even though the account does not exist.
        assertTrue(Screens.idleUntil(() -> Screens.shows(chat.getWindow().getDecorView(), "与已注销用户的私信")));

        // Grants the same permissions as in the first test, so 图片 again opens the chooser
        // directly.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(Screens.tap(chat.getWindow().getDecorView(), "图片"));
        assertTrue(Screens.idleUntil(() -> shadowOf(chat).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(chat).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_9.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The result is delivered for the chooser intent just taken, which starts the picture send
        // that the server then refuses.
        shadowOf(chat).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("images", new ArrayList<>(List.of(photo.getPath()))));

        // the refusal comes back: 发送中 goes away and the conversation stays open, with no picture
        // letter in it
        assertTrue(Screens.idleUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast())));
        // The latest dialog is the 发送中 progress dialog. It must be dismissed once the refusal
        // arrives.
        assertTrue(Screens.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(!chat.isFinishing());
        View chatRows = chat.findViewById(R.id.recycler_view);
        // The rows are laid out first so that any picture row that did appear would be found by
        // the search below.
        Screens.layOut(chatRows);
        assertTrue(Screens.first(chatRows, v -> v.getId() == R.id.img_content && ((ImageView) v).getDrawable() != null
                && Screens.reachable(v)) == null);
        // No letter addressed to 999 may have been stored by the backend.
        assertTrue(backend.store().table("letters").stream().noneMatch(l -> "999".equals(l.get("to_uid").getAsString())));
    }
}
