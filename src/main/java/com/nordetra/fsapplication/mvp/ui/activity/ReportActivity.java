/*
 * Lets the user file a report on the item given by the launch intent's type and id. It loads a
 * list of reasons into a single-choice list, whose footer holds a photo grid, a description box
 * and a submit button. Submitting needs a chosen reason and at least one photo. The photos are
 * uploaded one at a time, and each success answer in handleMessage starts the next upload. Once
 * every photo is sent, the collected URLs go out with the report. pendingImagePaths, uploadedUrls
 * and imageUrlsJson hold the state of that chain between calls.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.event.ImageChangeEvent;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.presenter.ImagePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.SingleChoiceAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.PhotoGridAdapter;
import com.nordetra.fsapplication.widget.NoScrollGridView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * 举报主界面
 */
public class ReportActivity extends BaseChooseActivity implements BaseQuickAdapter.OnItemClickListener, AdapterView.OnItemClickListener {
    /**
     * Read from extra_type, where -1 means the extra is absent and makes initData close the
     * screen.
     */
    int reportType;//举报分类
    String reportId;//举报id

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    /**
     * Its selected position is below 0 while nothing is chosen; that blocks submission, and the
     * chosen item is sent as chk_value.
     */
    private SingleChoiceAdapter reasonAdapter;
    NoScrollGridView imageGridView;
    EditText contentEdit; //举报描述
    View submitView;
    PhotoGridAdapter imageAdapter;

    //已上传图片的url
    private List<String> uploadedUrls;

    // 待上传的图片
    List<String> pendingImagePaths;

    //图片路径
    StringBuilder imageUrlsJson;

    /**
     * Builds the footer under the reasons list and wires its controls. Taps on the grid itself go
     * to this activity and open the picker, while the adapter's own item callback removes a photo.
     */
    private View buildFooterView() {
        View footer = LayoutInflater.from(this).inflate(R.layout.add_photo_layout, null);

        imageGridView = footer.findViewById(R.id.image_container);
        imageAdapter = new PhotoGridAdapter(this);
        imageGridView.setOnItemClickListener(this);
        imageGridView.setAdapter(imageAdapter);

        imageAdapter.setList(new ArrayList<>());
        imageAdapter.setOnItemClickListener(new PhotoGridAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(String data, int pos) {
                // Removes the photo and refreshes the grid, then sets pickIndex to the count left;
                // for example, 3 photos minus one gives 2.
                imageAdapter.getList().remove(pos);
                imageAdapter.notifyDataSetChanged();
                pickIndex = imageAdapter.getDataSize();
            }
        });

