/*
 * Full-screen, horizontally paged viewer for message images, with a position counter and a save
 * button. The intent supplies an image key, a sender id and a letter id, which loadData hands to
 * the presenter in one request. handleMessage fills mItems, scrolls to the entry flagged current
 * and updates the counter. A PagerSnapHelper makes the list snap one image at a time, and an
 * idle-scroll listener keeps currentPosition and the counter in step. Saving asks for storage and
 * camera permissions, then downloads the bitmap with Glide on a worker thread and reports the
 * outcome on the UI thread.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ui.activity.BaseStateRefreshingLoadingActivity;
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter;
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder;
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter;
import com.nordetra.fsapplication.base.ui.view.emptyprovider.FadeViewAnimProvider;
import com.nordetra.fsapplication.mvp.modle.MsgDetailEntity;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.util.FileUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.UiHelper;
import com.luck.picture.lib.photoview.PhotoView;

import ecomm.lib_comm.permission.PermissionRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.mvp.Message;

/**
 * 私信大图预览
 */
public class MessagePicViewerActivity extends BaseStateRefreshingLoadingActivity<MsgDetailEntity, IndexPresent> {
    @BindView(R.id.tv_position_num)
    TextView tvPositionNum;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Index of the image shown. It is set by showPosition and read by the save button, so it
     * decides which image is saved.
     */
    private int currentPosition;
    private String imageKey;
    private long senderId; // 请求接口需要
    private long letterId; // 请求接口需要
    /**
     * Pixel height applied to each page's status_bar_view; it is filled in initHeaderView.
     */
    private int statusBarHeight;
    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int getContentViewId() {
        Intent intent = getIntent();
        // Missing ids default to 0, which initHeaderView treats as invalid and finishes on;
        // loadData sends all three values.
        imageKey = intent.getStringExtra("value_1");
        senderId = intent.getLongExtra("value_2", 0);
        letterId = intent.getLongExtra("value_3", 0);
        return R.layout.activity_message_pic_viewer_new;
    }

