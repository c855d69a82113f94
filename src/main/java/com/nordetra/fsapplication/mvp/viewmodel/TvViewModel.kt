/*
 * Loads TV screen data from the repository and publishes it through LiveData fields that views
 * read via the getter methods. Each load method runs its request through a launch helper of
 * BaseViewModel, reshapes the response where a list needs it, and sets one LiveData; none of them
 * return a value. The 4K list and the category pages are flattened into card lists with header,
 * title and "more" entries, and program schedules get an enable flag per item. Paging state lives
 * on the passed TvCateEntity objects (nowpage, qureyed), so callers must pass the same entity on
 * each call to keep paging.
 */
package com.nordetra.fsapplication.mvp.viewmodel

import androidx.lifecycle.MutableLiveData
import com.nordetra.fsapplication.base.CommonParam
import com.nordetra.fsapplication.base.ktui.BaseViewModel
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.entity.SingleEvent
import com.nordetra.fsapplication.mvp.entity.Tv4kEntity
import com.nordetra.fsapplication.mvp.entity.TvCateEntity
import com.nordetra.fsapplication.mvp.entity.TvEntity
import com.nordetra.fsapplication.mvp.entity.TvLibaryHeadEntity
import com.nordetra.fsapplication.mvp.entity.TvLibraryItemEntity
import com.nordetra.fsapplication.mvp.entity.TvProgramEntity
import com.nordetra.fsapplication.mvp.entity.TvProgramItemEntitiy
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.repository.BaseRepository
import com.nordetra.fsapplication.util.UiHelper
import me.jessyan.art.utils.SharedPrefsHelper

class TvViewModel(mRepository: BaseRepository) : BaseViewModel() {
    private val repository: BaseRepository = mRepository
    /**
     * Each load method writes to one of these, and the getters hand out the MutableLiveData
     * itself, so any holder can also set values.
     */
    private val tvEntityLive = MutableLiveData<TvEntity>()
    private val homeCardsLive = MutableLiveData<ArrayList<HomeCardEntity>>()
    private val tv4kListLive = MutableLiveData<ArrayList<Tv4kEntity>>()
    private val countLive = MutableLiveData<Int>()
    private val programItemsLive = MutableLiveData<List<TvProgramItemEntitiy>>()
    private val tvProgramLive = MutableLiveData<TvProgramEntity>()
    private val libraryHeadsLive = MutableLiveData<ArrayList<TvLibaryHeadEntity>>()
    private val libraryItemsLive = MutableLiveData<ArrayList<TvLibraryItemEntity>>()
    private val mixedCardsLive = MutableLiveData<Any>()
    private val showIdLive=MutableLiveData<String>()

    fun getTv4kListLive(): MutableLiveData<ArrayList<Tv4kEntity>> {
        return tv4kListLive
    }

    fun getCountLive(): MutableLiveData<Int> {
        return countLive
    }

    /**
     * Flattens the grouped response into one list: each group becomes a header entry, then its
     * videos follow with the group's color and left/right flags, and a synthetic entry closes the
     * group when the server's is_more is 1. A group with no videos still adds its header but gets
     * no closing entry.
     */
    fun load4kList(type: Int, catid: String) {
        this.launchResultOk({ repository.get4kList2(type, catid) }, {
            this.launchViewScope {
                val list = ArrayList<Tv4kEntity>()

                it.data?.forEach { ele ->
                    ele.ishead = true
                    list.add(ele)
                    if (isNotEmpty(ele.videos)) {
                        // keep an even number of videos so they fill two columns
                        if (ele.videos!!.size % 2 == 1) {
                            ele.videos!!.removeAt(ele.videos!!.lastIndex)
                        }
                        ele.videos!!.forEachIndexed { index, item ->
                            item.colorIntRes = ele.intColor
                            // Even indices go left: of 4 videos, 0 and 2 are left and 1 and 3
                            // right; a fifth would already have been removed above.
                            item.positionLeft = index % 2 == 0
                            item.parentContent = ele
                        }
                        list.addAll(ele.videos!!)
                        if (ele.is_more == 1) {
                            // The closing entry carries only the group's color and content_id, and
                            // is_more = 2 tells it apart from the group header, whose server value
                            // is 1.
                            val view = Tv4kEntity()
                            view.colorIntRes = ele.intColor
                            view.content_id = ele.content_id
                            view.is_more = 2
                            list.add(view)
                        }
                    }

                }
                // The first entry is always a group header, and only it gets isFirst and the
                // response-level cate.
                if (isNotEmpty(list)) {
                    list[0].isFirst = true
                    list[0].cate = it.cate

                }
                tv4kListLive.setValue(list)
            }
        })
    }

