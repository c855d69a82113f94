/*
 * Shows rankings grouped by date and lets the user switch dates from a popup list. initData sets
 * up the rank list with a header and asks the presenter for the rank lists. handleMessage stores
 * each date and its items in dates and ranksByDate, then shows the first date. Clicking the date
 * label opens the popup, where picking a date swaps the list to that date's stored items; clicking
 * a rank opens that entry's personal page.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.RankList;
import com.nordetra.fsapplication.mvp.modle.group.RankItem;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.RankMedalAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class SubRankActivity extends BaseActivity<IndexPresent> implements BaseQuickAdapter.OnItemClickListener {

    @BindView(2131299017)
    RecyclerView subRankRv;
    @BindView(2131298480)
    TextView timeTv;
    @BindView(2131298512)
    TitleBar title_bar;
    private RankMedalAdapter rankAdapter;
    /**
     * Created on the first popup and reused afterwards; each popup attaches it to a new
     * RecyclerView and reloads its data.
     */
    DateAdapter dateAdapter;
    /**
     * Dates in the order of the reply list; the popup lists them in this order, and the first is
     * shown initially.
     */
    List<String> dates = new ArrayList<>();
    /**
     * Keyed by date; if the reply repeats a date, only the last list is kept here, while dates
     * lists that date twice.
     */
    HashMap<String, List<RankItem>> ranksByDate = new HashMap<>();

    private View createHeaderView() {
        return LayoutInflater.from(this).inflate(2131493698, null);
    }

    private void showTimePopup() {
        View contentView = LayoutInflater.from(this).inflate(2131493679, null, false);
        // The last argument makes the popup focusable; with a background drawable set and outside
        // touch enabled, a tap outside dismisses it.
        final PopupWindow popup = new PopupWindow(contentView, ScreenUtils.dpToPx(177),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        popup.showAsDropDown(timeTv, 0, 0);
        if (dateAdapter == null) {
            dateAdapter = new DateAdapter();
        }
        RecyclerView dateRv = (RecyclerView) contentView.findViewById(2131298479);
        dateRv.setLayoutManager(new LinearLayoutManager(this));
        dateRv.setAdapter(dateAdapter);
        // Reloaded each time the popup opens, so it lists the dates from the latest reply.
        dateAdapter.setNewData(dates);
        dateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String date = dateAdapter.getItem(position);
                timeTv.setText("数据日期：" + date);
                // Shows the items stored for the chosen date, then closes the popup.
                rankAdapter.setNewData(ranksByDate.get(date));
                popup.dismiss();
            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return 2131493111;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public IndexPresent obtainPresenter() {
        return new IndexPresent(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @OnClick(2131298480)
    public void changeTime(){
        // The popup opens only after a reply has filled dates; before that, or after an empty
        // reply, the click does nothing.
        if(dates.size()>0){
            showTimePopup();
        }
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1001) {
            stateMain();
            List<RankList> list = (List<RankList>) message.obj;
            // Both collections are cleared first so no dates from an earlier reply remain.
            dates.clear();
            ranksByDate.clear();
            for(RankList one:list){
                dates.add(one.date);
                ranksByDate.put(one.date, one.data);
            }
            // On an empty reply the label and list keep what they showed before.
            if (!list.isEmpty()) {
                timeTv.setText("数据日期："+list.get(0).date);
                rankAdapter.setNewData(list.get(0).data);
            }
        } else {
            stateError();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        title_bar.setBackImgRes(2131624044);
        rankAdapter = new RankMedalAdapter(this);
        subRankRv.setLayoutManager(new LinearLayoutManager(this));
        subRankRv.setAdapter(rankAdapter);
        rankAdapter.addHeaderView(createHeaderView());
        rankAdapter.setOnItemClickListener(this);
        stateLoading();
        mPresenter.getRankList(Message.obtain(this), new CommonParam());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked rank's media_id is converted to a string for PersonalHomePageActivity.start.
        PersonalHomePageActivity.start(this, 2, ((RankItem) rankAdapter.getItem(position)).media_id + "");
    }

    class DateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public DateAdapter() {
            super(2131493764);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(2131297301, item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with resetUserId in onResume under the same page key, so each pause is matched by
        // a reset when the page comes back.
        TrackEvents.setUserId("subscription_rank_page");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackEvents.resetUserId("subscription_rank_page");
    }
}
