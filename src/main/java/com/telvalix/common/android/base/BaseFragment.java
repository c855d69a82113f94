/*
 * Abstract fragment base that mirrors BaseActivity: onCreateView inflates the layout, binds views
 * and runs the setup hooks. initRequest runs once the view exists and the visibility hint is true,
 * from whichever of onCreateView or setUserVisibleHint comes second. The isInItRequest and
 * isVisibleToUsers flags carry that state between the two callbacks. It also provides IBaseView
 * toasts, a loading dialog closed by a timer, Bundle-argument passing of BaseBundleData, and small
 * string and resource helpers.
 */
package com.telvalix.common.android.base;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.UMShareAPI;
import com.telvalix.common.utils.UIHelper;
import com.telvalix.common.utils.blankj.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.telvalix.common.utils.rxjava.RxjavaUtis;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Date;

public abstract class BaseFragment extends Fragment implements IBaseView {

    /**
     * Starts true and is cleared just before the first initRequest, so later visibility changes do
     * not repeat the request. Because the field is public, a subclass may set it back to true.
     */
    public boolean isInItRequest = true;
    /**
     * Set true only after onCreateView setup, and nothing in this class resets it.
     */
    public boolean isVisibleToUsers;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog and disposes its timer before the superclass teardown.
        hideProgress();
        super.onDestroy();
    }

    /**
     * 页面可见且视图已创建时, 首次请求数据
     *
     * @param isVisibleToUser 该Fragment是否在显示中---〉true显示。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before onCreateView finds isVisibleToUsers false, and onCreateView
        // then makes the request if the fragment is visible.
        if (isVisibleToUser && isVisibleToUsers && isInItRequest) {
            isInItRequest = false;
            initRequest();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // With a layout id of 0 nothing is inflated, and that null view is what bind, initView and
        // getStatusBarView receive and what is returned.
        if (getLayoutId() != 0) {
            view = inflater.inflate(getLayoutId(), container, false);
        }

        // Writes the static TAG, so it holds the simple name of whichever fragment created its
        // view last.
        TAG = this.getClass().getSimpleName();

        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = (AppCompatActivity) getActivity();
        ButterKnife.bind(this, view);
        initData();
        initView(view, savedInstanceState);
        initPresenter();
        initPermission();
        initLiveEventBus();
        // Set after setup, so any visibility hint from here on can trigger initRequest.
        isVisibleToUsers = true;
        // The status bar is applied after initView, the reverse of BaseActivity, so
        // getStatusBarView(rootView) overrides can see views that initView prepared.
        initStatusBar(view);
        // Example: a fragment created while its hint is false skips this check; a later
        // setUserVisibleHint(true) then finds isVisibleToUsers true and makes the request once.
        if (getUserVisibleHint() && isInItRequest) {
            isInItRequest = false;
            initRequest();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the UMShare handler through the host activity before calling the
        // activityResult hook.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        activityResult(requestCode, resultCode, data);
    }

    /**
     * 创建界面Layout id
     */
    public abstract int getLayoutId();

    /**
     * 页面初始化方法, 所有{@link View} 初始化处理应在该回调方法中实现
     *
     * @param rootView
     * @param savedInstanceState 此界面内存重启是save的数据
     */
    public abstract void initView(View rootView, Bundle savedInstanceState);

    /**
     * 页面初始化前调用
     */
    public void initData() {
    }

    /**
     * 初试化权限管理
     */
    public void initPermission() {
    }

    protected void initPresenter() {
    }

    /**
     * 初次界面加载时请求数据
     */
    public void initRequest() {

    }


    /**
     * 接收返回值 处理
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {
    }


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
    public View getStatusBarView(View rootView) {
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


    /**
     * Private and called only from onCreateView, so subclasses shape the status bar solely through
     * the overridable getters.
     */
    private void initStatusBar(View rootView) {
        switch (getStatusBarType()) {
            case TRANSPARENT:
                BarUtils.setStatusBarColor(getActivity(), Color.argb(0, 0, 0, 0));
                break;
            case OPAQUE:
                BarUtils.setStatusBarColor(getActivity(), UIHelper.getColor(getStatusBarColor()));
                break;
            case TRANSLUCENT:
                // The same alpha-112 translucent black that BaseActivity uses.
                BarUtils.setStatusBarColor(getActivity(), Color.argb(112, 0, 0, 0));
                break;
            case VIEW:
                BarUtils.setStatusBarCustom(getStatusBarView(rootView));
                break;
            default:
                break;
        }
        // For DEFAULT the mode call is skipped, so a default fragment leaves the host activity's
        // status-bar mode as it was.
        if (getStatusBarType() != StatusBarType.DEFAULT) {
            BarUtils.setStatusBarLightMode(getActivity(), getStatusBarThemeMode());
        }
    }

    /**
     * 注册LiveDataBus, Event总线, 接收总线数据处理
     */
    public void initLiveEventBus() {
    }

    /**
     * Static, so a single field is shared by every BaseFragment subclass and instance and is
     * overwritten in each onCreateView.
     */
    public static String TAG;

    public void setStatusBarThemeMode(boolean isLightMode) {
        if (isLightMode) {
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        }
    }

    public String isNull(String text) {
        // The toast methods route messages through this helper before they reach ToastUtils.
        return StringUtils.null2Length0(text);
    }

    public boolean isEmpty(String text) {
        return StringUtils.isEmpty(text);
    }

    public Drawable getDrawables(int drawableId) {
        // Resolves against the application from Utils.getApp(), not against the fragment's own
        // context.
        return ContextCompat.getDrawable(Utils.getApp(), drawableId);
    }

    public int getColors(int colorId) {
        return ContextCompat.getColor(Utils.getApp(), colorId);
    }


    /**
     * show a long toast message
     *
     * @param message toast message
     */
    @Override
    public void showLongToast(String message) {
        ToastUtils.showLong(isNull(message));
    }

    /**
     * show a short toast message
     *
     * @param message toast message
     */
    @Override
    public void showShortToast(String message) {
        ToastUtils.showShort(isNull(message));
    }

    private QMUITipDialog mLoadingDialog;

    private Disposable mDisposable;

    /**
     * show progress
     */
    @Override
    public void showProgress(String message) {
        // Closes any earlier dialog and stops its timer first, so at most one dialog and one timer
        // stay live.
        hideProgress();
        mLoadingDialog = new QMUITipDialog.Builder(getActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(message).create();
        mLoadingDialog.show();
        // If hideProgress is not called first, this timer (given 5000) closes the dialog on its
        // own. hideProgress has already nulled mDisposable by then, so the check after it is
        // skipped.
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
        // cancel and dismiss run only on a showing dialog; the field is cleared in every case.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.cancel();
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
        // Disposing the old timer stops it from closing a dialog opened by a later showProgress.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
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
        // Null and empty both map to an empty string.
        return TextUtils.isEmpty(value)?"":value;
    }

    /**
     * The host activity cast in onCreateView; it stays null until then.
     */
    public AppCompatActivity mActivity;


    /**
     * 以{@link java.io.Serializable}方法获取上一个界面传递的值
     * <p>示例代码获取上一个界面传递的{@link BaseBundleData}实例{@link BaseBundleData}</p>
     * <p> BaseBundleData data = (BaseBundleData) getBundleData();</p>
     */
    public <T extends BaseBundleData> T getBundleData() {
        // Returns null when no arguments were set. The cast is unchecked, so a mismatched T fails
        // at the caller's assignment.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return null;
        }
        return (T) bundle.getSerializable("BASE_BUNDLE_DATA");
    }

    /**
     * 使用{@link Fragment#setArguments(Bundle)}以{@link Fragment}方法传递数据
     * 示例代码将{@link BaseBundleData}实例传递到下一个Fragment:<br>
     * <p>MainFragment fragment = new MainFragment();</p>
     * <p>BaseBundleData data = new BaseBundleData();</p>
     * <p>MainFragment.setBundleData(fragment, data);</p>
     */
    public static void setBundleData(BaseFragment fragment, BaseBundleData data) {
        // A null fragment is ignored. Otherwise a new Bundle holding data under BASE_BUNDLE_DATA
        // replaces any arguments already set.
        if (fragment != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("BASE_BUNDLE_DATA", data);
            fragment.setArguments(bundle);
        }
    }

    public String dateToString(Date date, int format) {
        return null;
    }
}
