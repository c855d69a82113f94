/*
 * Shows a full-width bottom sheet that lists members in a ListView, with a close view and a title.
 * The constructor only stores the member list, the host flag and the selection listener. The views
 * are bound in onCreate, which the dialog runs on its first show, and setupViews then builds a
 * LinkMemberAdapter from those stored values. Member selection is reported through
 * MemberSelectListener, which is handed to the adapter rather than called in this class.
 */
package com.nordetra.fsapplication.ydzb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.adapter.LinkMemberAdapter;
import com.nordetra.fsapplication.ydzb.data.TCSimpleUserInfo;

import java.util.List;

/**
 * @describe: 连麦成员列表
 */
public class LinkMemberDialog extends Dialog {

    @BindView(R.id.close)
    View mClose;

    @BindView(R.id.list_view)
    ListView mListView;

    @BindView(R.id.dialog_title)
    TextView mTitleText;

    /**
     * Kept by reference and given to the adapter in setupViews, so the list as it stands at first
     * show is what the adapter receives.
     */
    private List<TCSimpleUserInfo> members;
    private MemberSelectListener listener;
    private boolean isHost;
    private LinkMemberAdapter adapter;

    /**
     * No views exist yet here; anything touching the bound fields must wait until onCreate.
     */
    public LinkMemberDialog(Context context, List<TCSimpleUserInfo> members, boolean isHost, MemberSelectListener listener) {
        super(context);
        this.members = members;
        this.listener = listener;
        this.isHost = isHost;
    }

    /**
     * Depends on the bound views, so it runs only from onCreate after binding.
     */
    private void setupViews() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to Tracker before the dialog is dismissed.
                Tracker.onClick(v);
                dismiss();
            }
        });
        // The adapter gets this dialog, the host flag and the listener.
        adapter = new LinkMemberAdapter(this, isHost, listener);
        adapter.setData(members);
        mListView.setAdapter(adapter);
        if (isHost) {
            mTitleText.setText("");
        } else {
            mTitleText.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_link_member);
        ButterKnife.bind(this);
        // Taps outside do not cancel this dialog, unlike the other bottom dialogs here.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        getWindow().setAttributes(lp);
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        getWindow().setDimAmount(0f);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Called last, after binding and window setup, because it uses the bound views.
        setupViews();
    }

    /**
     * Receives the member chosen from the list; this dialog only passes it through to the adapter.
     */
    public interface MemberSelectListener {
        void onMemberSelected(TCSimpleUserInfo userInfo);
    }
}
