/*
 * Supplies an AdapterView with video category rows, one of which can be marked as selected. Each
 * row is inflated once and reused through a holder kept in the view's tag. Each bind sets the
 * title and picks the selected or unselected thumb image by comparing the row index with
 * selectedPosition. Tapping a row stores its index and refreshes all rows, so the mark moves to
 * the tapped row.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoCate;

import java.util.List;

public class VideoCateAdapter extends BaseAdapter {

    private List<VideoCate> cates;
    /**
     * A value of -1 means no row is selected. It is a list index and setCates does not reset it,
     * so after a new list arrives it can mark a different category.
     */
    private int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setCates(List<VideoCate> cates) {
        this.cates = cates;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        // A null list counts as empty, so the view can be attached before setCates is called.
        return cates == null ? 0 : cates.size();
    }

    @Override
    public Object getItem(int i) {
        return cates == null ? null : cates.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        CateViewHolder holder;
        // A recycled row already carries its holder in the tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_video_cate_item, viewGroup, false);
            holder = new CateViewHolder();
            holder.initViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CateViewHolder) convertView.getTag();
        }
        holder.bind(cates.get(i), (i == selectedPosition), i);
        return convertView;
    }

    private class CateViewHolder {
        private TextView titleView;
        private ImageView thumbView;
        private View rootView;
        private void bind(VideoCate videoCate, boolean isSelected, int position) {

            titleView.setText(videoCate.title);
            if (position == selectedPosition) {
                thumbView.setImageResource(R.drawable.icon_cate_selected);
            } else {
                thumbView.setImageResource(R.drawable.icon_cate_unselect);
            }
            // The listener is replaced on every bind, so it always captures the index the row
            // currently shows. notifyDataSetChanged then rebinds all rows, which clears the old
            // row's mark.
            rootView.setOnClickListener(v -> {
                Tracker.onClick(v);
                selectedPosition = position;
                notifyDataSetChanged();
            });
        }

        private void initViews(View view) {
            rootView = view;
            titleView = view.findViewById(R.id.cate_name);
            thumbView = view.findViewById(R.id.iv_selected_thumb);
        }
    }
}
