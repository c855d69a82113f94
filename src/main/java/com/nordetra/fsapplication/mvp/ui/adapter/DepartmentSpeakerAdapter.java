/*
 * Binds DepartmentSpeaker records to rows that show the person's name, division, job and phone
 * number in four text views. The adapter starts with no data list of its own.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.politicsnew.DepartmentSpeaker;

public class DepartmentSpeakerAdapter extends BaseQuickAdapter<DepartmentSpeaker, BaseViewHolder> {
    public DepartmentSpeakerAdapter() {
        super(R.layout.item_department_speaker, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentSpeaker item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_department, item.division);
        helper.setText(R.id.tv_position, item.job);
        helper.setText(R.id.tv_contact, item.phone);
    }
}
