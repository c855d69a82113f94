/*
 * Base activity that sets up layout, view binding, title bar, status bar, presenter, a loading
 * dialog and three page states. The state methods share currentState and the views that initStates
 * finds once, which needs a view_main in the layout; until then, each switch does nothing. The
 * loading dialog is made on first use and closed in onDestroy, which also unbinds the views and
 * destroys the presenter after super.
 */
package com.nordetra.fsapplication.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.dialog.DialogLoading;
import com.tbruyelle.rxpermissions2.RxPermissions;

import me.jessyan.art.base.App;
import me.jessyan.art.base.delegate.IActivity;
import me.jessyan.art.integration.cache.Cache;
import me.jessyan.art.integration.cache.CacheType;
import me.jessyan.art.integration.cache.LruCache;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Base activity of both the MVP screens and the older plain screens.
 * <p>
 * onCreate takes the layout from initView(Bundle) (plain screens give it through getLayout()),
 * sets it and binds ButterKnife, finds the older screens' bar title and back button, sets up the
 * status bar, calls initView(View) and then initData(Bundle). The presenter comes from
 * obtainPresenter(), handed over by the framework's activity lifecycle (or here when that did not
 * run). initData(Bundle) also prepares the main/loading/error states when the layout has a
 * view_main; a screen that overrides it calls super to get them.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IActivity<P>, IView {

    /**
     * Values of currentState, as getCurrentState returns them.
     */
    private static final int STATE_MAIN = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;

    /**
     * Simple name of the concrete subclass, so each screen logs under its own name.
     */
    protected final String TAG = this.getClass().getSimpleName();

    protected P mPresenter;
    protected BaseActivity mBaseActivity;
    /**
     * Root of the set layout: content's first child, or content itself when it has none. It stays
     * null when no layout is set.
     */
    protected View mBaseView;
    protected TextView mBarTitle;
    protected View mBarLayout;
    protected ImmersionBar mImmersionBar;
    protected Unbinder mUnbinder;
    protected RxErrorHandler rxErrorHandler;
    protected RxPermissions rxPermissions;

    /**
     * Created on the first provideCache call.
     */
    private Cache<String, Object> mCache;
    private DialogLoading loading;
    /**
     * Time in ms of the previous beFastClick call. It starts at 0, so the first call is never
     * fast.
     */
    private long mLastClickTime;

    /**
     * Parent of view_main; the loading and error layouts are inflated into it.
     */
    private ViewGroup mParent;
    private View viewLoading;
    /**
     * Inflated the first time stateError runs.
     */
    private View viewError;
    private int mErrorResource = R.layout.layout_error_view;
    private int currentState = STATE_MAIN;
    /**
     * Set only after view_main and view_loading are both found. While it is false, every state
     * switch returns early.
     */
    private boolean mStateInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseActivity = this;
        // Only an App application has the app component. Otherwise rxErrorHandler stays null, and
        // checkBasePermission passes it on as is.
        if (getApplication() instanceof App) {
            rxErrorHandler = ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler();
        }
        rxPermissions = new RxPermissions(this);
        // When userPresenter returns false, obtainPresenter is never asked and mPresenter stays as
        // it was.
        if (mPresenter == null && userPresenter()) {
            setPresenter(obtainPresenter());
        }
        // Runs before setContentView, so an override must not look up views here.
        int layoutResId = initView(savedInstanceState);
        if (layoutResId != 0) {
            setContentView(layoutResId);
            mUnbinder = ButterKnife.bind(this);
            ViewGroup content = findViewById(android.R.id.content);
            mBaseView = content.getChildCount() > 0 ? content.getChildAt(0) : content;
            initBar();
        }
        // Status bar setup follows the layout, and runs even when no layout was set.
        if (initSystemBar()) {
            initImmersionBar();
        }
        // Also runs without a layout, and then receives null.
        initView(mBaseView);
        // Runs last, so data setup can use the bound views, the bar and the presenter.
        initData(savedInstanceState);
    }

    /** The older screens' title bar (layout_bar): its title view, and a back button that closes the screen. */
    private void initBar() {
        mBarLayout = findViewById(R.id.layout_bar);
        mBarTitle = findViewById(R.id.tv_bar_title);
        View back = findViewById(R.id.image_bar_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /** Layout of the screen; 0 sets none. Plain screens give it through getLayout(). */
    public int initView(Bundle savedInstanceState) {
        return getLayout();
    }

    /** Prepares the page states, then runs the plain screens' initData(Context). */
    public void initData(Bundle savedInstanceState) {
        // States are prepared before the screen's own data setup, so initData(Context) can already
        // call stateLoading.
        initStates();
        initData(this);
    }

    public int getLayout() {
        return 0;
    }

    public void initView(View view) {
    }

    public void initData(Context context) {
    }

    /** Whether onCreate sets up the status bar. */
    public boolean initSystemBar() {
        return true;
    }

    protected boolean isImmersionBlack() {
        return false;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        if (isImmersionBlack()) {
            // Dark status bar text, for screens that override isImmersionBlack.
            mImmersionBar.statusBarDarkFont(true, 0.3f);
        }
        // None of the ImmersionBar settings take effect until init runs.
        mImmersionBar.init();
    }

    // ---- IActivity ----

    @Override
    public synchronized Cache<String, Object> provideCache() {
        // Synchronized so that concurrent first calls still create one cache, sized by the
        // framework's activity cache limit.
        if (mCache == null) {
            mCache = new LruCache<>(CacheType.ACTIVITY_CACHE.getMaxSize());
        }
        return mCache;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public boolean useFragment() {
        return false;
    }

    @Override
    public boolean userPresenter() {
        return true;
    }

    @Override
    public P obtainPresenter() {
        // Null by default, so a screen that does not override this has no presenter, and onDestroy
        // skips it.
        return null;
    }

    @Override
    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    // ---- IView ----

    @Override
    public void showLoading() {
        // One dialog per activity, created on first use and reused after that.
        if (loading == null) {
            loading = new DialogLoading(this);
        }
        // No dialog is shown once the activity is finishing.
        if (!isFinishing()) {
            loading.show();
        }
    }

    @Override
    public void showLoading(String message) {
        if (loading == null) {
            loading = new DialogLoading(this);
        }
        // The message is set even while finishing, so the dialog keeps it for later shows.
        loading.setMessage(message);
        if (!isFinishing()) {
            loading.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing before the first showLoading or when the dialog is not showing.
        if (loading != null && loading.isShowing()) {
            loading.cancel();
        }
    }

    @Override
    public void showMessage(String message) {
        shortToast(message);
    }

    public void showMyProgressDialog() {
        showLoading();
    }

    public void hideMyProgressDialog() {
        hideLoading();
    }

    public void shortToast(String text) {
        // Null or empty text shows no toast.
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void shortToast(int resId) {
        shortToast(getString(resId));
    }

    public Activity getActivity() {
        return this;
    }

    protected boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The permissions not yet granted, in input order; empty when all are granted. */
    protected List<String> checkMorePermissions(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkPermission(permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Whether checkBasePermission asks for the app's basic permissions. */
    protected boolean isCheckPermission() {
        return true;
    }

    /** Asks for the storage and location permissions the app needs, unless isCheckPermission() says no. */
    protected void checkBasePermission() {
        if (!isCheckPermission()) {
            return;
        }
        // Only the permissions still missing are requested. When all three are granted, no request
        // is made.
        List<String> denied = checkMorePermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION});
        if (denied.isEmpty()) {
            return;
        }
        // The result callbacks do nothing, so the screen carries on whether or not the user grants
        // them.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
            }
        }, rxPermissions, rxErrorHandler, denied.toArray(new String[0]));
    }

    /** True when called within 400 ms of the previous call. */
    public boolean beFastClick() {
        long now = System.currentTimeMillis();
        // Every call updates the time, even a fast one. For example, calls at 1000, 1300 and 1800
        // ms give false, true (300 < 400) and false (500 since 1300).
        boolean fast = now - mLastClickTime < 400;
        mLastClickTime = now;
        return fast;
    }

    // ---- page states: view_main, a loading view and an error view in view_main's parent ----

    private void initStates() {
        // The flag stops a second initData call from inflating another loading view.
        if (mStateInit) {
            return;
        }
        View main = findViewById(R.id.view_main);
        // Without a view_main inside a ViewGroup, the screen has no states and every state method
        // returns early.
        if (main == null || !(main.getParent() instanceof ViewGroup)) {
            return;
        }
        mParent = (ViewGroup) main.getParent();
        // Passing the parent as root attaches the loading layout to it, after view_main.
        View.inflate(this, R.layout.layout_loading_view, mParent);
        viewLoading = mParent.findViewById(R.id.view_loading);
        // If the loading layout has no view_loading, the flag stays false and states stay off, but
        // the inflated layout remains in the parent.
        if (viewLoading == null) {
            return;
        }
        ProgressBar progress = viewLoading.findViewById(R.id.iv_loading);
        if (progress != null) {
            progress.setIndeterminate(true);
        }
        // Starts in the main state, matching currentState's initial value.
        viewLoading.setVisibility(View.GONE);
        main.setVisibility(View.VISIBLE);
        mStateInit = true;
    }

    /** Error layout shown by stateError(); it must hold a view_error. */
    public void setErrorResource(int errorResource) {
        // Read only when stateError first inflates; once viewError exists, changing it has no
        // effect.
        this.mErrorResource = errorResource;
    }

    /** 0 main, 1 loading, 2 error. */
    public int getCurrentState() {
        return currentState;
    }

    public void stateMain() {
        // Switching to the current state is skipped, so views are not toggled twice.
        if (!mStateInit || currentState == STATE_MAIN) {
            return;
        }
        // Hides the old state's view before currentState changes, so only one of the three is
        // visible.
        hideCurrentView();
        currentState = STATE_MAIN;
        // view_main is looked up each time because it is not stored.
        findViewById(R.id.view_main).setVisibility(View.VISIBLE);
    }

    public void stateLoading() {
        if (!mStateInit || currentState == STATE_LOADING) {
            return;
        }
        hideCurrentView();
        currentState = STATE_LOADING;
        viewLoading.setVisibility(View.VISIBLE);
    }

    public void stateError() {
        if (!mStateInit || currentState == STATE_ERROR) {
            return;
        }
        if (viewError == null) {
            // Inflated once, into the same parent as the loading view.
            View.inflate(this, mErrorResource, mParent);
            viewError = mParent.findViewById(R.id.view_error);
            if (viewError == null) {
                throw new IllegalStateException("A View should be named 'view_error' in ErrorLayoutResource.");
            }
        }
        hideCurrentView();
        currentState = STATE_ERROR;
        viewError.setVisibility(View.VISIBLE);
    }

    private void hideCurrentView() {
        // Acts on the state being left, so it must run before currentState is updated.
        switch (currentState) {
            case STATE_MAIN:
                findViewById(R.id.view_main).setVisibility(View.GONE);
                break;
            case STATE_LOADING:
                viewLoading.setVisibility(View.GONE);
                break;
            case STATE_ERROR:
                if (viewError != null) {
                    viewError.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the loading dialog first so it does not outlive the activity's window.
        hideLoading();
        // Unbinder.EMPTY has nothing bound, so it is skipped.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        super.onDestroy();
        // The presenter is destroyed after super.onDestroy, then dropped so that later calls see
        // null.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }
}
