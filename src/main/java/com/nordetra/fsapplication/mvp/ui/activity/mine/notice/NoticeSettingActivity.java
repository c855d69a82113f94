/*
 * Shows the user's notification switches in a list and sends each switch change to
 * NoticePresenter. Loading runs through loadNoticeSet, and the presenter's replies arrive in
 * handleMessage, where arg1 11 fills the adapter and arg1 12 applies or rolls back one toggle. The
 * click listener and handleMessage share the adapter, the pendingRequests map and
 * selectedPosition. A row's position goes out in the request's arg2 and is read back from the
 * reply's arg2.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.SwipeBackBaseActivity;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.message.MsgSet;
import com.nordetra.fsapplication.mvp.presenter.NoticePresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class NoticeSettingActivity extends SwipeBackBaseActivity<NoticePresenter> {

    @BindView(R.id.notice_rv)
    RecyclerView noticeRv;

    private NoticeAdapter noticeAdapter;

    /**
     * Adapter positions that have a toggle request in flight. SparseBooleanArray.get returns false
     * for a position that was never put, so an untouched row counts as idle. An entry goes back to
     * false when the arg1 12 reply arrives, whether it succeeded or not.
     */
    SparseBooleanArray pendingRequests = new SparseBooleanArray();

    /**
     * Set on every tap. Toggle replies (arg1 12) are applied to the position carried in the
     * request's arg2.
     */
    private int selectedPosition;


    /**
     * Binds each MsgSet.Start to a row: the icon is chosen by id, the name becomes the title, and
     * the switch is checked only when is_enabled is 1.
     */
    class NoticeAdapter extends BaseQuickAdapter<MsgSet.Start, BaseViewHolder> {
        public NoticeAdapter() {
            super(R.layout.item_notice_setting);
        }

        @Override
        protected void convert(BaseViewHolder holder, final MsgSet.Start item) {
            holder.itemView.setVisibility(View.VISIBLE);
            // Picks the icon by item id. Ids 7 and 10 share one image, and ids not listed have
            // their image cleared here.
            if (item.id == 1) {
                holder.setImageResource(R.id.title_image, R.mipmap.bg_headcity);
            } else if (item.id == 2) {
                holder.setImageResource(R.id.title_image, R.mipmap.bg_fans);
            } else if (item.id == 3) {
                holder.setImageResource(R.id.title_image, R.mipmap.bg_wallet);
            } else if (item.id == 4) {
                holder.setImageResource(R.id.title_image, R.mipmap.bg_praise);
            } else if (item.id == 5) {
                holder.setImageResource(R.id.title_image, R.mipmap.bg_comment);
            } else if (item.id == 7) {
                holder.setImageResource(R.id.title_image, R.mipmap.bg_notice);
            } else if (item.id == 10) {
                holder.setImageResource(R.id.title_image, R.mipmap.bg_notice);
            } else if (item.id == 12) {
                holder.setImageResource(R.id.title_image, R.mipmap.bg_notice_disclose);
            } else if (item.id == 8) {
                holder.setImageResource(R.id.title_image, R.mipmap.icon_user_message);
            } else {
                holder.setImageResource(R.id.title_image, 0);
            }
            holder.setText(R.id.notice_title, item.name);
            Switch noticeSwitch = holder.getView(R.id.notice_switch);
            // Any is_enabled other than 1, such as 0 or 2, leaves the switch unchecked.
            if (item.is_enabled == 1) {
                noticeSwitch.setChecked(true);
            } else {
                noticeSwitch.setChecked(false);
            }
            noticeSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    selectedPosition = holder.getLayoutPosition();
                    // A row whose previous request has not been answered ignores further taps, so
                    // one row never has two toggles in flight.
                    if (!pendingRequests.get(selectedPosition)) {
                        pendingRequests.put(selectedPosition, true);
                        CommonParam param = new CommonParam();
                        param.put("id", item.id);
                        // Asks for the opposite of the stored flag, not of the switch's checked
                        // state: a stored 1 sends "0", and anything else sends "1".
                        if (item.is_enabled == 1) {
                            param.put("isEnabled", "0");
                        } else {
                            param.put("isEnabled", "1");
                        }
                        Message message = Message.obtain(NoticeSettingActivity.this);
                        // arg2 carries the row position, so the reply can find its item even after
                        // selectedPosition has moved to another tap.
                        message.arg2 = selectedPosition;
                        mPresenter.toggleNoticeSet(message, param);
                    }
                }
            });
        }
    }



    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        if (1001 == what) {
            switch (message.arg1) {
                case 11:
                    stateMain();
                    // Builds one list with the start entries first and the end entries after them;
                    // a null or empty part is skipped.
                    MsgSet msgSet = (MsgSet) message.obj;
                    List<MsgSet.Start> sets = new ArrayList<>();
                    if (msgSet.start != null && msgSet.start.size() > 0) {
                        sets.addAll(msgSet.start);
                    }
                    if (msgSet.end != null && msgSet.end.size() > 0) {
                        sets.addAll(msgSet.end);
                    }
                    //移除 id 为 7 的项
                    for (int i = 0; i < sets.size(); i++) {
                        if (sets.get(i).id == 7) {
                            sets.remove(sets.get(i));
                            break;
                        }
                    }

                    noticeAdapter.setNewData(sets);
                    break;
                case 12:
                    // Flips the stored flag for the answered row: 0 becomes 1 and any other value
                    // becomes 0. The rebind then redraws the switch from that flag.
                    int position = message.arg2;
                    pendingRequests.put(position, false);
                    MsgSet.Start item = noticeAdapter.getItem(position);
                    if (item.is_enabled == 0) {
                        item.is_enabled = 1;
                    } else {
                        item.is_enabled = 0;
                    }
                    noticeAdapter.notifyItemChanged(position);
                    break;
            }
        } else {
            // On the other branch, arg1 11 shows the error state. arg1 12 frees the row and
            // rebinds it, which resets the switch from the unchanged is_enabled and so undoes the
            // tap on screen.
            switch (message.arg1) {
                case 11:
                    stateError();
                    break;
                case 12:
                    pendingRequests.put(message.arg2, false);
                    noticeAdapter.notifyItemChanged(message.arg2);
                    break;
            }
        }
    }

    @Override
    public NoticePresenter obtainPresenter() {
        return new NoticePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_notice_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        noticeAdapter = new NoticeAdapter();
        noticeRv.setLayoutManager(new LinearLayoutManager(this));
        noticeRv.setAdapter(noticeAdapter);
        // The adapter must exist before loading, because the arg1 11 reply writes into it.
        stateLoading();
        loadNoticeSet();
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so the list is rebuilt from a fresh reply each time the
        // activity comes back to the foreground.
        loadNoticeSet();
        super.onResume();
    }

    private void loadNoticeSet() {
        CommonParam param = new CommonParam();
        Message message = Message.obtain(this);
        mPresenter.getNoticeSet(message, param);
    }

}
