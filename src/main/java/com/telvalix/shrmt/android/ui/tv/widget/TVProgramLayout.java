/*
 * A two-column programme guide: a channel list on the left and the selected channel's schedule on
 * the right, each in its own RecyclerView inside an inflated container. addChannel selects the
 * first channel. Tapping another moves the selection and posts it on listeningChannelSwitching, so
 * the owner can load that schedule and pass it to addContent. addContent restarts a repeating
 * RxJava timer. On each tick it compares the current time with each programme's start and end,
 * marks the one on air, and sends a message to a Handler that redraws the list and scrolls to that
 * row. onPause stops the timer and onResume restarts it.
 */
package com.telvalix.shrmt.android.ui.tv.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.common.utils.UIHelper;
import com.blankj.utilcode.util.TimeUtils;
import com.telvalix.common.utils.rxjava.RxjavaUtis;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.tv.bean.TvData;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 节目单
 */
public class TVProgramLayout extends FrameLayout {

    private static final String TAG = TVProgramLayout.class.getSimpleName();

    private RecyclerView mRvChannel, mRvContent;

    private ChannelAdapter mChannelAdapter;

    private ContentAdapter mContentAdapter;

    /**
     * The selected channel; it stays null until addChannel gets a non-empty list, and onItemClick
     * relies on it being set.
     */
    private TvData mChannelTvData;

    private Disposable mDisposable;

    /**
     * True once a row has been highlighted since the last refresh. Until then the last row is used
     * as a fallback when no programme is on air.
     */
    private boolean isflag = false;

    private Thread mThread;

    /**
     * Created with the view, so messages are handled on the thread that built it; list redraws go
     * through here rather than the timer callback.
     */
    private Handler mHandler = new MyHandler();

    /**
     * Position of the highlighted schedule row, written by the timer callback and read by the
     * handler to scroll there.
     */
    private int index;

    private class ChannelAdapter extends BaseRecyclerAdapter<TvData> {

        public ChannelAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_tv_content_1;
        }

