/*
 * Runs a screen for creating or editing a video post: video, title, summary, category, card image
 * style and images, location, publish window and extra settings. Picker screens report back
 * through onActivityResult, and presenter replies come back through handleMessage, where arg1
 * names the request. Submitting validates the form and starts the image uploads. Once
 * onAllImagesUploaded runs, a device video first gets its cover uploaded, a signature fetched and
 * the file published through VideoPublisher; then saveVideo sends the post and the screen closes.
 * The steps share fields such as outputPath, the per-style image slots, uploadSign and localVideo,
 * and each reply starts the next step.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LocationManager;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.event.SaveEvent;
import com.nordetra.fsapplication.mvp.modle.City;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.ydcb.EditVideo;
import com.nordetra.fsapplication.mvp.modle.ydcb.UploadSignEntity;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoItem;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.ImageGridAdapter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.CosUploader;
import com.nordetra.fsapplication.tcvideo.data.ImageInfo;
import com.nordetra.fsapplication.tcvideo.publish.PublishListener;
import com.nordetra.fsapplication.tcvideo.publish.PublishParams;
import com.nordetra.fsapplication.tcvideo.publish.PublishResult;
import com.nordetra.fsapplication.tcvideo.publish.VideoPublisher;
import com.nordetra.fsapplication.util.DateUtils;
import com.nordetra.fsapplication.util.FileUtils;
import com.nordetra.fsapplication.util.JsonUtils;
import com.nordetra.fsapplication.widget.NoScrollGridView;
import com.nordetra.fsapplication.widget.DateTimePickerDialog;
import com.tencent.rtmp.TXLog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements ImageGridAdapter.ImageActionListener so that the card image grid can report add and
 * delete taps back to this screen.
 */
public class CreatVideoActivity extends BaseCreateActivity implements ImageGridAdapter.ImageActionListener {

