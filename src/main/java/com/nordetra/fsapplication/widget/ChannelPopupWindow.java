/*
 * Popup taking half the screen height that shows a grid of channels, where tapping a cell marks it
 * as selected and the confirm button passes the selected channel to a listener. The popup's
 * selectedIndex and the adapter's selectedPosition are kept equal, and both are reset to -1
 * whenever new channels are loaded. setChannels builds the grid's list from the hide group
 * followed by the show group, keeping only channels whose anzhuo field is non-empty. Cancel
 * dismisses the popup; confirm does not dismiss it and does nothing until a cell is picked.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.mvp.modle.CateChannels;
import com.nordetra.fsapplication.mvp.modle.Channel;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelPopupWindow extends PopupWindow {

    private View contentView;
    private View cancelView;
    private View confirmView;
    private GridView gridView;

    private ChannelAdapter adapter;

    private OnChannelSelectedListener listener;

    /**
     * -1 means nothing is picked; confirm returns early in that state.
     */
    private int selectedIndex = -1;

    public ChannelPopupWindow(Context context) {
        init(context);
    }

    private void init(Context context) {
        adapter = new ChannelAdapter(context);

        contentView = LayoutInflater.from(context).inflate(R.layout.channel_popup_window, null);

        gridView = contentView.findViewById(R.id.list);
        cancelView = contentView.findViewById(R.id.cancel);
        confirmView = contentView.findViewById(R.id.confirm);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dismiss();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Tracker.onItemClick(adapterView, view, i, l);
                // Only highlights the cell; the listener is told only when confirm is pressed.
                selectedIndex = i;
                adapter.setSelectedPosition(selectedIndex);
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (selectedIndex < 0) {
                    return;
                }
                if (listener != null) {
                    // getItem returns null for an index at or past the list size, so the listener
                    // may receive null.
                    listener.onChannelSelected(adapter.getItem(selectedIndex));
                }
            }
        });

        gridView.setAdapter(adapter);

        setContentView(contentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setFocusable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Half the screen height, truncated to int; for example, 1920 gives 960.
        int height = (int)(ScreenUtils.getScreenHeight(context) * 1.0f/2);
        setHeight(height);
        // A background drawable is set along with outside-touchable, so PopupWindow handles
        // touches outside its bounds.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes ACTION_OUTSIDE events before the popup's own handling; every other
                // event returns false and is processed normally.
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });
    }

    public void setOnChannelSelectedListener(OnChannelSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument leaves the current list and selection untouched. Order is all hide channels,
     * then all show channels; those with an empty anzhuo are dropped in both groups.
     */
    public void setChannels(CateChannels channels) {
        if (channels != null) {
            List<Channel> list = new ArrayList<>();
            for (Channel channel: channels.getHide()) {
                if (!TextUtils.isEmpty(channel.anzhuo)) {
                    list.add(channel);
                }
            }
            for (Channel channel: channels.getShow()) {
                if (!TextUtils.isEmpty(channel.anzhuo)) {
                    list.add(channel);
                }
            }
            adapter.setData(list);
            // Selection is reset because the old index may point at a different channel in the new
            // list.
            selectedIndex = -1;
            adapter.setSelectedPosition(selectedIndex);
        }
    }

    public interface OnChannelSelectedListener {
        public void onChannelSelected(Channel channel);
    }

    class ChannelAdapter extends BaseAdapter {

        private Context context;
        private List<Channel> channels;

        private int selectedPosition = -1;

        public ChannelAdapter(Context context) {
            this.context = context;
        }

        @Override
        public Channel getItem(int position) {
            // Assumes setData has already created the list; positions past the end give null.
            if (position < channels.size()) {
                return channels.get(position);
            } else {
                return null;
            }
        }

        /**
         * Passing the list it already holds, or null, changes nothing. Otherwise the entries are
         * copied into the adapter's own list, so later edits to the caller's list are not shown
         * until setData is called again.
         */
        public void setData(List<Channel> list) {
            if (channels == list) {
                return;
            }
            if (channels == null) {
                channels = new ArrayList<>();
            }
            if (list == null) {
                return;
            }
            if (channels.size() > 0) {
                channels.clear();
            }
            channels.addAll(list);

            notifyDataSetChanged();
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (channels != null) {
                return channels.size();
            } else {
                return 0;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses the holder stored in the view's tag; a view without one is inflated fresh and
            // tagged.
            if (convertView != null && convertView.getTag() instanceof ViewHolder) {
                holder = (ViewHolder)convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.channel_popup_window_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            Channel channel = getItem(position);
            // Only the selected cell gets the first color; every other cell gets the second.
            if (position == selectedPosition) {
                holder.nameView.setTextColor(Color.parseColor("#FF4C67"));
            } else {
                holder.nameView.setTextColor(Color.parseColor("#222222"));
            }
            holder.nameView.setText(channel.getName());
            return convertView;
        }

        class ViewHolder {
            LinearLayout container;
            TextView nameView;

            public ViewHolder(View view) {
                container = view.findViewById(R.id.container);
                nameView = view.findViewById(R.id.name);
            }

        }

    }

}
