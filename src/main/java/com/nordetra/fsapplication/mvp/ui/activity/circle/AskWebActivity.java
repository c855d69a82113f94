package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.markmjw.platform.ShareModel;
import cn.markmjw.platform.util.ImageUtil;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.event.CollectChangeEvent;
import com.nordetra.fsapplication.event.LikePhotoEvent;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.modle.comment.CommentUser;
import com.nordetra.fsapplication.mvp.modle.group.AskDetail;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.ReportActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.NewsPageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.util.FileUtils;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.widget.CommentPopupWindow;
import com.nordetra.fsapplication.widget.ObservableWebView;
import com.nordetra.fsapplication.widget.dialog.AskSettingDialog;
import com.nordetra.fsapplication.widget.dialog.CommentDialog;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;
import com.nordetra.fsapplication.widget.dialog.TipsDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.json.JSONObject;

/**
 * Acts as listener for both the comment popup (send, reply, like and load-more callbacks) and the
 * comment dialog (onSubmit), so all comment traffic funnels through this activity's presenter
 * calls.
 */
public class AskWebActivity extends BaseActivity<CirclePresenter> implements CommentPopupWindow.CommentActionListener, CommentDialog.CommentSubmitListener {

    /**
     * Camera video target; chooseFile creates it only for video-only accept types and sets it back
     * to null at the start of every call.
     */
    File videoFile;
    private ValueCallback<Uri> fileCallback;
    /**
     * The page's pending file request; chooseFile answers any earlier one with null before
     * replacing it, and onActivityResult answers and clears it, so at most one request is open at
     * a time.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Selects answer mode over question mode: it decides which detail endpoint is called, the
     * header text, whether the bottom bar and praise controls show, and the type sent with delete
     * and report.
     */
    private boolean isAnswer;
    private LoginSession userSession;
    /**
     * Set after the answer screen is launched; onResume reloads the page once and clears it.
     */
    private boolean needReload;
    /**
     * One-level history: link handlers store the current askId here before switching, and both
     * back paths restore it, so only the most recent switch can be undone.
     */
    private String lastAskId;

