/*
 * Lists score changes as rows of item_money, each showing the message, the date and a signed
 * score.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice.adapter;

import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.message.Money;

public class MoneyAdapter extends BaseQuickAdapter<Money, BaseViewHolder> {

    public MoneyAdapter() {
        super(R.layout.item_money);
    }

    @Override
    protected void convert(BaseViewHolder helper, Money money) {
        helper.setText(R.id.tv_title, money.msg);
        helper.setText(R.id.tv_time, money.date);
        TextView tv = helper.getView(R.id.tv_score);
        // An add of 1 prefixes "+" and any other value prefixes "-". For example, score 10 with
        // add 0 shows "-10".
        if (money.add == 1) {
            tv.setText("+" + money.score);
        } else {
            tv.setText("-" + money.score);
        }
    }
}
