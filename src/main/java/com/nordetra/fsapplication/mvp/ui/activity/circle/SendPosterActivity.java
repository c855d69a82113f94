/*
 * Screen for composing a post or editing an existing one. It holds text capped at 140 characters,
 * up to nine images in a drag-reorderable grid, and a plate and a topic picked on other screens.
 * Submitting is a chain. submitPost queues the grid paths and calls uploadImages, which handles
 * the front item only. Each upload reply in handleMessage records the returned URL and uploads the
 * next item, and after the last one it calls submitPost again, which now sends the post.
 * pendingImages, uploadedImages and the uploading flag carry state between these calls. Presenter
 * replies arrive in handleMessage and are routed by what and arg1.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.markmjw.platform.util.ImageUtil;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.event.ImageChangeEvent;
import com.nordetra.fsapplication.event.SendPostSuccessEvent;
import com.nordetra.fsapplication.mvp.modle.PostRepEntity;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.group.CityTopic;
import com.nordetra.fsapplication.mvp.modle.group.ImageItem;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetailInfo;
import com.nordetra.fsapplication.mvp.modle.group.PlateInfo;
import com.nordetra.fsapplication.mvp.presenter.ImagePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.BaseChooseActivity;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.adapter.DynamicImageGridAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.PhotoGridAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.askerov.dynamicgrid.DynamicGridView;
import org.simple.eventbus.Subscriber;

public class SendPosterActivity extends BaseChooseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.title_view)
    View titleView;

    @BindView(R.id.input_content_txt)
    EditText mInputContentEdt;
    @BindView(R.id.grid_view)
    DynamicGridView mImagesGridView;
    @BindView(R.id.progress)
    View mSubmitProgress;
    @BindView(R.id.choose_plate)
    View mChoosePlate;
    @BindView(R.id.choose_topic)
    View chooseToipc;
    @BindView(R.id.plate_tip)
    TextView plateTip;
    @BindView(R.id.topic_tip_tv)
    TextView topicTipTv;
    @BindView(R.id.plate_tv)
    ImageView plateTv;
    @BindView(R.id.tip_tv)
    TextView tipTv;


    /**
     * -1 means a new post. Only a positive value loads a post for editing, and any value other
     * than -1 is sent as "id".
     */
    private int postId = -1;
    /**
     * -1 means no topic chosen, and submitPost refuses to send in that case. It is set by the
     * topic result or by a loaded post.
     */
    private int topicId = -1;
    private List<CityTopic> cityTopics = new ArrayList<>();

    private DynamicImageGridAdapter imageAdapter;
    private PlateInfo plateInfo;
    private String plateTitle;
    /**
     * Queue of grid paths still to upload, consumed from the front by uploadImages and the arg1 11
     * reply.
     */
    List<String> pendingImages;
    private int uploadType;
    /**
     * URLs of finished uploads, in grid order, so entry n belongs to grid cell n.
     */
    private List<String> uploadedImages;
    /**
     * Set when an upload chain starts so that submitPost, re-entered from the chain, builds the
     * request instead of restarting. It is cleared only when an upload or post request fails.
     */
    private boolean uploading;
    /**
     * Path of the last picked image, passed to onPickFailed.
     */
    String imagePath = "";

    /**
     * When logged out, opens login and starts this screen from the login callback using the
     * caller's context.
     */
    public static void launch(Context context) {
        if (LoginSession.getInstance().isLoggedIn()) {
            context.startActivity(new Intent(context, SendPosterActivity.class));
        } else {
            LoginActivityX.startWithListener(context, new LoginSession.LogoutCallback() {
                @Override
                public void onLogout(Context loginContext) {
                    Intent intent = new Intent(context, SendPosterActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    public static void launchWithId(Context context, int postId) {
        if (LoginSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, SendPosterActivity.class);
            intent.putExtra("extra_id", postId);
            context.startActivity(intent);
        } else {
            LoginActivityX.startWithListener(context, new LoginSession.LogoutCallback() {
                @Override
                public void onLogout(Context loginContext) {
                    Intent intent = new Intent(context, SendPosterActivity.class);
                    intent.putExtra("extra_id", postId);
                    context.startActivity(intent);
                }
            });
        }

    }

    /**
     * Starts the screen without a login check. Of these extras, initData reads only extra_id and
     * extra_type.
     */
    public static void launchWithPost(Context context, int type, int pid, int userId, String nickName, double lat, double lng, String address, String distance) {
        Intent intent = new Intent(context, SendPosterActivity.class);
        intent.putExtra("extra_id", userId);
        intent.putExtra("extra_type", pid);
        intent.putExtra("postId", type);
        intent.putExtra("words", address);
        intent.putExtra("title", distance);
        context.startActivity(intent);
    }

    public static void launchWithImages(Context context, ArrayList<String> images) {
        if (LoginSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, SendPosterActivity.class);
            intent.putExtra("images", images);
            context.startActivity(intent);
        } else {
            LoginActivityX.startWithListener(context, new LoginSession.LogoutCallback() {
                @Override
                public void onLogout(Context loginContext) {
                    Intent intent = new Intent(context, SendPosterActivity.class);
                    intent.putExtra("images", images);
                    context.startActivity(intent);
                }
            });
        }

    }

    /**
     * Creates the grid adapter, so it must run before anything calls imageAdapter.
     */
    private void setupImageGrid(List<String> images) {
        imageAdapter = new DynamicImageGridAdapter(this, 3);
        imageAdapter.setMaxCount(9);

        mImagesGridView.setOnItemClickListener(this);
        mImagesGridView.setWobbleInEditMode(false);
        mImagesGridView.setOnItemLongClickListener((adapterView, view, i, l) -> {
            // The position just past the last item, such as 3 with three images, does not start
            // drag mode; every other position does.
            if (i != imageAdapter.getItems().size()) {
                mImagesGridView.startEditMode(i);
                return true;
            } else {
                return false;
            }
        });
        // Leaving edit mode on drop means each reorder needs a fresh long press.
        mImagesGridView.setOnDropListener(() -> {
            if (mImagesGridView.isEditMode()) {
                mImagesGridView.stopEditMode();
            }
        });
        // Removing an image deletes its file only when it lies in the app's image directory; files
        // elsewhere stay on disk.
        imageAdapter.setDeleteListener(new PhotoGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String path, int position) {
                if (!TextUtils.isEmpty(path) && path.contains(AppConstants.getImageDir())) {
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                selectedImages.remove(path);
                imageAdapter.set(selectedImages);
            }
        });
        mImagesGridView.setAdapter(imageAdapter);

        if (images != null && images.size() > 0) {
            imageAdapter.set(images);
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_create_poster;
    }

    @Override
    protected void initImmersionBar() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // initImmersionBar is empty here, so the bar is set up in this method instead: placed
        // under titleView with dark status-bar text.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        mImmersionBar = immersionBar;
        immersionBar.titleBar(titleView);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        postId = getIntent().getIntExtra("extra_id", -1);
        int posterType = getIntent().getIntExtra("extra_type", -1);
        mInputContentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Updates the counter after every edit. Pasting text that reaches 150 characters
            // deletes characters 140 to 150. That deletion fires this method again at length 140,
            // so the counter ends at "140/140".
            @Override
            public void afterTextChanged(Editable editable) {
                tipTv.setText(editable.length() + "/140");
                if (editable.length() > 140) {
                    tipTv.setText("140/140");
                    editable.delete(140, editable.length());
                   shortToast("最多只能输入140个字符");
                }

            }
        });
        // A missing extra gives -1, so only a passed id loads post detail.
        if (postId > 0) {
            loadPostDetail(postId);
        }

        mChoosePlate.setOnClickListener((v) -> PlateChooseActivity.start(SendPosterActivity.this));
        chooseToipc.setOnClickListener((v) -> TopicChooseActivity.start(SendPosterActivity.this));

        LayoutInflater inflater = LayoutInflater.from(this);
        // Must precede the images extra below, which needs the adapter this call creates.
        setupImageGrid(null);

        // Images passed by launchWithImages become the starting selection.
        ArrayList<String> fileList = getIntent().getStringArrayListExtra("images");
        if (fileList != null && !fileList.isEmpty()) {
            this.selectedImages = fileList;
            imageAdapter.set(selectedImages);
        }
    }


    @Override
    public void handleMessage(Message message) {
        if (message.what == 1001) {
            switch (message.arg1) {
                case 11:
                    // The arg1 11 reply is one finished upload. Its first thumb URL is appended,
                    // and the front of pendingImages is removed as the path it came from. With two
                    // URLs recorded, gridIndex is 1, so the second cell now shows its URL. The
                    // matching selectedImages entry is also swapped, so a later retry reuses the
                    // URL. The local file is deleted only if it is in the image directory.
                    UploadResult replyResult = (UploadResult) message.obj;
                    uploadedImages.add(((UploadResult.ThumbBean) replyResult.getThumb().get(0)).getUrl());
                    String path = pendingImages.remove(0);
                    int gridIndex = uploadedImages.size() - 1;
                    imageAdapter.setItem(gridIndex, uploadedImages.get(gridIndex));
                    if (selectedImages != null && selectedImages.indexOf(path) >= 0) {
                        selectedImages.set(selectedImages.indexOf(path), uploadedImages.get(gridIndex));
                    }
                    if (!TextUtils.isEmpty(path) && path.contains(AppConstants.getImageDir())) {
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    // Continues the chain, or ends it through submitPost once the queue is empty.
                    if (!pendingImages.isEmpty()) {
                        uploadImages(pendingImages);
                    } else {
                        submitPost();
                    }
                    break;
                case 20:
                    if (message.obj != null) {
                        plateInfo = (PlateInfo) message.obj;
                        int id = plateInfo.id;

                    }
                    break;
                case 19:
                    if (message.obj != null) {
                        cityTopics.clear();
                        cityTopics.addAll((List<CityTopic>) message.obj);

                    }
                    break;
                // The arg1 18 reply is the post result. It shows the server message, broadcasts
                // SendPostSuccessEvent with the returned id, and closes the screen.
                case 18:
                    hideLoading();
                    PostRepEntity rspResult = (PostRepEntity) message.obj;
                    shortToast(rspResult.getError_msg());
                    EventBusManager.getInstance().post(new SendPostSuccessEvent(rspResult.getId(), "1"));
                    finish();
                    break;
                case 16:
                    onPickFailed(imagePath, (String) message.obj, uploadType);
                    break;
                // The arg1 12 reply is post detail for editing. It fills the text with the cursor
                // at the end and replaces the selection with the post's image addresses. A topic,
                // when present, is restored into topicId so the edit can be resent, while the
                // plate only updates plateTip's text.
                case 12:
                    NewPostDetailInfo postDetail = (NewPostDetailInfo) message.obj;
                    mInputContentEdt.setText(postDetail.content);
                    mInputContentEdt.setSelection(postDetail.content.length());

                    ArrayList<String> images = new ArrayList<>();
                    for (ImageItem item : postDetail.image) {
                        images.add(item.image);
                    }
                    selectedImages = images;
                    imageAdapter.set(selectedImages);
                    if (postDetail.plate != null){
                        int id = postDetail.plate.getId();
                        plateTip.setText(postDetail.plate.getTitle());
                    }
                    if ( postDetail.topic != null){
                        topicTipTv.setText(postDetail.topic.title);
                        topicId = postDetail.topic.id;
                    }
                    break;
            }
        } else {
            // Any other what value hides the loading view. When it answers an upload (11) or a
            // post (18), clearing uploading lets the next tap restart the chain from the start.
            hideLoading();
            if (message.arg1 == 11 || message.arg1 == 18) {
                uploading = false;
            }
        }

    }

    /**
     * 加载帖子详情
     */
    private void loadPostDetail(int postId) {
        CommonParam param = new CommonParam();
        param.put("id", postId);
        mPresenter.getNewPostDetail(Message.obtain(this), param);
    }

    /**
     * Called by the right button and at the end of every upload chain. Empty text stops before
     * loading is shown. With grid items and no chain running, it starts uploads and returns.
     * Otherwise it builds the request from uploadedImages, so a finished chain ends here. If the
     * topic is still missing, uploading stays true, and the next tap sends the same URLs without
     * uploading again. An empty grid with nothing uploaded gets the at-least-one-image toast.
     */
    private void submitPost() {
        CommonParam param = new CommonParam();
        if (TextUtils.isEmpty(mInputContentEdt.getText())) {
            shortToast("这一刻的想法……");
            hideLoading();
            return;
        }
        param.put("content", mInputContentEdt.getText().toString());
        showLoading("处理中...");
        if (imageAdapter.getDataItems() != null && imageAdapter.getDataItems().size() > 0 && !uploading) {
            uploading = true;
            // The queue is rebuilt from the adapter's current order, so a drag before submitting
            // changes upload order, and uploadedImages is emptied so indexes restart at cell 0.
            pendingImages = new ArrayList<>();
            for (int i = 0; i < imageAdapter.getDataItems().size(); i++) {
                pendingImages.add((String) imageAdapter.getItem(i));
            }
            if (uploadedImages == null) {
                uploadedImages = new ArrayList<>();
            }
            uploadedImages.clear();
            uploadImages(pendingImages);
            mediaList.clear();
        } else {
            if (uploadedImages != null && uploadedImages.size() > 0) {
                if (uploadedImages != null && uploadedImages.size() > 0) {
                    // Joins URLs as a bracketed, comma-separated list without quotes: URLs a and b
                    // give "[a,b]". The check before deleteCharAt removes only the trailing comma.
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("[");
                    for (String image : uploadedImages) {
                        stringBuilder.append(image).append(",");
                    }
                    if (stringBuilder.length() > 1) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    stringBuilder.append("]");
                    param.put("image", stringBuilder.toString());
                }
                if (postId != -1) {
                    param.put("id", "" + postId);
                }
                // The request goes out only with a topic. Nothing about the plate is added to it.
                if (topicId != -1) {
                    param.put("topic_id", "" + topicId);
                    mPresenter.sendPost(Message.obtain(this), param);
                } else {
                   shortToast("请选择话题");
                    hideLoading();
                }
            } else {
                hideLoading();
                shortToast("请至少上传一张图片");
            }
        }
    }

    /**
     * Handles only the front of the list. An item starting with "http" is copied to uploadedImages
     * without any network call and removed, and the method recurses until the list is empty, then
     * calls submitPost. A local file over 1048576 bytes is first replaced by ImageUtil's
     * compressed copy. A local item stays queued until its reply arrives in handleMessage, which
     * removes it there.
     */
    private void uploadImages(List<String> images) {
        if (images.get(0).startsWith("http")) {
            uploadedImages.add(images.get(0));
            images.remove(0);
            if (!images.isEmpty()) {
                uploadImages(images);
            } else {
                submitPost();
            }
        } else {
            File file = new File(images.get(0));
            if (file.length() > 1048576L) {
                String newPath = ImageUtil.getCompressImg(images.get(0));
                file = new File(newPath);
            }

            // Sends five parts: the file under field "Filedata" with its file name, pic_name
            // holding that field name, and the thumb_w, sessionid and thumb_limit values.
            MultipartBody.Part pic_name = MultipartBody.Part.createFormData("pic_name", "Filedata");

            MultipartBody.Part thumbWidth = MultipartBody.Part.createFormData("thumb_w", "750");
            MultipartBody.Part sessionId = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());

            MultipartBody.Part sessionThumb = MultipartBody.Part.createFormData("thumb_limit", "1");
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", file.getName(), requestFile);
            List<MultipartBody.Part> fileitem = new ArrayList<>();
            fileitem.add(pic_name);
            fileitem.add(body);
            fileitem.add(thumbWidth);
            fileitem.add(sessionId);
            fileitem.add(sessionThumb);

            ((ImagePresenter) mPresenter).upLoadImage(Message.obtain(this), fileitem);

        }
    }


    @OnClick(R.id.back_btn)
    public void back() {
        finish();
    }

    @OnClick(R.id.right_btn)
    public void onClickRight() {
        submitPost();
    }

    /**
     * While no upload chain is running, deletes grid files that sit in the image directory. During
     * a chain they are left, since each upload reply deletes its own file. Every path and its
     * directory check is logged.
     */
    @Override
    protected void onDestroy() {
        if (imageAdapter.getDataItems() != null && imageAdapter.getDataItems().size() > 0 && !uploading) {
            List<String> images = (List<String>) (List) imageAdapter.getDataItems();
            for (int i = 0; i < images.size(); i++) {
                String path = images.get(i);
                if (path.contains(AppConstants.getImageDir())) {
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                Log.d("poster_image", "\"" + path + "\",contains(\"" + AppConstants.getImageDir() + "\")=" + path.contains(AppConstants.getImageDir()));
            }
        }
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * Replaces the grid item at event.pos with event.image.
     */
    @Subscriber
    public void onImageUpdata(ImageChangeEvent event) {
        imageAdapter.setItem(event.pos, event.image);
    }

    /**
     * A String event tagged "9" closes this screen.
     */
    @Subscriber(tag = "9")
    public void onLogoutEvent(String msg) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 134://自由截图返回
                    if (selectedImages != null && selectedImages.size() > 0) {
                        imageAdapter.set(selectedImages);
                    }
                    break;
                // Only the first returned item is used. Its path is appended to selectedImages and
                // the grid is refreshed.
                case 909:
                    // 图片选择结果回调
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    LocalMedia localMedia = selectList1.get(0);
                    if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                        imagePath = localMedia.getCompressPath();//压缩后的路径
                    } else if (localMedia.isCut() && !localMedia.isCompressed()) {
                        // 裁剪过
                        imagePath = localMedia.getCutPath();
                    }
                    // 最终使用原图路径
                    imagePath = localMedia.getPath();
                    Log.e("tag", "------------------------path" + " " + imagePath);


                    if (selectedImages == null) {
                        selectedImages = new ArrayList<>();
                    }
                    selectedImages.add(imagePath);
                    imageAdapter.set(selectedImages);
                    imageAdapter.getDataItems().size();
                    break;
                case 188://图片选择返回
                    imageAdapter.set(pathList);
                    break;
                case 109:
                    // Shows the returned plate title on plateTip.
                    plateTitle = data.getStringExtra("plate_title");
                    int pid = data.getIntExtra("plate_id", -1);
                    plateTip.setText(plateTitle);
                    break;
                case 110:
                    // The topic result uses the same plate_id and plate_title keys. It sets
                    // topicId, which submitPost requires.
                    int topId = data.getIntExtra("plate_id", -1);
                    topicId = topId;
                    String topicTitle = data.getStringExtra("plate_title");
                    topicTipTv.setText(topicTitle);
                    break;
                case 211:
                    // When a list comes back, it replaces both the grid contents and pathList.
                    ArrayList<String> imageLists = data.getStringArrayListExtra("imageList");
                    if (imageLists != null) {
                        imageAdapter.set(imageLists);
                        pathList.clear();
                        pathList.addAll(imageLists);
                    }
                    imageAdapter.getDataItems().size();
                    break;
            }
        }
    }

    /**
     * With images shown, tapping an image opens BigImageViewDeletActivity with all grid paths and
     * the tapped index. Tapping the cell past the end leaves url empty and opens the picker for up
     * to nine: with three images, position 3 does this. With an empty grid, storage write
     * permission is requested first, and the picker opens only if it is granted.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (imageAdapter.getItems().size() > 0) {
            String url = "";
            if (i < imageAdapter.getItems().size()) {
                url = (String) imageAdapter.getItem(i);
            }
            if (!TextUtils.isEmpty(url)) {
                ArrayList<String> temp = new ArrayList<>();
                for (int j = 0; j < imageAdapter.getDataItems().size(); j++) {
                    temp.add((String) imageAdapter.getItem(j));
                }
                BigImageViewDeletActivity.start(this, temp, i);
            } else {
                replaceSelectedPaths(selectedImages);
                showPickerDialog(9);
            }
        } else {
            PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionFailure(List<String> deniedPermissions) {
                    shortToast("权限提示,请打开存储权限，否则无法获取图片信息");
                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                    shortToast("权限提示,请打开存储权限，否则无法获取图片信息");
                }

                @Override
                public void onRequestPermissionSuccess() {
                    showPickerDialog(9);
                }
            }, rxPermissions, rxErrorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

}
