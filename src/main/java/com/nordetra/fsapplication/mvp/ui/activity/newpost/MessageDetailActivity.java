/*
 * Shows a private message thread with one peer, or a feedback thread when the isFeedBack extra is
 * set, loading history pages, polling for new messages and sending text or images. Every presenter
 * reply arrives in handleMessage, switched on arg1: history pages, upload settings, send results,
 * poll results and crop results. Images go through a chain of permission, picker, then crop,
 * upload and advance for each image, with pendingImages and imageIndex shared across these steps.
 * newestId and oldestId anchor the polling and history requests. A Timer polls every five seconds
 * from initHeaderView until onDestroy cancels it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.ui.activity.BaseStateRefreshingLoadingActivity;
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter;
import com.nordetra.fsapplication.ui.file.FileUriUtils;
import com.nordetra.fsapplication.mvp.modle.LetterSettingEntity;
import com.nordetra.fsapplication.mvp.modle.MsgDetailEntity;
import com.nordetra.fsapplication.mvp.modle.UploadImageEntity;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.ChooseImageOrTakePhotoActivity;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.UiHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

import me.jessyan.art.mvp.Message;

public class MessageDetailActivity extends BaseStateRefreshingLoadingActivity<MsgDetailEntity, IndexPresent> {
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.imgChoose)
    View imgChoose;
    @BindView(R.id.imgPen)
    View imgPen;
    
    /**
     * Peer id, peer name and isFeedBack are read from the launching intent in getContentViewId.
     */
    private String peerUserId;
    /**
     * newestId is the highest message id seen and is sent with each poll; oldestId comes from arg2
     * of a history reply and anchors the next older page, with 0 meaning no anchor yet.
     */
    private long newestId, oldestId;
    private String peerName;
    private Timer refreshTimer;
    private LetterSettingEntity letterSetting;

    /**
     * Images picked in one batch; imageIndex points at the one currently being cropped or
     * uploaded.
     */
    private List<UploadImageEntity> pendingImages;
    private int imageIndex;

    /**
     * Size in pixels of the send button's hit box in dispatchTouchEvent.
     */
    private int sendButtonWidth = ScreenUtils.dp2px(68);
    private int sendButtonHeight = ScreenUtils.dp2px(40);
    private boolean isFeedBack;



    /**
     * Target of the crop in progress; case 8 of handleMessage reads its path as the cropped file.
     */
    private Uri cropUri;

    /**
     * The file is named from the logged-in user id plus postfix in the external storage root; an
     * existing file is deleted and a new empty one created, so calls with the same postfix reuse
     * one path. isCrop gives a plain file Uri, otherwise FileUriUtils builds one. A failed
     * createNewFile only prints the trace, and a Uri is still returned.
     */
    private Uri buildImageUri(String postfix,boolean isCrop){
        String headImageName = LoginSession.getInstance().getUser().id + postfix+".jpg";
        File outputImage = new File(Environment.getExternalStorageDirectory(), headImageName);
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(isCrop){
            return Uri.fromFile(outputImage);
        }
        return FileUriUtils.getUriForFile(this, outputImage);
    }

    /**
     * Settings must be loaded before the picker opens: without them the presenter is asked, and
     * case 6 of handleMessage stores the first entry and calls back here. 292 is the request code
     * that onActivityResult matches.
     */
    public void openImageChooser(){
        if(letterSetting==null){
            showLoading();
            getPresenter().letterSetting(Message.obtain(MessageDetailActivity.this,6),isFeedBack);
        }else {
            ChooseImageOrTakePhotoActivity.startPickerWithSendLabel(this,null,292,"发送");
        }
    }

    //裁剪
    private synchronized void cropImageAt(int index){
        // Past the last image the chain ends. Each cropped entry's url was set to the same crop
        // file path, so deleting the last entry's file removes that shared temp file. Example:
        // with 3 images, the upload reply for index 2 moves imageIndex to 3 and lands here.
        if(index>=pendingImages.size()){
            //删除裁剪的图
            File temp = new File(pendingImages.get(pendingImages.size()-1).getUrl());
            if(temp.exists()){
                temp.delete();
            }
            return;
        }
        // Otherwise a fresh crop file is prepared and the presenter crops the picked image into it
        // using the letter settings; the result comes back as case 8.
        showLoading(String.format("发送中"));
        cropUri = buildImageUri("_crop",true);
        getPresenter().cropImage(Message.obtain(MessageDetailActivity.this,8),Uri.fromFile(new File(pendingImages.get(index).getUrl())),cropUri,getContentResolver(), letterSetting);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Catches a touch-down inside the visible send button before child views see it, sends the
        // text and consumes the event. Example: with tvSend at window position (500, 1200) and a
        // density that makes the box 204 by 120 pixels, a press at (600, 1250) sends, while one at
        // (720, 1250) goes on to normal dispatch.
        if(tvSend.getVisibility()==View.VISIBLE && ev.getAction() == MotionEvent.ACTION_DOWN) {
            int[] loc = new int[]{0, 0};
            tvSend.getLocationInWindow(loc);
            int x1 = loc[0]+sendButtonWidth;
            int y1 = loc[1]+sendButtonHeight;
            if (ev.getX() >= loc[0] && ev.getX() <= x1 &&
                    ev.getY() >= loc[1] && ev.getY() <= y1) {
                sendText();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: the returned paths replace any earlier batch, each is marked as needing a
        // crop, and the chain starts at index 0. A missing or empty list leaves the previous state
        // untouched.
        if(resultCode== Activity.RESULT_OK && requestCode==292){//选择图片返回
            List<String> list = data.getStringArrayListExtra("images");
            //清空数据
            if(UiHelper.isNotEmpty(list)){
                if(pendingImages==null){
                    pendingImages = new ArrayList<>();
                }
                pendingImages.clear();
                for(String fpth:list){
                    UploadImageEntity uie = new UploadImageEntity(fpth);
                    uie.setNeedCrop(true);
                    pendingImages.add(uie);
                }
                imageIndex=0;
                cropImageAt(0);
            }
        }
    }

    /**
     * Uploads the image at imageIndex as multipart parts in this order: accept_uid (left out for
     * feedback), pic_name, the file under Filedata, then sessionid. arg2 = 2 makes the case 2
     * reply build an image message.
     */
    private void uploadImage(){
        File file = new File(pendingImages.get(imageIndex).getUrl());
        MultipartBody.Part _sUid = null;
        if(!isFeedBack){
            _sUid = MultipartBody.Part.createFormData("accept_uid",peerUserId);
        }

        MultipartBody.Part sName = MultipartBody.Part.createFormData("pic_name",
                "Filedata");
        MultipartBody.Part sSid = MultipartBody.Part.createFormData("sessionid",
                LoginSession.getInstance().getSessionId());

        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(
                MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("Filedata", file.getName(),
                requestBody);
        List<MultipartBody.Part> parts = new ArrayList<>();
        if(_sUid!=null){
            parts.add(_sUid);
        }
        parts.add(sName);
        parts.add(filePart);
        parts.add(sSid);
        Message msg = Message.obtain(this);
        msg.arg2 = 2;
        getPresenter().letterAdd(msg,parts, isFeedBack);

    }



    @Override
    public void handleMessage(Message msg) {
        // Every presenter reply lands here and is routed by arg1.
        switch (msg.arg1){
            case 1:
                // History page reply. Page 1 appends only messages whose id is not yet in the list
                // and sets newestId to the last one; later pages hold older messages and are
                // prepended at index 0.
                if(msg.what==1001){
                    List<MsgDetailEntity> data = (List)msg.obj;
                    if(isNotEmptyCollection(data)){
                        if(mCurrPage==1){
                            //去重
                            for(MsgDetailEntity entity:data){
                                if(!containsEntity(entity)){
                                    mItems.add(entity);
                                }
                            }
                            newestId = data.get(data.size()-1).getId();
                            mRecyclerView.scrollToPosition(data.size()-1);
                        }else {
                            mItems.addAll(0,data);
                            mAdapter.notifyItemRangeInserted(0,data.size());
                            // Example: inserting 20 older messages scrolls to index 19, the last
                            // inserted, just above the message that was first before.
                            mRecyclerView.scrollToPosition(data.size()-1); //保持在原位置
                        }
                        firstLoad = false;
                    }
                    loadingComplete(true,isNotEmptyCollection(data));
                    if(mCurrPage==1) {
                        mAdapter.notifyDataSetChanged();
                    }
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.setEnableLoadMore(isNotEmptyCollection(data));
                    // The reply's arg2 becomes the anchor for the next older page, floored at 0.
                    oldestId = Math.max((long)msg.arg2,0);
                }else {
                    loadingComplete(false, false);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 6:  //上传配置信息
                hideLoading();
                List<LetterSettingEntity> list = (List<LetterSettingEntity>) msg.obj;
                // An empty settings reply leaves letterSetting null, so the next choose tap asks
                // for the settings again.
                if(isEmptyCollection(list)){
                    return;
                }
                letterSetting = list.get(0);
                openImageChooser();
                break;
            case 2:
                // Send reply: a logged-out user is sent to the login screen and no message is
                // added.
                if(!LoginSession.getInstance().isLoggedIn()){
                    LoginActivityX.start(MessageDetailActivity.this);
                    return;
                }
                if(msg.what != 1001 || msg.obj == null){
                    hideLoading();
                    return;
                }
                MsgDetailEntity entity = (MsgDetailEntity) msg.obj;

                // The sent message is appended locally with its server id; text content is taken
                // from the input, which is cleared only further below.
                newestId = Math.max(newestId,entity.getId());

                MsgDetailEntity newim = new MsgDetailEntity();

                newim.setType(msg.arg2);
                newim.setId(entity.getId());
                newim.setUser(LoginSession.getInstance().getUser());
                if(newim.isTxtType()){
                    newim.setContent(getTrimmedEditText(etContent));
                }else{
                    newim.setMin_image(entity.getMin_image());
                    hideLoading();
                    // For an image, this reply moves the chain on to the next pending image, or
                    // ends it after the last one.
                    imageIndex += 1;
                    cropImageAt(imageIndex);
                }
                newim.setIs_other(false);
                mItems.add(newim);
                int lastIndex = mItems.size()-1;
                mAdapter.notifyItemInserted(lastIndex);
                mRecyclerView.scrollToPosition(lastIndex);
                if(msg.what == 1001){
                    etContent.setText("");
                }
                if(firstLoad){
                    loadingComplete(true, false);
                    firstLoad=false;
                }
                break;
            case 3:
                if(msg.what == 1001){
                    // Poll reply: newestId moves to arg2 and new messages are appended. The view
                    // follows to the bottom only if it was already there, which is checked before
                    // the list grows.
                    newestId = msg.arg2;
                    List<MsgDetailEntity> newMessages = (List<MsgDetailEntity>) msg.obj;
                    if(isNotEmptyCollection(newMessages)){
                        //刷新时判断是否在底部，如果在底部，刷新成功后重新滚动到底部
                        boolean scrollab = mRecyclerView.canScrollVertically(1);
                        mItems.addAll(newMessages);
                        mAdapter.notifyDataSetChanged();
                        if(!scrollab) {
                            mRecyclerView.smoothScrollToPosition(mItems.size() - 1);
                        }
                    }
                }
                break;
            case 8:
                // Crop reply: the pending entry is pointed at the cropped file and uploaded; a
                // null cropUri drops the reply.
                if(cropUri==null){
                    return;
                }
                UploadImageEntity uie = pendingImages.get(imageIndex);
                uie.setUrl(cropUri.getPath());
                uie.setNeedCrop(false);
                uploadImage();
                break;
        }
    }

    /**
     * Cleared by the first non-empty history page or the first sent message, so for a thread that
     * starts empty, loadingComplete(true, false) runs once on the first send.
     */
    private boolean firstLoad = true;


    @Override
    protected MultiItemTypeAdapter<MsgDetailEntity> getAdapter() {
        return new MsgDetailAdapter(this,mItems);
    }

    @OnClick({R.id.tvSend,R.id.imgChoose})
    public void onViewClicked(View view) {
        if(beFastClick()){
            return;
        }
        switch (view.getId()){
            case R.id.imgChoose: //选择照片
                // Storage and camera permissions are requested first; openImageChooser runs only
                // when they are granted, otherwise a toast is shown.
                String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE"};
                me.jessyan.art.utils.PermissionUtil.requestPermission(new me.jessyan.art.utils.PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionFailure(List<String> list) {
                        shortToast("权限提示,请打开存储权限，否则无法显示图片信息");
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
                        shortToast("权限提示,请打开存储权限，否则无法显示图片信息");
                    }

                    @Override
                    public void onRequestPermissionSuccess() {
                        openImageChooser();
                    }
                },new RxPermissions(this),rxErrorHandler,permissions);
                break;
            case R.id.tvSend:     //发送文字
                sendText();
                break;
        }
    }

    /**
     * Linear scan of mItems by id, used to skip duplicates when page 1 arrives.
     */
    private boolean containsEntity(MsgDetailEntity entity){
        for(MsgDetailEntity item:mItems){
            if(item.getId() == entity.getId()){
                return true;
            }
        }
        return false;
    }

    private boolean isEmptyCollection(Collection list){
        return list==null || list.size()<1;
    }

    private boolean isNotEmptyCollection(Collection list){
        return !isEmptyCollection(list);
    }

    /**
     * Sends the trimmed input; blank or whitespace-only input shows a toast instead. arg2 = 1
     * makes the case 2 reply build a text message.
     */
    private void sendText(){
        if(isTextViewEmpty(etContent)){
            shortToast("请输入内容");
            return;
        }
        Message msg = Message.obtain(this);
        msg.arg2 = 1;
        getPresenter().letterAdd(msg,peerUserId, getTrimmedEditText(etContent), isFeedBack);
    }

    @Override
    protected void refreshComplete(boolean isOk, boolean morePage) {
        // A failed older page rolls mCurrPage back so the next onRefresh asks for the same page
        // again. Example: page 3 fails, mCurrPage drops to 2, and the next call goes back to 3.
        if(!isOk && mCurrPage>1){
            mCurrPage--;        //加载失败，页码跟着变化
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.setEnableLoadMore(isOk && morePage);
        smartRefreshLayout.finishLoadMore(true);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short thread against the bottom, next to the input.
        manager.setStackFromEnd(true);
        return manager;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    public int getContentViewId() {
        peerUserId = getIntent().getStringExtra("value_1");
        peerName = getIntent().getStringExtra("value_2");
        isFeedBack = getIntent().getBooleanExtra("isFeedBack",false);
        return R.layout.activity_message_detail;
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, MsgDetailEntity data, int position) {
        super.onItemClick(view, holder, data, position);
        if(beFastClick()){
            return;
        }
        switch (view.getId()){
            case R.id.img_content:
                Bundle args = new Bundle();
                // The viewer gets the peer id (empty for feedback), the tapped message id and the
                // larger of the two id anchors.
                if(isFeedBack){//反馈时要传空
                    args.putString("value_1","");
                }else {
                    args.putString("value_1", peerUserId);
                }
                args.putLong("value_2",data.getId());
                args.putLong("value_3",Math.max(oldestId,newestId));
                startActivity(MessagePicViewerActivity.class,args);
                break;
            case R.id.img_avatar:
                PersonalHomePageActivity.start(this,2,data.getUser().userid);
                break;
            case R.id.img_avatar_me:
                PersonalHomePageActivity.start(this,1,data.getUser().userid);
                break;
        }
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    protected boolean needImmersionBar() {
        return true;
    }

    /**
     * Uses dark status bar text, with a 0.3 alpha fallback where dark text is unsupported, plus a
     * white status bar and keyboard handling; init applies all of these settings.
     */
    @Override
    protected void initImmersionBar() {
        if (this.isImmersionBlack()) {
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                this.mImmersionBar.statusBarDarkFont(true);
                this.mImmersionBar.navigationBarColor(R.color.color_tab_selected);
            } else {
                this.mImmersionBar.statusBarDarkFont(true, 0.3f);
                this.mImmersionBar.navigationBarColor(R.color.color_tab_selected);
            }
        } else {
            this.mImmersionBar.statusBarDarkFont(false);
            this.mImmersionBar.navigationBarColor(R.color.color_tab_selected);
        }

        if (this.needImmersionBar()) {
            this.mImmersionBar.statusBarColor(com.luck.picture.lib.R.color.white);
        }

        this.mImmersionBar.fitsSystemWindows(this.needImmersionBar());
        this.mImmersionBar.keyboardEnable(true);
        this.mImmersionBar.keyboardMode(0x22);
        this.mImmersionBar.init();
    }

    @Override
    public void initHeaderView(Bundle savedInstanceState) {
        super.initHeaderView(savedInstanceState);
        if(isFeedBack){
            tvTitle.setText("帮助与反馈");
        }else if (!TextUtils.isEmpty(peerName)) {
            tvTitle.setText(String.format("与%s的私信",peerName));
        }
        // Polls for newer messages every 5 seconds after a first 5 second delay. The timer thread
        // moves to the UI thread before calling the presenter, and newestId is read at each run.
        refreshTimer = new Timer();
        // onRefresh increments mCurrPage before each load, so this decrement shifts the page
        // number it sends down by one.
        mCurrPage-=1;
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(()->{
                    getPresenter().letterFlush(Message.obtain(MessageDetailActivity.this),
                            peerUserId, newestId,isFeedBack);
                });
            }
        },5000,5000);
        smartRefreshLayout.setEnableRefresh(false); //不能刷新
        // The same two holders are used for whichever control appears: alpha from 0.7 and
        // horizontal scale from 0.9, both up to 1.
        PropertyValuesHolder one = PropertyValuesHolder.ofFloat("alpha",0.7f,1f);
        PropertyValuesHolder two = PropertyValuesHolder.ofFloat("scaleX",0.9f,1f);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                boolean isEmpty = TextUtils.isEmpty(editable.toString());
                ObjectAnimator animator = null;
                // An animation plays only when a control goes from hidden to shown: the send
                // button when text appears, the image button when the text is cleared. The pen
                // icon follows the image button's visibility.
                if(tvSend.getVisibility()==View.GONE && !isEmpty){
                    animator = ObjectAnimator.ofPropertyValuesHolder(tvSend,one,two);
                }else if(imgChoose.getVisibility()==View.GONE && isEmpty){
                    animator = ObjectAnimator.ofPropertyValuesHolder(imgChoose,one,two);
                }
                if(animator!=null) {
                    animator.setDuration(300);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.start();
                }
                tvSend.setVisibility(isEmpty?View.GONE:View.VISIBLE);
                imgChoose.setVisibility(isEmpty?View.VISIBLE:View.GONE);
                imgPen.setVisibility(isEmpty?View.VISIBLE:View.GONE);
            }
        });
    }

    @Override
    public String getTitleText() {
        return "私聊详情页";
    }

    private boolean isTextViewEmpty(TextView text){
        return TextUtils.isEmpty(getTrimmedTextViewText(text));
    }

    private String getTrimmedEditText(EditText text){
        return text.getText().toString().trim();
    }

    private String getTrimmedTextViewText(TextView text){
        return text.getText().toString().trim();
    }

    @Override
    protected void loadData(int pageIndex) {
        // An oldestId of 0 means no anchor yet, so null is passed on the first request.
        getPresenter().letterDetail(Message.obtain(this),peerUserId,pageIndex,oldestId==0?null:oldestId, isFeedBack);
    }

    @Override
    @Deprecated
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Load-more only hides the keyboard and closes the footer; it fetches nothing.
        KeyboardUtils.hideSoftInput(etContent,this);
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    protected void loadingComplete(boolean success, boolean morePage) {
        initState(success);
        refreshComplete(success,morePage);
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        mCurrPage++;
        loadData(mCurrPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling timer so no more letterFlush calls are posted once the activity is
        // destroyed.
        refreshTimer.cancel();
    }
}
