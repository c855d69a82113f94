/*
 * Lets a user answer a question by building a list of text, image and video items, then uploading
 * local media and posting the answer. Presenter replies arrive in handleMessage, keyed by arg1. On
 * publish, onClickRight sorts the items into three lists on a worker thread. The handler then
 * uploads images one at a time, fetches a video signature and publishes videos one at a time, and
 * finally submitAnswer sends contentItems as JSON. A background DraftSaver keeps a draft in shared
 * preferences, and initData restores it on the next launch.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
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
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common2.ItemTouchCallbackListener;
import com.nordetra.fsapplication.common2.SoftKeyboardStateHelper;
import com.nordetra.fsapplication.common2.SwipeDragCallback;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.group.Askconfig;
import com.nordetra.fsapplication.mvp.modle.group.Askinfo;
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

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.utils.SharedPrefsHelper;
import me.jessyan.art.mvp.Message;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AnswerAskActivity extends BaseChooseActivity implements ArticleContentAdapter.OnImageActionListener, SoftKeyboardStateHelper.SoftKeyboardStateListener {

    /**
     * Last keyboard height reported by onKeyboardOpened; setPositionAndScroll scrolls the list by
     * this amount.
     */
    private int keyboardHeight;
    @BindView(R.id.edit_rv)
    RecyclerView editRv;


    private ArticleContentAdapter adapter;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.addtxt_img)
    View addtxtImg;
    @BindView(R.id.addvideo_img)
    View addvideoImg;
    @BindView(R.id.addImg_img)
    View addImgImg;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    private EditorHelper imageProcessor;
    private DragItemTouchHelper touchHelper;
    private SwipeDragCallback adapterWrapper;
    SoftKeyboardStateHelper keyboardListener;
    EditText titleEdit;
    TextView nameText;
    int questionId;
    private TextView emptyHintView;
    /**
     * Adapter index of the item being edited. New items are focused at position + 1, and picked
     * media results are written back to this index.
     */
    private int position;
    /**
     * Upload limits from the presenter (arg1 12). Both video dialog actions do nothing while it is
     * still null.
     */
    private Askconfig config;
    private String tag = "drag";
    /**
     * Upload queues filled by onClickRight; the head of each list is the item currently uploading,
     * and it is removed when its upload finishes. A local video sits in both lists so its cover
     * goes up first.
     */
    ArrayList<MultipleItem> pendingImages = new ArrayList<>();
    ArrayList<MultipleItem> pendingVideos = new ArrayList<>();
    /**
     * The items sent as the answer; uploads change the same objects in place, so their URLs are
     * already in this list when it is serialised.
     */
    ArrayList<MultipleItem> contentItems = new ArrayList<>();

    /**
     * The three add methods differ only in the item they append. The scroll is posted 100 ms later
     * so the new row has been laid out before scrolling to the last index.
     */
    private void addVideoItem() {
        adapter.setFocusPositionSilently(position + 1);
        adapter.addItem(new MultipleItem("video"));
        adapter.notifyDataSetChanged();
        editRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                editRv.scrollToPosition(adapter.getItemCount() - 1);
            }
        }, 100);
        updateEmptyHint();
    }

    private void addTextItem() {
        adapter.setFocusPositionSilently(position + 1);
        adapter.addItem(new MultipleItem("string"));
        adapter.notifyDataSetChanged();
        editRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                editRv.scrollToPosition(adapter.getItemCount() - 1);
            }
        }, 100);
        updateEmptyHint();
    }

    private void addImageItem() {
        adapter.setFocusPositionSilently(position + 1);
        MultipleItem multipleItem = new MultipleItem("image");
        // Image items are created with a duration of "0"; onClickRight sets the same value on
        // rotated images.
        multipleItem.duration = "0";
        adapter.addItem(multipleItem);
        adapter.notifyDataSetChanged();
        editRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                editRv.scrollToPosition(adapter.getItemCount() - 1);
            }
        }, 100);
        updateEmptyHint();
    }

    /**
     * 获取格式化的时间
     */
    private String formatDuration(long duration) {
        // Values above one day are reduced by whole days. Exactly 86400 is not reduced and prints
        // as "24:00:00".
        while (duration > 86400L) {
            duration -= 86400L;
        }
        StringBuilder timeBuilder = new StringBuilder();
        // Example: 3725 gives hours = 1, written as "01:", which leaves 125. That gives minute =
        // 2, written as "02:", which leaves 5, written as "05", so the result is "01:02:05".
        if (duration >= 3600L) {
            int hours = (int) (duration / 60 / 60);
            if (hours < 10) timeBuilder.append("0");
            timeBuilder.append(hours).append(":");
            duration -= hours * 60 * 60;
        }
        if (duration >= 60L) {
            int minute = (int) (duration / 60L);
            if (minute < 10) timeBuilder.append("0");
            timeBuilder.append(minute).append(":");
            duration -= minute * 60;
        } else {
            timeBuilder.append("00:");
        }
        if (duration < 10L) timeBuilder.append("0");
        timeBuilder.append(duration);
        return timeBuilder.toString();
    }
    /**
     * Requests the signature needed to publish videos; the reply arrives as arg1 15 in
     * handleMessage and starts uploadNextVideo.
     */
    private void requestUploadSig() {
        CommonParam commonParam = new CommonParam();
        commonParam.put("sign", 2);
        Message message = Message.obtain(this);
        mPresenter.getUploadSig(message, commonParam);
    }
    private View createHeaderView() {
        // Builds the adapter's header with the question's author name, its title and the hint
        // shown while there is no content.
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_item_ask_answer, null);
        nameText = headView.findViewById(R.id.name_tv);
        titleEdit = headView.findViewById(R.id.title_edit);
        titleEdit.setFocusable(false);//这句就是设置EditText不可编辑
        emptyHintView = headView.findViewById(R.id.empty_hint);
        return headView;
    }
    /**
     * Creates the progress dialog on the first call only, so later calls just reset it to zero.
     * initData calls this once, which is why onPublishProgress can use progressDialog.
     */
    private void showUploadProgress(String mTitle) {
        if (this.progressDialog == null) {
            this.progressDialog = LoadingDialogFragment.newInstance(mTitle);
            this.progressDialog.setCloseListener(null);
        }
        this.progressDialog.setProgress(0);
    }

    /**
     * Last step of the publish chain; the presenter answers with arg1 13, which closes the screen.
     */
    private void submitAnswer() {
        //发帖
        CommonParam param = new CommonParam();
        param.put("id", questionId);
        param.put("content", JSON.toJSONString(contentItems));
        Message message = Message.obtain(this);
        mPresenter.answerInfo(message, param);
    }

    /**
     * Created in a field initialiser during activity construction, so its messages run on the UI
     * thread. onClickRight's worker thread posts what = 1 here to start uploads on that thread.
     */
    com.badoo.mobile.util.WeakHandler handler = new com.badoo.mobile.util.WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(android.os.Message msg) {
            switch (msg.what){
                case 1:
                    //上传图片
                    if(pendingImages.size()>0){
                        uploadImages(pendingImages);
                    }else{
                        submitAnswer();
                    }
                    break;
            }
            return false;
        }
    });


    /**
     * Signature from the arg1 15 reply; each publish request carries it.
     */
    private String uploadSign;
    private VideoPublisher videoPublisher;
    private LoadingDialogFragment progressDialog;
    /**
     * Set after each successful publish; nothing in the code shown reads it.
     */
    private boolean videoUploaded;
    private boolean isLandscape;

    /**
     * Checked by the publish callback; it is reset before every new publish so that a new upload's
     * result is not ignored.
     */
    private boolean publishCancelled = false;
    /**
     * Publishes pendingVideos one at a time. A successful publish does not remove the head itself:
     * it sets the head's value to the remote URL and calls this method again, and the "http" check
     * below then drops the head and moves on.
     */
    private void uploadNextVideo(){
        if(pendingVideos.isEmpty()) {
            submitAnswer();
            return;
        }
        MultipleItem item = pendingVideos.get(0);
        if((!TextUtils.isEmpty(item.value) && item.value.startsWith("http"))){
            pendingVideos.remove(0);
            if(!pendingVideos.isEmpty()){
                uploadNextVideo();
            }else{
                submitAnswer();
            }
            return;
        }
        //视频处理
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(item.value);
        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("video_meta_data", "width=" + width + ",height=" + height + ",rotation=" + rotation);
        // The video counts as landscape when it is wider than tall and rotated 0 or 180 degrees,
        // taller than wide and rotated 90 or 270 degrees, or square. Example: 1920x1080 with
        // rotation 90 gives 90 / 90 % 2 = 1, so it is not landscape.
        isLandscape = Integer.valueOf(width) > Integer.valueOf(height) && Integer.valueOf(rotation) / 90 % 2 == 0
                || Integer.valueOf(width) < Integer.valueOf(height) && Integer.valueOf(rotation) / 90 % 2 != 0
                || width.equals(height);
        Log.d("video_meta_data", "isLandscape=" + isLandscape);


        publishCancelled = false;
        videoPublisher = new VideoPublisher(getApplicationContext());
        videoPublisher.setPublishListener(new PublishListener() {
            @Override
            public void onPublishComplete(PublishResult result) {
                TXLog.d(tag, "onPublishComplete [" + result.errCode + "/" + (result.errCode == 0 ? result.videoUrl : result.errMsg) + "]");
                // Drops results once publishing is cancelled, so a late callback cannot restart
                // the chain.
                if (publishCancelled) {
                    return;
                }
                if (result.errCode == 0) {
                    //上传成功后
                    if(contentItems.contains(item)){
                        int i = contentItems.indexOf(item);
                        item.value = result.videoUrl;
                        contentItems.set(i, item);
                    }
                    videoUploaded = true;
                    uploadNextVideo();

                } else if (result.errMsg.contains("java.net.UnknownHostException")
                        || result.errMsg.contains("java.net.ConnectException")) {
                    hideLoading();
                    Toast.makeText(AnswerAskActivity.this, "网络连接断开，视频上传失败" + result.errMsg, Toast.LENGTH_SHORT).show();
                }else{
                    hideLoading();
                    Toast.makeText(AnswerAskActivity.this, "发布失败，errCode = " + result.errCode
                            + ", msg = " + result.errMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                TXLog.d(tag, "onPublishProgress [" + uploadBytes + "/" + totalBytes + "]");
                // The dialog is updated through runOnUiThread, so it is always touched on the UI
                // thread. Example: 512 of 2048 bytes gives (512 / 2048) × 100 = 25.
                runOnUiThread(() -> {
                    progressDialog.setProgress((int) (uploadBytes * 1.0f / totalBytes * 100f));
                });
            }
        });
        PublishParams params = new PublishParams();
        params.sign = uploadSign;
        params.videoPath = item.value;
        videoPublisher.publish(params);
    }

    /**
     * Restores the list to nearly full height (screen minus 20 dp), but only when a type-1 item is
     * focused and position is the last adapter index.
     */
    @Override
    public void onKeyboardClosed() {
        //键盘关闭,改变高度
        if (adapter != null && adapter.getFocusedItemType() == 1 && position == adapter.getItemCount() - 1) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editRv.getLayoutParams();
            params.height = ScreenUtils.getScreenHeight(this) - ScreenUtils.dpToPx(20);
            editRv.setLayoutParams(params);
        }
    }

    /**
     * Hides the empty-content hint once the adapter reports more than one item, and shows it
     * otherwise.
     */
    public void updateEmptyHint() {
        if (adapter != null && adapter.getItemCount() > 1) {
            this.emptyHintView.setVisibility(View.GONE);
        } else {
            this.emptyHintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onKeyboardOpened(int height) {
        keyboardHeight = height;
        // When no type-3 item is focused, the list is shortened to fit above the keyboard: screen
        // height minus keyboard height minus 50 dp. Example: a 2340 px screen with a 900 px
        // keyboard, where 50 dp is 150 px, gives 1290. It then scrolls back to position.
        if (adapter != null && adapter.getFocusedItemType() != 3) {
            //键盘开启改变高度
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editRv.getLayoutParams();
            params.height = ScreenUtils.getScreenHeight(this) - height - ScreenUtils.dpToPx(50);
            editRv.setLayoutParams(params);
            editRv.scrollToPosition(position);
        }
    }
    public void setPositionAndScroll(int pos) {
        this.position = pos;
        editRv.scrollTo(0, keyboardHeight);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.acitvity_add_ask;
    }
    @Override public void showMessage(@NonNull String message) {

    }

    /**
     * Uploads only the head of images; the arg1 11 reply in handleMessage removes it and calls
     * this method again. A head that already has an http value or image is skipped without a
     * request. Once the queue empties this way, the chain continues with uploadNextVideo.
     */
    public void uploadImages(List<MultipleItem> images) {
        if (images != null && images.size() > 0) {
            MultipleItem image = images.get(0);
            if ((!TextUtils.isEmpty(image.value) && image.value.startsWith("http")) ||
                    (!TextUtils.isEmpty(image.image) && image.image.startsWith("http"))) {
                pendingImages.remove(0);
                if(!pendingImages.isEmpty()){
                    uploadImages(pendingImages);
                }else{
                    uploadNextVideo();
                }
                return;
            }
            File file = new File(image.image);
            // Files over 1 MiB (1048576 bytes) are replaced by a compressed copy before upload.
            if (file.length() > 1024 * 1024) {
                String compressedImgPath = ImageUtil.getCompressImg(image.image);
                file = new File(compressedImgPath);
            }
            MultipartBody.Part namePart = MultipartBody.Part.createFormData("pic_name", "Filedata");
            MultipartBody.Part sessionPart = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", file.getName(), requestBody);
            List<MultipartBody.Part> parts = new ArrayList<>();
            parts.add(namePart);
            parts.add(body);
            parts.add(sessionPart);
    
            ImagePresenter presenter = (ImagePresenter) mPresenter;
            Message message = Message.obtain(this);
            presenter.upLoadImage(message, parts);
        } else {
            requestUploadSig();
        }
    }

    /**
     * Shows a bottom sheet with two video sources. Both return with request code 135, and both get
     * duration bounds equal to the config's video_short and video_long settings times 1000.
     */
    @Override
    public void onAddImageClick(int pos) {
        position = pos;
        //弹出自定义对话框
        final Dialog dialog = new Dialog(this, R.style.dialog1);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_album, null);
        TextView tv_pick = (TextView) view.findViewById(R.id.tv_pick);
        TextView tv_takephoto = (TextView) view.findViewById(R.id.tv_takephoto);
        tv_takephoto.setText("拍视频");
        tv_pick.setText("从本地上传");
        tv_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhotoMode = false;
                dialog.dismiss();
                //跳转
                if (config == null) return;
                // Without read access the inherited permission flow runs instead of the picker.
                if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    //有权限
                    ChooseOrTakeVideoActivity.start(AnswerAskActivity.this, 135, config.setting.video_short * 1000, config.setting.video_long * 1000);
                } else {
                    //没权限
                    requestStoragePermissionAndPick();
                }
            }
        });
        tv_takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //录制视频
                if (config == null) return;
                PoliticsRecordVideoActivity.launchForResultWithDefaults(AnswerAskActivity.this,
                        config.setting.video_short*1000, config.setting.video_long*1000, 135);

            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Removes the window padding and pins the dialog full-width to the bottom, with a 10 px
        // offset.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 10;
        window.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onPickImageClick(int pos) {
        this.position = pos;
        showPickerDialog(1);

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        if (message.what == 1001) {
            if (message.arg1 == 12) {
                config = (Askconfig) message.obj;
            } else if (message.arg1 == 11) {
                //上传成功

                UploadResult result = (UploadResult) message.obj;
                // The reply belongs to the head of pendingImages, because uploadImages only ever
                // sends the head.
                MultipleItem item = pendingImages.get(0);
                //替换正文图片内容
                if (item.type.equals("image")) {
                    item.image = "";
                    item.value = result.getUrl();
                } else {
                    //视频封面
                    item.image = result.getUrl();
                }
                if(contentItems.contains(item)){
                    int index = contentItems.indexOf(item);
                    contentItems.set(index, item);
                }
                // When this was the last image, the chain moves on to fetching the video
                // signature; otherwise the next image starts.
                pendingImages.remove(item);
                if(pendingImages.isEmpty()){
                    //开始服务器上传视频
                    requestUploadSig();
                }else{
                    uploadImages(pendingImages);
                }
            } else if (message.arg1 == 13) {
                hideLoading();
                shortToast("回答成功");
                finish();
            } else if (message.arg1 == 14) {
                Askinfo info = (Askinfo) message.obj;
                nameText.setText(info.name);
                titleEdit.setText(info.title);
            } else if (message.arg1 == 15) {
                //获取视频签名上传
                showLoading();
                UploadSig uploadSig = (UploadSig) message.obj;
                uploadSign = uploadSig.sign;
                uploadNextVideo();
            }
        }else{
            hideLoading();
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a positive question id there is nothing to answer, so the screen closes before
        // any request is made.
        questionId = getIntent().getIntExtra("extra_id", 0);
        if(questionId <= 0){
            finish();
            return;
        }
        CommonParam param = new CommonParam();
        param.put("id", questionId);
        mPresenter.getAskInfo1(Message.obtain(this), param);
        //设置右侧发布按钮
        titleBar.addAction(new TitleBar.TitleBarAction2("发布") {
            @Override
            public void onActionClick(View view) {
                onClickRight();
            }
        });
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    
        UploadVideoManager.getInstance().loadConfig();

        //编辑的内容布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        editRv.setLayoutManager(layoutManager);
        imageProcessor = new EditorHelper();
        imageProcessor.setImageInfoCallback(new EditorHelper.ImageInfoCallback(){
    
        });

        //拖拽功能
        ItemTouchCallbackListener callbackListener = new ItemTouchCallbackListener() {
            @Override
            public void onItemSwipe(RecyclerView.ViewHolder viewHolder, int position) {
                BaseViewHolder holder = (BaseViewHolder) viewHolder;

            }

            @Override
            public void onItemMove(RecyclerView.ViewHolder srcViewHolder, int i, RecyclerView.ViewHolder targetViewHolder, int i1) {
            }

            @Override
            public void onItemClear(RecyclerView.ViewHolder viewHolder, int position) {
                BaseViewHolder holder = (BaseViewHolder) viewHolder;

            }
        };

        // The header added here sits ahead of the content items; this is why updateEmptyHint needs
        // more than one item before it hides the hint.
        adapter = new ArticleContentAdapter(null);
        adapter.addHeaderView(createHeaderView());
        adapter.setOnImageActionListener(this);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The header row keeps the focus without a notification. Any other tapped position
                // is shifted by one before it becomes both the focus and the current position.
                if (position == 0) {
                    AnswerAskActivity.this.adapter.setFocusPositionSilently(position);
                } else {
                    position = position+1;
                    AnswerAskActivity.this.position = position;
                    AnswerAskActivity.this.adapter.setFocusPosition(position);
                }
            }
        });


        // Wraps the adapter so the touch helper can drag its rows; the adapter keeps the helper so
        // it can start drags itself.
        adapterWrapper = new SwipeDragCallback(adapter);
        touchHelper = new DragItemTouchHelper(adapterWrapper);
        touchHelper.attachToRecyclerView(editRv);
        // 把ItemTouchHelper和itemTouch绑定
        adapter.setDragHelper(touchHelper);
        adapter.setDragListener(callbackListener);



        View addView = LayoutInflater.from(this).inflate(R.layout.view_add_footer, null);
        ImageView addImage = addView.findViewById(R.id.image);
        TextView textView = addView.findViewById(R.id.text);
        textView.setText("选择下方内容元素开始添加内容");

        editRv.setAdapter(adapter);


        //默认添加内容item
        editRv.postDelayed(new Runnable() {
            @Override
            public void run() {

                addTextItem();
            }
        }, 100);

        // Restores the draft that DraftSaver stores under the same key.
        String value = SharedPrefsHelper.getInstance().getString("edit_content", "");
        if (!TextUtils.isEmpty(value)) {
            List<MultipleItem> objects = JSON.parseArray(value, MultipleItem.class);
            adapter.setNewData(objects);
        }
        // Started once per activity; DraftSaver's loop ends on its own when the activity is
        // finishing or destroyed.
        new Thread(new DraftSaver()).start();

        //键盘测量
        keyboardListener = new SoftKeyboardStateHelper(rootLayout);
        keyboardListener.addStateListener(this);

        // Each of the three buttons adds one item type at the end of the list. Returning false
        // leaves the touch event unconsumed.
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
        CommonParam commonParam = new CommonParam();
        mPresenter.getAskConfig(Message.obtain(this), commonParam);

        // Creates the progress dialog now so it exists before any publish progress is reported.
        showUploadProgress("视频上传中");
    }
