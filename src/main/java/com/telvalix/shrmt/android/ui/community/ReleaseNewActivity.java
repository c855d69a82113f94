/*
 * Builds the screen for composing a post, with a text box, a three-column grid of media cells and
 * a horizontal row of hotspot labels. The grid starts as one add cell, which checks storage
 * permission and then opens the picture selector. Its result (request code 188) becomes picture or
 * video cells, and onUpload asks the view model for an upload token per file. Upload results come
 * back through mMediaEntityData and replace the cell with the matching path. On release, the
 * uploaded URLs, the trimmed text and hotspotId are passed to createArticle.
 */
package com.telvalix.shrmt.android.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.permit.AndPermissionAction;
import com.telvalix.common.utils.permit.AndPermissionUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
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
import java.util.LinkedList;
import java.util.List;

public class ReleaseNewActivity extends BaseActivity<ActivityReleaseBinding, ReleaseViewModel> implements KeyboardUtils.OnSoftInputChangedListener {

    /**
     * Cap on grid media. The add cell also counts as an adapter item, so the free slots are MaxNum
     * minus the item count plus one.
     */
    private static final int MaxNum = 9;
    private BaseCellAdapter<BaseCell> mAdapter;
    private BaseCellAdapter<BaseCell> mLableAdapter;

    private List<BaseCell> mData = new LinkedList<>();
    /**
     * Id of the selected label that is sent with the post. It is set to the first label when
     * labels load and updated on each label click.
     */
    private String hotspotId = "";

    /**
     * Moves the selection by rebuilding every label cell. Each cell keeps its entity, its check
     * flag is set true only where its id matches the clicked id, and the new list replaces the
     * adapter contents.
     */
    private ReleaseLableCell.OnCellClickListener onCellClickListener = new ReleaseLableCell.OnCellClickListener() {
        @Override
        public void onItemClick(HotspotEntity hotspotEntity) {
            hotspotId = hotspotEntity.getHotspotId();
            List<BaseCell> list = new LinkedList<>();
            List<BaseCell> cellList = mLableAdapter.getItems();
            for (int i = 0; i < cellList.size(); i++) {
                ReleaseLableCell releaseLableCell = (ReleaseLableCell) cellList.get(i);
                HotspotEntity hotspot = releaseLableCell.getHotspotEntity();
                hotspot.setCheck(hotspotEntity.getHotspotId().equals(hotspot.getHotspotId()));
                ReleaseLableCell rebuiltCell = new ReleaseLableCell(hotspot);
                // Rebuilt cells carry the same listener, so later label clicks are still handled
                // here.
                rebuiltCell.setOnCellClickListener(onCellClickListener);
                list.add(rebuiltCell);
            }
            mLableAdapter.replaceItems(list, true);
        }
    };

    /**
     * Handles delete and add taps coming from grid cells.
     */
    private ReleasePicCell.mOnCellClickListener onPicCellClickListener = new ReleasePicCell.mOnCellClickListener() {
        @Override
        public void onPicture(View view, int index) {

        }

        @Override
        public void onDelClick(ReleasePicCell cell, int index) {

            // When the deleted cell sits at the last position, no add cell follows it, so one is
            // appended after removal.
            if (index == mAdapter.getItemCount() - 1) {
                mAdapter.removeItem(cell, true);
                mAdapter.addItem(mAdapter.getItemCount(), getAddCell());
            } else {
                if (cell.getMediaEntity().isPicture()) {
                    // This is read before removal. If the last cell is not the add cell, the grid
                    // held MaxNum pictures and the add cell must come back. For example, with 9
                    // pictures and a delete at index 3, 8 remain and the appended add cell makes 9
                    // items again.
                    boolean full = !((ReleasePicCell) mAdapter.getItems().get(mAdapter.getItemCount() - 1)).getMediaEntity().isAdd();
                    mAdapter.removeItem(cell, true);
                    if (full) {
                        mAdapter.addItem(mAdapter.getItemCount(), getAddCell());
                    }
                } else {
                    // Any non-picture cell is treated as the video, and position 0 is turned back
                    // into an add cell.
                    mAdapter.replaceItem(0, getAddCell(), true);
                }
            }

        }

        @Override
        public void onAddClick() {
            AndPermissionUtils.storage(thisActivity, new AndPermissionAction() {
                @Override
                public void onGranted() {
                    // For example, 3 pictures plus the add cell give 4 items, so 9 - 4 + 1 = 6
                    // more may be picked.
                    selectPic(MaxNum - mAdapter.getItemCount() + 1);
                }
            });
        }
    };

