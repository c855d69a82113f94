/*
 * Edits an article as a reorderable RecyclerView of rows built as "string", "image" or "video"
 * items, and keeps a JSON draft under the "edit_content" preference. The bottom buttons append
 * rows, the paste button inserts clipboard text at currentPosition, and picker results fill the
 * row at currentPosition. The title-bar action runs onClickRight, whose worker thread splits the
 * rows into savedItems and pendingImages and then signals the main-thread handler. The handler
 * either saves at once or starts a chain: uploadPendingImages sends the first pending file, and
 * handleMessage stores its URL and calls uploadPendingImages again. When the list is empty, the
 * draft is written, EditSuccessEvent(1) is posted and the activity finishes with RESULT_OK.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.markmjw.platform.util.ImageUtil;

import com.bumptech.glide.Glide;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common2.ItemTouchCallbackListener;
import com.nordetra.fsapplication.common2.SoftKeyboardStateHelper;
import com.nordetra.fsapplication.event.EditSuccessEvent;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.group.MultipleItem;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoItem;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.ArticleEditAdapter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.DragCallback;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;
import com.nordetra.fsapplication.util.EditorHelper;
import com.nordetra.fsapplication.util.JsonUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.utils.SharedPrefsHelper;

import org.simple.eventbus.EventBus;

/**
 * Registers itself as both the adapter's focus listener and the keyboard helper's listener, so row
 * focus and keyboard changes both arrive here and share currentPosition.
 */
public class EditArticleActivity extends BaseCreateActivity implements ArticleEditAdapter.OnEditFocusListener, SoftKeyboardStateHelper.SoftKeyboardStateListener {

    @BindView(R.id.edit_rv)
    RecyclerView editRv;
    @BindView(R.id.container_ll)
    RelativeLayout rootLayout;
    @BindView(R.id.copy_tv)
    View copyTv;
    @BindView(R.id.add_text_img)
    View addtxtImg;
    @BindView(R.id.add_video_img)
    View addvideoImg;
    @BindView(R.id.add_img_img)
    View addImgImg;
    @BindView(R.id.titlebar)
    TitleBar titleBar;

    private ArticleEditAdapter adapter;
    /**
     * Row index that receives clipboard pastes and picked images. It is set by onEditFocused and
     * restoreScrollPosition and compared with the last row index on keyboard changes.
     */
    private int currentPosition;
    private EditorHelper editorHelper;
    SoftKeyboardStateHelper keyboardHelper;

