/*
 * Lets the user send the current video to a UPnP/DLNA renderer on the local network and control
 * playback from this screen through the Cling library. loadData copies the media details out of
 * the VideoPlayer singleton, binds AndroidUpnpServiceImpl through DlnaDeviceManager, and
 * DeviceRegistryListener fills deviceList as renderers appear. Two seconds later a check selects
 * the device automatically if exactly one was found. Choosing a device runs updatePlaybackUi,
 * which either sends SetAVTransportURI with DIDL-Lite metadata from buildDidlItem and
 * buildDidlXml, or resumes with Play. The play button, seek bar and shutdown button send Play,
 * Pause, Seek and Stop through the same ControlPoint, and the asynchronous callbacks record the
 * result in playState.
 */
package com.nordetra.fsapplication.mvp.ui.activity.cling

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.activities.BaseStateLoadingActivity
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.common.DlnaDeviceManager
import com.nordetra.fsapplication.common.VideoPlayer
import com.nordetra.fsapplication.mvp.entity.SelectorEntity
import com.nordetra.fsapplication.mvp.ui.activity.cling.util.FileUtil as Utils
import com.nordetra.fsapplication.mvp.ui.dialog.VideoSelectorDialog
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.widget.CheckAbleImageView
import com.nordetra.fsapplication.widget.dialog.ShareDialog
import com.gyf.immersionbar.ImmersionBar
import java.text.SimpleDateFormat
import java.util.Date
import com.nordetra.fsapplication.util.Logger
import org.fourthline.cling.controlpoint.ControlPoint
import org.fourthline.cling.model.ModelUtil
import org.fourthline.cling.model.action.ActionInvocation
import org.fourthline.cling.model.message.UpnpResponse
import org.fourthline.cling.model.meta.Device
import org.fourthline.cling.model.meta.Service
import org.fourthline.cling.model.types.UDAServiceType
import org.fourthline.cling.model.types.ServiceType
import org.fourthline.cling.android.AndroidUpnpServiceImpl

class DlnaPlayerActivity : BaseStateLoadingActivity() {

