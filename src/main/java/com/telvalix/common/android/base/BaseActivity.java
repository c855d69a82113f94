/*
 * Abstract activity base that runs a fixed setup sequence in onCreate, implements the IBaseView
 * toast and loading-dialog methods, and passes Serializable data between screens under one extra
 * key. Subclasses supply the layout id and view setup and may override the empty hooks and
 * status-bar getters. One loading dialog and its timer Disposable are shared by showProgress and
 * hideProgress, and onDestroy clears both.
 */
package com.telvalix.common.android.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.UMShareAPI;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.common.utils.UIHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.telvalix.common.utils.rxjava.RxjavaUtis;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;

public abstract class BaseActivity extends AppCompatActivity implements IBaseView {


    /**
     * 注册界面Layout id
     *
     * @return Layout id
     */
    public abstract int getLayoutId();

    /**
     * 界面初始化方法, 所有{@link android.view.View} 初始化处理应在该回调方法中实现
     *
     * @param savedInstanceState 此界面内存重启是save的数据
     */
    public abstract void initView(Bundle savedInstanceState);


    /**
     * Assigned in onCreate before any setup hook runs.
     */
    protected BaseActivity thisActivity;
    /**
     * 日志及堆栈输出标志
     */
    protected String TAG = this.getClass().getSimpleName();
    /**
     * Handle for the timer started by showProgress. hideProgress disposes and nulls it, so at most
     * one timer is live per activity.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        // A layout id of 0 skips setContentView and every setup hook, leaving all setup to the
        // subclass.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            // Binding comes after setContentView so the views exist, and before initData and
            // initView so bound fields are ready inside them.
            ButterKnife.bind(this);
            initData();
            // The status-bar getters therefore run before initView and cannot rely on state that
            // initView sets up.
            initStatusBar();
            initView(savedInstanceState);
            initPresenter();
            initLiveEventBus();
            initRequest();
        }

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The UMShare handler sees the result first, and only then the activityResult hook,
        // whatever the subclass does with it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "requestCode-->" + requestCode + "---resultCode-->" + resultCode + "--data-->" + data);
        activityResult(requestCode, resultCode, data);
    }

    /**
     * 以{@link Serializable}方法获取上一个界面传递的值
     * <p>示例代码获取上一个界面传递的{@link BaseBundleData}实例{@link BaseBundleData}</p>
     * <p> BaseBundleData data = (BaseBundleData) getBundleData();</p>
     */
    public <T extends BaseBundleData> T getBundleData() {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }
        // Returns null when there is no intent or no extra under BASE_BUNDLE_DATA. The cast to T
        // is unchecked, so a mismatched T fails with ClassCastException at the caller's
        // assignment, not here.
        Serializable serializable = intent.getSerializableExtra("BASE_BUNDLE_DATA");
        if (serializable == null) {
            return null;
        }
        return (T) serializable;
    }

    /**
     * 使用{@link Intent#putExtra}以{@link Serializable}方法传递数据
     * 示例代码将{@link BaseBundleData}实例传递到下一个界面:<br>
     * <p>BaseBundleData data = new BaseBundleData;</p>
     * <p>Intent intent = new Intent();</p>
     * <p>setBundleData(intent, data);</p>
     */
    public static void setBundleData(Intent intent, BaseBundleData data) {
        // Writes under the same BASE_BUNDLE_DATA key that getBundleData reads back.
        intent.putExtra("BASE_BUNDLE_DATA", data);
    }


    /**
     * Chooses the branch taken in initStatusBar; DEFAULT sets no color.
     */
    public enum StatusBarType {
        //默认状态栏
        DEFAULT,
        //状态栏透明化
        TRANSPARENT,
        //自定义颜色
        OPAQUE,
        //半透明
        TRANSLUCENT,
        //自定义View
        VIEW
    }

    /**
     * 状态栏类型
     */
    public StatusBarType getStatusBarType() {
        return StatusBarType.DEFAULT;
    }


    /**
     * 自定义状态栏view
     */
    public View getStatusBarView() {
        return null;
    }

    /**
     * 状态栏颜色
     */
    public int getStatusBarColor() {
        return Color.WHITE;
    }

    /**
     * 状态栏主题 true为浅色模式  false为深色模式
     */
    public boolean getStatusBarThemeMode() {
        return true;
    }

    public void initStatusBar() {
        // DEFAULT falls to the default branch and changes no color, but the light-mode call after
        // the switch still runs.
        switch (getStatusBarType()) {
            case TRANSPARENT:
                BarUtils.setStatusBarColor(this, Color.argb(0, 0, 0, 0));
                break;
            case OPAQUE:
                BarUtils.setStatusBarColor(this, UIHelper.getColor(getStatusBarColor()));
                break;
            case TRANSLUCENT:
                // Alpha 112 of 255 gives black at about 44% opacity.
                BarUtils.setStatusBarColor(this, Color.argb(112, 0, 0, 0));
                break;
            case VIEW:
                BarUtils.setStatusBarCustom(getStatusBarView());
                break;
            default:
                break;
        }
        // Runs for every type, DEFAULT included, whereas BaseFragment skips it for DEFAULT.
        BarUtils.setStatusBarLightMode(this, getStatusBarThemeMode());
    }



    protected void initData() {

    }
    /**
     * 注册LiveDataBus, Event总线, 接收总线数据处理
     */
    protected void initLiveEventBus() {
    }
    protected void initPresenter() {

    }

    /**
     * 初次界面加载时请求数据
     */
    protected void initRequest() {

    }




    /**
     * Uses QMUIStatusBarHelper, while initStatusBar uses BarUtils for the same light/dark setting.
     */
    public void setStatusBarThemeMode(boolean isLightMode) {
        if (isLightMode) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

    }

    /**
     * show a long toast message
     *
     * @param message toast message
     */
    @Override
    public void showLongToast(String message) {
        // A null message becomes an empty string before it reaches ToastUtils.
        ToastUtils.showLong(message == null ? "" : message);
    }

    /**
     * show a short toast message
     *
     * @param message toast message
     */
    @Override
    public void showShortToast(String message) {
        ToastUtils.showShort(message == null ? "" : message);
    }

    private QMUITipDialog mLoadingDialog;


    /**
     * show progress
     */
    @Override
    public void showProgress(String message) {
        // Closes any earlier dialog and disposes its timer first, so repeated calls leave one
        // dialog and one timer.
        hideProgress();
        mLoadingDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(message).create();
        mLoadingDialog.show();
        // If hideProgress is not called first, this timer (given 5000) closes the dialog on its
        // own. By then hideProgress has nulled mDisposable, so the dispose step inside the
        // callback is skipped.
        mDisposable = RxjavaUtis.timer(5000, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                hideProgress();
                if (mDisposable != null) {
                    mDisposable.dispose();
                    mDisposable = null;
                }
            }
        });


    }


    /**
     * show progress
     */
    @Override
    public void showProgress() {
        showProgress("正在加载...");
    }


    /**
     * hide progress
     */
    @Override
    public void hideProgress() {
        // cancel and dismiss run only on a showing dialog; the reference is dropped either way.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.cancel();
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
        // Disposing here stops an old timer from closing a dialog opened by a later showProgress.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the dialog and stops the pending timer once the activity is torn down.
        hideProgress();
    }

    /**
     * show errorMessage
     */
    @Override
    public void showErrorMessage(String message) {
        showLongToast(message);
    }
    /**
     * 展示消息提示
     *
     * @param message 提示文本
     */
    @Override
    public void showMessage(String message) {
        showLongToast(message);
    }

    public String getValue(String value){
        // Maps null and empty to an empty string; other strings come back unchanged.
        return TextUtils.isEmpty(value)?"":value;
    }
    /**
     * 使用默认配置, 屏蔽系统字体大小设置
     */
    @Override
    public Resources getResources() {
        // Every call applies a default Configuration to the Resources, so fontScale returns to its
        // default of 1 on each access.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Only a non-default font scale triggers the reset, which happens before the superclass
        // sees the new configuration.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);

    }
    /**
     * 接收返回值 处理
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {
    }


}
