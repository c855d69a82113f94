/*
 * Reads the browse records once from DBManager in initView, reverses their order in place and
 * shows them through MyCollectionAdapter. Tapping a row opens WebViewActivity with that record's
 * url, title and content id. There is no refresh or paging, so the list reflects the database only
 * as it was when the screen was built.
 */
package com.nordetra.fsapplication.page;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.adapter.BaseRecycleViewAdapterOne;
import com.nordetra.fsapplication.adapter.MyCollectionAdapter;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.bean.CollectionOrBrowseBean;
import com.nordetra.fsapplication.db.DBManager;
import com.nordetra.fsapplication.util.AppConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 浏览历史
 */
public class MyBrowsHistoryActivity extends BaseActivity {

    @Override
    public void initView(View view) {
        mBarTitle.setText("我浏览过");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.my_collection_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity));
        List<CollectionOrBrowseBean.DataBean.ResultsBean> list = new DBManager().queryDataFromBrowse();
        if (list != null) {
            // The list is reversed before the adapter is built, so position 0 shows the last
            // record the query returned. The list is reassigned, not copied, so the adapter and
            // the click handler index the same list.
            Collections.reverse(list);
            mDataList = list;
        }
        adapter = new MyCollectionAdapter(mBaseActivity,mDataList);
        adapter.setmMyAdapterItemListeners(new BaseRecycleViewAdapterOne.MyAdapterItemListeners() {
            @Override
            public void onAdapterItemClick(View view, int position) {
                // The position maps directly into mDataList because the adapter was built on this
                // same list.
                CollectionOrBrowseBean.DataBean.ResultsBean bean = mDataList.get(position);
                WebViewActivity.launchActivity(mBaseActivity, bean.getUrl(), bean.getTitle(),
                        "", AppConstants.TYPE_OTHER_COMMENT, "",
                        "", "",bean.getContentId());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_brows_history;
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public boolean initSystemBar() {
        return false;
    }

    /**
     * Field initializers run at construction, before initView, so this empty list is what the
     * adapter receives when the query returns null.
     */
    private List<CollectionOrBrowseBean.DataBean.ResultsBean> mDataList = new ArrayList<>();
    private MyCollectionAdapter adapter;
}
