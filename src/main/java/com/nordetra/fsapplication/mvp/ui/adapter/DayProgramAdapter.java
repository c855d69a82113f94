/*
 * Binds each day's program list into a row that holds a date label, a today/tomorrow tag and a
 * nested grid. The outer adapter reports one more item than its data and gives position 0 its own
 * view type, so data rows start at layout position 1. That offset is why positions 1 and 2 get the
 * two day tags. Each bind makes a fresh inner BaseAdapter, attaches it to the grid and then fills
 * it from that day's programs.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.live.Program;
import com.nordetra.fsapplication.mvp.modle.live.ProgramData;
import com.nordetra.fsapplication.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class DayProgramAdapter extends BaseQuickAdapter<ProgramData, BaseViewHolder> {
    public DayProgramAdapter() {
        super(R.layout.item_day_programs);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProgramData item) {
        helper.setText(R.id.tv_date, item.date);
        NoScrollGridView gridView = helper.getView(R.id.program_grid_view);

        // Layout position 1 is the first data row because position 0 is the extra slot counted in
        // getItemCount. Rows from 3 on get an empty tag so a recycled view does not keep an old
        // label.
        if (helper.getLayoutPosition() == 1) {
            helper.setText(R.id.tv_show_time, "今天");
        } else if (helper.getLayoutPosition() == 2) {
            helper.setText(R.id.tv_show_time, "明天");
        } else {
            helper.setText(R.id.tv_show_time, "");
        }

        // A new inner adapter per bind means no program list is shared between days. setAdapter
        // comes first so the notify inside setPrograms reaches the grid.
        ProgramListAdapter adapter = new ProgramListAdapter();
        gridView.setAdapter(adapter);
        adapter.setPrograms(item.program);

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 1 and every other position is type 2, matching the extra slot added
        // in getItemCount.
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        // Three days of data give a count of 4. Null data gives 0 rather than 1, so the extra slot
        // appears only when data exists.
        return mData != null ? (mData.size() + 1) : 0;
    }

    /**
     * Holds its own copy of one day's programs and inflates an item_program2 row for each one in
     * the grid.
     */
    class ProgramListAdapter extends BaseAdapter {
        private List<Program> programs;
        LayoutInflater inflater = LayoutInflater.from(mContext);

        @Override
        public Program getItem(int position) {
            // Returns null for a position past the end instead of throwing. It expects setPrograms
            // to have run first.
            return position < programs.size() ? programs.get(position) : null;
        }

        public void setPrograms(List<Program> data) {
            // Passing the same list object again does nothing. Passing null leaves the current
            // copy in place, after making sure an empty list exists.
            if (programs == data) return;

            if (programs == null) {
                programs = new ArrayList<>();
            }
            if (data == null) return;
            if (programs.size() > 0) {
                programs.clear();
            }
            programs.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return programs != null ? programs.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProgramViewHolder2 holder2;
            // A recycled view is reused only when its tag holds this holder type. Otherwise a new
            // row is inflated and tagged.
            if (convertView == null || !(convertView.getTag() instanceof ProgramViewHolder2)) {
                convertView = inflater.inflate(R.layout.item_program2, parent, false);
                holder2 = new ProgramViewHolder2(convertView);
                convertView.setTag(holder2);
            } else {
                holder2 = (ProgramViewHolder2) convertView.getTag();
            }
            Program programItem = programs.get(position);
            // The playing program gets accent colors and a visible indicator. Both branches set
            // every field so recycled rows do not keep the other state.
            if (programItem.playing) {
                holder2.titleView.setTextColor(mContext.getResources().getColor(R.color.color_bb0032));
                holder2.showTimeView.setTextColor(mContext.getResources().getColor(R.color.color_bb0032));
                holder2.playingIndicator.setVisibility(View.VISIBLE);
            } else {
                holder2.titleView.setTextColor(Color.parseColor("#333333"));
                holder2.showTimeView.setTextColor(Color.parseColor("#333333"));
                holder2.playingIndicator.setVisibility(View.GONE);
            }
            holder2.showTimeView.setText(programItem.show_time);
            holder2.titleView.setText(programItem.title);
            return convertView;
        }

        class ProgramViewHolder2 {
            TextView showTimeView;
            TextView titleView;
            TextView playingIndicator;

            public ProgramViewHolder2(View rootView) {
                showTimeView = (TextView) rootView.findViewById(R.id.tv_show_time);
                titleView = (TextView) rootView.findViewById(R.id.tv_title);
                playingIndicator = (TextView) rootView.findViewById(R.id.tv_playing_indicator);
            }
        }
    }
}
