/*
 * Casts one media URL to a UPnP renderer that the user picks. openPlayer stores the URL and its
 * metadata, and initDlna binds the cling Android UPnP service through DlnaDeviceManager and shows
 * a device selector, which a registry listener keeps filled. When a device is chosen, playCurrent
 * either sends SetAVTransportURI with a DIDL-Lite item built from the stored fields or resumes
 * with Play, depending on playState. Stop, pause, seek and URL switching each look up the
 * AVTransport service on the chosen device and run actions on the shared controlPoint. The action
 * callbacks update playState, playingLiveData and the optional PlaybackCallback.
 */
package com.nordetra.fsapplication.mvp.viewmodel

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.nordetra.fsapplication.common.DlnaDeviceManager
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.ui.activity.cling.util.FileUtil
import com.nordetra.fsapplication.mvp.ui.dialog.DlnaSelectorDlg
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import me.jessyan.art.base.BaseApplication
import org.fourthline.cling.android.AndroidUpnpServiceImpl
import org.fourthline.cling.controlpoint.ControlPoint
import org.fourthline.cling.model.action.ActionInvocation
import org.fourthline.cling.model.message.UpnpResponse
import org.fourthline.cling.model.meta.Device
import org.fourthline.cling.model.meta.Service
import org.fourthline.cling.model.types.ServiceType
import org.fourthline.cling.model.types.UDAServiceType
import org.fourthline.cling.registry.DefaultRegistryListener
import org.fourthline.cling.registry.Registry
import org.fourthline.cling.support.avtransport.callback.Pause
import org.fourthline.cling.support.avtransport.callback.Play
import org.fourthline.cling.support.avtransport.callback.Seek
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI
import org.fourthline.cling.support.avtransport.callback.Stop
import org.fourthline.cling.support.model.DIDLObject
import org.fourthline.cling.support.model.Res
import org.fourthline.cling.support.model.item.AudioItem
import org.fourthline.cling.support.model.item.ImageItem
import org.fourthline.cling.support.model.item.VideoItem
import org.seamless.util.MimeType

class DlnaViewModel : ViewModel() {
    /**
     * Receives play-state and device-name changes alongside the two LiveData fields; it is set
     * through setCallback and may stay null.
     */
    private var callback: PlaybackCallback? = null
    private var dialog: DlnaSelectorDlg? = null
    /**
     * Renderer chosen in the selector dialog; it is null until the user picks one, so seekTo and
     * togglePlayback return early before that.
     */
    private var device: Device<*, *, *>? = null
    /**
     * Holds 0 before any cast or after a reset, otherwise one of the state codes declared at the
     * end of the class; playCurrent reads it to choose between loading the URL and resuming.
     */
    private var playState = 0
    private var selectedIndex = 0
    /**
     * Result of the last bindService call; initDlna and onCleared only unbind when it is true.
     */
    private var serviceBound = false
    /**
     * Assigned only in playMedia, so stop, pause, resume and seek all return early until a first
     * load has been attempted.
     */
    private var controlPoint: ControlPoint? = null
    private var upnpController: DlnaDeviceManager? = null
    /**
     * Type code 0, matched in buildItemXml together with typeVideo (1) and typeAudio (2).
     */
    private var typeImage = 0
    val playingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val deviceNameLiveData: MutableLiveData<String> = MutableLiveData()

    //所有可播放的设备信息
    private val deviceList: ArrayList<Device<*, *, *>> by lazy { ArrayList<Device<*, *, *>>() }

    //当前播放的视频id
    private var videoId = ""

    //当前播放的视频标题
    private var title = ""
    /**
     * Media URL sent to the renderer; openPlayer and setUrlAndPlay replace it.
     */
    private var playUrl = ""

