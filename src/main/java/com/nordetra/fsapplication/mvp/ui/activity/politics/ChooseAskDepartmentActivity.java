/*
 * Lets the user pick a department to ask, shown in a four-column grid that category tags can
 * filter. initData sets up the window, refresh header, grid adapter and category toggle, then
 * shows the loading state and calls loadDepartments, which asks the presenter for the list with
 * arg1 272. handleMessage fills the grid from the reply, builds tags when the reply carries
 * categories, and switches to the main or error state. A tag tap or a pull to refresh reloads with
 * the current category. A department tap opens AskPoliticsActivity with its id, the ask type and
 * any images, then closes this screen.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsDepartment;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsDepartmentClass;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsDepartmentList;
import com.nordetra.fsapplication.mvp.presenter.PoliticsNewPresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.PoliticsDepartmentAdapter;
import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

/**
 * 选择提问的部门
 *
 */
public class ChooseAskDepartmentActivity extends BaseActivity<PoliticsNewPresenter> implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.list_view)
    RecyclerView mListView;
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.class_icon)
    View mClassIcon;
    @BindView(R.id.class_container)
    View mClassContainer;
    /**
     * Category id sent as "cid". It starts at -1, and the "全部" tag sets it to 0. Since
     * loadDepartments only sends values above 0, both mean no filter.
     */
    private int selectedClassId = -1;
    /**
     * Position of the highlighted tag. The default 0 matches the "全部" tag that setupClassTags
     * inserts first, so that tag is highlighted after the first load.
     */
    private int selectedClassIndex = 0;

    private PoliticsDepartmentAdapter adapter;
    private PoliticsDepartmentList departmentList;
    private int type;
    /**
     * Image paths passed unchanged to AskPoliticsActivity; null when the launcher sent none.
     */
    private ArrayList<String> images;

    /**
     * Finishes the refresh animation and resets the hint text after 500 ms. The null check runs
     * again inside the runnable because unbinding can clear the field before it fires.
     */
    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    /**
     * Pull to refresh shows the "正在刷新..." hint and reloads with the current category;
     * stopRefreshing later puts back the idle hint.
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                tipsTv.setText("正在刷新...");
                loadDepartments();
            }
        });
        // The 44 dp header height is applied after a 500 ms delay, again checking the field in
        // case the views were unbound by then.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    /**
     * Inserts a "全部" entry with id 0 at the front of the given list, which changes the reply's own
     * list, then binds a new tag adapter. Each tag view is coloured by comparing its position with
     * selectedClassIndex, so changing that index and calling notifyDataChanged redraws the
     * highlight. Example: categories A and B from the reply become the tags 全部, A, B. Tapping B
     * sets selectedClassIndex to 2 and selectedClassId to B's id, then reloads.
     */
    private void setupClassTags(List<PoliticsDepartmentClass> tags) {
        PoliticsDepartmentClass politicsDepartmentClass = new PoliticsDepartmentClass();
        politicsDepartmentClass.id = 0;
        politicsDepartmentClass.name = "全部";
        tags.add(0, politicsDepartmentClass);
        TagAdapter<PoliticsDepartmentClass> tagAdapter = new TagAdapter<PoliticsDepartmentClass>(tags) {

            @Override
            public View getView(FlowLayout parent, int position, PoliticsDepartmentClass tag) {
                ViewGroup tag_view = (ViewGroup) LayoutInflater.from(ChooseAskDepartmentActivity.this).inflate(R.layout.politics_choose_tag, parent, false);
                TextView tv = (TextView) tag_view.findViewById(R.id.title_tv);
                if (position == selectedClassIndex) {
                    tv.setBackgroundResource(R.drawable.shape_politics_choose_select);
                    tv.setTextColor(0xFFFF4C67);
                } else {
                    tv.setBackgroundResource(R.drawable.shape_politics_choose_normal);
                    tv.setTextColor(0xFF222222);
                }
                tv.setText(tags.get(position).name);
                return tag_view;
            }
        };
        mTagFlowLayout.setAdapter(tagAdapter);
        mTagFlowLayout.setVisibility(View.VISIBLE);
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping the tag that is already selected returns without sending a new request.
                if (position == selectedClassIndex) {
                    return true;
                }
                selectedClassIndex = position;
                tagAdapter.notifyDataChanged();
                selectedClassId = tags.get(position).id;
                //请求问政部门
                loadDepartments();
                return true;
            }
        });
    }

    public static void start(Context context, int type) {
        startWithImages(context, type, null);
    }

    public static void startWithImages(Context context, int type, ArrayList<String> images) {
        Intent intent = new Intent(context, ChooseAskDepartmentActivity.class);
        intent.putExtra("TYPE", type);
        if (images != null) {
            intent.putExtra("images", images);
        }
        context.startActivity(intent);
    }

    /**
     * Adds "cid" only for a positive selectedClassId. The presenter is created here if the field
     * is still null, and arg1 272 marks the reply for handleMessage.
     */
    private void loadDepartments() {
        CommonParam param = new CommonParam();
        if (selectedClassId > 0) {
            param.put("cid", selectedClassId);
        }
        Message message = Message.obtain(ChooseAskDepartmentActivity.this);
        message.arg1 = 272;
        if (this.mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getPoliticsDepartmentList(message, param);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Only replies tagged 272 are acted on. A what of 1001 fills the grid; any other what ends
        // the refresh and shows the error layout.
        if (1001 == msg.what) {
            if (272 == msg.arg1) {
                departmentList = (PoliticsDepartmentList) msg.obj;
                adapter.setNewData(departmentList.depart);
                //设置标签
                if (departmentList.classes != null && !departmentList.classes.isEmpty()) {
                    setupClassTags(departmentList.classes);
                }
                stopRefreshing();
                stateMain();
            }
        } else {
            if (272 == msg.arg1) {
                stopRefreshing();
                stateError();
            }
        }
    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        return new PoliticsNewPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.politics_activity_choose_department;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // type defaults to 1 when the extra is missing, and images stays null without the "images"
        // extra.
        type = getIntent().getIntExtra("TYPE", 1);
        images = getIntent().getStringArrayListExtra("images");
        setErrorResource(R.layout.politics_view_error);
        super.initData(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(Color.BLACK);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        initRefreshLayout();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mListView.setLayoutManager(layoutManager);
        adapter = new PoliticsDepartmentAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty2, null));
        mListView.setAdapter(adapter);
        mClassIcon.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (mClassContainer.getVisibility() == View.VISIBLE) {
                mClassContainer.setVisibility(View.GONE);
            } else {
                mClassContainer.setVisibility(View.VISIBLE);
            }
        });
        stateLoading();
        //请求部门列表
        loadDepartments();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PoliticsDepartment item = this.adapter.getItem(position);
        if (item != null) {
            // finish removes this screen, so going back from the ask screen skips the department
            // list.
            AskPoliticsActivity.startWithImages(this, item.id, this.type, images);
            finish();
        }
    }
}
