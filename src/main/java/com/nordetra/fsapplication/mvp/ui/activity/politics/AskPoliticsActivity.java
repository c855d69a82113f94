/*
 * Screen where a user files a question to a department, either with up to nine images (type 1) or
 * with one video (any other type). On start it asks the presenter for the form data (types, name,
 * phone, agreement, video limits) and fills the form from the reply. Submitting validates the form
 * and uploads attachments: images one at a time, or the video and its cover frame in parallel. It
 * then posts the question. Every presenter reply comes back through handleMessage, routed by the
 * message's arg1 code. The flags videoUploadStarted, videoUploadDone and submitWaitingCover
 * coordinate the video and cover uploads, so the question is posted only once both URLs are known.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.markmjw.platform.util.ImageUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.event.ImageChangeEvent;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.SimpleTextWatcher;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.politicsnew.AskPoliticsInfo;
import com.nordetra.fsapplication.mvp.modle.politicsnew.AskPoliticsResult;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsType;
import com.nordetra.fsapplication.mvp.presenter.PoliticsNewPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ChooseImageOrTakePhotoActivity;
import com.nordetra.fsapplication.mvp.ui.activity.ChooseOrTakeVideoActivity;
import com.nordetra.fsapplication.mvp.ui.activity.circle.BigImageViewDeletActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.DynamicImageGridAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.PhotoGridAdapter;
import com.nordetra.fsapplication.tcvideo.fragment.LoadingDialogFragment;
import com.nordetra.fsapplication.upload.UploadVideoManager;
import com.nordetra.fsapplication.util.FileUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import me.jessyan.art.mvp.Message;

import org.askerov.dynamicgrid.DynamicGridView;
import org.simple.eventbus.Subscriber;

/**
 * 问政页面
 */

public class AskPoliticsActivity extends BaseActivity<PoliticsNewPresenter> implements AdapterView.OnItemClickListener {

    /**
     * Opens the form with no preselected attachments. Type 1 gives the image form and any other
     * value gives the video form.
     */
    public static void start(Context context, int departmentId, int type) {
        startWithImages(context, departmentId, type, null);
    }

    /**
     * existImages is optional. For type 1, initData shows it in the grid; for other types it reads
     * the first entry as a video path.
     */
    public static void startWithImages(Context context, int departmentId, int type, ArrayList<String> existImages) {
        Intent intent = new Intent(context, AskPoliticsActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("DEPARTMENT_ID", departmentId);
        if (existImages != null) {
            intent.putExtra("images", existImages);
        }
        context.startActivity(intent);
    }

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.images_grid_view)
    DynamicGridView mImagesGridView;
    @BindView(R.id.choose_type_container)
    View mChooseTypeContainer;
    @BindView(R.id.politics_type)
    TextView mPoliticsType;
    @BindView(R.id.politics_title)
    EditText mPoliticsTitle;
    @BindView(R.id.politics_name)
    TextView mPoliticsName;
    @BindView(R.id.politics_number)
    TextView mPoliticsNumber;
    @BindView(R.id.politics_content)
    EditText mPoliticsContent;
    @BindView(R.id.submit)
    View mSubmit;
    @BindView(R.id.public_container)
    View mPublicContainer;
    @BindView(R.id.public_text)
    TextView mPublicText;
    @BindView(R.id.check)
    ImageView mCheck;
    @BindView(R.id.agreement)
    TextView mAgreement;
    private DynamicImageGridAdapter imageGridAdapter;
    /**
     * Null until the user picks a type or the info reply supplies the first one. Its id is sent as
     * mold, and submit is refused while it is null.
     */
    private PoliticsType selectedType;
    /**
     * Paths shown in the image grid, either local files or http URLs. Picker results replace the
     * list, and grid deletes and the 211 result edit it in place.
     */
    protected ArrayList<String> imageList;
    /**
     * Copy of imageList taken just before the picker opens.
     */
    protected ArrayList<String> selectedImages;

    private AskPoliticsInfo activityInfo;
    private int departmentId = 0;
    /**
     * 1 selects the image form; any other value from the TYPE extra selects the video form.
     */
    private int submitType = 1;
    /**
     * Sent as is_private: 0 for public, 1 for private, set from the public/private dialog.
     */
    private int isPrivate = 0;
    /**
     * Starts checked. The check image toggles it, and returning from the agreement screen with
     * data sets it again.
     */
    private boolean agreementChecked = true;

