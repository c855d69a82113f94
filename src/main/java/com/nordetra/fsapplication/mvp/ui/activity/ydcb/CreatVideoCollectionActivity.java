/*
 * Screen for creating or editing a video collection. The user enters a title and synopsis, picks
 * videos, a column, a location, online and offline times, a cover and a card image per layout
 * type, then saves or publishes. In edit mode initData calls loadAlbum, and the presenter's answer
 * comes back through handleMessage with arg1 8, which fills the form and every image slot. Save or
 * release runs submit, which validates, builds params and starts the inherited uploads; each
 * upload reply (arg1 3, 4 or 5) hands off to uploadNext or uploadImageList, and
 * onAllImagesUploaded sends saveVideoAlbum, whose reply (arg1 6) closes the screen. Results from
 * other screens arrive in onActivityResult, keyed by request code.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.nordetra.fsapplication.common.LocationManager;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.event.ImageChangeEvent;
import com.nordetra.fsapplication.event.SaveEvent;
import com.nordetra.fsapplication.mvp.RecommendItem;
import com.nordetra.fsapplication.mvp.modle.City;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoDetail;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoInfo;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.ImageGridAdapter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.VideoListAdapter;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;
import com.nordetra.fsapplication.util.DateUtils;
import com.nordetra.fsapplication.util.JsonUtils;
import com.nordetra.fsapplication.widget.DateTimePickerDialog;
import com.nordetra.fsapplication.widget.NoScrollGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 创建视频合集
 */
public class CreatVideoCollectionActivity extends BaseCreateActivity implements ImageGridAdapter.ImageActionListener {

    /**
     * Taken from the "isEdit" extra. It switches initData into loading an existing album and
     * changes what the release button sends.
     */
    private boolean isEdit;//是否是编辑状态
    VideoListAdapter videoAdapter;
    ImageGridAdapter imageAdapter;
    //定位
    double longitude;
    double latitude;
    private City city;
    private boolean locating;
    /**
     * source, author, editor and waterName come back from MoreSetActivity under request 1000.
     * author and editor are also filled from the loaded album, and all of them are passed back
     * into MoreSetActivity when it is reopened.
     */
    private String contentId,source,author,editor,waterName;
    CommonEditorParam params;
    private boolean allowComment;
    /**
     * Sent as "watermark" only when greater than 0. A missing extra in the request 1000 result
     * reads as -1 and is therefore not sent either.
     */
    private int watermark=0;
    /**
     * Records which picker started the image request, so the request 134 result knows whether it
     * holds the cover or card images. Each flag is cleared when its result is handled.
     */
    private boolean pickingThumb, pickingCards;
    /**
     * Built by the date picker as "year-month-day hour:minute:00" strings, checked against each
     * other there and again in submit, then sent as published and unpublished.
     */
    private String publishTime,unpublishTime;
    @BindView(R.id.img_rv) RecyclerView imgRv;
    @BindView(R.id.location_tv) TextView locationTv;
    @BindView(R.id.synopsis_et) EditText synopsisEt;
    @BindView(R.id.title_et) EditText titleEt;
    @BindView(R.id.on_line_tv) TextView onLineTv;
    @BindView(R.id.off_line_tv) TextView offLineTv;
    @BindView(R.id.card_img_gv) NoScrollGridView cardImgGv;
    @BindView(R.id.column_tv) TextView columnTv;
    @BindView(R.id.num_contrl_tv) TextView numContrlTv;
    @BindView(R.id.num_contrl_tv3) TextView numContrlTv3;
    @BindView(R.id.title_divider_view) View titleDividerView;
    @BindView(R.id.save_tv) View saveTv;
    @BindView(R.id.release_tv) TextView releaseTv;
    @BindView(R.id.title_name_tv) TextView titleNameTv;
    @BindView(R.id.sub_layout) View subLayout;
    @BindView(R.id.thumb_img) ImageView thumbImg;
    @BindView(R.id.add_img) ImageView addImg;
    @BindView(R.id.delete_img) View deleteImg;
    @BindView(R.id.more_set_layout) View moreSetLayout;
    @BindView(R.id.title_bar) View titleBar;
    @BindView(R.id.delete_location) View deleteLocation;
    @BindView(R.id.img_type_tv) TextView imgTypeTv;
    @BindView(R.id.img_type_layout) View imgTypeLayout;
    /**
     * -1 means no column has been chosen yet. It is set from the request 117 result or from the
     * loaded album's catid.
     */
    private int catId = -1;
    /**
     * Set by viewClick just before submit: 1 for save, 6 for release when creating, and 1 for
     * release when editing.
     */
    private int status;
    /**
     * The full selection from the video picker or the loaded album. The list adapter only ever
     * receives its first two entries, but getVideoIds sends all of them.
     */
    private List<VideoInfo> videos;
    private List<UploadResult> uploadResults;
    /**
     * Asks the presenter for the album identified by contentId. The 8 passed to Message.obtain is
     * the same value handleMessage matches in msg.arg1 when the detail arrives.
     */
    private void loadAlbum(){


        CommonEditorParam commonEditorparams = new CommonEditorParam();
        commonEditorparams.put("id",contentId);

        mPresenter.getVideoAlbum(Message.obtain(this, 8), commonEditorparams);
    }

