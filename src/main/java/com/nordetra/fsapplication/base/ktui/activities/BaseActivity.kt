/*
 * Base activity that sets up error handling, permissions, status-bar styling, a loading dialog and
 * view-model observers for its subclasses. onCreate fetches the RxErrorHandler, creates
 * RxPermissions, inflates getContentViewId, styles the bars through overridable hooks, calls init,
 * emits CREATE on the lifecycle subject and then attaches observers to what obtainViewModel
 * returns. A BaseViewModel drives toasts, the shared loading dialog and onLoadError through
 * LiveData events. getResources pins the font scale to the default, and getPermissions turns
 * PermissionUtil callbacks into RequestDSL callbacks.
 */
package com.nordetra.fsapplication.base.ktui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.InflateException
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.BaseViewModel
import com.nordetra.fsapplication.base.ktui.util.RequestDSL
import com.nordetra.fsapplication.base.ui.utils.RxCheckLifeCycleTransformer.LifeCycleEvent
import com.nordetra.fsapplication.mvp.joinWithSeparator
import com.nordetra.fsapplication.mvp.observeEvent
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.widget.dialog.DialogLoading
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.subjects.BehaviorSubject
import me.jessyan.art.base.delegate.IActivity
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.integration.cache.Cache
import me.jessyan.art.integration.cache.CacheType
import me.jessyan.art.mvp.IPresenter
import me.jessyan.art.mvp.IView
import me.jessyan.rxerrorhandler.core.RxErrorHandler

abstract class BaseActivity : AppCompatActivity(), IActivity<IPresenter?>, IView {
    /**
     * 加载框
     */
    private var loadingDialog: DialogLoading? = null

    /**
     * 获取RxErrorHandler
     *
     * @return
     */
    protected var rxErrorHandler: RxErrorHandler? = null

    /**
     * 用于在Activity那写权限监听
     *
     * @return
     */
    protected var rxPermissions: RxPermissions? = null

    /**
     * 生命周期
     */
    protected var mLifecycleSubject = BehaviorSubject.create<LifeCycleEvent>()

    /**
     * Filled on first use by provideCache.
     */
    private var mCache: Cache<String, Any>? = null

    /**
     * 是否使用黑色沉浸式样式
     *
     * @return
     */
    protected open fun isImmersionBlack(): Boolean = false

    interface CheckPermListener {
        fun agreeAllPermission()
        fun agreePermissionFail()
    }

    /**
     * 返回Layout
     * [BaseActivity.init]
     * [BaseActivity.onCreate]
     *
     * @return
     */
    abstract fun getContentViewId(): Int

    /**
     * 初始化View
     *
     * @param savedInstanceState
     * [BaseActivity.initData]
     * [BaseActivity.onCreate]
     */
    abstract fun init(savedInstanceState: Bundle?)

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     * [BaseActivity.init]
     * [BaseActivity.onCreate]
     */
    open fun initData(savedInstanceState: Bundle?) {}
    /**
     * initObserve calls this; only a BaseViewModel result gets the default observers, and null or
     * any other ViewModel gets none.
     */
    abstract fun obtainViewModel(): ViewModel?
    override fun useFragment(): Boolean {
        return false
    }

    override fun useEventBus(): Boolean {
        return false
    }