    /**
     * Sent as the post's status: 1 for save and for releasing an edit, 6 for releasing a new post.
     * It is set just before each validateAndSubmit call.
     */
    private int status;
    /**
     * Publish and offline times as yyyy-MM-dd HH:mm:ss strings, filled only by the time picker. An
     * empty or null value means that bound is not sent.
     */
    private String publishTime;
    private String offlineTime;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_creat_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // readIntentExtras has to run before anything below reads isEdit or contentId.
        // onSelectedTypeChanged then builds the grid adapter that later image picks add to.
        readIntentExtras();
        onSelectedTypeChanged();
        // type2 and type4 start selected, so a new post defaults to video_type 3 and is_vr 0 in
        // commitVideo.
        type2.setSelected(true);
        type4.setSelected(true);
        synopsisEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Once the summary holds more than 5 lines, the parent is told not to steal the
                // touch, so dragging scrolls the text instead of the page. The request is released
                // again on ACTION_UP.
                if (synopsisEt.getLineCount() > 5 ) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the event for the EditText to handle as usual.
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
                // Text past 100 characters is cut back to 100, so pasting 120 characters drops the
                // last 20. The delete re-enters this watcher, which then sees exactly 100 and
                // takes the else branch.
                if (s.length() > 100) {
                    s.delete(100, s.length());
                    shortToast("最多100个字");
                    numContrlTv.setText("100/100");
                } else {
                    numContrlTv.setText(s.length() + "/100");
                }
            }
        });

        // Fetched once here; uploadWithSign uses it later to prepare the video path.
        videoUploader = CosUploader.getInstance(this);

        synopsisEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same rule as the title, with a limit of 140 characters for the summary.
                if (s.length() > 140) {
                    s.delete(140, s.length());
                    numContrlTv3.setText("140/140");
                    shortToast("最多140个字");
                } else {
                    numContrlTv3.setText(s.length() + "/140");
                }
            }
        });


        // Edit mode hides the separate save button and relabels the release button as save.
        // releaseTv then sends status 1.
        if (isEdit) {
            titleDividerView.setVisibility(View.GONE);
            saveTv.setVisibility(View.GONE);
            releaseTv.setText("保存");
            // The post's data arrives later in the arg1 7 branch of handleMessage.
            loadEditVideo();
            titleNameTv.setText("编辑视频");
        }

        thumbImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pickingThumb routes the next image result, request 134, to the thumbnail branch
                // instead of the card grid.
                pickingThumb = true;
                showImageCountDialog(1);
            }
        });
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteImg.setVisibility(View.GONE);
                addImg.setVisibility(View.VISIBLE);
                thumbImg.setImageResource(R.drawable.uploadimg);
            }
        });

        // These listeners act only when a field gains or loses focus while it is empty.
        selectTextOnFocus(titleEt);
        selectTextOnFocus(synopsisEt);

        imgTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoSourceDialog();
            }
        });

        moreSetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current source, author, editor, watermark and comment settings are passed
                // along, so the settings screen opens with them.
                MoreSetActivity.launch(CreatVideoActivity.this, contentId, sourceName, author, editor, waterName, waterId, allowComment, 2);
            }
        });

        locationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launched with zero coordinates and an empty city, unlike the locate subscribers,
                // which pass the located city.
                PoiAroundSearchActivity.launch(CreatVideoActivity.this, 0, 0, "");
            }
        });
        deleteLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the label to the add-location text also stops validateAndSubmit from
                // sending a position, because it skips any label containing that wording.
                locationTv.setText("添加位置");
                deleteLocation.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onSelectedTypeChanged() {
        Log.e("tag", "---------type " + selectedType);
        // Style 3 is the three-image card. It gets a three-slot grid, filled from extraImages when
        // that holds any images and otherwise from imageList.
        if (selectedType == 3) {
            imgTypeTv.setText("三图");
            imageAdapter = new ImageGridAdapter(this, 3);
            imageAdapter.setListener(this);
            if(extraImages != null && extraImages.size() > 0) {
                imageAdapter.setImages(extraImages);
            } else {
                imageAdapter.setImages(imageList);
            }
            cardImgGv.setAdapter(imageAdapter);
        } else {
            // Every other style uses a one-slot grid. If that style already has its own remembered
            // image, imageList is replaced with just that image; otherwise imageList keeps what it
            // holds.
            imageAdapter = new ImageGridAdapter(this, 1);
            imageAdapter.setListener(this);
            cardImgGv.setAdapter(imageAdapter);
            if (selectedType == 2) {
                if (secondImage != null) {
                    imageList.clear();
                    imageList.add(secondImage);
                }
                imgTypeTv.setText("大图");
            } else if (selectedType == 1) {
                if (firstImage != null) {
                    imageList.clear();
                    imageList.add(firstImage);
                }
                imgTypeTv.setText("小图");
            } else if (selectedType == 4) {
                if (fourthImage != null) {
                    imageList.clear();
                    imageList.add(fourthImage);
                }
                imgTypeTv.setText("竖图");
            } else if (selectedType == 5) {
                if (fifthImage != null) {
                    imageList.clear();
                    imageList.add(fifthImage);
                }
                imgTypeTv.setText("两列图");
            } else {
                if (sixthImage != null) {
                    imageList.clear();
                    imageList.add(sixthImage);
                }
                imgTypeTv.setText("瀑布流图");
            }
            imageAdapter.setImages(imageList);
        }
    }

    /**
     * The extras are read back by readIntentExtras. contentId may be null for a new post; a
     * non-empty one is sent as id on submit.
     */
    public static void launch(Context context, boolean isEdit, String contentId) {
        Intent intent = new Intent(context, CreatVideoActivity.class);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("contentId", contentId);
        context.startActivity(intent);
    }

    private void readIntentExtras() {
        // With no extras, isEdit stays false and contentId stays null, so the screen acts as a
        // create screen.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isEdit = bundle.getBoolean("isEdit");
            contentId = bundle.getString("contentId");
        }
    }

    private void loadEditVideo() {
        CommonEditorParam param = new CommonEditorParam();
        param.put("id", contentId);
        // Tag 7 identifies this request, and its reply is handled in the arg1 7 branch of
        // handleMessage.
        mPresenter.editVideo(Message.obtain(this, 7), param);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 117) { //栏目选择
            if (data != null) {
                String title = data.getStringExtra("title");
                // With no id in the result, catId becomes -1, and the category check in
                // validateAndSubmit then still fails for type 1 users.
                catId = data.getIntExtra("id", -1);
                columnTv.setText(title);
            }
        } else if (resultCode == RESULT_OK && requestCode == 118) { //标签选择
            if (data != null) {
                String title = data.getStringExtra("titles");
                // Only the ids are kept; validateAndSubmit sends them as options.
                options = data.getStringExtra("ids");
            }
        } else if (requestCode == 133 && resultCode == RESULT_OK) {
        } else if (requestCode == 123 && resultCode == RESULT_OK) { //选中媒体库中的视频
            if (data != null) {
                // A library video is already on the server, so localVideo is cleared and
                // submitting skips the cover and file upload.
                videoItem = (VideoItem) data.getSerializableExtra("videoItem");
                fileDialog.loadDefaultImage(videoItem.image, showVideoImg);
                timeLayout.setVisibility(View.VISIBLE);
                timeTv.setText(videoItem.duration);
                deleteVideo.setVisibility(View.VISIBLE);
                localVideo = false;
            }
        } else if (requestCode == 134) {
            // This branch does not look at resultCode; it acts only on what selectedImagePaths
            // holds.
            if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
                if (pickingThumb) {
                    pickingThumb = false;
                    addImg.setVisibility(View.GONE);
                    deleteImg.setVisibility(View.VISIBLE);
                    outputPath = selectedImagePaths.get(0);
                    fileDialog.loadDefaultImage(selectedImagePaths.get(0), thumbImg);

                    // The new thumbnail also seeds the card list while that list has room: when it
                    // is empty for any style, under three images for style 3, or under two for
                    // style 5. For style 1 with one image already present, nothing is added.
                    if(imageList.size() == 0 ||
                            (selectedType == 3 && imageList.size() < 3) ||
                            (selectedType == 5 && imageList.size() < 2)) {
                        ImageInfo image = new ImageInfo(selectedImagePaths.get(0));
                        imageList.add(image);
                        imageAdapter.addImage(image);
                    }

                } else {
                    // Every picked path joins imageList, but only the last one becomes this
                    // style's own slot. Style 3 instead copies the whole list into extraImages.
                    ImageInfo image = null;
                    for (int i = 0; i < selectedImagePaths.size(); i++) {
                        image = new ImageInfo(selectedImagePaths.get(i));
                        imageList.add(image);
                    }

                    if (selectedType == 1) {
                        firstImage = image;
                    } else if (selectedType == 2) {
                        secondImage = image;
                    } else if (selectedType == 3) {
                        if(extraImages == null) {
                            extraImages = new ArrayList<>();
                        }
                        extraImages.clear();
                        extraImages.addAll(imageList);
                    } else if (selectedType == 4) {
                        fourthImage = image;
                    } else if (selectedType == 5) {
                        fifthImage = image;
                    } else {
                        sixthImage = image;
                    }
                    imageAdapter.setImages(imageList);

                }
            }

        } else if (requestCode == 100 && resultCode == RESULT_OK) { //填写位置
            String title = data.getStringExtra("title");
            // An empty title or the hide-location choice becomes the add-location text.
            // Coordinates are read only for a real place, and each defaults to 0 when the extra is
            // missing.
            if (TextUtils.isEmpty(title) || TextUtils.equals("不显示位置", title)) {
                title = "添加位置";
            }
            locationTv.setText(title);
            if (!title.equals("添加位置")) {
                deleteLocation.setVisibility(View.VISIBLE);
                latitude = data.getDoubleExtra("lat", 0);
                longitude = data.getDoubleExtra("lon", 0);
            } else {
                deleteLocation.setVisibility(View.GONE);
            }
        } else if (requestCode == 1000 && resultCode == RESULT_OK) { //更多设置
            // waterId falls back to -1 and allowComment to false when the settings screen leaves
            // them out.
            sourceName = data.getStringExtra("source");
            author = data.getStringExtra("author");
            editor = data.getStringExtra("editor");
            waterId = data.getIntExtra("water", -1);
            allowComment = data.getBooleanExtra("comment", false);
            waterName = data.getStringExtra("waterName");
        } else if (requestCode == 12400 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("video");
            // The duration extra is in milliseconds. For example, 125000 becomes 125 seconds and
            // then "02:05". A missing or zero duration shows "00:00".
            long duration = data.getLongExtra("duration", 0);
            videoItem = new VideoItem();
            videoItem.url = result;


            if (duration > 0) {
                videoItem.duration = formatDuration(duration / 1000);
            } else {
                videoItem.duration = "00:00";
            }


            if (!TextUtils.isEmpty(result)) {
                // localVideo makes onAllImagesUploaded upload the cover and the file before the
                // post is saved.
                localVideo = true;
                // frameOf takes microseconds, so this asks Glide for the frame closest to 1 µs,
                // which is the opening frame of the video.
                BaseRequestOptions options = RequestOptions.frameOf(1);
                options.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);

                Glide.with(this).asBitmap().load(result).apply((RequestOptions) options).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The frame is written to a temp file because uploadThumbnail reads
                        // videoItem.image as a file path. The load is asynchronous, so
                        // videoItem.image stays unset until the frame arrives.
                        String path = FileUtils.saveBitmapToTempFile(CreatVideoActivity.this, resource);
                        videoItem.image = path;
                        showVideoImg.setImageBitmap(resource);
                    }
                });
                timeLayout.setVisibility(View.VISIBLE);
                timeTv.setText(videoItem.duration);
                deleteVideo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Whole days are removed first; then hours, minutes and seconds are zero-padded. For example,
     * 3725 gives "01:02:05" and 125 gives "02:05". With no full hour, the hour part is left out.
     */
    private String formatDuration(long totalSeconds) {
        long t = totalSeconds;
        while (t > 60 * 60 * 24) {
            t -= 60 * 60 * 24;
        }
        StringBuilder builder = new StringBuilder();
        long s = t;
        if (s > 60 * 60) {
            int hour = (int) (s / 60 / 60);
            if (hour < 10) {
                builder.append("0");
            }
            builder.append(hour);
            builder.append(":");
            s -= hour * 60 * 60;
        }
        if (s > 60) {
            int minute = (int) (s / 60);
            if (minute < 10) {
                builder.append("0");
            }
            builder.append(minute);
            builder.append(":");
            s -= minute * 60;
        } else {
            builder.append("00:");
        }
        if (s < 10) {
            builder.append("0");
        }
        builder.append(s);
        return builder.toString();
    }

    @Override
    public boolean useEventBus() {
        // Returning true opts the screen into the event bus that delivers the tagged locate
        // subscribers below.
        return true;
    }

    private String sourceName;
    private String author;
    private String editor;
    private String waterName;
    private boolean allowComment;
    private City city;
    /**
     * Both subscribers act only while this flag is true and clear it, so one locate result opens
     * the place search at most once.
     */
    private boolean pendingLocate;
    @Subscriber(tag = "1")
    public void locateSuccess(String msg) {
        // Tags 1 and 2 are handled the same way: either way, the city that LocationManager holds
        // seeds the place search.
        if (pendingLocate) {
            city = LocationManager.getInstance().getCity();
            pendingLocate = false;
            PoiAroundSearchActivity.launch(this, city.lat, city.lng, city.cityStr);
        }
    }

    @Subscriber(tag = "2")
    public void locateFailed(String msg) {
        if (pendingLocate) {
            city = LocationManager.getInstance().getCity();
            pendingLocate = false;
            PoiAroundSearchActivity.launch(this, city.lat, city.lng, city.cityStr);
        }
    }

    @OnClick({R.id.column_tv, R.id.back, R.id.off_line_tv, R.id.on_line_tv, R.id.save_tv, R.id.release_tv, R.id.delete_video, R.id.more})
    public void viewClick(View view) {
        // Shared handler for the eight views bound to it; the view id decides the action.
        switch (view.getId()) {
            case R.id.more:
                showVideoSourceDialog();
                break;
            case R.id.delete_video:
                // INVISIBLE rather than GONE keeps the layout from shifting. Clearing videoItem
                // makes the next submit stop at the choose-a-video check.
                deleteVideo.setVisibility(View.INVISIBLE);
                timeLayout.setVisibility(View.INVISIBLE);
                videoItem = null;
                showVideoImg.setImageResource(R.drawable.uploadimg);
                break;
            case R.id.release_tv:
                if (isEdit) {
                    status = 1;
                    validateAndSubmit();
                } else {
                    status = 6;
                    validateAndSubmit();
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.column_tv:
                // 117 matches the onActivityResult branch that reads the chosen column's title and
                // id.
                SelectColumnActivity.start(this, 4, 117);
                break;
            case R.id.off_line_tv: //下线时间
                // Each picker opens on the current value of the time it edits.
                showPublishTimePicker(2, offlineTime);
                break;
            case R.id.on_line_tv: //上线时间
                showPublishTimePicker(1, publishTime);
                break;
            case R.id.save_tv: //保存
                status = 1;
                validateAndSubmit();
                break;
        }
    }

    private CommonEditorParam publishParams;
    private void commitVideo() {
        // Expects videoItem and all five image slots to be non-null, as the arg1 4 branch or the
        // edit load leaves them.
        publishParams.put("thumb_image", outputPath);
        publishParams.put("double_sm_image", fifthImage.uplodUrl);
        publishParams.put("shu_image", fourthImage.uplodUrl);
        publishParams.put("waterfall_image", sixthImage.uplodUrl);
        publishParams.put("sm_image", firstImage.uplodUrl);
        publishParams.put("bg_image", secondImage.uplodUrl);
        // uploadedUrls collects the card image URLs in upload order, and they are sent as a JSON
        // string.
        publishParams.put("card_imgs", JsonUtils.toJsonString(uploadedUrls));
        // is_vr is 0 when type4 is chosen and 1 when type5 is.
        publishParams.put("is_vr", type4.isSelected() ? 0 : 1);
        publishParams.put("card_image", selectedType);
        publishParams.put("video_url", videoItem.url);
        if (!TextUtils.isEmpty(videoItem.duration)) {
            publishParams.put("duration", videoItem.duration);
        }
        publishParams.put("img", videoItem.image);
        publishParams.put("allowcomment", allowComment ? 1 : 0); //是否允许评论
        // The type1 group maps to video_type 1, type2 to 3 and type3 to 2.
        if (type1.isSelected()) {
            publishParams.put("video_type", 1);
        } else if (type2.isSelected()) {
            publishParams.put("video_type", 3);
        } else {
            publishParams.put("video_type", 2);
        }
        if (!TextUtils.isEmpty(contentId)) {
            publishParams.put("id", contentId);
        }
        // The reply comes back as arg1 6, which shows the server message and closes the screen.
        mPresenter.saveVideo(Message.obtain(this, 6), publishParams);
    }

    //发布
    private void validateAndSubmit() {
        // A fresh parameter set is made on each attempt, so values from an aborted attempt never
        // carry into the next. Checks run in order (video, title, then category for type 1 users),
        // and the first failure shows a message and stops.
        publishParams = new CommonEditorParam();
        String content = synopsisEt.getText().toString().trim(); //简介
        String title = titleEt.getText().toString().trim();
        if (videoItem == null) {
            shortToast("请选择视频");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            shortToast("标题不能为空");
            return;
        }
        if (catId <= 0 && LoginSession.getInstance().getSubUserInfo().type == 1) {
            shortToast("请选择栏目");
            return;
        }
        Log.e("tag", "--------------name " + LoginSession.getInstance().getSubUserInfo().name);
        // For site 2 users, the user's own name and category are sent, and the chosen category
        // goes out as wemediaid instead.
        if (LoginSession.getInstance().getSubUserInfo().siteid == 2) {
            publishParams.put("source_name", LoginSession.getInstance().getSubUserInfo().name);
            publishParams.put("catid", LoginSession.getInstance().getSubUserInfo().catid);
            publishParams.put("wemediaid", catId);
        } else {
            publishParams.put("catid", catId);
        }
        if (!TextUtils.isEmpty(contentId)) {
            publishParams.put("id", contentId);
        }
        publishParams.put("title", title);
        if (!TextUtils.isEmpty(content)) {
            publishParams.put("description", content);
        }
        if (!TextUtils.isEmpty(options)) {
            publishParams.put("options", options);
        }
        if (!TextUtils.isEmpty(sourceName)) {
            publishParams.put("source_name", sourceName);
        }
        if (!TextUtils.isEmpty(author)) {
            publishParams.put("author", author);
        }
        if (!TextUtils.isEmpty(this.editor)) {
            publishParams.put("editor", editor);
        }
        publishParams.put("status", status);

        String locStr = locationTv.getText().toString().trim();
        // The position and coordinates are sent only when the label holds a real place, not the
        // add-location text or a failure text.
        if (!locStr.contains("失败") && !locStr.contains("添加")) {
            publishParams.put("position", locationTv.getText().toString().trim());
            publishParams.put("lon_value", longitude);
            publishParams.put("lat_value", latitude);
        }
        if (!TextUtils.isEmpty(offlineTime)) {
            publishParams.put("unpublished", offlineTime);
        }
        if (!TextUtils.isEmpty(publishTime)) {
            publishParams.put("published", publishTime);
        }
        // Both times come from the picker in the same pattern, so string order follows time order
        // as long as the fields are zero-padded. Equal times are rejected too.
        if (!TextUtils.isEmpty(offlineTime) && !TextUtils.isEmpty(publishTime)) {
            if (offlineTime.compareTo(publishTime) <= 0) {
                shortToast("下线时间必须大于上线时间");
                return;
            }
        }

        // A thumbnail is required, and style 3 also needs three card images in extraImages.
        if (TextUtils.isEmpty(outputPath)) {
            shortToast("请上传缩略图");
            return;
        }
        if(selectedType == 3 && (extraImages == null || extraImages.size() < 3)) {
            shortToast("card样式图片不符合要求");
            return;
        }
        // A thumbnail that is already a URL, as after an edit load, skips its own upload and goes
        // on to the next step. A local path is uploaded first.
        if (outputPath.startsWith("http")) {
            uploadNext();
        } else {
            uploadImageFile(outputPath);
        }
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void handleMessage(Message m) {
        // Replies with what 1001 are dispatched by arg1; every other what falls through to the
        // last branch.
        if (m.what == 1001) {
            if (m.arg1 == 3) {
                // One card image has finished. Its URL is stored on the image and in uploadedUrls,
                // and uploadIndex moves on so that uploadImageList continues with the next image.
                UploadResult uploadResult = (UploadResult)m.obj;
                extraImages.get(uploadIndex).upload = true;
                extraImages.get(uploadIndex).uplodUrl = uploadResult.getUrl();
                uploadedUrls.add(uploadResult.getUrl());
                uploadIndex++;
                uploadImageList(extraImages, 3);
            } else if (m.arg1 == 5) {
                UploadResult uploadResult = (UploadResult)m.obj;
                // uploadStep says which style slot this single upload was for. Card images come
                // back through arg1 3, not here.
                if (uploadStep == 1) {
                    firstImage.uplodUrl = uploadResult.getUrl();
                    firstImage.upload = true;
                } else if (uploadStep == 2) {
                    secondImage.uplodUrl = uploadResult.getUrl();
                    secondImage.upload = true;
                } else if (uploadStep == 4) {
                    fourthImage.uplodUrl = uploadResult.getUrl();
                    fourthImage.upload = true;
                } else if(uploadStep == 5) {
                    fifthImage.uplodUrl = uploadResult.getUrl();
                    fifthImage.upload = true;
                } else if(uploadStep == 6) {
                    sixthImage.uplodUrl = uploadResult.getUrl();
                    sixthImage.upload = true;
                }
                uploadNext();
            } else if (m.arg1 == 4) {
                // The thumbnail upload returns six URLs in a fixed order: 0 small, 1 large, 2
                // two-column, 3 vertical, 4 waterfall, 5 card. A slot takes its URL only when it
                // is empty or was picked from the same file as the thumbnail, so a style image
                // chosen separately is kept.
                uploadResults = (List<UploadResult>)m.obj;
                String thumb = uploadResults.get(0).getUrl();
                if (secondImage == null || secondImage.path.equals(outputPath)) {
                    secondImage = new ImageInfo();
                    secondImage.uplodUrl = uploadResults.get(1).getUrl();
                    secondImage.upload = true;
                }

                if (firstImage == null || firstImage.path.equals(outputPath)) {
                    firstImage = new ImageInfo();
                    firstImage.uplodUrl = uploadResults.get(0).getUrl();
                    firstImage.upload = true;
                }

                if (fifthImage == null || fifthImage.path.equals(outputPath)) {
                    fifthImage = new ImageInfo();
                    fifthImage.uplodUrl = uploadResults.get(2).getUrl();
                    fifthImage.upload = true;
                }

                if (fourthImage == null || fourthImage.path.equals(outputPath)) {
                    fourthImage = new ImageInfo();
                    fourthImage.uplodUrl = uploadResults.get(3).getUrl();
                    fourthImage.upload = true;
                }

                if(sixthImage == null || sixthImage.path.equals(outputPath)) {
                    sixthImage = new ImageInfo();
                    sixthImage.uplodUrl = uploadResults.get(4).getUrl();
                    sixthImage.upload = true;
                }

                // An existing card list gets URL 5 only on the entry made from the thumbnail file,
                // with uploadIndex reset when such an entry is found. With no card list, a
                // one-image list is built from URL 5.
                if(extraImages != null && extraImages.size() > 0) {
                    for (ImageInfo image : extraImages) {
                        if (image.path.equals(outputPath)) {
                            uploadIndex = 0;
                            image.upload = true;
                            image.uplodUrl = uploadResults.get(5).getUrl();
                            break;
                        }
                    }
                } else {
                    uploadIndex = 0;
                    extraImages = new ArrayList<ImageInfo>();
                    ImageInfo image = new ImageInfo();
                    image.uplodUrl = uploadResults.get(5).getUrl();
                    image.upload = true;
                    extraImages.add(image);
                }
                // From here on, outputPath holds the server URL, which commitVideo sends as
                // thumb_image.
                outputPath = thumb;
                uploadNext();

            } else if (m.arg1 == 6) {
                hideLoading();
                shortToast((String) m.obj);
                // Only an edit posts SaveEvent, so other screens that listen for it can refresh
                // after the change.
                if (isEdit) {
                    EventBus.getDefault().post(new SaveEvent());
                }
                finish();
            } else if (m.arg1 == 7) {
                EditVideo editVideo = (EditVideo) m.obj;
                titleEt.setText(editVideo.title);
                titleEt.setSelection(editVideo.title.length());
                // Card images already on the server become ImageInfo entries that carry only their
                // URL.
                if(editVideo.card_imgs != null && editVideo.card_imgs.size() > 0) {
                    List<String> cardImages = editVideo.card_imgs;
                    ArrayList<ImageInfo> imageList = new ArrayList<>();
                    for(int i = 0;i < cardImages.size();i ++) {
                        ImageInfo image = new ImageInfo("", true);
                        image.uplodUrl = cardImages.get(i);
                        image.upload = true;
                        imageList.add(image);
                    }
                    extraImages = imageList;
                }
                // Each style slot is rebuilt from the post's server URLs, so commitVideo has a URL
                // for every slot.
                firstImage = new ImageInfo("", true);
                firstImage.uplodUrl = editVideo.sm_image;
                firstImage = new ImageInfo("", true);
                firstImage.setUplodUrl(editVideo.sm_image);
                secondImage = new ImageInfo("", true);
                secondImage.setUplodUrl(editVideo.bg_image);
                sixthImage = new ImageInfo("", true);
                sixthImage.setUplodUrl(editVideo.waterfall_image);
                fourthImage = new ImageInfo("", true);
                fourthImage.setUplodUrl(editVideo.shu_image);
                fifthImage = new ImageInfo("", true);
                fifthImage.setUplodUrl(editVideo.double_sm_image);
                // thumb is the fallback when thumb_image is empty.
                if (!TextUtils.isEmpty(editVideo.thumb_image)) {
                    outputPath = editVideo.thumb_image;
                } else {
                    outputPath = editVideo.thumb;
                }
                // With no card images on the post, the thumbnail stands in as the single card
                // image. Its URL also goes into uploadedUrls, so card_imgs is not empty on save.
                if(extraImages == null || extraImages.size() <= 0) {
                    uploadIndex = 0;
                    extraImages = new ArrayList<>();
                    ImageInfo image = new ImageInfo("", true);
                    image.uplodUrl = outputPath;
                    image.upload = true;
                    extraImages.add(image);
                    uploadedUrls.add(image.uplodUrl);
                }
                fileDialog.loadDefaultImage(outputPath, thumbImg);
                // Rebuilds the grid now that the slots and extraImages are filled.
                onSelectedTypeChanged();
                editor = editVideo.editor;
                columnTv.setText(editVideo.catname);
                catId = editVideo.catid;
                synopsisEt.setText(editVideo.description);
                // Only the labels get the times. publishTime and offlineTime stay unset, so the
                // pickers open on the current time and the times are not sent unless picked again.
                onLineTv.setText(editVideo.published);
                offLineTv.setText(editVideo.unpublished);
                sourceName = editVideo.source_title;
                author = editVideo.author;
                if (!TextUtils.isEmpty(editVideo.video_url)) {
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.default_show_small)//设置占位
                            .error(R.drawable.default_show_small)//设置错误
                            .centerCrop();
                    Glide.with(this).load(editVideo.video_image).apply(requestOptions).into(showVideoImg);
                    timeLayout.setVisibility(View.VISIBLE);
                    timeTv.setText(editVideo.playtime);
                    deleteVideo.setVisibility(View.VISIBLE);
                }
                locationTv.setText(editVideo.position);

                // lon_lat is "longitude,latitude". For example, "120.1,30.2" sets longitude 120.1
                // and latitude 30.2. The limit of -1 keeps an empty trailing part, so index 1
                // exists even for "120.1,".
                if (!TextUtils.isEmpty(editVideo.lon_lat)) {
                    if (editVideo.lon_lat != null && editVideo.lon_lat.contains(",")) {
                        String[] lonLat = editVideo.lon_lat.split(",", -1);
                        if (!TextUtils.isEmpty(lonLat[0])) {
                            longitude = Double.valueOf(lonLat[0]);
                        }
                        if (!TextUtils.isEmpty(lonLat[1])) {
                            latitude = Double.valueOf(lonLat[1]);
                        }
                    }
                }

                // videoItem now points at the server copy, so the choose-a-video check passes
                // without picking a video again.
                videoItem = new VideoItem();
                videoItem.url = editVideo.video_url;
                videoItem.duration = editVideo.playtime;
                videoItem.image = editVideo.video_image;
            } else if (m.arg1 == 10) {
                UploadSignEntity signEntity = (UploadSignEntity) m.obj;
                uploadSign = signEntity.getSign();
                // An empty signature ends the chain with no message; the loading is hidden and the
                // next submit asks for a signature again.
                if (TextUtils.isEmpty(uploadSign)) {
                    signRequested = false;
                    hideLoading();
                    return;
                }
                uploadWithSign(videoItem.url);
            } else if (m.arg1 == 11) { //视频上传
                // The uploaded cover URL is kept for the video publish. signRequested keeps a
                // second request from starting while one is pending. When a signature is already
                // held, the video upload starts at once.
                UploadResult uploadResult = (UploadResult)m.obj;
                thumbUrl = uploadResult.getUrl();
                if (!signRequested && TextUtils.isEmpty(uploadSign)) {
                    signRequested = true;
                    CommonEditorParam param = new CommonEditorParam();
                    param.put("platform", "8");
                    mPresenter.getVideoSignature(Message.obtain(this, 10), param);
                } else if (!TextUtils.isEmpty(uploadSign)) {
                    uploadWithSign(videoItem.url);
                }
            }
        } else {
            // Any failure clears the loading state. A failed edit load closes the screen, since
            // there is nothing to edit. After a failed signature request the next submit asks again.
            hideLoading();
            if (isEdit && m.arg1 == 7) {
                finish();
            }
            if (m.arg1 == 10) {
                signRequested = false;
            }
        }
    }
    /**
     * True only for a file picked from the device, until the publish succeeds. It decides whether
     * onAllImagesUploaded uploads the cover and video first.
     */
    private boolean localVideo;
    CosUploader videoUploader;
    private String contentId;
    private boolean pickingThumb;
    /**
     * Signature from the arg1 10 reply. Once it is held, later submits reuse it without asking
     * again.
     */
    String uploadSign;
    /**
     * Server URL of the uploaded cover; it becomes videoItem.image after a successful publish.
     */
    private String thumbUrl;
    private boolean signRequested;
    private VideoItem videoItem;
    List<UploadResult> uploadResults;

    private boolean isEdit;
    /**
     * -1 until a column is chosen. Type 1 users cannot submit while it is not positive.
     */
    private int catId = -1;
    private String options;

    double latitude;
    double longitude;

    private int waterId = 0;

    @Override
    public void onAddClick() {
        if(selectedType == 3) {
            showImageCountDialog(3 - imageList.size());
        } else {
            showImageCountDialog(1);
        }
    }

    @Override
    public void onDeleteClick(ImageInfo image) {
        // Removes the image from imageList, so later counts, such as onAddClick's free slots, see
        // one fewer.
        imageList.remove(image);
    }

    public void selectTextOnFocus(EditText editText) {
        // The listener fires on both gaining and losing focus, and it moves the cursor to the end
        // only when the text is empty.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                CharSequence content = editText.getText();
                if (TextUtils.isEmpty(content)) {
                    editText.setSelection(content.length());
                }
            }
        });
    }

    // 上传封面图片
    protected void uploadThumbnail() {
        // Sends the cover file at videoItem.image as multipart form data together with the session
        // id. The reply arrives as arg1 11, which goes on to fetch the signature or to publish.
        File file = new File(videoItem.image);
        MultipartBody.Part type = MultipartBody.Part.createFormData("pic_name", "Filedata");
        MultipartBody.Part sessionid = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", file.getName(), requestFile);
        List<MultipartBody.Part> strings = new ArrayList<>();
        strings.add(type);
        strings.add(body);
        strings.add(sessionid);
        ((YDCBPresenter) mPresenter).upLoadImage(Message.obtain(this, 11), strings);
    }

    private ProgressDialog progressDialog;
    /**
     * The dialog is created once, so the cancel flag applies only on the first call. Later calls
     * just update the message and show the dialog if it is hidden.
     */
    public void showProgress(String msg, boolean cancel) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(cancel);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private synchronized void uploadVideo() {
        // Width, height and rotation are read before the retriever is released; they only feed the
        // landscape test below.
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        metadataRetriever.setDataSource(videoItem.url);
        String videoWidth = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 视频宽度
        String videoHeight = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 视频高度
        String rotation = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);// 视频旋转方向
        try {
            metadataRetriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("video_meta_data", "width=" + videoWidth + ",height=" + videoHeight + ",rotation=" + rotation);
        // Landscape means the displayed width is at least the height. Raw width and height are
        // compared, and a 90 or 270 rotation swaps them: 1920x1080 at rotation 0 is landscape,
        // 1080x1920 at rotation 90 is landscape too, and square counts as landscape.
        boolean isLandscape = Integer.valueOf(videoWidth) > Integer.valueOf(videoHeight) && (Integer.valueOf(rotation) / 90) % 2 == 0 ||
                Integer.valueOf(videoWidth) < Integer.valueOf(videoHeight) && (Integer.valueOf(rotation) / 90) % 2 != 0 ||
                videoWidth.equals(videoHeight);
        Log.d("video_meta_data", "isLandscape=" + isLandscape);

        // A new publisher is built for each upload with the application context.
        VideoPublisher mVideoPublisher = new VideoPublisher(getApplicationContext());
        mVideoPublisher.setListener(new PublishListener() {

            @Override
            public void onPublishComplete(PublishResult result) {
                TXLog.d(getClass().getSimpleName(),
                        "onPublishComplete [" + result.retCode + "/" + (result.retCode == 0 ? result.videoURL : result.descMsg) + "]");
                hideProgress();
                // retCode 0 means success. The cover and video switch to server values and
                // localVideo is cleared, so the onAllImagesUploaded call now leads to commitVideo
                // instead of another upload.
                if (result.retCode == 0) {
                    Log.e("tag", "---------video result " + result.videoURL + " " + result.videoId + " " + thumbUrl);
                    localVideo = false;
                    videoItem.image = thumbUrl;
                    videoItem.url = result.videoURL;
                    videoItem.path = result.videoId;
                    onAllImagesUploaded();
                } else {
                    // Network errors are recognised by the exception class names that appear in
                    // descMsg.
                    if (result.descMsg.contains("java.net.UnknownHostException") || result.descMsg.contains("java.net.ConnectException")) {
                        shortToast("网络连接断开，视频上传失败");
                    } else {
                        shortToast("发布失败，errCode = " + result.retCode + ", msg = " + result.descMsg);
                    }
                }
            }
            @SuppressLint("DefaultLocale")
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                TXLog.d(getClass().getSimpleName(),"onPublishProgress [" + uploadBytes + "/" + totalBytes + "]");
                // Progress is posted to the UI thread before touching the dialog. For example, 1
                // of 3 bytes gives (33.33%), and 512 of 2048 gives (25%).
                runOnUiThread(() -> showProgress(
                        String.format("视频上传中(%s%%)", new DecimalFormat("#0.##").format((uploadBytes * 100f)/totalBytes)),
                        false));
            }
        });
        PublishParams params = new PublishParams();
        // The signature from the arg1 10 reply authorises the upload, and the cover is whatever
        // videoItem.image holds at this point.
        params.signature = uploadSign;
        params.videoPath = videoItem.url;
        params.coverPath = videoItem.image;
        mVideoPublisher.publishVideo(params);
    }

    private void uploadWithSign(String filePath) {
        // buildVideoPath runs with the device video path first, and then uploadVideo publishes it.
        videoUploader.buildVideoPath(this, videoItem.url);
        uploadVideo();
    }

    @Override
    protected void onAllImagesUploaded() {
        // 本地视频需先上传封面图片
        if (localVideo) {
            uploadThumbnail();
        } else {
            // Library or already uploaded videos go straight to saving the post.
            commitVideo();
        }
    }

    @OnClick({R.id.type1, R.id.type2, R.id.type3, R.id.type4, R.id.type5})
    public void changeVideoType(View view) {
        // type1 to type3 form one single-choice group and type4 to type5 another; a tap changes
        // only its own group.
        switch (view.getId()) {
            case R.id.type1:
                type1.setSelected(true);
                type2.setSelected(false);
                type3.setSelected(false);
                break;
            case R.id.type2:
                type1.setSelected(false);
                type2.setSelected(true);
                type3.setSelected(false);
                break;
            case R.id.type3:
                type1.setSelected(false);
                type2.setSelected(false);
                type3.setSelected(true);
                break;
            case R.id.type4:
                type4.setSelected(true);
                type5.setSelected(false);
                break;
            case R.id.type5:
                type4.setSelected(false);
                type5.setSelected(true);
                break;
        }
    }

    /**
     * Bound fields must stay non-private, because the view binder assigns them directly.
     */
    @BindView(R.id.moreSetLayout)
    View moreSetLayout;
    @BindView(R.id.locationTv)
    TextView locationTv;
    @BindView(R.id.synopsisEt)
    EditText synopsisEt;
    @BindView(R.id.titleEt)
    EditText titleEt;
    @BindView(R.id.on_line_tv)
    TextView onLineTv;
    @BindView(R.id.off_line_tv)
    TextView offLineTv;
    @BindView(R.id.cardImgGv)
    NoScrollGridView cardImgGv;
    @BindView(R.id.column_tv)
    TextView columnTv;
    @BindView(R.id.type1)
    View type1;
    @BindView(R.id.type2)
    View type2;
    @BindView(R.id.type3)
    View type3;
    @BindView(R.id.type4)
    View type4;
    @BindView(R.id.type5)
    View type5;
    @BindView(R.id.numContrlTv)
    TextView numContrlTv;
    @BindView(R.id.numContrlTv3)
    TextView numContrlTv3;
    @BindView(R.id.addImg)
    ImageView addImg;
    @BindView(R.id.thumbImg)
    ImageView thumbImg;
    @BindView(R.id.deleteImg)
    View deleteImg;
    @BindView(R.id.titleDividerView)
    View titleDividerView;
    @BindView(R.id.save_tv)
    View saveTv;
    @BindView(R.id.release_tv)
    TextView releaseTv;
    @BindView(R.id.delete_video)
    View deleteVideo;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.imgTypeTv)
    TextView imgTypeTv;

    @BindView(R.id.timeLayout)
    View timeLayout;
    @BindView(R.id.titleNameTv)
    TextView titleNameTv;
    @BindView(R.id.titleBar)
    View titleBar;
    @BindView(R.id.showVideoImg)
    ImageView showVideoImg;
    /**
     * Replaced on every style change; onActivityResult adds images to whichever instance is
     * current.
     */
    private ImageGridAdapter imageAdapter;
    @BindView(R.id.deleteLocation)
    View deleteLocation;
    @BindView(R.id.imgTypeLayout)
    View imgTypeLayout;

    private void showVideoSourceDialog() {
        // A bottom sheet with two sources: a file from the device, or the video library.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.video_source_dialog, null);
        TextView upload_from_native = view.findViewById(R.id.upload_from_native);
        TextView upload_from_library = view.findViewById(R.id.upload_from_library);
        upload_from_library.setText("视频库");
        upload_from_native.setText("从本地上传");
        upload_from_native.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fromCamera is set to false to mark a file pick before the permission check
                // continues the flow.
                fromCamera = false;
                dialog.dismiss();
                checkAndRequestPermissions();
            }
        });
        upload_from_library.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                VideoChoseActivity.start(CreatVideoActivity.this, 3);
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // With the padding removed, a full width and bottom gravity, the sheet spans the screen
        // bottom, offset 10 pixels upward.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 10;
        window.setAttributes(lp);
        dialog.show();
    }

    private void showPublishTimePicker(final int type, String hasTime) {
        // Dates run from today to the end of the year ten years ahead, and times run from 00:00 to
        // 23:59.
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, 3);
        dialog.setDateRangeStart(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay());
        dialog.setDateRangeEnd(DateUtils.getCurrentYear() + 10, 12, 31);
        dialog.setTimeRangeStart(0, 0);
        dialog.setTimeRangeEnd(23, 59);

        dialog.setTopLineColor(0x99FF0000);
        dialog.setLabelTextColor(Color.RED);
        dialog.setDividerColor(Color.RED);

        if (TextUtils.isEmpty(hasTime)) {
            dialog.setSelectedItem(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay(), DateUtils.getCurrentHour(), DateUtils.getCurrentMinute());
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = format.parse(hasTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH is zero-based, so 1 is added to match the picker's 1 to 12
                // months.
                dialog.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            } catch (ParseException ignore) {
                dialog.setSelectedItem(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay(), DateUtils.getCurrentHour(), DateUtils.getCurrentMinute());
            }
        }
        dialog.setOnDateTimePickListener(new DateTimePickerDialog.DateSelectListener() {
            @Override
            public void onDateTimePicked(String yyyy, String MM, String dd, String hh, String mm) {
                if (type == 1) {
                    // Seconds are always :00. A publish time that DateUtils.isBefore rejects
                    // against the offline time is cleared and not shown.
                    publishTime = yyyy + "-" + MM + "-" + dd + " " + hh + ":" + mm + ":00";
                    boolean isBetter = DateUtils.isBefore(publishTime, offlineTime);
                    if (!isBetter) {
                        shortToast("下线时间必须大于上线时间");
                        publishTime = "";
                    } else {
                        onLineTv.setText(publishTime);
                    }
                } else {
                    offlineTime = yyyy + "-" + MM + "-" + dd + " " + hh + ":" + mm + ":00";
                    boolean isBetter = DateUtils.isBefore(publishTime, offlineTime);
                    // The offline time is kept and shown only when DateUtils.isBefore accepts it
                    // after the publish time; otherwise it is cleared.
                    if (isBetter) {
                        offLineTv.setText(offlineTime);
                    } else {
                        shortToast("下线时间必须大于上线时间");
                        offlineTime = "";
                    }
                }
            }
        });
        dialog.show();
    }
}