    /**
     * The two extras written here are read back by readExtras under the same keys.
     */
    public static void start(Context context, boolean isEdit,String id) {
        Intent intent = new Intent(context, CreatVideoCollectionActivity.class);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("contentId", id);

        context.startActivity(intent);
    }

    /**
     * Without extras, isEdit stays false and contentId stays null, so the screen opens in create
     * mode.
     */
    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isEdit = bundle.getBoolean("isEdit");
            contentId = bundle.getString("contentId");

        }
    }




    /**
     * Validates the form in a fixed order, showing a toast and stopping at the first failure, then
     * starts uploading the cover. Nothing is sent to the presenter here; the request goes out from
     * onAllImagesUploaded once the images have URLs.
     */
    private void submit(){


        // A fresh map on every attempt, so values from an earlier attempt that stopped on a
        // validation error are not carried over.
        params = new CommonEditorParam();

        String synopsisText = synopsisEt.getText().toString().trim();
        String titleText = titleEt.getText().toString().trim();

        if (TextUtils.isEmpty(titleText)) {
            shortToast("标题不能为空");
            return;
        }
        if (videoAdapter.getData().size()<=0) {
            shortToast("请添加视频");
            return;
        }


        // Only users whose session type is 1 must pick a column. For anyone else catId may stay -1
        // and is sent as is.
        if (catId<=0&&LoginSession.getInstance().getSubUserInfo().type==1) {
            shortToast("请选择栏目");
            return;
        }

      // For site 2 the column comes from the logged-in account, and the picked catId is sent as
      // wemediaid instead. For example, with catId 7 and account catid 3, catid=3 and wemediaid=7
      // are sent.
      if (LoginSession.getInstance().getSubUserInfo().siteid == 2) {
            params.put("source_name", LoginSession.getInstance().getSubUserInfo().name);
            params.put("catid", LoginSession.getInstance().getSubUserInfo().catid);
            params.put("wemediaid", catId);
        }else{
           params.put("catid", catId);
        }
        if (!TextUtils.isEmpty(contentId)) {
            params.put("id", contentId);
        }

        params.put("title", titleText);
        if (!TextUtils.isEmpty(synopsisText)) {
            params.put("description", synopsisText);
        }
        params.put("status", status);

        String position = locationTv.getText().toString().trim();

        // The location text is sent only when it contains neither the "failure" word nor the "add"
        // word of the placeholder labels. For example, "添加位置" is skipped, and so are the stored
        // coordinates.
        if (!position.contains("失败") && !position.contains("添加")) {
            params.put("position", position);
            params.put("lon_value", longitude);
            params.put("lat_value", latitude);
        }
        if (!TextUtils.isEmpty(unpublishTime)) {
            params.put("unpublished", unpublishTime);
        }

        if (!TextUtils.isEmpty(publishTime)) {
            params.put("published", publishTime);
        }
        // Both times are strings of the same picker format, compared with compareTo. An offline
        // time equal to or earlier than the online time stops the save.
        if (!TextUtils.isEmpty(unpublishTime) && !TextUtils.isEmpty(publishTime)&& unpublishTime.compareTo(publishTime)<=0){
            shortToast("下线时间必须大于上线时间");
            return;
        }



        if (TextUtils.isEmpty(outputPath)) {
            shortToast("请上传缩略图");
            return;
        }
            //check 三图
            if (selectedType == 3) {
                // The three-image layout needs at least three card images, either picked or loaded
                // from the album.
                if (extraImages == null || extraImages.size() < 3) {
                    shortToast("card样式图片不符合要求");
                    return;
                }
            }


        // A cover loaded from the album, or already uploaded on an earlier attempt, is a URL and
        // is not uploaded again. A local file path goes through uploadImageFile first.
        if (outputPath.startsWith("http")) {
            // 不用上传缩略图
            uploadNext();
        } else {
            uploadImageFile(outputPath);
        }
    }

    /**
     * type 1 edits the online time and any other value edits the offline time. dateStr, when it
     * parses, preselects that moment; otherwise the current time is preselected.
     */
    private void showDateTimePicker(final int type,String dateStr) {
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, 3);
        dialog.setDateRangeStart(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay());
        // The selectable range runs from today to the end of the year ten years ahead, with any
        // hour and minute of the day.
        dialog.setDateRangeEnd(DateUtils.getYear()+10, 12,31);
        dialog.setTimeRangeStart(0, 0);
        dialog.setTimeRangeEnd(23, 59);
        dialog.setTopLineColor(0x99FF0000);
        dialog.setSelectedTextColor(0xFFFF0000);
        dialog.setDividerColor(0xFFFF0000);

        if (TextUtils.isEmpty(dateStr)) {
            dialog.setSelectedItem(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay(), DateUtils.getHour(), DateUtils.getMinute());
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = sdf.parse(dateStr);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                // Calendar.MONTH counts from 0, so 1 is added. A March string parses to MONTH 2
                // and is shown as month 3.
                dialog.setSelectedItem(c.get(Calendar.YEAR), 1+c.get(Calendar.MONTH), c.get(Calendar.DATE), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
            } catch (ParseException e) {
                dialog.setSelectedItem(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay(), DateUtils.getHour(), DateUtils.getMinute());
            }
        }

        dialog.setOnDateTimePickListener(new DateTimePickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String year, String month, String day, String hour, String minute) {
                // The new online time is kept only when DateUtils.isBefore says it precedes the
                // current offline time. Otherwise both the field and its label are cleared, so a
                // rejected value is never submitted.
                if (type == 1) {
                    publishTime = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                    if(!DateUtils.isBefore(publishTime, unpublishTime)){
                        shortToast("下线时间必须大于上线时间");
                        publishTime="";
                        onLineTv.setText("");
                    }else{
                        onLineTv.setText(publishTime);
                    }

                } else {
                    unpublishTime = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                    // Same check from the other side: the new offline time must come after the
                    // current online time, or it is cleared.
                    if(DateUtils.isBefore(publishTime, unpublishTime)){
                        offLineTv.setText(unpublishTime);
                    } else{
                        shortToast("下线时间必须大于上线时间");
                        unpublishTime="";
                        offLineTv.setText("");
                    }
                }

            }
        });

        dialog.showPicker();
    }

    /**
     * Sets pickingCards so the request 134 result is treated as card images. In the three-image
     * layout it asks only for the free slots: with one image already in the grid, the dialog
     * allows 2.
     */
    @Override
    public void onAddClick() {
        pickingCards = true;
        if (selectedType == 3) {
            showImageCountDialog(3 - imageList.size());
        } else {
            showImageCountDialog(1);
        }
    }

    /**
     * Joins the contentid of every selected video with commas, then drops the trailing comma. For
     * ids 11 and 12 this gives "11,12", sent as "vids".
     */
    public String getVideoIds(){
        StringBuffer sb= new StringBuffer();
        List<VideoInfo> videoInf= videos;
        Log.e("tag","--------------videoInf "+videoInf.size());
        for (VideoInfo item: videoInf){
            sb.append(item.contentid+",");
        }
        sb.deleteCharAt(sb.length()-1);
        return sb.toString();
    }
    /**
     * When the field gains or loses focus, the cursor moves to the end of any existing text, so
     * typing appends rather than inserting at the tapped spot.
     */
    public void selectEndOnFocus(final EditText editText){
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Passes the focus change on to the app's tracking library before handling it.
                com.bytedance.applog.tracker.Tracker.onFocusChange(v, hasFocus);
                Editable editable = editText.getText();
                if (!TextUtils.isEmpty(editable)){
                    editText.setSelection(editable.length());
                }
            }
        });
    }

    /**
     * Called from the card grid adapter. The image leaves imageList by equals and extraImages by
     * reference.
     */
    @Override
    public void onDeleteClick(ImageInfo imageInfo) {
        imageList.remove(imageInfo);
        if (extraImages != null) {
            // Removed by identity: cards loaded for editing all have the same empty path. The
            // card URLs are gathered again from extraImages on the next save.
            for (int i = 0; i < extraImages.size(); i++) {
                if (extraImages.get(i) == imageInfo) {
                    extraImages.remove(i);
                    break;
                }
            }
            // The arg1 3 handler reads extraImages at uploadIndex and appends to uploadedUrls.
            // Both are reset together so the next three-image upload starts again from the first
            // card, with no stale URLs left over.
            uploadedUrls.clear();
            uploadIndex = 0;
        }
    }

    /**
     * Opens the video picker under request 126. In edit mode the picker gets the album id; when
     * creating, it gets the current selection as JSON.
     */
    @OnClick(R.id.choose_view)
    public void choose(){
        Intent intent = new Intent(CreatVideoCollectionActivity.this, AllVideoActivity.class);
        if (isEdit){
            intent.putExtra("id",contentId);
        }else{
            String json = JsonUtils.toJsonString(videos);
            intent.putExtra("videoinfo",json);
        }


        startActivityForResult(intent,126);
    }


    /**
     * Results from the presenter. what 1001 is the success path and everything else falls to the
     * failure branch. On success, arg1 says which request answered: 3 is one card of the
     * three-image upload, 5 is a single layout image, 4 is the cover upload returning a list of
     * URLs, 6 is the save, and 8 is the album detail.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            if (msg.arg1 == 3) {
                //上传三图
                UploadResult uploadResult = (UploadResult) msg.obj;
                // uploadIndex points at the card just uploaded. It is advanced before
                // uploadImageList is called again, so with three cards it goes 0, 1, 2, 3, and
                // each URL is appended to uploadedUrls in card order.
                ImageInfo imageInfo = extraImages.get(uploadIndex);
                imageInfo.upload =true;
                imageInfo.uplodUrl = uploadResult.getUrl();
                uploadedUrls.add(imageInfo.uplodUrl);
                uploadIndex++;
                uploadImageList(extraImages, 3);
            }  else if (msg.arg1 == 5) {
                //上传单张图片返回
                UploadResult uploadResult = (UploadResult) msg.obj;
                // uploadStep, kept by the base class, tells which layout slot this single upload
                // was for. Only steps 1, 2, 4, 5 and 6 store anything here.
                if (uploadStep ==1) {
                    firstImage.uplodUrl = uploadResult.getUrl();
                    firstImage.upload = true;
                } else if (uploadStep == 2) {
                    secondImage.uplodUrl = uploadResult.getUrl();
                    secondImage.upload = true;
                }else if (uploadStep == 4) {
                    // Steps 4, 5 and 6 store the URL of the new single result, like steps 1 and
                    // 2: 4 is vertical, 5 is two-column and 6 is waterfall.
                    fourthImage.uplodUrl = uploadResult.getUrl();
                    fourthImage.upload = true;
                }else if (uploadStep == 5) {
                    fifthImage.uplodUrl = uploadResult.getUrl();
                    fifthImage.upload = true;
                }else if (uploadStep == 6) {
                    sixthImage.uplodUrl = uploadResult.getUrl();
                    sixthImage.upload = true;
                }

                uploadNext();
            } else if(msg.arg1 == 4) {

                // The cover upload returns several URLs. Index 0 is the cover itself, 1 fills the
                // large image, 2 the two-column image, 3 the vertical image, 4 the waterfall image
                // and 5 the card image.
                uploadResults = (List<UploadResult>) msg.obj;
                String uploadResult = uploadResults.get(0).getUrl();



                // A slot is replaced only when it is empty or still holds the cover's own local
                // path. A slot the user filled with a different picture keeps it. For example, if
                // secondImage came from its own pick, only the other slots take the results.
                if (secondImage == null||secondImage.path.equals(outputPath)) {
                    secondImage = new ImageInfo();
                    secondImage.uplodUrl = uploadResults.get(1).getUrl();
                    secondImage.upload = true;
                }

                if (firstImage == null||firstImage.path.equals(outputPath)) {
                    firstImage = new ImageInfo();
                    firstImage.uplodUrl = uploadResults.get(0).getUrl();
                    firstImage.upload = true;
                }

                if (fifthImage == null||fifthImage.path.equals(outputPath)) {
                    fifthImage = new ImageInfo();
                    fifthImage.uplodUrl = uploadResults.get(2).getUrl();
                    fifthImage.upload = true;
                }

                if (fourthImage == null||fourthImage.path.equals(outputPath)) {
                    fourthImage = new ImageInfo();
                    fourthImage.uplodUrl = uploadResults.get(3).getUrl();
                    fourthImage.upload = true;
                }
                if (sixthImage == null||sixthImage.path.equals(outputPath)) {
                    sixthImage = new ImageInfo();
                    sixthImage.uplodUrl = uploadResults.get(4).getUrl();
                    sixthImage.upload = true;
                }

                    // 检查是否已在extraimages
                    if (extraImages != null&&extraImages.size()>0) {
                        for (ImageInfo imageInfo: extraImages) {
                            if (imageInfo.path.equals(outputPath)) {
                                uploadIndex = 0;
                                imageInfo.upload = true;
                                imageInfo.uplodUrl = uploadResults.get(5).getUrl();
                                break;
                            }
                        }
                    } else {
                        uploadIndex = 0;
                        extraImages = new ArrayList<>();

                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.uplodUrl = uploadResults.get(5).getUrl();
                            imageInfo.upload = true;
                            extraImages.add(imageInfo);


                    }

                // From here on outputPath holds the cover's URL, so onAllImagesUploaded sends a
                // URL as thumb_image.
                outputPath = uploadResult;
                uploadNext();
            }else if (msg.arg1 == 6) {
                hideLoading();
                shortToast((String) msg.obj);
                // Only an edit posts SaveEvent, so subscribers elsewhere can react to the changed
                // album before this screen closes.
                if(isEdit){
                    EventBus.getDefault().post(new SaveEvent());
                }
                finish();
            }else if(msg.arg1 ==8){
                VideoDetail detail = (VideoDetail) msg.obj;
                locationTv.setText(detail.position);
                if (!TextUtils.isEmpty(detail.lon_lat)) {
                    String lonLatString = detail.lon_lat;
                    if (lonLatString != null) {
                        if (lonLatString.contains(",")) {
                            // split with limit -1 keeps empty parts, so "113.2," yields two
                            // elements and leaves latitude unchanged. The contains check
                            // guarantees that index 1 exists.
                            String[] longitudeAndLatitude = detail.lon_lat.split(",", -1);
                            if (!TextUtils.isEmpty(longitudeAndLatitude[0])) {
                                longitude = Double.valueOf(longitudeAndLatitude[0]);
                            }
                            if (!TextUtils.isEmpty(longitudeAndLatitude[1])) {
                                latitude = Double.valueOf(longitudeAndLatitude[1]);
                            }
                        }
                    }

                }
                titleEt.setText(detail.title);
                // Puts the cursor after the loaded title.
                titleEt.setSelection(detail.title.length());
                List<RecommendItem> videoinfo = detail.video;
                if(videoinfo!=null&&videoinfo.size()>0){
                    // Copies each RecommendItem into a VideoInfo, moving image into video_image,
                    // so that the picker, the adapter and getVideoIds all work on the same type.
                    videos = new ArrayList<>();
                    for (int i=0;i<detail.video.size();i++){
                        VideoInfo videoInfo = new VideoInfo();
                        videoInfo.id = detail.video.get(i).id;
                        videoInfo.title = detail.video.get(i).title;
                        videoInfo.video = detail.video.get(i).video;
                        videoInfo.playtime = detail.video.get(i).playtime;
                        videoInfo.created = detail.video.get(i).created;
                        videoInfo.contentid = detail.video.get(i).contentid;
                        videoInfo.video_image = detail.video.get(i).image;
                        videos.add(videoInfo);
                    }
                    if (videos != null&&videos.size()>2) {
                        videoAdapter.setNewData(videos.subList(0, 2));
                    }else{
                        videoAdapter.setNewData(videos);
                    }
                }

                columnTv.setText(detail.catname);
                catId = detail.catid;
                onLineTv.setText(detail.published);
                offLineTv.setText(detail.unpublished);
                locationTv.setText(detail.position);
                editor = detail.editor;
                author = detail.author;
                List<String> cardImgs = detail.card_imgs;
                if (cardImgs != null && cardImgs.size() > 0) {
                    List<String> images = detail.card_imgs;
                    List<ImageInfo> imageInfos = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        // Loaded cards have an empty path and are already uploaded. Their URLs go
                        // straight into uploadedUrls, and uploadIndex is set past them.
                        ImageInfo imageInfo = new ImageInfo("",true);
                        imageInfo.uplodUrl = images.get(i);
                        uploadedUrls.add(imageInfo.uplodUrl);
                        imageInfo.upload = true;
                        imageInfos.add(imageInfo);
                    }
                    this.extraImages = imageInfos;
                    uploadIndex = imageInfos.size();
                }

                // Every layout slot is rebuilt from the album's URLs with an empty path. The path
                // check in the arg1 4 branch then only replaces slots whose URL field is empty.
                firstImage = new ImageInfo("",true);
                firstImage.setUplodUrl(detail.sm_image);
                secondImage = new ImageInfo("",true);
                secondImage.setUplodUrl(detail.bg_image);
                sixthImage = new ImageInfo("",true);
                sixthImage.setUplodUrl(detail.waterfall_image);
                fourthImage = new ImageInfo("",true);
                fourthImage.setUplodUrl(detail.shu_image);
                fifthImage = new ImageInfo("",true);
                fifthImage.setUplodUrl(detail.double_sm_image);

                // thumb_image is preferred, and thumb is the fallback. Either way outputPath
                // becomes the stored URL, so submit skips the cover upload unless a new cover is
                // picked.
                if(!TextUtils.isEmpty(detail.thumb_image)){
                    outputPath = detail.thumb_image;
                }else{
                    outputPath = detail.thumb;
                }

                // 没有三图时用缩略图补上
                if (extraImages == null || extraImages.size() <= 0) {
                    uploadIndex = 0;
                    // The cover URL is also recorded in uploadedUrls, so it is sent in card_imgs.
                    extraImages = new ArrayList<>();
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.uplodUrl = outputPath;
                    imageInfo.upload = true;
                    extraImages.add(imageInfo);
                    uploadedUrls.add(imageInfo.uplodUrl);
                }
                fileDialog.loadDefaultImage(outputPath, thumbImg);


                // Rebuilds the card grid for the current selectedType now that the slots hold the
                // loaded images.
                onSelectedTypeChanged();
            }

        }else {
            //response fail
            hideLoading();
            int errCode = msg.arg1;
            // A failed album load in edit mode closes the screen, since there is nothing to edit.
            // Other failures only hide the loading indicator.
            if (isEdit && errCode == 8) {
                finish();
            }

        }
    }

    @Override
    protected void onAllImagesUploaded() {
        // Completes the params map that submit built, so submit must have run first. Each layout
        // slot's uploaded URL is sent under its own key.
        params.put("thumb_image", outputPath);
        params.put("double_sm_image", fifthImage.uplodUrl);
        params.put("shu_image", fourthImage.uplodUrl);
        params.put("waterfall_image", sixthImage.uplodUrl);
        params.put("sm_image", firstImage.uplodUrl);
        params.put("bg_image", secondImage.uplodUrl);
        // card_imgs is a JSON array of uploadedUrls in upload order, and card_image carries the
        // chosen layout type number.
        params.put("card_imgs", JsonUtils.toJsonString(uploadedUrls));
        params.put("card_image", selectedType);

        params.put("status", status);
        if (!TextUtils.isEmpty(contentId)) {
            params.put("id", contentId);
        }
        params.put("vids", getVideoIds());
        // Without braces this guard covers only the next line.
        if (watermark > 0)
        params.put("watermark",watermark);
        mPresenter.saveVideoAlbum(Message.obtain(this,6), params);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Extras are read first, because the edit-mode branch further down depends on isEdit and
        // contentId.
        readExtras();
        imgRv.setLayoutManager(new LinearLayoutManager(this));
         // The adapter must exist before loadAlbum runs, because the arg1 8 handler calls
         // setNewData on it.
         videoAdapter = new VideoListAdapter(0);
        imgRv.setAdapter(videoAdapter);
        onSelectedTypeChanged();

        synopsisEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Once the synopsis is longer than five lines, the parent is told not to intercept
                // the gesture, so the text scrolls inside the field. The request is dropped again
                // on ACTION_UP. Returning false leaves normal EditText touch handling in place.
                if (synopsisEt.getLineCount() > 5) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);//禁止父view拦截滑动事件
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
                // Pasting 120 characters deletes the last 20. The deletion fires afterTextChanged
                // again with length 100, so the counter ends at "100/100".
                if (s.length()>100){
                    s.delete(100,s.length());
                    shortToast("最多100个字");
                    numContrlTv.setText("100/100");
                }else {
                    numContrlTv.setText(s.length()+"/"+100);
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
                // Same cap and counter as the title, at 140 characters.
                if (s.length()>140){
                    s.delete(140,s.length());
                    shortToast("最多140个字");
                    numContrlTv3.setText("140/140");
                }else {
                    numContrlTv3.setText(s.length()+"/"+140);
                }
            }
        });
        selectEndOnFocus(titleEt);
        selectEndOnFocus(synopsisEt);
        // When editing, the separate save button is hidden and the release button is relabelled to
        // save, so every submit sends status 1.
        if (isEdit){
            titleDividerView.setVisibility(View.GONE);
            saveTv.setVisibility(View.GONE);
            releaseTv.setText("保存");
            loadAlbum();
            titleNameTv.setText("编辑视频合集");
        }

        thumbImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // The flag routes the request 134 result to the cover branch, and only one image
                // is requested.
                pickingThumb = true;
                showImageCountDialog(1);
            }
        });

        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                deleteImg.setVisibility(View.GONE);
                addImg.setVisibility(View.VISIBLE);
                thumbImg.setImageResource(R.color.color_cover_placeholder);
                // Emptying outputPath makes submit refuse to continue until a new cover is picked.
                outputPath = "";
            }
        });
        imgTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                showPhotoSourceDialog();
            }
        });
        moreSetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // The current extra settings are passed in so the screen opens with them. Its
                // answer comes back under request 1000.
                MoreSetActivity.launch(CreatVideoCollectionActivity.this, contentId, source, author, editor,waterName, watermark, allowComment,2);
            }
        });
        deleteLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // The placeholder contains the "add" word that submit checks for, so the location
                // is no longer sent.
                locationTv.setText("添加位置");
                deleteLocation.setVisibility(View.GONE);
            }
        });
        locationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                //启动周边搜索页面
                PoiAroundSearchActivity.launch(CreatVideoCollectionActivity.this, 0.0, 0.0, "");
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showMessage(String msg) {

    }


    //定位失败后获取经纬度直接进入
    @Subscriber(tag = "2")
    public void locateFailed(String message){
        // Acts only while locating is set, and clears it so a second location event does nothing.
        // The nearby search then opens at the city LocationManager reports.
        if(locating) {
            city = LocationManager.getInstance().getCity();
            locating = false;
            PoiAroundSearchActivity.launch(CreatVideoCollectionActivity.this, city.lat, city.lng, city.cityStr);
        }
    }

    //定位成功后获取经纬度直接进入
    @Subscriber(tag = "1")
    public void locateSuccess(String message){

        // Same as locateFailed: both outcomes open the nearby search at the city LocationManager
        // holds.
        if(locating) {
            city = LocationManager.getInstance().getCity();
            locating = false;
            PoiAroundSearchActivity.launch(CreatVideoCollectionActivity.this, city.lat, city.lng, city.cityStr);
        }

    }

    @Subscriber
    public void onEvent(ImageChangeEvent event){

    }


    /**
     * Each call creates a new grid adapter. selectedType 3 gets a three-slot grid showing the
     * cards, or imageList when there are none. Any other type gets a one-slot grid. For 1, 2, 4
     * and 5, the small, large, vertical or two-column image becomes imageList's only entry; for
     * any other type the waterfall image does. A type whose slot is empty keeps imageList as it
     * was.
     */
    @Override
    protected void onSelectedTypeChanged() {
        if (selectedType == 3) {
            imgTypeTv.setText("三图");
            imageAdapter = new ImageGridAdapter(this, 3);
            imageAdapter.setListener(this);
            if (extraImages != null && extraImages.size() > 0) {
                imageAdapter.setImages(extraImages);
            } else {
                imageAdapter.setImages(imageList);
            }
            cardImgGv.setAdapter(imageAdapter);
        } else {
            imageAdapter = new ImageGridAdapter(this, 1);
            imageAdapter.setListener(this);
            cardImgGv.setAdapter(imageAdapter);

            if (selectedType == 2) {
                // 大图
                if (secondImage != null) {
                    imageList.clear();
                    imageList.add(secondImage);
                }
                imgTypeTv.setText("大图");

            } else if (selectedType == 1) {
                // 小图
                if (firstImage != null) {
                    imageList.clear();
                    imageList.add(firstImage);
                }
                imgTypeTv.setText("小图");
            }else if (selectedType == 4) {
                // 竖图
                if (fourthImage != null) {
                    imageList.clear();
                    imageList.add(fourthImage);
                }
                imgTypeTv.setText("竖图");
            }else if (selectedType == 5) {
                // 两列图
                if (fifthImage != null) {
                    imageList.clear();
                    imageList.add(fifthImage);
                }
                imgTypeTv.setText("两列图");
            } else {
                // 瀑布流图
                if (sixthImage != null) {
                    imageList.clear();
                    imageList.add(sixthImage);
                }
                imgTypeTv.setText("瀑布流图");
            }

            imageAdapter.setImages(imageList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



            // Codes handled: 117 column, 118 multi-column result, 125 and 126 video picks, 133
            // nothing, 134 picked images, 1000 extra settings and 100 location.
            if (resultCode == RESULT_OK && requestCode == 117) {
                // 选择栏目返回
                if (data != null) {
                    String title = data.getStringExtra("title");
                    catId = data.getIntExtra("id", -1);
                    columnTv.setText(title);

                }
            } else if (resultCode == RESULT_OK && requestCode == 118) {
                if (data != null) {
                    data.getStringExtra("titles");
                    data.getStringExtra("ids");
                }
            }else if(requestCode==125&&resultCode==RESULT_OK){
                String json = data.getStringExtra("video_choose");
                List<VideoInfo> videoInfo = JsonUtils.parseArray(json,VideoInfo.class);
                videos = videoInfo;

                // The adapter shows at most the first two picks, while videos keeps the full list
                // for getVideoIds.
                if (videos != null&&videos.size()>2) {
                    videoAdapter.setNewData(videos.subList(0, 2));
                }else{
                    videoAdapter.setNewData(videos);
                }
            }else if(requestCode==126&&resultCode==RESULT_OK) {
                String json = data.getStringExtra("video_choose");
                List<VideoInfo> videoInfo = JsonUtils.parseArray(json,VideoInfo.class);
                videos = videoInfo;
                if (videos != null&&videos.size()>2) {
                    videoAdapter.setNewData(videos.subList(0, 2));
                }else{
                    videoAdapter.setNewData(videos);
                }


                } else if (requestCode == 133 && resultCode == RESULT_OK) {
                    // 不做处理


            } else if (requestCode == 134) {
                // 添加图片
                ArrayList<String> paths = selectedImagePaths;
                // The paths are read from selectedImagePaths, set by the base class, rather than
                // from data, and this branch does not check resultCode.
                if (paths != null && paths.size() > 0) {
                    if (pickingThumb) {
                        // 选择封面
                        pickingThumb = false;
                        addImg.setVisibility(View.GONE);
                        deleteImg.setVisibility(View.VISIBLE);
                        outputPath = paths.get(0);
                        fileDialog.loadDefaultImage(paths.get(0), thumbImg);

                        // The cover is also placed in the card grid while there is room: when the
                        // grid is empty, when a three-image layout has fewer than 3 images, or
                        // when layout 5 has fewer than 2.
                        if (imageList.size() == 0 || (selectedType == 3 && imageList.size() < 3)||(selectedType == 5 && imageList.size() < 2)) {
                            ImageInfo imageInfo = new ImageInfo(paths.get(0));
                            imageList.add(imageInfo);
                            imageAdapter.addImage(imageInfo);
                        }
                    } else if (pickingCards) {
                        pickingCards = false;
                        ImageInfo imageInfo = null;
                        for (int i = 0; i < paths.size(); i++) {
                            imageInfo = new ImageInfo(paths.get(i));
                            imageList.add(imageInfo);
                        }

                        // For single-image layouts the last picked path becomes that layout's
                        // slot. For three-image layouts the cards are replaced by the whole of
                        // imageList.
                        if (selectedType == 1) {
                            // 小图
                            firstImage = imageInfo;
                        } else if (selectedType == 2) {
                            // 大图
                            secondImage = imageInfo;
                        } else if (selectedType == 3) {
                            if (extraImages == null)
                                extraImages = new ArrayList<>();
                            extraImages.clear();
                            extraImages.addAll(imageList);

                        } else if(selectedType == 4) {
                            fourthImage = imageInfo;
                        }else if(selectedType == 5) {
                            fifthImage = imageInfo;
                        } else {
                            sixthImage = imageInfo;
                        }

                        imageAdapter.setImages(imageList);
                    }
                }

            }else if(requestCode == 1000&&resultCode==RESULT_OK){
                source = data.getStringExtra("source");
                author = data.getStringExtra("author");
                editor = data.getStringExtra("editor");
                // The default of -1 ensures a missing value never passes the greater-than-zero
                // check in onAllImagesUploaded.
                watermark = data.getIntExtra("water",-1);
                allowComment = data.getBooleanExtra("comment",false);
                waterName = data.getStringExtra("waterName");

            }else if (requestCode == 100 && resultCode == RESULT_OK) {
                // 定位成功
                String title = data.getStringExtra("title");

                // An empty title or the "don't show location" choice becomes the placeholder. The
                // coordinates are then left as they were and the delete control is hidden.
                if (TextUtils.isEmpty(title)||TextUtils.equals("不显示位置", title)) {
                    title = "添加位置";
                }
                locationTv.setText(title);
                if(!title.equals("添加位置")) {
                    latitude = data.getDoubleExtra("lat", 0);
                    longitude = data.getDoubleExtra("lon", 0);
                    deleteLocation.setVisibility(View.VISIBLE);
                }else{
                    deleteLocation.setVisibility(View.GONE);
                }

            }
        }

    /**
     * Sets status before each submit and opens pickers: the column picker under request 117, and
     * the date picker with type 2 for offline or type 1 for online.
     */
    @OnClick({R.id.column_tv, R.id.back_iv, R.id.off_line_tv,R.id.on_line_tv,R.id.save_tv,R.id.release_tv})
    public void viewClick(View view) {

        switch (view.getId()) {

            case R.id.column_tv:
                //选择栏目
                SelectColumnActivity.start(this, 2, 117);
                break;
            case R.id.off_line_tv:
                showDateTimePicker(2, unpublishTime);

                break;
            case R.id.on_line_tv:
                showDateTimePicker(1, publishTime);

                break;
            case R.id.save_tv:
                status = 1;
                submit();

                break;
            case R.id.release_tv:
                if(isEdit){
                    status = 1;
                    submit();
                }else {
                    status = 6;
                    submit();
                }

                break;

            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout inflated by the base class. Its ids must match the ones the view binder requires,
        // or binding throws.
        return R.layout.activity_creat_video_collection;
    }
}
