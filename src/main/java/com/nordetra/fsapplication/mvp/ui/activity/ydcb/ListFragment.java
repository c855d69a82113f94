package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.applog.tracker.a;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.ydcb.SubCate;
import com.nordetra.fsapplication.mvp.modle.ydcb.SubCateItem;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.FragmentListAdapter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.SubCateAdapter;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.FragmentFrameLayout;
import com.nordetra.fsapplication.widget.CatePopupWindow;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * The first_rv list holds the sub-category items. container holds one ItemFragmentForList per
 * item, in the same order. sortTv picks a category whose catid reloads the items.
 */
public class ListFragment extends SimpleFragment<YDCBPresenter> implements IView {
    @BindView(R.id.loading_view)
    View loadingView;
    //一级
    @BindView(R.id.first_rv)
    RecyclerView firstRv;
    @BindView(R.id.container)
    FragmentFrameLayout viewPager;
    @BindView(R.id.error)
    View error;
    @BindView(R.id.sort_tv)
    TextView sortTv;

    private SubCateAdapter firstAdapter;
    private FragmentListAdapter pagerAdapter;
    CatePopupWindow catPopup;
    /**
     * 0 means no category has been chosen. requestSubCates then sends no catid.
     */
    private long catId;
    List<SubCate> subCates;//二级分类
    List<SubCateItem> subCateItems;
    /**
     * Set when the category request returns empty. While it is true, sortTv only shows a toast and
     * sends no request, so only a later non-empty act 2 result clears it.
     */
    private boolean noMoreCates;


    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void initData() {
        firstAdapter = new SubCateAdapter();
        firstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions match because setupPager builds exactly one fragment per subCateItems
                // entry, in list order.
                firstAdapter.setSelectedPosition(position);
                viewPager.setCurrentItem(position);
            }
        });
        sortTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // click tracking
                a.onClick(view);
                if (noMoreCates) {
                    shortToast("没有更多分类");
                    return;
                }
                if (subCates != null && subCates.size() > 0) {
                    // The popup is created once with the first category list. Later lists do not
                    // replace its categories.
                    if (catPopup == null) {
                        catPopup = new CatePopupWindow(getActivity());
                        catPopup.setCates(subCates);
                    }
                    catPopup.setOnCateSelectedListener(new CatePopupWindow.OnCateSelectedListener() {
                        @Override
                        public void onCateSelected(SubCate subCate) {
                            catPopup.dismiss();
                            sortTv.setText(subCate.name);
                            catId = subCate.catid;
                            requestSubCates();
                        }
                    });
                    // The window is dimmed to 0.6 while the popup shows, and the dismiss listener
                    // below restores it to 1.0.
                    catPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    setWindowAlpha(0.6f);
                    catPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setWindowAlpha(1.0f);
                        }
                    });
                } else {
                    // No categories are loaded yet. Fetching them with arg1 2 makes handleMessage
                    // show the popup once they arrive.
                    CommonEditorParam params = new CommonEditorParam();
                    mPresenter.getSubCates(Message.obtain(ListFragment.this, 2), params);
                }
            }
        });
        firstRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        firstRv.setAdapter(firstAdapter);
        // The first-level list is not paged.
        firstAdapter.setEnableLoadMore(false);
        // The first load is sent without catid because catId is still 0.
        requestSubCates();
    }

    private void setupPager() {
        // The old adapter's fragment list is dropped before a new adapter replaces it.
        if (pagerAdapter!=null)
        {
            pagerAdapter.fragments=null;
            pagerAdapter=null;
        }
        List<SimpleFragment> fragments = new ArrayList<>();
        for (SubCateItem item : subCateItems) {
            fragments.add(ItemFragmentForList.newInstance(item.id + "", item.type));
        }
        pagerAdapter = new FragmentListAdapter(getChildFragmentManager());
        // The name includes the current sortTv text, so each chosen category gets a differently
        // named adapter.
        pagerAdapter.setName("manager"+sortTv.getText().toString());
        // The adapter is attached before its fragments are set, and position 0 is shown last.
        viewPager.setFrameAdapter(pagerAdapter);
        pagerAdapter.setFragments(fragments);
        viewPager.setCurrentItem(0);
    }

    private void requestSubCates() {
        CommonEditorParam params = new CommonEditorParam();
        // Zero or negative catId values are left out of the request.
        if (catId > 0)
            params.put("catid", catId);
        mPresenter.getSubcateList(Message.obtain(this, 1), params);
    }


    @Override
    public void handleMessage(Message msg) {
        // arg1 is the value passed to Message.obtain: 1 for the item list and 2 for categories.
        if (msg.what == 1001) {
            int act = msg.arg1;
            if (act == 1) {
                loadingView.setVisibility(View.GONE);
                error.setVisibility(View.GONE);
                subCateItems = (List<SubCateItem>) msg.obj;
                // An empty or null result hides the loading and error views but keeps the previous
                // items and pager.
                if (subCateItems != null && subCateItems.size() > 0) {
                    firstAdapter.setNewData(subCateItems);
                    // Selection resets to 0 to match setCurrentItem(0) in setupPager.
                    firstAdapter.setSelectedPosition(0);
                    setupPager();
                }
            } else if (act == 2) {
                subCates = (List<SubCate>) msg.obj;
                if (subCates != null && subCates.size() > 0) {
                    noMoreCates = false;
                    if (catPopup == null) {
                        catPopup = new CatePopupWindow(getActivity());
                        catPopup.setCates(subCates);
                    }
                    catPopup.setOnCateSelectedListener(new CatePopupWindow.OnCateSelectedListener() {
                        @Override
                        public void onCateSelected(SubCate subCate) {
                            catPopup.dismiss();
                            sortTv.setText(subCate.name);
                            catId = subCate.catid;
                            requestSubCates();
                        }
                    });
                    catPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    setWindowAlpha(0.6f);
                    catPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setWindowAlpha(1.0f);
                        }
                    });
                } else {
                    noMoreCates = true;
                }
            }
        } else {
            // Any result other than 1001 shows the error view, whatever act it was for.
            error.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_coll, container, false);

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public YDCBPresenter obtainPresenter() {
        // Always builds a new presenter. It never reuses mPresenter.
        return new YDCBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
