/*
 * Shows a settings screen for one piece of content (author, source, editor, a watermark choice and
 * read/comment switches) and returns the edited values to the caller. launchForResult packs the
 * starting values into the Intent under request code 1000, and initData reads them back, fills the
 * views, starts a watermark list fetch and wires the handlers. The fetched list arrives in
 * handleMessage, which may apply the server default and keeps the list for the chooser dialog. The
 * title bar's confirm action packs the current view state into a RESULT_OK Intent and finishes.
 * The two switch states are also stored per content id in shared preferences.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.mvp.modle.ydcb.WaterMark;
import com.nordetra.fsapplication.mvp.modle.ydcb.WaterMarkList;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.widget.ChooseWaterMarkDialog;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.List;

import me.jessyan.art.utils.SharedPrefsHelper;
import me.jessyan.art.mvp.Message;

public class MoreSetActivity extends BaseActivity<YDCBPresenter> {


    @BindView(R.id.authorTv)
    EditText authorTv;
    @BindView(R.id.sourceTv)
    EditText sourceTv;
    @BindView(R.id.editorTv)
    EditText editorTv;
    @BindView(R.id.waterTv)
    TextView waterTv;
    @BindView(R.id.readSw)
    ImageView readSw;
    @BindView(R.id.commentSw)
    ImageView commentSw;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.readLayout)
    View readLayout;
    @BindView(R.id.commentLayout)
    View commentLayout;
    @BindView(R.id.top)
    View top;
    private String contentId;
    private String source;
    private String editor;
    private String waterName;
    private String author;
    private boolean commentEnabled;
    private boolean readEnabled;
    /**
     * -1 means no watermark chosen; any value of 0 or below counts as unset when handleMessage
     * applies the server default.
     */
    private int waterMarkId=-1;
    /**
     * Null until a fetch returns a list; the watermark field's click handler fetches again while
     * it is null.
     */
    private WaterMarkList waterMarkList;
    private int type;

    /**
     * The reply is expected back through handleMessage, whose case 1 reads a WaterMarkList from
     * msg.obj; each call sends a new request.
     */
    private void loadWaterMarks() {
        mPresenter.getWaterList(Message.obtain(this, 1), new CommonEditorParam());
    }


    /**
     * Opens the screen with the read flag passed as false; the caller receives the result under
     * request code 1000.
     */
    public static void launch(Activity activity, String contentId, String source, String author, String editor, String waterName, int waterId, boolean isComment, int type) {
        launchForResult(activity, contentId, source, author, editor, waterName, waterId, isComment, false, type);
    }

    /**
     * The extra keys written here are the ones initData reads, so a key changed on one side must
     * change on the other.
     */
    public static void launchForResult(Activity activity, String contentId, String source, String author, String editor, String waterName, int waterId, boolean isComment, boolean isRead, int type) {
        Intent intent = new Intent(activity, MoreSetActivity.class);
        intent.putExtra("id", contentId);
        intent.putExtra("soruce", source);
        intent.putExtra("author", author);
        intent.putExtra("editor", editor);
        intent.putExtra("waterName", waterName);
        intent.putExtra("waterId", waterId);
        intent.putExtra("isComment", isComment);
        intent.putExtra("isRead", isRead);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public YDCBPresenter obtainPresenter() {
        return new YDCBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_more_set;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    /**
     * The listener runs on both gaining and losing focus; each time, a non-empty field gets its
     * cursor after the last character, e.g. text of length 5 gets selection 5.
     */
    public void moveCursorToEndOnFocus(final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Editable text = editText.getText();
                if (!TextUtils.isEmpty(text)) {
                    editText.setSelection(text.length());
                }
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1:
                WaterMarkList result = (WaterMarkList) msg.obj;
                // A null result leaves waterMarkList unset, so the next tap on the watermark field
                // triggers another fetch.
                if (result == null) return;
                this.waterMarkList = result;
                List<WaterMark> list = result.watermark_arr;
                if (list != null && !list.isEmpty()) {
                    // Example: with waterMarkId -1 and default_watermark 7, entries 3 then 7 set
                    // the id to 7 and show that entry's name; with waterId 5 from the Intent the
                    // loop changes nothing.
                    for (WaterMark waterMark : result.watermark_arr) {
                        // When no watermark id is set yet, an entry matching the server default
                        // supplies the id and name. Otherwise the current values stay.
                        if (waterMarkId <= 0 && waterMark.watermark == result.default_watermark) {
                            waterMarkId = waterMark.watermark;
                            waterTv.setText(waterMark.name);
                            break;
                        }
                    }
                }


                break;

        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        source = getIntent().getStringExtra("soruce");
        editor = getIntent().getStringExtra("editor");
        waterName = getIntent().getStringExtra("waterName");
        author = getIntent().getStringExtra("author");
        commentEnabled = getIntent().getBooleanExtra("isComment", false);
        readEnabled = getIntent().getBooleanExtra("isRead", false);
        // A missing waterId gives -1, the unset value that handleMessage may replace with the
        // server default; a missing type gives 1.
        waterMarkId = getIntent().getIntExtra("waterId",-1);
        contentId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type",1);

        // Type 1 shows every row; any other type hides the read row, and type 3 also hides the top
        // section.
        if (type!=1){
            readLayout.setVisibility(View.GONE);
            if (type==3){
                top.setVisibility(View.GONE);
            }
        }
        // An empty or missing editor falls back to the name of the logged-in sub-user.
        if (!TextUtils.isEmpty(editor)) {
            editorTv.setText(editor);
        } else {
            editorTv.setText(LoginSession.getInstance().getSubUserInfo().name);
        }
        sourceTv.setText(source);
        authorTv.setText(author);
        waterTv.setText(waterName);
        readSw.setSelected(readEnabled);
        commentSw.setSelected(commentEnabled);
        moveCursorToEndOnFocus(editorTv);
        moveCursorToEndOnFocus(authorTv);
        moveCursorToEndOnFocus(sourceTv);

        // The watermark name is read back from the label, so it always matches the id last set by
        // the default lookup or the dialog.
        titleBar.addAction(new TitleBar.TitleBarAction2("确定") {
            @Override
            public void performAction(View v) {
                String sourceText = sourceTv.getText().toString().trim();
                String authorText = authorTv.getText().toString().trim();
                String editorText = editorTv.getText().toString().trim();
                String waterText = waterTv.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("source", sourceText);
                intent.putExtra("author", authorText);
                intent.putExtra("editor", editorText);
                intent.putExtra("water", waterMarkId);

                intent.putExtra("waterName", waterText);
                intent.putExtra("read", readSw.isSelected());
                intent.putExtra("comment", commentSw.isSelected());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // The fetch starts before the click handler exists, so the list may already be loaded by
        // the first tap.
        loadWaterMarks();
        waterTv.setOnClickListener((v)->{
            if (waterMarkList==null){
                loadWaterMarks();
                shortToast("正在加载数据，请稍后再试");
                return;
            }
            // Picking an entry updates the id sent on confirm and the visible label together.
            ChooseWaterMarkDialog companyDialog = new ChooseWaterMarkDialog(this, waterMarkList.watermark_arr, item ->
            {
                waterMarkId = item.watermark;
                waterTv.setText(item.name);
            });
            companyDialog.show();
        });
        // Stored states are keyed by content id plus a suffix, e.g. content id 42 reads 42comment
        // and 42read; these reads come after the Intent values, so they decide what the switches
        // show.
        commentSw.setSelected(SharedPrefsHelper.getInstance().getBoolean(contentId+"comment"));
        readSw.setSelected(SharedPrefsHelper.getInstance().getBoolean(contentId+"read"));

        // Each tap flips the switch and saves the new state at once, so it persists even if the
        // screen is left without confirming.
        commentLayout.setOnClickListener((v)->{
            commentSw.setSelected(!commentSw.isSelected());
            SharedPrefsHelper.getInstance().putBoolean(contentId+"comment",commentSw.isSelected());
        });
        readLayout.setOnClickListener((v)->{
            readSw.setSelected(!readSw.isSelected());
            SharedPrefsHelper.getInstance().putBoolean(contentId+"read",readSw.isSelected());
        });

    }
}