    @BindView(R.id.shareImg)
    ImageView shareImg;
    @BindView(R.id.collectImg)
    ImageView collectImg;
    @BindView(R.id.commentImg)
    ImageView commentImg;
    @BindView(R.id.praiseImg)
    ImageView praiseImg;
    @BindView(R.id.web_view)
    ObservableWebView mWebView;
    @BindView(R.id.commentNumTv)
    TextView commentNumTv;
    @BindView(R.id.praiseNumTv)
    TextView praiseNumTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.sexImg)
    ImageView sexImg;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tip1)
    TextView tip1;
    @BindView(R.id.titleLayout)
    View titleLayout;
    @BindView(R.id.editorTv)
    TextView editorTv;
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.pageBottom)
    View pageBottom;
    @BindView(R.id.moreImg)
    ImageView moreImg;
    private boolean isLoved;
    private boolean isCollected;
    /**
     * Kept as a string because it comes from extras and URLs; places that need a number parse it
     * with Integer.valueOf, which throws on a non-numeric value everywhere except the like-result
     * branch, where the exception is caught.
     */
    private String askId;
    private boolean isOwner;
    private ShareDialog shareDialog;
    /**
     * Created in initData and rebuilt from each detail result; content_image links index into it,
     * and its first entry serves as the share and invite icon.
     */
    private ArrayList<String> imageUrls;
    private AskDetail askDetail;
    /**
     * The detail's ask_id as text; in answer mode the answer link sends it instead of askId.
     */
    private String askIdText;
    /**
     * Sent as request_id with detail, like and collect requests only when positive; the default of
     * 0 from missing extras leaves it out.
     */
    private long requestId;
    /**
     * Previous isAnswer, saved by the ask and answer detail links and restored on back.
     */
    private boolean lastIsAnswer;

    /**
     * Refreshes the native side for the current askId and isAnswer: resets paging, updates the
     * header and bottom bar, requests the matching detail and reloads the first comment page. It
     * does not load or reload the web page.
     */
    private void loadDetail() {
        page = 1;
        if (isAnswer) {

            tip1.setText("回答详情");
            pageBottom.setVisibility(View.VISIBLE);
        } else {
            tip1.setText("问题详情");
            pageBottom.setVisibility(View.GONE);
        }
        CommonParam param = new CommonParam();
        param.put("id", askId);
        // A zero or negative requestId leaves request_id out entirely.
        if (requestId > 0) {
            param.put("request_id", requestId);
        }
        if (isAnswer) {
            // handleMessage treats a success with arg1 11 as the resulting AskDetail.
            mPresenter.getAnswerDetail(Message.obtain(this), param);
            praiseImg.setVisibility(View.VISIBLE);
        } else {
            mPresenter.getAskDetail(Message.obtain(this), param);
            // Questions have no like control, so both the icon and the count are hidden;
            // handleMessage later keeps the count hidden too unless isAnswer is set.
            praiseImg.setVisibility(View.GONE);
            praiseNumTv.setVisibility(View.GONE);
        }
        // loadComments(true) resets page again, so this comment request always asks for page 1.
        loadComments(true);
    }

    /**
     * Builds the comment-list request from the shared page counter: init resets it to 1, otherwise
     * it uses whatever onLoadMore left there. For example, after two onLoadMore calls the request
     * carries page "3" with pcount "20" and type "20". All three values are sent as strings.
     */
    private void loadComments(boolean init) {
        CommonParam param = new CommonParam();
        param.put("cid", askId);
        if (init) {
            page = 1;
        }
        param.put("page", "" + page);
        param.put("type", "" + commentType);
        param.put("pcount", "" + pageSize);
        mPresenter.getCommentList(Message.obtain(this), param);
    }

    /**
     * Tells the shared like result (arg1 7) apart: true means the post itself was liked from the
     * bottom bar, false means a comment in the popup.
     */
    private boolean isLiking;
    /**
     * Popup row whose like is toggled when a comment-like result arrives.
     */
    private int pendingPosition;
    /**
     * Holds only the first page of comments; later pages are appended to the popup directly, and
     * the total shown beside the comment icon is always read from this first-page object.
     */
    private CommentList commentList;
    /**
     * Like count of the post, seeded from the detail and then moved by one on each post-like
     * result.
     */
    private int loveCount = 0;
    private int page = 1;
    private int pageSize = 20;
    /**
     * Sent as "type" with the comment list, comment submit and the dialog's reply target.
     */
    private int commentType = 20;
    /**
     * Creator id from the detail, sent as create_uid with new comments; 0 until a detail arrives.
     */
    private int createUid;
    /**
     * The page URL from the start extras; it is both handed to the cookie sync and loaded as the
     * first page.
     */
    private String extraInfo;
    private CommentPopupWindow commentPopup;

    /**
     * Opens the comment popup only once a first page of comments exists; otherwise it just
     * requests page 1 and returns, so the popup appears on a later tap, not automatically. The
     * popup is created once and reused, with its listener and comments reset on each show. The
     * window is dimmed to 0.6 alpha while it shows and restored to 1 on dismiss.
     */
    private void showCommentPopup() {
        if (commentList == null) {
            loadComments(true);
            return;
        }

        if (commentPopup == null) {
            commentPopup = new CommentPopupWindow(this);
        }
        commentPopup.setListener(this);
        commentPopup.setComments(commentList);
        commentPopup.showAtLocation(commentNumTv, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.6f);
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window, which is what dims everything behind the
     * popup.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams param = getWindow().getAttributes();
        param.alpha = alpha;
        getWindow().setAttributes(param);
    }

    /**
     * Makes an empty .jpg in the directory returned by FileUtils.getDirPath(8); createTempFile
     * inserts a unique part between prefix and suffix, e.g. "JPEG_<yyyyMMdd_HHmmss>_<unique>.jpg",
     * and throws IOException if the file cannot be created there.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(FileUtils.getDirPath(8));
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return imageFile;
    }

    private String photoPath;
    private String videoPath;

    /**
     * Same scheme as createImageFile with an "MP4_" prefix and ".mp4" suffix, used as the camera's
     * video output target.
     */
    private File createVideoFile() throws IOException {
        // Create a video file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "MP4_" + timeStamp + "_";
        File storageDir = new File(FileUtils.getDirPath(8));
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".mp4",         /* suffix */
                storageDir      /* directory */
        );

        return imageFile;
    }

    /**
     * Configures the web view before the first load: cookies for extraInfo are synced first so
     * that load carries them, JavaScript and DOM storage are enabled, the bridge is attached, the
     * custom clients are installed and the user agent is extended. loadWebUrl runs last, after the
     * clients and bridge are in place, so the first page's links and bridge calls are already
     * handled.
     */
    private void initWebView() {

        LoginSession.getInstance().syncCookies(extraInfo);
        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        KeyboardUtils.setupWebView(this);

        // The "app" bridge exists only on API 17 and above; older releases get no bridge and have
        // three named interfaces removed instead, so ShareJsBridge calls from the page do nothing
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");

        } else {
            mWebView.addJavascriptInterface(new ShareJsBridge(), "app");
        }
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Appends the app marker to the existing agent, e.g. "<default agent>/xingmu/<app
        // version>/android/<system version>".
        settings.setUserAgentString(mWebView.getSettings().getUserAgentString()+ "/xingmu/"+KeyboardUtils.getVersionName()+"/android/"+KeyboardUtils.getSystemVersion());


        mWebView.setWebViewClient(new AskWebViewClient());
        mWebView.setWebChromeClient(new AskWebChromeClient());

        settings.setAppCacheEnabled(true);

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources instead of
            // blocking all of them.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setBlockNetworkImage(false);
        // LOAD_NO_CACHE makes every load go to the network, ignoring cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        loadWebUrl(extraInfo);
    }

    /**
     * Opens the screen for content id cid with the page URL in extra; no boolean extra is written,
     * so readIntentExtras defaults isAnswer to false and the screen opens in question mode.
     */
    public static void start(Context context, String cid, String extra, long requestId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", cid);
        bundle.putString("extra_stringinfo", extra);
        bundle.putLong("REQUEST_ID", requestId);
        Intent intent = new Intent(context, AskWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as start but also stores booleanValue, which readIntentExtras turns into isAnswer.
     */
    public static void startWithBooleanInfo(Context context, String cid, String extra, long requestId, boolean booleanValue) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_id", cid);
        bundle.putString("extra_stringinfo", extra);
        bundle.putLong("REQUEST_ID", requestId);
        bundle.putBoolean("extra_booleninfo", booleanValue);
        Intent intent = new Intent(context, AskWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Loads url with device and version headers on every call; session id, uid, phone and nickname
     * are added only when the user is logged in and AppConstants.isOwnHost(url) accepts the URL,
     * so URLs it rejects get only the device and version headers. The load goes through
     * Tracker.loadUrl with those headers rather than mWebView.loadUrl directly.
     */
    private void loadWebUrl(String url) {
        Log.e("tag", "------------loaddata " + url);
        HashMap<String, String> headers = new HashMap<>();
        // The "" + prefix guarantees a string value; a null becomes the text "null" instead of a
        // null map entry.
        headers.put("devID", ""+KeyboardUtils.getDeviceId());	//设备号
        headers.put("version", ""+ KeyboardUtils.getVersionName());	//当前app版本
        if (userSession.isLoggedIn() && AppConstants.isOwnHost(url)) {
            headers.put("sessionid", userSession.getUser().sessionid);
            headers.put("uid", userSession.getUser().id);
            headers.put("telephone", ""+userSession.getUser().phone);	//电话号码
            headers.put("nickname", ""+userSession.getUser().nickname);	//用户昵称
        }
        me.jessyan.art.utils.SharedPrefsHelper.getInstance().getInt("page_setting_font", 0);

        com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, url, headers);
    }

    /**
     * Answers a page file input. If the camera or storage permission is missing it answers both
     * the pending and the new request with null, asks for the permissions and returns, so the user
     * has to pick again after granting. Otherwise it replaces the pending request, prepares camera
     * capture targets and launches an image or video chooser that offers both picking from storage
     * and shooting with the camera.
     */
    private void chooseFile(ValueCallback<Uri[]> filePathCallback, String acceptType) {
        Log.e("tag", "--------------" + acceptType);
        List<String> permissionList = new ArrayList<>();
        if (!checkPermission(Manifest.permission.CAMERA)) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (!checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permissionList.size() > 0) {


            // Answering with null closes each file request as cancelled, which lets a later file
            // input in the page open a chooser again.
            if (this.filePathCallback != null) {
                this.filePathCallback.onReceiveValue(null);
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            String[] permissions = new String[permissionList.size()];
            for (int i = 0; i < permissionList.size(); i++) {
                permissions[i] = permissionList.get(i);
            }
            // The permission callbacks are empty, so nothing resumes the pick when the user grants
            // access.
            me.jessyan.art.utils.PermissionUtil.requestPermission(new me.jessyan.art.utils.PermissionUtil.RequestPermission() {
                @Override
                public void onRequestPermissionSuccess() {

                }

                @Override
                public void onRequestPermissionFailure(List<String> list) {

                }

                @Override
                public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {

                }
            }, new RxPermissions(this), me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler(), permissions);
            return;
        }

        // Completing an older request before storing the new one keeps only one request open.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo file and its output URI are prepared only when some activity can take the
        // capture intent.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", photoPath);
            } catch (IOException ex) {
                Log.e(TAG,
                        "Unable to create Image File", ex);
            }

            if (photoFile != null) {
                // Stored with a "file:" prefix so that Uri.parse in onActivityResult yields a file
                // URI, e.g. "file:/<dir>/JPEG_<stamp>_<unique>.jpg"; the image branch returns it
                // when the camera comes back with a null intent.
                photoPath = "file:" + photoFile.getAbsolutePath();

                Uri photoURI = null;

                if (Build.VERSION.SDK_INT >= 24) {
                    photoURI = FileProvider.getUriForFile(this, "androidx.multidex.fileprovider", photoFile);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    photoURI = Uri.fromFile(photoFile);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

            } else {
                // Without a target file the camera photo option is dropped from the chooser.
                takePictureIntent = null;
            }
        }
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Cleared on every call so a file from an earlier video pick is not reused.
        videoFile = null;
        // Only the video chooser below offers the camera's video, so only then is the video file
        // made; otherwise the image result is the photo in photoPath.
        if (!TextUtils.isEmpty(acceptType) && !acceptType.contains("image") && acceptType.contains("video")
                && takeVideoIntent.resolveActivity(getPackageManager()) != null) {
            try {
                videoFile = createVideoFile();
                takeVideoIntent.putExtra("videoPath", videoPath);
            } catch (IOException ex) {
                Log.e(TAG, "Unable to create Image File", ex);
            }

            if (videoFile != null) {
                // As with photoPath, the prefixed path lets the video branch of onActivityResult
                // answer with the recording when the camera returns a null intent.
                videoPath = "file:" + videoFile.getAbsolutePath();

                Uri videoURI = null;
                // Same FileProvider rule as for the photo.
                if (Build.VERSION.SDK_INT >= 24) {
                    videoURI = FileProvider.getUriForFile(this, "androidx.multidex.fileprovider", videoFile);
                    takeVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    videoURI = Uri.fromFile(videoFile);
                }

                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoURI);
            } else {
                // A failed video file drops the camera video option.
                takeVideoIntent = null;
            }
        }

        if (takeVideoIntent != null) {
            // EXTRA_VIDEO_QUALITY 1 asks the camera for its high-quality setting.
            takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        }

        // Video chooser: GET_CONTENT for any video, plus the camera video intent when one was
        // kept.
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("video/*");

        Intent[] intentArray = takeVideoIntent != null ? new Intent[]{takeVideoIntent} : new Intent[0];
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooser.putExtra(Intent.EXTRA_TITLE, "Vidoe Chooser");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        Intent contentSelectionIntent0 = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent0.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent0.setType("image/*");

        Intent[] intentArray0 = takePictureIntent != null ? new Intent[]{takePictureIntent} : new Intent[0];
        Intent chooser0 = new Intent(Intent.ACTION_CHOOSER);
        chooser0.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent0);
        chooser0.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooser0.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray0);
        Intent contentSelectionIntent1 = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent1.addCategory(Intent.CATEGORY_OPENABLE);
        if (!TextUtils.isEmpty(acceptType)) {
            if (acceptType.contains("image")) {
                startActivityForResult(chooser0, IMAGE_FILE_CHOOSER_RESULT_CODE);
            } else if (acceptType.contains("video")) {
                startActivityForResult(chooser, VIDEO_FILE_CHOOSER_RESULT_CODE);
            } else {
                startActivityForResult(chooser0, IMAGE_FILE_CHOOSER_RESULT_CODE);
            }
        } else {
            startActivityForResult(chooser0, IMAGE_FILE_CHOOSER_RESULT_CODE);
        }


    }

    /**
     * Copies the start extras into fields, using "", 0 and false as defaults. Returns false when
     * there are no extras or askId is empty, which makes initData finish the activity; an empty
     * page URL still passes.
     */
    private boolean readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return false;
        }
        askId = extras.getString("extra_id", "");
        extraInfo = extras.getString("extra_stringinfo", "");
        requestId = extras.getLong("REQUEST_ID", 0);
        isAnswer = extras.getBoolean("extra_booleninfo", false);
        return !TextUtils.isEmpty(askId) && !TextUtils.isEmpty(askId);
    }

    private CommentDialog commentDialog;

    /**
     * Opens the shared comment dialog for a top-level comment on the current content; the -1L
     * reply id is the value onSubmit treats as no reply. Integer.valueOf(askId) throws if the id
     * is not numeric.
     */
    protected void showCommentDialog() {
        if (commentDialog == null) {
            commentDialog = CommentDialog.create(this);
        }

        commentDialog.resetReplyTarget(Integer.valueOf(askId), -1L, commentType, createUid);
        commentDialog.setCommentListener(this);
        commentDialog.show();
    }

    /**
     * Reuses the same dialog, aiming it at a reply to comment.id and showing the comment author's
     * name; comment.user must be set.
     */
    protected void replyToComment(Comment comment) {
        if (commentDialog == null) {
            commentDialog = CommentDialog.create(this);
        }

        commentDialog.replyToUserWithName(Integer.valueOf(askId), comment.id, comment.user.name, commentType, createUid);
        commentDialog.setCommentListener(this);
        commentDialog.show();
    }

    /**
     * Called by the popup's send action; unlike the bottom-bar comment button, it opens the dialog
     * without a login check.
     */
    @Override
    public void onSendClicked() {
        showCommentDialog();
    }

    /**
     * Opens the share sheet after filling a blank title or description from the other. A content
     * that is empty or a single space takes the title, e.g. title "T" with content " " gives "T"
     * for both; a non-blank content with a blank title is used for both, e.g. title "" with
     * content "C" gives "C" and "C". The listener is replaced on every call, so the reused dialog
     * always shares the latest arguments.
     */
    protected void share(String title, String iconUrl, String content, String url) {
        if (shareDialog == null) {
            shareDialog = ShareDialog.create(this);
        }
        String finalTitle = title;
        String finalContent = content;
        if (" ".equalsIgnoreCase(content) || TextUtils.isEmpty(content)) {
            if (!TextUtils.isEmpty(title)) {
                finalContent = title;
            } else if (!TextUtils.isEmpty(content)) {
                finalTitle = content;
            }

        } else if (TextUtils.isEmpty(content) || " ".equalsIgnoreCase(title) || TextUtils.isEmpty(title)) {
            finalContent = finalTitle = content;
        }
        // Copies fixed for use inside the anonymous classes below.
        String finalContent1 = finalContent;
        String finalTitle1 = finalTitle;
        shareDialog.setShareListener(new TextResultCallback() {
            // text names the chosen target and is passed straight to ShareHelper.share together
            // with the content provider built here.
            @Override
            public void onResult(String text) {
                shareDialog.dismiss();
                ShareHelper helper = new ShareHelper(AskWebActivity.this);
                helper.setContentProvider(new IShareContentProvider() {
                    // The copy option returns the raw share URL.
                    @Override
                    public String copy() {
                        return url;
                    }

                    @Override
                    public ShareModel generatePoster() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(finalTitle1);
                        shareModel.setShareUrl(url);
                        shareModel.setImageUri(iconUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQQShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(finalTitle1);
                        if (!TextUtils.isEmpty(finalContent1)) {
                            // Descriptions are cut to at most 140 characters; a 200-character
                            // content keeps its first 140.
                            model.setDescription(finalContent1.substring(0, Math.min(finalContent1.length(), 140)));
                        }
                        model.setShareUrl(url);
                        model.setImageUri(iconUrl);
                        return model;
                    }

                    @Override
                    public ShareModel getQzoneShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(finalTitle1);
                        if (!TextUtils.isEmpty(finalContent1)) {
                            model.setDescription(finalContent1.substring(0, Math.min(finalContent1.length(), 140)));
                        }
                        model.setShareUrl(url);
                        model.setImageUri(iconUrl);
                        return model;
                    }

                    @Override
                    public ShareModel getWeChatShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(finalTitle1);
                        if (!TextUtils.isEmpty(finalContent1)) {
                            model.setDescription(finalContent1.substring(0, Math.min(finalContent1.length(), 140)));
                        }
                        model.setShareUrl(url);
                        model.setImageUri(iconUrl);
                        return model;
                    }

                    @Override
                    public ShareModel getWeiboShareModel() {
                        ShareModel model = new ShareModel();
                        // This model carries no share URL; instead the URL is appended to the text
                        // with no separator, e.g. content "C" and url "U" give "CU".
                        model.setText(finalContent1 + url);
                        model.setTitle(finalTitle1);
                        if (!TextUtils.isEmpty(finalContent1)) {
                            model.setDescription(finalContent1.substring(0, Math.min(finalContent1.length(), 140)));
                        }
                        model.setImageUri(iconUrl);
                        return model;
                    }
                });
                helper.share(text);
            }
        });
        shareDialog.show();
    }

    /**
     * Sends a new comment or reply: replyId -1 means a top-level comment and leaves replyId out,
     * otherwise it is sent as a string. handleMessage handles a success as arg1 3 by reloading
     * page 1 of the comments.
     */
    @Override
    public void onSubmit(String text, long replyId) {
        CommonParam param = new CommonParam();
        param.put("cid", "" + askId);
        param.put("content", "" + text);
        if (replyId != -1) {
            param.put("replyId", "" + replyId);
        }
        Log.d("request_id", "comment.request_id=" + param.get("request_id"));
        param.put("type", commentType);
        param.put("create_uid", createUid);
        mPresenter.sendComment(Message.obtain(this), param);
    }

    /**
     * Advances the page before requesting it, so loadComments(false) asks for the next page;
     * handleMessage appends that page to the open popup.
     */
    @Override
    public void onLoadMore() {
        page += 1;
        loadComments(false);
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    /**
     * Single handler for the bottom-bar and header buttons, told apart by view id. Like and
     * collect require login and show a loading state that handleMessage hides; share requires a
     * loaded askDetail.
     */
    @OnClick({R.id.tv_comment, R.id.iv_comment, R.id.tv_comment_num, R.id.iv_like, R.id.tv_like_num,
            R.id.iv_collect, R.id.iv_share, R.id.iv_back, R.id.moreImg})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Going back in the web history also restores the previous askId and mode and
                // refreshes the native detail; only one previous pair is kept, so repeated backs
                // reuse the same one.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    isAnswer = lastIsAnswer;
                    askId = lastAskId;
                    loadDetail();
                } else {
                    finish();
                }
                break;
            case R.id.tv_comment:
                if (LoginSession.getInstance().isLoggedIn()) {
                    showCommentDialog();
                } else {
                    LoginActivityX.start(this);
                }
                break;
            case R.id.iv_comment:
            case R.id.tv_comment_num:
                showCommentPopup();
                break;
            case R.id.iv_like:
            case R.id.tv_like_num: {
                if (LoginSession.getInstance().isLoggedIn()) {
                    // Marks the result as a post like, so the shared arg1 7 branch updates the
                    // bottom-bar icon rather than the popup.
                    isLiking = true;
                    showLoading("处理中...");
                    CommonParam param = new CommonParam();
                    param.put("cid", askId);
                    // Type 14 here versus 3 in onLikeClicked is what separates a post like from a
                    // comment like in the same addLikeComment call.
                    param.put("type", 14);
                    if (requestId > 0) {
                        param.put("request_id", requestId);
                    }
                    Log.d("request_id", "like.request_id=" + param.get("request_id"));
                    mPresenter.addLikeComment(Message.obtain(this), param);
                } else {
                    LoginActivityX.start(this);
                }
                break;
            }
            case R.id.iv_collect: {
                if (LoginSession.getInstance().isLoggedIn()) {
                    showLoading("处理中...");
                    CommonParam param = new CommonParam();
                    param.put("cid", askId);
                    param.put("type", 305);
                    if (requestId > 0) {
                        param.put("request_id", requestId);
                    }
                    Log.d("request_id", "like.request_id=" + param.get("request_id"));
                    // The current collect state chooses between removing and adding; handleMessage
                    // flips isCollected on arg1 2 or 1.
                    if (isCollected) {
                        mPresenter.delCollect(Message.obtain(this), param);
                    } else {
                        mPresenter.coolect(Message.obtain(this), param);
                    }
                } else {
                    LoginActivityX.start(this);
                }
                break;
            }
            case R.id.iv_share: {
                if (askDetail == null) {
                    break;
                }
                // First collected image as icon, or "" when the detail has none.
                String iconUrl = imageUrls.size() > 0 ? imageUrls.get(0) : "";
                // Sharing is allowed only when passed equals 1; otherwise a toast is shown.
                if (askDetail.passed == 1) {
                    share(askDetail.title, iconUrl, askDetail.title, askDetail.share_url);
                } else {
                    shortToast("内容审核中，暂时无法分享～");
                }
                break;
            }
            case R.id.moreImg:
                // The settings dialog is built from the current mode and ownership; its options
                // arrive as positions 1 share, 2 delete after confirmation, and 3 report.
                AskSettingDialog askSettingDialog = AskSettingDialog.create(this, isAnswer, isOwner);
                askSettingDialog.setOptionListener(Integer.valueOf(askId), new AskSettingDialog.OptionListener() {

                    @Override
                    public void onClick(int position) {
                        if (2 == position) {
                            TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(AskWebActivity.this);
                            builder.setMessage("确认删除？");
                            builder.setRightText("取消");
                            // The left button is the confirm action here, so onLeftClick performs
                            // the delete.
                            builder.setLeftText("确认");
                            TipsDialog dialog = builder.build();
                            dialog.setListener(new TipsDialog.TipsDialogListener() {
                                @Override
                                public void onLeftClick() {
                                    CommonParam param = new CommonParam();
                                    param.put("id", askId);
                                    // Delete type 1 marks an answer and 0 a question; a success
                                    // comes back as arg1 13.
                                    if (isAnswer) {
                                        param.put("type", 1);
                                    } else {
                                        param.put("type", 0);
                                    }
                                    mPresenter.delAsk(Message.obtain(AskWebActivity.this), param);
                                }

                                @Override
                                public void onRightClick() {

                                }
                            });
                            dialog.show();
                        } else if (1 == position) {
                            if (askDetail == null) {
                                return;
                            }
                            String iconUrl = "";
                            if (imageUrls.size() > 0) {
                                iconUrl = imageUrls.get(0);
                            }

                            if (askDetail.passed == 1) {
                                share(askDetail.title, iconUrl, askDetail.title, askDetail.share_url);
                            } else {
                                shortToast("内容审核中，暂时无法分享～");
                            }
                        } else if (3 == position) {

                            // Report type 10 for answers and 9 for questions, sent with the
                            // detail's id rather than askId.
                            if (isAnswer) {
                                ReportActivity.startReport(AskWebActivity.this, 10
                                        , askDetail.id + "");
                            } else {
                                ReportActivity.startReport(AskWebActivity.this, 9
                                        , askDetail.id + "");
                            }
                        }
                    }
                });
                askSettingDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Replies to a tapped comment; when logged out it starts login with a listener whose onLogout
     * callback opens the reply dialog for the same comment.
     */
    @Override
    public void onCommentClick(final Comment comment) {
        if (LoginSession.getInstance().isLoggedIn()) {
            replyToComment(comment);
        } else {
            LoginActivityX.startWithListener(this, new LoginSession.LogoutListener() {
                @Override
                public void onLogout(Context context) {
                    replyToComment(comment);
                }
            });
        }
    }

    /**
     * Likes a comment from the popup: type 3 with the comment id, and the position remembered so
     * the result toggles that row. isLiking stays false here, which routes the arg1 7 result to
     * the popup.
     */
    @Override
    public void onLikeClicked(int position, int commentId) {
        showLoading();
        this.pendingPosition = position;
        CommonParam param = new CommonParam();
        param.put("cid", commentId);
        param.put("type", 3);
        mPresenter.addLikeComment(Message.obtain(this), param);
    }

    /**
     * Receives presenter results. what 1001 is a success, and arg1 picks the payload: 11 detail,
     * 12 comment page, 7 like, 1 collect added, 2 collect removed, 3 comment sent, 13 content
     * deleted. Any other what only hides the loading indicator.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            if (msg.arg1 == 11) {
                this.askDetail = (AskDetail) msg.obj;
                // A missing detail or id 0 means the content is gone: a toast is posted and the
                // screen finishes 1000 ms later through the web view's queue, or at once when the
                // view is gone.
                if (askDetail == null || askDetail.id == 0) {
                    if (mWebView != null) {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                shortToast("贴子已删除");
                            }
                        });
                        mWebView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000L);
                    } else {
                        finish();
                    }
                    return;
                }

                // Rebuilds the image list in content order: image items add their value and video
                // items their cover image. For example content [image A, text, video with cover C]
                // gives [A, C].
                imageUrls.clear();
                for (AskDetail.ContentItem contentItem : askDetail.content) {
                    if (contentItem.type.equals("image")) {
                        imageUrls.add(contentItem.value);
                    }

                    if (contentItem.type.equals("video")) {
                        imageUrls.add(contentItem.image);
                    }
                }
                loveCount = askDetail.loves;
                // The count is shown only for answers with at least one like.
                if (loveCount > 0 && isAnswer) {
                    praiseNumTv.setVisibility(View.VISIBLE);
                } else {
                    praiseNumTv.setVisibility(View.GONE);
                }

                // Counts of 1000 or more display as "999+", e.g. 999 stays "999" and 1000 becomes
                // "999+".
                if (loveCount < 1000) {
                    praiseNumTv.setText("" + loveCount);
                } else {
                    praiseNumTv.setText("999+");
                }
                // Only the active icons are set here; nothing switches them back when the flag is
                // false.
                if (askDetail.is_love) {
                    praiseImg.setImageResource(R.drawable.ic_praised);
                }
                if (askDetail.is_fav) {
                    collectImg.setImageResource(R.drawable.ic_collect_black);
                }
                isLoved = askDetail.is_love;
                isCollected = askDetail.is_fav;
                askIdText = askDetail.ask_id + "";
                moreImg.setVisibility(View.VISIBLE);
                isOwner = askDetail.is_own;
                // Ownership from is_own is also granted when the logged-in user's id equals the
                // author id compared as text.
                if (askDetail.user != null && LoginSession.getInstance().isLoggedIn() && LoginSession.getInstance().getUser().id.equals("" + askDetail.user.id)) {
                    isOwner = true;
                }
                sexImg.setVisibility(View.INVISIBLE);
                editorTv.setVisibility(View.GONE);
                // Kept for create_uid on new comments and for the dialog's reply target.
                createUid = askDetail.create_uid;
            } else if (msg.arg1 == 12) {
                CommentList list = (CommentList) msg.obj;
                // Only page 1 replaces the stored list; the visibility and total below come from
                // that first-page list even for later pages.
                if (page == 1) {
                    this.commentList = list;
                }
                if (commentList.total == 0) {
                    // INVISIBLE keeps the count's space in the layout while hiding a zero total.
                    commentNumTv.setVisibility(View.INVISIBLE);
                } else {
                    commentNumTv.setVisibility(View.VISIBLE);
                }
                if (commentList.total < 1000) {
                    commentNumTv.setText("" + commentList.total);
                } else {
                    commentNumTv.setText("999+");
                }
                // An open popup is refilled for page 1 and extended with later pages; a closed
                // popup gets the stored list on its next show.
                if (commentPopup != null && commentPopup.isShowing() && page == 1) {
                    commentPopup.setComments(commentList);
                } else if (commentPopup != null && commentPopup.isShowing()) {
                    commentPopup.appendComments(list);
                }
            } else if (msg.arg1 == 7) {
                hideLoading();
                // isLiking marks a post-like result; it flips isLoved, moves loveCount by one,
                // updates the icon and count, and posts a LikePhotoEvent when askId is numeric.
                if (isLiking) {
                    isLiking = false;
                    if (isLoved) {
                        praiseImg.setImageResource(R.drawable.ic_praise_gray);
                        shortToast("取消点赞成功");
                        isLoved = false;
                        loveCount--;
                        if (loveCount < 1000) {
                            praiseNumTv.setText("" + loveCount);
                        } else {
                            praiseNumTv.setText("999+");
                        }
                        // A non-numeric askId skips the event without any message.
                        try {
                            int id = Integer.valueOf(askId);
                            EventBusManager.getInstance().post(new LikePhotoEvent(id, false));
                        } catch (NumberFormatException e) {

                        }
                    } else {
                        praiseImg.setImageResource(R.drawable.ic_praised);
                        shortToast("点赞成功");
                        // TrackEvents.trackTaskFinish is called only when a like is added, not
                        // when it is removed.
                        TrackEvents.trackTaskFinish("点赞", 2);
                        isLoved = true;
                        loveCount++;
                        if (loveCount < 1000) {
                            praiseNumTv.setText("" + loveCount);
                        } else {
                            praiseNumTv.setText("999+");
                        }
                        try {
                            int id = Integer.valueOf(askId);
                            EventBusManager.getInstance().post(new LikePhotoEvent(id, true));
                        } catch (NumberFormatException e) {

                        }
                    }
                    if (loveCount > 0 && isAnswer) {
                        praiseNumTv.setVisibility(View.VISIBLE);
                    } else {
                        praiseNumTv.setVisibility(View.GONE);
                    }
                } else {
                    // A comment-like result toggles the remembered popup row.
                    commentPopup.toggleLike(pendingPosition);
                }
            } else if (msg.arg1 == 1) {
                hideLoading();
                collectImg.setImageResource(R.drawable.ic_collect_black);
                shortToast("收藏成功");
                isCollected = true;
                // Both adding and removing a collect post the same CollectChangeEvent(2).
                EventBusManager.getInstance().post(new CollectChangeEvent(2));
            } else if (msg.arg1 == 2) {
                hideLoading();
                collectImg.setImageResource(R.drawable.ic_collect_white);
                shortToast("取消收藏成功");
                isCollected = false;
                EventBusManager.getInstance().post(new CollectChangeEvent(2));
            } else if (msg.arg1 == 3) {
                CommentResult response = (CommentResult) msg.obj;
                if (TextUtils.isEmpty(response.msg)) {
                    // An empty server message is replaced by the default comment-success string.
                    response.msg = getString(R.string.msg_comment_success);
                }
                shortToast(response.msg);
                //刷新评论列表
                loadComments(true);
            } else if (msg.arg1 == 13) {
                // After a delete, posts the "25" event and closes the screen.
                EventBusManager.getInstance().post("25", "25");
                finish();
            }
        } else {
            // Failures leave all state unchanged except the loading indicator.
            hideLoading();
        }

    }

    /**
     * Finishes at once when extras are invalid. Order matters: imageUrls must exist before any
     * detail result, and userSession must be set before initWebView because loadWebUrl reads it;
     * loadDetail runs after the first page load has started.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (!readIntentExtras()) {
            finish();
            return;
        }
        if (isAnswer) {
            tip1.setText("回答详情");
            pageBottom.setVisibility(View.VISIBLE);
        } else {
            tip1.setText("问题详情");
            pageBottom.setVisibility(View.GONE);
        }
        imageUrls = new ArrayList<>();

        ImageLoaderHelper loader = new ImageLoaderHelper(this);
        userSession = LoginSession.getInstance();
        initWebView();
        loadDetail();
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // titleBar(headerView) keeps the header below the status bar, and statusBarDarkFont asks
        // for dark status-bar icons.
        mImmersionBar.titleBar(headerView);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.keyboardMode(34);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    /**
     * Returns the layout to inflate after the window is set up through KeyboardUtils.initWindow.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        KeyboardUtils.initWindow(this);
        return R.layout.activity_ask;
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Presenter messages are ignored on this screen.
     */
    @Override
    public void showMessage(String message) {

    }

    /**
     * Request codes sent with the choosers; onActivityResult picks its branch from them, 72 for
     * the video chooser and 36 for the image chooser.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 18;
    private static final int VIDEO_FILE_CHOOSER_RESULT_CODE = 72;
    private static final int IMAGE_FILE_CHOOSER_RESULT_CODE = 36;


    /**
     * Answers the page's pending file request. On RESULT_OK a null intent means the camera wrote
     * to the prepared file, so its saved path is returned; otherwise clip data items are
     * collected, but a non-null data string replaces them with that single URI. Cancelled picks
     * answer with null, and the callback is cleared afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case FILE_CHOOSER_RESULT_CODE: {
                // The single-URI callback gets the data URI, or null when no intent came back.
                Uri result = intent == null ? null : intent.getData();
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
            break;
            case VIDEO_FILE_CHOOSER_RESULT_CODE: {
                Uri[] results = null;
                if (resultCode == Activity.RESULT_OK) {
                    if (intent == null) {
                        // A null intent with a prepared video path returns that path; without it
                        // the result stays null.
                        if (videoPath != null) {
                            results = new Uri[]{Uri.parse(videoPath)};
                        }
                    } else {
                        String dataString = intent.getDataString();
                        ClipData clipData = null;
                        if (Build.VERSION.SDK_INT >= 16) {
                            clipData = intent.getClipData();
                        }
                        // Multiple picks fill the array from clip data, e.g. three selected items
                        // give three URIs.
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }
                        // A non-null data string wins over clip data and yields a one-element
                        // array.
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
            break;
            case IMAGE_FILE_CHOOSER_RESULT_CODE: {
                Uri[] results = null;
                if (resultCode == Activity.RESULT_OK) {
                    if (intent == null) {
                        // When a video file is set it is passed through
                        // ImageUtil.readPictureDegree and returned as a file URI, and the field is
                        // cleared; otherwise the photo path prepared by chooseFile is returned.
                        if (videoFile != null) {
                            String path = ImageUtil.readPictureDegree(videoFile.getPath());
                            File file = new File(path);
                            String resultPath = "file:" + file.getAbsolutePath();
                            results = new Uri[]{Uri.parse(resultPath)};
                            videoFile = null;
                        } else {
                            results = new Uri[]{Uri.parse(photoPath)};
                        }
                    } else {
                        String dataString = intent.getDataString();
                        ClipData clipData = null;

                        if (Build.VERSION.SDK_INT >= 16) {
                            clipData = intent.getClipData();
                        }
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
            break;
            default:
                break;
        }
    }

    /**
     * Same back logic as the header back button, plus hiding the soft keyboard; the screen only
     * closes when the web view has no history.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            KeyboardUtils.hideSoftInput(pageBottom);
            mWebView.goBack();
            askId = lastAskId;
            isAnswer = lastIsAnswer;
            loadDetail();
        } else {
            finish();
        }
    }

    /**
     * The web view is torn down through KeyboardUtils before the base class is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            KeyboardUtils.destroyWebView(mWebView);
        }
        super.onDestroy();
    }

    /**
     * Pauses the view's timers and the view itself on leaving the foreground; onResume undoes both
     * in reverse order.
     */
    @Override
    public void onPause() {
        super.onPause();
        mWebView.pauseTimers();
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
        mWebView.resumeTimers();
        // One-shot reload after returning from the answer screen, cleared before reloading.
        if (needReload) {
            needReload = false;
            if (mWebView != null) {
                mWebView.reload();
            }
        }
    }

    /**
     * JavaScript bridge registered as "app". Its methods are called off the UI thread, so each
     * posts its work with runOnUiThread before touching views or fields.
     */
    final class ShareJsBridge {

        /**
         * Lets the page request sharing with its own title, description, image and URL; it is
         * honored only after a detail has loaded with passed equal to 1, and ignored without a
         * message before any detail arrives. The description becomes the share content and the
         * image the icon.
         */
        @JavascriptInterface
        public void showShareButton(String title, String des, String image, String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (askDetail != null && askDetail.passed == 1) {
                        share(title, image, des, url);
                    } else if (askDetail != null && askDetail.passed != 1) {
                        shortToast("内容审核中，暂时无法分享～");
                    }
                }
            });
        }

        /**
         * Same behavior as showShareButton under a second name the page can call.
         */
        @JavascriptInterface
        public void showShareView(String title, String des, String image, String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (askDetail != null && askDetail.passed == 1) {
                        share(title, image, des, url);
                    } else if (askDetail != null && askDetail.passed != 1) {
                        shortToast("内容审核中，暂时无法分享～");
                    }
                }
            });
        }

        /**
         * Switches askId and reloads the native detail without changing the page, isAnswer or
         * lastAskId.
         */
        @JavascriptInterface
        public void spaceContentId(String cid) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    askId = cid;
                    loadDetail();
                }
            });
        }
    }

    // 仅向本站页面提供用户信息
    private class AskWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
        }

        /**
         * Any certificate error cancels the load instead of proceeding.
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();
        }

        /**
         * The request-based overload delegates to the URL overload, which returns null so every
         * request loads normally.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return null;
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (url.startsWith("xmnews://")) {
                Uri.parse(url);
                int split = url.indexOf('?');
                String detailUrl = split > -1 ? url.substring(9, split) : url.substring(9);
                if (url.startsWith("xmnews://xingmu/")) {
                    String[] idPart = detailUrl.split("/");
                    NewsPageActivity.start(AskWebActivity.this, Long.valueOf(idPart[1]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)), "");
                    return true;
                }
                if (url.startsWith("xmnews://get/user")) {
                    // User details are only handed to pages on the app's own host; such links from
                    // any other page are consumed and ignored.
                    if (!AppConstants.isOwnHost(webView.getUrl()))
                        return true;
                    if (userSession.isLoggedIn()) {
                        // Calls the page's revelationid function with the id, phone, nickname and
                        // client info, each JSON-quoted so quotes in the values stay inside their
                        // strings, then reloads the current URL so the session headers are sent.
                        com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, "javascript:revelationid(" + JSONObject.quote(String.valueOf(userSession.getUser().id)) +
                                "," + JSONObject.quote(String.valueOf(userSession.getUser().phone)) + "," + JSONObject.quote(String.valueOf(userSession.getUser().nickname)) + "," + JSONObject.quote(String.valueOf(KeyboardUtils.getClientInfo())) + ")");//android调用js方法
                        loadWebUrl(mWebView.getUrl());
                    } else {
                        // When logged out, login starts with a listener whose onLogout callback
                        // runs the same injection and reload.
                        LoginActivityX.startWithListener(AskWebActivity.this, new LoginSession.LogoutListener() {
                            @Override
                            public void onLogout(Context context) {
                                com.bytedance.applog.tracker.Tracker.loadUrl(mWebView, "javascript:revelationid(" + JSONObject.quote(String.valueOf(userSession.getUser().id)) +
                                        "," + JSONObject.quote(String.valueOf(userSession.getUser().phone)) + "," + JSONObject.quote(String.valueOf(userSession.getUser().nickname)) + "," + JSONObject.quote(String.valueOf(KeyboardUtils.getClientInfo())) + ")");//android调用js方法
                                loadWebUrl(mWebView.getUrl());
                                //登录成功
                            }

                            @Override
                            public void onSessionCleared() {

                            }
                        });
                    }
                    return true;
                } else if (url.startsWith("xmnews://space/content/")) {
                    //进入问吧和回文详情
                    String id = url.substring(23);
                    lastAskId = askId;
                    askId = id;
                    loadWebUrl(AppConstants.webBaseUrl + "space/content/" + askId);
                    loadDetail();
                    return true;
                } else if (url.startsWith("xmnews://image/") || url.startsWith("xmnews://video/")) {
                    // falls through to the default handling
                } else if (url.startsWith("xmnews://user/index")) {
                    String[] idPart = detailUrl.split("/");
                    if (userSession.isLoggedIn()) {
                        // The uid is the last path segment, e.g. "user/index/42" gives "42";
                        // viewing a profile requires login.
                        String uid = idPart[idPart.length - 1];
                        PersonalHomePageActivity.start(AskWebActivity.this, 1, uid);
                    } else {
                        LoginActivityX.start(AskWebActivity.this);
                    }
                    return true;
                } else if (url.startsWith("xmnews://detail/news/comment")) {
                    String nick = "";
                    if (url.contains("?")) {
                        String[] params = url.substring(split + 1).split("=");
                        nick = params[1];
                    }
                    String[] idPart = url.substring(28, split).split("/");
                    Comment comment = new Comment();
                    comment.id = Integer.valueOf(idPart[1]);
                    comment.user = new CommentUser();
                    comment.user.name = URLDecoder.decode(nick);
                    return true;

                }else if (url.startsWith("xmnews://phone/")) {
                    //获取手机号打电话
                    String phoneStr = detailUrl.split("/")[1];
                    Uri phoneUri = Uri.parse("tel:" + phoneStr);
                    Intent it = new Intent(Intent.ACTION_DIAL, phoneUri);
                    it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    try {
                        startActivity(it);
                    } catch (Exception e) {
                        shortToast(R.string.toast_call_phone_per_deny);
                    }
                    return true;
                } else if (url.startsWith("xmnews://comment/report/")) {
                    //举报
                    String id = url.substring(24);
                    if (LoginSession.getInstance().isLoggedIn())
                        ReportActivity.startReport(AskWebActivity.this, 6
                                , id);
                    else
                        LoginActivityX.start(AskWebActivity.this);
                    return true;
                } else if (url.startsWith("xmnews://content_image")) {
                    String[] idPart = detailUrl.split("/");
                    if (idPart.length < 2) {
                        BigImageViewActivity.launchWithSave(AskWebActivity.this, imageUrls, 0, true);
                    } else {
                        BigImageViewActivity.launchWithSave(AskWebActivity.this, imageUrls, Integer.valueOf(idPart[1]), true);
                    }
                    return true;
                } else if (url.startsWith("xmnews://ask/invite/")) {
                    url.substring(20);
                    String imageUrl = AppConstants.accessTokenCache;
                    if (imageUrls.size() > 0) {
                        imageUrl = imageUrls.get(0);
                    }
                    // Opens the invite screen with the first image when there is one; askDetail
                    // must already be loaded.
                    InviteAnswerActivity.start(AskWebActivity.this, askId, askDetail.title, imageUrl, askDetail.title, askDetail.share_url);
                    return true;
                } else if (url.startsWith("xmnews://ask/answer/")) {

                    if (!LoginSession.getInstance().isLoggedIn()) {
                        LoginActivityX.start(AskWebActivity.this);
                        return true;
                    }
                    Intent intent = new Intent(AskWebActivity.this, AnswerAskActivity.class);
                    // In answer mode the detail's ask_id (askIdText) is sent instead of askId;
                    // needReload refreshes the page when this screen resumes.
                    if (isAnswer) {
                        intent.putExtra("extra_id", Integer.valueOf(askIdText));
                    } else {
                     intent.putExtra("extra_id", Integer.valueOf(askId));
                    }
                    startActivity(intent);
                    needReload = true;
                    return true;
                } else if (url.startsWith("xmnews://ask/detail/")) {
                    //进入问吧和回文详情
                    String id = url.substring(20);
                    lastAskId = askId;
                    askId = id;
                    lastIsAnswer = isAnswer;
                    isAnswer = false;
                    loadWebUrl(AppConstants.webBaseUrl + "ask/ask/" + askId + "?request_id=" + requestId);
                    loadDetail();
                    return true;
                } else if (url.startsWith("xmnews://answer/detail/")) {
                    //进入问吧和回文详情
                    String id = url.substring(23);
                    // Same as the ask link, but with a 23-character prefix, answer mode and the
                    // ask/answer/ path.
                    lastAskId = askId;
                    askId = id;
                    lastIsAnswer = isAnswer;
                    isAnswer = true;
                    loadWebUrl(AppConstants.webBaseUrl + "ask/answer/" + askId + "?request_id=" + requestId);
                    loadDetail();
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    private class AskWebChromeClient extends WebChromeClient {

        /**
         * Shows the bar while the page loads and hides and resets it at 100; updates stop once the
         * activity is finishing, though the Tracker call before that check still runs.
         */
        @Override
        public void onProgressChanged(WebView webView, int i) {
            com.bytedance.applog.tracker.Tracker.onProgressChanged(this, webView, i);
            if (isFinishing()) {
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(i);
            if (i == 100) {
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
            }
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Only the first accept type is passed on; returning true tells the web view that
            // chooseFile will answer the callback.
            chooseFile(filePathCallback, fileChooserParams.getAcceptTypes()[0]);
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        }
    }
}
