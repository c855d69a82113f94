/*
 * Screen for creating or editing an image gallery post: it collects a title, a description,
 * captioned gallery images, a thumbnail, per-style cover images, a column, schedule times and a
 * location. Submitting is a chain: checkAndSubmit validates the input and fills editorParam, and
 * inherited upload steps report back through handleMessage codes. onAllImagesUploaded then starts
 * uploadGalleryImages, whose recursion ends in submitAtlas. In edit mode, loadEditData requests
 * the existing post, and handleMessage code 8 fills the fields from it. The steps share state
 * through fields such as the style slots, galleryUploadIndex and editorParam.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.common.LocationManager;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.event.ImageChangeEvent;
import com.nordetra.fsapplication.event.SaveEvent;
import com.nordetra.fsapplication.mvp.modle.City;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.ydcb.EditAlbumn;
import com.nordetra.fsapplication.mvp.modle.ydcb.ImageItem;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.ImageDescAdapter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.ImageGridAdapter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.PositionListener;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;
import com.nordetra.fsapplication.util.DateUtils;
import com.nordetra.fsapplication.util.JsonUtils;
import com.nordetra.fsapplication.widget.DateTimePickerDialog;
import com.nordetra.fsapplication.widget.NoScrollGridView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CreatAtlasActivity extends BaseCreateActivity implements ImageGridAdapter.ImageActionListener {

    /**
     * Request codes matched in onActivityResult; the image picker's result is matched against the
     * literal 134 instead.
     */
    private static final int REQUEST_POI = 100;
    private static final int REQUEST_SELECT_COLUMN = 117;
    private static final int REQUEST_MORE_SET = 1000;
    private static final int REQUEST_SELECT_TAGS = 118;
    private static final int REQUEST_EDIT_IMAGE = 909;
    @BindView(R.id.imgRv)
    RecyclerView imgRv;
    @BindView(R.id.locationTv)
    TextView locationTv;
    @BindView(R.id.synopsisEt)
    EditText synopsisEt;
    @BindView(R.id.titleEt)
    EditText titleEt;
    @BindView(R.id.onLineTv)
    TextView onLineTv;
    @BindView(R.id.offLineTv)
    TextView offLineTv;
    @BindView(R.id.cardImgGv)
    NoScrollGridView cardImgGv;
    @BindView(R.id.columnTv)
    TextView columnTv;
    @BindView(R.id.numContrlTv)
    TextView numContrlTv;
    @BindView(R.id.numContrlTv3)
    TextView numContrlTv3;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.saveTv)
    View saveTv;
    @BindView(R.id.releaseTv)
    TextView releaseTv;
    @BindView(R.id.titleNameTv)
    TextView titleNameTv;
    @BindView(R.id.subLayout)
    View subLayout;
    @BindView(R.id.thumbImg)
    ImageView thumbImg;
    @BindView(R.id.addImg)
    ImageView addImg;
    @BindView(R.id.deleteImg)
    View deleteImg;
    @BindView(R.id.moreSetLayout)
    View moreSetLayout;
    @BindView(R.id.titleBar)
    View titleBar;
    @BindView(R.id.deleteLocation)
    View deleteLocation;
    @BindView(R.id.imgTypeTv)
    TextView imgTypeTv;
    @BindView(R.id.imgTypeLayout)
    View imgTypeLayout;

    /**
     * Set before opening the picker, so the shared picker result branch knows whether the files
     * are style or card images or the thumbnail; each flag is cleared when consumed.
     */
    private boolean pickingCard;
    private boolean pickingThumb;
    private City city;
    /**
     * The locate subscribers open the POI search only while this is true, and they reset it, so a
     * later locate event does nothing.
     */
    private boolean pendingLocate;
    /**
     * Sent with every save; the more-settings result replaces it, and a missing extra there gives
     * -1.
     */
    private int watermark = 0;
    private ImageGridAdapter adapter;
    private String source;
    private String author;
    private String editor;

    /**
     * Filled from the POI result or from the edit data's lon_lat string. They are sent only when
     * locationTv shows a chosen place.
     */
    double latitude, longitude;

    ImageDescAdapter imageAdapter;
    CommonEditorParam editorParam;

    private boolean isEdit;
    private String contentId;
    private boolean commentEnabled;
    private String waterName;
    /**
     * Compared as strings both in checkAndSubmit and through DateUtils.isValidTimeRange; an empty
     * value means no time is set.
     */
    private String publishTime,offlineTime;
    /**
     * Set by viewClick just before checkAndSubmit: 1 for save or for release in edit mode, 6 for
     * release in create mode.
     */
    private int status;
    /**
     * Source of ids for newly added gallery images; it is pre-incremented, so the first local id
     * is 1.
     */
    private int imageIdCounter;
    /**
     * Adapter position of the gallery image being replaced, or -1 when picked images should be
     * appended; it is reset to -1 after each replace.
     */
    private int editingIndex = -1;
    private List<UploadResult> uploadResults;
    /**
     * Position in imageAdapter's data that the gallery pass has reached, shared between
     * uploadGalleryImages and handleMessage code 7.
     */
    int galleryUploadIndex;
    private List<String> galleryImageUrls = new ArrayList<>();
    private int columnId = -1;
    /**
     * Whether every loaded image has the same non-empty note as the first one; an empty first note
     * makes it false.
     */
    private boolean sameNote = true;
    private String note = "";

    @Subscriber(tag = "1")
    public void locateSuccess(String event) {
        if (pendingLocate) {
            city = LocationManager.getInstance().getCity();
            pendingLocate = false;
            PoiAroundSearchActivity.launch(this, city.lat, city.lng, city.cityStr);
        }
    }

    @Subscriber(tag = "2")
    public void locateFailed(String event) {
        if (pendingLocate) {
            city = LocationManager.getInstance().getCity();
            pendingLocate = false;
            PoiAroundSearchActivity.launch(this, city.lat, city.lng, city.cityStr);
        }
    }

    /**
     * An isEdit of true makes initData request the post identified by id; readExtras reads both
     * extras back.
     */
    public static void start(Context context, boolean isEdit, String id) {
        Intent intent = new Intent(context, CreatAtlasActivity.class);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("contentId", id);
        context.startActivity(intent);
    }

    /**
     * With no extras the screen stays in create mode with a null contentId.
     */
    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.isEdit = bundle.getBoolean("isEdit");
            this.contentId = bundle.getString("contentId");
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_creat_atlas2;
    }

    /**
     * The reply arrives in handleMessage as code 8, and a failure with that code closes the screen
     * in edit mode.
     */
    private void loadEditData() {
        CommonEditorParam param = new CommonEditorParam();
        param.put("id", contentId);
        mPresenter.editAtlas(Message.obtain(this, 8), param);
    }

    /**
     * Final step of a submit, called by uploadGalleryImages once its index reaches the end of the
     * adapter data. It adds the uploaded URLs to the editorParam that checkAndSubmit filled, then
     * sends the form; the reply is handleMessage code 6.
     */
    private void submitAtlas() {
        // outputPath is a URL by now: either it already started with http, or code 4 replaced the
        // local path with the uploaded thumbnail URL.
        editorParam.put("thumb_image", outputPath);

        // Each style slot must be non-null here: checkAndSubmit fills empty slots with the
        // thumbnail on the URL branch, and code 4 fills them on the upload branch.
        editorParam.put("double_sm_image", fifthImage.uplodUrl);
        editorParam.put("shu_image", fourthImage.uplodUrl);
        editorParam.put("waterfall_image", sixthImage.uplodUrl);

        editorParam.put("sm_image", firstImage.uplodUrl);
        editorParam.put("bg_image", secondImage.uplodUrl);
        editorParam.put("card_imgs", JsonUtils.toJsonString(uploadedUrls));

        // desc is the list of the adapter's description values, and images is the gallery URLs in
        // adapter order.
        List<String> lst = new ArrayList<>(imageAdapter.getDescriptions().values());
        editorParam.put("desc", JsonUtils.toJsonString(lst));
        String images = JsonUtils.toJsonString(this.galleryImageUrls);
        editorParam.put("images", images);
        editorParam.put("status", status);
        editorParam.put("card_image", selectedType);
        // id is sent only when editing, so a create request carries no id.
        if (!TextUtils.isEmpty(contentId)) {
            editorParam.put("id", contentId);
        }
        editorParam.put("watermark", watermark);
        mPresenter.saveAtlas(Message.obtain(this, 6), editorParam);
    }

    /**
     * Checks rules in order and stops at the first failure with a toast: a title, at least one
     * gallery image, at least one description, a column for type-1 users, an offline time later
     * than the publish time, a thumbnail, and three card images in card style. editorParam is
     * recreated first, so each attempt starts from empty parameters.
     */
    private void checkAndSubmit() {
        editorParam = new CommonEditorParam();

        // synopsisEt's text is sent as description and titleEt's as title, whatever the local
        // names say.
        String title = synopsisEt.getText().toString().trim();
        String subTitle = titleEt.getText().toString().trim();
        if (TextUtils.isEmpty(subTitle)) {
            shortToast("标题不能为空");
            return;
        }
        if (imageAdapter.getData().size() <= 0) {
            shortToast("请上传图集展示的图片");
            return;
        }
        if (imageAdapter.getDescriptions().size() <= 0) {
            shortToast("请添加描述");
            return;
        }

        // Only sub-users of type 1 must pick a column; other users may submit with columnId -1.
        if (columnId <= 0 && LoginSession.getInstance().getSubUserInfo().type ==1) {
            shortToast("请选择栏目");
            return;
        }
        // For site 2, the column goes out as wemediaid and catid comes from the logged-in user;
        // other sites send the column as catid.
        if (LoginSession.getInstance().getSubUserInfo().siteid == 2) {
            editorParam.put("source_name", LoginSession.getInstance().getSubUserInfo().name);
            editorParam.put("catid", LoginSession.getInstance().getSubUserInfo().catid);
            editorParam.put("wemediaid", columnId);
        } else {
            editorParam.put("catid", columnId);
        }

        if (!TextUtils.isEmpty(contentId)) {
            editorParam.put("id", contentId);
        }
        editorParam.put("title", subTitle);
        if (!TextUtils.isEmpty(title)) {
            editorParam.put("description", title);
        }
        editorParam.put("status", status);
        String locationStr = locationTv.getText().toString().trim();
        // The location is sent only when the label holds a chosen place; the placeholder and
        // failure labels each contain one of these two substrings.
        if (!locationStr.contains("失败") && !locationStr.contains("添加"))  {
            editorParam.put("position", locationStr);
            editorParam.put("lon_value", longitude);
            editorParam.put("lat_value", latitude);
        }
        if (!TextUtils.isEmpty(this.offlineTime)) {
            editorParam.put("unpublished", offlineTime);
        }
        if (!TextUtils.isEmpty(publishTime)) {
            editorParam.put("published", publishTime);
        }
        if (!TextUtils.isEmpty(this.offlineTime) && !TextUtils.isEmpty(publishTime)) {
            // A compareTo result of 0 is rejected too, so the offline time must be strictly later.
            if (offlineTime.compareTo(publishTime) <= 0) {
                shortToast("下线时间必须大于上线时间");
                return;
            }
        }
        if (TextUtils.isEmpty(outputPath)) {
            shortToast("请上传缩略图");
            return;
        }

        // Style 3 is the card style, and extraImages holds its images.
        if (selectedType == 3) {
            if (extraImages == null || extraImages.size() < 3) {
                shortToast("card样式图片不符合要求");
                return;
            }
        }

        // A thumbnail that is already a URL skips the upload and goes straight to uploadNext. A
        // local file goes through uploadImageFile, whose reply is handleMessage code 4.
        if (outputPath.startsWith("http")) {
            // A style slot emptied by a delete takes the thumbnail URL, as sm_image does from the
            // fan-out.
            ImageInfo thumbInfo = new ImageInfo("", true);
            thumbInfo.setUplodUrl(outputPath);
            if (firstImage == null) firstImage = thumbInfo;
            if (secondImage == null) secondImage = thumbInfo;
            if (fourthImage == null) fourthImage = thumbInfo;
            if (fifthImage == null) fifthImage = thumbInfo;
            if (sixthImage == null) sixthImage = thumbInfo;
            uploadNext();
        } else {
            uploadImageFile(outputPath);
        }
    }

    /**
     * A type of 1 edits the publish time, and any other value edits the offline time. time
     * preselects the picker when it parses as yyyy-MM-dd HH:mm:ss; otherwise the current moment is
     * used. Selectable dates run from today to 31 December, ten years ahead.
     */
    private void showDateTimePicker(final int type, String time) {
        final DateTimePickerDialog dateTimePicker = new DateTimePickerDialog(this, 3);
        dateTimePicker.setDateRangeStart(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay());
        dateTimePicker.setDateRangeEnd(DateUtils.getYear() + 10, 12, 31);
        dateTimePicker.setTimeRangeStart(0, 0);
        dateTimePicker.setTimeRangeEnd(23, 59);
        dateTimePicker.setTopLineColor(0x99FF0000);
        dateTimePicker.setLabelTextColor(0xFFFF0000);
        dateTimePicker.setDividerColor(0xFFFF0000);
        if (TextUtils.isEmpty(time)) {
            dateTimePicker.setSelectedItem(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay(), DateUtils.getHour(), DateUtils.getMinute());
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = format.parse(time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar months start at 0 and the picker's at 1: a parsed March time gives
                // MONTH 2, and the picker receives 3.
                dateTimePicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            } catch (ParseException e) {
                dateTimePicker.setSelectedItem(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay(), DateUtils.getHour(), DateUtils.getMinute());
            }
        }
        dateTimePicker.setOnDateTimePickListener(new DateTimePickerDialog.DateSelectListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                if (type == 1) {
                    // The new publish time is kept only if DateUtils.isValidTimeRange accepts it
                    // against the current offline time. Otherwise the field is emptied and the
                    // label keeps its old text.
                    publishTime = String.format("%s-%s-%s %s:%s:00", year, month, day, hour, minute);
                    boolean result = DateUtils.isValidTimeRange(publishTime, offlineTime);
                    if (!result) {
                        shortToast("下线时间必须大于上线时间");
                        publishTime = "";
                    } else {
                        onLineTv.setText(publishTime);
                    }

                } else {
                    // Same rule as for the publish time, checked against the current publish time.
                    offlineTime = String.format("%s-%s-%s %s:%s:00", year, month, day, hour, minute);
                    boolean result = DateUtils.isValidTimeRange(publishTime, offlineTime);
                    if (result) {
                        offLineTv.setText(offlineTime);
                    } else {
                        shortToast("下线时间必须大于上线时间");
                        offlineTime = "";
                    }

                }
            }
        });
        dateTimePicker.show();
    }

    @Override
    public void onAddClick() {
        pickingCard = true;
        if (selectedType == 3) {
            showImageCountDialog(3 - imageList.size());
        } else {
            showImageCountDialog(1);
        }
    }

    @OnClick({R.id.columnTv, R.id.backView, R.id.offLineTv, R.id.onLineTv, R.id.saveTv, R.id.releaseTv})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.backView:
                finish();
                break;
            case R.id.columnTv:
                SelectColumnActivity.start(this, 2, REQUEST_SELECT_COLUMN);
                break;
            case R.id.offLineTv:
                showDateTimePicker(2, offlineTime);
                break;
            case R.id.onLineTv:
                showDateTimePicker(1, publishTime);
                break;
            case R.id.saveTv:
                this.status = 1;
                checkAndSubmit();
                break;
            case R.id.releaseTv:
                if (isEdit) {
                    this.status = 1;
                } else {
                    this.status = 6;
                }
                checkAndSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * On a focus change, the cursor is placed at the end only when the text is empty, which puts
     * it at position 0; non-empty text is left as it is.
     */
    public void selectAllOnFocus(final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                CharSequence text = ((EditText) v).getText();
                if (TextUtils.isEmpty(text)) {
                    editText.setSelection(text.length());
                }
            }});
    }

    @Override
    public void onDeleteClick(ImageInfo info) {
        imageList.remove(info);
        if (extraImages != null) {
            // Removed by identity: cards loaded for editing all have the same empty path. The
            // card URLs are gathered again from extraImages on the next submit.
            for (int i = 0; i < extraImages.size(); i++) {
                if (extraImages.get(i) == info) {
                    extraImages.remove(i);
                    break;
                }
            }
            uploadedUrls.clear();
            uploadIndex = 0;
        }
        if (info == firstImage) {
            firstImage = null;
        } else if (info == secondImage) {
            secondImage = null;
        } else if (info == fourthImage) {
            fourthImage = null;
        } else if (info == fifthImage) {
            fifthImage = null;
        } else if (info == sixthImage) {
            sixthImage = null;
        }
    }

    /**
     * Recursive pass over the gallery list. An image that already has a URL just adds it and moves
     * on; the first one without a URL is posted as multipart, and the pass resumes from
     * handleMessage code 7. Example with three images where only the second is new: index 0 adds
     * its URL, index 1 uploads, code 7 records that URL and moves on to 2, index 2 adds its URL,
     * and index 3 calls submitAtlas.
     */
    protected void uploadGalleryImages(List<ImageInfo> files) {
        if (galleryUploadIndex == files.size()) {
            submitAtlas();
            return;
        }
        ImageInfo info = files.get(galleryUploadIndex);
        if (info.upload && !TextUtils.isEmpty(info.uplodUrl)) {
            galleryUploadIndex++;
            galleryImageUrls.add(info.uplodUrl);
            uploadGalleryImages(files);
        } else {
            File file = new File(info.path);
            //创建 RequestBody

            MultipartBody.Part pictureName = MultipartBody.Part.createFormData("pic_name", "Filedata");
            MultipartBody.Part session = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            //创建 请求的Part
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("Filedata", file.getName(),  requestFile);
            // The request carries the pic_name field, the file under Filedata, and the session id.
            List<MultipartBody.Part> parts = new ArrayList<>();
            parts.add(pictureName);
            parts.add(body);
            parts.add(session);
            ((YDCBPresenter)mPresenter).upLoadImage(Message.obtain(this, 7), parts);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            switch (msg.arg1) {
                case 4:
                    // The thumbnail upload returns images by index: 0 for the thumbnail and
                    // sm_image, 1 for bg_image, 2 for double_sm_image, 3 for shu_image, 4 for
                    // waterfall_image and 5 for the card. At least six entries are therefore read.
                    List<UploadResult> result = (List<UploadResult>) msg.obj;
                    uploadResults = result;
                    String thumbUrl = result.get(0).getUrl();
                    // A slot is replaced only when it is empty or still holds the thumbnail's own
                    // file, so a separately picked style image is kept.
                    if (this.secondImage == null || secondImage.path.equals(outputPath)) {
                        this.secondImage = new ImageInfo();
                        this.secondImage.uplodUrl = result.get(1).getUrl();
                        this.secondImage.upload = true;
                    }
                    if (this.firstImage == null || firstImage.path.equals(outputPath)) {
                        this.firstImage = new ImageInfo();
                        this.firstImage.uplodUrl = result.get(0).getUrl();
                        this.firstImage.upload = true;
                    }
                    if (fifthImage == null || fifthImage.path.equals(outputPath)) {
                        this.fifthImage = new ImageInfo();
                        this.fifthImage.uplodUrl = result.get(2).getUrl();
                        this.fifthImage.upload = true;
                    }
                    if (fourthImage == null || fourthImage.path.equals(outputPath)) {
                        this.fourthImage = new ImageInfo();
                        this.fourthImage.uplodUrl = result.get(3).getUrl();
                        this.fourthImage.upload = true;
                    }
                    if (sixthImage == null || sixthImage.path.equals(outputPath)) {
                        this.sixthImage = new ImageInfo();
                        this.sixthImage.uplodUrl = result.get(4).getUrl();
                        this.sixthImage.upload = true;
                    }
                    // A card image that is the thumbnail file takes result 5; with no card images
                    // at all, result 5 becomes the only card.
                    if (extraImages != null && extraImages.size() > 0) {
                        for (ImageInfo cardInfo : this.extraImages) {
                            if (cardInfo.path.equals(outputPath)) {
                                uploadIndex = 0;
                                cardInfo.upload = true;
                                cardInfo.uplodUrl = result.get(5).getUrl();
                                break;
                            }
                        }
                    } else {
                        uploadIndex = 0;
                        this.extraImages = new ArrayList<>();
                        ImageInfo cardInfo = new ImageInfo();
                        cardInfo.uplodUrl = result.get(5).getUrl();
                        cardInfo.upload = true;
                        this.extraImages.add(cardInfo);
                    }
                    // From here on outputPath is a URL, so a retried checkAndSubmit takes the URL
                    // branch and does not upload the thumbnail again.
                    this.outputPath = thumbUrl;
                    uploadNext();
                    break;
                case 5:
                    UploadResult uploadResult = (UploadResult) msg.obj;
                    // uploadStep names the slot just uploaded: 1, 2, 4, 5 and 6 match firstImage,
                    // secondImage, fourthImage, fifthImage and sixthImage. Other values only
                    // continue the chain.
                    if (uploadStep == 1) {
                        firstImage.uplodUrl = uploadResult.getUrl();
                        firstImage.upload = true;
                    } else if (uploadStep == 2) {
                        secondImage.uplodUrl = uploadResult.getUrl();
                        secondImage.upload = true;
                    } else if (uploadStep == 4) {
                        fourthImage.uplodUrl = uploadResult.getUrl();
                        fourthImage.upload = true;
                    } else if (uploadStep == 5) {
                        fifthImage.uplodUrl = uploadResult.getUrl();
                        fifthImage.upload = true;
                    } else if (uploadStep == 6) {
                        sixthImage.uplodUrl = uploadResult.getUrl();
                        sixthImage.upload = true;
                    }
                    uploadNext();
                    break;
                case 3:
                    // Card uploads run in extraImages order, with uploadIndex pointing at the
                    // image just sent; uploadedUrls collects their URLs for card_imgs.
                    UploadResult imageResult = (UploadResult) msg.obj;
                    ImageInfo imageInfo = extraImages.get(uploadIndex);
                    imageInfo.upload = true;
                    imageInfo.uplodUrl = imageResult.getUrl();
                    uploadedUrls.add(imageInfo.uplodUrl);
                    uploadIndex++;
                    uploadImageList(extraImages, 3);
                    break;
                case 6:
                    // Save succeeded: in edit mode a SaveEvent is posted for other subscribers,
                    // and the screen then closes in either mode.
                    hideLoading();
                    shortToast((String) msg.obj);
                    if (isEdit) {
                        EventBus.getDefault().post(new SaveEvent());
                    }
                    finish();
                    break;
                case 7:
                    UploadResult descResult = (UploadResult) msg.obj;
                    // galleryUploadIndex points at the image that was just sent. It is advanced only
                    // after the URL is recorded, so galleryImageUrls stays in the same order as the
                    // adapter data.
                    ImageInfo descInfo = imageAdapter.getData().get(galleryUploadIndex);
                    descInfo.upload = true;
                    descInfo.uplodUrl = descResult.getUrl();
                    galleryImageUrls.add(descInfo.uplodUrl);
                    galleryUploadIndex++;
                    uploadGalleryImages(imageAdapter.getData());
                    break;
                case 8:
                    // The loaded images are sorted by their sort value and given ids 1 to n in
                    // that order. Their notes are mapped by id for the adapter.
                    EditAlbumn common = (EditAlbumn) msg.obj;
                    synopsisEt.setText(common.description);
                    titleEt.setText(common.title);
                    titleEt.setSelection(common.title.length());

                    Collections.sort(common.images, new Comparator<ImageItem>() {
                        @Override
                        public int compare(ImageItem o1, ImageItem o2) {
                            return Integer.valueOf(o1.getSort()).compareTo(o2.getSort());
                        }
                    });
                    HashMap<Integer, String> descs = new HashMap<>();
                    if (common.images.size() > 0) {
                        note = common.images.get(0).note;
                        List<ImageInfo> infos = new ArrayList<>();
                        for (int i = 0; i < common.images.size(); i++) {
                            if (TextUtils.isEmpty(note)) {
                                sameNote = false;
                            } else {
                                if (!note.equals(common.images.get(i).note)) {
                                    sameNote = false;
                                }
                            }
                            ImageInfo info = new ImageInfo();
                            info.id = (i+1);
                            info.uplodUrl = common.images.get(i).image;
                            info.upload = true;
                            infos.add(info);
                            descs.put(info.id, common.images.get(i).note);
                        }
                        imageAdapter.setState(descs, sameNote, note);
                        imageAdapter.setNewData(infos);
                    }

                    // thumb_image is preferred, with thumb as the fallback.
                    if (!TextUtils.isEmpty(common.thumb_image)) {
                        outputPath = common.thumb_image;
                    } else {
                        outputPath = common.thumb;
                    }
                    fileDialog.loadDefaultImage(outputPath, thumbImg);

                    columnTv.setText(common.catname);
                    columnId = common.catid;

                    onLineTv.setText(common.published);
                    offLineTv.setText(common.unpublished);
                    locationTv.setText(common.position);

                    this.editor = common.editor;
                    this.author = common.author;
                    List<String> cardUrls = common.card_imgs;
                    if (cardUrls != null && cardUrls.size() > 0) {
                        List<ImageInfo> cardImages = new ArrayList<>();
                        for (int i = 0; i < cardUrls.size(); i++) {
                            // Loaded card images have an empty path and are already marked
                            // uploaded, holding only their server URL.
                            ImageInfo info = new ImageInfo("", true);
                            info.uplodUrl = cardUrls.get(i);
                            info.upload = true;
                            cardImages.add(info);
                        }
                        this.extraImages = cardImages;
                    }
                    // Every style slot is recreated from the server's URLs, replacing anything
                    // picked before the data arrived.
                    this.firstImage = new ImageInfo("", true);
                    firstImage.setUplodUrl(common.sm_image);
                    this.secondImage = new ImageInfo("", true);
                    secondImage.setUplodUrl(common.bg_image);
                    this.sixthImage = new ImageInfo("", true);
                    sixthImage.setUplodUrl(common.waterfall_image);
                    this.fourthImage = new ImageInfo("", true);
                    fourthImage.setUplodUrl(common.shu_image);
                    this.fifthImage = new ImageInfo("", true);
                    fifthImage.setUplodUrl(common.double_sm_image);
                    // With no card images, the thumbnail stands in as the single card, and its URL
                    // is added to uploadedUrls directly.
                    if (extraImages == null || extraImages.size() <=0) {
                        uploadIndex = 0;
                        this.extraImages = new ArrayList<>();
                        ImageInfo info = new ImageInfo();
                        info.uplodUrl = this.outputPath;
                        info.upload = true;
                        this.extraImages.add(info);
                        uploadedUrls.add(info.uplodUrl);
                    }
                    // Rebuilds the style grid now that the slots and cards are filled.
                    onSelectedTypeChanged();
                    locationTv.setText(common.position);
                    // lon_lat holds longitude, then latitude. Splitting with -1 keeps empty parts,
                    // so "120.1," sets longitude to 120.1 and leaves latitude unchanged.
                    if (!TextUtils.isEmpty(common.lon_lat)) {
                        if (common.lon_lat != null && common.lon_lat.contains(",")) {
                            String[] lonLatArr = common.lon_lat.split(",", -1);
                            if (!TextUtils.isEmpty(lonLatArr[0])) {
                                this.longitude = Double.valueOf(lonLatArr[0]);
                            }
                            if (!TextUtils.isEmpty(lonLatArr[1])) {
                                this.latitude = Double.valueOf(lonLatArr[1]);
                            }
                        }
                    }
                    break;
            }
        } else {
            hideLoading();
            switch (msg.arg1) {
                case 8:
                    if (isEdit) {
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onAllImagesUploaded() {
        // Resetting the index and clearing the URL list before the pass keeps a second submit
        // attempt from sending duplicates or an empty list.
        galleryUploadIndex = 0;
        galleryImageUrls.clear();
        uploadGalleryImages(imageAdapter.getData());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        readExtras();
        imgRv.setLayoutManager(new LinearLayoutManager(this));
        imageAdapter = new ImageDescAdapter();
        // Tapping a gallery item records its position, so the single picked image replaces that
        // item.
        imageAdapter.setClickListener(new PositionListener() {
            @Override
            public void onSelected(int index) {
                editingIndex = index;
                showImageCountDialog(1);
            }
        });

        View footerView = getLayoutInflater().inflate(R.layout.layout_image_add, null);
        imageAdapter.addFooterView(footerView);
        imgRv.setAdapter(imageAdapter);

        footerView.findViewById(R.id.addImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer adds new gallery images, with a picker limit of 100.
                showImageCountDialog(100);
            }
        });
        onSelectedTypeChanged();

        synopsisEt.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Once the description exceeds five lines, the parent stops intercepting touches
                // until the finger lifts, so the field scrolls instead of the page.
                if (synopsisEt.getLineCount() > 5) {//EditText总行数大于5
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        titleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text beyond 100 characters is cut off in place. The delete fires this watcher
                // again at length 100, and that pass shows 100/100.
                if (s.length()> 100) {
                    s.delete(100, s.length());
                    shortToast("最多100个字");
                    numContrlTv.setText("100"+"/100");
                } else {
                    numContrlTv.setText(s.length()+"/100");
                }
            }
        });

        synopsisEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same limit rule as the title, at 140 characters.
                if (s.length()> 140) {
                    s.delete(140, s.length());
                    shortToast("最多140个字");
                    numContrlTv3.setText("140"+"/140");
                } else {
                    numContrlTv3.setText(s.length()+"/140");
                }
            }
        });
        selectAllOnFocus(titleEt);
        selectAllOnFocus(synopsisEt);
        // Edit mode hides the separate save button and relabels release, which then saves with
        // status 1.
        if (isEdit) {
            titleDividerView.setVisibility(View.GONE);
            saveTv.setVisibility(View.GONE);
            releaseTv.setText("保存");
            loadEditData();
            titleNameTv.setText("编辑图集");
        }

        thumbImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickingThumb = true;
                showImageCountDialog(1);
            }
        });
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteImg.setVisibility(View.GONE);
                addImg.setVisibility(View.VISIBLE);
                thumbImg.setImageResource(R.mipmap.bg_add_image_video);
                // A null outputPath makes checkAndSubmit reject the form until a new thumbnail is
                // chosen.
                outputPath = null;
            }
        });
        imgTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoSourceDialog();
            }
        });
        moreSetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreSetActivity.launch(CreatAtlasActivity.this, CreatAtlasActivity.this.contentId, CreatAtlasActivity.this.source,
                        CreatAtlasActivity.this.author, CreatAtlasActivity.this.editor,CreatAtlasActivity.this.waterName,
                        CreatAtlasActivity.this.watermark, CreatAtlasActivity.this.commentEnabled, 3);
            }
        });
        locationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PoiAroundSearchActivity.launch(CreatAtlasActivity.this, 0d,0d, "");
            }
        });
        deleteLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coordinates stay as they were; checkAndSubmit skips them because the label
                // is the placeholder again.
                locationTv.setText("添加位置");
                deleteLocation.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onSelectedTypeChanged() {
        if (selectedType == 3) { // card
            imgTypeTv.setText("三图");
            adapter = new ImageGridAdapter(this, 3);
            adapter.setListener(this);
            if (extraImages != null && extraImages.size() > 0) {
                adapter.setImages(extraImages);
            } else {
                adapter.setImages(imageList);
            }
            cardImgGv.setAdapter(adapter);
        } else {
            adapter = new ImageGridAdapter(this, 1);
            adapter.setListener(this);
            cardImgGv.setAdapter(adapter);
            if (selectedType == 2) {
                if (this.secondImage != null) {
                    imageList.clear();
                    imageList.add(secondImage);
                }
                imgTypeTv.setText("大图");
            } else if (selectedType == 1) {
                if (this.firstImage != null) {
                    imageList.clear();
                    imageList.add(firstImage);
                }
                imgTypeTv.setText("小图");
            } else if (selectedType == 4) {
                if (this.fourthImage != null) {
                    imageList.clear();
                    imageList.add(fourthImage);
                }
                imgTypeTv.setText("竖图");
            } else if (selectedType == 5) {
                if (this.fifthImage != null) {
                    imageList.clear();
                    imageList.add(fifthImage);
                }
                imgTypeTv.setText("两列图");
            } else {
                if (this.sixthImage != null) {
                    imageList.clear();
                    imageList.add(sixthImage);
                }
                imgTypeTv.setText("瀑布流图");
            }
            adapter.setImages(imageList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_COLUMN) {
            if (data != null) {
                String title = data.getStringExtra("title");
                // A missing id extra gives -1, which checkAndSubmit treats as no column chosen.
                columnId = data.getIntExtra("id", -1);
                columnTv.setText(title);
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_TAGS) {
            if (data != null) {
                String titles = data.getStringExtra("titles");
                String ids = data.getStringExtra("ids");
            }
        } else if (requestCode == REQUEST_EDIT_IMAGE && resultCode == RESULT_OK) {
            // With a recorded position, the item there takes the edited path, or a new item is
            // appended if none exists; without a recorded position, the edited image is appended.
            if (editingIndex >= 0) {
                ImageInfo info = imageAdapter.getItem(editingIndex);
                if (info != null) {
                    info.path = selectedMedia.get(0).getPath();
                    imageAdapter.setData(editingIndex, info);
                } else {
                    info = new ImageInfo();
                    info.id = ++imageIdCounter;
                    info.path = selectedMedia.get(0).getPath();
                    imageAdapter.addData(info);
                }
                editingIndex = -1;
            } else {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.id = ++imageIdCounter;
                imageInfo.path = selectedMedia.get(0).getPath();
                imageAdapter.addData(imageInfo);
            }
        } else if (requestCode == 134) {
            if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
                if (pickingThumb) {
                    pickingThumb = false;
                    addImg.setVisibility(View.GONE);
                    deleteImg.setVisibility(View.VISIBLE);
                    outputPath = selectedImagePaths.get(0);
                    fileDialog.loadDefaultImage(selectedImagePaths.get(0), thumbImg);
                    // The thumbnail is also added to the style grid while the grid has room: when
                    // it is empty in any style, under three images in card style, or under two in
                    // style 5.
                    if (imageList.size() == 0 ||
                            (selectedType == 3 && imageList.size() < 3) ||
                            (selectedType == 5 && imageList.size() < 2)) {
                        ImageInfo info = new ImageInfo(selectedImagePaths.get(0));
                        imageList.add(info);
                        adapter.addImage(info);
                    }
                } else if (pickingCard){
                    pickingCard = false;
                    ImageInfo info = null;
                    // Every picked file is appended, and info ends as the last one, which becomes
                    // the slot image for single-image styles.
                    for (int i = 0; i < selectedImagePaths.size(); i++) {
                        info = new ImageInfo(selectedImagePaths.get(i));
                        imageList.add(info);
                    }
                    if(selectedType == 1) {
                        this.firstImage = info;
                    } else if (selectedType == 2) {
                        this.secondImage = info;
                    } else if (selectedType == 3) {
                        if (this.extraImages == null) {
                            this.extraImages = new ArrayList<>();
                        }
                        // In card style, extraImages is replaced by the whole of imageList.
                        this.extraImages.clear();
                        this.extraImages.addAll(imageList);
                    } else if (selectedType == 4) {
                        this.fourthImage = info;
                    }  else if (selectedType == 5) {
                        this.fifthImage = info;
                    }  else {
                        this.sixthImage = info;
                    }
                    adapter.setImages(imageList);
                } else {
                    if (editingIndex >= 0) {
                        ImageInfo info = imageAdapter.getItem(editingIndex);
                        if (info != null) {
                            info.path = selectedImagePaths.get(0);
                            imageAdapter.setData(editingIndex, info);
                        } else {
                            info = new ImageInfo();
                            info.id = ++imageIdCounter;
                            info.path = selectedImagePaths.get(0);
                            imageAdapter.addData(info);
                        }
                        editingIndex = -1;
                    } else {
                        // New gallery images get consecutive ids from imageIdCounter: with the
                        // counter at 2 and three files, the ids are 3, 4 and 5.
                        List<ImageInfo> infos = new ArrayList<>();
                        for (int i = 0; i < selectedImagePaths.size(); i++) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.id = ++imageIdCounter;
                            imageInfo.path = selectedImagePaths.get(i);
                            infos.add(imageInfo);
                        }
                        imageAdapter.addData(infos);
                    }
                }
            }
        } else if (requestCode == REQUEST_MORE_SET && resultCode == RESULT_OK) {
            this.source = data.getStringExtra("source");
            this.author = data.getStringExtra("author");
            this.editor = data.getStringExtra("editor");
            // A missing water extra sets -1.
            this.watermark = data.getIntExtra("water", -1);
            this.commentEnabled = data.getBooleanExtra("comment", false);
            this.waterName = data.getStringExtra("waterName");
        } else if (requestCode == REQUEST_POI && resultCode == RESULT_OK) {
            String pos = data.getStringExtra("title");
            // An empty title or this specific option string resets the label to the placeholder
            // and hides the delete button. Any other title also stores the returned coordinates,
            // which are 0 when absent.
            if (TextUtils.isEmpty(pos) || TextUtils.equals("不显示位置", pos)) {
                pos = "添加位置";
            }
            locationTv.setText(pos);
            if (!pos.equals("添加位置")) {
                this.latitude = data.getDoubleExtra("lat", 0);
                this.longitude = data.getDoubleExtra("lon", 0);
                deleteLocation.setVisibility(View.VISIBLE);
            } else {
                deleteLocation.setVisibility(View.GONE);
            }
        }
    }

    @Subscriber
    public void onEvent(ImageChangeEvent event) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }
    @Override
    public void showMessage(String message) {
    }
}
