/*
 * Composes a community post from text, picked pictures or one video, and an optional hotspot
 * label. initData reads a preselected hotspot id from the bundle, and the label observer in
 * initView uses it to check the matching label. Media chosen in the picker comes back through
 * onActivityResult as ReleasePicCells, with an add cell after them while room remains. Each file
 * is sent to getUploadTokens, and mMediaEntityData writes its upload state and URL back into the
 * cell with the same local path. The publish event collects the uploaded URLs and calls
 * createArticle with the trimmed text and the selected hotspot id.
 */
package com.telvalix.shrmt.android.ui.community;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.yzapp.imageviewerlib.ImageViewer;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.common.utils.permit.AndPermissionAction;
import com.telvalix.common.utils.permit.AndPermissionUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.CommunityBundleData;
import com.telvalix.shrmt.android.net.entity.HotspotEntity;
import com.telvalix.shrmt.android.net.entity.MediaEntity;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCellAdapter;
import com.telvalix.shrmt.android.ui.adapter.cell.GridSpacingItemDecoration;
import com.telvalix.shrmt.android.ui.community.cell.ReleaseLableCell;
import com.telvalix.shrmt.android.ui.community.cell.ReleasePicCell;
import com.telvalix.shrmt.android.ui.community.viewmodel.ReleaseViewModel;
import com.telvalix.shrmt.databinding.ActivityReleaseBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ReleaseActivity extends BaseActivity<ActivityReleaseBinding, ReleaseViewModel> {

    /**
     * Media grid. Every item is cast to ReleasePicCell, so only such cells may be put in it. The
     * add cell is kept at the end while fewer than MaxNum cells exist.
     */
    private BaseCellAdapter<BaseCell> mAdapter;
    private BaseCellAdapter<BaseCell> mLableAdapter;
    /**
     * Initial backing list, which holds only the add cell when initView installs it.
     */
    private List<BaseCell> mData = new LinkedList<>();
    /**
     * Limits the grid to nine cells, counting the add cell. For example, eight pictures plus the
     * add cell fill it, and nine pictures leave no add cell.
     */
    private static final int MaxNum = 9;
    private CommunityBundleData mBundleData;
    /**
     * An empty string means no label is selected. initData replaces it with the bundle value, and
     * onItemClick updates it.
     */
    private String hotspotId = "";
    /**
     * Index of the preselected label, used to scroll the label row once the labels arrive.
     */
    private int mLablePosition = 0;

    @NonNull
    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }

    @Override
    public ReleaseViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(ReleaseViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        //跳转时传入的预选标签
        mBundleData = (CommunityBundleData) getBundleData();
        hotspotId = mBundleData.getHotspotId();
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mBinding.setOnClickBack(onClickBack);
        //发布事件回调
        mViewModel.onClickReleaseEvent.observe(this, view -> {
            // Casts every cell. The add cell and cells without an uploaded URL are skipped. Each
            // picture URL is collected, while a non-picture URL overwrites videoUrl, so the last
            // one wins. For example, an uploaded picture, a pending picture and the add cell give
            // one picture URL and a null video.
            List<BaseCell> cells = mAdapter.getItems();
            List<String> picUrl = new LinkedList<>();
            String videoUrl = null;
            for (int i = 0; i < cells.size(); i++) {
                ReleasePicCell releasePicCell = (ReleasePicCell) cells.get(i);
                if (!releasePicCell.getMediaEntity().isAdd() && !TextUtils.isEmpty(releasePicCell.getMediaEntity().getUrl())) {
                    if (releasePicCell.getMediaEntity().isPicture()) {
                        picUrl.add(releasePicCell.getMediaEntity().getUrl());
                    } else {
                        videoUrl = releasePicCell.getMediaEntity().getUrl();
                    }
                }
            }
            LogUtils.i("TAG", "图片=" + picUrl.size() + "视频=" + videoUrl);
            mViewModel.createArticle(mBinding.etContent.getText().toString().trim(), picUrl, videoUrl, hotspotId);
        });
        //img列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mBinding.rvList.setLayoutManager(gridLayoutManager);
        // The decoration is added only when none exists, so running initView again does not stack
        // spacing: three columns with 4dp gaps.
        if (mBinding.rvList.getItemDecorationCount() == 0) {
            mBinding.rvList.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(4), false));
        }
        ((SimpleItemAnimator) mBinding.rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        mBinding.rvList.setHasFixedSize(true);
        mAdapter = new BaseCellAdapter();
        mBinding.rvList.setAdapter(mAdapter);
        mData.add(getAddCell());
        mAdapter.setItems(mData);
        //lable列表
        mBinding.rvLable.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mBinding.rvLable.setHasFixedSize(true);
        mLableAdapter = new BaseCellAdapter(true);
        mBinding.rvLable.setAdapter(mLableAdapter);
        //标签
        mViewModel.mHotspotEntityData.observe(this, hotspotEntities -> {
            List<BaseCell> cells = new LinkedList<>();
            for (int i = 0; i < hotspotEntities.size(); i++) {
                HotspotEntity hotspotEntity = hotspotEntities.get(i);
                if (hotspotId.equals(hotspotEntity.getHotspotId())) {
                    hotspotEntity.setCheck(true);
                    mLablePosition = i;
                }
                ReleaseLableCell releaseLableCell = new ReleaseLableCell(hotspotEntity);
                releaseLableCell.setOnCellClickListener(onCellClickListener);
                cells.add(releaseLableCell);
            }
            mLableAdapter.addItems(cells, true);
            mBinding.rvLable.scrollToPosition(mLablePosition);
        });
        //上传
        mViewModel.mMediaEntityData.observe(this, mediaEntity -> {
            List<BaseCell> cells = mAdapter.getItems();
            for (BaseCell baseCell : cells) {
                ReleasePicCell releasePicCell = (ReleasePicCell) baseCell;
                String url = releasePicCell.getMediaEntity().getPath();
                if (!StringUtils.isEmpty(url)) {
                    if (url.equals(mediaEntity.getPath())) {
                        releasePicCell.getMediaEntity().setUploadSuccess(mediaEntity.getUploadSuccess());
                        releasePicCell.getMediaEntity().setUrl(mediaEntity.getUrl());
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initRequest() {
        super.initRequest();
        // The label list is requested here and delivered through the mHotspotEntityData observer
        // set up in initView.
        mViewModel.getHotspotList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code passed to forResult in selectPic.
        if (requestCode == 188) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<BaseCell> cells = new LinkedList<>();
                if (CollectionUtils.isNotEmpty(selectList)) {
                    for (LocalMedia local : selectList) {
                        String pictureType = local.getPictureType();
                        String path = local.getPath();
                        if (!TextUtils.isEmpty(pictureType)) {
                            // On the first video found, the trailing add cell is removed and the
                            // grid is replaced by the cells built so far in this loop, ending with
                            // the video. No add cell is restored, the whole selection is uploaded,
                            // and the loop stops.
                            if (PictureMimeType.isVideo(pictureType)) {
                                mAdapter.removeItem(mAdapter.getItemCount() - 1, true);
                                cells.add(new ReleasePicCell(new MediaEntity(path, false, pictureType), onPicCellClickListener));
                                //视频只允许添加一个
                                mAdapter.replaceItems(cells, true);
                                onUpload(selectList);
                                return;
                            }
                        }
                        cells.add(new ReleasePicCell(new MediaEntity(path, false, pictureType), onPicCellClickListener));
                    }
                    //adapter中只有添加按钮
                    if (mAdapter.getItemCount() == 1) {
                        if (cells.size() < MaxNum) {
                            cells.add(getAddCell());
                        }
                        mAdapter.replaceItems(cells, true);
                    } else {
                        //先把添加移除
                        mAdapter.removeItem(mAdapter.getItemCount() - 1, true);
                        mAdapter.addItems(cells, true);
                        if (mAdapter.getItemCount() < MaxNum) {
                            mAdapter.addItem(mAdapter.getItemCount(), getAddCell());
                        }
                    }
                    onUpload(selectList);
                }
            }
        }
    }

    /**
     * Requests one upload per selected file, naming it by the last path segment, e.g.
     * "/sdcard/DCIM/a.jpg" gives "a.jpg". A path without "/" is used whole, and every call also
     * receives the total selection size.
     */
    private void onUpload(List<LocalMedia> selectList) {
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia localMedia = selectList.get(i);
            String path = localMedia.getPath();
            String[] strings = path.split("/");
            String name = strings[strings.length - 1];
            mViewModel.getUploadTokens(name, path, localMedia.getPictureType(), selectList.size());
        }
    }


    /**
     * Toggles single selection. Clicking the checked label clears hotspotId and unchecks it.
     * Clicking another label stores its id, checks the clicked entity and unchecks every other
     * label, and a full refresh then redraws the row.
     */
    private ReleaseLableCell.OnCellClickListener onCellClickListener = new ReleaseLableCell.OnCellClickListener() {
        @Override
        public void onItemClick(HotspotEntity hotspotEntity) {
            if (hotspotEntity.getIsCheck()) {
                hotspotId = "";
                hotspotEntity.setCheck(false);
            } else {
                hotspotId = hotspotEntity.getHotspotId();
                for (BaseCell baseCell : mLableAdapter.getItems()) {
                    ReleaseLableCell releaseLableCell = (ReleaseLableCell) baseCell;
                    if (releaseLableCell.getHotspotEntity().getHotspotId().equals(hotspotEntity.getHotspotId())) {
                        hotspotEntity.setCheck(true);
                    } else {
                        releaseLableCell.getHotspotEntity().setCheck(false);
                    }
                }
            }
            mLableAdapter.notifyDataSetChanged();
        }
    };

    private ReleasePicCell.mOnCellClickListener onPicCellClickListener = new ReleasePicCell.mOnCellClickListener() {


        @Override
        public void onDelClick(ReleasePicCell picCell, int position) {
            boolean isContainAdd = false;
            for (BaseCell baseCell : mAdapter.getItems()) {
                ReleasePicCell releasePicCell = (ReleasePicCell) baseCell;
                if (releasePicCell.getMediaEntity().isAdd())
                    isContainAdd = true;
            }
            // A full grid has nine media cells and no add cell. After the removal, eight cells
            // remain, so the add cell inserted at index 8 lands at the end.
            if (mAdapter.getItemCount() == MaxNum && !isContainAdd) {
                mAdapter.removeItem(picCell, true);
                //直接插入到第九位置
                mAdapter.addItem(MaxNum - 1, getAddCell());
                return;
            }
            // A picture is simply removed. A non-picture cell that is not the add cell is swapped
            // for the add cell at its own index, which puts the add button back after a video.
            if (picCell.getMediaEntity().isPicture()) {
                mAdapter.removeItem(picCell, true);
            } else {
                //删除视频后替换为添加按钮
                if (!picCell.getMediaEntity().isAdd()) {
                    // The video cell is replaced by the add cell where it sits.
                    mAdapter.replaceItem(mAdapter.getItems().indexOf(picCell), getAddCell(), true);
                }
            }
        }

        @Override
        public void onAddClick() {
            AndPermissionUtils.storage(thisActivity, new AndPermissionAction() {
                @Override
                public void onGranted() {
                    // The add cell is counted in itemCount, so one is added back. For example, 3
                    // pictures plus the add cell allow 9 - 4 + 1 = 6 more picks, for nine in
                    // total.
                    selectPic(MaxNum - mAdapter.getItemCount() + 1);
                }
            });
        }

        @Override
        public void onPicture(View view, int position) {
            ImageViewer imageViewer = new ImageViewer();
            String path;
            List<String> data = new ArrayList<>();
            // Collects local paths of the media cells only. Because the add cell sits after them,
            // the tapped adapter position also indexes this list.
            for (BaseCell baseCell : mAdapter.getItems()) {
                ReleasePicCell releasePicCell = (ReleasePicCell) baseCell;
                if (releasePicCell.getMediaEntity().isAdd()) {
                    continue;
                }
                path = releasePicCell.getMediaEntity().getPath();
                data.add(path);
            }
            imageViewer.open(view.getContext(), mBinding.rvList, R.id.iv_pic, data, position);
        }
    };


    ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        /**
         * 设置滑动类型标记
         */
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {


            //如果是添加按钮不允许拖动
            if (viewHolder != null && viewHolder.itemView != null && (Boolean) viewHolder.itemView.getTag()) {
                return 0;
            }
            int dragFlags = 0;
            //上下左右拖动
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            }
            //上下拖动
            else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            int swipeFlags = 0;//不支持侧滑功能
            return makeMovementFlags(dragFlags, swipeFlags);
        }


        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            //得到当拖拽的viewHolder的Position
            int fromPosition = viewHolder.getAdapterPosition();
            //拿到当前拖拽到的item的viewHolder
            int toPosition = target.getAdapterPosition();

            // Dropping onto the add cell reports the move as handled without changing the data, so
            // the add cell stays in place.
            if (isAdd(toPosition))
                return true;

            // Stepwise swaps shift every item in between by one place. For example, moving index 0
            // to 2 in [A,B,C] gives [B,A,C] and then [B,C,A], after which notifyItemMoved updates
            // the view.
            if (fromPosition < toPosition) {
                //向下拖动-改变数据位置
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mAdapter.getItems(), i, i + 1);
                }
            } else {
                //向上拖动-改变数据位置
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mAdapter.getItems(), i, i - 1);
                }
            }
            //刷新Adapter
            mAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        }

        /**
         * 拖动选中状态改变
         */
        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // A drag start enlarges the item to 1.1, and clearView scales it back to 1 when the
            // drag ends.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                setScale(viewHolder.itemView, 1f, 1.1f);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        /**
         * 拖动事件完毕
         */
        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            setScale(viewHolder.itemView, 1.1f, 1f);
        }

        /**
         * @param targetView 执行动画的View
         * @param start      缩放动画的取值
         */
        private void setScale(View targetView, float... start) {
            //属性动画X轴
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(targetView, "scaleX", start);
            //属性动画Y轴
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(targetView, "scaleY", start);
            //动画集合设置
            AnimatorSet animatorSet = new AnimatorSet();
            //X-Y动画同步进行
            animatorSet.play(scaleX).with(scaleY);
            //时长200ms
            animatorSet.setDuration(200);
            animatorSet.start();
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

    });

    /**
     * 判断是否为添加的item
     */
    private boolean isAdd(int position) {
        // The cell at the given adapter position is cast to ReleasePicCell and reports whether it
        // is the add cell.
        ReleasePicCell releasePicCell = (ReleasePicCell) mAdapter.getItems().get(position);
        return releasePicCell.getMediaEntity().isAdd();
    }

    /**
     * 初始化添加cell
     */
    private BaseCell getAddCell() {
        // Each call creates a new add cell with its own MediaEntity, so removing and re-adding it
        // never reuses an old instance.
        return new ReleasePicCell(new MediaEntity(true), onPicCellClickListener);
    }

    /**
     * 打开相册选择图片或视频
     *
     * @param selectMax 最多可选数量
     */
    private void selectPic(int selectMax) {
        // Opens the picker for all media types with between 1 and selectMax items, allowing
        // several pictures but only one video. The result returns to onActivityResult under
        // request code 188.
        PictureSelector.create(ReleaseActivity.this)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(selectMax)
                .minSelectNum(1)
                .minimumCompressSize(100)
                .cropCompressQuality(50)
                .compress(false)
                .synOrAsy(true)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .videoSelectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/photo")
                .glideOverride(160, 160)
                .isGif(true)
                .forResult(188);
    }




    /**
     * 传递数据跳转本页面
     */
    public static void startReleaseActivity(Activity activity, String hotspotId) {
        // The hotspot id becomes the preselected label, which initData reads back from the bundle
        // data.
        CommunityBundleData bundleData = new CommunityBundleData();
        bundleData.setHotspotId(hotspotId);
        ActivityUtils.startActivity(activity, ReleaseActivity.class, bundleData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release;
    }

}
