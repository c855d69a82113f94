/*
 * Shows the user's own invite code and share text, lets them enter a personal and a company invite
 * code to bind, and shares an invite link. initData wires the views and asks the presenter for
 * invite info. handleMessage receives both that answer and the answer to a submit, telling them
 * apart by arg1, and hides the input sections for codes that are already bound. The loaded
 * InviteBean is kept in a field and read later by the share callbacks, and its company list feeds
 * the company picker.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.markmjw.platform.ShareModel;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.mvp.modle.personal.InviteBean;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.widget.CompanyPickerPopup;
import com.nordetra.fsapplication.widget.dialog.InviteShareDialog;

import java.util.ArrayList;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

@Deprecated
public class InviteActivity extends BaseActivity<PersonPresenter> {
	@BindView(R.id.tv_phone)   EditText   mCodeEdit;
	@BindView(R.id.tv_submit)   TextView   mSubmit;
	@BindView(R.id.tv_invite_code)   TextView   mInviteCode;
	@BindView(R.id.tv_invite)   TextView   mInvite;
	@BindView(R.id.tv_business)   EditText   mBusinessEt;
	@BindView(R.id.ll_invite)   LinearLayout mInviteLayout;
	@BindView(R.id.mBussinessLayout)   View mBussinessLayout;
	@BindView(R.id.choseImg)   ImageView choseImg;
	@BindView(R.id.msgTv)   TextView mInviteMsg;

	/**
	 * Created on the first share tap and reused afterwards.
	 */
	private InviteShareDialog shareDialog;
	/**
	 * Set once invite info arrives; every share model reads its fields at the moment of sharing.
	 */
	private InviteBean        inviteBean;

	private CompanyPickerPopup companyPicker;
	private ArrayList<InviteBean.CompanyItem> companies;

	/**
	 * Both codes are stored by whichever submit path ran last, so handleMessage can see what was
	 * sent when the reply arrives.
	 */
	private String invitationCode;
	String companyInviteCode;

	@Override
	protected boolean isImmersionBlack() {
		return true;
	}

	@Override
	public int initView(Bundle savedInstanceState) {
		return R.layout.activity_invite;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setErrorResource(R.layout.view_load_error);
		super.initData(savedInstanceState);

		choseImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.bytedance.applog.tracker.Tracker.onClick(v);
				// With no company list loaded yet, the tap does nothing.
				if (companies==null||companies.size()<=0){
					return;
				}
				// The picker is built only once, so it keeps the company list it was first given.
				if (companyPicker ==null){
					CompanyPickerPopup.CompanyPickerBuilder builder=new CompanyPickerPopup.CompanyPickerBuilder(InviteActivity.this, new CompanyPickerPopup.OnCompanySelectListener() {
						@Override
						public void onCompanySelected(InviteBean.CompanyItem company) {
							// Picking a company fills the company code field with its code and
							// moves the cursor to the end.
							mBusinessEt.setText(company.invitation_code);
							mBusinessEt.setSelection(company.invitation_code.length());
						}
					});
					builder.setCompanies(companies);
					companyPicker =builder.build();
				}
				
				companyPicker.show(InviteActivity.this);
			}
		});

		mInvite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.bytedance.applog.tracker.Tracker.onClick(v);
				if (shareDialog == null) {
					shareDialog = InviteShareDialog.create(InviteActivity.this);
				}
				// The listener is set again on each tap; the dialog itself is reused.
				shareDialog.setShareListener(new TextResultCallback() {
					@Override
					public void onResult(final String msg) {
						// msg comes from the dialog and is handed unchanged to ShareHelper.share.
						shareDialog.dismiss();
						ShareHelper shareHelper = new ShareHelper(InviteActivity.this);
						shareHelper.setContentProvider(new IShareContentProvider() {
							@Override
							public String copy() {
								return inviteBean.url;
							}


							@Override
							public ShareModel getWeChatShareModel() {
								ShareModel shareModel = new ShareModel();
								shareModel.setTitle(inviteBean.title);
								shareModel.setDescription(inviteBean.content);
								shareModel.setImageUri(inviteBean.image);
								shareModel.setShareUrl(inviteBean.url);
								return shareModel;
							}



							@Override
							public ShareModel getQzoneShareModel() {
								ShareModel shareModel = new ShareModel();
								shareModel.setTitle(inviteBean.title);
								shareModel.setDescription(inviteBean.content);
								shareModel.setImageUri(inviteBean.image);
								shareModel.setShareUrl(inviteBean.url);
								return shareModel;
							}


							// Unlike the other models, this one puts the link into the text and
							// sets no share URL.
							@Override
							public ShareModel getWeiboShareModel() {
								ShareModel shareModel = new ShareModel();
								shareModel.setText(inviteBean.url);
								shareModel.setTitle(inviteBean.title);
								shareModel.setDescription(inviteBean.content);
								shareModel.setImageUri(inviteBean.image);
								return shareModel;

							}

							@Override
							public ShareModel getQQShareModel() {
								ShareModel shareModel = new ShareModel();
								shareModel.setTitle(inviteBean.title);
								shareModel.setDescription(inviteBean.content);
								shareModel.setImageUri(inviteBean.image);
								shareModel.setShareUrl(inviteBean.url);
								return shareModel;
							}

							@Override
							public ShareModel generatePoster() {
								// The poster model carries title, link and image but no
								// description.
								ShareModel shareModel = new ShareModel();
								shareModel.setTitle(inviteBean.title);
								shareModel.setShareUrl(inviteBean.url);
								shareModel.setImageUri(inviteBean.image);
								return shareModel;
							}
						});
						shareHelper.share(msg);

					}
				});
				shareDialog.show();
			}
		});

		mCodeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// 2 is the IME "go" action
				if (actionId == 2 || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
					// Same checks as the submit button: both fields are trimmed, and at least one
					// must be non-empty.
					invitationCode = mCodeEdit.getText().toString().trim();
					companyInviteCode = mBusinessEt.getText().toString().trim();
					
					if (TextUtils.isEmpty(invitationCode)&&TextUtils.isEmpty(companyInviteCode)){
						shortToast("请至少填写一种邀请码");
						// Returning false leaves the key event unconsumed when both fields are
						// empty.
						return false;
					}
					submitInvite();
					return true;
				}
				return false;
			}
		});
		bindSubmitClick();

		// The loading state stays until handleMessage gets the reply with arg1 11.
		stateLoading();
		mPresenter.getInviteCode(Message.obtain(this));
	}

	private void bindSubmitClick() {
		mSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.bytedance.applog.tracker.Tracker.onClick(v);
				invitationCode = mCodeEdit.getText().toString().trim();
				companyInviteCode = mBusinessEt.getText().toString().trim();
				if (TextUtils.isEmpty(invitationCode)&&TextUtils.isEmpty(companyInviteCode)){
					shortToast("请至少填写一种邀请码");
					return ;
				}
				submitInvite();
			}
		});
	}
	private void submitInvite() {
		// Submit stays disabled until a reply with arg1 12 arrives, success or failure, which
		// blocks a double submission.
		mSubmit.setEnabled(false);
		showLoading("正在提交");
		CommonParam param = new CommonParam();
		// Only non-empty codes are sent; for example, a personal code "ABC" with an empty company
		// field posts just invitation_code=ABC.
		if (!TextUtils.isEmpty(invitationCode))
			param.put("invitation_code", invitationCode);
		if (!TextUtils.isEmpty(companyInviteCode))
			param.put("company_invitation_code", companyInviteCode);
		mPresenter.postInviteCode(Message.obtain(this), param);
	}

	@Override
	public void showMessage(String message) {

	}

	@Override
	public void handleMessage(Message message) {
		// arg1: 11 = invite info loaded, 12 = invite code submitted
		if (message.what == 1001) {
			// 1001 marks success; any other what is treated as a failure for the same arg1.
			if (message.arg1 == 11) {
				stateMain();
				InviteBean inviteBean = (InviteBean) message.obj;
				showInviteInfo(inviteBean);

				// Unchecked cast: the list is assumed to hold CompanyItem objects, and it feeds
				// the picker on the next tap.
				companies = (ArrayList<InviteBean.CompanyItem>) inviteBean.company;
			}
			else if (message.arg1 == 12) {
				shortToast("提交成功");
				mSubmit.setEnabled(true);
				hideLoading();
				// Hides whatever was just bound: both codes hide the whole input block and the
				// button, while one code hides only its own field.
				if (!TextUtils.isEmpty(companyInviteCode)&&!TextUtils.isEmpty(invitationCode)){
					mInviteLayout.setVisibility(View.GONE);
					mSubmit.setVisibility(View.GONE);
				}
				else if (!TextUtils.isEmpty(companyInviteCode)){
					mBussinessLayout.setVisibility(View.GONE);
				}
				else if (!TextUtils.isEmpty(invitationCode)){
					mCodeEdit.setVisibility(View.GONE);
				}
			}
		}
		else {
			if (message.arg1 == 12) {
				mSubmit.setEnabled(true);
				hideLoading();
			}
			else if (message.arg1 == 11) {
				// A failed info load shows the error layout instead of the content.
				stateError();
			}
		}
	}

	private void showInviteInfo(InviteBean inviteBean) {
		this.inviteBean = inviteBean;
		mInviteCode.setText(inviteBean.invitation_code);
		mInviteMsg.setText(inviteBean.share_description);

		// Which sections remain depends on the codes already bound. Both bound hides the input
		// block and button; only a company code hides the company row; only a personal code hides
		// that field; neither shows everything.
		if (!TextUtils.isEmpty(inviteBean.company_invitation_code)&&!TextUtils.isEmpty(inviteBean.pid_invitation_code)){
			mInviteLayout.setVisibility(View.GONE);
			mSubmit.setVisibility(View.GONE);
		}
		else if (!TextUtils.isEmpty(inviteBean.company_invitation_code)){
			mBussinessLayout.setVisibility(View.GONE);
			mInviteLayout.setVisibility(View.VISIBLE);
		}
		else if (!TextUtils.isEmpty(inviteBean.pid_invitation_code)){
			mCodeEdit.setVisibility(View.GONE);
			mInviteLayout.setVisibility(View.VISIBLE);
		}
		else {
			mInviteLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public PersonPresenter obtainPresenter() {
		return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
	}

	@Override
	public boolean useEventBus() {
		return true;
	}
	
	@Subscriber(tag = "9")
	public void onLogoutEvent(String tag) {
		// Any logout event closes this screen.
		this.finish();
	}
}