/**
 * 保存草稿
 */
public class DraftSaver implements Runnable {
    /**
     * Writes a snapshot of the editor to the draft store every 10 s. Nothing is
     * written once the activity is finishing or destroyed. Type-2 items are kept only with a
     * non-empty image and other items only with a non-empty value, so a type-2 item whose image
     * was cleared after upload is not saved.
     */
    @Override public void run() {
        while (!isFinishing() && !isDestroyed()) {
            List<MultipleItem> datas = adapter.getData();
            if (datas != null && datas.size() > 0) {
                List<MultipleItem> items = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    if (!TextUtils.isEmpty(datas.get(i).image) && datas.get(i).getItemType() == 2) {
                        items.add(datas.get(i));
                    } else if (!TextUtils.isEmpty(datas.get(i).value) && datas.get(i).getItemType() != 2) {
                        items.add(datas.get(i));
                    }
                }
                // Overwrites the key that initData reads back as the draft.
                SharedPrefsHelper.getInstance().putString("edit_content", GsonUtil.toJson(items));
            }
            try {
                Thread.sleep(1000 * 10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("tag", "-------------------request code " + requestCode);
        // Code 135 is the video result. The duration is reformatted when it parses as a number and
        // kept as given otherwise. The cover frame is taken at 1 microsecond, with OPTION_CLOSEST,
        // then saved to a temp file and stored in the item at position along with the video path.
        if (requestCode == 135 && data != null) {
            //自定义拍摄的视频和从本地选择的视频
            String videoUrl = data.getStringExtra("video");

            String duration = data.getStringExtra("duration");
            try {
                duration = formatDuration(Long.valueOf(duration));
            } catch (Exception e) {

            }
            //要设置视频的时间
            Log.e("tag", "------------video " + videoUrl + "  " + duration + "   ");
            if (!TextUtils.isEmpty(videoUrl)) {
                RequestOptions options = RequestOptions.frameOf(1L);
                options.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
                String finalDuration = duration;
                Glide.with(this).asBitmap().load(videoUrl).apply(options).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        String url = FileUtils.saveBitmapToTempFile(AnswerAskActivity.this, resource);
                        adapter.updateItem(videoUrl, url, finalDuration, position);
                    }
                });
            }
        } else if (requestCode == 133 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String mimeType = "";
            // This condition reduces to "not compressed". In that case the cropped path is used if
            // the image was cropped, and the original path if not; a compressed image uses the
            // compressed path. The variable mimeType holds that file path.
            if (!selectList.get(0).isCompressed() && (!selectList.get(0).isCut() || !selectList.get(0).isCompressed())) {
                mimeType = selectList.get(0).isCut() && !selectList.get(0).isCompressed() ? selectList.get(0).getCutPath() : selectList.get(0).getPath();
            } else {
                mimeType = selectList.get(0).getCompressPath();
            }
            ImageInfo info = new ImageInfo();
            info.path = mimeType;
            imageProcessor.processImageInfo(info, position);
            adapter.updateItem(info, position);
        } else if (requestCode == 134 && resultCode == RESULT_OK) {
            //返回的list
            ArrayList<ImageInfo> images1 = data.getParcelableArrayListExtra("images1");
            if (images1 != null && images1.size() > 0) {
                imageProcessor.processImageInfo(images1.get(0), position);
                adapter.updateItem(images1.get(0), position);
            }
        } else if (resultCode == RESULT_OK && requestCode == 110) {
            // Code 110 only updates the displayed author name; the returned id is read but not
            // kept.
            data.getIntExtra("extra_id", 0);
            String name = data.getStringExtra("extra_title");
            nameText.setText(name);
        }
    }


    @Override
    public void onBackPressed() {
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        View v = getWindow().peekDecorView();
        if (null != v) {
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        finish();
    }

    /**
     * Hides the keyboard, then sorts the items on a worker thread. For a remote image that needs
     * rotating, Glide's submit().get() blocks until the file is downloaded, which is why this runs
     * off the UI thread.
     */
    public void onClickRight() {


        //发布
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        View v = getWindow().peekDecorView();
        if (null != v) {
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        List<MultipleItem> datas = adapter.getData();
        if (datas != null && datas.size() > 0) {
            // Rotations are keyed by the item's index in the adapter data, matching i in the loop
            // below.
            HashMap<Integer, Integer> rotations = adapter.getRotations();
            showLoading();
            new Thread(new Runnable() {
                @Override
                public void run() {

                    pendingImages.clear();
                    pendingVideos.clear();
                    contentItems.clear();
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).getItemType() == 2) {
                            MultipleItem item = datas.get(i);

                            // A rotated image is re-encoded into a new local file and queued for
                            // upload. A remote one has its value cleared so that it uploads as a
                            // local image. If the download fails, the item is left out of the
                            // answer entirely.
                            if (rotations.containsKey(i)) {
                               //旋转 再上传
                                if(!TextUtils.isEmpty(item.image)) {
                                    item.duration = "0";
                                    Bitmap bitmap = ImageUtil.getCompressPhoto(item.image);
                                    bitmap = ImageUtil.rotaingImageView(rotations.get(i), bitmap);
                                    item.image = ImageUtil.savePhotoToSD(bitmap);
                                    pendingImages.add(item);
                                    contentItems.add(item);
                                }else if(!TextUtils.isEmpty(item.value)){
                                    try {
                                        File file = Glide.with(BaseApplication.getInstance()).asFile().load(item.value).submit().get();
                                        Bitmap bitmap = ImageUtil.getCompressPhoto(file.getPath());
                                        bitmap = ImageUtil.rotaingImageView(rotations.get(i), bitmap);
                                        item.image = ImageUtil.savePhotoToSD(bitmap);
                                        item.value = "";
                                        pendingImages.add(item);
                                        contentItems.add(item);
                                    } catch (InterruptedException e) {
                                    } catch (ExecutionException e) {
                                    }

                                }

                            } else if (!TextUtils.isEmpty(item.value) && item.value.startsWith("http")) {
                                //未改变
                                contentItems.add(item);
                            } else if (!TextUtils.isEmpty(item.image)) {
                                pendingImages.add(item);
                                contentItems.add(item);
                            }
                        } else if (datas.get(i).getItemType() == 3) {
                            MultipleItem item = datas.get(i);
                            if (!TextUtils.isEmpty(item.value) && item.value.startsWith("http")) {
                                contentItems.add(item);
                            } else if (!TextUtils.isEmpty(item.value)) {
                                // A local video goes into all three lists: its cover uploads with
                                // the images, then the file itself uploads with the videos. A slot
                                // with no video picked is left out.
                                contentItems.add(item);
                                pendingImages.add(item);
                                pendingVideos.add(item);
                            }
                        }  else {
                            // Every other item type goes into the answer only if its value is
                            // non-empty.
                            if (!TextUtils.isEmpty(datas.get(i).value) && datas.get(i).getItemType() != 2) {
                                contentItems.add(datas.get(i));
                            }
                        }
                    }
                    // Hands control back to the UI thread, where the handler starts the upload
                    // chain.
                    handler.sendEmptyMessage(1);
                }
            }).start();

        } else {
            shortToast("您还没有加入数据");
        }
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    /**
     * Detaches the keyboard listener and releases the adapter's bitmaps before super.onDestroy;
     * the isDestroyed check in DraftSaver's loop stops that thread after this.
     */
    @Override
    protected void onDestroy() {
        if (keyboardListener != null)
            keyboardListener.removeStateListener(this);
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.hideBitmaps();
        }
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        View v = getWindow().peekDecorView();
        if (null != v) {
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }


        super.onDestroy();

    }

}
