/*
 * Backs a drag-reorderable grid of Channel items. The grid asks canReorder before moving a cell.
 * getView draws each cell's title highlight and remove button from three pieces of adapter state:
 * selectedId, editing, and the lockedMode fixed at construction. setEditing redraws the grid only
 * when the flag flips. setSelectedId stores the id without redrawing, so the caller must refresh
 * the grid itself. Remove taps are only forwarded to the registered OnChannelRemoveListener; the
 * adapter never deletes the item itself.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.mvp.modle.Channel;
import com.nordetra.fsapplication.widget.AutofitTextView;

import java.util.List;

public class ChannelGridAdapter extends org.askerov.dynamicgrid.BaseDynamicGridAdapter {

    /**
     * Changed only through setEditing. In unlocked mode it decides whether removable channels show
     * a working remove button.
     */
    private boolean editing;
    LayoutInflater inflater;
    /**
     * Fixed at construction. When true, every cell shows the remove icon as a non-clickable
     * marker, whatever editing says.
     */
    private boolean lockedMode;
    /**
     * Compared with Channel.getId() to bold and colour the matching title; it stays 0 until set.
     */
    private int selectedId;
    private OnChannelRemoveListener removeListener;

    public ChannelGridAdapter(Context context, List<?> items, int columnCount, boolean lockedMode) {
        super(context, items, columnCount);
        inflater = LayoutInflater.from(context);
        this.lockedMode = lockedMode;
    }

    private class ChannelHolder {
        AutofitTextView titleView;
        ImageView removeButton;
        View container;

        private ChannelHolder(View view) {
            titleView = view.findViewById(R.id.title);
            removeButton = view.findViewById(R.id.remove);
            container = view.findViewById(R.id.root);
        }
    }

    @Override
    public boolean canReorder(int position) {
        // Channels with user_remove 1 or isTop() stay in place; any other item, including one that
        // is not a Channel, can be dragged.
        Object item = getItem(position);
        if (item instanceof Channel) {
            Channel channel = (Channel) item;
            if (channel.user_remove == 1 || channel.isTop()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChannelHolder holder;
        if (convertView == null) {
            // Inflated without a parent. A recycled view reuses the ChannelHolder stored in its
            // tag instead of looking up its children again.
            convertView = inflater.inflate(R.layout.adapter_channel_manage, null);
            holder = new ChannelHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChannelHolder) convertView.getTag();
        }
        final Channel channel = (Channel) getItem(position);
        if (selectedId==channel.getId()) {
            holder.titleView.setSelected(true);
            holder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.titleView.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            holder.titleView.setSelected(false);
            holder.titleView.setTypeface(Typeface.DEFAULT);
            holder.titleView.setTextColor(getContext().getResources().getColor(R.color.nav_text));
        }
        holder.container.setBackgroundResource(R.drawable.ripple_white_gray_rect);
        if (lockedMode) {
            holder.removeButton.setVisibility(View.VISIBLE);
            holder.removeButton.setImageResource(R.mipmap.ic_remove_able);
            holder.removeButton.setClickable(false);
        } else {
            // While editing, only channels with user_remove 0 get a live remove button, and its
            // listener captures this position's channel.
            if (editing && channel.user_remove == 0) {
                holder.removeButton.setImageResource(R.mipmap.ic_remove);
                holder.removeButton.setVisibility(View.VISIBLE);
                holder.removeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tracker.onClick(view);
                        if (removeListener!=null) {
                            removeListener.onRemove(channel);
                        }
                    }
                });
            } else {
                // Both outcomes hide the button and clear its listener, so a recycled cell cannot
                // fire onRemove for a channel it showed earlier.
                if (channel.isFixed()) {
                    holder.removeButton.setVisibility(View.GONE);
                    holder.removeButton.setOnClickListener(null);
                } else {
                    holder.removeButton.setVisibility(View.GONE);
                    holder.removeButton.setOnClickListener(null);
                }
            }
        }
        holder.titleView.setText(channel.getName());
        return convertView;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public void setOnRemoveListener(OnChannelRemoveListener listener) {
        this.removeListener = listener;
    }

    public void setEditing(boolean editing) {
        // Redraws only on an actual change, so repeated calls with the same value cost nothing.
        if (this.editing != editing) {
            this.editing = editing;
            notifyDataSetChanged();
        }
    }

    public interface OnChannelRemoveListener{
        void onRemove(Channel channel);
    }
}
