/*
 * Collects the first step of a feedback submission: text typed into etWords and up to 9 images
 * picked through PictureSelector. Both are passed on to PoliticsSecondActivity together with the
 * depart_id read from the launching intent. The grid adapter holds the images shown. Picker
 * results replace both selectedMedia and the adapter list, and the adapter's remove callback drops
 * items from selectedMedia, so the picker reopens with the current selection. Tapping the grid's
 * last cell opens the picker unless 9 images are already shown. The screen closes itself when an
 * event-bus string tagged "10" arrives.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.mvp.ui.activity.politics.adpter.PoliticsPhotoAdapter;
import com.nordetra.fsapplication.widget.NoScrollGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class PoliticsFirstActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.et_words)
    EditText etWords;

    @BindView(R.id.girdview)
    NoScrollGridView girdView;

    private PoliticsPhotoAdapter adapter;

    /**
     * Handed to the picker as its preselected media. Each picker result replaces it wholesale, and
     * the adapter's remove callback trims it.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Read from the launch intent in initAdapter. It is 0 when the extra is missing and is
     * forwarded unchanged to the next step.
     */
    private int departId;

    /**
     * Opens the gallery for images only, allowing 1 to 9 picks, with compression on and no camera
     * or cropping. The result comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void openImagePicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectedMedia)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Must run after ButterKnife.bind in onCreate, since girdView is null until binding.
     */
    private void initAdapter() {
        departId = getIntent().getIntExtra("depart_id", 0);
        adapter = new PoliticsPhotoAdapter(this);
        girdView.setAdapter(adapter);
        girdView.setOnItemClickListener(this);
        // Keeps selectedMedia in step with the grid when the adapter removes an item, so the list
        // handed to the picker next time matches what is shown.
        adapter.setRemoveListener(media -> {
            selectedMedia.remove(media);
        });
    }

    /**
     * The only shown way to supply depart_id; starting the activity without it leaves departId at
     * 0.
     */
    public static void start(Context context, int departId) {
        Intent intent = new Intent(context, PoliticsFirstActivity.class);
        intent.putExtra("depart_id", departId);
        context.startActivity(intent);
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other resultCode, including a cancelled pick, leaves the current selection and grid
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                this.selectedMedia = PictureSelector.obtainMultipleResult(data);
                this.adapter.setList(selectedMedia);
            }
        }
    }

    @OnClick(R.id.tv_next)
    public void onClick(View view) {
        // This local list shadows the field and is taken from the adapter, so the photos sent on
        // follow exactly what the grid shows.
        List<LocalMedia> selectedMedia = adapter.getList();
        ArrayList<String> photos = new ArrayList<>();
        if (selectedMedia != null) {
            for (LocalMedia media : selectedMedia) {
                String path;
                // A compressed file wins over a cropped one. With cut=true and compressed=false,
                // getCutPath is used. With cut=true and compressed=true, getCompressPath is used.
                // With neither flag set, the original path is used.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }
                photos.add(path);
            }
        }
        Editable etText = etWords.getText();
        // The photos are gathered first, but empty text stops navigation, so images alone are not
        // enough; the toast asks the user to enter the feedback content.
        if (etText == null || TextUtils.isEmpty(etText)) {
            shortToast("请输入要反馈的内容");
            return;
        }
        PoliticsSecondActivity.start(this, departId, etText.toString(), photos);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politics_first);
        ButterKnife.bind(this);
        initAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns null; nothing in this class calls a presenter.
     */
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    /**
     * Closes this screen on a String event posted with tag "10". Receiving it depends on
     * useEventBus returning true.
     */
    @Subscriber(tag = "10")
    public void onEvent(String msg) {
        // 收到事件后直接关闭页面
        this.finish();
    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * The layout is instead set in onCreate through setContentView followed by ButterKnife.bind.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports the click to the tracker before the early return, so every tap is recorded even
        // when the grid is full.
        com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, position, id);
        // Once the adapter holds 9 items, matching the picker's maxSelectNum, no cell opens the
        // picker.
        if (adapter.getDataSize() == 9) {
            return;
        }
        // Only the last cell opens the picker; taps on other cells do nothing here.
        if (position == adapter.getCount() - 1) {
            openImagePicker();
        }
    }

}
