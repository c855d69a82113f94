/*
 * Shows the hotspot group list in a pull-to-refresh RecyclerView and opens a topic detail screen
 * when a row is tapped. initView installs an empty BaseCellAdapter. initRequest asks the view
 * model for the list and observes mHotspotGroupDetailData, turning each entity into a
 * ListContentCell. A refresh event from the view model reissues the same request, and its result
 * arrives through that observer. Tapping a row sets isRefresh, so the next onResume triggers one
 * automatic refresh.
 */
package com.telvalix.shrmt.android.ui.community;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.net.entity.HotSpotGroupDetailEntity;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCellAdapter;
import com.telvalix.shrmt.android.ui.community.cell.ListContentCell;
import com.telvalix.shrmt.android.ui.community.viewmodel.CommunityViewModel;
import com.telvalix.shrmt.databinding.FragmentListBinding;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ListFragment extends BaseFragment<FragmentListBinding, CommunityViewModel> {

    private BaseCellAdapter mAdapter;
    /**
     * Set when a topic detail screen is opened and cleared in onResume, so returning from that
     * screen refreshes the list once.
     */
    private boolean isRefresh;

    public static ListFragment newInstance() {
        Bundle args = new Bundle();
        ListFragment fragment = new ListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public CommunityViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(CommunityViewModel.class);
    }

    @Override
    public void onResume() {
        // The flag is reset before autoRefresh runs, so later resumes do nothing until another row
        // is tapped. The refresh is skipped while the inherited isInItRequest flag is true.
        if (!isInItRequest && isRefresh) {
            isRefresh = false;
            //自动刷新数据
            mBinding.xRefresh.autoRefresh();
        }
        super.onResume();
    }

    @Override
    public void initView(View rootView, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = mBinding.xRefresh.getEmptyRecyclerView();


        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new BaseCellAdapter();
        // Stable ids let RecyclerView match rows by item id across the whole-list replacements
        // done in the observer.
        mAdapter.setHasStableIds(true);
        mAdapter.setItems(new ArrayList());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initRequest() {
        super.initRequest();
        mViewModel.getHotspotGroupList();
        //列表数据
        mViewModel.mHotspotGroupDetailData.observe(this, (List<HotSpotGroupDetailEntity> hotSpotGroupDetailEntities) -> {
            List<BaseCell> cells = new LinkedList<>();
            // A null or empty response yields an empty cell list, but only a non-null response
            // reaches replaceItems, so an empty response clears the rows. The header or footer is
            // closed in every case, so the refresh indicator stops even when no data came.
            if (CollectionUtils.isNotEmpty(hotSpotGroupDetailEntities)) {
                for (HotSpotGroupDetailEntity hotSpotGroupDetailEntity : hotSpotGroupDetailEntities) {
                    cells.add(new ListContentCell(hotSpotGroupDetailEntity, onCellClickListener));
                }
            }
            // The whole list is swapped, so a refresh never appends duplicates. A failed request
            // brings no data and keeps the list.
            if (hotSpotGroupDetailEntities != null) {
                mAdapter.replaceItems(cells, true);
            }
            //关闭加载
            mBinding.xRefresh.closeHeaderOrFooter();
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Pull-to-refresh and load events reuse the same request, so their results flow through
        // the observer registered in initRequest.
        mViewModel.onClickRefreshLoad.observe(this, refresh -> {
            mViewModel.getHotspotGroupList();
        });

    }

    private ListContentCell.OnCellClickListener onCellClickListener = new ListContentCell.OnCellClickListener() {

        @Override
        public void onTopicDetailsClick(HotSpotGroupDetailEntity hotSpotGroupDetailEntity) {
            // Set before navigating, so onResume performs the refresh when this fragment is shown
            // again.
            isRefresh = true;
            TopicDetailsActivity.startTopicDetailsActivity(ActivityUtils.getTopActivity(), hotSpotGroupDetailEntity.getHotspotId());
        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

}