    @Override
    protected MultiItemTypeAdapter<MsgDetailEntity> getAdapter() {
        return new BaseItemAdapter<MsgDetailEntity>(this, R.layout.item_message_pic_new, mItems) {
            @Override
            protected void convert(CommonHolder holder, MsgDetailEntity data, int pos) {
                // Raises the spacer view's minimum height to the status bar height measured in
                // initHeaderView.
                holder.getView(R.id.status_bar_view).setMinimumHeight(statusBarHeight);
                final PhotoView photoView = holder.getView(R.id.image);
                final ProgressBar progressBar = holder.getView(R.id.progress_bar);
                // Tapping the image closes the viewer.
                photoView.setOnViewTapListener((view, x, y) -> {
                    finish();
                });
                // The memory cache is skipped for these images. Black shows while loading, and the
                // loading drawable shows on error.
                Glide.with(MessagePicViewerActivity.this).load(data.getMax_image()).apply(new RequestOptions()
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .placeholder(com.luck.picture.lib.R.color.black)
                        .dontTransform()
                        .error(R.drawable.loading_saoguang))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide still apply its error drawable to the
                                // target; the explicit setImageResource and the hidden spinner
                                // happen either way.
                                photoView.setImageResource(R.drawable.loading_saoguang);
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Only the spinner is hidden here; returning false leaves Glide to
                                // place the image in photoView.
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(photoView);
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation plus the PagerSnapHelper attached in initHeaderView gives one
        // image per page.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        return layoutManager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (1001 == msg.what) {
            List<MsgDetailEntity> list = (List<MsgDetailEntity>) msg.obj;
            mItems.clear();
            if (UiHelper.isNotEmpty(list)) {
                // Counts the entries before the first one flagged current. With 5 items and the
                // third flagged, position ends at 2. With none flagged it reaches 5, and the min
                // below clamps it to 4, the last item.
                int position = 0;
                // 定位到 is_current=true 的条目, 否则滚到最后一项
                for (MsgDetailEntity item : list) {
                    if (item.isIs_current()) {
                        break;
                    }
                    position++;
                }
                currentPosition = Math.min(position, list.size() - 1);
                mItems.addAll(list);
            }
            // The second flag is false here, whereas the list screen passes whether the page
            // returned items.
            loadingComplete(true, false);
            // Also runs for an empty reply, with currentPosition left at its previous value (0 on
            // the first load).
            mRecyclerView.scrollToPosition(currentPosition);
            showPosition(currentPosition);
        } else {
            loadingComplete(false);
        }
    }

    private void showPosition(int pos) {
        // currentPosition is stored even when the counter view is null, so the save button still
        // acts on the image shown.
        currentPosition = pos;
        if (tvPositionNum == null) {
            return;
        }
        // For pos 2 of 5 items this gives "3/5". The '/' is at index 1, so only "3" gets the 18dp
        // size and the white color, and "/5" keeps the TextView's own style.
        String result = String.format("%s/%s", (pos + 1), mItems.size());
        int index = result.indexOf('/');
        SpannableString spannableString = new SpannableString(result);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(span, 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPositionNum.setText(spannableString);
    }

    @Override
    public void initHeaderView(Bundle savedInstanceState) {
        super.initHeaderView(savedInstanceState);
        // 0 is the default when the extras are absent. finish() is requested here, but the setup
        // below still runs.
        if (senderId == 0 || letterId == 0) {
            finish();
        }
        setSwipeBackEnable(false);
        statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        tvTitle.setVisibility(View.GONE);
        vBack.setVisibility(View.GONE);

        // Pull-to-refresh and load-more are both turned off, and loadData ignores its page
        // argument.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);

        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The first visible item is taken as the current image only once scrolling
                // settles, after the snap has finished.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    if (lm instanceof LinearLayoutManager) {
                        showPosition(((LinearLayoutManager) lm).findFirstVisibleItemPosition());
                    }
                }
            }
        });
    }

    @Override
    protected void initStateLayout() {
        stateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
        // On the error or empty state, the action closes the viewer rather than retrying.
        stateLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                finish();
            }
        });
        // The progress view with the loading text is shown at once, before any data request.
        stateLayout.showProgressView(getString(R.string.loading));
    }

    @Override
    protected void loadData(int page) {
        Message message = Message.obtain(this);
        getPresenter().letterLookImage(message, this.imageKey, senderId, letterId);
    }

    @Override
    public String getTitleText() {
        return "私信大图查看";
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        if (beFastClick()) {
            return;
        }
        final int position = currentPosition;
        // Saving needs a position inside mItems and a non-empty full-size image url; otherwise the
        // failure toast shows at once.
        if (position < mItems.size() && !TextUtils.isEmpty(mItems.get(position).getMax_image())) {
            final String permissionDesc = getString(R.string.image_save);
            // Requests the write-storage and camera permissions; the tip text is given only for
            // request 0.
            new PermissionRequest(this, this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}){
                @Override
                protected String getTipMessage(int request, ArrayList<String> permissionList,
                                   boolean isOverL23) {
                    if (request == 0) {
                        return permissionDesc;
                    }
                    return "";
                }

                @Override
                protected void onPermissionsDenied(ArrayList<String> unauthorizedPermissions, ArrayList<String> refusedPermissions, ArrayList<String> grantedPermissions) {
                    super.onPermissionsDenied(unauthorizedPermissions, refusedPermissions, grantedPermissions);
                }

                @Override
                protected void showPermissionDialog(String permission, boolean isChecked, int request, ArrayList<String> permissionList, boolean isOverL23, Runnable requestPermissionRunnable, Runnable onCancel) {
                    super.showPermissionDialog(permission, isChecked, request, permissionList, isOverL23, requestPermissionRunnable, onCancel);
                }
                 @Override
                protected void onPermissionsGranted(ArrayList<String> noPromptPermissions) {
                    // position was captured at tap time, so scrolling while the permission prompt
                    // is open does not change which image is saved.
                    super.onPermissionsGranted(noPromptPermissions); saveImage(position);
                }
            };
        } else {
            shortToast("保存失败");
        }
    }

    private void saveImage(final int position) {
        // The button stays disabled until the worker posts a result, so it cannot start a second
        // save meanwhile.
        tvSave.setEnabled(false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                FutureTarget<Bitmap> futureTarget = null;
                try {
                    futureTarget =
                            Glide.with(BaseApplication.getInstance())
                                    .asBitmap()
                                    .load(mItems.get(position).getMax_image())
                                    .submit();

                    // get() blocks this worker thread until Glide has the bitmap, which is why the
                    // download runs off the UI thread.
                    Bitmap bitmap = futureTarget.get();
                    String url = mItems.get(position).getMax_image();

                    // A null or empty path from saveImageToCache counts as failure.
                    String path = FileUtils.saveImageToCache(bitmap, url);
                    runOnUiThread(() -> {
                        if (!TextUtils.isEmpty(path)) {
                            shortToast("保存成功");
                        } else {
                            shortToast("保存失败");
                        }
                        tvSave.setEnabled(true);
                    });
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        shortToast("保存失败");
                        tvSave.setEnabled(true);
                    });
                } finally {
                    if (futureTarget != null) {
                        // The request is cleared whether saving succeeded or threw, so Glide can
                        // release what it held for it.
                        Glide.with(BaseApplication.getInstance()).clear(futureTarget);
                    }
                }
            }
        }).start();
    }
}