    fun loadLibraryCates() {
        this.launchGo({
            val ret = repository.getLibraryCateListNew()
            // A non-zero error_code or empty data still sets an empty list, so observers get a
            // value from this call either way.
            if (ret.error_code == 0 && isNotEmpty(ret.data)) {
                libraryHeadsLive.setValue(ret.data)
            } else {
                libraryHeadsLive.setValue(ArrayList())
            }
        })

    }


    fun loadLibraryContents(id: String, page: Int) {
        this.launchOnlyResult({ repository.getLibraryContentListNew(id, page) }, {
            libraryItemsLive.setValue(it)
        })
    }

    fun getLibraryHeadsLive(): MutableLiveData<ArrayList<TvLibaryHeadEntity>> {
        return libraryHeadsLive
    }

    fun getLibraryItemsLive(): MutableLiveData<ArrayList<TvLibraryItemEntity>> {
        return libraryItemsLive
    }

    fun getRepository(): BaseRepository {
        return this.repository
    }
    fun getShowIdLive():MutableLiveData<String>{
        return showIdLive
    }
    /**
     * Fetches the page given by cate.getNextPage() and replaces the card's content with it. An
     * empty page with refresh = true resets nowpage to 0 and tries once more with refresh = false,
     * so paging wraps back to the start; a second empty page ends without publishing anything.
     */
    fun loadTvCards(tvcate: HomeCardEntity, cate: TvCateEntity?, refresh: Boolean = true) {
        if (cate == null) return
        this.launchOnlyResult({
            repository.getTvContentList(tvcate.id!!, cate.getNextPage())
        }, {
            if (it.isEmpty()) {
                if (refresh) {
                    cate.nowpage = 0
                    loadTvCards(tvcate, cate, false)
                }
            } else {
                // When tvcate.content is null, the list is still published but not stored on the
                // card.
                tvcate.content?.clear()
                tvcate.content?.addAll(it)
                mixedCardsLive.setValue(it)
            }

        })

    }

    fun getMixedCardsLive(): MutableLiveData<Any> {
        return this.mixedCardsLive
    }

    /**
     * nowpage is advanced before the request, so an entity with nowpage 0 asks for page 1. qureyed
     * is set and homeCardsLive is set even for an empty page, which is published as an empty list.
     */
    fun loadNextTvPage(tvcate: TvCateEntity) {
        this.launchOnlyResult({
            repository.getTvContentList(tvcate.id, ++tvcate.nowpage)
        }, {
            this.launchViewScope {
                var tile: HomeCardEntity? = null
                val list = ArrayList<HomeCardEntity>()

                if (isNotEmpty(it)) {
                    // The last category shows its items as separate MIXCONTENT cards, titled only
                    // on its first page; any other category wraps the whole page into one
                    // ONELINETWOCOL card.
                    if (tvcate.isLastItem) {
                        if (tvcate.nowpage == 1) {    //第一页上标头
                            tile = HomeCardEntity().apply {
                                is_show = "1"
                                name = tvcate.name
                                id = tvcate.id
                                end_last = 2
                                extType = TypeEnum.CardType.TITLE.value
                            }
                            list.add(tile)
                        }
                        it.forEach{ele->
                            ele.app_card="4"
                            ele.type =
                            TypeEnum.CardType.MIXCONTENT.value.toString()
                            // tile is still null on pages after the first, so those items get no
                            // parentContent card.
                            ele.parentContent=tile
                        }
                        list.addAll(it)

                    } else {
                        val item = HomeCardEntity().apply {
                            is_show = "1"
                            is_change = "1"
                            name = tvcate.name
                            id = tvcate.id
                            type = TypeEnum.CardType.ONELINETWOCOL.value.toString()
                            content = it

                        }
                        list.add(item)
                    }
                }

                tvcate.qureyed = true
                homeCardsLive.setValue(list)
            }
        })
    }