        @Override
        public void bindHolder(BaseRecyclerHolder holder, int position) {
            TvData tvData = mListData.get(position);

            TextView textView = (TextView) holder.getView(R.id.tv_value);
            View itemView = holder.getItemView();

            textView.setText(tvData.getChannelName());

            // The selected channel gets the main colour on a white background; the others use the
            // default text and background colours.
            if (tvData.isSelected()) {
                textView.setTextColor(UIHelper.getColor(R.color.color_main_2));
                itemView.setBackgroundColor(UIHelper.getColor(R.color.color_white));

            } else {
                textView.setTextColor(UIHelper.getColor(R.color.color_text_1));
                itemView.setBackgroundColor(UIHelper.getColor(R.color.color_bg_1));
            }

        }
    }


    private class ContentAdapter extends BaseRecyclerAdapter<TvData> {

        public ContentAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_tv_content_2;
        }

        @Override
        public void bindHolder(BaseRecyclerHolder holder, int position) {
            TvData tvData = mListData.get(position);

            TextView textView = (TextView) holder.getView(R.id.tv_value_1);
            TextView tv_value2 = (TextView) holder.getView(R.id.tv_value_2);
            textView.setText(tvData.getChannelName());
            tv_value2.setText(tvData.getStartTime());

            if (tvData.isSelected()) {
                textView.setTextColor(UIHelper.getColor(R.color.color_main_2));
                tv_value2.setTextColor(UIHelper.getColor(R.color.color_main_2));
            } else {
                textView.setTextColor(UIHelper.getColor(R.color.color_text_1));
                tv_value2.setTextColor(UIHelper.getColor(R.color.color_text_1));
            }
        }

    }


    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Redraws the whole schedule so the old and new highlights both update, then scrolls
            // to the row the timer picked.
            mContentAdapter.notifyDataSetChanged();
            mRvContent.scrollToPosition(index);

        }
    }

    public TVProgramLayout(Context context) {
        super(context);
        init(context);
    }

    public TVProgramLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TVProgramLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv_content_container, null, false);
        mRvChannel = view.findViewById(R.id.recyclerView1);
        mRvContent = view.findViewById(R.id.recyclerView2);


        mChannelAdapter = new ChannelAdapter(context);
        mRvChannel.setLayoutManager(new LinearLayoutManager(context));
        mRvChannel.setAdapter(mChannelAdapter);
        mChannelAdapter.setOnItemClickListener(this::onItemClick);

        mContentAdapter = new ContentAdapter(context);
        mRvContent.setLayoutManager(new LinearLayoutManager(context));
        mRvContent.setAdapter(mContentAdapter);

        addView(view);
    }

    public SingleLiveEvent<TvData> listeningChannelSwitching = new SingleLiveEvent<>();

    public void addChannel(List<TvData> tvDatas) {
        // Old channels are cleared first, so an empty or null list leaves the column empty.
        mChannelAdapter.clearList();
        if (CollectionUtils.isEmpty(tvDatas)) {

            mContentAdapter.notifyDataSetChanged();
            return;
        }

        // The first channel is marked selected on the caller's object and becomes the reference
        // that onItemClick unselects later.
        mChannelTvData = tvDatas.get(0);
        mChannelTvData.setSelected(true);
        mChannelAdapter.addListData(tvDatas);

    }

    public void addContent(List<TvData> tvDatas) {

        mContentAdapter.clearList();
        if (CollectionUtils.isEmpty(tvDatas)) {

            mContentAdapter.notifyDataSetChanged();
            return;
        }
        // The timer restarts before the rows are added, which is safe because each tick reads the
        // adapter's current list; index resets to 0 for the new schedule.
        refresh();
        mContentAdapter.addListData(tvDatas);
    }

    public void onItemClick(View view, int position, Object object) {

        // The schedule scrolls back to the top because a new channel's list is expected to replace
        // it.
        mRvContent.scrollToPosition(0);

        TvData tvData = mChannelAdapter.getListData().get(position);
        // Unselecting the old channel before selecting the tapped one keeps exactly one selected.
        // Tapping the selected channel again leaves it selected and still posts it.
        mChannelTvData.setSelected(false);
        tvData.setSelected(true);

        mChannelTvData = tvData;

        listeningChannelSwitching.postValue(mChannelTvData);

        mChannelAdapter.notifyDataSetChanged();
    }

    private void refresh() {
        // Stops any thread and, through onPause, any earlier timer, so only one timer updates the
        // highlight at a time.
        if (mThread != null) {
            mThread.interrupt();
        }
        isflag = false;
        isloop = true;
        index = 0;
        onPause();
        // The period is 1000L; its unit is whatever RxjavaUtis.intervalMinutes applies.
        mDisposable = RxjavaUtis.intervalMinutes(1000L, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {

                try {
                    // Exceptions in a tick are caught and printed, so one bad row does not stop
                    // later ticks.
                    if (CollectionUtils.isNotEmpty(mContentAdapter.getListData())) {

                        final List<TvData> tvDatas = mContentAdapter.getListData();
                        int size = tvDatas.size();
                        for (int i = 0; i < size; i++) {

                            long corrected = System.currentTimeMillis();

                            TvData tvData = tvDatas.get(i);

                            long start = getTimelong(tvData.getStartTime());
                            long end = getTimelong(tvData.getEndTime());
                            // A programme running past midnight ends on the next day.
                            if (end < start) {
                                // Example: a 23:00–01:00 slot gives end < start. At 23:30 the time
                                // is past start, so end moves to 01:00 on the next day. At 00:30
                                // it is not, so start moves back to 23:00 on the previous day.
                                if (corrected >= start) {
                                    end += 24L * 60 * 60 * 1000;
                                } else {
                                    start -= 24L * 60 * 60 * 1000;
                                }
                            }

                            // A row is picked if it is on air now, or if it is the last row and
                            // nothing has been highlighted since the refresh. A row that is
                            // already selected is passed over, so an unchanged highlight triggers
                            // no redraw.
                            if (((end >= corrected && corrected >= start) || (i == tvDatas.size() - 1 && !isflag)) && !tvData.isSelected()) {

                                LogUtils.i(TAG, "startTime=" + TimeUtils.millis2String(start, new SimpleDateFormat("yyyy-MM-dd")) + "  endTime" + TimeUtils.millis2String(end, new SimpleDateFormat("yyyy-MM-dd")));

                                isflag = true;
                                // The previous highlight is found through index and cleared before
                                // the new row is marked; index is 0 right after a refresh.
                                TvData temp = mContentAdapter.getListData().get(index);
                                temp.setSelected(false);

                                tvData.setSelected(true);

                                index = i;
                                mHandler.sendEmptyMessage(0);
                                break;
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Both formats are used by getTimelong to turn a bare time of day into a full date-time.
     */
    SimpleDateFormat mSimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat mSimpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd-HH:mm");

    // Converts an "HH:mm" time of today into epoch milliseconds
    private long getTimelong(String time) {
        // Builds today's date, then "-", then the given time, and parses it with the
        // yyyy-MM-dd-HH:mm pattern. Start and end are therefore always measured on the current
        // day, which is why the timer shifts slots that cross midnight.
        return TimeUtils.date2Millis(TimeUtils.string2Date(TimeUtils.millis2String(System.currentTimeMillis(), mSimpleDateFormat1) + "-" + time, mSimpleDateFormat2));
    }

    private boolean isloop;

    public void onPause() {
        // Disposing and nulling the handle makes repeated calls harmless.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    public void onResume() {
        // Restarts from a clean state: the highlight flag and index are reset and the schedule is
        // scanned again on the next tick.
        refresh();
    }

}
