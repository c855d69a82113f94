/*
 * Runs the chat feed of a live room over the V2TIM group messaging SDK and exposes it as LiveData.
 * enterZhibo must come first: it resolves a group id (asking the server to create one if none is
 * given), registers with the server for an IM identity, initializes the SDK, logs in and then
 * joins the group. Joining installs the listener that turns incoming group text and custom JSON
 * messages into ZhiboImMsgEntity values. Outgoing text and gifts (gifts arrive as RewardEvent on
 * the event bus) are sent as custom JSON and echoed into the feed on success. loadComments seeds
 * the same feed from stored comments, and onCleared tears the SDK session down.
 */
package com.nordetra.fsapplication.mvp.viewmodel

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.nordetra.fsapplication.base.CommonParam
import com.nordetra.fsapplication.base.ktui.BaseViewModel
import com.nordetra.fsapplication.common.LoginSession
import com.nordetra.fsapplication.event.RewardEvent
import com.nordetra.fsapplication.mvp.entity.GiftCustomEntity
import com.nordetra.fsapplication.mvp.entity.ZhiboImMsgEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.repository.BaseRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.lang.reflect.Type
import java.util.Date
import kotlin.math.min
import org.simple.eventbus.Subscriber

class ZhiboImViewModel(mRepository: BaseRepository) : BaseViewModel() {

    val repository = mRepository
    /**
     * Posted false when no group id can be obtained or the SDK connection or login fails, and true
     * after a successful login.
     */
    val loginState = MutableLiveData<Boolean>()
    /**
     * Single feed for everything shown in the chat: seeded comments, received group messages and
     * local echoes of sent ones.
     */
    val messageLiveData = MutableLiveData<ZhiboImMsgEntity>()
    /**
     * Set after server registration succeeds, just before initSDK is called, so onCleared
     * uninitializes even when the connection later fails.
     */
    private var sdkInitialized = false
    /**
     * Kept so the listener can be removed on a later group join or in onCleared; holding at most
     * one keeps each message from arriving twice.
     */
    private var msgListener: V2TIMSimpleMsgListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private var gson: Gson? = null
    /**
     * Empty until enterZhibo supplies or fetches a room id; both send methods and joinImGroup read
     * it.
     */
    private var groupId = ""
    /**
     * Display name and avatar of the current user, filled from the registration response or the
     * login session, and used for self info and local echoes.
     */
    private var nickname = ""
    private var faceUrl = ""
    private val sdkAppId = 1400668612
    /**
     * Builds the Gson instance on first use and caches it; the Date adapter reads Date fields from
     * epoch-second numbers.
     */
    private fun createGson(): Gson {
        if (gson == null) {
            val builder = GsonBuilder()
            builder.registerTypeAdapter(Date::class.java, DateDeserializer.instance)
            gson = builder.create()
        }
        return gson!!
    }

    @Synchronized
    fun loadComments(cid: String, page: Int) {
        val param = CommonParam()
        param.put("cid", cid)
        param.put("page", page.toString())
        param.put("pcount", "20")
        param.put("type", "0")
        launchGo {
            val list = repository.getCommentList(param)
            if (list.data.isNotEmpty()) {
                val reversed = list.data.subList(0, min(5, list.data.size)).reversed()
                for (comment in reversed) {
                    // Comments carry no member info or custom payload, and the display name falls
                    // back to nickname when name is null.
                    val entity = ZhiboImMsgEntity(
                        comment.content,
                        null,
                        null,
                        comment.user.image,
                        comment.user.name ?: comment.user.nickname
                    )
                    // Each entity is set on the main thread through its own posted task instead of
                    // postValue. Consecutive postValue calls made before the main thread runs
                    // deliver only the last value, so earlier comments would be lost.
                    mainHandler.post { messageLiveData.value = entity }
                }
            }
        }
    }

