/*
 * Base Fragment that inflates a layout, reports its lifecycle stages through a BehaviorSubject and
 * runs initData lazily, only once the view exists and the fragment is visible. Visibility comes
 * from onHiddenChanged or setUserVisibleHint, which route through onVisible/onInvisible into
 * lazyLoad. Once the view is created, init and then initObserve run, and initObserve routes a
 * BaseViewModel's toast, loading and error LiveData into this fragment's own helpers. Loading
 * dialogs go to the host activity only when it is a BaseActivity. The rest adds animated
 * navigation, toasts, a fragment cache and permission requests.
 */
package com.nordetra.fsapplication.base.ktui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.BaseViewModel
import com.nordetra.fsapplication.base.ktui.activities.BaseActivity
import com.nordetra.fsapplication.base.ktui.util.RequestDSL
import com.nordetra.fsapplication.base.ui.utils.RxCheckLifeCycleTransformer.LifeCycleEvent
import com.nordetra.fsapplication.mvp.joinWithSeparator
import com.nordetra.fsapplication.mvp.observeEvent
import com.nordetra.fsapplication.mvp.observeLiveData
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.subjects.BehaviorSubject
import me.jessyan.art.base.delegate.IFragment
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.PermissionUtil
import me.jessyan.art.integration.cache.Cache
import me.jessyan.art.integration.cache.CacheType
import me.jessyan.art.mvp.IPresenter
import me.jessyan.art.mvp.IView

/**
 * Fragment基类
 */
abstract class BaseFragment : Fragment(), IView, IFragment<IPresenter> {

    // 防止双击
    private var mLastClickTime = 0L

    /**
     * Returns true when less than 400 ms have passed since the previous call, and records every
     * call, fast or not; calls at 1000, 1300 and 1800 ms give true (300) then false (500). The
     * first call compares against 0, so it returns false.
     */
    fun beFastClick(): Boolean {
        val time = System.currentTimeMillis()
        val mDiff = time - mLastClickTime
        val beFastClick = mDiff < 400L

        mLastClickTime = time
        return beFastClick
    }

    protected lateinit var rootView: View
    protected var mContext: Context? = null

    /**
     * A BehaviorSubject replays its latest event to new subscribers; it receives CREATE_VIEW from
     * initData, then RESUME, DESTROY_VIEW, DESTROY and DETACH from the lifecycle overrides.
     */
    protected var eventBehaviorSubject: BehaviorSubject<LifeCycleEvent> =
        BehaviorSubject.create()

    protected open fun init() {}

    abstract fun getContentViewId(): Int

    protected val TAG = this.javaClass.simpleName

