/*
 * Runs the mobile-editing home screen for the signed-in sub-user: it shows the avatar and name,
 * and a manuscript list whose lazily built header holds three review counts and a horizontal video
 * strip. initViews starts two view-model requests, one for home data and one for the first
 * manuscripts page. The observers in initObserve must cope with the two results arriving in either
 * order, so the manuscript list is cached and only handed to the adapter once the header exists.
 * Pull-to-refresh reloads only the home data. Logout goes through a confirmation dialog and the
 * view model, then clears the sub-user and closes the screen.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.CommonEditorParam
import com.nordetra.fsapplication.base.ui.adapter.WrapContentLinearLayoutManager
import com.nordetra.fsapplication.common.ImageLoaderHelper
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.mvp.modle.ydcb.MEHomeData
import com.nordetra.fsapplication.mvp.modle.ydcb.Manuscript
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.ManuscriptHeaderAdapter
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.VideoPickAdapter
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail.ArticleDetailActivity
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail.ImagesDetailActivity
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail.VideoDetailActivity
import com.nordetra.fsapplication.mvp.viewmodel.MobileEditingModel
import com.nordetra.fsapplication.util.ConfigurableSpaceDecoration
import com.nordetra.fsapplication.widget.dialog.TipsDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_mobile_edit_home.*

@AndroidEntryPoint
class MEditHomeActivity : Hilt_MEditHomeActivity() {

    // Activity-scoped view model; every fetch and every observed LiveData in this screen goes
    // through this one instance.
    private val mViewModel: MobileEditingModel by viewModels()

    // Its isInitialized state also tells whether the header has been built and attached to
    // mAdapter.
    private lateinit var headerView: View
    private lateinit var videoAdapter: VideoPickAdapter
    // Latest manuscripts result, kept so the home-data observer can reapply it after building the
    // header if manuscripts arrived first.
    var manuscripts: List<Manuscript>? = null

    lateinit var imageManager: ImageLoaderHelper

    // Assigned in initViews; the observers and bindHeader dereference it, so it must exist before
    // any result is delivered.
    lateinit var mAdapter: ManuscriptHeaderAdapter
    override fun initObserve() {
        super.initObserve()
        // A logout result clears the stored sub-user and closes this screen.
        observeLiveData(mViewModel.logoutLiveData) {
            LoginSession.getInstance().clearSubUser()
            finish()
        }

        observeLiveData(mViewModel.manuscriptsLiveData) {

            manuscripts = mViewModel.manuscriptsLiveData.value
            // The list is only pushed once the header exists. For example, if manuscripts arrive
            // before home data, they are cached here and set later by the home observer right
            // after bindHeader.
            if (::headerView.isInitialized) {
                mAdapter.setNewData(manuscripts)
            }

            // titleLayout stays null until bindHeader runs, so the safe calls do nothing before
            // then; the home observer repeats this visibility check once the header exists.
            if (manuscripts.isNullOrEmpty()) {
                titleLayout?.visibility = View.VISIBLE
                titleLayout?.setOnClickListener {
                    openMyContent()
                }
            } else {
                titleLayout?.visibility = View.GONE
            }

        }

        observeLiveData(mViewModel.homeLiveData) {
            // Ends the pull-to-refresh animation and puts the hint text back to its idle wording.
            refresh_layout.finishRefresh()
            if (tipsTv != null) {
                tipsTv.text = "松开即可刷新"
            }
            // Builds the header on the first result and only updates its counts and videos on
            // later ones.
            bindHeader(it!!)
            if (manuscripts != null) {
                mAdapter.setNewData(manuscripts)
            }

            if (manuscripts.isNullOrEmpty()) {
                // bindHeader has just assigned titleLayout from the header, which is why non-null
                // assertions are used here rather than the safe calls of the other observer.
                titleLayout!!.visibility = View.VISIBLE
                titleLayout!!.setOnClickListener {
                    openMyContent()
                }
            } else {
                titleLayout!!.visibility = View.GONE
            }

        }
    }

    // Target of the title row that is shown when the manuscript list is empty.
    fun openMyContent(){
        startActivity(Intent(this,MyContentActivity::class.java))
    }

    // The first call inflates the header, wires its clicks and adds it to mAdapter once; later
    // calls only rewrite the three counts and the video list. The click lambdas capture the
    // mobileEditData of that first call, so the review_num1 and review_num3 they pass stay at
    // first-load values.
    fun bindHeader(mobileEditData: MEHomeData) {
        if (!::headerView.isInitialized) {
            headerView = layoutInflater.inflate(R.layout.layout_manuscript_header, null)
            titleLayout = headerView.findViewById(R.id.titleLayout)
            manuscriptLayout1 = headerView.findViewById(R.id.manuscriptLayout)
            val subUserInfo = LoginSession.getInstance().subUserInfo
            // When the sub-user's siteid equals 2, the manuscript entry in the header is hidden.
            if (subUserInfo.siteid == 2) {
                manuscriptLayout1!!.visibility = View.GONE
            }
            headerView.findViewById<FrameLayout>(R.id.videoLayout).setOnClickListener {
                VideoChoseActivity.start(this, 1)
            }
            headerView.findViewById<FrameLayout>(R.id.manuscriptLayout).setOnClickListener {
                MyManuscriptActivity.start(
                    this,
                    0,
                    mobileEditData.review_num1,
                    mobileEditData.review_num3
                )
            }
            // Videos scroll horizontally inside the vertical manuscript list.
            headerView.findViewById<RecyclerView>(R.id.videoRv).layoutManager =
                WrapContentLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            videoAdapter = VideoPickAdapter()
            headerView.findViewById<RecyclerView>(R.id.videoRv).addItemDecoration(
                ConfigurableSpaceDecoration(5, 12)
            )
            headerView.findViewById<RecyclerView>(R.id.videoRv).adapter = videoAdapter
            // The empty view appears when the video list is empty; its button opens the same
            // picker as videoLayout.
            val videoEmpty = layoutInflater.inflate(R.layout.layout_empty_video, null)
            videoAdapter.setEmptyView(videoEmpty)
            videoEmpty.findViewById<TextView>(R.id.updateTv).setOnClickListener {
                VideoChoseActivity.start(this, 1)
            }
            videoAdapter.setNewData(mobileEditData.video)
            // Done only in this first-time branch, so the header is added to the adapter a single
            // time.
            mAdapter.addHeaderView(headerView)
            headerView.findViewById<TextView>(R.id.reviewNum1).text = mobileEditData.review_num1
            headerView.findViewById<TextView>(R.id.reviewNum2).text = mobileEditData.review_num2
            headerView.findViewById<TextView>(R.id.reviewNum3).text = mobileEditData.review_num3
            // The three review rows pass 0, 1 and 2 as the second argument, matching reviewLayout1
            // to reviewLayout3.
            headerView.findViewById<LinearLayout>(R.id.reviewLayout1).setOnClickListener {
                MyManuscriptActivity.start(
                    this,
                    0,
                    mobileEditData.review_num1,
                    mobileEditData.review_num3
                )
            }
            headerView.findViewById<LinearLayout>(R.id.reviewLayout2).setOnClickListener {
                MyManuscriptActivity.start(
                    this,
                    1,
                    mobileEditData.review_num1,
                    mobileEditData.review_num3
                )
            }
            headerView.findViewById<LinearLayout>(R.id.reviewLayout3).setOnClickListener {
                MyManuscriptActivity.start(
                    this,
                    2,
                    mobileEditData.review_num1,
                    mobileEditData.review_num3
                )
            }
        } else {
            // Refresh path: the views and adapters already exist, so only the data is replaced.
            headerView.findViewById<TextView>(R.id.reviewNum1).text = mobileEditData.review_num1
            headerView.findViewById<TextView>(R.id.reviewNum2).text = mobileEditData.review_num2
            headerView.findViewById<TextView>(R.id.reviewNum3).text = mobileEditData.review_num3

            videoAdapter.setNewData(mobileEditData.video)
        }
    }

    // Hands the view model to the base class.
    override fun obtainViewModel(): ViewModel? {
        return mViewModel
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_mobile_edit_home
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Later lines read subUserInfo without null checks, so the screen closes at once when
        // there is no sub-user.
        if (LoginSession.getInstance().subUserInfo == null) {
            finish()
            return
        }
        imageManager = ImageLoaderHelper(this)
        mAdapter = ManuscriptHeaderAdapter()
        imageManager.loadCircleImage(
            LoginSession.getInstance().subUserInfo.photo,
            img_avatar
        )
        tv_name.text = LoginSession.getInstance().subUserInfo.name

        recyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        recyclerView.adapter = mAdapter

        // Home data request with an empty parameter set; its result reaches the homeLiveData
        // observer.
        mViewModel.fetchMobileEditHome(CommonEditorParam())

        // The manuscript request asks for page 1 with pcount 3 and modelid 0, all sent as strings.
        val commonEditorParam = CommonEditorParam()
        commonEditorParam.put("page", 1.toString())
        commonEditorParam.put("pcount", 3.toString())
        commonEditorParam.put("modelid", 0.toString())
        mViewModel.fetchManuscripts(commonEditorParam)

        create_article.setOnClickListener {
            startActivity(Intent(this, CreateAtricleActivity::class.java))
        }
        create_album.setOnClickListener {
            startActivity(Intent(this, CreatAtlasActivity::class.java))
        }
        create_video.setOnClickListener {
            startActivity(Intent(this, CreatVideoActivity::class.java))
        }
        add_video.setOnClickListener {
            startActivity(Intent(this, CreatVideoCollectionActivity::class.java))
        }

        // Only home data is reloaded; the cached manuscripts are then reapplied by the home
        // observer.
        refresh_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                if (tipsTv != null) {
                    tipsTv.text = "正在刷新..."
                }
                mViewModel.fetchMobileEditHome(CommonEditorParam())
            }
        })

        exit.setOnClickListener {
            // The left button confirms and starts logout; the right button's handler is empty.
            val builder = TipsDialog.TipsDialogBuilder(this)
            builder.setTitle("提示")
            builder.setMessage("确认退出登录？")
            builder.setLeftVisible(true)
            builder.setLeftText("确认")
            builder.setRightText("取消")
            val dialog = builder.build()
            dialog.setListener(object : TipsDialog.TipsDialogListener {
                override fun onLeftClick() {
                    requestLogout()
                }

                override fun onRightClick() {
                }

            })
            dialog.show()
        }

        back.setOnClickListener {
            finish()
        }

        // Item modelids below 100 are dispatched as they are. Those of 100 or more lose 100 to get
        // the type, and the modelId passed becomes 100, except for type 3, which keeps the raw
        // value. For example, 104 gives type 4 with modelId 100, while 103 gives type 3 with
        // modelId 103.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val data = mAdapter.getItem(position)!!
            if (data.modelid < 100) {
                if (data.modelid == 3) {
                    dispatchItemClick(
                        data.modelid,
                        data.id,
                        data.url,
                        data.modelid,
                        data.status
                    )
                } else {
                    dispatchItemClick(data.modelid, data.id, data.url, data.modelid, data.status)
                }
            }else{
                val modelid = data.modelid - 100
                if (modelid == 3) {
                    dispatchItemClick(modelid, data.id, data.url,data.modelid, data.status)
                } else {
                    dispatchItemClick(modelid, data.id, data.url,100, data.status)
                }
            }
        }

    }

    /**
     * @param type   1文章2图片4、15视频
     * @param modelId 模型id
     */
    private fun dispatchItemClick(type: Int, id: Long, url: String?, modelId: Int, status: Int) {
        // Types 6 and 5 only show a toast, 4 and 15 open video detail through different launchers,
        // 2 opens images and 1 opens an article; any other type, such as 3, does nothing.
        when (type) {
            6 -> {
                shortToast("该内容不支持编辑")
            }
            5 -> {
                shortToast("该内容不支持预览")
            }
            4 -> {
                VideoDetailActivity.launchWithLayout(
                    this@MEditHomeActivity,
                    id,
                    2,
                    status,
                    modelId
                )
            }
            2 -> {
                ImagesDetailActivity.launchWithCardType(
                    this@MEditHomeActivity,
                    id,
                    2,
                    status,
                    modelId
                )
            }
            1 -> {
                ArticleDetailActivity.start(this, id, url, 2, status, modelId)
            }
            15 -> {
                VideoDetailActivity.launchIntent(
                    this@MEditHomeActivity,
                    id,
                    true,
                    2,
                    status,
                    modelId
                )
            }
        }
    }

    override fun isImmersionBlack(): Boolean {
        return true
    }

    // An empty string leaves the base title bar without text.
    override fun getTitleText(): String? {
        return ""
    }

    // Both are assigned in bindHeader from the header view and stay null until the first home
    // result.
    var titleLayout: View? = null
    var manuscriptLayout1: View? = null
    // The request carries an empty parameter set; its result arrives through the logoutLiveData
    // observer in initObserve.
    private fun requestLogout() {
        val param = CommonEditorParam()
        mViewModel.logout(param)
    }
}
