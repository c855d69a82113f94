/*
 * Settings screen covering push notifications, cache clearing, update checks, password change and
 * logout. initView reads the stored push preference and applies it to JPush before wiring the
 * switch. It also fills the cache-size label through refresh and the version label, then
 * initListener attaches the row click handlers. The update check goes through FocusApi and
 * getVersionCallBack, which may open a dialog that leads to the browser. The cache size shown is
 * the combined size of the app's cache and files directories, and it is recomputed after clearing.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.api.BaseCallback;
import com.nordetra.fsapplication.api.FocusApi;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseApplication;
import com.nordetra.fsapplication.bean.DialogBean;
import com.nordetra.fsapplication.bean.VersionBean;
import com.nordetra.fsapplication.db.DBManager;
import com.nordetra.fsapplication.dialog.DialogControls;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.DialogUtil;
import com.nordetra.fsapplication.util.FileUtils;
import com.nordetra.fsapplication.util.LoginOrOutUtil;
import com.nordetra.fsapplication.util.SharedPreferencesUtil;
import com.nordetra.fsapplication.util.UIHelper;
import com.nordetra.fsapplication.widget.SwitchButton;

import java.io.File;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Description :系统设置
 */

public class SystemSettingActivity extends BaseActivity {

    /**
     * Both directories are captured once in initView and reused by refresh and the clear-cache
     * handler.
     */
    private File mCacheDir, mFileDir;
    private TextView mTextCache;

    @Override
    public boolean initSystemBar() {
        return false;
    }

    @Override
    public void initData(Context context) {
    }

    @Override
    public void initView(View view) {
        mBarTitle.setText("系统设置");
        this.mCacheDir = getCacheDir();
        this.mFileDir = getFilesDir();

        this.mTextCache = (TextView) findViewById(R.id.tv_cache);
        refresh();

        //推送开关
        SwitchButton pushSwitchButton = findViewById(R.id.switchbutton_in_push);
        // The saved preference is pushed to JPush each time this screen opens, so the push service
        // matches the stored setting even if they had drifted apart.
        boolean aBoolean = SharedPreferencesUtil.isSetPush();

        if (aBoolean) {
            JPushInterface.resumePush(BaseApplication.getAppContext());
        } else {
            JPushInterface.stopPush(BaseApplication.getAppContext());
        }

        pushSwitchButton.setChecked(aBoolean);

        pushSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener ignores isChecked. It calls setPushSwitch and then reads isSetPush
                // back, so JPush follows whatever value ends up stored, not the switch's visual
                // state.
                SharedPreferencesUtil.setPushSwitch();
                if (SharedPreferencesUtil.isSetPush()) {
                    JPushInterface.resumePush(BaseApplication.getAppContext());
                } else {
                    JPushInterface.stopPush(BaseApplication.getAppContext());
                }
            }
        });

        //版本
        TextView tvVersionCode = (TextView) findViewById(R.id.tv_version);
        tvVersionCode.setText("V" + AppConstants.getVersionCode(mBaseActivity));

        //点击
        initListener();
    }

    /**
     * 监听
     */
    private void initListener() {
        //检查更新
        findViewById(R.id.rl_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is handled asynchronously by getVersionCallBack. On failure or error
                // nothing is shown to the user.
                FocusApi.getVersion(getVersionCallBack);
            }
        });
        //清空缓存
        findViewById(R.id.rl_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the browse records from the database, then empties both directories, then
                // recomputes the size label so it reflects what remains.
                new DBManager().deleteDataFromBrowse();
                FileUtils.clearDirectory(mCacheDir);
                FileUtils.clearDirectory(mFileDir);
                refresh();
                UIHelper.showToast(mBaseActivity, "缓存已清空");
            }
        });
        //修改密码
        findViewById(R.id.rl_modify_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Password change is allowed only while logged in; otherwise a toast is shown and
                // nothing opens.
                if (SharedPreferencesUtil.isLogin()) {
                    UIHelper.showActivity(mBaseActivity, ModifyPasswordActivity.class, null);
                } else {
                    UIHelper.showToast(mBaseActivity, "请先登录");
                }
            }
        });
        //退出登陆
        findViewById(R.id.rl_logOut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On logout the toast is shown first, then the login state is cleared and the
                // screen closes.
                if (SharedPreferencesUtil.isLogin()) {
                    UIHelper.showToast(mBaseActivity, "退出成功");
                    LoginOrOutUtil.logoutSuccess();
                    finish();
                } else {
                    UIHelper.showToast(mBaseActivity, "您还没登录呢");
                }
            }
        });
    }

    /**
     * 检查更新
     */
    private final BaseCallback<VersionBean> getVersionCallBack = new BaseCallback<VersionBean>() {
        @Override
        public void onRequestBefore() {

        }

        @Override
        public void onFailure(Request request, Exception e) {

        }

        @Override
        public void onSuccess(Response response, VersionBean versionBean) {
            //成功
            if (versionBean != null && versionBean.getCode() == 0) {
                // An empty or missing list falls through silently, with neither a dialog nor the
                // up-to-date toast.
                List<VersionBean.DataBean> data = versionBean.getData();
                VersionBean.DataBean updateBean = null;
                if (data != null && data.size() > 0) {

                    // Takes the first entry whose osType is "2" and ignores the rest. If no entry
                    // matches, nothing is shown.
                    for (VersionBean.DataBean bean : data) {
                        if ("2".equals(bean.getOsType())) {
                            updateBean = bean;
                            break;
                        }
                    }
                    if (updateBean != null) {
                        // A dialog is offered only when compareVersion returns true for the server
                        // version against the installed version code. Otherwise the up-to-date
                        // toast is shown.
                        boolean compareVersion = AppConstants.compareVersion(updateBean.getVersion(), AppConstants.getVersionCode(mBaseActivity));
                        if (compareVersion) {
                            DialogBean dialogBean = new DialogBean();
                            dialogBean.setMessage(updateBean.getInfo());
                            String updateType = updateBean.getUpdateType();
                            // Type "0" returns without any dialog or toast, even though a newer
                            // version was found. Any value other than "0" or "1", including null,
                            // hides the cancel button.
                            if ("0".equals(updateType)) {
                                return;
                            } else if ("1".equals(updateType)) {//非强制更新
                                dialogBean.setHideCancel(false);
                            } else {//强制更新
                                dialogBean.setHideCancel(true);
                            }
                            // updateBean is reassigned above, so it is not effectively final and
                            // cannot be captured by the anonymous DialogControls. This final copy
                            // can.
                            VersionBean.DataBean finalUpdateBean = updateBean;
                            DialogUtil.showDialogTwo(mBaseActivity, dialogBean, new DialogControls() {
                                @Override
                                public void confirm() {
                                    // Confirming opens the entry's URL in a browser. Cancel does
                                    // nothing.
                                    AppConstants.openBrowser(mBaseActivity, finalUpdateBean.getUrl());
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                        } else {
                            UIHelper.showToast(mBaseActivity, "已是最新版本");
                        }
                    }
                }

            } else {
                // A null bean or a non-zero code is reported as already up to date.
                UIHelper.showToast(mBaseActivity, "已是最新版本");
            }
        }

        @Override
        public void onError(Response response, int code, Exception e) {
        }
    };

    private void refresh() {
        // Sums both directory sizes before formatting, so the label shows a single combined
        // figure.
        long cacheSize = FileUtils.getFileSize(mCacheDir);
        long filesSize = FileUtils.getFileSize(mFileDir);
        String size = FileUtils.formatSize(cacheSize + filesSize);
        mTextCache.setText(size);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_syestem_setting;
    }


}