    fun getHomeCardsLive(): MutableLiveData<ArrayList<HomeCardEntity>> {
        return this.homeCardsLive
    }

    fun getTvEntityLive(): MutableLiveData<TvEntity> {
        return tvEntityLive
    }

    fun loadTvFirst() {
        this.launchOnlyResult({ repository.getTvFirst() }, {
            tvEntityLive.setValue(it)
        }, errorCode = 11)
    }

    /**
     * Sets an enable flag on each schedule item and publishes the list, which is null when the
     * response has none. Once one item is enabled, every later item is enabled too, because
     * tmpTrue is never reset.
     */
    fun loadProgramTitles(id: String, date: String) {
        this.launchResultOk({
            repository.getTvProgramTitles(id, date)
        }, {
            // anyPlaying only matters in the same-day case of the date test below.
            val anyPlaying = isNotEmpty(it.list?.filter { it.playing == true })
            it.list?.let { list ->
                var tmpTrue = false
                list.forEachIndexed { index, entitiy ->
                    if (!tmpTrue) {
                        if (entitiy.playing) {
                            tmpTrue = true
                        }
                        // The date test does not look at the item, so it gives the same answer for
                        // every item before the playing one. For today's date with item 3 playing,
                        // items 0 to 2 fail it (equal fields, anyPlaying true) and stay disabled,
                        // and items from 3 on are enabled. A past date with nothing playing
                        // disables every item.
                        if (!tmpTrue) {
                            val newStr = UiHelper.formatDate(System.currentTimeMillis())
                            // date must hold at least two numeric fields separated by "/", or
                            // split or toInt throws; newStr is split the same way.
                            val value = date.split("/")[0].toInt()
                            val valuenew = newStr.split("/")[0].toInt()
                            val value1 = date.split("/")[1].toInt()
                            val value2 = newStr.split("/")[1].toInt()
                            // && binds tighter than ||, so !anyPlaying only matters when the second fields
                            // are equal. With date "5/3" and a current date of "5/2" the item is
                            // enabled; with "5/2" it is enabled only if nothing is playing.
                            // A January date seen in December belongs to the next year, and a
                            // December date seen in January to the previous one.
                            val nextYear = value == 1 && valuenew == 12
                            val lastYear = value == 12 && valuenew == 1
                            tmpTrue = if (nextYear || !lastYear && value >= valuenew && (value > valuenew || value2 < value1 || value2 == value1 && !anyPlaying)) {
                                true
                            } else {
                                false
                            }


                        }
                    }
                    entitiy.enable = tmpTrue
                }
            }
            this.programItemsLive.setValue(it.list)

        }, errorCode = 11)
    }

    /**
     * Uses the same repository call as loadProgramTitles but publishes the whole entity untouched;
     * the default empty date is passed through as is.
     */
    fun loadTvProgram(id: String, date: String = "") {
        this.launchResultOk({
            repository.getTvProgramTitles(id, date)
        }, {
            tvProgramLive.setValue(it)
        })
    }

    fun getProgramItemsLive(): MutableLiveData<List<TvProgramItemEntitiy>> {
        return programItemsLive
    }

    fun getTvProgramLive(): MutableLiveData<TvProgramEntity> {
        return tvProgramLive
    }

    /**
     * @description 订阅或者取消订阅show
     */
    @Synchronized
    fun toggleSubscribe(showid: String,unsubscribe: Boolean) {
        // Subscribing sends uid, show_id and the registration id stored in shared preferences,
        // while unsubscribing sends only uid and show_id to a different endpoint. On error_code 0
        // the show id is published on showIdLive; otherwise the server's error_msg is posted as a
        // SingleEvent on showToastStr.
        this.launchGo({
            val param = CommonParam()
            param.put("uid", LoginSession.getInstance().getUser().uid.toString())
            param.put("show_id", showid)
            if(!unsubscribe)
                param.put("registrationid", SharedPrefsHelper.getInstance().getString("foshan_key_jiguang_registerid"))
            val result = if(!unsubscribe) repository.tvSubscribeShow(param)
            else repository.delSubscribeShow(param)
            if(result.error_code==0) {
                showIdLive.setValue(showid)
            }else{
                showToastStr.setValue(SingleEvent(result.error_msg))
            }

        })
    }
}