    /**
     * Streams bound here are disposed at the fragment's own ON_DESTROY, not when its view is
     * destroyed.
     */
    override fun <T> bindAutoDispose(): AutoDisposeConverter<T>? {
        return AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(
                this,
                Lifecycle.Event.ON_DESTROY
            )
        )
    }

    override fun showMessage(message: String) {}

    override fun useEventBus(): Boolean {
        return false
    }

    override fun userPresenter(): Boolean {
        return false
    }

    override fun setPresenter(presenter: IPresenter?) {}

    override fun obtainPresenter(): IPresenter? {
        return null
    }

    override fun showLoading() {
        showLoading(R.string.loading_text)
    }

    /**
     * Does nothing unless the host activity is a BaseActivity; the same holds for hideLoading.
     */
    override fun showLoading(message: String?) {
        if (activity is BaseActivity) {
            (activity as BaseActivity?)?.showProgressDialog(message)
        }
    }

    override fun setData(data: Any?) {

    }

    override fun hideLoading() {
        if (activity is BaseActivity) {
            (activity as BaseActivity?)?.hideLoading()
        }
    }

    /**
     * 先从rootView中查找，rootView为空时用getActivity().findViewById
     * @param id
     */
    open fun <T : View> getView(id: Int): T {
        // Any lookup or cast failure is printed and then rethrown, so the caller still receives
        // it.
        return try {

            if (rootView != null) {
                rootView.findViewById<View>(id) as T
            } else {
                requireActivity().findViewById<View>(id) as T
            }

        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(getContentViewId(), null)

        // Both flags are reset on every view creation, so a recreated view loads its data again.
        // lazyLoad here runs initData only if a visibility callback has already set
        // isFragmentVisible.
        isFirstLoad = true
        isPrepared = true
        lazyLoad()
        return rootView
    }

    open fun initView(inflater: LayoutInflater, container: ViewGroup?,
                      savedInstanceState: Bundle?): View? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs before initObserve, so subclasses can set up views before ViewModel events
        // start arriving.
        init()
        initObserve()
    }

    /**
     * 开始
     */
    protected open fun onVisible() {
        isFragmentVisible = true
        lazyLoad()
    }

    open fun initData() {
        // Subclasses overriding initData must call super, or CREATE_VIEW is never emitted.
        eventBehaviorSubject.onNext(LifeCycleEvent.CREATE_VIEW)

    }

    protected open fun onInvisible() {
        isFragmentVisible = false
    }

    /**
     * 检查生命周期，有必要再自定义Fragment复写这个方法
     * replace Fragment使用
     * @param hidden
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // The analytics tracker is notified before the framework handles the change.
        com.bytedance.applog.tracker.Tracker.onHiddenChanged(this, hidden)
        super.onHiddenChanged(hidden)
        if (!hidden) onVisible() else onInvisible()
    }

    /**
     * 检查生命周期，有必要再自定义Fragment复写这个方法
     * ViewPager使用
     * @param isVisibleToUser
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        com.bytedance.applog.tracker.Tracker.setUserVisibleHint(this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
        // Reads userVisibleHint after super has stored it, so it matches isVisibleToUser.
        if (userVisibleHint) onVisible() else onInvisible()
    }

    override fun onPause() {
        com.bytedance.applog.tracker.Tracker.onPause(this)
        super.onPause()
    }

    override fun onResume() {
        com.bytedance.applog.tracker.Tracker.onResume(this)
        super.onResume()
        eventBehaviorSubject.onNext(LifeCycleEvent.RESUME)
    }

    override fun onDestroyView() {
        // DESTROY_VIEW is emitted before super, while the view still exists.
        eventBehaviorSubject.onNext(LifeCycleEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing isPrepared makes any later lazyLoad return early.
        isPrepared = false
        eventBehaviorSubject.onNext(LifeCycleEvent.DESTROY)
    }

    override fun onDetach() {
        super.onDetach()
        // After detach mContext is null, and it is passed as is to the toast and permission
        // helpers.
        mContext = null
        eventBehaviorSubject.onNext(LifeCycleEvent.DETACH)
    }

    /**
     * 外部获取Cache
     * @return
     */
    override fun provideCache(): Cache<String, Any> {
        return mCache
    }

    /**
     * 是否对用户可见
     */
    protected var isFragmentVisible = false

    /**
     * 标志位，View已经初始化完成。
     * isPrepared = true, 当view已经初始化完成。
     */
    private var isPrepared = false

    /**
     * 是否第一次加载
     */
    private var isFirstLoad = true

    /**
     * 懒加载
     */
    protected open fun lazyLoad() {
        // Example: the view is prepared, onVisible sets visible, and isFirstLoad is true, so
        // initData runs and the flag clears. A second onVisible finds isFirstLoad and forceLoad
        // both false and skips.
        if (!isPrepared || !isFragmentVisible) return
        if (forceLoad || isFirstLoad) {
            forceLoad = false
            isFirstLoad = false
            initData()
        }
    }

    private var forceLoad = false


    //-------------------------------基本功能调用-------------------------------------------

    /**
     * 带动画效果的跳转
     * @param bundle
     * @param <T>
     */
    inline fun <reified T : Activity> startActivity(bundle: Bundle? = null) {
        // Extras are added only when a bundle is given; the page transition is applied right after
        // the start.
        val intent = Intent(activity, T::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
        if (activity != null) activity?.overridePendingTransition(
            R.anim.page_in_translation,
            R.anim.page_out_translation
        )
    }

    /**
     * 带动画效果的跳转
     * @param bundle
     */
    inline fun <reified T : Activity> Context.startActivityForResult(
        requestCode: Int,
        bundle: Bundle? = null
    ) {
        // The intent is built from the receiver Context, but startActivityForResult resolves to
        // this Fragment's method, so the result returns to this fragment's onActivityResult.
        val intent = Intent(this, T::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, requestCode)
        if (activity != null) activity?.overridePendingTransition(
            R.anim.page_in_translation,
            R.anim.page_out_translation
        )
    }


    /**
     * 常用Toast
     */
    fun shortToast(message: String) {
        ArtUtils.makeText(mContext, message)
    }

    fun shortToast(messageResId: Int) {
        shortToast(getString(messageResId))
    }

    protected fun mobPause() {
    }

    protected fun mobResume() {
    }

    fun showLoading(resId: Int) {
        showLoading(getString(resId))
    }

    private val mCache: Cache<String, Any> by lazy {
        // Built on the first provideCache call from the attached activity's app component, as a
        // FRAGMENT_CACHE-type cache; later calls reuse it.
        ArtUtils.obtainAppComponentFromContext(activity).cacheFactory().build(CacheType.FRAGMENT_CACHE) as Cache<String, Any>
    }

    /**
     * 将ViewModel与UI绑定
     */
    abstract fun obtainViewModel(): ViewModel?

    /**
     * 观察被观察者Lifecycle，这里注册了自己的观察者
     */
    protected open fun initObserve() {
        // 初始化activity级别的LiveData, 用于处理Activity/Fragment的公共的事件, 比如弹吐司, loading框展示等
        val viewModel = obtainViewModel()
        // Only a BaseViewModel gets this wiring. Each event's content is acted on only when
        // contentIfNotHandled yields a non-null value.
        if (viewModel is BaseViewModel) {
            observeLiveData(this, viewModel.showToastStr) {
                it.contentIfNotHandled?.let { message -> shortToast(message) }
            }
            observeLiveData(this, viewModel.showToastResourse) {
                it.contentIfNotHandled?.let { res -> shortToast(res) }
            }
            // true shows the dialog with the default R.string.loading_text, and false hides it.
            observeLiveData(this, viewModel.showLoading) {
                it.contentIfNotHandled?.let { show ->
                    if (show) showLoading() else hideLoading()
                }
            }
            observeEvent(this, viewModel.loadError) {
                it.contentIfNotHandled?.let { throwable ->
                    onLoadError(throwable)
                }
            }
        }
    }

    /**
     * 可用于加载页面出错时做一些动作，如复位唯一id, currentPage=1等
     * @param t
     */
    protected open fun onLoadError(t: Throwable) {

    }

    /**
     * 判断是否有相应权限，如果没有会提示用户
     */
    open fun getPermissions(mPerms: Array<String>, dsl: (RequestDSL.() -> Unit)) {
        // The DSL block runs once, here, to collect the success and error callbacks before the
        // request starts.
        val requestDSL = RequestDSL().apply(dsl)

        // Uses requireActivity, so calling this while detached throws IllegalStateException before
        // any request is made.
        PermissionUtil.requestPermission(object : PermissionUtil.RequestPermission {
            override fun onRequestPermissionSuccess() {
                requestDSL.onSuccess?.invoke()
            }

            override fun onRequestPermissionFailure(permissions: List<String>) {
                requestDSL.getOnError()?.let {
                    // The callback receives the denied permissions joined into one string,
                    // together with how many there are.
                    val msg = joinWithSeparator(permissions)
                    it.invoke(msg, permissions.size)
                }
            }

            override fun onRequestPermissionFailureWithAskNeverAgain(permissions: List<String>) {
                requestDSL.getOnError()?.let {
                    // For permanently denied permissions a fixed message replaces the list, but
                    // the count is still passed.
                    val msg = "onRequestPermissionFailureWithAskNeverAgain"
                    it.invoke(msg, permissions.size)
                }
            }
        }, RxPermissions(requireActivity()), ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler(), *mPerms)
    }

}