    /**
     * Last keyboard height in pixels, recorded by onKeyboardOpened; restoreScrollPosition scrolls
     * the list so its vertical offset equals this value.
     */
    private int scrollOffset;
    /**
     * Image rows whose local file still has to be uploaded. The onClickRight worker fills it, and
     * uploadPendingImages and handleMessage consume it from the head.
     */
    ArrayList<MultipleItem> pendingImages = new ArrayList<>();
    /**
     * Rows to write as the final draft. Its image rows are the same objects as those in
     * pendingImages, so the URL that handleMessage sets on currentItem is the one that gets saved.
     */
    ArrayList<MultipleItem> savedItems = new ArrayList<>();
    /**
     * The head of pendingImages when its upload was started; handleMessage writes the returned URL
     * into it.
     */
    MultipleItem currentItem;
    private ItemTouchHelper itemTouchHelper;
    private DragCallback dragCallback;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_article;
    }

    /**
     * Built in a field initializer, so its callbacks run on the thread that creates the activity,
     * the main thread. This keeps hideLoading and finish on the main thread after the worker hands
     * over.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                Log.e("tag", "--------------------data result" + pendingImages.size());
                // Any pending image starts the upload chain here; with none, the draft is saved
                // and the activity finishes right away.
                if (pendingImages.size() > 0) {
                    uploadPendingImages(pendingImages);
                } else {
                    SharedPrefsHelper.getInstance().putString("edit_content", JsonUtils.toJsonString(savedItems));
                    EventBus.getDefault().post(new EditSuccessEvent(1));
                    hideLoading();
                    setResult(RESULT_OK);
                    finish();
                }
            }
            return false;
        }
    });

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleBar.addAction(new TitleBar.TitleBarAction2("完成") {
            @Override
            public void performAction(View v) {
                onClickRight();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        editRv.setLayoutManager(linearLayoutManager);
        editorHelper = new EditorHelper();
        editorHelper.setImageInfoCallback(new EditorHelper.ImageInfoCallback() {
        });

        ItemTouchCallbackListener itemTouchCallbackListener = new ItemTouchCallbackListener() {

            @Override
            public void onItemSwipe(RecyclerView.ViewHolder viewHolder, int position) {
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
            }

            @Override
            public void onItemMove(RecyclerView.ViewHolder viewHolder, int source, RecyclerView.ViewHolder target, int toPosition) {

            }

            @Override
            public void onItemClear(RecyclerView.ViewHolder viewHolder, int position) {
                BaseViewHolder holder = (BaseViewHolder) viewHolder;

            }
        };
        // The adapter starts with null data; rows come only from the restored draft or the add
        // buttons.
        adapter = new ArticleEditAdapter(null);
        adapter.setFocusListener(this);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EditArticleActivity.this.adapter.setSelectedPosition(position);
            }
        });
        // One ItemTouchHelper built on DragCallback is attached to the list and also handed to the
        // adapter, so both use the same helper.
        dragCallback = new DragCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(editRv);
        adapter.attachItemTouchHelper(itemTouchHelper);
        adapter.setDragListener(itemTouchCallbackListener);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.item_empty_view, null);
        ImageView imageView = emptyView.findViewById(R.id.tv_empty);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_hint);
        imageView.setImageResource(R.mipmap.edit_add_article_icon);
        tvEmpty.setText("选择下方内容元素开始添加内容");
        adapter.setEmptyView(emptyView);
        editRv.setAdapter(adapter);


        // Restores the last draft; an empty or missing preference leaves the adapter unchanged.
        String editString = SharedPrefsHelper.getInstance().getString("edit_content", "");
        if (!TextUtils.isEmpty(editString)) {
            List<MultipleItem> multipleItems = JsonUtils.parseArray(editString, MultipleItem.class);
            adapter.setNewData(multipleItems);
        }
        // Starts SaveDraftTask once on a new thread after the restore, so the stored draft is
        // rewritten from the adapter's filtered rows.
        new Thread(new SaveDraftTask()).start();
        // The helper watches rootLayout and reports keyboard changes to this activity's listener
        // methods.
        keyboardHelper = new SoftKeyboardStateHelper(rootLayout);
        keyboardHelper.addStateListener(this);
        // Pastes the clipboard text into the focused item
        copyTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null && clip.getItemCount() > 0) {
                    CharSequence copyText = clip.getItemAt(0).getText();
                    String s = copyText == null ? "" : copyText.toString();
                    if (!TextUtils.isEmpty(s)) {
                        adapter.appendValue(s, currentPosition);
                    }
                }
                return false;
            }
        });
        // Each touch listener here, including the paste one, runs for every touch event the view
        // receives and returns false, which leaves the event to the view's own handling.
        addtxtImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EditArticleActivity.this.addTextItem();
                return false;
            }
        });
        addvideoImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EditArticleActivity.this.addVideoItem();
                return false;
            }
        });
        addImgImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EditArticleActivity.this.addImageItem();
                return false;
            }
        });
    }

    private void addImageItem() {
        // Selects the index the appended row will take, using the item count from before addItem.
        adapter.selectPosition(adapter.getItemCount());
        MultipleItem item = new MultipleItem("image");
        // Image rows start with duration "0", the same value onClickRight sets on rotated local
        // images.
        item.duration = "0";
        adapter.addItem(item);
        adapter.notifyDataSetChanged();
        // The scroll is delayed 100 ms so it runs after notifyDataSetChanged has been laid out,
        // and it targets the new last row.
        editRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                editRv.scrollToPosition(adapter.getItemCount() - 1);
            }
        }, 100);
    }

    private void addTextItem() {
        adapter.selectPosition(adapter.getItemCount());
        adapter.addItem(new MultipleItem("string"));
        adapter.notifyDataSetChanged();
        // Uses the same delayed scroll to the last row as addImageItem.
        editRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                editRv.scrollToPosition(adapter.getItemCount() - 1);
            }
        }, 100);
    }

    /**
     * Sets currentPosition from the argument, then scrolls the list to the last keyboard height.
     * It is called while a row binds, so the scroll is posted to run after the layout pass.
     */
    public void restoreScrollPosition(int linearLayoutManagerSavedState) {
        this.currentPosition = linearLayoutManagerSavedState;
        editRv.post(new Runnable() {
            @Override
            public void run() {
                if (editRv != null) {
                    // Scrolls by the gap between the stored keyboard height and the current
                    // offset; for example, an offset of 300 with scrollOffset 800 scrolls down 500
                    // px. The null check covers a list that is cleared before the posted task
                    // runs.
                    editRv.scrollBy(0, scrollOffset - editRv.computeVerticalScrollOffset());
                }
            }
        });
    }

    private void addVideoItem() {
        // Video rows are appended and selected the same way as text and image rows.
        adapter.selectPosition(adapter.getItemCount());
        adapter.addItem(new MultipleItem("video"));
        adapter.notifyDataSetChanged();
        editRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                editRv.scrollToPosition(adapter.getItemCount() - 1);
            }
        }, 100);
    }

    @Override
    public void onKeyboardClosed() {
        // The paste button is hidden on every close, but the list height is restored only in the
        // case where onKeyboardOpened shrank it.
        copyTv.setVisibility(View.GONE);
        if (adapter != null) {
            int selectedItemType = adapter.getSelectedItemType();
            if (selectedItemType == 1) {
                // Applies only when the selected row type is 1 and the focused row is the last
                // one.
                if (currentPosition == adapter.getItemCount() - 1) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editRv.getLayoutParams();
                    // Sets the height to the full screen height minus 20 dp, replacing the shrunk
                    // height that was set while the keyboard was open.
                    params.height = ScreenUtils.getScreenHeight(this) - ScreenUtils.dp2px(20);
                    editRv.setLayoutParams(params);
                }
            }
        }
    }

    @Override
    public void onKeyboardOpened(int keyboardHeight) {
        // Stored before any check, so restoreScrollPosition uses the latest keyboard height even
        // when the list is not resized.
        scrollOffset = keyboardHeight;
        if (adapter != null) {
            int selectedItemType = adapter.getSelectedItemType();
            if (selectedItemType == 1) {
                if (currentPosition == adapter.getItemCount() - 1) {
                    copyTv.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editRv.getLayoutParams();
                    // Example: a 2000 px screen, an 800 px keyboard and 50 dp equal to 150 px give
                    // a list height of 1050 px, and the focused row is then scrolled into view.
                    params.height = ScreenUtils.getScreenHeight(this) - keyboardHeight - ScreenUtils.dp2px(50);
                    editRv.setLayoutParams(params);
                    editRv.scrollToPosition(currentPosition);
                }
            }
        }
    }

    @Override
    protected void onSelectedTypeChanged() {

    }

    @Override
    public void onEditFocused(int position) {
        // Records the focused row so later pastes and picked images target it, then opens the
        // image count dialog with 1.
        this.currentPosition = position;
        showImageCountDialog(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 123 carries a VideoItem and its own target row in the extras and is handled
        // whatever the resultCode; a missing position gives -1.
        if (requestCode == 123) {
            if (data != null) {
                VideoItem item = (VideoItem) data.getSerializableExtra("videoItem");
                int position = data.getIntExtra("position", -1);
                adapter.setVideoItem(item, position);
            }
        } else {
            if (resultCode == RESULT_OK) {
                if (requestCode == 134) {
                    // Request 134 returns a list of paths; only the first one is used, for the row
                    // at currentPosition.
                    selectedImagePaths = data.getStringArrayListExtra("images");
                    adapter.setImageItem(new ImageInfo(selectedImagePaths.get(0)), currentPosition);
                } else if (requestCode == 909 || requestCode == 188) {
                    // Requests 909 and 188 come from PictureSelector; here too only the first
                    // selected media fills the current row.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setImageItem(new ImageInfo(selectList.get(0).getPath()), currentPosition);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves without the save and upload steps of onClickRight and without setting
        // RESULT_OK.
        finishWithSuccess();
    }

    @Override
    public void handleMessage(@NonNull me.jessyan.art.mvp.Message message) {
        // What 1001 with arg1 1 advances the upload chain, and what 1001 with any other arg1 does
        // nothing. Any other what only hides the loading indicator.
        if (message.what == 1001) {
            int arg1 = message.arg1;
            if (arg1 == 1) {
                UploadResult uploadResult = (UploadResult) message.obj;
                if (uploadResult != null) {
                    // A null result leaves the row's value as it was, but the row is still removed
                    // from the queue below.
                    currentItem.value = uploadResult.getUrl();
                }

                // Replaces the first entry equal to currentItem with currentItem itself.
                if (savedItems.contains(currentItem)) {
                    int index = savedItems.indexOf(currentItem);
                    savedItems.set(index, currentItem);
                }
                // Removing the finished head and calling again sends the next file; once
                // pendingImages is empty, that call saves and finishes.
                pendingImages.remove(currentItem);
                uploadPendingImages(pendingImages);
            }
        } else {
            hideLoading();
        }
    }

    public void uploadPendingImages(List<MultipleItem> images) {
        if (images != null && images.size() > 0) {
            // Only the head of the list is uploaded; handleMessage starts the next one after this
            // upload replies.
            currentItem = images.get(0);
            File file = new File(currentItem.image);
            // Form fields: pic_name carries the text Filedata, Filedata carries the file under its
            // own name, and sessionid carries the current login session id.
            MultipartBody.Part keyName = MultipartBody.Part.createFormData("pic_name", "Filedata");
            MultipartBody.Part sources = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part fileName = MultipartBody.Part.createFormData("Filedata", file.getName(), requestBody);

            List<MultipartBody.Part> parts = new ArrayList<>();
            parts.add(keyName);
            parts.add(fileName);
            parts.add(sources);
            ((YDCBPresenter) mPresenter).upLoadImage(me.jessyan.art.mvp.Message.obtain(this, 1), parts);
        } else {
            // An empty or null list saves savedItems as the draft, hides loading, posts
            // EditSuccessEvent(1) and finishes with RESULT_OK, matching the handler's path when
            // there is nothing to upload.
            SharedPrefsHelper.getInstance().putString("edit_content", JsonUtils.toJsonString(savedItems));
            Log.e("tag", "-------------okk " + JsonUtils.toJsonString(savedItems));
            hideLoading();
            EventBus.getDefault().post(new EditSuccessEvent(1));
            setResult(RESULT_OK);
            finish();
        }
    }

    public void onClickRight() {

        final List<MultipleItem> data = adapter.getData();
        if (data != null && data.size() > 0) {
            // Rotations are keyed by row index, which matches the loop index i below.
            final HashMap<Integer, Integer> rotations = adapter.getRotations();
            showLoading("正在处理数据...");
            // The sorting runs off the main thread because the Glide download below blocks until
            // it finishes.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Both lists are rebuilt from scratch on every run.
                    pendingImages.clear();
                    savedItems.clear();
                    for (int i = 0; i < data.size(); i++) {
                        // Example: rows [text "hi", type 2 with a local image and no rotation,
                        // type 2 with a value starting with http, empty text] give savedItems
                        // holding the first three rows and pendingImages holding only the second.
                        if (data.get(i).getItemType() == 2) {
                            MultipleItem item = data.get(i);
                            // For a rotated row, the image goes through getCompressPhoto,
                            // rotaingImageView and savePhotoToSD, and the returned path replaces
                            // item.image. The row then joins pendingImages even if its value is
                            // already a URL.
                            if (rotations.containsKey(i)) {
                                if (!TextUtils.isEmpty(item.image)) {
                                    item.duration = "0";
                                    item.image = ImageUtil.savePhotoToSD(ImageUtil.rotaingImageView(rotations.get(i),
                                            ImageUtil.getCompressPhoto(item.image)));
                                    pendingImages.add(item);
                                    savedItems.add(item);
                                } else {
                                    // With no local path, the remote value is fetched through
                                    // Glide as a file, and get() blocks this worker until the
                                    // download ends.
                                    try {
                                        File file = Glide.with(BaseApplication.getInstance()).asFile().load(item.value).submit().get();
                                        item.image = ImageUtil.savePhotoToSD(ImageUtil.rotaingImageView(rotations.get(i),
                                                ImageUtil.getCompressPhoto(file.getPath())));
                                        pendingImages.add(item);
                                        savedItems.add(item);
                                    } catch (InterruptedException e) {
                                        Log.e("tag", "-----------------data e1` " + e.getMessage());
                                        savedItems.add(item);
                                    } catch (ExecutionException e) {
                                        Log.e("tag", "-----------------data e2 " + e.getMessage());
                                        savedItems.add(item);
                                    }
                                }
                            } else {
                                // A value starting with http counts as already uploaded, so the
                                // row is kept as it is.
                                if (!TextUtils.isEmpty(item.value) && item.value.startsWith("http")) {
                                    savedItems.add(item);
                                } else {
                                    // An unrotated row with neither an http value nor a local path
                                    // is dropped.
                                    if (!TextUtils.isEmpty(item.image)) {
                                        pendingImages.add(item);
                                        savedItems.add(item);
                                    }
                                }
                            }
                        } else {
                            // Other rows are kept only when their value is non-empty.
                            if (!TextUtils.isEmpty(data.get(i).value)) {
                                if (data.get(i).getItemType() != 2) {
                                    savedItems.add(data.get(i));
                                }
                            }
                        }
                    }
                    // onDestroy sets handler to null, so the field is read once and the null check
                    // and the send use the same reference.
                    Handler h = handler;
                    if (h != null) {
                        h.sendEmptyMessage(1);
                    }
                }
            }).start();
        } else {
            // With no rows there is nothing to save, so only a toast is shown.
            shortToast("您还没有加入数据");
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the listener and drops pending messages before nulling handler; the onClickRight
        // worker checks for that null.
        keyboardHelper.removeStateListener(this);
        handler.removeCallbacksAndMessages(null);
        handler = null;
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            // Image loading is switched off only when rows exist.
            adapter.disableImageLoading();
        }
        super.onDestroy();
    }

    @Override
    protected void onAllImagesUploaded() {
    }

    public void finishWithSuccess() {
        // Posts -1, while the completed save paths post 1.
        EventBus.getDefault().post(new EditSuccessEvent(-1));
        finish();
    }

    // Saves the non-empty items as a draft, then pauses
    public class SaveDraftTask implements Runnable {
        /**
         * Runs once for each thread start, reading the adapter from the background thread, and
         * does nothing once the activity is finishing.
         */
        @Override
        public void run() {
            if (!isFinishing()) {
                List<MultipleItem> data = adapter.getData();
                if (data != null && data.size() > 0) {
                    ArrayList<MultipleItem> items = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        // Same filter as onClickRight but without rotations: type 2 rows need a
                        // local image path and other rows a non-empty value. A type 2 row holding
                        // only an uploaded URL is left out of the draft.
                        if (!TextUtils.isEmpty(data.get(i).image) && data.get(i).getItemType() == 2) {
                            items.add(data.get(i));
                        } else if (!TextUtils.isEmpty(data.get(i).value)) {
                            if (data.get(i).getItemType() != 2) {
                                items.add(data.get(i));
                            }
                        }
                    }
                    SharedPrefsHelper.getInstance().putString("edit_content", JsonUtils.toJsonString(items));
                }
                try {
                    // The ten-second pause comes after the save and only delays the end of this
                    // thread.
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
