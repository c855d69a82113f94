/*
 * Shows the signed-in user's profile, seeded once from the cached user entity, and lets the user
 * change it. A nickname change goes to the server at once through a dialog. A birthday pick only
 * updates the bound field. An avatar pick is uploaded through a three-request chain. The save
 * command sends nickname, sex, uploaded avatar URL and birthday in one request and closes the
 * screen on success. The click handlers in ClickViewModel drive the view model, and the avatar
 * chain keeps two fields between requests: the picked file and the final server URL.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.google.gson.Gson;
import com.telvalix.common.android.api.FocusApi;
import com.telvalix.common.android.api.RequestListener;
import com.telvalix.common.android.api.protocol.EntityResponse;
import com.telvalix.common.android.api.protocol.UploadFilesVo;
import com.telvalix.common.entity.UserEntity;
import com.telvalix.common.utils.BasisTimesUtils;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.PhoneUtils;
import com.telvalix.common.utils.UIHelper;
import com.telvalix.common.utils.photo.CameraUtils;
import com.telvalix.common.widget.dialog.FlycoDialogUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.ui.mine.viewmodel.BaseMineViewModel;
import com.telvalix.shrmt.databinding.ActivityMineUserInfoBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 个人资料
 */
public class MineUserInfoActivity extends BaseMineActivity<ActivityMineUserInfoBinding, MineUserInfoActivity.MineUserInfoViewModel> {
    /**
     * Replaced by a new dialog on every rename click, and kept as a field so the rename-success
     * observer can dismiss whichever dialog is current.
     */
    private MineModifyNameDialog mMineModifyNameDialog;

    @Override
    public BaseActivity.StatusBarType getStatusBarType() {
        return BaseActivity.StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        return mBinding.includeTitleBar.includeStatusBar.viewStatusBar;
    }

    @Override
    public MineUserInfoViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(MineUserInfoViewModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.includeTitleBar.setOnClickBack(onClickBack);
        mBinding.setClickViewModel(new ClickViewModel());
        mBinding.includeTitleBar.tvTitle.setText("个人资料");
    }