    @BindView(R.id.video_container)
    View mVideoContainer;
    @BindView(R.id.video_image)
    ImageView mVideoImage;
    @BindView(R.id.video_add)
    View mVideoAdd;
    @BindView(R.id.video_delete)
    View mVideoDelete;
    /**
     * Side of the square video cell: a third of the screen width minus 56dp. For example, a width
     * of 1080px with 56dp = 168px at density 3 gives (1080 - 168) / 3 = 304px.
     */
    private int videoGridSize = (ScreenUtils.getScreenWidth(BaseApp.getInstance()) - ScreenUtils.dp2px(56)) / 3;
    @BindView(R.id.fragment_container)
    View mFragmentContainer;
    /**
     * Set when the name or phone row opens the web page, so that onResume reloads the info and
     * shows any edited name or phone.
     */
    private boolean needRefreshInfo = false;
    /**
     * Temp file holding the first video frame. It stays empty until Glide delivers the bitmap, and
     * the submit handler waits while it is empty.
     */
    private String coverPath;
    /**
     * Remote image URLs in upload order, later joined into the imgs parameter.
     */
    private List<String> uploadedImageUrls;
    /**
     * Key obtained from UploadVideoManager before uploading. It is both the upload destination and
     * the video value posted with the question.
     */
    private String videoUrl;
    /**
     * URL returned by the cover upload (arg1 275). The question is posted only once it is
     * non-empty.
     */
    private String coverUrl;
    private LoadingDialogFragment uploadProgressFragment;
    private String videoPath;
    /**
     * Derived from the video's width, height and rotation in uploadVideoFile, and sent as
     * video_type.
     */
    private boolean isLandscape;
    /**
     * While true, a late video success callback is ignored.
     */
    private boolean uploadCancelled = false;
    /**
     * True from the moment the video upload begins until it fails or the video is deleted. A
     * submit tap during the upload does nothing.
     */
    private boolean videoUploadStarted = false;
    /**
     * Set when the video upload succeeds; it lets a later cover result go straight to submitPost.
     */
    private boolean videoUploadDone = false;
    /**
     * Set when the video finished before the cover URL arrived. The cover reply clears it and
     * posts the question.
     */
    private boolean submitWaitingCover = false;