    /**
     * Teardown order: detach the listener so no more messages reach this ViewModel, log out only
     * if logged in, then uninitialize the SDK only if enterZhibo initialized it.
     */
    override fun onCleared() {
        super.onCleared()
        msgListener?.let { V2TIMManager.getInstance().removeSimpleMsgListener(it) }
        msgListener = null
        if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
            V2TIMManager.getInstance().logout(LogoutCallback())
        }
        if (sdkInitialized) {
            V2TIMManager.getInstance().unInitSDK()
            sdkInitialized = false
        }
    }

    private class LogoutCallback : V2TIMCallback {
        override fun onSuccess() {
        }

        override fun onError(code: Int, desc: String?) {
        }
    }

    /**
     * Registers this ViewModel on the event bus so onEvent receives RewardEvent posts.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    @Subscriber
    fun onEvent(event: RewardEvent?) {
        if (event == null) return
        // Only gifts with a positive id are sent; the payload is the gift encoded as JSON with
        // type 2 and a count of 1.
        if (event.giftEntity.id > 0) {
            val giftCustomEntity = GiftCustomEntity()
            giftCustomEntity.giftId = event.giftEntity.id.toString()
            giftCustomEntity.giftName = event.giftEntity.title
            giftCustomEntity.giftImage = event.giftEntity.image
            giftCustomEntity.giftNum = 1
            giftCustomEntity.type = 2
            V2TIMManager.getInstance()
                .sendGroupCustomMessage(createGson().toJson(giftCustomEntity).toByteArray(), groupId,
                    2, object : V2TIMValueCallback<V2TIMMessage> {
                        // On success the gift is added to the feed with the local nickname and
                        // avatar, and the last argument set to true.
                        override fun onSuccess(message: V2TIMMessage?) {
                            messageLiveData.postValue(
                                ZhiboImMsgEntity(
                                    null,
                                    null,
                                    giftCustomEntity,
                                    faceUrl,
                                    nickname,
                                    true
                                )
                            )
                        }

                        override fun onError(code: Int, desc: String?) {
                        }
                    })
        }
    }

    fun sendTextMessage(text: String?) {
        // Null or empty text is dropped. Text goes out as custom JSON with type 1, the same
        // channel gifts use, not as a plain group text message.
        if (text.isNullOrEmpty()) return
        val giftCustomEntity = GiftCustomEntity()
        giftCustomEntity.textMsg = text
        giftCustomEntity.type = 1
        V2TIMManager.getInstance().sendGroupCustomMessage(createGson().toJson(giftCustomEntity).toByteArray(),
            groupId, 2, object : V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(message: V2TIMMessage?) {
                    messageLiveData.postValue(
                        ZhiboImMsgEntity(
                            giftCustomEntity.textMsg, null, giftCustomEntity, faceUrl, nickname, true
                        )
                    )
                }

                override fun onError(code: Int, desc: String?) {
                }
            })
    }

    /**
     * Two-stage entry. With no group id, the server is asked to create a group for zhiboId, and
     * the method calls itself with the returned room_id so the else branch runs next. An empty
     * room_id posts loginState false and stops.
     */
    fun enterZhibo(mContext: Context, zhiboId: String, imGroupId: String?) {
        groupId = imGroupId ?: ""
        if (groupId.isEmpty()) {
            launchOnlyResult({
                val param = CommonParam()
                param.put("cid", zhiboId)
                repository.zhiboCreateImGroup(param)
            }, {
                if (it.room_id.isNullOrEmpty()) {
                    loginState.postValue(false)
                    return@launchOnlyResult
                } else {
                    groupId = it.room_id ?: ""
                }
                enterZhibo(mContext, zhiboId, groupId)
            })
        } else {
            // Registration sends no parameters; its response supplies the login identifier and
            // userSig, and optionally a nickname and image.
            launchOnlyResult({
                val param = CommonParam()
                repository.zhiboRegister(param)
            }, {
                val config = V2TIMSDKConfig()
                config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO)
                // A null nickname or image from the server falls back to the logged-in session
                // user.
                nickname = it.nickname ?: LoginSession.getInstance().user.nickname
                faceUrl = it.image ?: LoginSession.getInstance().user.image
                sdkInitialized = true
                V2TIMManager.getInstance()
                    .initSDK(mContext, sdkAppId, config, object : V2TIMSDKListener() {
                        // Login waits for the SDK connection and uses the identifier and userSig
                        // from the registration result.
                        override fun onConnectSuccess() {
                            V2TIMManager.getInstance()
                                .login(it.identifier, it.userSig, object : V2TIMCallback {
                                    override fun onSuccess() {
                                        loginState.postValue(true)
                                        joinImGroup()
                                    }

                                    // Posts false and still goes on to join the group.
                                    override fun onError(code: Int, desc: String?) {
                                        loginState.postValue(false)
                                        joinImGroup()
                                    }
                                })
                        }

                        // A connection failure ends the flow here, with no login or group join
                        // attempted.
                        override fun onConnectFailed(code: Int, error: String) {
                            loginState.postValue(false)
                        }

                        override fun onConnecting() {
                        }
                    })
            }, errorCode = 30)
        }
    }


    /**
     * Pushes the local nickname and avatar to the SDK before joining so other members see them;
     * the result of that update is not checked.
     */
    private fun joinImGroup() {
        V2TIMManager.getInstance().setSelfInfo(V2TIMUserFullInfo().apply {
            setNickname(this@ZhiboImViewModel.nickname)
            setFaceUrl(this@ZhiboImViewModel.faceUrl)
        }, EmptyCallback())
        // Joins with an empty request message. A listener is attached only on success, so after a
        // failed join nothing from the group reaches the feed.
        V2TIMManager.getInstance().joinGroup(groupId, "", object : V2TIMCallback {
            override fun onSuccess() {
                // Removes any listener from an earlier join so each message is delivered once.
                msgListener?.let { V2TIMManager.getInstance().removeSimpleMsgListener(it) }
                val listener = object : V2TIMSimpleMsgListener() {
                    override fun onRecvGroupCustomMessage(
                        groupID: String?, sender: String?,
                        info: V2TIMGroupMemberInfo?, customData: ByteArray?
                    ) {
                        super.onRecvGroupCustomMessage(groupID, sender, info, customData)
                        // The payload is decoded as JSON into GiftCustomEntity; null data or
                        // malformed JSON drops the message without notice.
                        if (customData == null) return
                        val giftCustomEntity = try {
                            createGson().fromJson(String(customData),GiftCustomEntity::class.java)
                        } catch (e: Exception) {
                            null
                        } ?: return
                        timber.log.Timber.e("test-------msg customData=${giftCustomEntity} ,sender=$info")

                        // Only types above zero are shown, which covers text (1) and gift (2) as
                        // sent by this class.
                        if (giftCustomEntity.type > 0) {
                            messageLiveData.postValue(
                                ZhiboImMsgEntity(
                                    giftCustomEntity.textMsg, info,giftCustomEntity
                                )
                            )
                        }
                    }

                    // Plain group text messages, unlike the custom JSON ones this class sends, are
                    // shown with the sender's member info.
                    override fun onRecvGroupTextMessage(
                        groupID: String?, sender: String?, info: V2TIMGroupMemberInfo?, text: String?
                    ) {
                        super.onRecvGroupTextMessage(groupID, sender, info, text)
                        timber.log.Timber.e("test-------msg text=$text sender=$info")
                        messageLiveData.postValue(
                            ZhiboImMsgEntity(
                                text, info
                            )
                        )
                    }
                }
                msgListener = listener
                V2TIMManager.getInstance().addSimpleMsgListener(listener)
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    private class EmptyCallback : V2TIMCallback {
        override fun onSuccess() {
        }

        override fun onError(code: Int, desc: String?) {
        }
    }

    // Timestamps arrive as seconds since the epoch.
    private class DateDeserializer<T> : JsonDeserializer<Any> {
        /**
         * A null element maps to null. A number is read as seconds and scaled to milliseconds, so
         * 90 becomes Date(90000), ninety seconds after the epoch.
         */
        override fun deserialize(
            element: JsonElement?,
            type: Type?, context: JsonDeserializationContext?
        ): Any? {
            return element?.asLong?.let { time -> Date(1000L * time) }
        }

        companion object {
            /**
             * Single shared instance registered in createGson.
             */
            val instance = DateDeserializer<Any>()
        }
    }
}
