/*
 * Lets the user caption a recorded video or a saved draft, tag it with a topic, pick a cover, and
 * then publish it or save it as a draft. For a fresh video, requestUploadSig asks the presenter
 * for a signature; the reply in handleMessage starts startUpload through VideoPublisher, while
 * uploadCover sends the cover image. Whichever of the two uploads finishes last calls
 * publishVideo, coordinated through uploadFinished, coverUrl and pendingPublish. A draft already
 * carries remote video and cover URLs, so it goes straight to publishVideo unless a new cover was
 * chosen. Every presenter reply returns through handleMessage keyed by arg1, and the result
 * decides whether local files are kept and scanned or deleted before the screen closes.
 */
package com.nordetra.fsapplication.tcvideo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.event.PublisedVideoEvent;
import com.nordetra.fsapplication.event.SendPostSuccessEvent;
import com.nordetra.fsapplication.mvp.modle.PostRepEntity;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.presenter.VideoPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.mvp.ui.activity.video.ChooseTopicActivity;
import com.nordetra.fsapplication.tcvideo.TCVideoConstants;
import com.nordetra.fsapplication.tcvideo.data.UploadSig;
import com.nordetra.fsapplication.tcvideo.fragment.LoadingDialogFragment;
import com.nordetra.fsapplication.tcvideo.fragment.TCChooseCoverFragment;
import com.nordetra.fsapplication.tcvideo.publish.PublishListener;
import com.nordetra.fsapplication.tcvideo.publish.PublishParams;
import com.nordetra.fsapplication.tcvideo.publish.PublishResult;
import com.nordetra.fsapplication.tcvideo.publish.VideoPublisher;
import com.nordetra.fsapplication.util.FileUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.VideoDownloader;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.TXLog;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

public class TCPublishVideoActivity extends BaseActivity<VideoPresenter> {

	private static final String TAG = TCPublishVideoActivity.class.getSimpleName();
	@BindView(R.id.back_view)
	View mBack;
	@BindView(R.id.input)
	EditText mInput;
	@BindView(R.id.video_container)
	View mVideoContainer;
	@BindView(R.id.video_cover)
	ImageView mVideoCover;
	@BindView(R.id.choose_topic_container)
	View mChooseTopicContainer;
	@BindView(R.id.topic_title)
	TextView mTopicTitleText;
	@BindView(R.id.publish_to_draft)
	View mSaveToDraft;
	@BindView(R.id.publish)
	View mPublish;
	@BindView(R.id.publish_save_local_icon)
	ImageView mSaveLocalIcon;
	@BindView(R.id.publish_save_local_text)
	TextView mSaveLocalText;
	@BindView(R.id.topic_top_container)
	View mVideoTopic;
	@BindView(R.id.fragment_container)
	View mFragmentContainer;
	/**
	 * Created only in generateThumbnails and null before then.
	 */
	private TCChooseCoverFragment coverFragment;
	private TXVideoEditer videoEditer;
	/**
	 * Collects thumbnails as they arrive, so later clicks can reopen the chooser without
	 * regenerating them.
	 */
	private ArrayList<Bitmap> thumbnails = new ArrayList<>();
	/**
	 * Bitmap picked in the chooser; saveCoverToFile writes this bitmap to disk.
	 */
	private Bitmap coverBitmap;
	/**
	 * Local cover file. It is cleared when a new cover is picked, so the next submit writes a
	 * fresh file.
	 */
	private String coverPath;
	private String videoPath;
	private String topicTitle;
	private int topicId;
	private int draftId;
	/**
	 * Remote video URL; a draft reads it from the intent, and a fresh video gets it from the
	 * publish result.
	 */
	private String uploadedVideoUrl;
	/**
	 * An empty value means the current cover still has to be uploaded before publishVideo can run.
	 */
	private String coverUrl;
	private int isImage = 0;
	private LoadingDialogFragment uploadFragment;
	private LoadingDialogFragment downloadFragment;
	private VideoPublisher uploader;
	private String uploadSign;
	private String videoFileId;
	/**
	 * Written in the publisher's completion callback and read by click handlers and back handling;
	 * volatile makes that write visible across threads.
	 */
	private volatile boolean uploadFinished = false;
	/**
	 * Set as soon as the signature is requested. It is cleared on a signature error, on cancel or
	 * on a failed upload, so a later press can start over.
	 */
	private boolean uploadStarted = false;
	/**
	 * Records which button started the flow; publishVideo receives the negation as its draft flag.
	 */
	private boolean isPublishing = true; // true - publish;false - draft
	private boolean isDraft = false;
	/**
	 * Set when the submit has to wait for a cover URL; the next successful cover upload consumes
	 * it and calls publishVideo.
	 */
	private boolean pendingPublish = false;
	/**
	 * Lets a completion callback that arrives after the user cancelled be ignored.
	 */
	private boolean uploadCancelled = false;
	private long duration = 0L;
	private TXVideoInfoReader videoInfoReader;
	/**
	 * Toggled by the checkbox. After success it decides between keeping the video and scanning it
	 * into the media store, or deleting it.
	 */
	private boolean saveToLocal = false;
	private Handler handler = new Handler(Looper.getMainLooper());

