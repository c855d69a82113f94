/*
 * Profile-editing screen: it loads the logged-in user through a presenter and lets them change
 * nickname, gender, avatar and phone, and bind or unbind Weibo, WeChat and QQ. Requests carry a
 * Message obtained for this activity, and replies return to handleMessage, which branches on
 * message.arg1. The fields pendingPlatform, gender and nickname hold what the last request
 * changed, so the reply handler knows which view to update. Avatar images come from the camera or
 * the album, pass through startCrop and are uploaded when the crop returns. Changes are copied
 * into both of LoginSession's user objects.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.markmjw.platform.PlatformConfig;
import cn.markmjw.platform.QQManager;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.event.EditPhoneEvent;
import com.nordetra.fsapplication.event.UserModifyEvent;
import com.nordetra.fsapplication.ui.file.FileUriUtils;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.presenter.ImagePresenter;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.BaseChooseActivity;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.widget.CircleImageView;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 描述：修改用户信息界面
 */
public class EditInfoActivity extends BaseChooseActivity {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_img)
    CircleImageView ivUserImg;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_bind_weixin)
    ImageView mBindWeixin;
    @BindView(R.id.iv_bind_weibo)
    ImageView mBindWeibo;
    @BindView(R.id.iv_bind_qq)
    ImageView mBindQQ;

    /**
     * Last user shown. The first load reply sets it, and each bind or unbind reply replaces it.
     * The three bind-icon listeners read it at click time to choose between binding and unbinding.
     */
    private User user;
    private ImageLoaderHelper imageLoader;
    /**
     * Built on first use by showGenderDialog and reused after that.
     */
    private Dialog genderDialog;
    /**
     * updateProfile records the gender and nickname it sent. The arg1 12 reply treats a non-empty
     * gender as a gender change and anything else as a nickname change.
     */
    private String gender;
    private String nickname;
    /**
     * Platform of the latest bind or unbind request: 1 Weibo, 2 WeChat, 3 QQ, matching
     * platformName. While it is 0, bind and unbind replies are ignored.
     */
    private int pendingPlatform = 0;

    private static final int REQUEST_CODE_SELECT_AVATAR = 134;
    private static final int REQUEST_CODE_CROP_PICTURE = 16;
    private static final int REQUEST_CODE_CHANGE_NICKNAME = 17;

    /**
     * Kept so that the default branch of onActivityResult can hand activity results back to the
     * Weibo authorization.
     */
    private SsoHandler ssoHandler;
    /**
     * Crop output file. startCrop sets it, and the crop result branch reads it to find the file to
     * upload.
     */
    private Uri cropUri;

    /**
     * Plain launch with no extras; the screen reads everything it needs from LoginSession.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EditInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If nobody is logged in the screen closes at once. imageLoader is created only on the
        // logged-in path, which is the only path that can reach handleMessage's load reply.
        super.initData(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }

        // The light-status-bar flag draws dark status icons. Layout-fullscreen lets the content
        // extend under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        boolean session = LoginSession.getInstance().isLoggedIn();
        if (session) {
            imageLoader = new ImageLoaderHelper();
            // The loading state lasts until a reply whose what is 1001 calls stateMain.
            stateLoading();
            loadUserInfo();

        } else {
            finish();
        }
    }

    /**
     * Binding and unbinding use the same presenter call. Here "stat" is 2 and openid and token are
     * sent, while unbindThird sends "stat" 1 with no credentials. arg1 274 lets handleMessage
     * recognise the reply.
     */
    private void bindThird(int platform, String id, String accessToken) {
        pendingPlatform = platform;
        Message message = Message.obtain(this);
        message.arg1 = 274;
        CommonParam userInfoParam = new CommonParam();
        userInfoParam.put("uid", LoginSession.getInstance().getUser().id);
        userInfoParam.put("platform", platform);
        userInfoParam.put("stat", 2);
        userInfoParam.put("openid", id);
        userInfoParam.put("access_token", accessToken);
        mPresenter.bindThirdAccount(message, userInfoParam);
    }

    /**
     * Sets arg1 275 so the reply reaches the unbind branch of handleMessage. pendingPlatform tells
     * that branch which icon to reset.
     */
    private void unbindThird(int platform) {
        pendingPlatform = platform;
        Message message = Message.obtain(this);
        message.arg1 = 275;
        CommonParam userInfoParam = new CommonParam();
        userInfoParam.put("uid", LoginSession.getInstance().getUser().id);
        userInfoParam.put("platform", platform);
        userInfoParam.put("stat", 1);
        mPresenter.bindThirdAccount(message, userInfoParam);
    }

    /**
     * Only non-empty values are sent. The gender dialog passes ("", "m"), which sends only gender.
     * A nickname change passes (name, ""), which clears this.gender so the reply takes the
     * nickname branch.
     */
    private void updateProfile(String name, String gender) {
        nickname = name;
        this.gender = gender;
        CommonParam userInfoParam = new CommonParam();
        userInfoParam.put("uid", LoginSession.getInstance().getUser().id);
        if (!TextUtils.isEmpty(gender)) {
            userInfoParam.put("gender", gender);
        }

        if (!TextUtils.isEmpty(name)) {
            userInfoParam.put("nickname", name);
        }
        mPresenter.updateUserInfo(Message.obtain(this), userInfoParam);
    }

    /**
     * A new PersonPresenter is built for each load instead of using mPresenter. If nobody is
     * logged in, the request carries no uid.
     */
    private void loadUserInfo() {
        CommonParam params = new CommonParam();
        LoginSession session = LoginSession.getInstance();
        if (session.isLoggedIn()) {
            params.put("uid", session.getUser().id);
        }
        PersonPresenter presenter = new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
        presenter.getEditUerInfo(Message.obtain(this), params);
    }

    /**
     * Exchanges a WeChat authorization code for a token on an IO thread and handles the result on
     * the main thread. The body is joined line by line and parsed as JSON. The list holds
     * [access_token, openid]; an empty body yields an empty list, and no bind is attempted.
     */
    private void fetchWeixinAccessToken(String code) {
        final String URL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + "YOUR_WECHAT_APP_ID" + "&secret=" + "YOUR_WECHAT_APP_SECRET" + "&code=" + code + "&grant_type=authorization_code";
        Observable.create((ObservableOnSubscribe<List<String>>) emitter -> {
            URL url = new URL(URL);
            List<String> list = new ArrayList<>();
            String accessToken, openId;
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();

            BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String line = null;
            String content = "";
            while ((line = br.readLine()) != null) {
                content += line;
            }
            if (!TextUtils.isEmpty(content)) {
                JSONObject tokenJson = new JSONObject(content);
                accessToken = tokenJson.getString("access_token");
                openId = tokenJson.getString("openid");
                list.add(accessToken);
                list.add(openId);
            }
            urlConnection.disconnect();
            emitter.onNext(list);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<String> s) {
                        if (s == null || s.isEmpty()) {
                            return;
                        }
                        // The list order is reversed here to match bindThird's (id, token)
                        // parameters. For [tokenA, openidB] the call is bindThird(2, openidB,
                        // tokenA).
                        bindThird(2, s.get(1), s.get(0));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Confirming starts the platform's own login: 3 goes to QQ, 2 to WeChat, and any other value
     * to Weibo. Each login path ends in bindThird.
     */
    private void showBindDialog(int which) {
        CommonTipsDialog commonTipsDialog = new CommonTipsDialog(this);
        commonTipsDialog.setTitleText("提示");
        commonTipsDialog.setContentText("确认要绑定" + platformName(which) + "？");
        commonTipsDialog.setCancelText("取消");
        commonTipsDialog.setConfirmText("确认");
        commonTipsDialog.setCancelClickListener(v -> {
            commonTipsDialog.dismiss();
        });

        commonTipsDialog.setConfirmClickListener(v -> {
            commonTipsDialog.dismiss();
            if (which == 3) {
                loginQq();
            } else if (which == 2) {
                loginWeixin();
            } else {
                loginWeibo();
            }
        });
        commonTipsDialog.show();
    }

    /**
     * A bottom sheet as wide as the screen. Choosing male or female shows loading and sends only
     * the gender, as "m" or "f"; the update reply hides the loading.
     */
    private void showGenderDialog() {
        if (genderDialog == null) {
            genderDialog = new Dialog(this, R.style.MyDialog);
            genderDialog.setContentView(R.layout.dialog_gender);
            genderDialog.setCanceledOnTouchOutside(true);
            genderDialog.getWindow().setGravity(Gravity.BOTTOM);
            EditInfoActivity.this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = genderDialog.getWindow().getAttributes();
            params.width = ScreenUtils.getScreenWidth(EditInfoActivity.this);
            genderDialog.getWindow().setAttributes(params);
            TextView male = genderDialog.findViewById(R.id.tv_male);
            TextView female = genderDialog.findViewById(R.id.tv_female);
            TextView cancel = genderDialog.findViewById(R.id.tv_cancel);
            male.setOnClickListener(v -> {
                showLoading();
                updateProfile("", "m");
                genderDialog.dismiss();
            });
            female.setOnClickListener(v -> {
                showLoading();
                updateProfile("", "f");
                genderDialog.dismiss();
            });
            cancel.setOnClickListener(v -> {
                genderDialog.dismiss();
            });
        }
        genderDialog.show();
    }

    private void showAvatarDialog() {
        // pickIndex and takePhotoMode belong to BaseChooseActivity and are set before the
        // permission flow starts. The take-photo button asks only for CAMERA. The gallery button
        // asks for read and write storage and opens the album picker for one photo.
        pickIndex = 1;
        // Unlike the gender dialog, this dialog is created again on every call.
        Dialog avatarDialog = new Dialog(EditInfoActivity.this, R.style.MyDialog);
        avatarDialog.setContentView(R.layout.dialog_avatar);
        avatarDialog.setCanceledOnTouchOutside(true);
        avatarDialog.getWindow().setGravity(Gravity.BOTTOM);
        EditInfoActivity.this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = avatarDialog.getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(EditInfoActivity.this);
        avatarDialog.getWindow().setAttributes(params);
        TextView takePhoto = avatarDialog.findViewById(R.id.tv_take_photo);
        TextView selectImg = avatarDialog.findViewById(R.id.tv_select_img);
        TextView cancel = avatarDialog.findViewById(R.id.tv_cancel);
        // The camera button dismisses the dialog and passes only the CAMERA permission to
        // EditInfoPhotoPermission.
        takePhoto.setOnClickListener(v -> {
            avatarDialog.dismiss();
            List<String> permissions = new ArrayList<>();
            Collections.addAll(
                    permissions,
                    Manifest.permission.CAMERA
            );
            String[] permissionArray = permissions.toArray(new String[0]);
            new EditInfoPhotoPermission(this, EditInfoActivity.this, EditInfoActivity.this, permissionArray);

        });
        selectImg.setOnClickListener(v -> {
            takePhotoMode = false;
            maxSelectCount = 1;
            avatarDialog.dismiss();
            List<String> permissions = new ArrayList<>();
            Collections.addAll(
                    permissions,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            );
            String[] permissionArray = permissions.toArray(new String[0]);

            new EditInfoCameraPermission(this, EditInfoActivity.this, EditInfoActivity.this, permissionArray);

        });
        cancel.setOnClickListener(v -> {
            avatarDialog.dismiss();
        });
        avatarDialog.show();
    }

    /**
     * Confirming calls unbindThird with the same platform number, so the reply updates that
     * platform's icon.
     */
    private void showUnbindDialog(final int type) {
        CommonTipsDialog commonTipsDialog = new CommonTipsDialog(this);
        commonTipsDialog.setTitleText("提示");
        commonTipsDialog.setContentText("确认要解除" + platformName(type) + "绑定？");
        commonTipsDialog.setCancelText("取消");
        commonTipsDialog.setConfirmText("确认");
        commonTipsDialog.setCancelClickListener(v -> {
            commonTipsDialog.dismiss();
        });
        commonTipsDialog.setConfirmClickListener(v -> {
            commonTipsDialog.dismiss();
            unbindThird(type);
        });
        commonTipsDialog.show();
    }

    /**
     * The QQ login asks for scope "all". Only a JSONObject result is used: its openid and
     * access_token go to bindThird with platform 3. A parse failure is printed and nothing is
     * sent.
     */
    private void loginQq() {
        QQManager.getInstance(EditInfoActivity.this)
                .getTencent()
                .login(EditInfoActivity.this, "all", new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        if (o instanceof JSONObject) {
                            try {
                                String openId = ((JSONObject) o).getString("openid");
                                String accessToken = ((JSONObject) o).getString("access_token");
                                bindThird(3, openId, accessToken);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onWarning(int i) {
                    }
                });
    }

    /**
     * The handler is stored in ssoHandler so that onActivityResult can pass results to
     * authorizeCallBack. On success the bundle's uid and access_token are bound as platform 1.
     */
    private void loginWeibo() {
        PlatformConfig config = PlatformConfig.getInstance();
        AuthInfo authInfo = new AuthInfo(this, config.getWeiboKey(), config.getWeiboCallback(), config.getWeiboScope());
        ssoHandler = new SsoHandler(EditInfoActivity.this, authInfo);
        ssoHandler.authorize(new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle bundle) {
                Log.d("EditInfoActivity", "onComplete");
                String token = bundle.getString("access_token");
                String uid = bundle.getString("uid");
                bindThird(1, uid, token);
            }

            @Override
            public void onWeiboException(WeiboException e) {
                Log.d("EditInfoActivity", "onWeiboException" + e);
            }

            @Override
            public void onCancel() {
                Log.d("EditInfoActivity", "onCancel");
            }
        });
    }

    /**
     * Only sends the authorization request. The answer arrives later as a BaseResp event, which
     * onWeixinBindEvent exchanges for a token.
     */
    private void loginWeixin() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }

    /**
     * weiboSsoAuth=true 返回文件Uri（用于UCrop裁剪输出），weiboSsoAuth=false 通过FileUriUtils获取Uri
     */
    private Uri createImageUri(String suffix, boolean weiboSsoAuth) {
        String picName = "";
        File file;
        // The name is built from the user id and the suffix. For user id 42 and "_crop" it gives
        // 42_crop.jpg in the image directory (made if missing: an album pick, unlike the camera,
        // has not made it). Any earlier file is deleted and recreated empty. A createNewFile
        // failure is only printed, and a Uri is still returned.
        picName = LoginSession.getInstance().getUser().id + suffix + ".jpg";
        file = new File(AppConstants.getImageDir(), picName);
        file.getParentFile().mkdirs();
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (weiboSsoAuth) {
            return Uri.fromFile(file);
        }
        return FileUriUtils.getUriForFile(this, file);
    }

    /**
     * Used in the dialog texts. An unknown number gives "", so the dialog text then names no
     * platform.
     */
    private String platformName(int type) {
        String typeName = "";
        switch (type) {
            case 1:
                typeName = "微博";
                break;
            case 2:
                typeName = "微信";
                break;
            case 3:
                typeName = "QQ";
                break;
        }
        return typeName;
    }

    /**
     * Needs user and imageLoader to be set, which the load reply guarantees. Gender "m" shows 男,
     * "f" shows 女, and any other value shows an empty label.
     */
    private void refreshUserViews() {
        tvUserName.setText(user.nickname);
        imageLoader.loadCircleImage(user.image, ivUserImg);
        if ("m".equals(user.gender)) {
            tvGender.setText("男");
        } else if ("f".equals(user.gender)) {
            tvGender.setText("女");
        } else {
            tvGender.setText("");
        }

        // A null or empty phone leaves the phone label unchanged.
        if (user.phone == null || TextUtils.isEmpty(user.phone)) {

        } else {
            // Shows the first three and the last characters from index 7 on. For 12345678901 the
            // label reads 123 **** 8901.
            tvPhone.setText(user.phone.substring(0, 3) + " **** " + user.phone.substring(7));
        }

        if (user.bind_weibo) {
            mBindWeibo.setImageResource(R.mipmap.ic_bound_weibo);
        } else {
            mBindWeibo.setImageResource(R.mipmap.ic_an_bound_weibo);
        }
        // The listener checks user.bind_weibo when tapped, not when attached, so the next tap
        // after a bind reply already offers to unbind.
        mBindWeibo.setOnClickListener(v -> {
            if (user.bind_weibo) {
                //已绑定，去触发解除绑定
                showUnbindDialog(1);
            } else {
                //未绑定，去触发绑定
                showBindDialog(1);
            }
        });

        if (user.bind_qq) {
            mBindQQ.setImageResource(R.mipmap.ic_bound_qq);
        } else {
            mBindQQ.setImageResource(R.mipmap.ic_an_bound_qq);
        }
        mBindQQ.setOnClickListener(v -> {
            if (user.bind_qq) {
                //已绑定，去触发解绑
                showUnbindDialog(3);
            } else {
                //未绑定，去触发绑定
                showBindDialog(3);
            }
        });

        if (user.bind_weixin) {
            mBindWeixin.setImageResource(R.mipmap.ic_bound_weixin);
        } else {
            mBindWeixin.setImageResource(R.mipmap.ic_an_bound_weixin);
        }
        mBindWeixin.setOnClickListener(v -> {
            if (user.bind_weixin) {
                showUnbindDialog(2);
            } else {
                showBindDialog(2);
            }
        });
    }

    @Subscriber
    public void onWeixinBindEvent(BaseResp resp) {
        // Every WeChat response is logged. Only an authorization response carries a code to
        // exchange, and other response types are ignored.
        Log.d("EditInfoActivity", resp.toString());
        if (resp instanceof SendAuth.Resp) {
            fetchWeixinAccessToken(((SendAuth.Resp) resp).code);
        }
    }

    /**
     * Shows the phone from LoginSession unmasked, unlike refreshUserViews.
     */
    @Subscriber
    public void onEditPhoneEvent(EditPhoneEvent data) {
        //修改电话号码刷新
        tvPhone.setText(LoginSession.getInstance().getUser().phone);
    }

    /**
     * Closes the screen when a String event is posted with tag "9".
     */
    @Subscriber(tag = "9")
    public void onLogoutEvent(String data) {
        finish();
    }

    /**
     * An empty name or phone leaves that label as it is. The action "Refresh" also reloads the
     * user from the server.
     */
    public void onEvent(String newName, String newGender, String newPhone, String action) {
        if (!TextUtils.isEmpty(newName)) {
            tvUserName.setText(newName);
        }
        if ("m".equals(user.gender)) {
            tvGender.setText("男");
        } else if ("f".equals(user.gender)) {
            tvGender.setText("女");
        } else {
            tvGender.setText("");
        }
        if (!TextUtils.isEmpty(newPhone)) {
            tvPhone.setText(newPhone);
        }
        if (!TextUtils.isEmpty(action) && "Refresh".equals(action)) {
            loadUserInfo();
        }
    }

    /**
     * Replies whose what is 1001 take the success branches below. Any other reply is handled only
     * when arg1 is 12, where it is tracked as a failed save.
     */
    @Override
    public void handleMessage(Message message) {
        if (message.what == 1001) {
            // Ends the loading state for every successful reply, whatever arg1 is.
            stateMain();
            if (message.arg1 == 13) {
                //获取用户信息回调
                User user = (User) message.obj;
                imageLoader.loadCircleImage(user.image, ivUserImg);

                //本地数据同步
                User oldUser = LoginSession.getInstance().getSavedUser();
                oldUser.image = user.image;
                oldUser.bind_qq = user.bind_qq;
                oldUser.bind_weibo = user.bind_weibo;
                oldUser.bind_weixin = user.bind_weixin;
                oldUser.gender = user.gender;
                oldUser.nickname = user.nickname;
                LoginSession.getInstance().saveUser(oldUser);
                User tempUser = LoginSession.getInstance().getUser();
                tempUser.image = user.image;
                tempUser.bind_qq = user.bind_qq;
                tempUser.bind_weibo = user.bind_weibo;
                tempUser.bind_weixin = user.bind_weixin;
                tempUser.gender = user.gender;
                tempUser.nickname = user.nickname;
                LoginSession.getInstance().updateUser(tempUser);

                this.user = user;
                // Posts an empty String with tag "106" so other screens subscribed to that tag can
                // react to the reload.
                EventBusManager.getInstance().post("", "106");
                // Runs after this.user is set, because it reads this.user.
                refreshUserViews();
            } else if (message.arg1 == 11) {
                // Reloads the user after this update, and the reload reply redraws every view. The
                // posted "Refresh" event lets other screens reload too.
                hideLoading();
                shortToast("更新成功");
                loadUserInfo();//刷新
                EventBusManager.getInstance().post(new UserModifyEvent("", "", "", "Refresh"));
                TrackEvents.trackModifyInfoSave(true, "");
            } else if (message.arg1 == 12) {
                TrackEvents.trackModifyInfoSave(true, "");
                shortToast("更新成功");
                hideLoading();
                // A nickname update sends gender "", so a non-empty gender here means the gender
                // was changed.
                if (!TextUtils.isEmpty(gender)) {
                    // Passing empty name, phone and action makes onEvent only redraw the gender
                    // label.
                    onEvent("", gender, "", "");
                    EventBusManager.getInstance().post(new UserModifyEvent("", gender, "", ""));
                    User tempUser = LoginSession.getInstance().getUser();
                    // Each LoginSession copy is updated only if it exists.
                    if (tempUser != null) {
                        tempUser.gender = gender;
                        LoginSession.getInstance().updateUser(tempUser);
                    }

                    User oldUser = LoginSession.getInstance().getSavedUser();
                    if (oldUser != null) {
                        oldUser.gender = gender;
                        LoginSession.getInstance().saveUser(oldUser);
                    }
                    if ("m".equals(gender)) {
                        tvGender.setText("男");
                    } else if ("f".equals(gender)) {
                        tvGender.setText("女");
                    } else {
                        tvGender.setText("");
                    }
                } else {
                    //修改昵称回调
                    EventBusManager.getInstance().post(new UserModifyEvent(nickname, "", "", ""));
                    tvUserName.setText(nickname);
                    User tempUser = LoginSession.getInstance().getUser();
                    tempUser.nickname = nickname;
                    LoginSession.getInstance().updateUser(tempUser);
                    User oldUser = LoginSession.getInstance().getSavedUser();
                    oldUser.nickname = nickname;
                    LoginSession.getInstance().saveUser(oldUser);
                }
                // Posts "26" with tag "26" after either kind of profile change.
                EventBusManager.getInstance().post("26", "26");
            } else if (message.arg1 == 14) {
                String alert = (String) message.obj;
                if (!TextUtils.isEmpty(alert)) {
                    showMessage(alert);
                }
            } else if (message.arg1 == 274) {
                //绑定回调
                if (pendingPlatform <= 0) {
                    return;
                }
                // Sets the icon and the bind flag on both the current user and the login info's
                // user. Platform 1 is Weibo, 2 is WeChat, and anything else is QQ.
                if (pendingPlatform == 1) {
                    shortToast("绑定微博成功");
                    mBindWeibo.setImageResource(R.mipmap.ic_bound_weibo);
                    LoginSession.getInstance().getUser().bind_weibo = true;
                    LoginSession.getInstance().getLoginInfo().user.bind_weibo = true;
                } else if (pendingPlatform == 2) {
                    shortToast("绑定微信成功");
                    mBindWeixin.setImageResource(R.mipmap.ic_bound_weixin);
                    LoginSession.getInstance().getUser().bind_weixin = true;
                    LoginSession.getInstance().getLoginInfo().user.bind_weixin = true;
                } else {
                    shortToast("绑定QQ成功");
                    mBindQQ.setImageResource(R.mipmap.ic_bound_qq);
                    LoginSession.getInstance().getUser().bind_qq = true;
                    LoginSession.getInstance().getLoginInfo().user.bind_qq = true;
                }
                // this.user is replaced by the session user that now carries the new flag, so the
                // icon listeners see the change.
                User user = LoginSession.getInstance().getUser();
                this.user = user;
            } else if (message.arg1 == 275) {
                //解除绑定回调
                if (pendingPlatform <= 0) {
                    return;
                }
                // Same platform mapping as the bind branch, with each flag cleared and the unbound
                // icon shown.
                if (pendingPlatform == 1) {
                    shortToast("微博解绑成功");
                    mBindWeibo.setImageResource(R.mipmap.ic_an_bound_weibo);
                    LoginSession.getInstance().getUser().bind_weibo = false;
                    LoginSession.getInstance().getLoginInfo().user.bind_weibo = false;
                } else if (pendingPlatform == 2) {
                    shortToast("微信解绑成功");
                    mBindWeixin.setImageResource(R.mipmap.ic_an_bound_weixin);
                    LoginSession.getInstance().getUser().bind_weixin = false;
                    LoginSession.getInstance().getLoginInfo().user.bind_weixin = false;
                } else {
                    shortToast("QQ解绑成功");
                    mBindQQ.setImageResource(R.mipmap.ic_an_bound_qq);
                    LoginSession.getInstance().getUser().bind_qq = false;
                    LoginSession.getInstance().getLoginInfo().user.bind_qq = false;
                }
                User user = LoginSession.getInstance().getUser();
                this.user = user;
            }
        } else if (message.arg1 == 12) {
            //修改性别或昵称
            String msg = (String) message.obj;
            if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(msg.trim())) {
                TrackEvents.trackModifyInfoSave(false, "更新失败");
            } else {
                TrackEvents.trackModifyInfoSave(false, msg);
            }
            hideLoading();
        }
    }

    /**
     * The crop output is a file Uri named from the user id with "_crop". The crop is square and at
     * most 500 by 500. Its result returns with REQUEST_CODE_CROP_PICTURE.
     */
    public void startCrop(final Uri imageUri) {
        cropUri = createImageUri("_crop", true);
        UCrop.Options options = new UCrop.Options();
        options.setToolbarTitle("设置头像");
        UCrop.of(imageUri, cropUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(500, 500)
                .withOptions(options)
                .start(this, REQUEST_CODE_CROP_PICTURE);
    }

    /**
     * Opens the camera in the picture selector and saves into the app image directory. Cropping is
     * off here because startCrop crops the image afterwards. The result returns with request code
     * 188.
     */
    @Override
    protected void choosePhoto() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .setOutputCameraPath(AppConstants.getImageDir())
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(100)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .forResult(188);
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not OK stops here for every request code, including the Weibo
        // authorization.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_SELECT_AVATAR:
                // The album branch crops the first selected path; an empty or null selection does
                // nothing.
                if (this.selectedImages != null && !this.selectedImages.isEmpty()) {
                    startCrop(Uri.fromFile(new File(this.selectedImages.get(0))));
                }
                break;
            case 188:
                // The camera branch crops the first item of mediaList.
                LocalMedia localMedia = mediaList.get(0);
                startCrop(Uri.fromFile(new File(localMedia.getPath())));
                break;
            case REQUEST_CODE_CROP_PICTURE:
                if (cropUri == null) {
                    return;
                }
                //上传头像
                final String path = cropUri.getPath();
                File file = new File(path);
                MultipartBody.Part pic_name_part = MultipartBody.Part.createFormData("pic_name", "Filedata");
                MultipartBody.Part sessionid_part = MultipartBody.Part.createFormData("sessionid", LoginSession.getInstance().getSessionId());
                //创建RequestBody，用于构建文件表单部分
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("Filedata", file.getName(), requestBody);

                List<MultipartBody.Part> multipartBodies = new ArrayList<MultipartBody.Part>();
                multipartBodies.add(pic_name_part);
                multipartBodies.add(filePart);
                multipartBodies.add(sessionid_part);
                showLoading();
                ((ImagePresenter) mPresenter).uploadAvatar(Message.obtain(this), multipartBodies);
                break;
            case REQUEST_CODE_CHANGE_NICKNAME:
                // EditNicknameActivity returns the new name in the "NICKNAME" extra. A blank or
                // whitespace-only name is not sent.
                if (data == null) {
                    return;
                }
                nickname = data.getStringExtra("NICKNAME");
                if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(nickname.trim())) {
                    showLoading();
                    updateProfile(nickname, "");
                }
            // The nickname case has no break, so control continues here and passes the same result
            // to ssoHandler if one exists.
            default:
                if (ssoHandler != null) {
                    ssoHandler.authorizeCallBack(requestCode, resultCode, data);
                }
                break;
        }
    }

    @OnClick({R.id.nickname_view, R.id.avatar_view, R.id.gender_view, R.id.phone_view, R.id.iv_more_info, R.id.tvDestroyAccount})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.nickname_view:
                EditNicknameActivity.startForResult(this, REQUEST_CODE_CHANGE_NICKNAME);
                break;
            case R.id.avatar_view:
                showAvatarDialog();
                break;
            case R.id.gender_view:
                showGenderDialog();
                break;
            case R.id.phone_view:
                VerifyPhoneActivity.start(this, true);
                break;
            case R.id.iv_more_info:
                // Opens the server's "user/moreInfo" page in the shop web screen, titled 更多信息.
                ShopWebActivity.startShareable(EditInfoActivity.this, AppConstants.webBaseUrl + "user/moreInfo", "更多信息", false);
                break;
            case R.id.tvDestroyAccount:
                DestroyAccountAgreementActivity.start(this);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tracking is given the page id when the screen is paused.
        TrackEvents.setUserId("modify_info_page");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page id is reset through resetUserId whenever the screen resumes.
        TrackEvents.resetUserId("modify_info_page");
    }
}