    /**
     * 沉浸式状态栏
     */
    protected var mImmersionBar: ImmersionBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rxErrorHandler = ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()
        rxPermissions = RxPermissions(this)
        // An InflateException is rethrown so a broken layout still crashes. Any other exception is
        // printed and swallowed, which skips the rest of the block: if init throws, CREATE is
        // never emitted and initObserve never runs.
        try {
            setContentView(getContentViewId())
            // The bar is created after the content view exists and before init, so subclasses can
            // reach mImmersionBar from init.
            mImmersionBar = ImmersionBar.with(this)
            initImmersionBar()
            init(savedInstanceState)
            mLifecycleSubject.onNext(LifeCycleEvent.CREATE)
            // This runs after init, so a view model that init creates is already available to
            // obtainViewModel.
            initObserve()
        } catch (e: Exception) {
            if (e is InflateException) {
                throw e
            }
            e.printStackTrace()
        }
    }

    protected open fun initImmersionBar() { //设置共同沉浸式样式
        // The two dark branches differ only by the extra 0.3f passed when the device reports no
        // dark-font support. The navigation bar is black in every branch.
        if (isImmersionBlack()) {
            if (ImmersionBar.isSupportStatusBarDarkFont()) {
                if (mImmersionBar != null) {
                    mImmersionBar!!.statusBarDarkFont(true)
                    mImmersionBar?.navigationBarColor(R.color.black)
                }
            } else {
                if (mImmersionBar != null) {
                    mImmersionBar!!.statusBarDarkFont(true, 0.3f)
                    mImmersionBar?.navigationBarColor(R.color.black)
                }
            }
        } else {
            if (mImmersionBar != null) {
                mImmersionBar!!.statusBarDarkFont(false)
                mImmersionBar?.navigationBarColor(R.color.black)
            }
        }
        // The same flag drives fitsSystemWindows below, so a subclass gets the white status bar
        // and the fitted layout together.
        if (needImmersionBar()) {
            mImmersionBar?.statusBarColor(R.color.white)
        }
        if (needKeyBord()) {
            if (mImmersionBar != null) {
                mImmersionBar!!.keyboardEnable(true).keyboardMode(18)
            }
        }
        if (mImmersionBar != null) {
            mImmersionBar!!.fitsSystemWindows(needImmersionBar())
            // init applies everything configured above, so it has to come after every other
            // setting.
            mImmersionBar!!.init()
        }
    }

    protected fun mobPause() {
    }

    protected fun mobResume() {
    }

    /**
     * The !! throws a NullPointerException when permission is null.
     */
    protected open fun checkPermission(permission: String?): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            permission!!
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns only the permissions not yet granted, and an empty list when all are granted. It
     * returns null in no case. Example: [CAMERA, RECORD_AUDIO] with CAMERA granted gives
     * [RECORD_AUDIO].
     */
    protected open fun checkMorePermissions(permissions: Array<String>): List<String>? {
        val list: MutableList<String> = ArrayList()
        for (i in permissions.indices) { //先判断是否被允许
            if (!checkPermission(permissions[i])) { //未被允许的加入列表
                list.add(permissions[i])
            }
        }
        return list
    }

    /**
     * 外部可以实现此方法进行自定义 Cache 配置
     *
     * @return
     */
    @Synchronized
    override fun provideCache(): Cache<String, Any> {
        if (mCache == null) {
            mCache = ArtUtils.obtainAppComponentFromContext(this)
                .cacheFactory().build(CacheType.ACTIVITY_CACHE) as Cache<String, Any>
        }
        return mCache as Cache<String, Any>
    }

    protected open fun needImmersionBar(): Boolean {
        return false
    }

    protected open fun needKeyBord(): Boolean {
        return false
    }

    /**
     * 初始化 设置ViewModel的响应回调，子类可以复写该方法，也可以不复写
     * BaseViewModel其他LiveData为BaseActivity中自带方法(Toast，ShowLoading，HideLoading)
     * 也可以在子类中观察其他状态的回调
     */
    protected open fun initObserve() {
        val vm = obtainViewModel()
        // Each handler below acts only when contentIfNotHandled yields a non-null value.
        if (vm is BaseViewModel) {
            val baseViewModel = vm
            observeLiveData(this, baseViewModel.showToastStr) {
                it.contentIfNotHandled?.let { message->
                    shortToast(message)
                }
            }
            observeLiveData(this, baseViewModel.showToastResourse) { event ->
                event.contentIfNotHandled?.let {
                    shortToast(it)
                }
            }

            observeLiveData(this, baseViewModel.showLoading) { event ->
                event.contentIfNotHandled?.run {
                    // true shows the default loading dialog and false dismisses it.
                    if (this) showLoading() else hideLoading()
                }
            }

            // Errors are forwarded to onLoadError, which does nothing unless a subclass overrides
            // it.
            observeEvent(this, baseViewModel.loadError) {
                    it.contentIfNotHandled?.let { error ->
                        onLoadError(error)
                    }
                }

        }
    }

    /**
     * 加载错误回调，子类可复写
     * @param t
     */
    protected open fun onLoadError(t: Throwable) {
    }

    private var mLastClickTime: Long = 0
    /**
     * Example: a last click at 1000 ms and a current one at 1300 ms gives a gap of 300, so it
     * returns true. The timestamp is updated even on a fast click, so steady tapping every 300 ms
     * keeps returning true.
     */
    fun beFastClick(): Boolean { //两次点击按钮之间的点击间隔少于400毫秒视为快速点击
        var flag = false
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - mLastClickTime < 400) {
            flag = true
        }
        mLastClickTime = currentClickTime
        return flag
    }

    override fun showMessage(message: String) {}
    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showLoading(msg: String?) {
        showProgressDialog(msg)
    }

    @JvmOverloads
    fun showProgressDialog(message: String?, allowBackCancel: Boolean = false) {
        if (loadingDialog == null) {
            loadingDialog = DialogLoading(this).apply {
                setCancelable(allowBackCancel)
                setCanceledOnTouchOutside(false)
            }
        }
        // The isShowing check keeps repeated calls from showing the dialog again while it is
        // already visible.
        if (loadingDialog?.isShowing == false) loadingDialog?.show()
    }

    /**
     * 默认Loading消息
     */
    override fun showLoading() {
        showProgressDialog("加载中...")
    }

    override fun setPresenter(presenter: IPresenter?) {}

    /**
     * Any font scale other than 1, such as 1.15, resets the configuration to its defaults in
     * place. Text therefore ignores the system font-size setting.
     */
    override fun getResources(): Resources { // 获取原始Resources对象
        val res: Resources = super.getResources()
        if (res.configuration.fontScale != 1f) {
            val configuration = Configuration()
            configuration.setToDefaults()
            res.updateConfiguration(configuration, res.displayMetrics)
        }
        return res
    }

    override fun onStart() {
        super.onStart()
        mLifecycleSubject.onNext(LifeCycleEvent.START)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f) { //fontSize 0.85 小  1.0是正常大小  1.15是大  1.3是超大
            // Reading resources goes through getResources, which resets the font scale before
            // super handles the new configuration.
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onResume() {
        super.onResume()
        mobResume()
    }

    override fun onBackPressed() {
        // Finishes directly without calling super.
        finish()
    }

    override fun onPause() {
        super.onPause()
        mobPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // DESTROY is emitted after super.onDestroy has run.
        mLifecycleSubject.onNext(LifeCycleEvent.DESTROY)
    }

    override fun obtainPresenter(): IPresenter? {
        return null
    }

    override fun userPresenter(): Boolean {
        return false
    }

    /**
     * Streams bound with this converter are disposed at ON_DESTROY, whichever lifecycle state they
     * subscribed in.
     */
    override fun <T> bindAutoDispose(): AutoDisposeConverter<T>? {
        return AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(
                this,
                Lifecycle.Event.ON_DESTROY
            )
        )
    }

    fun shortToast(message: String) {
        ArtUtils.makeText(this, message)
    }

    fun shortToast(@StringRes messageResId: Int) {
        shortToast(getString(messageResId))
    }

    /**
     * 动态申请多个权限
     *
     * @param mPerms
     *
     * @param dsl
     */
    open fun getPermissions(mPerms: Array<String>, dsl: RequestDSL.() ->  Unit) {
        // The caller's block fills in the RequestDSL callbacks first. Callbacks left unset are
        // skipped through ?.invoke.
        RequestDSL().apply(dsl).apply {
            me.jessyan.art.utils.PermissionUtil.requestPermission(object : me.jessyan.art.utils.PermissionUtil.RequestPermission {
                override fun onRequestPermissionSuccess() { //申请到了权限，下面进行自己的处理
                    onSuccess?.invoke()
                }

                override fun onRequestPermissionFailure(permissions: List<String>) {
                    // Passes the denied names joined into one string, plus their count.
                    getOnError()?.invoke(joinWithSeparator(permissions), permissions.size)
                }

                override fun onRequestPermissionFailureWithAskNeverAgain(permissions: List<String>) {
                    // For a never-ask-again denial, a fixed label is passed instead of the
                    // permission names, together with the count.
                    getOnError()?.invoke("onRequestPermissionFailureWithAskNeverAgain", permissions.size)
                }
            }, rxPermissions, rxErrorHandler, *mPerms)
        }

    }

    /**
     * The receiver Context launches the activity, but the slide transition is always applied to
     * this BaseActivity.
     */
    inline fun <reified T: Activity> Context.startActivity(bundle: Bundle? = null) {
        val intent = Intent(this, T::class.java)
        bundle?.let { intent.putExtras(it) }
        this.startActivity(intent)
        this@BaseActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out)
    }

    inline fun <reified T: Activity> Context.startActivityForResult(requestCode:Int, bundle: Bundle? = null) {
        val intent = Intent(this, T::class.java)
        bundle?.let { intent.putExtras(it) }
        // Context has no startActivityForResult, so this call resolves to BaseActivity's own
        // method, and the result returns to this activity whatever the receiver is.
        startActivityForResult(intent, requestCode)
        this@BaseActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out)
    }

    fun transparentStatusBar() {
        // On API 21 and above, content is laid out under a transparent status bar. The action bar
        // is hidden on every version.
        if (Build.VERSION.SDK_INT >= 21) {
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
        supportActionBar?.hide()
    }
}