    /**
     * Builds the grid adapter capped at nine images, wires tap, long-press drag and delete, and
     * shows imgs when it is non-empty.
     */
    private void setupImageGrid(List<String> imgs) {
        imageGridAdapter = new DynamicImageGridAdapter(this, 3);
        imageGridAdapter.setMaxCount(9);
        mImagesGridView.setOnItemClickListener(this);
        mImagesGridView.setWobbleInEditMode(false);
        mImagesGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The position just past the last image is the extra add cell, which must not be
                // dragged.
                if (position == imageGridAdapter.getItems().size()) {
                    return false;
                }

                mImagesGridView.startEditMode(position);
                return true;
            }
        });

        mImagesGridView.setOnDropListener(new DynamicGridView.OnDropListener() {
            @Override
            public void onActionDrop() {
                // Editing stops after each drop, so every reorder needs a fresh long press.
                if (mImagesGridView.isEditMode()) {
                    mImagesGridView.stopEditMode();
                }
            }
        });

        imageGridAdapter.setOnItemDeleteListener(new PhotoGridAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(String item, int position) {
                // Removal is by value, so with duplicate paths only the first match goes. The
                // adapter is then reset from imageList.
                imageList.remove(item);
                imageGridAdapter.set(imageList);
            }
        });
        mImagesGridView.setAdapter(imageGridAdapter);
        if (imgs != null && imgs.size() > 0) {
            imageGridAdapter.set(imgs);
        }
    }

    /**
     * The reply returns through handleMessage with arg1 272, which either fills the form or shows
     * the error state.
     */
    private void requestActivityInfo() {
        CommonParam params = new CommonParam();
        Message message = Message.obtain(this);
        message.arg1 = 272;
        mPresenter.getAskPoliticsInfo(message, params);
    }

    /**
     * Bottom sheet at full screen width listing activityInfo.models. It reads activityInfo, so it
     * relies on the info reply having arrived.
     */
    private void showTypeDialog() {
        final Dialog dialog = new Dialog(this, 2131821104);
        dialog.setContentView(2131493192);
        dialog.setCanceledOnTouchOutside(true);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setAttributes(params);

        ListView typeList = (ListView) dialog.findViewById(R.id.type_list);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);

        PoliticsTypeAdapter adapter = new PoliticsTypeAdapter(activityInfo.models);
        typeList.setAdapter(adapter);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dialog.dismiss();
            }
        });

        ViewGroup.LayoutParams lp = typeList.getLayoutParams();
        // The list shows at most four 69dp rows and scrolls beyond that. For example, 3 types give
        // 3 × 69dp, and 7 types still give 4 × 69dp.
        if (activityInfo.models.size() <= 4) {
            lp.height = activityInfo.models.size() * ScreenUtils.dp2px(69);
        } else {
            lp.height = 4 * ScreenUtils.dp2px(69);
        }
        typeList.setLayoutParams(lp);

        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, position, id);
                PoliticsType item = (PoliticsType) adapter.getItem(position);
                if (item != null) {
                    // Choosing a row stores the type and shows its name; a null item leaves the
                    // dialog open.
                    selectedType = item;
                    mPoliticsType.setText(item.name);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, and its text is fixed. Its only
     * button opens the detail page for the new question id and finishes this screen.
     */
    private void showSubmitResultDialog(String msg, int id) {
        final Dialog dialog = new Dialog(this, 2131821135);
        dialog.setContentView(2131493248);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView msgText = (TextView) dialog.findViewById(R.id.message);
        msgText.setText("提交成功，请到到“我的-我的问政”查看详情。");

        TextView sureText = (TextView) dialog.findViewById(R.id.sure);
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dialog.dismiss();
                PoliticsQuestionDetailActivity.startReturnToHall(AskPoliticsActivity.this, id, false);
                finish();
            }
        });

        dialog.show();

    }


    private void submitPost() {
        // On an invalid form, the submit button (disabled by the click handler) is re-enabled so
        // the user can correct the form and retry.
        if (!checkFormValid()) {
            if (mSubmit != null) {
                mSubmit.setClickable(true);
            }
            return;
        }
        showLoading();
        // Upload local images first; submitPost is called again once all are uploaded
        if (submitType == 1 && imageGridAdapter.getDataItems() != null && imageGridAdapter.getDataItems().size() > 0 && !imagesUploadStarted) {
            // First pass in image mode. The flag makes the later call from the upload chain skip
            // this block and build the request. uploadedImageUrls is emptied so a retry after a
            // failed upload does not keep URLs from the earlier attempt.
            imagesUploadStarted = true;
            pendingImages = new ArrayList<>();
            for (int i = 0; i < imageGridAdapter.getDataItems().size(); i++) {
                String imagePath = (String) imageGridAdapter.getItem(i);
                pendingImages.add(imagePath);
            }
            if (uploadedImageUrls == null) {
                uploadedImageUrls = new ArrayList<>();
            }
            uploadedImageUrls.clear();

            // Uploads one image per round trip. The chain ends by calling submitPost again, with
            // imagesUploadStarted still true.
            uploadImageList(pendingImages);
            return;
        }
        // Second pass, or any video submit: the request is built from the current field values.
        CommonParam params = new CommonParam();
        params.put("mold", selectedType.id);
        params.put("departid", departmentId);
        params.put("title", mPoliticsTitle.getEditableText().toString());
        params.put("content", mPoliticsContent.getEditableText().toString());
        params.put("is_private", isPrivate);
        if (submitType == 1) {
            // URLs are joined without quotes between brackets; for example, URLs a and b become
            // [a,b]. The length check strips the trailing comma only when at least one URL was
            // added.
            if (uploadedImageUrls != null && !uploadedImageUrls.isEmpty()) {
                params.put("annex", 1);
                StringBuilder realImages = new StringBuilder();
                realImages.append("[");
                for (String url : uploadedImageUrls) {
                    realImages.append(url).append(",");
                }
                if (realImages.length() > 1) {
                    realImages.deleteCharAt(realImages.length() - 1);
                }
                realImages.append("]");
                params.put("imgs", realImages.toString());
            } else {
                // Image mode with no images posts annex 0.
                params.put("annex", 0);
            }
        } else {
            // Video mode posts annex 2 with the uploaded video key and the cover URL.
            params.put("annex", 2);
            params.put("video", videoUrl);
            params.put("video_image", coverUrl);
            // video_type is 1 for landscape or square video and 2 otherwise.
            if (isLandscape) {
                params.put("video_type", 1);
            } else {
                params.put("video_type", 2);
            }
        }
        Message message = Message.obtain(this);
        // The result returns through handleMessage with arg1 273.
        message.arg1 = 273;
        mPresenter.askPolitics(message, params);
    }

    /**
     * Tells whether the text can scroll inside the field. scrollRange is the laid-out text height
     * minus the visible height inside the padding. For example, text 900px tall in a 400px view
     * with 20px top and bottom padding gives 900 - 360 = 540, and at scrollY 0 the result is true
     * because 0 < 539. A range of 0 returns false, and a negative range also yields false.
     */
    private boolean canScrollText(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    /**
     * Checks run in order and the first failure shows its toast: type, non-blank title, non-blank
     * content, agreement, and in video mode a chosen video. A title or content of only whitespace
     * counts as empty.
     */
    private boolean checkFormValid() {
        if (selectedType == null) {
            shortToast("请选择类型");
            return false;
        }
        if (TextUtils.isEmpty(mPoliticsTitle.getEditableText()) || TextUtils.isEmpty(mPoliticsTitle.getEditableText().toString().trim())) {
            shortToast("请输入标题");
            return false;
        }
        if (TextUtils.isEmpty(mPoliticsContent.getEditableText()) || TextUtils.isEmpty(mPoliticsContent.getEditableText().toString().trim())) {
            shortToast("请填写内容");
            return false;
        }
        if (!agreementChecked) {
            shortToast("请阅读并同意相关协议");
            return false;
        }
        if (submitType == 2 && TextUtils.isEmpty(videoPath)) {
            shortToast("请选择视频");
            return false;
        }
        return true;
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource inflated for this screen.
        return 2131492916;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the mode and department from the intent, wires every listener, then starts the
        // info request. The presenter reply later fills the name, phone, agreement and default
        // type.
        super.initData(savedInstanceState);
        // Missing extras fall back to type 1 (image form) and department 0.
        submitType = getIntent().getIntExtra("TYPE", 1);
        departmentId = getIntent().getIntExtra("DEPARTMENT_ID", 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        // Content is laid out behind the status bar, which uses dark icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        if (submitType == 1) {
            mTitleBar.setTitle("图文问政");
        } else {
            mTitleBar.setTitle("视频问政");
            UploadVideoManager.getInstance();
        }
        selectedImages = new ArrayList<>();
        mChooseTypeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                showTypeDialog();
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // The button is disabled at once to block double submits. Each early exit below,
                // and each failure reply, enables it again.
                mSubmit.setClickable(false);

                if (submitType == 1) {
                    submitPost();
                } else {
                    // A video must be chosen and its cover frame saved before any upload starts.
                    if (TextUtils.isEmpty(videoPath)) {
                        shortToast("请先选择视频");
                        mSubmit.setClickable(true);
                        return;
                    }
                    if (TextUtils.isEmpty(coverPath)) {
                        shortToast("视频封面加载中，请稍候");
                        mSubmit.setClickable(true);
                        return;
                    }
                    // First tap: the cover and video upload in parallel, the cover only if no URL
                    // exists yet. Whichever finishes second calls submitPost.
                    if (videoUploadStarted == false) {
                        if (TextUtils.isEmpty(coverUrl)) {
                            uploadCoverImage();
                        }
                        showLoading();
                        uploadVideoFile();
                    } else if (videoUploadDone) {
                        if (TextUtils.isEmpty(coverUrl)) {
                            uploadCoverImage();
                        } else {
                            submitPost();
                        }
                    }
                }
            }
        });
        mPublicContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                showPublicDialog();
            }
        });
        mCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // The image shown is chosen from the old value, then the flag flips.
                if (agreementChecked) {
                    mCheck.setImageResource(2131624254);
                } else {
                    mCheck.setImageResource(2131624023);
                }
                agreementChecked = !agreementChecked;
            }
        });
        if (submitType == 1) {
            mImagesGridView.setVisibility(View.VISIBLE);
            mVideoContainer.setVisibility(View.GONE);
        } else {
            mImagesGridView.setVisibility(View.GONE);
            mVideoContainer.setVisibility(View.VISIBLE);
            // The video cell is made square, with side videoGridSize.
            ViewGroup.LayoutParams lp = mVideoContainer.getLayoutParams();
            lp.height = lp.width = videoGridSize;
            mVideoContainer.setLayoutParams(lp);
            mVideoAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    AskPoliticsInfo info = activityInfo;
                    // video_min and video_max are multiplied by 1000 before being passed, so the
                    // default 15 becomes 15000. This listener relies on activityInfo having
                    // loaded.
                    ChooseOrTakeVideoActivity.start(AskPoliticsActivity.this, 273, info.video_min * 1000, info.video_max * 1000);
                }
            });
            mVideoDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    // Deleting resets all video state, so the next choice starts with a fresh
                    // cover and upload.
                    mVideoImage.setImageDrawable(null);
                    mVideoAdd.setVisibility(View.VISIBLE);
                    mVideoDelete.setVisibility(View.GONE);
                    videoPath = "";
                    videoUrl = "";
                    coverUrl = "";
                    coverPath = "";
                    videoUploadDone = false;
                    videoUploadStarted = false;
                    submitWaitingCover = false;
                    uploadCancelled = false;

                }
            });
        }
        mPoliticsNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // Both rows open the same info page, but only after the form data has loaded. They
                // also flag a reload for when this screen resumes.
                if (activityInfo != null) {
                    needRefreshInfo = true;
                    ShopWebActivity.startShareable(AskPoliticsActivity.this, AppConstants.webBaseUrl + "user/moreInfo", "更多信息", false);
                }
            }
        });
        mPoliticsName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (activityInfo != null) {
                    needRefreshInfo = true;
                    ShopWebActivity.startShareable(AskPoliticsActivity.this, AppConstants.webBaseUrl + "user/moreInfo", "更多信息", false);
                }
            }
        });
        mPoliticsContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Content over 1200 characters is cut back to 1200. The replace fires this watcher
                // again, but the length is then 1200 and nothing more happens.
                if (editable.length() > 1200) {
                    shortToast("问政内容不能大于1200字");
                    editable.replace(1200, editable.length(), "");
                }
            }
        });
        mPoliticsContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the content can scroll, the parent is told not to take the gesture, so the
                // field scrolls instead of the page. The hold is released on up or cancel, and the
                // field's own touch handling result is returned.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (canScrollText(mPoliticsContent)) {
                        mPoliticsContent.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mPoliticsContent.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return mPoliticsContent.onTouchEvent(event);
            }
        });
        // The grid exists before the extras below are applied to it.
        setupImageGrid(null);
        // Shows the loading state until the info reply switches to the main or error state.
        stateLoading();
        requestActivityInfo();
        // Creates the progress dialog fragment up front, so the upload progress callback always
        // has one to update.
        showVideoProgress();
        ArrayList<String> temp = getIntent().getStringArrayListExtra("images");
        if (temp != null && temp.size() > 0) {
            // Image mode shows the passed paths; video mode takes only the first one as the video.
            if (submitType == 1) {
                imageList = temp;
                imageGridAdapter.set(imageList);
            } else {
                videoPath = temp.get(0);
                if (!TextUtils.isEmpty(videoPath)) {
                    // Glide decodes the frame closest to time 1 (microseconds) as the preview. Its
                    // saved temp file becomes coverPath, which the submit handler waits for.
                    final RequestOptions requestOptions = RequestOptions.frameOf(1 * 1L);
                    requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
                    Glide.with(this)
                            .asBitmap()
                            .load(videoPath)
                            .apply(requestOptions)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    mVideoImage.setImageBitmap(resource);
                                    coverPath = FileUtils.saveBitmapToTempFile(AskPoliticsActivity.this, resource);
                                }
                            });

                    mVideoAdd.setVisibility(View.GONE);
                    mVideoDelete.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sends the saved cover frame as a multipart upload with pic_name, the file under Filedata,
     * and the session id. The reply arrives in handleMessage with arg1 275.
     */
    private void uploadCoverImage() {
        File file = new File(coverPath);
        MultipartBody.Part picName = MultipartBody.Part.createFormData("pic_name", "Filedata");
        MultipartBody.Part sessionId = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("Filedata", file.getName(), requestBody);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(picName);
        parts.add(filePart);
        parts.add(sessionId);
        Message message = Message.obtain(this);
        message.arg1 = 275;
        mPresenter.upLoadImage(message, parts);
    }

    private void uploadVideoFile() {
        // Reads width, height and rotation to decide the orientation sent as video_type, then
        // uploads through UploadVideoManager.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("video_meta_data", "width=" + width + ",height=" + height + ",rotation=" + rotation);
        // A video counts as landscape when the stored frame is wider and the rotation is a
        // multiple of 180, when it is narrower but turned by 90 or 270, or when it is square. For
        // example, 1920×1080 at rotation 90 gives 90 / 90 % 2 = 1, so it is portrait; 1080×1920 at
        // rotation 90 is landscape.
        if (Integer.valueOf(width) > Integer.valueOf(height) && Integer.valueOf(rotation) / 90 % 2 == 0
                || Integer.valueOf(width) < Integer.valueOf(height) && Integer.valueOf(rotation) / 90 % 2 != 0
                || width.equals(height)) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }
        Log.d("video_meta_data", "isLandscape=" + isLandscape);
        uploadCancelled = false;
        videoUploadStarted = true;
        videoUrl = UploadVideoManager.getInstance().getVideoKey();
        // Without a key from the manager there is nowhere to upload. The config load is triggered,
        // the started flag is reset, and the button is enabled so the user can tap again.
        if (TextUtils.isEmpty(videoUrl)) {
            shortToast("正在初始化上传配置，请稍候");
            UploadVideoManager.getInstance().loadConfig();
            videoUploadStarted = false;
            hideLoading();
            if (mSubmit != null) {
                mSubmit.setClickable(true);
            }
            return;
        }
        UploadVideoManager.getInstance()
                .uploadVideo(videoPath, videoUrl, new UploadVideoManager.UploadCallback() {
                    @Override
                    public void onProgress(int progress) {
                        Log.d(TAG, "uploadProgress " + progress);
                        // Callbacks are moved to the UI thread before they touch views or flags.
                        runOnUiThread(() -> {
                            uploadProgressFragment.setProgress(progress);
                        });
                    }

                    @Override
                    public void onSuccess() {
                        runOnUiThread(() -> {
                            Log.d(TAG, "onPublishComplete ");
                            if (uploadCancelled) {
                                return;
                            }
                            videoUploadDone = true;
                            // Posts at once if the cover URL is already known; otherwise the cover
                            // reply (arg1 275) posts it.
                            if (!TextUtils.isEmpty(coverUrl)) {
                                submitPost();
                            } else {
                                submitWaitingCover = true;
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(() -> {
                            // Failure rolls the video flags back, so the next tap restarts the
                            // upload.
                            hideLoading();
                            videoUploadDone = false;
                            submitWaitingCover = false;
                            videoUploadStarted = false;
                            if (mSubmit != null) {
                                mSubmit.setClickable(true);
                            }
                        });
                    }
                });

    }

    private void showVideoProgress() {
        // Created once with no close listener; the progress resets to 0 on each call.
        if (uploadProgressFragment == null) {
            uploadProgressFragment = LoadingDialogFragment.newInstance("视频上传中");
            uploadProgressFragment.setCloseListener(null);
        }
        uploadProgressFragment.setProgress(0);
    }

    /**
     * Replaces selectedImages with a copy of the given list's contents.
     */
    protected void copyImageSelection(ArrayList<String> images) {
        selectedImages.clear();
        selectedImages.addAll(images);
    }

    /**
     * Handles taps on the image grid. The add cell opens the picker with the current images, and
     * an image opens the full-screen viewer at that position. An empty grid opens the image or
     * video picker, depending on the mode.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, position, id);
        if (imageGridAdapter.getItems().size() > 0) {
            // A position past the last item yields an empty path and so counts as the add cell.
            String tappedPath = position < imageGridAdapter.getItems().size() ? (String) imageGridAdapter.getItem(position) : "";

            if (TextUtils.isEmpty(tappedPath)) {
                copyImageSelection(imageList);
                if (submitType == 1) {
                    ChooseImageOrTakePhotoActivity.startPicker(AskPoliticsActivity.this, imageList, 272);
                }
            } else {
                ArrayList<String> temp = new ArrayList<>();
                for (int i = 0; i < imageGridAdapter.getDataItems().size(); i++) {
                    String imagePath = (String) imageGridAdapter.getItem(i);
                    temp.add(imagePath);
                }
                // The viewer gets a fresh list of the data items plus the tapped position.
                BigImageViewDeletActivity.start(AskPoliticsActivity.this, temp, position);
            }
        } else {
            if (submitType == 1) {
                ChooseImageOrTakePhotoActivity.startPicker(AskPoliticsActivity.this, null, 272);
            } else {
                AskPoliticsInfo info = activityInfo;
                ChooseOrTakeVideoActivity.start(AskPoliticsActivity.this, 273, info.video_min * 1000, info.video_max * 1000);
            }

        }
    }

    /**
     * Replaces one grid image with the path carried by the event, at the event's position.
     */
    @Subscriber
    public void onImageUpdata(ImageChangeEvent event) {
        imageGridAdapter.setItem(event.pos, event.image);
    }

    /**
     * Subscribes this screen to the event bus so that onImageUpdata is called.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected void onResume() {
        // Reloads the form data once after returning from the info page.
        super.onResume();
        if (needRefreshInfo) {
            needRefreshInfo = false;
            requestActivityInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, so a cancelled picker leaves the form as it was.
        if (data == null) {
            return;
        }
        if (requestCode == 272) {
            // 272 is the image picker. The grid shows the returned list, and a null list keeps the
            // old one.
            imageList = data.getStringArrayListExtra("images");
            if (imageList != null) {
                imageGridAdapter.set(imageList);
            }
        } else if (requestCode == 273) {
            // 273 is the video picker. A new path gets a fresh cover frame, as in initData.
            videoPath = data.getStringExtra("video");
            if (!TextUtils.isEmpty(videoPath)) {
                final RequestOptions requestOptions = RequestOptions.frameOf(1 * 1L);
                requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
                Glide.with(this)
                        .asBitmap()
                        .load(videoPath)
                        .apply(requestOptions)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                mVideoImage.setImageBitmap(resource);
                                coverPath = FileUtils.saveBitmapToTempFile(AskPoliticsActivity.this, resource);
                            }
                        });
                mVideoAdd.setVisibility(View.GONE);
                mVideoDelete.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 274) {

            // 274 is the agreement page; returning with data marks the agreement accepted.
            mCheck.setImageResource(2131624023);
            agreementChecked = true;
        } else if (requestCode == 211) {
            // 211 carries an imageList extra that replaces the grid contents in place.
            ArrayList<String> temp = data.getStringArrayListExtra("imageList");
            if (temp != null) {
                imageList.clear();
                imageList.addAll(temp);
                imageGridAdapter.set(imageList);
            }
        }
    }


    /**
     * Routes presenter replies by arg1: 272 is form data, 273 is the posted question, 274 is one
     * uploaded image, and 275 is the uploaded cover. The lower branch handles the same codes on
     * failure.
     */
    @Override
    public void handleMessage(Message msg) {
        if (1001 == msg.what) {
            //请求成功
            if (272 == msg.arg1) {
                stateMain();
                ResponseBase<AskPoliticsInfo> object = (ResponseBase<AskPoliticsInfo>) msg.obj;
                activityInfo = object.data;
                // A non-positive video_max falls back to 15, which the picker receives as 15000.
                if (activityInfo.video_max <= 0) {
                    activityInfo.video_max = 15;
                }
                mAgreement.setText(activityInfo.agreement_name);
                mAgreement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        AskPoliticsAgreementActivity.start(AskPoliticsActivity.this, activityInfo.agreement_url, 274);
                    }
                });
                mPoliticsName.setText(activityInfo.realname);
                mPoliticsNumber.setText(activityInfo.phone);
                // The first type is preselected only when none is chosen yet, so a reload from
                // onResume keeps the user's choice.
                if (selectedType == null && activityInfo.models != null && !activityInfo.models.isEmpty()) {
                    selectedType = activityInfo.models.get(0);
                    mPoliticsType.setText(selectedType.name);
                }
            } else if (274 == msg.arg1) {
                UploadResult result = (UploadResult) msg.obj;
                // Stores the first thumbnail URL of the reply, drops the finished head of
                // pendingImages, and uploads the next image. An empty queue calls submitPost,
                // which now skips the upload block.
                uploadedImageUrls.add(result.getThumb().get(0).getUrl());
                pendingImages.remove(0);
                if (!pendingImages.isEmpty()) {
                    uploadImageList(pendingImages);
                } else {
                    submitPost();
                }
            } else if (msg.arg1 == 273) {
                hideLoading();
                AskPoliticsResult response = (AskPoliticsResult) msg.obj;
                // Both branches open the same fixed-text dialog with the new question id.
                if (response != null && !TextUtils.isEmpty(response.error_msg)) {
                    showSubmitResultDialog(response.error_msg, response.id);
                } else {
                    showSubmitResultDialog("", response.id);
                }
            } else if (msg.arg1 == 275) {
                // Once the cover URL is known, the question is posted if the video finished
                // earlier, whether flagged as waiting or just marked done.
                coverUrl = ((UploadResult) msg.obj).getUrl();
                Log.d(TAG, "cover_url=" + coverUrl);
                if (submitWaitingCover) {
                    submitWaitingCover = false;
                    submitPost();
                } else if (videoUploadDone) {
                    submitPost();
                }
            }
        } else {
            // On failure the loading view is hidden and the submit button enabled again; a failed
            // info request shows the error state instead.
            if (272 == msg.arg1) {
                stateError();
            } else if (msg.arg1 == 275) {
                hideLoading();
                if (mSubmit != null) {
                    mSubmit.setClickable(true);
                }
            } else if (msg.arg1 == 274) {
                hideLoading();
                // Clearing the flag makes the next submit restart the whole image upload.
                imagesUploadStarted = false;
                if (mSubmit != null) {
                    mSubmit.setClickable(true);
                }
            } else if (msg.arg1 == 273) {
                hideLoading();
                if (mSubmit != null) {
                    mSubmit.setClickable(true);
                }
            }

        }
    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        // Presenter built from the app component of this context.
        return new PoliticsNewPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Queue of images still to upload; the head is the one in flight.
     */
    List<String> pendingImages;
    /**
     * True once an image upload chain has begun; cleared only when an image upload fails.
     */
    private boolean imagesUploadStarted;

    /**
     * Uploads the head of images. Entries that already start with http are added to
     * uploadedImageUrls without a request, and the chain moves on. For example, [http-url, local]
     * adds the URL, then uploads the local file.
     */
    private void uploadImageList(List<String> images) {
        MultipartBody.Part picName, thumbW,
                sessionId, thumbLimit;
        // Already uploaded images are kept as they are
        if (images.get(0).startsWith("http")) {
            uploadedImageUrls.add(images.get(0));
            images.remove(0);
            if (!images.isEmpty()) {
                uploadImageList(images);
            } else {
                submitPost();
            }
            return;
        }
        File file;
        file = new File(images.get(0));
        // Files larger than 1 MiB (1,048,576 bytes) are replaced by a compressed copy before
        // upload; smaller files are sent as they are.
        if (file.length() > 1024 * 1024) {
            String smallImage = ImageUtil.getCompressImg(images.get(0));
            file = new File(smallImage);
        }
        picName = MultipartBody.Part.createFormData("pic_name", "Filedata");
        // Each image request also carries thumb_w and thumb_limit with the fixed values shown. The
        // first thumb URL in the reply is what gets stored.
        thumbW = MultipartBody.Part.createFormData("thumb_w", "750");
        sessionId = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
        thumbLimit = MultipartBody.Part.createFormData("thumb_limit", "1");
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("Filedata", file.getName(), requestBody);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(picName);
        parts.add(filePart);
        parts.add(thumbW);
        parts.add(sessionId);
        parts.add(thumbLimit);
        Message message = Message.obtain(this);
        message.arg1 = 274;
        // The reply comes back with arg1 274 and drives the next step of the chain.
        mPresenter.upLoadImage(message, parts);
    }

    /**
     * Bottom sheet with public, private and cancel options. The two options set isPrivate and the
     * label; cancel changes nothing.
     */
    public void showPublicDialog() {
        final Dialog dialog = new Dialog(this, 2131821104);
        dialog.setContentView(2131493199);
        dialog.setCanceledOnTouchOutside(true);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setAttributes(params);

        TextView publicText = (TextView) dialog.findViewById(R.id.public_option);

        TextView privateText = (TextView) dialog.findViewById(R.id.private_option);

        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);

        publicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                isPrivate = 0;
                mPublicText.setText("公开（所有人可见）");
                dialog.dismiss();
            }
        });

        privateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                isPrivate = 1;
                mPublicText.setText("不公开（仅自己可见）");
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Caches a type row's name text and divider, so recycled rows skip findViewById.
     */
    private static class ItemViewHolder {
        private TextView nameText;
        private View divider;

    }

    /**
     * Lists the available types by name; a null list gives zero rows.
     */
    private class PoliticsTypeAdapter extends BaseAdapter {
        private List<PoliticsType> types;

        public PoliticsTypeAdapter(List<PoliticsType> list) {
            this.types = list;
        }

        @Override
        public int getCount() {
            return types == null ? 0 : types.size();
        }

        @Override
        public Object getItem(int position) {
            return types == null ? null : types.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(AskPoliticsActivity.this).inflate(2131493597, parent, false);
                holder = new ItemViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.type_name);
                holder.divider = convertView.findViewById(R.id.divider);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            holder.nameText.setText(types.get(position).name);
            // The last row hides its divider; all others show it.
            if (position == (getCount() - 1)) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }
}