        contentEdit = footer.findViewById(R.id.et_content);
        // Reason and grid taps turn focus off for the description box, and touching the box turns
        // it back on; returning false lets the EditText handle the touch as usual.
        contentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //让EditText能够获取动作
                contentEdit .setFocusable(true);
                contentEdit .setFocusableInTouchMode(true);
                return false;
            }
        });
        submitView = footer.findViewById(R.id.tv_submit);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // A reason must be chosen before anything is uploaded; whether there are photos is
                // checked later, in submitReport.
                if (reasonAdapter.getSelectedPosition() < 0) {
                    shortToast("请选择一项原因");
                    return;
                }
                submitReport();
            }
        });
        return footer;
    }

    /**
     * Passes -1 as the order id when none applies.
     */
    public static void startReport(Context context, int type, String id) {
        startReportWithOrder(context, type, id, -1);
    }

    public static void startReportWithOrder(Context context, int type, String id, int orderId) {
        Intent it = new Intent(context, ReportActivity.class);
        it.putExtra("extra_type", type);
        it.putExtra("extra_id", id);
        it.putExtra("extra_orderid", orderId);
        context.startActivity(it);
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            // Missing extras give -1 for type and order id, and null for the id.
            reportType = getIntent().getIntExtra("extra_type", -1);
            reportId = getIntent().getStringExtra("extra_id");
            int orderId = getIntent().getIntExtra("extra_orderid", -1);
        }
    }

    /**
     * Runs twice per report: first to start the upload chain, then again from handleMessage after
     * the last photo is sent. The first call copies the grid's photos into pendingImagePaths, and
     * uploads run while that copy is non-empty. Once it is empty and URLs were collected, the
     * report is sent. With no photos the copy is empty and uploadedUrls is empty or null, so the
     * user is asked to add an image.
     */
    private void submitReport() {
        if (pendingImagePaths == null) {
            pendingImagePaths = new ArrayList<>();
            pendingImagePaths.addAll(imageAdapter.getList());
        }

        //Step 1: 如果有与上传的图片，先上传所有图片
        if (pendingImagePaths.size() > 0) {
            if (uploadedUrls == null) {
                uploadedUrls = new ArrayList<>();
            }
            // Drops URLs from an earlier attempt so that the list matches the paths about to be
            // sent.
            uploadedUrls.clear();
            showLoading();
            uploadNextImage();
            return;
        }

        //Step 2: 上传举报处理
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            CommonParam param = new CommonParam();
            param.put("type", reportType);
            param.put("cid", reportId);
            param.put("chk_value", reasonAdapter.getItem(reasonAdapter.getSelectedPosition()));
            String content = contentEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                param.put("content", content);
            }
            param.put("imgs", imageUrlsJson.toString());
            mPresenter.addReport(Message.obtain(this), param);
        } else {
            shortToast("请添加图片~");
            // Reset so that the next tap copies the grid's list again instead of reusing this
            // empty one.
            pendingImagePaths = null;
            return;
        }
    }

    /**
     * Uploads the head of pendingImagePaths as a multipart request with the fixed pic_name field,
     * the file under Filedata and the current session id. The head is removed only in
     * handleMessage, after its success answer.
     */
    private void uploadNextImage() {
        List<MultipartBody.Part> elements = new ArrayList<>();
        String imagePath = pendingImagePaths.get(0);
        File file = new File(imagePath);
        MultipartBody.Part pics = MultipartBody.Part.createFormData("pic_name", "Filedata");
        MultipartBody.Part sid = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());

        RequestBody imageFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part picParts = MultipartBody.Part.createFormData("Filedata", file.getName(), imageFile);
        elements.add(pics);
        elements.add(picParts);
        elements.add(sid);
        mPresenter.upLoadImage(Message.obtain(this), elements);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_report;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        readIntentExtras();
        // Without a report type there is nothing to report, so the screen closes before any view
        // is set up.
        if (reportType == -1) {
            finish();
            return;
        }
        reasonAdapter = new SingleChoiceAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        reasonAdapter.setEnableLoadMore(false);
        // The footer is built before the item listener is set and the adapter is attached, because
        // the reason tap handler uses contentEdit.
        reasonAdapter.addFooterView(buildFooterView());
        reasonAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(reasonAdapter);

        // Shows the loading state until the reason list answer, arg1 13, arrives in handleMessage.
        stateLoading();
        mPresenter.getReportList(Message.obtain(this));
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.keyboardMode(34);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches add to the photos already in the grid rather than replacing them.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 选择页返回的图片列表
                case 134:
                    if (selectedImages != null && selectedImages.size() > 0) {
                        imageAdapter.appendList(selectedImages);
                        int dataSize = imageAdapter.getDataSize();
                    }
                    break;

                // PictureSelector 返回的单张图片
                case 909:
                    List<LocalMedia> pics = PictureSelector.obtainMultipleResult(data);
                    // Only the first result is used.
                    LocalMedia media = pics.get(0);
                    // The condition reduces to "not compressed", because !isCompressed() already
                    // makes its second part true. So an uncompressed cropped image gives
                    // getCutPath(), an uncompressed uncropped one gives getPath(), and any
                    // compressed image gives getCompressPath().
                    String actualFilePath = !media.isCompressed() && (!media.isCut() || !media.isCompressed()) ?
                                    ((media.isCut() && !media.isCompressed()) ? media.getCutPath() : media.getPath()) : media.getCompressPath();
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(actualFilePath);
                    imageAdapter.appendList(strings);
                    int dataSize = imageAdapter.getDataSize();
                    break;
            }
        }
    }

    /**
     * Replaces the photo at event.pos with event.image; this works only because useEventBus
     * returns true.
     */
    @Subscriber
    public void onImageUpdata(ImageChangeEvent event) {
        imageAdapter.updateItem(event.pos, event.image);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Every answer, success or failure, hides the loading indicator.
        hideLoading();
        // 13: 举报原因列表, 11: 图片上传, 12: 提交举报
        if (message.what == 1001) {
            if (message.arg1 == 13) {
                stateMain();
                reasonAdapter.setNewData((List) message.obj);
                return;
            }
            if (message.arg1 == 11) {
                UploadResult result = (UploadResult) message.obj;
                // Records this image's URL and drops its path. It then uploads the next path or,
                // when none remain, builds imageUrlsJson and calls submitReport to send the
                // report.
                uploadedUrls.add(result.getUrl());
                pendingImagePaths.remove(0);
                if (!pendingImagePaths.isEmpty()) {
                    uploadNextImage();
                } else {
                    imageUrlsJson = new StringBuilder();
                    imageUrlsJson.append("[");
                    for (String item : uploadedUrls) {
                        // For URLs u1 and u2 the builder reads [u1,u2, and the trailing comma is
                        // removed below, giving [u1,u2]; the length check keeps a lone [ intact.
                        imageUrlsJson.append(item).append(",");
                    }
                    if (imageUrlsJson.length() > 1) {
                        imageUrlsJson.deleteCharAt(imageUrlsJson.length() - 1);
                    }
                    imageUrlsJson.append("]");
                    submitReport();
                }
            }
            if (message.arg1 == 12) {
                shortToast("举报成功");
                this.finish();
            }
        } else {
            if (message.arg1 == 13) {
                stateError();
            }
            // A failed upload or report throws away progress; setting pendingImagePaths to null
            // makes the next submit copy the grid and upload every photo again.
            if (message.arg1 == 11 || message.arg1 == 12) {
                uploadedUrls.clear();
                pendingImagePaths = null;
            }
        }
    }

    @Override
    public void showMessage(@NonNull String string) {
    }

    @Override
    public ImagePresenter obtainPresenter() {
        return new ImagePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Choosing a reason takes focus away from the description box, and a touch on the box
        // gives it back.
        contentEdit .setFocusable(false);
        contentEdit .setFocusableInTouchMode(false);

        reasonAdapter.setSelectedPosition(position);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        com.bytedance.applog.tracker.Tracker.onItemClick(adapterView, view, position, id);
        contentEdit.setFocusable(false);
        contentEdit.setFocusableInTouchMode(false);

        // At 3 photos the picker is not opened. Otherwise the picker is offered with a limit of 3
        // and given the current list.
        if (imageAdapter.getDataSize() == 3) {
            return;
        }
        showPickerDialog(3);
        replaceSelectedPaths((ArrayList) imageAdapter.getList());
    }
}