	private String draftContent;

	@Override
	public VideoPresenter obtainPresenter() {
		return new VideoPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
	}

	@Override
	public void showMessage(@NonNull String message) {
	}


	/**
	 * Relies on readIntentExtras having set isDraft, coverUrl or coverPath, and on the views
	 * already being bound.
	 */
	private void setupViews() {
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.bytedance.applog.tracker.Tracker.onClick(v);
				onBackPressed();
			}
		});
		RequestOptions myoptions = new RequestOptions();
		myoptions.centerCrop().placeholder(R.color.color_image_placeholder);
		// Each bottom button gets half of the screen width minus 48dp; for example, 1080px at 3x
		// density gives (1080 - 144) / 2 = 468px.
		int w = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(48)) / 2;
		ViewGroup.LayoutParams layoutParams = mSaveToDraft.getLayoutParams();
		layoutParams.width = w;
		mSaveToDraft.setLayoutParams(layoutParams);
		ViewGroup.LayoutParams publishLayoutParams = mPublish.getLayoutParams();
		publishLayoutParams.width = w;
		mPublish.setLayoutParams(publishLayoutParams);
		// A draft shows its remote cover and restores its caption and topic; a fresh video shows
		// the local cover file.
		if (isDraft){
			if (!this.isFinishing()) {
				Glide.with(this)
						.load(coverUrl)
						.apply(myoptions)
						.into(mVideoCover);
			}
			mInput.setText(draftContent);
			mChooseTopicContainer.setVisibility(View.GONE);
			mVideoTopic.setVisibility(View.VISIBLE);
			mTopicTitleText.setText(topicTitle);
		}else{
			if (!this.isFinishing()) {
				Glide.with(this)
						.load(new File(coverPath))
						.apply(myoptions)
						.into(mVideoCover);
			}
		}
		mSaveLocalIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.bytedance.applog.tracker.Tracker.onClick(v);
				if (saveToLocal){
					saveToLocal = false;
					mSaveLocalText.setTextColor(0xffffffff);
					mSaveLocalIcon.setImageResource(R.mipmap.publish_icon_checkbox_hollow);
				}else{
					saveToLocal = true;
					mSaveLocalText.setTextColor(getResources().getColor(R.color.orange));
					mSaveLocalIcon.setImageResource(R.mipmap.publish_icon_checkbox_solid);
				}
			}
		});
		mSaveLocalText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.bytedance.applog.tracker.Tracker.onClick(v);
				// The text delegates to the icon, so both views share one toggle.
				mSaveLocalIcon.performClick();
			}
		});
		mInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				int length = s.length();
				// Cuts the editable in place down to PAGE_SIZE characters. The replace fires this
				// watcher again, but the length then fits, so it does not loop.
				if (length > TCVideoConstants.PAGE_SIZE) {
					s.replace(TCVideoConstants.PAGE_SIZE, s.length(), "");
					Toast.makeText(TCPublishVideoActivity.this,
							"您对视频的想法最多只允许输入" + TCVideoConstants.PAGE_SIZE + "个字",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		mSaveToDraft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.bytedance.applog.tracker.Tracker.onClick(v);
				if (!TCPublishVideoActivity.this.checkInput()) {
					return;
				}
				// A draft with an empty coverUrl means a new cover was picked. The bitmap is
				// written to disk and uploaded, and pendingPublish lets the cover reply submit.
				// Otherwise the draft is saved at once.
				if (isDraft){
					if (TextUtils.isEmpty(coverUrl)) {
						isPublishing = false;
						saveCoverToFile();
						pendingPublish = true;
						uploadCover();
					} else {
						publishVideo(mInput.getEditableText().toString(), uploadedVideoUrl, topicId, true);
					}
				}else{
					// On the first press, the cover is uploaded only if no URL exists yet, and the
					// video upload starts. After the video upload finishes, a press only uploads
					// the cover again or submits. A press while the upload is still running does
					// nothing.
					isPublishing = false;
					if (!uploadStarted) {
						if (TextUtils.isEmpty(coverUrl)) {
							if (TextUtils.isEmpty(coverPath)) {
								saveCoverToFile();
							}
							uploadCover();
						}
						requestUploadSig();
					} else if (uploadFinished) {
						if (TextUtils.isEmpty(coverUrl)) {
							if (TextUtils.isEmpty(coverPath)) {
								saveCoverToFile();
							}
							uploadCover();
						} else {
							// isPublishing is false here, so the draft flag is true.
							publishVideo(mInput.getEditableText().toString(), uploadedVideoUrl, topicId, !isPublishing);
						}
					}
				}
			}
		});
		mPublish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.bytedance.applog.tracker.Tracker.onClick(v);
				if (!TCPublishVideoActivity.this.checkInput()) {
					return;
				}
				// Same flow as the draft button but with isPublishing true, so publishVideo
				// receives draft flag false.
				if (isDraft){
					if (TextUtils.isEmpty(coverUrl)) {
						isPublishing = true;
						saveCoverToFile();
						pendingPublish = true;
						uploadCover();
					} else {
						publishVideo(mInput.getEditableText().toString(), uploadedVideoUrl, topicId, false);
					}
				}else{

					isPublishing = true;
					if (!uploadStarted) {
						if (TextUtils.isEmpty(coverUrl)) {
							if (TextUtils.isEmpty(coverPath)) {
								saveCoverToFile();
							}
							uploadCover();
						}
						requestUploadSig();
					} else if (uploadFinished) {
						if (TextUtils.isEmpty(coverUrl)) {
							if (TextUtils.isEmpty(coverPath)) {
								saveCoverToFile();
							}
							uploadCover();
						} else {
							publishVideo(mInput.getEditableText().toString(), uploadedVideoUrl, topicId, !isPublishing);
						}
					}
				}
			}
		});

		/**
		 * 选择话题
		 */

		mChooseTopicContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.bytedance.applog.tracker.Tracker.onClick(v);
				// onActivityResult matches this request code to read the chosen topic.
				ChooseTopicActivity.startForResult(TCPublishVideoActivity.this, 273);
			}
		});

		mVideoTopic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.bytedance.applog.tracker.Tracker.onClick(v);
				// Clearing the topic sets topicId to 0, which checkInput rejects until another
				// topic is chosen.
				topicTitle = "";
				topicId = 0;
				mChooseTopicContainer.setVisibility(View.VISIBLE);
				mVideoTopic.setVisibility(View.GONE);
			}
		});

		mVideoContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.bytedance.applog.tracker.Tracker.onClick(v);
				// A draft has no local file at first, so the video is downloaded before thumbnails
				// can be made; once videoPath is set, clicks open the chooser directly. A fresh
				// video builds thumbnails only on its first click.
				if (isDraft){
					if (!TextUtils.isEmpty(videoPath)) {
						showCoverChooser();
					} else {
						downloadVideo(new Runnable() {
							@Override
							public void run() {
								generateThumbnails(videoPath);
							}
						});
					}

				}else{
					if (thumbnails.isEmpty()) {
						generateThumbnails(videoPath);
					} else {
						showCoverChooser();
					}
				}

			}
		});
	}





	/**
	 * Creates the upload fragment once and resets its progress; showUploadFragment attaches it
	 * later.
	 */
	private void showUploadProgress() {
		if (uploadFragment == null) {
			uploadFragment = LoadingDialogFragment.newInstance("视频上传中");
			uploadFragment.setCloseListener(null);
		}
		uploadFragment.setProgress(0);
	}

	/**
	 * The download dialog hides its close button, so a download cannot be cancelled from the
	 * dialog.
	 */
	private void showDownloadProgress() {
		if (downloadFragment == null) {
			downloadFragment = LoadingDialogFragment.newInstance("正在下载");
			downloadFragment.setCloseListener(null);
			downloadFragment.setCloseVisible(false);
		}
		downloadFragment.setProgress(0);
	}

	public static void startPublish(Context from, String videoPath, String
			coverPath, int isImage, long duration) {
		Intent intent = new Intent(from, TCPublishVideoActivity.class);
		intent.putExtra("publish_is_draft", false);
		intent.putExtra("video_path", videoPath);
		intent.putExtra("cover_path", coverPath);
		intent.putExtra("IS_IMAGE", isImage);
		intent.putExtra("DURATION", duration);
		from.startActivity(intent);
	}

	/**
	 * Launched for result 17. In draft mode, video_path carries the remote URL, which
	 * readIntentExtras stores in uploadedVideoUrl.
	 */
	public static void startPublishDraft(Activity from, String videoPath, String coverPath, String content,
			String topicTitle, int topicId, int draftId, String videoId, int isImage) {
		Intent intent = new Intent(from, TCPublishVideoActivity.class);
		intent.putExtra("publish_is_draft", true);
		intent.putExtra("video_path", videoPath);
		intent.putExtra("cover_path", coverPath);
		intent.putExtra("input_content", content);
		intent.putExtra("topic_title", topicTitle);
		intent.putExtra("topic_id", topicId);
		intent.putExtra("video_id", videoId);
		intent.putExtra("draft_id", draftId);
		intent.putExtra("IS_IMAGE", isImage);
		from.startActivityForResult(intent, 17);
	}


	/**
	 * Draft mode fills the remote fields and ids and leaves videoPath and coverPath null. A
	 * missing draft topic or draft id reads as -1. Fresh mode reads the local paths and the
	 * duration in milliseconds.
	 */
	private void readIntentExtras() {
		isDraft = getIntent().getBooleanExtra("publish_is_draft", false);
		if (isDraft){
			uploadedVideoUrl = getIntent().getStringExtra("video_path");
			coverUrl = getIntent().getStringExtra("cover_path");
			draftContent = getIntent().getStringExtra("input_content");
			topicTitle = getIntent().getStringExtra("topic_title");
			topicId = getIntent().getIntExtra("topic_id", -1);
			videoFileId = getIntent().getStringExtra("video_id");
			draftId = getIntent().getIntExtra("draft_id",-1);
			isImage = getIntent().getIntExtra("IS_IMAGE", 0);
		}else{
			videoPath = getIntent().getStringExtra("video_path");
			coverPath = getIntent().getStringExtra("cover_path");
			isImage = getIntent().getIntExtra("IS_IMAGE", 0);
			duration = getIntent().getLongExtra("DURATION", 0L);
			Log.d(TAG, "mDuration=" + duration);
		}
	}

	private void requestUploadSig() {
		// Set before the request, so further presses and the back key are blocked. A failed reply
		// clears it again.
		uploadStarted = true;
		CommonParam param = new CommonParam();
		LoginSession session = LoginSession.getInstance();
		if (session.isLoggedIn()) {
			param.put("uid", session.getUser().id);
		}
		Message msg = Message.obtain(this);
		msg.arg1 = 272;
		mPresenter.getUploadSig(msg, param);
	}

	/**
	 * Expects coverFragment to have been built by generateThumbnails.
	 */
	private void showCoverChooser() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fragment_container, coverFragment);
		ft.commit();
		mFragmentContainer.setVisibility(View.VISIBLE);
	}

	private void hideCoverChooser() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.remove(coverFragment);
		ft.commit();
		mFragmentContainer.setVisibility(View.GONE);
	}

	@Override
	public void handleMessage(@NonNull Message message) {
		// arg1 carries the tag set by the caller: 272 for the signature, 273 for the cover upload,
		// 274 for a publish and 275 for a draft save. A what of 1001 selects the branch that reads
		// a result object.
		if (1001 == message.what) {
			if (message.arg1 == 272) {
				// 获取上传签名成功，开始上传视频
				showUploadFragment();
				uploadSign = ((UploadSig) message.obj).sign;
				startUpload();
			} else if (message.arg1 == 273) {
				// 封面上传成功
				UploadResult result = (UploadResult) message.obj;
				coverUrl = result.getUrl();
				// pendingPublish is consumed once. Otherwise the submit happens only if the video
				// has already finished; if not, the video callback will submit, since coverUrl is
				// now set.
				if (pendingPublish) {
					pendingPublish = false;
					publishVideo(mInput.getEditableText().toString(), uploadedVideoUrl, topicId, !isPublishing);
				} else if (uploadFinished) {
					publishVideo(mInput.getEditableText().toString(), uploadedVideoUrl, topicId, !isPublishing);
				}
			} else if (message.arg1 == 274) {
				// 发布
				hideLoading();
				PostRepEntity entity = (PostRepEntity) message.obj;
				if (0 == entity.getError_code()) {
					if (!TextUtils.isEmpty(entity.getError_msg())) {
						TrackEvents.trackTaskFinish("发布醒目一拍", 1);
						TrackEvents.trackPhotographyPublishSucceed(mInput.getText().toString(), mTopicTitleText.getText().toString());
						shortToast(entity.getError_msg());
					} else if (!TextUtils.isEmpty(entity.getError_msg())) {
						shortToast(entity.getError_msg());
					} else {
						TrackEvents.trackTaskFinish("发布醒目一拍", 1);
						TrackEvents.trackPhotographyPublishSucceed(mInput.getText().toString(), mTopicTitleText.getText().toString());
						shortToast("发布成功");
					}
					// The draft caller that started this screen for result gets result code 0 with
					// an extra.
					if (isDraft){
						Intent intent = new Intent();
						intent.putExtra("1",1);
						setResult(0,intent);
					}
					// Keeps the video and asks the media scanner to index it. With no local file,
					// as for a draft, it downloads first and returns to MainActivity instead of
					// finishing with a result.
					if (saveToLocal) {
						if (TextUtils.isEmpty(coverPath)) {

						}
						if (!TextUtils.isEmpty(videoPath)){
							Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							intent.setData(Uri.fromFile(new File(videoPath)));
							this.sendBroadcast(intent);
							finishWithResult(entity.getId());
						}else{
							// 本地没有视频文件时先下载，再通知媒体库扫描
							downloadVideo(new Runnable() {
								@Override
								public void run() {
									Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
									intent.setData(Uri.fromFile(new File(videoPath)));
									TCPublishVideoActivity.this.sendBroadcast(intent);
									returnToMain();
								}
							});
						}
					} else {
						// Without the checkbox, the local video is deleted; finishWithResult
						// removes a cover that the app wrote.
						if (!TextUtils.isEmpty(videoPath)) {
							File videoFile = new File(videoPath);
							if (videoFile.exists()) {
								videoFile.delete();
							}
						}
						if (!TextUtils.isEmpty(coverPath)) {

						}
						finishWithResult(entity.getId());
					}
				} else {
					Toast.makeText(this, entity.getError_msg(), Toast.LENGTH_SHORT).show();
				}
			} else if (message.arg1 == 275) {
				// 保存草稿
				hideLoading();
				ResponseBase responseBase = (ResponseBase) message.obj;
				if (0 == responseBase.error_code) {
					if (!TextUtils.isEmpty(responseBase.error_msg)) {
						shortToast(responseBase.error_msg);
					} else if (!TextUtils.isEmpty(responseBase.msg)) {
						shortToast(responseBase.msg);
					} else {
						shortToast("已保存至个人主页草稿，快去发布吧！");
					}
				} else {
					Toast.makeText(this, responseBase.error_msg, Toast.LENGTH_SHORT).show();
					// Returns on an error so the screen stays open for another try.
					return;
				}
				if (saveToLocal) {
					if (TextUtils.isEmpty(coverPath)) {

					}
					if (!TextUtils.isEmpty(videoPath)){
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						intent.setData(Uri.fromFile(new File(videoPath)));
						this.sendBroadcast(intent);
						finishDelayed();
					}else{
						// 本地没有视频文件时先下载，再通知媒体库扫描
						downloadVideo(new Runnable() {
							@Override
							public void run() {
								Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
								intent.setData(Uri.fromFile(new File(videoPath)));
								TCPublishVideoActivity.this.sendBroadcast(intent);
								finish();
							}
						});
					}
				} else {
					if (!TextUtils.isEmpty(videoPath)) {
						File videoFile = new File(videoPath);
						if (videoFile.exists()) {
							videoFile.delete();
						}
					}
					// Closes after 1000 ms on the main handler rather than at once.
					finishDelayed();
				}
			}
		} else {
			if (message.arg1 == 272) {
				// A failed signature request clears the flag, so pressing again requests a new
				// signature.
				uploadStarted = false;
			} else if (message.arg1 == 273) {
				shortToast("封面上传失败");
			} else if (message.arg1 == 274) {
				hideLoading();
				String msg = (String) message.obj;
				if (!TextUtils.isEmpty(msg)) {
					shortToast(msg);
				} else {
					shortToast("发布失败");
				}
			} else if (message.arg1 == 275) {
				hideLoading();
				String msg = (String) message.obj;
				if (!TextUtils.isEmpty(msg)) {
					shortToast(msg);
				} else {
					shortToast("保存草稿失败");
				}
			}
		}
	}

	/**
	 * Sends the caption, remote video URL, topicId as tag, coverUrl and fileid, with the draft
	 * flag as "1" or "0". The field this.isDraft chooses between did for an opened draft and time
	 * in whole seconds for a fresh video (15700 ms sends 15). The parameter isDraft chooses arg1
	 * 275 or 274.
	 */
	private void publishVideo(String content, String videoUrl, int tag, boolean isDraft) {
		showLoading("正在提交");
		CommonParam param = new CommonParam();
		LoginSession session = LoginSession.getInstance();
		if (session.isLoggedIn()) {
			param.put("uid", session.getUser().id);
		}
		param.put("content", content);
		param.put("video", videoUrl);
		param.put("tag", String.valueOf(tag));
		param.put("cover", coverUrl);
		param.put("fileid", videoFileId);
		param.put("draft", String.valueOf(isDraft ? 1 : 0));
		if (this.isDraft){
			param.put("did",draftId);
		}else{
			param.put("time", duration / 1000);
		}
		param.put("by_img", isImage);
		Message msg = Message.obtain(this);
		if (isDraft) {
			msg.arg1 = 275;
		} else {
			msg.arg1 = 274;
		}
		mPresenter.publishVideo(msg, param);
	}


	private void showUploadFragment() {
		uploadFragment.setProgress(0);
		// The close button cancels the running upload. setCanDismiss(false) keeps restoreFragments
		// from removing the dialog while the upload is in progress.
		uploadFragment.setCloseVisible(true);
		uploadFragment.setCloseListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.bytedance.applog.tracker.Tracker.onClick(v);
				if (uploader != null) {
					uploader.cancel();
					// uploadCancelled mutes the late completion callback, and clearing
					// uploadStarted lets the user press again.
					uploadCancelled = true;
					uploadStarted = false;
					Toast.makeText(TCPublishVideoActivity.this, "上传已取消", Toast.LENGTH_SHORT).show();
					hideUploadFragment();
				}
			}
		});
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.fragment_container, uploadFragment);
		ft.commit();
		mFragmentContainer.setVisibility(View.VISIBLE);
		uploadFragment.setCanDismiss(false);
	}

	private void showDownloadFragment() {
		downloadFragment.setProgress(0);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.fragment_container, downloadFragment);
		ft.commit();
		mFragmentContainer.setVisibility(View.VISIBLE);
		downloadFragment.setCanDismiss(false);
	}

	private void hideUploadFragment() {
		if (uploadFragment != null && uploadFragment.isAdded()) {
			uploadFragment.setCanDismiss(true);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.remove(uploadFragment);
			// commitAllowingStateLoss lets the removal go through after the activity state has
			// been saved, where commit would throw.
			ft.commitAllowingStateLoss();
			mFragmentContainer.setVisibility(View.GONE);
		}
	}

	private void hideDownloadFragment() {
		if (downloadFragment != null && downloadFragment.isAdded()) {
			downloadFragment.setCanDismiss(true);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.remove(downloadFragment);
			ft.commitAllowingStateLoss();
			mFragmentContainer.setVisibility(View.GONE);
		}
	}

	//跳回到MainActivity
	private void returnToMain() {
		MainActivity.start(this);
		// Posts PublisedVideoEvent after starting MainActivity; this screen is not finished here.
		EventBusManager.getInstance().post(new PublisedVideoEvent());
	}

	/**
	 * Builds a three-part multipart form: pic_name, the cover file under Filedata with its own
	 * file name, and the session id. Reads coverPath, so the intent or saveCoverToFile must have
	 * set it first.
	 */
	private void uploadCover() {
		File file = new File(coverPath);
		MultipartBody.Part picNamePart = MultipartBody.Part.createFormData("pic_name", "Filedata");
		MultipartBody.Part sessionIdPart = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
		RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
		MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", file.getName(), requestBody);
		List<MultipartBody.Part> partList = new ArrayList<>();
		partList.add(picNamePart);
		partList.add(body);
		partList.add(sessionIdPart);
		Message msg = Message.obtain(this);
		msg.arg1 = 273;
		mPresenter.uploadImage(msg, partList);
	}


	/**
	 * Requires a non-empty caption and a positive topicId; the -1 draft default and the 0 of a
	 * cleared topic are both rejected.
	 */
	private boolean checkInput() {
		if (TextUtils.isEmpty(mInput.getEditableText())) {
			Toast.makeText(this, "这一刻的想法……", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (topicId <= 0) {
			Toast.makeText(this, "请选择一个话题", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Needs uploadSign from the signature reply. A new VideoPublisher is built for each run, and
	 * uploadCancelled is reset so an earlier cancel does not mute this run.
	 */
	private void startUpload() {
		uploadCancelled = false;
		uploader = new VideoPublisher(getApplicationContext());
		uploader.setListener(new PublishListener() {
			@Override
			public void onPublishComplete(final PublishResult result) {
				TXLog.d(TAG, "onPublishComplete [" +
						result.errorCode + "/" +
						(result.errorCode == 0 ? result.videoUrl : result.errorMsg) + "]");
				if (uploadCancelled) {
					return;
				}
				hideUploadFragment();
				// Stays true only on success, so a failed upload can be retried with another
				// press.
				uploadStarted = result.errorCode == 0;
				if (result.errorCode == 0) {
					uploadedVideoUrl = result.videoUrl;
					videoFileId = result.fileId;
					uploadFinished = true;
					// Submits now if the cover URL is already known; otherwise it leaves
					// pendingPublish for the cover reply.
					if (!TextUtils.isEmpty(coverUrl)) {
						publishVideo(mInput.getEditableText().toString(), uploadedVideoUrl, topicId, !isPublishing);
					} else {
						pendingPublish = true;
					}
				} else if (result.errorMsg.contains("java.net.UnknownHostException") ||
						result.errorMsg.contains("java.net.ConnectException")) {
					Toast.makeText(TCPublishVideoActivity.this, "网络连接断开，视频上传失败" + result.errorMsg,
							Toast.LENGTH_SHORT).
							show();
				} else {
					Toast.makeText(TCPublishVideoActivity.this, "发布失败，errCode = " + result.errorCode + ", msg = " +
									result.errorMsg,
							Toast.LENGTH_SHORT).
							show();
				}
			}

			@Override
			public void onPublishProgress(final long uploadBytes, final long totalBytes) {
				TXLog.d(TAG, "onPublishProgress [" + uploadBytes + "/" + totalBytes + "]");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Float math avoids integer division; for example, 3,000,000 of 12,000,000
						// bytes gives 0.25 * 100 = 25.
						uploadFragment.setProgress((int) (uploadBytes * 1.0f / totalBytes * 100));
					}
				});
			}
		});
		PublishParams params = new PublishParams();
		params.sign = uploadSign;
		params.videoPath = videoPath;
		params.coverPath = coverPath;
		uploader.publish(params);
	}


	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.setNavigationBarColor(Color.BLACK);
		}
		// The extras must be read before setupViews uses isDraft and the paths. The views must be
		// bound before listeners are attached. Both progress fragments must exist before any
		// upload or download shows them.
		readIntentExtras();
		ButterKnife.bind(this);
		setupViews();
		showUploadProgress();
		showDownloadProgress();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A return without data leaves the current topic unchanged.
		if (null == data) {
			return;
		}
		if (requestCode == 273) {

			topicTitle = data.getStringExtra("topic_title");
			// The views switch to the chosen topic only when a title came back; a missing id
			// defaults to 0, which checkInput rejects.
			topicId = data.getIntExtra("topic_id", 0);
			if (!TextUtils.isEmpty(topicTitle)) {
				mChooseTopicContainer.setVisibility(View.GONE);
				mVideoTopic.setVisibility(View.VISIBLE);
				mTopicTitleText.setText(topicTitle);
			}
		}
	}

	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_tc_publish_video;
	}


	@Override
	public void onBackPressed() {
		// An open chooser is closed first. While the video is still uploading, the back key is
		// ignored; otherwise the exit dialog is shown.
		if (coverFragment != null && coverFragment.isAdded()) {
			hideCoverChooser();
			return;
		}
		if (uploadStarted && !uploadFinished) {
			return;
		}
		Dialog dialog = createExitDialog();
		dialog.show();
	}

	private Dialog createExitDialog() {
		final Dialog dialog = new Dialog(this, R.style.CustomDialog);
		dialog.setContentView(R.layout.dialog_with_message_and_two_buttons);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		TextView title = (TextView) dialog.findViewById(com.luck.picture.lib.R.id.title_text);
		TextView message = (TextView) dialog.findViewById(R.id.message_text);
		title.setText("退出发布");  //退出发布
		message.setText("确定退出发布？退出后将放弃所有修改");
		View ok = dialog.findViewById(R.id.ok_button);
		View cancel = dialog.findViewById(R.id.cancel_button);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.bytedance.applog.tracker.Tracker.onClick(v);
				// Deletes the cover only if it sits under APP_DIR, meaning the app wrote it, but
				// deletes the local video wherever it is.
				if (!TextUtils.isEmpty(coverPath) && coverPath.startsWith(TCVideoConstants.APP_DIR)) {
					File file = new File(coverPath);
					if (file.exists()) {
						file.delete();
					}
				}
				if (!TextUtils.isEmpty(videoPath)) {
					File file = new File(videoPath);
					if (file.exists()) {
						file.delete();
					}
				}
				dialog.dismiss();
				finish();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.bytedance.applog.tracker.Tracker.onClick(v);
				dialog.dismiss();
			}
		});
		return dialog;
	}

	private void finishDelayed() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 1000);
	}

	private void finishWithResult(String newsId) {
		// Removes an app-written cover, posts SendPostSuccessEvent with the new id, then finishes.
		if (!TextUtils.isEmpty(coverPath) && coverPath.startsWith(TCVideoConstants.APP_DIR)) {
			File coverFile = new File(coverPath);
			if (coverFile.exists()) {
				coverFile.delete();
			}
		}
		EventBusManager.getInstance().post(new SendPostSuccessEvent(newsId, "0"));
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (uploader != null) {
			// Stops an upload that is still running when the screen goes away.
			uploader.cancel();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		TrackEvents.setUserId("photography_page");
	}

	@Override
	protected void onResume() {
		super.onResume();
		TrackEvents.setUserId("photography_page");
		TrackEvents.resetUserId("photography_page");
		restoreFragments();
	}

	/**
	 * Removes a progress fragment that is still attached even though it is already marked
	 * dismissible.
	 */
	private void restoreFragments() {
		if (uploadFragment != null) {
			if (uploadFragment.isAdded() && uploadFragment.canDismiss()) {
				hideUploadFragment();
			}
		}
		if (downloadFragment != null) {
			if (downloadFragment.isAdded() && downloadFragment.canDismiss()) {
				hideDownloadFragment();
			}
		}
	}

	/**
	 * If a file named after uploadedVideoUrl already exists in the external video directory, it is
	 * reused and onReady runs synchronously. Otherwise the file is downloaded, and every callback
	 * switches to the UI thread. onReady runs only on success, after videoPath points at the
	 * downloaded file.
	 */
	private void downloadVideo(final Runnable onReady) {
		if (videoInfoReader == null) {
			videoInfoReader = TXVideoInfoReader.getInstance();
		}
		File videoDir = new File(Environment.getExternalStorageDirectory(), FileUtils.externalStorageRoot + FileUtils.videoDir );
		String fileName = VideoDownloader.getFileName(uploadedVideoUrl);
		File videoFile = new File(videoDir, fileName);
		if (videoFile.exists()) {
			videoPath = videoFile.getAbsolutePath();
			onReady.run();
			return;
		}
		showDownloadFragment();
		VideoDownloader.getInstance().download(uploadedVideoUrl, FileUtils.videoDir,
				new VideoDownloader.DownloadCallback() {
					@Override
					public void onFailure() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								hideDownloadFragment();
								shortToast(R.string.txt_download_fail);
							}
						});
					}

					@Override
					public void onSuccess(String file) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								hideDownloadFragment();
								Toast.makeText(TCPublishVideoActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
								videoPath = file;
								if (onReady != null) {
									onReady.run();
								}
							}
						});
					}

					@Override
					public void onProgress(final int progress) {
						TXCLog.i(TAG, "downloadVideo, progress = " + progress);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								downloadFragment.setProgress(progress);
							}
						});
					}
				});
	}

	private void generateThumbnails(String videoPath) {
		if (videoEditer == null) {
			videoEditer = new TXVideoEditer(this);
		}
		videoEditer.setVideoPath(videoPath);
		TXVideoInfoReader reader = TXVideoInfoReader.getInstance();
		TXVideoEditConstants.TXVideoInfo videoInfo = reader.getVideoFileInfo(videoPath);
		// Takes one thumbnail per two seconds, clamped to 2..20. For example, 15000 ms gives 7,
		// 3000 ms gives 1 and is raised to 2, and 60000 ms gives 30 and is capped at 20.
		int count = (int) (videoInfo.duration / 1000 / 2);
		if (count < 2) {
			count = 2;
		}else if (count>20){
			count = 20;
		}
		int thumbnailWidth = videoInfo.width;
		int thumbnailHeight = videoInfo.height;
		// Halves both sides until either one is at most 600, keeping the aspect ratio; for
		// example, 1080x1920 becomes 540x960 and stops.
		while (thumbnailWidth > 600 && thumbnailHeight > 600) {
			thumbnailWidth /= 2;
			thumbnailHeight /= 2;
		}
		videoEditer.getThumbnail(count, thumbnailWidth, thumbnailHeight,
				false, new TXVideoEditer.TXThumbnailListener() {
					@Override
					public void onThumbnail(int index, long timeMs, final Bitmap bitmap) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Log.d("video_cover", "thumbnail_time_position=" + timeMs);
								// Thumbnails that arrive before the fragment exists are handed
								// over below, once it is created.
								thumbnails.add(bitmap);
								if (coverFragment != null) {
									coverFragment.setCovers(thumbnails);
								}
							}
						});
					}
				});
		coverFragment = new TCChooseCoverFragment();
		coverFragment.setListener(new TCChooseCoverFragment.CoverListener() {
			@Override
			public void onCoverChosen(Bitmap bitmap) {
				// Deletes the previous app-written cover and clears coverUrl and coverPath, so the
				// next submit writes and uploads the new bitmap.
				if (!TextUtils.isEmpty(coverPath) && coverPath.startsWith(TCVideoConstants.APP_DIR)) {
					File file = new File(coverPath);
					if (file.exists()) {
						file.delete();
					}
				}
				coverBitmap = bitmap;
				coverUrl = "";
				coverPath = "";
				mVideoCover.setImageBitmap(bitmap);
				hideCoverChooser();
			}
		});
		if (thumbnails != null && thumbnails.size() > 0) {
			coverFragment.setCovers(thumbnails);
		}
		showCoverChooser();
	}


	public void saveCoverToFile() {
		Bitmap bitmap = coverBitmap;
		// Writes a quality-100 JPEG named thumbnail_<millis>.jpg under APP_DIR/thumbnail.
		// coverPath is set to that path even if the write throws.
		String dirName = TCVideoConstants.APP_DIR + File.separator + "thumbnail" + File.separator;
		File dirFile = new File(dirName);
		if (!dirFile.exists())
			dirFile.mkdirs();
		String fileName = "thumbnail_" + System.currentTimeMillis() + ".jpg";
		File file = new File(dirFile, fileName);
		try {
			FileOutputStream outStream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.flush();
			outStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		coverPath = file.getAbsolutePath();
	}
}
