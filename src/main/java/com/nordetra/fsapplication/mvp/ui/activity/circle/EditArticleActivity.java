/*
 * Edits and publishes an article made of a topic, a title and an ordered, draggable list of text,
 * image and video items, shown by ArticleContentAdapter below a header. Publishing runs as a
 * chain. onClickRight checks the input and sorts the items on a worker thread into publishItems,
 * pendingUploadItems and pendingVideoItems. uiHandler then starts uploadImages, each image result
 * in handleMessage triggers the next step, a signature is requested, uploadVideos sends one file
 * at a time, and publishArticle posts the result. Upload results are written into the same
 * MultipleItem objects that publishItems holds, so the posted JSON carries the returned URLs. A
 * background task saves a draft to shared preferences, and initData restores it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.markmjw.platform.util.GsonUtil;
import cn.markmjw.platform.util.ImageUtil;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common2.ItemTouchCallbackListener;
import com.nordetra.fsapplication.common2.SoftKeyboardStateHelper;
import com.nordetra.fsapplication.common2.SwipeDragCallback;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.group.Askconfig;
import com.nordetra.fsapplication.mvp.modle.group.MultipleItem;
import com.nordetra.fsapplication.mvp.presenter.ImagePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.BaseChooseActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ChooseOrTakeVideoActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.PoliticsRecordVideoActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.ArticleContentAdapter;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;
import com.nordetra.fsapplication.tcvideo.data.UploadSig;
import com.nordetra.fsapplication.tcvideo.fragment.LoadingDialogFragment;
import com.nordetra.fsapplication.tcvideo.publish.PublishListener;
import com.nordetra.fsapplication.tcvideo.publish.PublishParams;
import com.nordetra.fsapplication.tcvideo.publish.PublishResult;
import com.nordetra.fsapplication.tcvideo.publish.VideoPublisher;
import com.nordetra.fsapplication.upload.UploadVideoManager;
import com.nordetra.fsapplication.util.DragItemTouchHelper;
import com.nordetra.fsapplication.util.EditorHelper;
import com.nordetra.fsapplication.util.FileUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.rtmp.TXLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.integration.EventBusManager;

public class EditArticleActivity extends BaseChooseActivity implements ArticleContentAdapter.OnImageActionListener, SoftKeyboardStateHelper.SoftKeyboardStateListener {
    @BindView(R.id.edit_rv)
    RecyclerView editRv;

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    /**
     * Set in createHeaderView from the header layout, not by the view binder, like titleEditText
     * and publishHintView.
     */
    TextView topicTextView;

    EditText titleEditText;

    @BindView(R.id.addtxt_img)
    View addtxtImg;

    @BindView(R.id.addvideo_img)
    View addvideoImg;

    @BindView(R.id.addimg_img)
    View addImgImg;

    private TextView publishHintView;

    @BindView(R.id.titlebar)
    TitleBar titleBar;

    SoftKeyboardStateHelper softKeyboardStateHelper;

    private ArticleContentAdapter adapter;
    /**
     * Chosen topic id, set from the topic picker result (request 110); both publish checks require
     * it to be above zero.
     */
    int topicId;
    private DragItemTouchHelper dragHelper;
    private SwipeDragCallback dragCallback;
    private EditorHelper imageInfoProcessor;
    /**
     * Index of the item being edited. It is set by header focus (0), item clicks, the video and
     * image buttons and scrollToIndex. The add methods insert focus at currentPosition + 1, and
     * picker results are written to this slot.
     */
    private int currentPosition;
    /**
     * Last keyboard height reported by the keyboard helper, in pixels.
     */
    private int keyboardHeight;
    /**
     * True only while onKeyboardOpened has shrunk the list, so onKeyboardClosed restores the
     * height just once.
     */
    private boolean keyboardVisible;
    /**
     * Time of the previous publish tap, used by beFastClick.
     */
    private long lastClickTime;

    /**
     * Appends an empty image slot, moves focus to the slot after the current one without a change
     * callback, and refreshes the whole list. The scroll is posted 100 ms later so it runs after
     * the list has laid out the new item. Duration is set to "0", as initData does for images
     * passed in the intent.
     */
    private void addImageItem() {
        adapter.setFocusPositionSilently(currentPosition + 1);
        MultipleItem textItem = new MultipleItem("image");
        textItem.duration = "0";
        adapter.addItem(textItem);
        adapter.notifyDataSetChanged();
        editRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                editRv.scrollToPosition(adapter.getItemCount() - 1);
            }
        }, 100);
        updateHintVisibility();
    }

    /**
     * Same steps as addImageItem for a text slot. initData also posts one call 100 ms after setup,
     * so the editor starts with a text item.
     */
    private void addTextItem() {
        adapter.setFocusPositionSilently(currentPosition + 1);
        adapter.addItem(new MultipleItem("string"));
        adapter.notifyDataSetChanged();
        editRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                editRv.scrollToPosition(adapter.getItemCount() - 1);
            }
        }, 100);
        updateHintVisibility();
    }

    /**
     * Same steps for a video slot; its file, thumbnail and duration are filled later by
     * addVideoThumbnail.
     */
    private void addVideoItem() {
        adapter.setFocusPositionSilently(currentPosition + 1);
        adapter.addItem(new MultipleItem("video"));
        adapter.notifyDataSetChanged();
        editRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                editRv.scrollToPosition(adapter.getItemCount() - 1);
            }
        }, 100);
        updateHintVisibility();
    }

    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (null != view) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        finish();
    }

    /**
     * Turns a length in seconds into "mm:ss" or "hh:mm:ss", dropping whole days first in the loop.
     * Example: 3725 is over 3600, so h = 1 gives "01:" and leaves 125; 125 is over 60, so m = 2
     * gives "02:" and leaves 5; the result is "01:02:05". For 45 neither branch applies, which
     * gives "00:45".
     */
    private String formatDuration(long duration) {
        while (duration > 24 * 60 * 60) {//大于一天 只截取时分秒
            duration -= 24 * 60 * 60;
        }
        StringBuilder durationStr = new StringBuilder();
        if (duration > 3600) {//时
            int h = (int) (duration / 60 / 60);
            if (h < 10) durationStr.append("0");
            durationStr.append(h).append(":");
            duration -= h * 60 * 60;
        }
        if (duration > 60) {//分
            int m = (int) (duration / 60);

            if (m < 10) durationStr.append("0");
            durationStr.append(m).append(":");
            duration -= m * 60;
        } else {
            durationStr.append("00:");
        }
        if (duration < 10) durationStr.append("0");
        durationStr.append(duration);

        return durationStr.toString();
    }

    /**
     * Grabs one video frame with Glide, saves it to a temp file, and stores the video path,
     * thumbnail path and formatted duration in the item at position. The duration is formatted
     * only when it parses as a number; otherwise it passes through unchanged. An empty path does
     * nothing. The adapter update happens later in Glide's callback, so position must still point
     * at the same item then.
     */
    private synchronized void addVideoThumbnail(final String videoPath, String duration, final int position) {
        try {
            duration = formatDuration(Long.valueOf(duration));
        } catch (Exception e) {
            // keep the raw value if it is not a number
        }
        if (!TextUtils.isEmpty(videoPath)) {
            // Asks Glide for the frame at time 1 (microseconds) with an explicit frame option.
            RequestOptions options = RequestOptions.frameOf(1L);
            options.set(VideoDecoder.FRAME_OPTION, 3);
            // Copied into a final local because duration is reassigned above and the anonymous
            // target needs an effectively final value.
            final String formattedDuration = duration;
            Glide.with(this).asBitmap().load(videoPath).apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    String thumbPath = FileUtils.saveBitmapToTempFile(EditArticleActivity.this, resource);
                    adapter.updateItem(videoPath, thumbPath, formattedDuration, position);
                }
            });
        }
    }

    /**
     * Prepares publishing. After hiding the keyboard it requires a topic and a non-blank title; if
     * either is missing it shows a short toast and stops. With no content items it publishes at
     * once. Otherwise it shows loading and sorts the items on a worker thread, because rotating
     * images and downloading remote ones block. The thread ends by sending message 1 to uiHandler.
     */
    public void onClickRight() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View decorView = getWindow().peekDecorView();
        if (null != decorView) {
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
        if (topicId <= 0) {
            shortToast("请选择话题");
            return;
        }
        String title = titleEditText.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            shortToast("请输入标题");
            return;
        }

        List<MultipleItem> data = adapter.getData();
        if (data == null || data.size() <= 0) {
            publishArticle();
            return;
        }
        // Rotation for each item index, read before the thread starts. The keys are positions in
        // data, so they match i in the loop below.
        final HashMap<Integer, Integer> rotations = adapter.getRotations();
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The lists are rebuilt on every publish attempt. publishItems keeps the
                // on-screen order of what will be posted. pendingUploadItems keeps what still
                // needs a file upload, pendingVideoItems the videos still to upload.
                pendingUploadItems.clear();
                pendingVideoItems.clear();
                publishItems.clear();
                for (int i = 0; i < data.size(); i++) {
                    // Type 2 items hold an image path in image and, once on a server, an http URL
                    // in value.
                    if (data.get(i).getItemType() == 2) {
                        MultipleItem item = data.get(i);
                        // A rotated image is uploaded again. A local file is compressed, rotated
                        // and saved to a new path. A remote one is first downloaded synchronously
                        // through Glide, which is possible here only because this is a worker
                        // thread. If that download fails or is interrupted, the item is left out
                        // of both lists.
                        if (rotations.containsKey(i)) {//该图片需要旋转
                            if (!TextUtils.isEmpty(item.image)) {//本地图片路径不为空
                                item.duration = "0";
                                item.image = ImageUtil.savePhotoToSD(ImageUtil.rotaingImageView(rotations.get(i),
                                        ImageUtil.getCompressPhoto(item.image)));
                                pendingUploadItems.add(item);
                                publishItems.add(item);
                            } else if (!TextUtils.isEmpty(item.value)) {
                                try {
                                    File file = Glide.with(BaseApplication.getInstance()).asFile()
                                            .load(item.value).submit().get();
                                    item.image = ImageUtil.savePhotoToSD(ImageUtil.rotaingImageView(rotations.get(i),
                                            ImageUtil.getCompressPhoto(file.getPath())));
                                    pendingUploadItems.add(item);
                                    publishItems.add(item);
                                } catch (InterruptedException e) {
                                } catch (ExecutionException e) {
                                }
                            }


                        } else {//不用旋转
                            // Unrotated images: an http value is posted as it is; otherwise a
                            // non-empty image path is queued for upload. Items with neither are
                            // dropped.
                            if (!TextUtils.isEmpty(item.value)
                                    && item.value.startsWith("http")) {
                                publishItems.add(item);
                            } else if (!TextUtils.isEmpty(item.image)) {
                                pendingUploadItems.add(item);
                                publishItems.add(item);
                            }
                        }
                    } else if (data.get(i).getItemType() == 3) {
                        /*
                         * 视频
                         * */
                        MultipleItem item = data.get(i);
                        // A video not yet on the server goes into both queues. pendingUploadItems
                        // uploads its image path as the cover, and pendingVideoItems uploads the
                        // video file in value. A slot with no video picked is left out.
                        if (!TextUtils.isEmpty(item.value)
                                && item.value.startsWith("http")) {
                            publishItems.add(item);
                        } else if (!TextUtils.isEmpty(item.value)) {
                            publishItems.add(item);
                            pendingUploadItems.add(item);
                            pendingVideoItems.add(item);
                        }
                    } else {
                        // Items of any remaining type are posted only when their value is
                        // non-empty.
                        if (!TextUtils.isEmpty(data.get(i).value)
                                && data.get(i).getItemType() != 2)
                            publishItems.add(data.get(i));
                    }
                }
                // Hands off to uiHandler, which picks the next step from pendingUploadItems.
                uiHandler.sendEmptyMessage(1);
            }
        }).start();


    }

    /**
     * Receives message 1 from the sorting thread. It starts the image upload chain when anything
     * awaits upload, and publishes otherwise. Returning false leaves the message unconsumed by
     * this callback.
     */
    com.badoo.mobile.util.WeakHandler uiHandler = new com.badoo.mobile.util.WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (pendingUploadItems.size() > 0) {
                    uploadImages(pendingUploadItems);
                } else {
                    publishArticle();
                }
            }
            return false;
        }
    });

    /**
     * 发表文章
     */
    private void publishArticle() {
        // Creates the presenter if none exists yet. It then repeats the topic and title checks,
        // because the upload chain also reaches this method directly. The content is the JSON of
        // publishItems, so every uploaded item must already hold its URL; with nothing to post the
        // key is left out. The reply arrives in handleMessage as arg1 13.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        CommonParam param = new CommonParam();

        if (topicId <= 0) {
            shortToast("请选择话题");
            return;
        }
        param.put("fid", topicId);
        String title = titleEditText.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            shortToast("请输入标题");
            return;
        } else {
            param.put("title", title);
        }
        if (publishItems != null && publishItems.size() > 0) {
            param.put("content", JSON.toJSONString(publishItems));
        }
        mPresenter.addAsk(me.jessyan.art.mvp.Message.obtain(this), param);

    }


    /**
     * Shared by onClickRight's worker thread, uiHandler, handleMessage and the video listener. All
     * three hold the same MultipleItem objects, so setting value or image on a queued item also
     * changes what publishItems posts. The upload steps work on element 0 each time and drop it
     * once it is done.
     */
    ArrayList<MultipleItem> pendingUploadItems = new ArrayList<>();
    ArrayList<MultipleItem> pendingVideoItems = new ArrayList<>();
    ArrayList<MultipleItem> publishItems = new ArrayList<>();

    /**
     * Records the position used for inserting and for keyboard scrolling, then scrolls by the last
     * keyboard height.
     */
    public void scrollToIndex(int position) {
        currentPosition = position;
        editRv.scrollTo(0, keyboardHeight);
    }

    /**
     * Handles the head of the image queue. An item whose value or image already starts with http
     * is skipped: it is removed, and either the next item is tried or uploadVideos runs. Otherwise
     * the file in image is posted as multipart, and handleMessage (arg1 11) continues the chain. A
     * null or empty queue goes on to the videos, fetching the upload signature first when none is
     * held. In every call shown here, the parameter and the field are the same list.
     */
    public void uploadImages(List<MultipleItem> pendingUploadItems) {
        if (pendingUploadItems != null && pendingUploadItems.size() > 0) {
            MultipleItem image = pendingUploadItems.get(0);
            if ((!TextUtils.isEmpty(image.value) && image.value.startsWith("http"))
                    || (!TextUtils.isEmpty(image.image) && image.image.startsWith("http"))) {
                if (publishItems.contains(image)) {
                    int index = publishItems.indexOf(image);
                    publishItems.set(index, image);
                }
                this.pendingUploadItems.remove(0);
                if (!this.pendingUploadItems.isEmpty()) {
                    uploadImages(this.pendingUploadItems);
                } else {
                    uploadVideos();
                }
                return;
            }
            File file = new File(image.image);
            // Files over 1 MiB (1048576 bytes) are swapped for a compressed copy before upload;
            // the item's own path is left unchanged.
            if (file.length() > (1024 * 1024)) {
                String img = ImageUtil.getCompressImg(image.image);
                file = new File(img);
            }
            // Three form parts: a fixed pic_name field, the file under Filedata with its own file
            // name, and the session id from LoginSession.
            MultipartBody.Part pic = MultipartBody.Part.createFormData("pic_name", "Filedata");
            MultipartBody.Part sessionid = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", file.getName(), requestFile);
            List<MultipartBody.Part> listPart = new ArrayList<>();
            listPart.add(pic);
            listPart.add(body);
            listPart.add(sessionid);
            ((ImagePresenter) mPresenter).upLoadImage(me.jessyan.art.mvp.Message.obtain(this), listPart);
        } else {
            //没有需要上传的图片
            if (TextUtils.isEmpty(uploadSign)) {
                requestUploadSign();
            } else {
                uploadVideos();
            }
        }
    }


    /**
     * Builds the header shown above the items. Tapping the topic opens the topic picker, whose id
     * and title come back through onActivityResult. Focusing the title sets currentPosition to 0,
     * so a new item goes in at position 1.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_edit_layout, null);
        topicTextView = headerView.findViewById(R.id.topic_tv);
        titleEditText = headerView.findViewById(R.id.title_edit);
        publishHintView = headerView.findViewById(R.id.hint_tv);
        topicTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                AskTopicChooseActivity.start(EditArticleActivity.this, true);
            }
        });
        titleEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Tracker.onFocusChange(v, hasFocus);
                if (hasFocus) {
                    currentPosition = 0;
                }
            }
        });
        return headerView;
    }

    @Override
    public void onAddImageClick(int position) {
        currentPosition = position;
        final Dialog dialog = new Dialog(this, R.style.mystyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_ask_type, null);
        TextView challenge = (TextView) view.findViewById(R.id.challenge_tv);
        TextView answer = (TextView) view.findViewById(R.id.answer_tv);
        answer.setText("拍视频");
        challenge.setText("从本地上传");

        challenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                EditArticleActivity.super.takePhotoMode = false;
                dialog.dismiss();
                if (askConfig == null) {
                    return;
                }
                // Without read permission, requestStoragePermissionAndPick is called instead of
                // opening the video chooser.
                if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ChooseOrTakeVideoActivity.start(EditArticleActivity.this, 135, askConfig.setting.video_short * 1000, askConfig.setting.video_long * 1000);
                } else {
                    requestStoragePermissionAndPick();
                }
            }
        });
        answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dialog.dismiss();
                if (askConfig == null) {
                    return;
                }
                PoliticsRecordVideoActivity.launchForResultWithDefaults(EditArticleActivity.this, askConfig.setting.video_short * 1000, askConfig.setting.video_long * 1000, 135);
            }
        });
        view.findViewById(R.id.challenge_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // No decor padding, MATCH_PARENT width and bottom gravity make the dialog span the screen
        // width at the bottom, offset 10 px from the edge.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 10;
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    @Override
    public void onPickImageClick(int position) {
        currentPosition = position;
        super.showPickerDialog(1);
    }

    @Override
    public void onKeyboardOpened(int keyboardHeightInPx) {
        keyboardHeight = keyboardHeightInPx;
        if (adapter != null && adapter.getFocusedItemType() != 3) {
            keyboardVisible = true;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editRv.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenHeight(this) - keyboardHeightInPx - ScreenUtils.dpToPx(50);
            editRv.setLayoutParams(layoutParams);
            editRv.scrollToPosition(currentPosition);
        }
    }

    @Override
    public void onKeyboardClosed() {
        if (keyboardVisible) {
            keyboardVisible = false;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editRv.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenHeight(this) - ScreenUtils.dpToPx(20);
            editRv.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    /**
     * Set by uploadVideos from the metadata of the video being uploaded.
     */
    private boolean isLandscape;

    /**
     * Uploads the head of pendingVideoItems with VideoPublisher and the signature in uploadSign.
     * An empty queue publishes the article, and an item whose value already starts with http is
     * removed. On success the listener stores the returned URL in value and calls uploadVideos
     * again. That call finds the same item, now starting with http, and removes it, which is how
     * the queue advances. On failure a toast is shown and the chain stops.
     */
    private void uploadVideos() {
        if (pendingVideoItems.isEmpty()) {
            publishArticle();
            return;
        } else {
            showLoading("视频上传中");
        }


        final MultipleItem pendingItem = pendingVideoItems.get(0);
        if (!TextUtils.isEmpty(pendingItem.value) && pendingItem.value.startsWith("http")) {
            pendingVideoItems.remove(0);
            if (pendingVideoItems.isEmpty()) {
                publishArticle();
            } else {
                uploadVideos();
            }
            return;
        }

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(pendingItem.value);
        String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("video_meta_data", "width=" + width + ",height=" + height + ",rotation=" + rotation);
        //是否横向
        isLandscape = (Integer.valueOf(width) > Integer.valueOf(height) && Integer.valueOf(rotation) / 90 % 2 == 0) ||
                (Integer.valueOf(width) < Integer.valueOf(height) && Integer.valueOf(rotation) / 90 % 2 != 0)
                || width.equals(height);
        Log.d("video_meta_data", "isLandscape=" + isLandscape);
        // Cleared before each upload; the completion callback ignores its result while this is
        // true.
        publishCancelled = false;
        videoPublisher = new VideoPublisher(getApplicationContext());
        videoPublisher.setPublishListener(new PublishListener() {
            @Override
            public void onPublishProgress(final long uploadBytes, final long totalBytes) {
                TXLog.d(logTag, "onPublishProgress [" + uploadBytes + "/" + totalBytes + "]");
                runOnUiThread(() -> {
                    // Percent done as an int; for example, 512 of 2048 bytes gives 25.
                    // runOnUiThread keeps the dialog update on the UI thread.
                    uploadDialog.setProgress((int) (uploadBytes * 1.0f / totalBytes * 100));
                });
            }

            @Override
            public void onPublishComplete(PublishResult result) {
                hideLoading();
                TXLog.d(logTag, "onPublishComplete [" + result.errorCode + "/" + (result.errorCode == 0 ? result.videoUrl : result.errorMessage) + "]");
                if (publishCancelled) {
                    return;
                }
                if (result.errorCode == 0) {
                    if(publishItems.contains(pendingItem)) {
                        int index = publishItems.indexOf(pendingItem);
                        pendingItem.value = result.videoUrl;
                        publishItems.set(index, pendingItem);
                    }
                    uploadSucceeded = true;
                    uploadVideos();
                } else {
                    hideLoading();
                    // Errors naming an unknown host or a refused connection get a network toast;
                    // any other error shows its code and message.
                    if(result.errorMessage.contains("java.net.UnknownHostException")||result.errorMessage.contains("java.net.ConnectException")){
                        Toast.makeText(EditArticleActivity.this, "网络连接断开，视频上传失败" + result.errorMessage, Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(EditArticleActivity.this, "发布失败，errCode = " + result.errorCode + ", msg = " + result.errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        PublishParams params = new PublishParams();
        // Signature from requestUploadSign, stored when handleMessage receives arg1 15.
        params.signature = uploadSign;

        params.videoFilePath = pendingItem.value;
        Log.e("tag", "----------------" + pendingItem.value + "   " + pendingItem.image);

        videoPublisher.publishVideo(params);
    }

    private LoadingDialogFragment uploadDialog;
    private VideoPublisher videoPublisher;
    private boolean uploadSucceeded;
    private boolean publishCancelled;
    private String logTag = "drag";
    private String uploadSign;

    /**
     * Creates the progress dialog only once, without a close listener, and resets its progress to
     * 0. initData calls this, so onPublishProgress has a dialog to update.
     */
    private void showUploadDialog() {
        if (uploadDialog == null) {
            uploadDialog = LoadingDialogFragment.newInstance("视频上传中");
            uploadDialog.setCloseListener(null);
        }


        uploadDialog.setProgress(0);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_article_layout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleBar.setActionTextColor("#2E8CFF");
        titleBar.addAction(new TitleBar.TitleBarAction2("发布") {
            @Override
            public void onAction(View view) {
                // beFastClick drops a publish tap that comes within 600 ms of the previous one.
                if (beFastClick()) {
                    return;
                }
                onClickRight();
            }
        });
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                onBackPressed();
            }
        });

        UploadVideoManager.getInstance().loadConfig();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        editRv.setLayoutManager(layoutManager);
        imageInfoProcessor = new EditorHelper();
        // The callbacks are empty; the helper is used only through processImageInfo below and in
        // onActivityResult.
        imageInfoProcessor.setImageInfoCallback(new EditorHelper.ImageInfoCallback() {
            @Override
            public void setCoverImage(BitmapDrawable drawable, ImageInfo imageInfo, int position) {

            }

            @Override
            public void setImage(BitmapDrawable drawable, ImageInfo imageInfo, int position) {

            }

            @Override
            public void showProgressBar(int position) {

            }

            @Override
            public void hideProgressBar(int position) {

            }
        });
        // Drag callbacks; the bodies only cast the holder and take no action.
        ItemTouchCallbackListener listener = new ItemTouchCallbackListener() {
            @Override
            public void onItemSwipe(RecyclerView.ViewHolder viewHolder, int position) {
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
            }

            @Override
            public void onItemMove(RecyclerView.ViewHolder srcHolder, int srcPosition, RecyclerView.ViewHolder dstHolder, int dstPosition) {
            }

            @Override
            public void onItemClear(RecyclerView.ViewHolder viewHolder, int position) {
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
            }
        };
        // Starts with no data; the header from createHeaderView sits above the items.
        adapter = new ArticleContentAdapter(null);
        adapter.addHeaderView(createHeaderView());
        adapter.setOnImageActionListener(this);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentPosition = position;
                EditArticleActivity.this.adapter.setFocusPosition(position);
            }
        });

        // The same drag helper is attached to the list and also handed to the adapter.
        dragCallback = new SwipeDragCallback(adapter);
        dragHelper = new DragItemTouchHelper(dragCallback);
        dragHelper.attachToRecyclerView(editRv);
        adapter.setDragHelper(dragHelper);
        adapter.setDragListener(listener);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_guide_list_item, null);
        ImageView imageView = view.findViewById(R.id.image);
        TextView textView = view.findViewById(R.id.content);
        textView.setText("选择下方内容元素开始添加内容");
        editRv.setAdapter(adapter);
        // Posted 100 ms later, so it runs after the draft restore below and appends a text item
        // after any restored items.
        editRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                addTextItem();
            }
        }, 100);

        // Restores the draft JSON written by AutoSaveTask, replacing the adapter's data.
        String content = me.jessyan.art.utils.SharedPrefsHelper.getInstance().getString("edit_content", "");
        if (!TextUtils.isEmpty(content)) {
            List<MultipleItem> list = JSON.parseArray(content, MultipleItem.class);
            adapter.setNewData(list);
        }
        // AutoSaveTask runs on its own thread, not the UI thread.
        new Thread(new AutoSaveTask()).start();

        softKeyboardStateHelper = new SoftKeyboardStateHelper(rootLayout);
        softKeyboardStateHelper.addStateListener(this);
        // onTouch runs for every touch event the view receives, not just a tap, and each call adds
        // an item. Returning false lets other handling of the event continue.
        addtxtImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                addTextItem();

                return false;
            }
        });
        addvideoImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                addVideoItem();
                return false;
            }
        });
        addImgImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                addImageItem();
                return false;
            }
        });
        // Fetches askConfig; the reply lands in handleMessage as arg1 12, and the video dialog
        // needs it.
        mPresenter.getAskConfig(me.jessyan.art.mvp.Message.obtain(this), new CommonParam());

        showUploadDialog();
        // Media passed in by the caller. Each entry moves currentPosition on by one and adds a
        // slot. Entries with a positive duration become video items, filled by addVideoThumbnail.
        // The rest become image items, filled by processImageInfo and updateItem.
        ArrayList<ImageInfo> list = getIntent().getParcelableArrayListExtra("images");
        if (list != null && !list.isEmpty()) {
            for (ImageInfo imageInfo : list) {
                currentPosition++;
                if (imageInfo.duration > 0) {
                    adapter.addItem(new MultipleItem("video"));
                    adapter.notifyDataSetChanged();
                    addVideoThumbnail(imageInfo.path, String.valueOf(imageInfo.duration), currentPosition);

                } else {
                    MultipleItem item = new MultipleItem("image");
                    item.duration = "0";
                    adapter.addItem(item);
                    adapter.notifyDataSetChanged();
                    imageInfoProcessor.processImageInfo(imageInfo, currentPosition);
                    adapter.updateItem(imageInfo, currentPosition);
                }
            }

            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Shows the publish hint only while the adapter reports at most one item.
     */
    public void updateHintVisibility() {
        if (adapter != null && adapter.getItemCount() > 1) {
            publishHintView.setVisibility(View.GONE);
        } else {
            publishHintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 135 && resultCode == RESULT_OK) {
            String path = data.getStringExtra("video");
            String duration = data.getStringExtra("duration");
            addVideoThumbnail(path, duration, currentPosition);
        } else if (requestCode == 909 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia localmedia = selectList.get(0);
            String img = "";
            // Prefers the compressed file, then the cropped one, then the original path.
            if (localmedia.isCompressed()) {
                img = localmedia.getCompressPath();
            } else if (localmedia.isCut()) {
                img = localmedia.getCutPath();
            } else {
                img = localmedia.getPath();
            }

            ImageInfo imageInfo = new ImageInfo();
            imageInfo.path = img;
            imageInfoProcessor.processImageInfo(imageInfo, currentPosition);
            adapter.updateItem(imageInfo, currentPosition);
        } else if (requestCode == 134 && resultCode == RESULT_OK) {
            ArrayList<ImageInfo> pickedImages = data.getParcelableArrayListExtra("images1");
            if (pickedImages != null && pickedImages.size() > 0) {
                imageInfoProcessor.processImageInfo(pickedImages.get(0), currentPosition);
                adapter.updateItem(pickedImages.get(0), currentPosition);


            }
        } else if (resultCode == RESULT_OK && requestCode == 110) {
            topicId = data.getIntExtra("extra_id", 0);
            String title = data.getStringExtra("extra_title");
            topicTextView.setText(title);
        }
    }

    /**
     * Saves a draft to the edit_content preference, off the UI thread. It keeps type 2 items that
     * have an image path and other items that have a value. Nothing is written when the adapter
     * has no items, so an earlier draft stays. Each run saves once; the thread then sleeps ten
     * seconds and ends.
     */
    public class AutoSaveTask implements Runnable {

        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            List<MultipleItem> list = adapter.getData();
            ArrayList<MultipleItem> saveList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (!TextUtils.isEmpty(list.get(i).image) && list.get(i).getItemType() == 2) {
                        saveList.add(list.get(i));
                    } else if (!TextUtils.isEmpty(list.get(i).value) && list.get(i).getItemType() != 2) {
                        saveList.add(list.get(i));
                    }
                }
                me.jessyan.art.utils.SharedPrefsHelper.getInstance().putString("edit_content", GsonUtil.toJson(saveList));
            }
            try {
                Thread.sleep(10 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (softKeyboardStateHelper != null) {
            softKeyboardStateHelper.removeStateListener(this);
        }
        // Lets the adapter release its bitmaps when it holds items.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.hideBitmaps();
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (null != view) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.onDestroy();

    }

    /**
     * Video length limits from the server; null until arg1 12 arrives.
     */
    private Askconfig askConfig;

    @Override
    public boolean beFastClick() {
        long nowTime = System.currentTimeMillis();
        boolean beFastClick = (nowTime - lastClickTime) < 600;
        lastClickTime = nowTime;
        return beFastClick;
    }

    @Override
    public void handleMessage(@NonNull me.jessyan.art.mvp.Message msg) {
        hideLoading();
        if (msg.what == 1001) {
            if (msg.arg1 == 12) {
                askConfig = (Askconfig) msg.obj;
            } else if (msg.arg1 == 11) {
                // The result belongs to the head of the queue, since uploadImages sends only that
                // item. Items typed image get the URL in value, with image cleared. Others, the
                // videos, get it in image as the cover, while value keeps the video file.
                UploadResult result = (UploadResult) msg.obj;
                MultipleItem image = pendingUploadItems.get(0);
                if (image.type.equals("image")) {
                    image.image = "";
                    image.value = result.getUrl();
                } else {
                    image.image = result.getUrl();
                }
                if (publishItems.contains(image)) {
                    int index = publishItems.indexOf(image);
                    publishItems.set(index, image);
                }
                // Once the image queue is empty, the videos follow, with a signature fetched first
                // when none is held.
                pendingUploadItems.remove(image);
                if (pendingUploadItems.isEmpty()) {
                    if (TextUtils.isEmpty(uploadSign)) {
                        requestUploadSign();
                    } else {
                        uploadVideos();
                    }
                } else {
                    uploadImages(pendingUploadItems);
                }
            } else if (msg.arg1 == 13) {
                shortToast("提问成功");
                // Posts event "25" through EventBusManager, then closes the screen.
                EventBusManager.getInstance().post("25", "25");
                finish();
            } else if (msg.arg1 == 15) {
                UploadSig result = (UploadSig) msg.obj;
                uploadSign = result.sign;
                uploadVideos();
            }

        } else {
            hideLoading();
            if (msg.arg1 == 12) {
            }
        }
    }

    /**
     * Asks the presenter for a video upload signature with sign = 2. The reply (arg1 15) stores it
     * in uploadSign and starts uploadVideos.
     */
    private void requestUploadSign() {
        CommonParam request = new CommonParam();
        request.put("sign", 2);
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        mPresenter.getUploadSig(message, request);
    }


}