    private val didlFooter = "</DIDL-Lite>"
    /**
     * Opens every document that buildDidlItem emits and declares the default namespace plus the
     * dc, upnp and dlna prefixes used by the item elements.
     */
    private val didlHeader =
        "<?xml version=\"1.0\"?><DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\">"
    /**
     * Service type looked up on the chosen device before each transport action.
     */
    private val avTransportType: ServiceType = UDAServiceType("AVTransport")
    /**
     * Serializes one DIDL object into a DIDL-Lite string that playMedia passes as the metadata of
     * SetAVTransportURI. It holds one item with id, parentID and restricted flag, then title,
     * artist, class and date, and at most the item's first resource.
     */
    private fun buildDidlItem(item: DIDLObject): String? {
        val sb = StringBuilder()
        sb.append(didlHeader)

        val strId =
            java.lang.String.format("<item id=\"%s\" parentID=\"%s\" restricted=\"%s\">", item.id, item.parentID, if (item.isRestricted) "1" else "0")
        sb.append(strId)

        val strTitle = java.lang.String.format("<dc:title>%s</dc:title>", item.title)
        sb.append(strTitle)

        // Angle brackets in the creator become underscores, so "<b>" turns into "_b_" and cannot
        // open or close an element; a null creator is formatted as the text null.
        var strArtist = item.creator
        if (strArtist != null) {
            strArtist = strArtist.replace("<".toRegex(), "_")
            strArtist = strArtist.replace(">".toRegex(), "_")
        }
        val strArtistElement = java.lang.String.format("<upnp:artist>%s</upnp:artist>", strArtist)
        sb.append(strArtistElement)

        val upnpClass = item.clazz
        val strType = java.lang.String.format("<upnp:class>%s</upnp:class>", upnpClass.value)
        sb.append(strType)

        // The date is the phone's current local time when the XML is built, formatted as
        // year-month-day, a literal T, then hours:minutes:seconds.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val strDate = sdf.format(Date())
        val strDateElement = java.lang.String.format("<dc:date>%s</dc:date>", strDate)
        sb.append(strDateElement)

        val res = item.firstResource
        if (res != null) {
            val pi = res.protocolInfo
            val strProtocolInfo =
                if (pi != null) java.lang.String.format("protocolInfo=\"%s:%s:%s:%s\"", pi.protocol, pi.network, pi.contentFormat, pi.additionalInfo) else ""

            // A null or empty resolution or duration gives an empty string, and the res tag then
            // keeps the extra spaces between its attributes.
            val strResolution =
                if (res.resolution != null && res.resolution.isNotEmpty()) java.lang.String.format(
                    "resolution=\"%s\"",
                    res.resolution
                ) else ""

            val strDuration =
                if (res.duration != null && res.duration.isNotEmpty()) java.lang.String.format("duration=\"%s\"", res.duration) else ""

            val strItemAttribute = java.lang.String.format("<res %s %s %s>", strProtocolInfo, strResolution, strDuration)
            sb.append(strItemAttribute)
            // The ampersand is replaced first so that the entities produced by the later
            // replacements are not escaped again; "a?x=1&y=2" becomes "a?x=1&amp;y=2".
            sb.append(res.value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
            sb.append("</res>")
        }

        sb.append("</item>")
        sb.append(didlFooter)
        return sb.toString()
    }

    //判断当前是播放还是暂停
    private fun playCurrent() {
        try {
            // A state of 0 or stopped loads playUrl, and paused sends Play; playing and error do
            // nothing.
            when (playState) {
                0, stateStopped -> {
                    // itemType is 1, so a video item is built.
                    playMedia(playUrl, itemType)
                }
                statePaused -> {
                    // If the device or its AVTransport service is missing, this cast throws, and
                    // the catch below logs the exception.
                    val transportService = device?.findService(avTransportType) as Service<*, *>
                    if (FileUtil.isNull(transportService))
                        return
                    if (FileUtil.isNull(controlPoint))
                        return
                    // On success the state becomes playing and both observers are notified; a
                    // failure only records stateError and leaves the LiveData unchanged.
                    controlPoint!!.execute(object : Play(transportService) {
                        override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String) {
                            playState = stateError
                        }

                        override fun success(invocation: ActionInvocation<*>?) {
                            super.success(invocation)
                            playState = statePlaying
                            playingLiveData.postValue(true)
                            callback?.onPlayStateChanged(true)
                        }
                    })
                }
            }
        } catch (e: Exception) {
            timber.log.Timber.e("dlna,play whit an exception:+" + e.message)
        }
    }

