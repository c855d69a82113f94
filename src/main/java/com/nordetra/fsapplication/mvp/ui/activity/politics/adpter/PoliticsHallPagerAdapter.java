/*
 * Pages through a list of halls in a looping pager. With two or more halls, getCount adds two
 * extra pages, so the last and first items each get a mirror copy at the two ends. instantiateItem
 * turns a pager position into a list index through toRealPosition, inflates a page with the hall's
 * title, department and time, and opens the hall's file detail on tap.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsHall;
import com.nordetra.fsapplication.mvp.ui.activity.politics.FileDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PoliticsHallPagerAdapter extends PagerAdapter {

    private Context context;
    List<PoliticsHall> hallList = new ArrayList<>();

    /**
     * Cached list size, refreshed on every getCount call. toRealPosition reads it, so it is only
     * current after the pager has asked for the count.
     */
    private int count;

    public PoliticsHallPagerAdapter(Context context) {
        this.context = context;
    }

    // With more than one item, page 0 mirrors the last item and page count + 1 mirrors the first
    private int toRealPosition(int position) {
        // For three halls getCount gives 5, and positions 0, 1, 2, 3, 4 map to list indexes 2, 0,
        // 1, 2, 0. With one hall the position passes through unchanged.
        if(getDataSize() > 1) {
            if(position == 0) {
                position = count - 1;
            } else if(position > count) {
                position = 0;
            } else {
                position = position - 1;
            }
            return position;
        }
        return position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        count = hallList.size();
        if(count == 1) return 1;
        else if(count > 1) return count + 2;
        else return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_politics_hall, container, false);
        TextView title = view.findViewById(R.id.tv_title);
        TextView departName = view.findViewById(R.id.tv_depart_name);
        TextView time = view.findViewById(R.id.tv_time);
        final int realPosition = toRealPosition(position);
        final PoliticsHall hall = hallList.get(realPosition);

        title.setText(hall.title);
        departName.setText(hall.depart_name);
        time.setText(hall.create_time);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);

                FileDetailActivity.start(context, hall.id);
            }
        });

        container.addView(view);
        return view;
    }

    public int getDataSize() {
        return hallList.size();
    }

    public void setList(List<PoliticsHall> list) {
        // The adapter fills its own list, so later changes to the caller's list are not shown
        // until setList runs again. A null list just empties it.
        hallList.clear();
        if (list != null) {
            hallList.addAll(list);
        }

        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Reporting every page as gone makes the pager recreate all pages after notifyDataSetChanged,
     * so new data reaches pages already on screen.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
