/*
 * Base activity for MVP screens built on the art framework. onCreate fetches the app's
 * RxErrorHandler and an RxPermissions instance. Then, when isBack is false and getContentViewId is
 * non-zero, it inflates the layout, binds ButterKnife, styles the system bars, wires the optional
 * title and back views and calls initData. Lifecycle events go into a BehaviorSubject, and
 * onDestroy tears down views, both loading dialogs and the presenter in a fixed order. It also
 * pins the font scale to the default, hides the keyboard on taps outside a focused EditText, and
 * offers navigation, toast, permission, double-click and dialog helpers.
 */
package com.nordetra.fsapplication.base.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nordetra.fsapplication.base.ui.utils.RxCheckLifeCycleTransformer;
import com.nordetra.fsapplication.base.ui.view.LoadingDialog;
import com.nordetra.fsapplication.widget.dialog.DialogLoading;
import com.gyf.immersionbar.ImmersionBar;
import com.nordetra.fsapplication.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.delegate.IActivity;
import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.integration.cache.CacheType;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public abstract class BaseNewActivity<P extends IPresenter> extends AppCompatActivity implements IActivity<P>, IView, View.OnClickListener {

    protected View vBack;
    protected TextView tvTitle;

    private LoadingDialog loadingDialog;
    protected ImmersionBar mImmersionBar;

    @FunctionalInterface
    public interface CheckPermListener {
        void agreeAllPermission();
    }

    /**
     * Simple name of the runtime subclass, not of this base class.
     */
    protected final String TAG = this.getClass().getSimpleName();


    protected P mPresenter;
    protected Unbinder mUnbinder;
    private Cache<String, Object> mCache;
    protected RxErrorHandler rxErrorHandler;
    protected RxPermissions rxPermissions;
    /**
     * When true, onCreate sets no layout and runs none of the init hooks.
     */
    protected boolean isBack = false;


    /**
     * Time of the last beFastClick call in milliseconds; it starts at 0, so the first call never
     * counts as fast.
     */
    private long mLastButterKnifeClickTime;
    /**
     * Holds the latest lifecycle event; a BehaviorSubject hands that latest value to each new
     * subscriber.
     */
    private final BehaviorSubject<RxCheckLifeCycleTransformer.LifeCycleEvent> mLifecycleSubject = BehaviorSubject.create();

    public abstract int getContentViewId();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public abstract P obtainPresenter();


    public abstract String getTitleText();

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public boolean useEventBus() {
        return false;
    }


    @Override
    public boolean userPresenter() {
        return true;
    }

    @Override
    public boolean useFragment() {
        return false;
    }

    @Override
    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    public ViewModel obtainViewModel() {
        return null;
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        IView.super.handleMessage(message);
    }


    protected boolean isCheckPermission() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxErrorHandler = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler();
        rxPermissions = new RxPermissions(this);
        if (!isBack) {
            try {
                int layoutViewId = getContentViewId();
                // A layout id of 0 skips every init step, which leaves mUnbinder and mImmersionBar
                // null and initData uncalled.
                if (layoutViewId != 0) {
                    setContentView(layoutViewId);
                    mUnbinder = ButterKnife.bind(this);
                    mImmersionBar = ImmersionBar.with(this);
                    initImmersionBar();
                    initHeader();
                    initData(savedInstanceState);
                    // CREATE is emitted only after initData returns, so it is skipped whenever an
                    // earlier step throws.
                    mLifecycleSubject.onNext(RxCheckLifeCycleTransformer.LifeCycleEvent.CREATE);
                }
            } catch (Exception e) {
                // Layout inflation errors are rethrown so a broken layout still crashes; any other
                // exception from the init steps is printed and the remaining steps are skipped.
                if (e instanceof InflateException)
                    throw e;
                e.printStackTrace();
            }
        }
    }

    protected void initImmersionBar() {
        boolean black = isImmersionBlack();
        // Dark status bar text is used when the subclass asks for it, and on devices that can't
        // render dark icons the call also passes a 0.3f alpha to ImmersionBar. The navigation bar
        // colour is the same in every branch.
        if (black) {
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                mImmersionBar.statusBarDarkFont(true);
                mImmersionBar.navigationBarColor(R.color.color_tab_selected);
            } else {
                mImmersionBar.statusBarDarkFont(true, 0.3f);
                mImmersionBar.navigationBarColor(R.color.color_tab_selected);
            }
        } else {
            mImmersionBar.statusBarDarkFont(false);
            mImmersionBar.navigationBarColor(R.color.color_tab_selected);
        }
        // needImmersionBar both paints the status bar white and makes the content fit below the
        // system bars; by default neither happens.
        if (needImmersionBar()) {
            mImmersionBar.statusBarColor(R.color.white);
        }
        mImmersionBar.fitsSystemWindows(needImmersionBar());
        // init applies all the settings above, so it must come last.
        mImmersionBar.init();
    }

    protected boolean isImmersionBlack() {
        return false;
    }

    protected boolean needImmersionBar() {
        return false;
    }

    protected void initHeader() {
        // Each view is looked up in its own try block: a layout without head_text gives a null
        // view whose setText throws and is swallowed, and the back button is still wired.
        try {
            tvTitle = getView(com.nordetra.fsapplication.R.id.head_text);
            tvTitle.setText(getTitleText());
            tvTitle.setOnClickListener(this);
        } catch (Exception e) {

        }

        try {
            vBack = getView(com.nordetra.fsapplication.R.id.head_back);
            vBack.setOnClickListener(this);
        } catch (Exception e) {

        }
    }

    protected void onTitleClicked(View view) {

    }

    @Override
    public void onClick(View view) {
        // Every click goes to the tracker before it is routed by id; ids other than the title and
        // back views are ignored here.
        com.bytedance.applog.tracker.Tracker.onClick(view);
        if (view.getId() == com.nordetra.fsapplication.R.id.head_text) {
            onTitleClicked(view);
        } else if (view.getId() == com.nordetra.fsapplication.R.id.head_back) {
            onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When the new font scale isn't 1, calling getResources makes the override below reset the
        // configuration before the superclass handles the change.
        Resources res = newConfig.fontScale != 1 ? getResources() : null;
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any non-default font scale is undone on each access by writing a default Configuration,
        // which resets every field and not only fontScale; e.g. with a system scale of 1.3, a 16sp
        // size renders as it would at 1.0.
        if (resources.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(RxCheckLifeCycleTransformer.LifeCycleEvent.START);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the activity is restored without an injected presenter, the presenter is rebuilt
        // through obtainPresenter.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unbinder.EMPTY is skipped because it is what ButterKnife returns when there was nothing
        // to bind.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }

        this.mUnbinder = null;
        // Both dialogs are closed before super.onDestroy so no dialog window outlives the
        // activity.
        hideProgress();
        hideLoading();
        super.onDestroy();

        // Presenter teardown runs after the framework's onDestroy, and the DESTROY event is the
        // very last step.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = null;

        mLifecycleSubject.onNext(RxCheckLifeCycleTransformer.LifeCycleEvent.DESTROY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a tap outside the focused EditText hides the keyboard
        // and clears focus before the touch is dispatched.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isHideInput(view, ev)) {
                HideSoftInput(view.getWindowToken());
                view.clearFocus();
            }
        }
        boolean ret = false;
        // An IllegalArgumentException thrown while dispatching is printed, and the event is
        // reported as not handled.
        try {
            ret = super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * True when v is an EditText and the touch lies outside its window bounds; edges count as
     * outside because the comparisons are strict. E.g. an EditText at top 200 with height 150 has
     * bottom 350, so a touch at y 400 returns true. Any other view, or null, returns false.
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(ev.getX() > left) || !(ev.getX() < right)
                    || !(ev.getY() > top) || !(ev.getY() < bottom);
        }
        return false;
    }

    private void HideSoftInput(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public synchronized Cache<String, Object> provideCache() {
        if (mCache == null) {
            mCache = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this)
                    .cacheFactory()
                    .build(CacheType.ACTIVITY_CACHE);
        }
        return mCache;
    }

    public void startActivity(Class clazz) {
        startActivity(clazz, null);
    }

    /**
     * Extras are added only for a non-null bundle, and both start helpers play the same enter/stay
     * transition right after launching.
     */
    public void startActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.anim_page_enter, R.anim.anim_page_stay);
    }

    public void startActivityForResult(Class clazz, int requestCode) {
        startActivityForResult(clazz, requestCode, null);
    }

    public void startActivityForResult(Class clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.anim_page_enter, R.anim.anim_page_stay);
    }

    public void shortToast(String text) {
        // Null or empty text shows no toast; the resource-id variant below has no such check.
        if (!TextUtils.isEmpty(text)) {
            me.jessyan.art.utils.ArtUtils.makeText(this, text);
        }
    }

    public void shortToast(int resId) {
        me.jessyan.art.utils.ArtUtils.makeText(this, getString(resId));
    }


    /**
     * True when less than 400 ms have passed since the previous call. The timestamp is updated on
     * every call, fast or not, so calls at 1000, 1300 and 1800 ms return false, true, false.
     */
    public boolean beFastClick() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = currentTimeMillis - this.mLastButterKnifeClickTime < 400;
        this.mLastButterKnifeClickTime = currentTimeMillis;
        return result;
    }

    public void checkPermission(CheckPermListener listener, String failWarning, String... permissions) {
        // Only a full grant reaches the listener; the failure callbacks don't call it.
        me.jessyan.art.utils.PermissionUtil.requestPermission(new me.jessyan.art.utils.PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                listener.agreeAllPermission();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                permissions.size();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

            }
        }, rxPermissions, rxErrorHandler, permissions);
    }

    protected boolean checkPermission(String permission) {
        return (androidx.core.content.ContextCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns the permissions not yet granted, in input order; an empty list means all are
     * granted.
     */
    protected List<String> checkMorePermissions(String[] permissions) {
        List<String> noPerList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (!checkPermission(permissions[i]))
                noPerList.add(permissions[i]);
        }
        return noPerList;
    }


    public void showProgressDialog(String message) {
        showProgressDialog(message, true);
    }

    public void showProgressDialog(int messageId) {
        showProgressDialog(getString(messageId), true);
    }

    public void showProgressDialog(int messageId, boolean cancelAble) {
        showProgressDialog(getString(messageId), cancelAble);
    }

    /**
     * The dialog is created once, and its cancelability is set only then, so later calls with a
     * different cancelAble keep the first value. While the dialog is showing, a new message is not
     * applied.
     */
    public void showProgressDialog(String message, boolean cancelAble) {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(cancelAble);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.showLoading(message);
        }
    }

    public void hideProgress() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Unchecked cast: a missing id yields null, and a view of the wrong type throws
     * ClassCastException where the caller assigns the result, not here.
     */
    public final <T extends View> T getView(int id) {
        T view = null;
        try {
            view = (T) findViewById(id);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return view;
    }

    /**
     * Second loading dialog, separate from loadingDialog; it is created lazily and shared by
     * showLoading, showLoading(String) and showloading.
     */
    DialogLoading loading;

    @Override
    public void showLoading() {
        // Shows the dialog without setting a message.
        if (loading == null) {
            loading = new DialogLoading(this);

        }

        loading.show();
    }

    @Override
    public void showLoading(String message) {
        if (loading == null) {
            loading = new DialogLoading(this);
        }
        loading.setMessage(message);
        loading.show();
    }

    protected void showloading(String message) {
        if (loading == null) {
            loading = new DialogLoading(this);
        }
        loading.setMessage(message);
        loading.show();
    }


    @Override
    public void hideLoading() {
        // Does nothing if no dialog was ever created.
        if (loading == null) {
            return;
        }
        if (loading.isShowing()) {
            loading.cancel();
        }
    }


}