    /**
     * 构造一个dlna请求实体
     *
     * @param url url
     * @param id id
     * @param title 标题
     * @param parentId 父Id
     * @param type 类型
     * @return 实体
     */
    private fun buildItemXml(
        url: String,
        id: String,
        title: String,
        parentId: String,
        type: Int,
    ): String? {
        // Wraps the URL in a resource with a wildcard MIME type and size 0. Each item gets parent
        // id "0" and creator "unknow", and an unmatched type code returns null, which playMedia
        // turns into empty metadata.
        val res = Res(MimeType("*", "*"), 0L, url)
        return when (type) {
            typeImage -> buildDidlItem(ImageItem(id, "0", title, "unknow", res))
            typeVideo -> buildDidlItem(VideoItem(id, "0", title, "unknow", res))
            typeAudio -> buildDidlItem(AudioItem(id, "0", title, "unknow", res))
            else -> null
        }
    }

    //进行媒体播放
    private fun playMedia(url: String, type: Int) {
        if (FileUtil.isNull(url))
            return
        // The device name is published before loading, so observers see the chosen renderer even
        // when the load fails.
        deviceNameLiveData.postValue(device?.details?.friendlyName)
        callback?.onDeviceNameChanged(device?.details?.friendlyName ?: "")

        val videoXml = buildItemXml(url, videoId, title, "0", type) ?: ""
        val transportService = device?.findService(avTransportType) as Service<*, *>
        if (FileUtil.isNull(transportService))
            return

        // Refreshed from the current manager each time, so a rebinding in initDlna takes effect at
        // the next load.
        controlPoint = upnpController?.controlPoint
        if (FileUtil.isNull(controlPoint))
            return
        // A successful load alone is treated as playing; no separate Play action is sent here.
        controlPoint?.execute(object : SetAVTransportURI(transportService, url, videoXml) {
            override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String) {
                timber.log.Timber.e("play error:$defaultMsg")
                playState = stateError
                playingLiveData.postValue(false)
                callback?.onPlayStateChanged(false)
            }

            override fun success(invocation: ActionInvocation<*>?) {
                super.success(invocation)
                callback?.onPlayStateChanged(true)
                playState = statePlaying
                playingLiveData.postValue(true)
            }
        })
    }

    /**
     * Stores the media fields, then rebinds the UPnP service and shows the selector; the type
     * argument is not kept.
     */
    fun openPlayer(
        context: Context,
        playUrl: String,
        type: Int,
        title: String,
        videoid: String,
        selectedIndex: Int,
    ) {
        this.videoId = videoid
        this.title = title
        this.selectedIndex = selectedIndex
        this.playUrl = playUrl
        initDlna(context)
    }

    //停止播放
    fun stopPlayback() {
        // The safe cast returns early when the device is null or lacks the AVTransport service.
        val transportService = device?.findService(avTransportType) as? Service<*, *> ?: return
        if (FileUtil.isNull(transportService))
            return
        if (FileUtil.isNull(controlPoint))
            return
        // Both callbacks call pushPendingUrl, so a deferred URL switch proceeds even when the
        // renderer rejects Stop. Only success resets the state, clears the dialog selection and
        // notifies observers.
        controlPoint!!.execute(object : Stop(transportService) {
            override fun failure(invocation: ActionInvocation<*>?, upnpResponse: UpnpResponse?, s: String) {
                pushPendingUrl()
            }

            override fun success(invocation: ActionInvocation<*>?) {
                super.success(invocation)
                playState = stateStopped
                dialog?.clearSelection()
                callback?.onPlayStateChanged(false)
                playingLiveData.postValue(false)
                pushPendingUrl()
            }
        })
    }

    /**
     * Set by setUrlAndPlay and consumed once by pushPendingUrl.
     */
    private var switchPending = false

    /**
     * Resetting playState to 0 makes playCurrent load the new URL rather than resume the paused
     * one.
     */
    private fun pushPendingUrl() {
        if (!switchPending) return
        switchPending = false
        playState = 0
        playCurrent()
    }

    override fun onCleared() {
        // A paused session is not stopped here, only a playing one.
        if (playState == statePlaying) {
            stopPlayback()
        }
        if (upnpController?.serviceConnection != null && serviceBound) {
            BaseApplication.getInstance().unbindService(upnpController!!.serviceConnection)
            serviceBound = false
            upnpController?.clear()
            dialog = null
        }
        super.onCleared()
    }

    private val typeAudio = 2
    private val typeVideo = 1
    private var itemType = 1

    /**
     * 初始化dlna功能
     *
     * @param context Context
     */
    fun initDlna(context: Context) {
        val s_defaultstr = "http://" + FileUtil.getLocalIp(true) + ":8192"
        // Releases any earlier binding before creating a new manager, so repeated openPlayer calls
        // do not keep two connections.
        if (upnpController?.serviceConnection != null && serviceBound) {
            BaseApplication.getInstance().unbindService(upnpController!!.serviceConnection)
            serviceBound = false
            upnpController?.clear()
        }
        upnpController = DlnaDeviceManager(context, DeviceRegistryListener())
        // The connection must exist before bindService, which reads it from the manager.
        upnpController?.createServiceConnection()
        // BIND_AUTO_CREATE starts the cling service if it is not running; the returned flag is
        // recorded for later unbinding.
        serviceBound = BaseApplication.getInstance().bindService(
            Intent(BaseApplication.getInstance(), AndroidUpnpServiceImpl::class.java),
            upnpController!!.serviceConnection,
            Context.BIND_AUTO_CREATE
        )
        //点击投屏后，会弹出 选择投放的设备 dialog
        if (dialog == null) {
            // Built only once and shares the deviceList reference with the registry listener, so
            // devices added later appear through refreshDeviceList. A null selection unbinds and
            // binds again with a fresh connection; a device is stored and playback starts on it.
            dialog = DlnaSelectorDlg(context, deviceList, selectedIndex) { device ->
                if (device == null) {
                    BaseApplication.getInstance().unbindService(upnpController!!.serviceConnection)
                    upnpController?.createServiceConnection()
                    serviceBound = BaseApplication.getInstance().bindService(
                        Intent(BaseApplication.getInstance(), AndroidUpnpServiceImpl::class.java),
                        upnpController!!.serviceConnection,
                        Context.BIND_AUTO_CREATE
                    )
                } else {
                    this@DlnaViewModel.device = device
                    playCurrent()
                }
            }
        }
        // Called without an argument, so the dialog is shown.
        showDevices()
    }

    fun seekTo(time: String) {
        if (device == null) return
        // The two-argument Seek used by DebugActionCallback seeks by relative time, so the string
        // must be a target such as 00:01:30.
        val transportService = device?.findService(avTransportType) as? Service<*, *> ?: return
        if (FileUtil.isNull(transportService))
            return
        if (FileUtil.isNull(controlPoint))
            return
        controlPoint?.execute(
            DebugActionCallback(
                time,
                transportService,
                transportService,
                "" + time
            )
        )
    }

    /**
     * The view's selected flag stands for playing. It is flipped before the renderer answers, so a
     * failed action leaves the view flipped. A Pause failure is ignored, while a Play failure sets
     * stateError.
     */
    fun togglePlayback(it: View) {
        if (device == null) return
        val transportService = device?.findService(avTransportType) as? Service<*, *> ?: return
        if (FileUtil.isNull(transportService))
            return
        if (FileUtil.isNull(controlPoint))
            return
        if (it.isSelected) {
            it.isSelected = false
            controlPoint?.execute(object : Pause(transportService) {
                override fun success(invocation: ActionInvocation<*>?) {
                    super.success(invocation)
                    playingLiveData.postValue(false)
                    callback?.onPlayStateChanged(false)
                    playState = statePaused
                }

                override fun failure(
                    invocation: ActionInvocation<*>?,
                    upnpResponse: UpnpResponse?,
                    s: String,
                ) {
                }
            })
        } else {
            it.isSelected = true
            controlPoint?.execute(object : Play(transportService) {
                override fun failure(invocation: ActionInvocation<*>?, operation: UpnpResponse?, defaultMsg: String) {
                    playState = stateError
                }

                override fun success(invocation: ActionInvocation<*>?) {
                    super.success(invocation)
                    playState = statePlaying
                    playingLiveData.postValue(true)
                    callback?.onPlayStateChanged(true)
                }
            })
        }
    }

    //保证修改url的时候完成播放状态重置
    fun setUrlAndPlay(url: String) {
        // While a session is active, the new URL is pushed once the device has answered Stop.
        // Resetting to 0 makes playCurrent push the new URL instead of resuming.
        if (playState == statePlaying || playState == statePaused) {
            playUrl = url
            switchPending = true
            stopPlayback()
            return
        }
        // With no active session (idle, stopped or error), the new URL loads at once.
        playState = 0
        playUrl = url
        playCurrent()
    }

    fun setCallback(li: PlaybackCallback) {
        callback = li
    }

    /**
     * Mirrors the LiveData updates for callers that register a listener instead of observing.
     */
    interface PlaybackCallback {
        fun onPlayStateChanged(isPlaying: Boolean)
        fun onDeviceNameChanged(deviceName: String)
    }

    fun showDevices(s: String? = null) {
        // A non-empty URL, a known device and an active playing session switch the URL; any other
        // case shows the selector dialog.
        if (!TextUtils.isEmpty(s) && isNotEmpty(deviceList) && playState == statePlaying) {
            timber.log.Timber.e("dlna showDevices true")
            setUrlAndPlay(s ?: "")
        } else {
            timber.log.Timber.e("dlna showDevices false")
            dialog?.let {
                it.show()
            }
        }
    }

    /**
     * Feeds deviceList from registry events and asks the dialog to redraw after each change.
     */
    internal inner class DeviceRegistryListener : DefaultRegistryListener() {
        override fun deviceAdded(registry: Registry, device: Device<*, *, *>?) {
            super.deviceAdded(registry, device)
            if (device == null) {
                return
            }
            var judge = true
            // The loop iterates over a snapshot copy, so an add during iteration does not disturb
            // it.
            val copyList = CopyOnWriteArrayList(deviceList)
            for (deviceInfo in copyList) {
                // Devices are de-duplicated by friendly name: a second device with the same name
                // is never listed, even though it is a different device.
                if (TextUtils.equals(device.details.friendlyName, deviceInfo.details.friendlyName)) {
                    judge = false
                }
            }

            if (judge) {
                deviceList.add(device)
                dialog?.refreshDeviceList()
            }
        }

        override fun deviceRemoved(registry: Registry, device: Device<*, *, *>?) {
            super.deviceRemoved(registry, device)
            // Removal matches the device object itself, so it only affects an entry that was
            // actually added.
            if (device != null && deviceList.contains(device)) {
                deviceList.remove(device)
                dialog?.refreshDeviceList()
            }
        }
    }

    /**
     * Seeks to the target s and logs the outcome; time is kept only for the success log.
     */
    class DebugActionCallback(
        private val time: String,
        transportService: Service<*, *>,
        service: Service<*, *>,
        s: String,
    ) : Seek(service, s) {
        override fun failure(invocation: ActionInvocation<*>?, upnpResponse: UpnpResponse, s: String) {
            timber.log.Timber.e("upnpResponse=$upnpResponse,message=$s")
        }

        override fun success(invocation: ActionInvocation<*>?) {
            super.success(invocation)
            timber.log.Timber.e("upnpResponse  messagesuccess=$time")
        }
    }

    /**
     * State codes kept in playState; 0 stands for idle or reset.
     */
    val statePlaying = 1
    val statePaused = 2
    val stateStopped = 3
    val stateError = 5

}
