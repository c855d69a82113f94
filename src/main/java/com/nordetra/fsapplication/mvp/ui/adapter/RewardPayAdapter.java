/*
 * Binds payment records to bill rows with an amount line, a payment time, a balance line and an
 * icon chosen by payment type.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.reward.PayExtData;

public class RewardPayAdapter extends BaseQuickAdapter<PayExtData,BaseViewHolder> {

    public RewardPayAdapter() {
        super(R.layout.item_bill_detial_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayExtData item) {
        // For pay "10" and num 100 the title reads "10/+100金币", and the balance line uses the
        // total.
        helper.setText(R.id.tv_bill_title,item.pay+"/+"+item.num+"金币")
                .setText(R.id.tv_bill_date,item.pay_time)
                .setText(R.id.tv_bill_balance,"余额 : "+item.total+"金币");
        // payType 1 shows the wx icon, 2 shows the alipay icon, and any other value shows the
        // generic bill icon.
        if (item.payType == 1){
            helper.setImageResource(R.id.iv_bill_icon,R.mipmap.wx);
        }else if (item.payType == 2){
            helper.setImageResource(R.id.iv_bill_icon,R.mipmap.alipay);
        }else {
            helper.setImageResource(R.id.iv_bill_icon,R.mipmap.bill_icon);
        }
    }


}
