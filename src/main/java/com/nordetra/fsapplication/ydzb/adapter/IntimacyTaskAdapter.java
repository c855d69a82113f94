/*
 * Lists intimacy tasks inside a dialog. Each row shows a task's title, tip and an icon chosen by
 * its key, plus either an action button or a finished label. Rows are recycled through a
 * `ViewHolder` kept in the view's tag. A tapped action button calls the matching
 * `IntimacyTaskListener` method, then dismisses the shared dialog once.
 */
package com.nordetra.fsapplication.ydzb.adapter;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.ydzb.data.model.IntimacyTask;

import java.util.List;

public class IntimacyTaskAdapter extends BaseAdapter {

    /**
     * May be null; the adapter then reports zero rows.
     */
    private List<IntimacyTask> tasks;
    /**
     * Shared by every row's click handler and set to null after the first dismissal, so later taps
     * on any row skip dismissing.
     */
    private Dialog dialog;
    private IntimacyTaskListener listener;

    public IntimacyTaskAdapter(List<IntimacyTask> tasks, Dialog dialog, IntimacyTaskListener listener) {
        this.tasks = tasks;
        this.dialog = dialog;
        this.listener = listener;

        new ImageLoaderHelper(BaseApp.getInstance());
    }

    @Override
    public int getCount() {
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks == null ? null : tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated only when there is no recycled view. Otherwise the holder stored
        // in the tag is reused, so `bindTask` must reset every view it changes.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.intimacy_task_item, parent, false);
            holder = new ViewHolder();
            holder.initViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // No null check is needed: with a null list `getCount` is 0 and the list never asks for a
        // row.
        IntimacyTask taskInfo = tasks.get(position);
        holder.bindTask(taskInfo);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.ivIntimacyTypeIcon)
        ImageView mIntimacyIcon;
        @BindView(R.id.tvFollower)
        TextView mTaskName;
        @BindView(R.id.tvTaskDesc)
        TextView mTaskDesc;
        @BindView(R.id.tvTaskTodo)
        TextView mToDo;
        @BindView(R.id.tvAlreadyFinsh)
        TextView mAlreadyFinsh;

        public void initViews(View converView) {
            ButterKnife.bind(this, converView);
        }

        /**
         * `task.key` selects the icon and which listener method the button calls. Where a key
         * checks `complete`, any value above zero hides the button and shows the finished label.
         * For example, `focus_host` with complete 1 shows the finished label, while complete 0
         * shows a follow button. Any unmatched key sets only the title and tip, so icon, button
         * and label keep whatever they last showed.
         */
        public void bindTask(IntimacyTask task) {
            mTaskName.setText(task.title);
            mTaskDesc.setText(task.tip);
            if ("look_live".equals(task.key)){
                mIntimacyIcon.setImageResource(R.drawable.ydzb_intimacy_guanzhongkt_ic);
                if (task.complete > 0) {
                    mToDo.setVisibility(View.GONE);
                    mAlreadyFinsh.setVisibility(View.VISIBLE);
                } else {
                    mToDo.setText("去观看");
                    mToDo.setVisibility(View.VISIBLE);
                    mAlreadyFinsh.setVisibility(View.GONE);

                    // The listener is reset on every bind because recycled rows would otherwise
                    // keep the previous task's handler.
                    mToDo.setOnClickListener(view -> {
                        com.bytedance.applog.tracker.Tracker.onClick(view);
                        if (listener != null) {
                            listener.onWatchLive();
                        }

                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    });
                }
            } else if ("look_live_been".equals(task.key)) {
                mIntimacyIcon.setImageResource(R.drawable.ydzb_intimacy_guanzhongykt_ic);
                if (task.complete > 0) {
                    mToDo.setVisibility(View.GONE);
                    mAlreadyFinsh.setVisibility(View.VISIBLE);
                } else {
                    mToDo.setVisibility(View.VISIBLE);
                    mToDo.setText("去观看");
                    mAlreadyFinsh.setVisibility(View.GONE);

                    mToDo.setOnClickListener(view -> {
                        com.bytedance.applog.tracker.Tracker.onClick(view);
                        if (listener != null) {
                            listener.onWatchLiveBeen();
                        }

                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    });
                }
            } else if ("play_host".equals(task.key)) {
                mIntimacyIcon.setImageResource(R.drawable.ydzb_intimacy_zhudabs_ic);
                mToDo.setVisibility(View.VISIBLE);
                mToDo.setText("去打赏");
                mAlreadyFinsh.setVisibility(View.GONE);

                mToDo.setOnClickListener(view -> {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    if (listener != null) {
                        listener.onPlayHost();
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                });
            } else if ("focus_host".equals(task.key)) {
                mIntimacyIcon.setImageResource(R.drawable.ydzb_intimacy_guanzhu_ic);
                if (task.complete > 0) {
                    mToDo.setVisibility(View.GONE);
                    mAlreadyFinsh.setVisibility(View.VISIBLE);
                } else {
                    mToDo.setText("去关注");
                    mToDo.setVisibility(View.VISIBLE);
                    mAlreadyFinsh.setVisibility(View.GONE);

                    mToDo.setOnClickListener(view -> {
                        com.bytedance.applog.tracker.Tracker.onClick(view);
                        if (listener != null) {
                            listener.onFocusHost();
                        }

                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    });
                }
            } else if ("play_host_coin".equals(task.key)) {
                mIntimacyIcon.setImageResource(R.drawable.ydzb_intimacy_zhudabs_ic);
                mToDo.setVisibility(View.VISIBLE);
                mToDo.setText("去打赏");
                mAlreadyFinsh.setVisibility(View.GONE);

                mToDo.setOnClickListener(view -> {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    if (listener != null) {
                        listener.onPlayHost();
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                });
            } else if ("play_host_integral".equals(task.key)) {
                mIntimacyIcon.setImageResource(R.drawable.ydzb_intimacy_zhuddbs_ic);
                mToDo.setVisibility(View.VISIBLE);
                mToDo.setText("去打赏");
                mAlreadyFinsh.setVisibility(View.GONE);

                mToDo.setOnClickListener(view -> {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    if (listener != null) {
                        listener.onPlayHost();
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                });
            }
        }
    }

    /**
     * One method per action. The `play_host`, `play_host_coin` and `play_host_integral` keys all
     * route to `onPlayHost`.
     */
    public interface IntimacyTaskListener {
        void onPlayHost();
        void onWatchLiveBeen();
        void onWatchLive();
        void onFocusHost();
    }
}
