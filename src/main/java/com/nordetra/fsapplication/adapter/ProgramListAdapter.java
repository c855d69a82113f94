/*
 * Shows a programme schedule: each row in program_list_item takes a VideoMenuBean and shows its
 * live start time and name. The layout ids for the second and third kinds are 0 and their binders
 * are empty, so only the first kind carries content.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.bean.RecycleViewItemData;
import com.nordetra.fsapplication.bean.VideoMenuBean;

import java.util.List;

public class ProgramListAdapter extends BaseRecycleViewAdapter {

    public ProgramListAdapter(Context context, List<RecycleViewItemData> data) {
        super(context, data);
    }


    @Override
    protected int getLayoutTwo() {
        return 0;
    }

    @Override
    protected int getLayoutOne() {
        return R.layout.program_list_item;
    }

    @Override
    protected int getLayoutThree() {
        return 0;
    }

    /**
     * t must be a VideoMenuBean, or the cast throws ClassCastException. Both strings go to the
     * views unformatted.
     */
    @Override
    protected void bindDataOne(BaseViewHolderOne holder, Object t) {

        TextView tv_time = holder.getGeneralView(R.id.tv_time); // 时间
        TextView tv_title = holder.getGeneralView(R.id.tv_title); // 标题

        VideoMenuBean videoMenuBean = (VideoMenuBean) t;

        String beginLiveTime = videoMenuBean.getBeginLiveTime();
        String name = videoMenuBean.getName();

        tv_time.setText(beginLiveTime);
        tv_title.setText(name);
    }

    @Override
    protected void bindDataTwo(BaseViewHolderTwo holder, Object t) {

    }

    @Override
    protected void bindDataThree(BaseViewHolderThree holder, Object t) {

    }
}