    @Override
    public BaseActivity.StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    public int initVariableId() {
        // data binding variable id
        return BR.vm;
    }

    @Override
    public ReleaseViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(ReleaseViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the label request. The result arrives in the mHotspotEntityData observer
        // registered in initView.
        mViewModel.getHotspotList();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.setOnClickBack(onClickBack);

        KeyboardUtils.registerSoftInputChangedListener(this, this);

        // Walks the grid and skips the add cell and any cell without an uploaded URL. Picture URLs
        // are collected in grid order, and each non-picture cell overwrites videoUrl, so the last
        // one wins.
        mViewModel.onClickReleaseEvent.observe(this, new Observer<View>() {
            @Override
            public void onChanged(View view) {
                List<BaseCell> list = mAdapter.getItems();
                List<String> picUrl = new ArrayList<>();
                String videoUrl = null;
                for (int i = 0; i < list.size(); i++) {
                    ReleasePicCell cell = (ReleasePicCell) list.get(i);
                    if (!cell.getMediaEntity().isAdd() && !TextUtils.isEmpty(cell.getMediaEntity().getUrl())) {
                        if (cell.getMediaEntity().isPicture()) {
                            picUrl.add(cell.getMediaEntity().getUrl());
                        } else {
                            videoUrl = cell.getMediaEntity().getUrl();
                        }
                    }
                }
                mViewModel.createArticle(mBinding.etContent.getText().toString().trim(), picUrl, videoUrl, hotspotId);
            }
        });

        mBinding.rvList.setLayoutManager(new GridLayoutManager(this, 3));
        // Guarded so that running setup again does not stack a second spacing decoration.
        if (mBinding.rvList.getItemDecorationCount() == 0) {
            mBinding.rvList.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(4), false));
        }
        ((SimpleItemAnimator) mBinding.rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        mBinding.rvList.setHasFixedSize(true);
        mAdapter = new BaseCellAdapter<>();
        mBinding.rvList.setAdapter(mAdapter);
        // The grid starts with only the add cell, which onActivityResult relies on when it checks
        // for an item count of one.
        mData.add(getAddCell());
        mAdapter.setItems(mData);


        mBinding.rvLable.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvLable.setHasFixedSize(true);
        mLableAdapter = new BaseCellAdapter<>(true);
        mBinding.rvLable.setAdapter(mLableAdapter);


        mViewModel.mHotspotEntityData.observe(this, new Observer<List<HotspotEntity>>() {
            @Override
            public void onChanged(List<HotspotEntity> hotspotEntityList) {
                // Expects a non-empty list, because element 0 becomes the default label, both in
                // hotspotId and through its check flag. The label cells are appended to the
                // adapter, not swapped in.
                hotspotId = hotspotEntityList.get(0).getHotspotId();
                List<BaseCell> list = new LinkedList<>();
                for (int i = 0; i < hotspotEntityList.size(); i++) {
                    HotspotEntity entity = hotspotEntityList.get(i);
                    if (i == 0) {
                        entity.setCheck(true);
                    }
                    ReleaseLableCell cell = new ReleaseLableCell(entity);
                    cell.setOnCellClickListener(onCellClickListener);
                    list.add(cell);
                }
                mLableAdapter.addItems(list, true);

            }
        });

        // Applies upload results. A non-add entity replaces the first grid cell whose local path
        // equals its path, and the new cell gets the click listener, which a freshly picked video
        // cell lacks.
        mViewModel.mMediaEntityData.observe(this, new Observer<MediaEntity>() {
            @Override
            public void onChanged(MediaEntity entity) {

                if (!entity.isAdd()) {
                    ReleasePicCell cell = new ReleasePicCell(entity, onPicCellClickListener);
                    List<BaseCell> mediaEntityList = mAdapter.getItems();
                    for (int i = 0; i < mediaEntityList.size(); i++) {
                        ReleasePicCell releasePicCell = (ReleasePicCell) mediaEntityList.get(i);
                        if (entity.getPath().equals(releasePicCell.getMediaEntity().getPath())) {
                            mAdapter.replaceItem(mediaEntityList.indexOf(releasePicCell), cell, true);
                            break;
                        }
                    }
                }

            }
        });

    }

    /**
     * Each call returns a new add cell that wraps a MediaEntity flagged as add and is wired to the
     * grid listener.
     */
    private BaseCell getAddCell() {
        return new ReleasePicCell(new MediaEntity(true), onPicCellClickListener);
    }

    /**
     * Opens the gallery for images and videos, allowing at least one and at most maxNum items.
     * Several pictures but only one video can be chosen, and the result comes back to
     * onActivityResult under request code 188.
     */
    private void selectPic(int maxNum) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(maxNum)// 最大选择数量
                .minSelectNum(1)// 最小选择数量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .cropCompressQuality(50)// 裁剪压缩质量
                .compress(false)
                .synOrAsy(true)//同步true或异步false 压缩
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .videoSelectionMode(PictureConfig.SINGLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true)
                .isCamera(true)
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(.5f)
                .setOutputCameraPath("/photo")// 自定义拍照保存路径
                .glideOverride(160, 160)// 长宽
                .isGif(true)
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:

                // Only request 188 with non-null data and a non-empty selection changes the grid.
                if (data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<BaseCell> list = new LinkedList<>();
                    if (CollectionUtils.isNotEmpty(selectList)) {
                        for (LocalMedia media : selectList) {
                            String suffix = media.getPictureType();
                            String path = media.getPath();
                            // A video ends the loop. The grid is replaced by the cells built so
                            // far, ending with the video cell, which has no listener and no add
                            // cell after it. The whole selection is uploaded before returning.
                            if (!TextUtils.isEmpty(suffix) && PictureMimeType.isVideo(suffix)) {
                                list.add(new ReleasePicCell(new MediaEntity(path, false, suffix), null));
                                mAdapter.replaceItems(list, true);
                                onUpload(selectList);
                                return;
                            }
                            list.add(new ReleasePicCell(new MediaEntity(path, false, suffix), onPicCellClickListener));
                        }
                        // A single item means only the add cell is present. The new cells replace
                        // it, and an add cell is re-appended when fewer than 9 pictures were
                        // picked.
                        if (mAdapter.getItemCount() == 1) {
                            if (list.size() < 9) {
                                list.add(getAddCell());
                            }
                            mAdapter.replaceItems(list, true);
                        } else {
                            // Otherwise the trailing add cell is dropped and re-added only while
                            // room remains. For example, 4 pictures plus the add cell, then
                            // picking 5, gives 4 + 5 = 9, so no add cell is appended.
                            mAdapter.removeItem(mAdapter.getItemCount() - 1, true);
                            if (mAdapter.getItemCount() + list.size() < 9) {
                                list.add(getAddCell());
                            }
                            mAdapter.addItems(list, true);
                        }

                        onUpload(selectList);
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onSoftInputChanged(int height) {
    }

    /**
     * Requests one upload token per selected file. Each call passes the file name after the last
     * '/' of the path, the path, the picture type and the total selection size.
     */
    private void onUpload(List<LocalMedia> selectList) {
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia media = selectList.get(i);
            String[] strings = media.getPath().split("/");
            String fileName = strings[strings.length - 1];
            mViewModel.getUploadTokens(fileName, media.getPath(), media.getPictureType(), selectList.size());
        }
    }

}
