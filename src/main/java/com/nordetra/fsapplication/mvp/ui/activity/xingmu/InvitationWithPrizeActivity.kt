/*
 * Shows the user's own invitation code, lets them enter another user's code, and shares an
 * invitation link. loadData asks MineViewModel for the invitation info, and its observer fills in
 * the texts. Once a referrer code is recorded, the observer hides the entry field and the submit
 * button. Submitting stores the entered code in inputCode, so the errorMsg observer can report it
 * when the success message arrives. The share button needs the loaded InviteBean and reuses a
 * single ShareDialog.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.mvp.getTrimmedText
import com.nordetra.fsapplication.mvp.modle.personal.InviteBean
import com.nordetra.fsapplication.mvp.observeLiveData
import com.nordetra.fsapplication.mvp.viewmodel.MineViewModel
import com.nordetra.fsapplication.tracking2.TrackingReporter
import com.nordetra.fsapplication.util.UiHelper
import com.nordetra.fsapplication.util.analytics.TrackEvents
import com.nordetra.fsapplication.widget.dialog.ShareDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.i_activity_invitation_with_prize.*

@AndroidEntryPoint
class InvitationWithPrizeActivity : Hilt_InvitationWithPrizeActivity() {
    private val viewModel by viewModels<MineViewModel>()
    // Null until the first inviteInfo update, so a share tap does nothing before then.
    private var inviteBean: InviteBean? = null
    // Created on the first share tap and reused for every later one.
    private lateinit var shareDialog: ShareDialog

    // The last submitted code, which the errorMsg observer later reads for tracking.
    var inputCode = ""
    override fun getContentViewId(): Int {
        return R.layout.i_activity_invitation_with_prize
    }

    override fun initObserve() {
        super.initObserve()
        observeLiveData(viewModel.inviteInfo) { value ->
            inviteBean = value
            tv_title.text = value.share_description
            tv_invitation_number.text = value.invitation_code
            loadingComplete(0)
            // A non-empty pid_invitation_code means a code was already entered, so input is not
            // offered again.
            val isHadFillInvite = !TextUtils.isEmpty(value.pid_invitation_code)
            et_invitation_number.visibility = if (isHadFillInvite) View.GONE else View.VISIBLE
            tv_submit.visibility = if (isHadFillInvite) View.GONE else View.VISIBLE
        }
        observeLiveData(viewModel.errorMsg) {
            // Tracking fires only for this exact success text; any other message is ignored here.
            if (viewModel.errorMsg != null && viewModel.errorMsg.value.equals("邀请成功")) {
                TrackEvents.trackInviteSubmit(inputCode)
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        tv_submit.setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            // Input made only of whitespace counts as blank, so a toast is shown instead of
            // submitting.
            if (et_invitation_number.getTrimmedText().isBlank()) {
                shortToast("请先输入对方邀请码")
                return@setOnClickListener
            }
            inputCode = et_invitation_number.getTrimmedText()
            viewModel.submitInviteCode(et_invitation_number.getTrimmedText())
        }
        tv_share.setOnClickListener {
            if (beFastClick()) return@setOnClickListener
            if (!::shareDialog.isInitialized) {
                shareDialog = ShareDialog.create(this)
            }
            // Missing bean fields are passed as empty strings, and the mapper appends a tracking
            // parameter to the shared URL.
            if (inviteBean != null) {
                UiHelper.showShareDialog(
                    this,
                    shareDialog,
                    inviteBean?.title ?: "",
                    inviteBean?.image ?: "",
                    inviteBean?.content ?: "",
                    inviteBean?.url ?: "",
                    shareUrlMapper = { _, shareUrl -> TrackingReporter.appendTrackingParam(shareUrl) }
                )
            }
        }

    }

    override fun getTitleText(): String {
        return "邀请有奖"
    }

    override fun obtainViewModel(): MineViewModel {
        return viewModel
    }

    override fun loadData() {
        viewModel.loadInvitation()
    }

    override fun onPause() {
        super.onPause()
        TrackEvents.setUserId("invite_page")
    }

    override fun onResume() {
        super.onResume()
        TrackEvents.resetUserId("invite_page")
    }

    override fun isImmersionBlack(): Boolean {
        return true
    }

    override fun needImmersionBar(): Boolean {
        return true
    }
}
