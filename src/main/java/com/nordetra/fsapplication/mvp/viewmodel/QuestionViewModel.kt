/*
 * Requests help-centre question data through the repository and publishes each result into its own
 * LiveData for views to observe. Each load method builds a CommonParam and passes two lambdas to
 * launchResultOk: the first issues the repository request, and the second writes the response data
 * into the matching LiveData. The list loads ask for 20 items per page. dealProblem sends a useful
 * or not-useful verdict, then records that verdict and posts a toast message.
 */
package com.nordetra.fsapplication.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import com.nordetra.fsapplication.base.CommonParam
import com.nordetra.fsapplication.base.ResponseBase
import com.nordetra.fsapplication.base.ktui.BaseViewModel
import com.nordetra.fsapplication.mvp.entity.ProblemDetailEntity
import com.nordetra.fsapplication.mvp.entity.ProblemEntity
import com.nordetra.fsapplication.mvp.entity.SingleEvent
import com.nordetra.fsapplication.mvp.repository.BaseRepository

class QuestionViewModel(mRepository: BaseRepository) : BaseViewModel() {
    /**
     * Held as a property so the request lambdas passed to launchResultOk can reach it.
     */
    val repository = mRepository;
    val hotProblems = MutableLiveData<List<ProblemEntity>>()//热门问题
    val problemTypes = MutableLiveData<List<ProblemEntity>>()//问题分类列表
    val problemTypeContent = MutableLiveData<List<ProblemEntity>>()//问题分类所对应的问题
    val problemDetail = MutableLiveData<ProblemDetailEntity>()//问题详情
    val dealResult= MutableLiveData<Boolean>()//问题处理结果；true有用 false无用
    /**
     * page is sent unchanged with a fixed pcount of 20, and the handler replaces hotProblems
     * rather than appending, so observers see only the latest page.
     */
    fun loadHotProblems(page:Int){
        launchResultOk({
            var param = CommonParam()
            param.put("page",page)
            param.put("pcount",20)
            repository.getHotProblem(param)
        },{p: ResponseBase<List<ProblemEntity>> ->
            hotProblems.value=p.data
        }, errorCode = 11)
    }

    /**
     * 加载问题详情
     */
    fun loadProblemDetail(id:Int){
        launchResultOk({
            var param = CommonParam()
            param.put("id",id)
            repository.getProblemDetail(param)
        },{p:ResponseBase<ProblemDetailEntity> ->
            problemDetail.value = p.data
        }, errorCode = 11)
    }

    /**
     * 加载问题类型所对应的问题列表
     */
    fun loadProblemTypeContent(page: Int,typeId:Int){
        launchResultOk({
            var param = CommonParam()
            param.put("page",page)
            // type_id selects the category whose questions are listed, with the same 20-per-page
            // paging as the other list loads.
            param.put("type_id",typeId)
            param.put("pcount",20)
            repository.getProblemTypeContent(param)
        },{ p: ResponseBase<List<ProblemEntity>> ->
            problemTypeContent.value = p.data
        }, errorCode = 11)
    }

    /**
     * 问题分类列表
     */
    fun loadProblemTypes(page: Int){
        launchResultOk({
            var param = CommonParam()
            param.put("page",page)
            param.put("pcount",20)
            repository.getProblemTypeList(param)
        },{p: ResponseBase<List<ProblemEntity>> ->
            problemTypes.value = p.data
        }, errorCode = 11)
    }

    /**
     * 处理问题解决方案 有用无用
     */
    fun dealProblem(id:Int,like:Boolean){
        // No errorCode is passed here, unlike the load methods, so launchResultOk's default for
        // that parameter applies.
        launchResultOk({
            var param = CommonParam()
            param.put("id",id)
            // The verdict is sent as a string code: like = true becomes "1" (useful) and false
            // becomes "2" (not useful).
            param.put("type",if (like){"1"}else{"2"})
            repository.setProblemDeal(param)
        },{
            // The handler ignores the response body and posts the verdict that was sent.
            dealResult.value = like
            showToastStr.value = SingleEvent("操作成功")
        })
    }
}