    private lateinit var videoSelectorDialog: VideoSelectorDialog
    private lateinit var shareDialog: ShareDialog
    /**
     * Service type used to look up the AVTransport service on the selected renderer; every
     * transport action first resolves this service and returns early if the device lacks it.
     */
    val avTransportService: ServiceType = UDAServiceType("AVTransport")
    /**
     * Media type codes passed to buildDidlItem; mediaType starts at 1 (typeVideo) and is never
     * reassigned in this class, so media is described as a VideoItem.
     */
    private val typeBasic = 0
    private val typeVideo = 1
    private val typeAudio = 2
    private var mediaType: Int = 1
    /**
     * playState 0 means nothing has been sent yet; Cling callbacks set statePlaying, statePaused
     * or stateError, and updatePlaybackUi uses the value to choose between loading the URI and
     * resuming.
     */
    private var playState = 0
    val statePlaying = 1
    val statePaused = 2
    private val stateStopped = 3
    val stateError = 5
    /**
     * Base address on this device's local IP and port 8192, built in loadData; onActivityResult
     * prepends it to a picked file path to form mediaUrl.
     */
    private var serverUrl = ""
    /**
     * URL sent to the renderer; while empty, loadData fills it from VideoPlayer, and the
     * resolution dialog replaces it with the chosen option's mp4 URL.
     */
    private var mediaUrl = ""
    private var shareTitle = ""
    private var shareUrl = ""
    private var shareText = ""
    private var shareImageUrl = ""
    private var mediaId = ""
    /**
     * Taken from VideoPlayer.seekPosition; zero hides the seek bar and both time labels, otherwise
     * it becomes the seek bar's max so progress is counted in milliseconds.
     */
    private var durationMs = 0
    /**
     * Opens the DIDL-Lite root element and declares the dc, upnp and dlna prefixes that
     * buildDidlXml writes into; didlFooter closes it.
     */
    private val didlHeader = "<?xml version=\"1.0\"?><DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\">"
    private val didlFooter = "</DIDL-Lite>"
    private lateinit var dlnaManager: DlnaDeviceManager
    /**
     * Renderer chosen by a tap or by the two-second check in loadData; stays null until then, and
     * every control handler returns early while it is null.
     */
    private var controlPoint: Device<*, *, *>? = null
    /**
     * Obtained from dlnaManager only inside playMedia, so Pause, Play, Seek and Stop do nothing
     * until media has been sent to a renderer once.
     */
    private var upnpController: ControlPoint? = null
    private lateinit var devicesAdapter: ClingItemAdapter
    /**
     * Shared by reference with devicesAdapter; the registry listener changes it only inside
     * runOnUiThread, so the adapter and the two-second check read it on the UI thread.
     */
    private val deviceList: ArrayList<Device<*, *, *>> by lazy { ArrayList<Device<*, *, *>>() }
    /**
     * Resolution options from VideoPlayer; null or empty hides both the resolution icon and its
     * label in loadData.
     */
    private var selectorList: java.util.ArrayList<SelectorEntity>? = null
    /**
     * Lazy, so findViewById runs only once the layout exists; spins the refresh icon through 0,
     * 390, 780 and 960 degrees over 2000 ms.
     */
    private val rotateAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.img_refresh), "rotation", 0F, 390F, 780F, 960F).also {
            it.duration = 2000
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_dlna_layout3

    override fun initViews(savedInstanceState: Bundle?) {

    }

    override fun getTitleText(): String = ""

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Pushes the player frame down by the status bar height so it is not drawn under the
        // status bar.
        findViewById<FrameLayout>(R.id.fl_player).setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)

        // Same rule as in loadData: a zero duration hides the played time, the seek bar and the
        // total time.
        if (durationMs == 0) {
            findViewById<TextView>(R.id.playDuration).visibility =
                View.INVISIBLE
            findViewById<SeekBar>(R.id.seek_progress).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.videoDuration).visibility =
                View.INVISIBLE
        } else {
            findViewById<TextView>(R.id.playDuration).visibility =
                View.VISIBLE
            findViewById<SeekBar>(R.id.seek_progress).visibility = View.VISIBLE
            findViewById<TextView>(R.id.videoDuration).visibility =
                View.VISIBLE
        }
        // The adapter holds deviceList itself, so notifyDataSetChanged after the listener adds or
        // removes a device is enough to refresh the rows.
        devicesAdapter = ClingItemAdapter(this, deviceList)
        devicesAdapter.setOnItemClickListener(object :
            MultiItemTypeAdapter.OnItemClickListener<Device<*, *, *>> {
            override fun onItemClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                item: Device<*, *, *>?,
                position: Int
            ) {
                if (beFastClick()) return
                // Reads the device from deviceList by position rather than from the item
                // parameter; storing it, highlighting the row and calling updatePlaybackUi sends
                // the media when playState is still 0.
                val device: Device<*, *, *> = deviceList.get(position)
                if (Utils.isNull(device)) return
                controlPoint = device
                devicesAdapter.selectedPosition = position
                devicesAdapter.notifyDataSetChanged()
                updatePlaybackUi()
            }
        })
        findViewById<RecyclerView>(R.id.pre_recycler_view).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.pre_recycler_view).adapter = devicesAdapter
        findViewById<SeekBar>(R.id.seek_progress).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // Each progress change sends a Seek; it needs a selected device with AVTransport and
            // an upnpController, which exists only after playMedia. Example: progress 90500
            // divides to 90 seconds, one minute thirty.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (controlPoint == null) return
                val avTransport: Service<*, *>? = controlPoint?.findService(avTransportService) as Service<*, *>?
                if (Utils.isNull(avTransport)) return
                if (Utils.isNull(upnpController)) return
                // The target is the bar progress in milliseconds, converted to an H:MM:SS time string.
                // The bar's max is durationMs (set in loadData).
                upnpController?.execute(object : org.fourthline.cling.support.avtransport.callback.Seek(avTransport, ModelUtil.toTimeString(progress / 1000L)) {
                    override fun success(invocation: ActionInvocation<*>?) {
                        super.success(invocation)
                    }

                    override fun failure(
                        invocation: ActionInvocation<*>?,
                        operation: UpnpResponse,
                        s: String
                    ) {

                    }
                })
            }

        })
        // Stop is sent only when a device is selected; stopPlayback closes the screen only after
        // the renderer confirms the Stop.
        findViewById<ImageView>(R.id.img_fun_shutdown).setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            if (controlPoint != null) {
                stopPlayback()
            }
        }
        //选择设备
        findViewById<TextView>(R.id.tv_fun_devices).setOnClickListener {
            // Showing stateLayout reveals the device list; tapping stateLayout itself hides it
            // again.
            stateLayout.visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_fun_definition).setOnClickListener {
            // The text label reuses the resolution icon's click handler, including its fast-click
            // check.
            findViewById<CheckAbleImageView>(R.id.img_resolution).performClick()
        }
        //全屏按钮
        findViewById<ImageView>(R.id.iv_fullscreen).setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            // Flips between portrait and landscape; the layout change for each orientation is made
            // in onConfigurationChanged.
            requestedOrientation =
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        stateLayout.setOnClickListener { it.visibility = View.GONE }

        //开始播放或者暂停播放
        findViewById<ImageView>(R.id.playStatus).setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            if (controlPoint == null) return@setOnClickListener
            val avTransport: Service<*, *>? = controlPoint?.findService(avTransportService) as Service<*, *>?
            if (Utils.isNull(avTransport)) return@setOnClickListener
            if (Utils.isNull(upnpController)) return@setOnClickListener
            // isSelected marks the playing look. The button is flipped at once, before the
            // renderer answers; a failed Pause restores the selected look on the UI thread, while
            // a failed Play only records stateError.
            if (it.isSelected) {
                it.isSelected = false
                upnpController?.execute(object : org.fourthline.cling.support.avtransport.callback.Pause(avTransport) {
                    override fun success(invocation: ActionInvocation<*>?) {
                        super.success(invocation)
                        // Cling callbacks run off the UI thread, so only playState is written here
                        // and view changes go through runOnUiThread.
                        playState = statePaused
                    }

                    override fun failure(
                        invocation: ActionInvocation<*>?,
                        operation: UpnpResponse,
                        s: String
                    ) {
                        runOnUiThread { findViewById<ImageView>(R.id.playStatus).isSelected = true }
                    }

                })
            } else {
                it.isSelected = true
                upnpController?.execute(object : org.fourthline.cling.support.avtransport.callback.Play(avTransport) {
                    override fun success(invocation: ActionInvocation<*>?) {
                        super.success(invocation)
                        playState = statePlaying
                    }

                    override fun failure(
                        invocation: ActionInvocation<*>?,
                        operation: UpnpResponse,
                        s: String
                    ) {
                        playState = stateError
                    }

                })
            }
        }
        findViewById<ImageView>(R.id.img_more).setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            // The share dialog is created on first use and reused on every later tap.
            if (!::shareDialog.isInitialized) {
                shareDialog = ShareDialog.createWithFlag(this@DlnaPlayerActivity, false)
            }
            UiHelper.showShareDialog(
                this@DlnaPlayerActivity,
                shareDialog,
                shareTitle,
                shareText,
                shareImageUrl,
                shareUrl
            )

        }
        findViewById<CheckAbleImageView>(R.id.img_resolution).setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            // The selector dialog is built once with the list as it is at the first tap; later
            // taps only show it again.
            if (selectorList != null && selectorList!!.isNotEmpty()) {
                if (!::videoSelectorDialog.isInitialized) {
                    videoSelectorDialog = VideoSelectorDialog(this@DlnaPlayerActivity, { selectorEntity ->
                        playState = 0
                        mediaUrl = selectorEntity.mp4 ?: ""
                        //更新ui
                        updatePlaybackUi()
                        val view =
                            findViewById<CheckAbleImageView>(R.id.img_resolution)
                        selectorEntity.notifyViewStatus(view)
                    })
                    videoSelectorDialog.setPortrait()
                    videoSelectorDialog.setItems(selectorList!!)

                }
                videoSelectorDialog.show()
            }
        }
        // Shows the device list and spins the icon; the device search itself is left to the bound
        // service and the registry listener.
        findViewById<ImageView>(R.id.img_refresh).setOnClickListener {
            stateLayout.visibility = View.VISIBLE
            rotateAnimator.start()
        }
    }

    /**
     * Marks the button as playing, shows the casting bar with the device's friendly name, then
     * acts on playState: 0 or stateStopped loads mediaUrl through playMedia, statePaused resumes
     * with Play, and statePlaying or stateError change nothing on the renderer.
     */
    private fun updatePlaybackUi() {
        findViewById<ImageView>(R.id.playStatus).isSelected = true
        findViewById<LinearLayout>(R.id.ll_dlnaing).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_device_name).text = controlPoint?.getDetails()?.getFriendlyName()
        when (playState) {
            0, stateStopped -> {
                playMedia(mediaUrl, mediaType)
            }
            statePlaying -> {

            }
            statePaused -> {
                val avTransport: Service<*, *>? = controlPoint?.findService(avTransportService) as Service<*, *>?
                if (Utils.isNull(avTransport)) return
                if (Utils.isNull(upnpController)) return
                // Resume after a pause: success sets statePlaying, failure sets stateError.
                upnpController!!.execute(object : org.fourthline.cling.support.avtransport.callback.Play(avTransport) {
                    override fun success(invocation: ActionInvocation<*>?) {
                        super.success(invocation)
                        playState = statePlaying
                    }

                    override fun failure(
                        invocation: ActionInvocation<*>?,
                        operation: UpnpResponse,
                        s: String
                    ) {
                        playState = stateError
                    }
                })
            }
            stateError -> {

            }
        }
    }

    /**
     * Runs the whole start-up: fill the media fields, hide unusable controls, build serverUrl,
     * bind the UPnP service, then post the two-second device check.
     */
    override fun loadData() {
        findViewById<LinearLayout>(R.id.ll_dlnaing).visibility = View.GONE
        // The fields are copied only while mediaUrl is empty, so a URL set earlier (for example by
        // onActivityResult) is kept along with the other fields.
        if (TextUtils.isEmpty(mediaUrl)) {
            mediaId = VideoPlayer.instance.url
            shareTitle = VideoPlayer.instance.title
            durationMs = VideoPlayer.instance.seekPosition
            mediaUrl = VideoPlayer.instance.url
            selectorList = VideoPlayer.instance.selectors
            shareUrl = VideoPlayer.instance.description
            shareImageUrl = VideoPlayer.instance.subtitle
            shareText = VideoPlayer.instance.videoId
            // The singleton is reset after copying unless the launching intent carries value_1 as
            // true.
            if (!intent.getBooleanExtra("value_1", false)) VideoPlayer.instance
                .reset()
        }

        if (TextUtils.isEmpty(shareUrl)) {
            findViewById<ImageView>(R.id.img_more).visibility = View.GONE
        }
        if (selectorList == null || selectorList!!.isEmpty()) {
            findViewById<CheckAbleImageView>(R.id.img_resolution).visibility = View.GONE
            findViewById<TextView>(R.id.tv_fun_definition).visibility = View.GONE
        }
        if (durationMs == 0) {
            findViewById<TextView>(R.id.videoDuration).visibility =
                View.INVISIBLE
            findViewById<SeekBar>(R.id.seek_progress).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.playDuration).visibility =
                View.INVISIBLE
        } else {
            // With max equal to durationMs, each progress unit is one millisecond, which the Seek
            // conversion relies on.
            findViewById<SeekBar>(R.id.seek_progress).max = durationMs
        }
        serverUrl = "http://${Utils.getLocalIp(true)}:8192"
        // createServiceConnection must run before getServiceConnection is passed to bindService;
        // binding on applicationContext is matched by the unbind in onDestroy.
        dlnaManager = DlnaDeviceManager(this, DeviceRegistryListener())
        dlnaManager.createServiceConnection()
        val upnpServiceIntent = Intent(this, AndroidUpnpServiceImpl::class.java)
        applicationContext.bindService(
            upnpServiceIntent,
            dlnaManager.getServiceConnection(),
            BIND_AUTO_CREATE
        )
        findViewById<FrameLayout>(R.id.fl_tip).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_tip).text = "正在扫描局域网设备…"
        // After 2000 ms: no devices shows the empty tip and loadingComplete(1); exactly one is
        // selected and playback starts; several leave the list for the user. The
        // isFinishing/isDestroyed guard stops it touching views of a closed screen.
        val runnable: Runnable = object : Runnable {
            override fun run() {
                if (isFinishing || isDestroyed) return
                when {
                    deviceList.isEmpty() -> {
                        loadingComplete(1)
                        findViewById<FrameLayout>(R.id.fl_tip).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_tip).text =
                            "无可播放设备..."
                    }
                    // The list is not empty here, so this branch means exactly one device.
                    deviceList.size <= 1 -> {
                        findViewById<FrameLayout>(R.id.fl_tip).visibility = View.GONE
                        val cd = deviceList[0]
                        if (Utils.isNull(cd)) return
                        controlPoint = cd
                        devicesAdapter.selectedPosition = 0
                        devicesAdapter.notifyDataSetChanged()
                        stateLayout.visibility = View.GONE
                        updatePlaybackUi()
                    }
                    else -> {
                        findViewById<FrameLayout>(R.id.fl_tip).visibility = View.GONE
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.playStatus).postDelayed(runnable, 2000)
    }

    /**
     * Builds metadata, resolves AVTransport, stores the ControlPoint for later actions and sends
     * SetAVTransportURI; success sets statePlaying, failure logs the message and sets stateError.
     * No separate Play action is sent here.
     */
    private fun playMedia(url: String, type: Int) {
        if (Utils.isNull(url)) return
        val metaData: String? = buildDidlItem(url, mediaId, shareTitle, "0", type)
        val avTransport: Service<*, *>? = controlPoint?.findService(avTransportService) as Service<*, *>?
        if (Utils.isNull(avTransport)) return
        upnpController = dlnaManager.getControlPoint()
        if (Utils.isNull(upnpController)) return
        // A null result from buildDidlItem is sent as empty metadata.
        upnpController?.execute(object : org.fourthline.cling.support.avtransport.callback.SetAVTransportURI(avTransport, url, metaData ?: "") {
            override fun failure(
                invocation: ActionInvocation<*>?,
                operation: UpnpResponse,
                s: String
            ) {
                Logger.error("play error:$s")
                playState = stateError
            }

            override fun success(invocation: ActionInvocation<*>?) {
                super.success(invocation)
                playState = statePlaying
            }
        })
    }

    private fun buildDidlItem(
        url: String,
        id: String,
        title: String,
        parentID: String,
        type: Int
    ): String? {
        val res: org.fourthline.cling.support.model.Res = org.fourthline.cling.support.model.Res(
            org.seamless.util.MimeType("*", "*"),
            0L,
            url
        )
        when (type) {
            typeBasic -> {
                return buildDidlXml(org.fourthline.cling.support.model.item.ImageItem(id, "0", title, "unknow", res))
            }
            typeVideo -> {
                return buildDidlXml(org.fourthline.cling.support.model.item.VideoItem(id, "0", title, "unknow", res))
            }
            typeAudio -> {
                return buildDidlXml(org.fourthline.cling.support.model.item.AudioItem(id, "0", title, "unknow", res))
            }
        }
        return null
    }

    /**
     * 生成DIDL-Lite元数据
     */
    private fun buildDidlXml(item: org.fourthline.cling.support.model.DIDLObject): String {
        // Writes the XML by hand: header, item with id, parentID and restricted as "1" or "0",
        // title, artist, class, date, one res element, then closing tags.
        val xml = StringBuilder()
        xml.append(didlHeader)
        xml.append(
            String.format(
                "<item id=\"%s\" parentID=\"%s\" restricted=\"%s\">", item.getId(), item.getParentID(),
                if (item.isRestricted()) "1" else "0"
            )
        )
        // Title is HTML-encoded; a null title is formatted by String.format as the text null.
        xml.append(String.format("<dc:title>%s</dc:title>", item.getTitle()?.let { TextUtils.htmlEncode(it) }))
        // Angle brackets in the creator become underscores, so "a<b>" is written as "a_b_".
        val creator = item.getCreator()?.replace("<".toRegex(), "_")?.replace(">".toRegex(), "_")
        xml.append(String.format("<upnp:artist>%s</upnp:artist>", creator))
        // For a VideoItem the class value is object.item.videoItem, which tells the renderer what
        // kind of media to expect.
        xml.append(String.format("<upnp:class>%s</upnp:class>", item.getClazz().getValue()))

        val modifyDate = Date()
        // Current time in the default time zone with no zone suffix, e.g. 2000-01-01T12:00:00 for
        // noon.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val modifyDateText = dateFormat.format(modifyDate)
        xml.append(String.format("<dc:date>%s</dc:date>", modifyDateText))
        val res: org.fourthline.cling.support.model.Res? = item.getFirstResource()
        if (res != null) {
            var protocolInfoStr = ""
            if (res.getProtocolInfo() != null)
                // protocolInfo is written as four colon-separated fields, taken in the order protocol, network,
                // contentFormat, additionalInfo.
                protocolInfoStr = String.format("protocolInfo=\"%s:%s:%s:%s\"",
                    res.getProtocolInfo().getProtocol(),
                    res.getProtocolInfo().getNetwork(),
                    res.getProtocolInfo().getContentFormat(),
                    res.getProtocolInfo().getAdditionalInfo()
                )

            var resolutionStr = ""
            // Empty resolution or duration attributes still leave their separating spaces inside
            // the res tag.
            if (res.getResolution() != null && res.getResolution().length > 0) {
                resolutionStr = String.format("resolution=\"%s\"", res.getResolution())
            }

            var durationStr = ""
            if (res.getDuration() != null && res.getDuration().length > 0) durationStr =
                String.format("duration=\"%s\"", res.getDuration())
            xml.append(String.format("<res %s %s %s>", protocolInfoStr, resolutionStr, durationStr))
            // The URL is HTML-encoded so characters such as & stay valid inside the XML text.
            xml.append(res.getValue()?.let { TextUtils.htmlEncode(it) })
            xml.append("</res>")
        }
        xml.append("</item>")
        xml.append(didlFooter)
        return xml.toString()
    }

    /**
     * Sends Stop; only a successful reply finishes the activity, and a failure leaves the screen
     * open with no message.
     */
    private fun stopPlayback() {
        val avTransport: Service<*, *>? = controlPoint?.findService(avTransportService) as Service<*, *>?
        if (Utils.isNull(avTransport)) return
        if (Utils.isNull(upnpController)) return
        upnpController!!.execute(object : org.fourthline.cling.support.avtransport.callback.Stop(avTransport) {
            override fun success(invocation: ActionInvocation<*>?) {
                super.success(invocation)
                finish()
            }

            override fun failure(
                invocation: ActionInvocation<*>?,
                operation: UpnpResponse,
                s: String
            ) {

            }
        })
    }

    /**
     * Any non-null result intent replaces mediaUrl with serverUrl plus the resolved file path,
     * whatever the request or result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            mediaUrl = serverUrl + Utils.getPathFromUri(this, data.data)
        }
    }

    /**
     * @description 设备变换监听器
     */
    inner class DeviceRegistryListener : org.fourthline.cling.registry.DefaultRegistryListener() {
        /**
         * Registry callbacks arrive off the UI thread, so the list change, the adapter refresh and
         * loadingComplete(0) all run inside runOnUiThread.
         */
        override fun deviceAdded(registry: org.fourthline.cling.registry.Registry, device: Device<*, *, *>?) {
            super.deviceAdded(registry, device)
            runOnUiThread(object : Runnable {
                override fun run() {
                    if (null != device) {
                        deviceList.add(device)
                        devicesAdapter.notifyDataSetChanged()
                        loadingComplete(0)
                    }
                }
            })
        }

        /**
         * Removal matches by equals; the selected device and the adapter's selectedPosition stay
         * as they were.
         */
        override fun deviceRemoved(registry: org.fourthline.cling.registry.Registry, device: Device<*, *, *>?) {
            super.deviceRemoved(registry, device)
            runOnUiThread(object : Runnable {
                override fun run() {
                    if (null != device) {
                        deviceList.remove(device)
                        devicesAdapter.notifyDataSetChanged()
                    }
                }
            })
        }
    }

    /**
     * In landscape, Back first returns to portrait; only a portrait Back closes the screen.
     */
    override fun onBackPressed() {
        if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Landscape makes the player frame fill the screen and hides the device list and refresh row;
     * portrait lets the frame wrap its content and shows both again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val isFul = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        findViewById<FrameLayout>(R.id.fl_player).layoutParams =
            android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                if (isFul) android.view.ViewGroup.LayoutParams.MATCH_PARENT else android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            )
        stateLayout.visibility = if (isFul) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_refresh).visibility =
            if (isFul) View.GONE else View.VISIBLE
    }

    override fun obtainViewModel() = null

    /**
     * Stop is sent while the ControlPoint is still reachable, before the service is unbound; the
     * unbind runs only if loadData created dlnaManager.
     */
    override fun onDestroy() {
        if (playState == statePlaying) {
            stopPlayback()
        }
        if (::dlnaManager.isInitialized) {
            applicationContext.unbindService(dlnaManager.getServiceConnection());
        }
        super.onDestroy()
    }
}
