/*
 * Shows government departments as a two-pane picker: a ListView of categories on the left and a
 * GridView of the selected category's departments on the right. initData reads the "choose" extra,
 * sets the title and tip for that mode, builds the adapters and asks the presenter for the list.
 * The presenter answers through handleMessage, which fills the categories and shows the first
 * one's departments, or reveals the empty view when none come back. Tapping a category swaps the
 * grid's data, and tapping a department opens the question screen or the detail screen depending
 * on the mode. A String event under tag "10" closes the activity.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseListAdapter;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.politics.DepartList;
import com.nordetra.fsapplication.mvp.modle.politics.DepartResult;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsDepart;
import com.nordetra.fsapplication.mvp.presenter.PoliticsPresenter;
import com.nordetra.fsapplication.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class DepartListActivity extends BaseActivity<PoliticsPresenter> {

    private ClassifyAdapter classifyAdapter;
    private DepartAdapter departAdapter;

    @BindView(R.id.first_list)
    ListView mFirstList;
    @BindView(R.id.second_list)
    GridView mSecondList;
    @BindView(R.id.tip)
    TextView mTip;
    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.emptyView)
    View emptyView;

    private ImageLoaderHelper imageLoader;

    /**
     * Must run after view binding and before any data arrives, because handleMessage writes
     * straight into both adapters; initData calls it before refreshDepartList.
     */
    private void setupAdapters() {
        classifyAdapter = new ClassifyAdapter(this);
        departAdapter   = new DepartAdapter(this);
        mFirstList.setAdapter(classifyAdapter);
        mSecondList.setAdapter(departAdapter);
        mFirstList.setOnItemClickListener((parent, view, i, id) -> {
            com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, i, id);
            // selectedIndex drives the highlight in ClassifyAdapter.getView, so the list is
            // redrawn after it changes. For example, tapping row 2 highlights that row and loads
            // category 2's depart list into the grid.
            classifyAdapter.selectedIndex = i;
            classifyAdapter.notifyDataSetChanged();   //刷新列表
            departAdapter.setList(classifyAdapter.getList().get(i).depart);    //刷新右侧表格
        });
        mSecondList.setOnItemClickListener((parent, view, i, id) -> {
            com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, i, id);
            PoliticsDepart data = departAdapter.getItem(i);
            // A null item is ignored, so no screen is opened for that tap.
            if (data == null)
                return;
            // chooseMode is set in initData, which runs before setupAdapters installs this
            // listener.
            if (chooseMode)   //如果是政府问答的
                PoliticsFirstActivity.start(this, data.id);
            else
                DepartmentDetailActivity.start(this, data.id, data.name);
        });
    }

    /**
     * 政务问答
     * @param context
     */
    public static void start(Context context, boolean choose) {
        // The flag is stored under the "choose" key that initData reads back, defaulting to false
        // when the key is absent.
        Intent intent = new Intent(context, DepartListActivity.class);
        intent.putExtra("choose",choose);
        context.startActivity(intent);
    }

    private void requestDepartList() {
        mPresenter.getDepartList(Message.obtain(this));
    }

    private void refreshDepartList() {
        // Switches to the loading state first; handleMessage later moves to the main or error
        // state.
        stateLoading();
        requestDepartList();
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 1001 is treated as data, and any other code shows the error state. A null
        // result or an empty classify list still ends in the main state, but it shows emptyView
        // and leaves both adapters with their previous contents.
        switch (msg.what) {
            case 1001:
                stateMain();
                DepartList data = (DepartList) msg.obj;
                if (data != null && data.classify != null && data.classify.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    classifyAdapter.setList(data.classify);
                    // Showing category 0 here matches ClassifyAdapter's initial selectedIndex of
                    // 0, so the highlighted row and the grid agree.
                    departAdapter.setList(data.classify.get(0).depart);    //刷新右侧表格
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                stateError();
                break;
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_depart_list;
    }
    /**
     * Set once in initData from the intent; decides the title and tip shown and where a department
     * tap leads.
     */
    private boolean chooseMode;
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        chooseMode = getIntent().getBooleanExtra("choose", false);
        if (chooseMode){
            titleBar.setTitle("我要问政");
            mTip.setVisibility(View.VISIBLE);
        }else {
            titleBar.setTitle("政府部门");
            mTip.setVisibility(View.GONE);
        }
        // Created before any data reaches the adapters, since DepartAdapter.getView uses it for
        // every department icon.
        imageLoader = new ImageLoaderHelper(this);
        setupAdapters();
        refreshDepartList();
    }

    @Override
    public PoliticsPresenter obtainPresenter() {
        return new PoliticsPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Any String posted with tag "10" closes this screen without reading the text; it is delivered
     * only because useEventBus returns true.
     */
    @Subscriber(tag = "10")
    public void onEvent(String event) {
        finish();
    }

    class DepartViewHolder {
        ImageView icon;
        TextView name;

        public DepartViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.icon);
            name = (TextView) view.findViewById(R.id.name);
        }
    }

    class DepartAdapter extends BaseListAdapter<PoliticsDepart> {

        public DepartAdapter(Context context) {
            super(context);
        }

        @Override
        protected List<PoliticsDepart> createList() {
            return new ArrayList<>();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            DepartViewHolder holder;
            // Reuses a recycled row only when it carries a holder tag; otherwise it inflates a new
            // row and attaches a holder, so the child lookups run once per row.
            if (view != null && view.getTag() != null) {
                holder = (DepartViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_depart_list_item, viewGroup, false);
                holder = new DepartViewHolder(view);
                view.setTag(holder);
            }
            PoliticsDepart model = mData.get(i);
            imageLoader.loadDefaultImage(model.icon, holder.icon);
            holder.name.setText(model.name);
            return view;
        }
    }

    class ClassifyViewHolder {
        LinearLayout container;
        TextView name;
        View indicator;

        public ClassifyViewHolder(View view) {
            container = (LinearLayout) view.findViewById(R.id.container);
            name = (TextView) view.findViewById(R.id.tv_classify_name);
            indicator = view.findViewById(R.id.indicator);
        }
    }

    class ClassifyAdapter extends BaseListAdapter<DepartResult> {
        /**
         * Position of the highlighted category row; getView compares each position against it.
         */
        protected int selectedIndex = 0;

        public ClassifyAdapter(Context context) {
            super(context);
        }

        @Override
        protected List<DepartResult> createList() {
            return new ArrayList<>();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ClassifyViewHolder holder;
            if (view != null && view.getTag() != null) {
                holder = (ClassifyViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_depart_classify_item, viewGroup, false);
                holder = new ClassifyViewHolder(view);
                view.setTag(holder);
            }
            // Both branches set all three styles, because recycled rows keep what their previous
            // position left; a reused selected row would otherwise stay white and bold.
            if (i == selectedIndex) {
                holder.container.setBackgroundColor(Color.WHITE);
                holder.name.getPaint().setFakeBoldText(true);
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                holder.container.setBackgroundColor(Color.rgb(245, 245, 245));
                holder.name.getPaint().setFakeBoldText(false);
                holder.indicator.setVisibility(View.GONE);
            }
            holder.name.setText(mData.get(i).name);
            return view;
        }
    }
}
