/*
 * Shows the annotations of one note, whose id arrives through the "id" extra that launch sets. It
 * lets the user add a text or voice annotation and delete rows. Loading, adding and deleting go
 * through YDCBPresenter, and handleMessage treats arg1 1 as a page of annotations, 2 as a finished
 * add and 3 as a finished delete. For voice, touches on the voice container start and stop an
 * AudioRecorderThread that posts to volumeHandler. The flags pendingSend and recordReady, shared
 * by the touch listener and the handler, decide whether the recorded file is sent when the
 * recorder reports its end. A small MediaPlayer wrapper plays back the voice annotations.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.ydcb.Annotation;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.AnnotationAdapter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.AudioRecorderThread;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.SimpleTextWatcher;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.LevelBarDrawable;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.widget.dialog.AnnotionSendDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered as the adapter's child-click listener so that delete taps on rows reach
 * onItemChildClick.
 */
public class ReviewAnnotationActivity extends BaseActivity<YDCBPresenter> implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.et_annotation)
    TextView mEtAnnotation;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.letter_input_icon)
    View mInputIcon;
    @BindView(R.id.letter_input_hint)
    View mInputHint;

    @BindView(R.id.send_text_container)
    View mSendTextContainer;
    @BindView(R.id.send_voice_container)
    View mSendVoiceContainer;
    @BindView(R.id.btn_send_text)
    View mSendText;
    @BindView(R.id.btn_send_voice)
    View mSendVoice;
    @BindView(R.id.btn_voice)
    TextView mPressHintText;
    @BindView(R.id.voice_view)
    View mVoiceView;
    @BindView(R.id.voice_volume)
    View mVolumeView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * Read from the "id" extra in initData, where 0 stands for an absent extra. It is sent as "id"
     * with every load and add.
     */
    private long noteId;
    private AnnotationAdapter annotationAdapter;
    /**
     * One-based page number. Load-more raises it before requesting, and a successful add resets it
     * to 1, so handleMessage can tell a first page from an appended one.
     */
    private int pageIndex = 1;
    private int pageCount = 10;
    private View emptyView;
    /**
     * Stays -1 until the first delete tap. Nothing resets it after a removal.
     */
    private int deletePosition = -1;//待删除的条目索引
    private MediaPlayer mediaPlayer;
    /**
     * Path last handed to the player. It is set to "" on completion and to null when setting the
     * data source fails.
     */
    private String playingPath;

    private LevelBarDrawable volumeDrawable;
    private AudioRecorderThread audioRecorder;
    /**
     * Raised only by message 274 and cleared on each ACTION_DOWN. While it is true, the touch
     * listener stops the current press instead of driving it.
     */
    private boolean recordReady = false;

    AnnotionSendDialog sendDialog;

    /**
     * Bound to the main looper, so messages posted by the recorder thread are handled on the UI
     * thread, where views and flags can be touched.
     */
    private Handler volumeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 274:
                    // Both flags go up together: touch events for the ongoing press then only stop
                    // the recorder, and the next 273 sends the file even though the finger never
                    // lifted.
                    recordReady = true;
                    pendingSend = true;
                    break;
                case 272: // 录音中，音量变化
                    // msg.obj must be a Double; any other type makes this cast throw.
                    double vol = (Double) msg.obj;
                    Log.d("record_audio", "vol=" + vol);
                    if (volumeDrawable != null) {
                        volumeDrawable.setLevel(vol);
                    }
                    break;
                case 273:// 录音结束
                    // pendingSend is cleared after sending so a repeated 273 cannot send the same
                    // file twice. A press cancelled by an upward slide never sets it, so nothing
                    // is sent.
                    if (pendingSend) {
                        sendVoiceNote();
                        pendingSend = false;
                    }
                    break;
            }
        }
    };


    /**
     * Returns true when recording may start. Below API 23 no runtime check is made. Otherwise a
     * missing RECORD_AUDIO grant is requested with code 4097 and false is returned, so the tap
     * that asked does not switch to voice mode.
     */
    private boolean requestRecordPermission() {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (permissions.size() != 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]),
                        4097);
                return false;
            }
        }
        return true;
    }

    private String recordFileName;
    /**
     * Recordings go into an "ivr_record" folder under the external storage root, and sendVoiceNote
     * rebuilds each file path from it.
     */
    private String recordDir = new File(
            Environment.getExternalStorageDirectory().getAbsolutePath(),
            "ivr_record").getAbsolutePath();
    private boolean pendingSend = false;

    private void startRecording() {
        // Any earlier recorder is stopped before being replaced, so two threads never write at
        // once.
        if (audioRecorder != null) {
            audioRecorder.stopRecording();
        }
        // The name embeds the current time in milliseconds. For example, 1234 gives
        // "xingmu_auido_1234.wav", which keeps successive recordings apart.
        recordFileName = "xingmu_auido_" + System.currentTimeMillis() + ".wav";
        audioRecorder = new AudioRecorderThread(recordDir, recordFileName, volumeHandler);
        audioRecorder.start();
    }

    /**
     * 发送语音
     */
    private void sendVoiceNote() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", noteId);
        map.put("type", 2);
        map.put("data", new File(recordDir + "/" + recordFileName));
        // Whole seconds, truncated: 1800 ms gives 1 and is sent, while 900 ms gives 0, which shows
        // the too-short toast and returns before loading starts.
        int duration = (int) (audioRecorder.recordDurationMs / 1000);
        if (duration < 1) {
            shortToast("时间太短，什么都没有听到");
            return;
        }
        map.put("duration", duration);
        showLoading();
        // Shares the add path with text notes, so success lands in handleMessage case 2, which
        // reloads page 1.
        mPresenter.addNote(me.jessyan.art.mvp.Message.obtain(this, 2), map);
    }


    public static void launch(Context context, long noteId) {
        Intent intent = new Intent(context, ReviewAnnotationActivity.class);
        intent.putExtra("id", noteId);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_review_annotation;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getLongExtra falls back to 0 when the extra is absent. finish() does not return from
        // this method, so the setup below still runs.
        noteId = getIntent().getLongExtra("id", 0);
        if (noteId == 0) finish();
        mEtAnnotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built once and reused. Its send listener is replaced on every tap,
                // which puts the text into the field, posts it and closes the dialog.
                if (sendDialog == null) {
                    sendDialog = AnnotionSendDialog.create(ReviewAnnotationActivity.this);
                }
                sendDialog.setSendListener(new AnnotionSendDialog.SendListener() {
                    @Override
                    public void onSend(String content) {
                        mEtAnnotation.setText(content);
                        addNoteWithTitle(content);
                        sendDialog.dismiss();
                    }
                });
                sendDialog.show();
            }
        });
        // Hint and icon show only while the field is empty, for example after case 2 clears it
        // following a successful add.
        mEtAnnotation.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    mInputHint.setVisibility(View.GONE);
                    mInputIcon.setVisibility(View.GONE);
                } else {
                    mInputHint.setVisibility(View.VISIBLE);
                    mInputIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        // The two mode buttons swap: only the one for the other mode is visible, together with the
        // container for the current mode.
        mSendText.setOnClickListener(v -> {
            mSendTextContainer.setVisibility(View.VISIBLE);
            mSendVoiceContainer.setVisibility(View.GONE);
            mSendVoice.setVisibility(View.VISIBLE);
            mSendText.setVisibility(View.GONE);
        });
        mSendVoice.setOnClickListener(v -> {
            if (!requestRecordPermission()) return;
            mSendTextContainer.setVisibility(View.GONE);
            mSendVoiceContainer.setVisibility(View.VISIBLE);
            mSendVoice.setVisibility(View.GONE);
            mSendText.setVisibility(View.VISIBLE);
        });
        mSendVoiceContainer.setOnTouchListener(new View.OnTouchListener() {
            // touchActive is true once this press has started a recording. touchStartY keeps the
            // raw Y of the press so later events can measure an upward slide.
            private boolean touchActive = false;
            private float touchStartY;

            // After 274 a press still recording is stopped once; its later events do nothing.
            private void stopReadyPress() {
                if (touchActive) {
                    mPressHintText.setText("按住说话");
                    mPressHintText.setTextColor(0xff646464);
                    if (audioRecorder != null) {
                        audioRecorder.stopRecording();
                    }
                    mVoiceView.setVisibility(View.GONE);
                    touchActive = false;
                    touchStartY = 0;
                }
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("tag", "---------------event " + event.getAction());
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // ACTION_DOWN only resets state. Recording starts on the first ACTION_MOVE, so
                    // a tap without movement starts nothing.
                    pendingSend = false;
                    touchActive = false;
                    recordReady = false;
                    long recordStartAt = System.currentTimeMillis();
                    touchStartY = event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (recordReady) {
                        stopReadyPress();
                        return true;
                    }
                    if (!touchActive) {
                        mPressHintText.setText("松开结束");
                        mPressHintText.setTextColor(0xff222222);
                        // The first move of a press starts a fresh recorder and shows the
                        // recording overlay. Later moves only update the label.
                        startRecording();
                        mVoiceView.setVisibility(View.VISIBLE);
                        touchActive = true;
                    } else {
                        float mMoveY = event.getRawY();
                        // Slide-up test: with a start of 1200 px and dpToPx(100) returning 300, a
                        // raw Y of 900 gives 300, which is not greater, so the label still reads
                        // "松开结束". A raw Y of 899 switches it to "松开取消".
                        if (touchStartY - mMoveY > ScreenUtils.dpToPx(100)) {
                            mPressHintText.setText("松开取消");
                        } else {
                            mPressHintText.setText("松开结束");
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // After 274, pendingSend is already set, so only a recording still running is
                    // stopped here.
                    if (recordReady) {
                        stopReadyPress();
                        return true;
                    }
                    mPressHintText.setText("按住说话");
                    mPressHintText.setTextColor(0xff646464);
                    if (audioRecorder != null) {
                        audioRecorder.stopRecording();
                    }
                    mVoiceView.setVisibility(View.GONE);

                    float mMoveY = event.getRawY();
                    // The same 100 dp test decides the outcome on release. Past it the toast is
                    // shown and pendingSend stays false. Otherwise pendingSend is set, and the
                    // send happens later, when the recorder reports 273.
                    if (touchStartY - mMoveY > ScreenUtils.dpToPx(100)) {
                        shortToast("取消发送");
                    } else {
                        pendingSend = true;
                    }
                    touchStartY = 0;
                    touchActive = false;
                    Log.d("record_audio", "path=" + recordDir + "/" + recordFileName);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A cancelled gesture stops the recorder without setting pendingSend, so the
                    // recording is not sent. After 274 the event is ignored because pendingSend is
                    // already set.
                    if (recordReady) {
                        return true;
                    }
                    touchStartY = 0;
                    touchActive = false;
                    mPressHintText.setText("按住说话");
                    mPressHintText.setTextColor(0xff646464);
                    if (audioRecorder != null) {
                        audioRecorder.stopRecording();
                    }
                    mVoiceView.setVisibility(View.GONE);
                }
                // Consuming every event keeps MOVE, UP and CANCEL coming to this container for the
                // whole press.
                return true;
            }
        });
        // Message 272 sets this drawable's level, which becomes the volume indicator's background.
        volumeDrawable = new LevelBarDrawable();
        mVolumeView.setBackground(volumeDrawable);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        annotationAdapter = new AnnotationAdapter(this);
        annotationAdapter.setOnItemChildClickListener(this);
        // pageIndex is raised before the request, so handleMessage sees a value above 1 and
        // appends the result instead of replacing the list.
        annotationAdapter.setOnLoadMoreListener(() -> loadAnnotations(++pageIndex), mRecyclerView);
        mRecyclerView.setAdapter(annotationAdapter);
        // Inflated once and attached only when the first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        loadAnnotations(pageIndex);
    }

    /**
     * Text annotations are posted with type 1 and the text as "title". Voice ones use type 2 in
     * sendVoiceNote.
     */
    private void addNoteWithTitle(String title) {
        CommonEditorParam param = new CommonEditorParam();
        param.put("id", noteId);
        param.put("title", title);
        param.put("type", 1);
        mPresenter.addNote(me.jessyan.art.mvp.Message.obtain(this, 2), param);
    }

    private void loadAnnotations(int page) {
        CommonEditorParam param = new CommonEditorParam();
        param.put("id", noteId);
        param.put("page", page);
        param.put("pcount", pageCount);
        mPresenter.getAnnotations(me.jessyan.art.mvp.Message.obtain(this, 1), param);
    }

    /**
     * Deletion is keyed on the row's own noteid, not on the screen's noteId.
     */
    private void deleteNote(Annotation annotation) {
        CommonEditorParam param = new CommonEditorParam();
        param.put("id", annotation.noteid);
        mPresenter.delNote(me.jessyan.art.mvp.Message.obtain(this, 3), param);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recorder is stopped only while it is still recording. The player, if it was ever
        // created, is stopped and released.
        if (audioRecorder != null && audioRecorder.isRecording()) {
            audioRecorder.stopRecording();
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public void handleMessage(me.jessyan.art.mvp.Message msg) {
        // Loading is hidden for every reply, before the reply type is checked.
        hideLoading();
        if (msg.what == 1001) {
            int type = msg.arg1;
            switch (type) {
                case 1: {
                    List<Annotation> annotations = (List<Annotation>) msg.obj;
                    // Page 1 replaces the list, or shows the empty view when nothing came back. A
                    // later empty page ends load-more through loadMoreEnd(true), and a non-empty
                    // one is appended.
                    if (pageIndex == 1) {
                        if (annotations.isEmpty()) {
                            annotationAdapter.setEmptyView(emptyView);
                        } else {
                            annotationAdapter.setNewData(annotations);
                            annotationAdapter.loadMoreComplete();
                        }
                    } else {
                        if (annotations.isEmpty()) {
                            annotationAdapter.loadMoreEnd(true);
                        } else {
                            annotationAdapter.addData(annotations);
                            annotationAdapter.loadMoreComplete();
                        }
                    }
                }
                break;
                case 2: {
                    shortToast("添加成功");
                    mEtAnnotation.setText("");
                    // The page counter restarts at 1 and the list is reloaded from the top so that
                    // the new annotation appears.
                    pageIndex = 1;
                    loadAnnotations(1);
                }
                break;
                case 3: {
                    shortToast("删除成功");
                    // The guard skips the removal when no delete tap has recorded a position.
                    if (deletePosition >= 0) {
                        annotationAdapter.remove(deletePosition);
                        annotationAdapter.notifyItemChanged(deletePosition);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Annotation annotation = annotationAdapter.getItem(position);
        // Only the delete child view acts. Taps on other child views are ignored.
        if (annotation == null) return;
        if (view.getId() == R.id.right_delete) {//删除
            deletePosition = position;
            deleteNote(annotation);
        }
    }

    @Override
    public YDCBPresenter obtainPresenter() {
        return new YDCBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Pauses only when the player is playing and its current path equals the given one. Other
     * paths are left alone.
     */
    public void pausePlayback(String path) {
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying() && playingPath.equals(path)) {
            mediaPlayer.pause();
        }
    }

    public void playAudio(String path) {
        // The first call creates the player and its completion listener. Playback starts in the
        // prepared listener once the asynchronous prepare finishes.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Clearing the path on completion means replaying the same file takes the
                    // reset-and-prepare branch instead of resuming.
                    playingPath = "";
                    annotationAdapter.stopPlaying();
                }
            });
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
            } catch (IOException e) {
                e.printStackTrace();
                playingPath = null;
                return;
            }
        } else {
            // The same path resumes the paused player with start(). Any other path resets the
            // player and prepares the new source.
            if (playingPath != null && playingPath.equals(path)) {
                mediaPlayer.start();
            } else {
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
                } catch (IOException e) {
                    e.printStackTrace();
                    playingPath = null;
                    return;
                }

            }
        }
        // The path is recorded only when setting the data source succeeded. Both failure branches
        // return after setting it to null.
        playingPath = path;
    }
}