    private void modifyUserName() {
        // Each rename click builds a fresh dialog with its own event, so an observer is attached
        // per dialog rather than once for the screen.
        mMineModifyNameDialog = MineModifyNameDialog.newInstance(thisActivity);
        mMineModifyNameDialog.singleLiveEventName.observe(thisActivity, new Observer<String>() {
            @Override
            public void onChanged(String name) {
                // The dialog emits "CLOSE" when it is dismissed without a name; the observer is
                // left attached in that case and sends no request.
                if ("CLOSE".equals(name)) {
                    return;
                }
                mViewModel.requestModifyUserInfo(name);
                // Removed after the first real name, so one dialog sends at most one rename
                // request.
                mMineModifyNameDialog.singleLiveEventName.removeObserver(this);
            }
        });
        mMineModifyNameDialog.show();
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        super.activityResult(requestCode, resultCode, data);
        // Passing results on to CameraUtils is what makes the camera and album callbacks below
        // fire; without it a picked picture never reaches the view model.
        CameraUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The dialog is closed only after the server accepts the name; on failure it stays open
        // and the view model shows the server message.
        mViewModel.modifyUserNameSuccess.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                mMineModifyNameDialog.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_user_info;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Inner, non-static class bound to the layout, so its commands can reach the activity's view
     * model and context.
     */
    public class ClickViewModel {
        public BindingCommand onClickChangeUserName = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                modifyUserName();
            }
        });

        public BindingCommand onClickUserImage = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                final String[] arrarItems = {"拍照", "相册"};
                new FlycoDialogUtils.Builder().setContext(thisActivity)
                        .setItems(arrarItems)
                        .setCancelText("取消")
                        .setContentTextColor(UIHelper.getColor(R.color.color_text_333333))
                        .setTitleShow(false)
                        .setOnOperItemClickL(new OnOperItemClickL() {
                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Clears the last uploaded URL before any new pick, so a later
                                // save sends no avatar unless the new upload reaches its third
                                // step.
                                mViewModel.userUploadImageUrl = null;
                                // The choice is matched by the label at the clicked position:
                                // position 0 ("拍照") opens the camera, position 1 ("相册") opens the
                                // album.
                                if (arrarItems[position].equals("拍照")) {
                                    uploadPhotograph();
                                } else if (arrarItems[position].equals("相册")) {
                                    uploadAlbum();
                                }
                            }
                        }).build().createActionSheetDialog().show();
            }
        });

        public BindingCommand onClickDateOfBirth = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                BasisTimesUtils.showDatePickerDialog(thisActivity, BasisTimesUtils.THEME_HOLO_LIGHT,
                        "请选择年月日", 2015, 1, 1, new BasisTimesUtils.OnDatePickerListener() {
                            @Override
                            public void onConfirm(int year, int month, int day) {
                                // Month and day are zero-padded as received from the picker, so
                                // year 1990, month 3, day 7 becomes "1990-03-07" in the bound
                                // field.
                                String monthText = String.format(Locale.getDefault(), "%02d", month);
                                String valueDay = String.format(Locale.getDefault(), "%02d", day);
                                mViewModel.valueDateOfBirth.set(String.format(Locale.getDefault(), "%d-%s-%s", year, monthText, valueDay));
                            }

                            @Override
                            public void onCancel() {

                            }
                        });


            }
        });

        public BindingCommand onClickChangeUserInfo = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                mViewModel.requestModifyUserInformation();
            }
        });

        /**
         * 拍照
         */
        private void uploadPhotograph() {
            // Only the compressed file is used; the raw path list in onPath is ignored.
            CameraUtils.openCamera(thisActivity, true, new CameraUtils.PicturePath() {
                @Override
                public void onPath(ArrayList<String> pathLists) {

                }

                @Override
                public void onCompressPath(File path) {
                    // Shows the local file as the avatar right away, then starts the upload, which
                    // replaces the field with the server URL on success.
                    mViewModel.valueUserImageUrl.set(path.getAbsolutePath());
                    mViewModel.requestUploadResourcesOne(path);
                }

                @Override
                public void onError(String err) {
                    thisActivity.showLongToast(err);
                }
            });

        }

        /**
         * 相册获取
         */
        private void uploadAlbum() {
            // Same flow as the camera: show the compressed local file, then upload it.
            CameraUtils.selectPicture(thisActivity, true, false, new CameraUtils.PicturePath() {
                @Override
                public void onPath(ArrayList<String> pathLists) {

                }

                @Override
                public void onCompressPath(File path) {
                    Log.i(TAG, path.getAbsolutePath());
                    mViewModel.valueUserImageUrl.set(path.getAbsolutePath());

                    mViewModel.requestUploadResourcesOne(path);
                }

                @Override
                public void onError(String err) {
                    thisActivity.showLongToast(err);
                }
            });
        }
    }

    /**
     * Holds the bound profile fields and runs the rename, save and avatar-upload requests. Toasts
     * and the loading dialog come from the base view model.
     */
    public static class MineUserInfoViewModel extends BaseMineViewModel {
        /**
         * 用户昵称
         */
        public ObservableField<String> valueUserName = new ObservableField<>();

        /**
         * 用户昵称是否可编辑
         */
        public ObservableBoolean isEnabledUserName = new ObservableBoolean(false);

        /**
         * 用户头像
         */
        public ObservableField<String> valueUserImageUrl = new ObservableField<>();
        /**
         * Set when an upload starts and read again by the step-one listener, because step two
         * needs the file itself and its name.
         */
        private File mUserHeadFile;
        /**
         * Server URL of the uploaded avatar, set only by the step-three listener. It is null until
         * an upload completes and is cleared by the activity on each new pick.
         */
        public String userUploadImageUrl;

        /**
         * 男
         */
        public ObservableBoolean isCheckedVBoy = new ObservableBoolean(false);

        /**
         * 女
         */
        public ObservableBoolean isCheckedGirl = new ObservableBoolean(false);

        /**
         * 用户生日
         */
        public ObservableField<String> valueDateOfBirth = new ObservableField<>();

        /**
         * 电话号码
         */
        public ObservableField<String> valuePhone = new ObservableField<>();

        /**
         * Fires after a successful rename so the activity can dismiss the name dialog.
         */
        public SingleLiveEvent<Void> modifyUserNameSuccess = new SingleLiveEvent<>();

        public MineUserInfoViewModel(Application application, RepositoryModel model) {
            super(application, model);
            initData();
        }

        /**
         * If no user is cached, every field keeps its initial empty or false value, including both
         * sex flags.
         */
        private void initData() {
            UserEntity userEntity = model.getUserEntity();
            if (userEntity != null) {
                valueUserName.set(userEntity.getNickname());
                valueUserImageUrl.set(userEntity.getAvatarUrl());
                // Any user for whom isFemale() is false, including one with no sex recorded, shows
                // as male.
                if (userEntity.isFemale()) {
                    isCheckedGirl.set(true);
                } else {
                    isCheckedVBoy.set(true);
                }

                valueDateOfBirth.set(userEntity.getBirthday());
                valuePhone.set(PhoneUtils.settingphone(userEntity.getMobile()));
            }
        }

        /**
         * 修改昵称
         *
         * @param name 新昵称
         */
        public void requestModifyUserInfo(final String name) {
            showLoadingDialog();
            // Only the nickname argument is filled; the other nine fields are passed as null.
            final SingleLiveEvent singleLiveEvent = model.postModifyUserInfo(name, null, null,
                    null, null, null, null,
                    null, null, null);
            // The observer removes itself after the first result, so later emissions of the
            // returned event are ignored. The loading dialog is dismissed on both outcomes.
            singleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult>() {
                @Override
                public void onChanged(ResponseResult responseResult) {
                    if (responseResult.isSuccess()) {
                        // The nickname field is updated locally with the sent name instead of
                        // reloading the user.
                        modifyUserNameSuccess.postValue(null);
                        valueUserName.set(name);
                    } else {
                        showShortToast(responseResult.getMsg());
                    }
                    singleLiveEvent.removeObserver(this);
                    dismissLoadingDialog();
                }
            });
        }

        public void requestModifyUserInformation() {
            // Reads the current bound values at click time, so a birthday picked but never saved
            // is sent here.
            String userName = valueUserName.get();

            // Sex stays null when neither flag is set, such as when no user was cached.
            String sex = null;
            if (isCheckedGirl.get()) {
                sex = "女";
            } else if (isCheckedVBoy.get()) {
                sex = "男";
            }

            // Sends the server URL rather than valueUserImageUrl, which may hold a local file path
            // after a pick. If no upload has finished since the last pick, this is null.
            String userHead = this.userUploadImageUrl;
            String birthday = valueDateOfBirth.get();
            FocusApi.requestMoDifyUserInformation(model.getAccessToken(),
                    userName,
                    sex,
                    userHead,
                    birthday, requestModifyUserInformationkListener);
        }

        /**
         * Wraps the save request in the loading dialog. On success it shows a toast and closes the
         * screen. A null result on success shows nothing.
         */
        private RequestListener<EntityResponse<Object>> requestModifyUserInformationkListener = new RequestListener<EntityResponse<Object>>() {

            @Override
            public void beforeRequest() {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                showLongToast("请求失败");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                showLongToast("请求失败");
            }

            @Override
            public void onSuccess(Response response, EntityResponse<Object> result) {
                if (result != null && result.isSuccess()) {
                    showLongToast("保存成功!");
                    finish();
                } else if (result != null) {
                    showLongToast(result.getMsg());
                }
            }
        };

        /**
         * 获取上传token
         *
         * @param file 待上传的头像文件
         */
        public void requestUploadResourcesOne(File file) {
            // Step one of the upload: asks for an upload token for the file's name. The name is
            // the last '/' segment, so ".../cache/abc.jpg" gives "abc.jpg".
            mUserHeadFile = file;
            String uri = file.getAbsolutePath();
            String[] arrays = uri.split("/");
            String fileName = arrays[arrays.length - 1];
            FocusApi.requestUploadResourcesOne(CacheUtils.getAccessToken(), fileName, requestUploadResourcesOneListener);
        }

        /**
         * Step-one handler; no loading dialog is shown during this step, only a toast.
         */
        private RequestListener requestUploadResourcesOneListener = new RequestListener<EntityResponse<List<UploadFilesVo>>>() {
            @Override
            public void beforeRequest() {
                showLongToast("正在上传...");
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                showLongToast("上传失败");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                showLongToast("上传失败");
            }

            @Override
            public void onSuccess(Response response, EntityResponse<List<UploadFilesVo>> result) {
                if (result != null && result.isSuccess()) {
                    try {
                        // Only the first entry is used. Null data or an empty list throws, which
                        // the catch below reports as an upload failure.
                        UploadFilesVo uploadFileVo = result.getData().get(0);

                        // The name is derived again from the remembered file, the same way as in
                        // step one, so step two uploads under the name the token was requested
                        // for.
                        String uri = mUserHeadFile.getAbsolutePath();
                        String[] arrays = uri.split("/");
                        String fileName = arrays[arrays.length - 1];

                        // Step two sends the file bytes with the token and storage name from step
                        // one.
                        FocusApi.requestUploadResourcesTwo(uploadFileVo.getUploadToken(), uploadFileVo.getStorageName(), mUserHeadFile, fileName, requestUploadResourcesTwoListener);

                    } catch (Exception ex) {
                        showLongToast("上传失败！");
                    }
                } else {
                    showLongToast("上传失败！");
                }
            }
        };

        /**
         * 单一上传图片资源
         */
        private RequestListener requestUploadResourcesTwoListener = new RequestListener<EntityResponse<UploadFilesVo>>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                showLongToast("上传失败");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                showLongToast("上传失败");
            }

            @Override
            public void onSuccess(Response response, EntityResponse<UploadFilesVo> result) {
                // Success in step two is judged by code 200 rather than isSuccess().
                if (result != null && result.getCode() == 200) {

                    // The single uploaded-file record is wrapped in a list, so step three receives
                    // a JSON array with one element.
                    List<UploadFilesVo> uploadFiles = new ArrayList<>();
                    uploadFiles.add(result.getData());

                    String info = new Gson().toJson(uploadFiles);
                    // Step three registers the uploaded file and returns a map holding its URL.
                    FocusApi.requestUploadResourcesThree(CacheUtils.getAccessToken(), info, requestUploadResourcesThreeListener);

                } else {
                    showLongToast("上传失败！");
                }
            }
        };

        private RequestListener requestUploadResourcesThreeListener = new RequestListener<EntityResponse<Map<String, String>>>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onFinish() {
                // Dismisses the loading dialog whatever the outcome of step three.
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                showLongToast("上传失败");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                showLongToast("上传失败");
            }


            @Override
            public void onSuccess(Response response, EntityResponse<Map<String, String>> result) {
                if (result != null && result.isSuccess()) {
                    Map<String, String> resultMap = result.getData();
                    String uploadResUrl = null;
                    if (resultMap != null && resultMap.size() > 0) {
                        // Keeps the last value seen. With one entry that is its URL; with several,
                        // the result depends on the map's iteration order.
                        for (Map.Entry<String, String> entry : resultMap.entrySet()) {
                            uploadResUrl = entry.getValue();
                        }
                    }
                    // A null or empty URL counts as failure, and both avatar fields keep their
                    // previous values.
                    if (!TextUtils.isEmpty(uploadResUrl)) {
                        // Both fields are updated: the display switches from the local file to the
                        // server URL, and the save request will send this URL.
                        valueUserImageUrl.set(uploadResUrl);
                        userUploadImageUrl = uploadResUrl;
                        showLongToast("上传头像成功!");
                    } else {
                        showLongToast("上传失败!");
                    }
                } else {
                    showLongToast("上传失败！");
                }
            }
        };
    }
}
