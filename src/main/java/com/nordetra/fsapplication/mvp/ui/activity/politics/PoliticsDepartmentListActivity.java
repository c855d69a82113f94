/*
 * Shows a four-column grid of political departments, with pull-to-refresh and an optional row of
 * class tags that filter the list. initData sets up the window, the refresh header, the grid
 * adapter and the tag-panel toggle, then shows the loading state and calls loadDepartments.
 * loadDepartments sends the request through the presenter tagged with arg1 272, and the reply
 * comes back in handleMessage, which fills the grid, rebuilds the tags and ends the refresh. Tag
 * clicks and pull-to-refresh both call loadDepartments again, sharing selectedClassId as the
 * filter.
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
import android.widget.TextView;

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

import java.util.List;

import me.jessyan.art.mvp.Message;

public class PoliticsDepartmentListActivity extends BaseActivity<PoliticsNewPresenter> implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.list_view)
    RecyclerView mListView;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.class_icon)
    View mClassIcon;
    @BindView(R.id.class_container)
    View mClassContainer;
    private PoliticsDepartmentAdapter departmentAdapter;
    private PoliticsDepartmentList departmentList;

    /**
     * This is the class filter sent as cid. Both -1 and the 0 id of the synthetic all tag mean no
     * filter, because loadDepartments sends only positive ids.
     */
    private int selectedClassId = -1;

    /**
     * The 500 ms delay keeps the header showing briefly. refreshLayout is checked again inside the
     * Runnable because the views may be unbound by the time it runs.
     */
    private void finishRefreshWithTip(){
        if (refreshLayout!=null){
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout!=null){
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }

                }
            }, 500);
        }
    }

    private void initRefreshLayout(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                tipsTv.setText("正在刷新...");
                // Reloads with the current selectedClassId, so a pull keeps the active tag's
                // filter.
                loadDepartments();
            }
        });

        // The header height is applied after a 500 ms post; 44 dp is converted to pixels, for
        // example 132 px on a 3x density screen.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout!=null){
                    int height = DensityUtil.dp2px(44);
                    refreshLayout.setHeaderHeightPx(height);
                }
            }
        }, 500);
    }

    /**
     * Position of the highlighted tag; position 0 is the all tag that showClassTags inserts.
     */
    private int selectedTagIndex = 0;
    private void showClassTags(final List<PoliticsDepartmentClass> classes){
        PoliticsDepartmentClass allClass = new PoliticsDepartmentClass();
        allClass.id = 0;
        allClass.name = "全部";
        // The caller's list is changed in place. Inserting at 0 shifts the server classes by one,
        // so tag position p reads classes.get(p), which includes the all entry.
        classes.add(0, allClass);
        final TagAdapter adapter = new TagAdapter<PoliticsDepartmentClass>(classes) {
            @Override
            public View getView(FlowLayout parent, int position, PoliticsDepartmentClass politicsDepartmentClass) {
                ViewGroup view = (ViewGroup) LayoutInflater.from(PoliticsDepartmentListActivity.this)
                        .inflate(R.layout.class_tag_view_item, parent, false);
                TextView tagView = view.findViewById(R.id.tv);

                // The highlight is chosen per position as each view is built, so a change to
                // selectedTagIndex shows only after notifyDataChanged rebuilds the views.
                if (position == selectedTagIndex){
                    tagView.setBackgroundResource(R.drawable.class_tag_selected_bg);
                    tagView.setTextColor(0xFFFF4C67);
                }else{
                    tagView.setBackgroundResource(R.drawable.class_tag_normal_bg);
                    tagView.setTextColor(0xFF222222);
                }

                tagView.setText(classes.get(position).name);
                return view;
            }
        };
        mTagFlowLayout.setAdapter(adapter);

        mTagFlowLayout.setVisibility(View.VISIBLE);
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping the tag that is already selected skips the request; returning true
                // consumes the tap.
                if (position == selectedTagIndex)
                    return true;
                selectedTagIndex = position;
                adapter.notifyDataChanged();

                // For example, tapping position 0 sets id 0, so loadDepartments leaves out cid and
                // fetches every department.
                selectedClassId = classes.get(position).id;
                loadDepartments();
                return true;
            }
        });
    }

    public static void startDepartmentList(Context context){
        Intent intent = new Intent(context, PoliticsDepartmentListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can yield null, so the detail screen opens only for a real department.
        PoliticsDepartment department = departmentAdapter.getItem(position);
        if (department!=null){
            PoliticsDepartmentDetailActivity.start(this, department.id, department.name);
        }
    }

    private void loadDepartments(){
        CommonParam params = new CommonParam();
        // Only positive ids are sent; with -1 or 0 the request carries no cid.
        if (selectedClassId > 0){
            params.put("cid", selectedClassId);
        }
        Message msg = Message.obtain(this);
        // request code of the department list
        msg.arg1 = 272;
        // The presenter is created here if it is still null when a load is triggered.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getPoliticsDepartmentList(msg, params);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_politics_department_list;
    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        return new PoliticsNewPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {

    }


    @Override
    public void handleMessage(Message msg) {

        // 1001 marks a successful request
        if (1001 == msg.what) {
            // Only replies tagged 272 are handled; a success with any other arg1 is ignored.
            if (272 == msg.arg1) {
                departmentList = (PoliticsDepartmentList) msg.obj;

                departmentAdapter.setNewData(departmentList.depart);

                List<PoliticsDepartmentClass> classes = departmentList.classes;
                // Tags are rebuilt only when the reply carries classes; otherwise the current tag
                // row is left as it is.
                if (classes != null && !classes.isEmpty()) {
                    showClassTags(departmentList.classes);
                }


                finishRefreshWithTip();
                stateMain();

            }
        }else if (272 == msg.arg1) {
            // Any reply for this request that is not a success ends the refresh and switches to
            // the error layout registered in initData.
            finishRefreshWithTip();
            stateError();
        }

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered before the first load, so stateError in handleMessage has a layout to show.
        setErrorResource(R.layout.layout_no_politics);
        super.initData(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        // Lays content out under the status bar and asks for dark status-bar icons.
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        initRefreshLayout();

        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mListView.setLayoutManager(manager);
        departmentAdapter = new PoliticsDepartmentAdapter();
        departmentAdapter.setOnItemClickListener(this);
        // Inflated with no parent and handed to the adapter to show when the department list is
        // empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        departmentAdapter.setEmptyView(emptyView);
        mListView.setAdapter(departmentAdapter);

        // After reporting the tap to the tracker, each tap on the icon switches the class panel
        // between VISIBLE and GONE.
        mClassIcon.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (mClassContainer.getVisibility()==View.VISIBLE){
                mClassContainer.setVisibility(View.GONE);
            }else{
                mClassContainer.setVisibility(View.VISIBLE);
            }
        });
        // The loading state is shown first; handleMessage later moves to the main or error state.
        stateLoading();
        loadDepartments();
    }

}
