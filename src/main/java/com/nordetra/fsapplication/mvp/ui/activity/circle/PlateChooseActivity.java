package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.group.Plate;
import com.nordetra.fsapplication.mvp.presenter.CirclePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.GridItemDecoration;
import com.nordetra.fsapplication.mvp.ui.adapter.PlateAdapter2;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * 帖子分类
 */
public class PlateChooseActivity extends BaseActivity<CirclePresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.plate_rv)
    RecyclerView plateRv;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.title_search)
    View searchLayout;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.title_view)
    View titleView;

    private PlateAdapter2 adapter;
    private String keyword;

    private int type = 1;
    private int page = 1;
    private int pageCount = 10;

    /**
     * Two-column grid. Load-more is tied to plateRv, and the empty view shows when the list has no
     * items.
     */
    private void initRecyclerView() {
        adapter = new PlateAdapter2(this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        plateRv.setLayoutManager(manager);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty_view_top, null));
        adapter.setOnLoadMoreListener(this, plateRv);
        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(this);
        builder.setColor(R.color.white);
        builder.setDividerHeight(ScreenUtils.dp2px(15));
        builder.setDividerWidth(ScreenUtils.dp2px(12));
        plateRv.addItemDecoration(new GridItemDecoration(builder));
        plateRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Opens the picker with type 1.
     */
    public static void start(Context context) {
        startWithType(context, 1);
    }

    /**
     * @param type 1分类
     */
    public static void startWithType(Context context, int type) {
        // The context must be a BaseActivity, since it is cast to call startActivityForResult. The
        // result comes back under request code 109, carrying plate_id and plate_title.
        Intent intent = new Intent(context, PlateChooseActivity.class);
        intent.putExtra("extra_type", type);
        ((BaseActivity) context).startActivityForResult(intent, 109);
    }

    /**
     * Requests the current page of pcount plates (10). The keyword is sent only when it is
     * non-empty, so a blank search lists all plates.
     */
    private void requestPlates() {
        CommonParam param = new CommonParam();
        param.put("page", page);
        param.put("pcount", pageCount);
        if (!TextUtils.isEmpty(keyword)) {
            param.put("keyword", keyword);
        }
        mPresenter.getAllPlateList(Message.obtain(this), param);
    }

    private void loadData() {
        stateLoading();
        requestPlates();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_plate_choose;
    }

    @Override
    public CirclePresenter obtainPresenter() {
        return new CirclePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.back_view, R.id.search_button})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            // Search resets page to 1 so the reply replaces the list instead of appending to it.
            // Unlike loadData, no loading state is shown.
            case R.id.search_button:
                keyword = searchEt.getText().toString().trim();
                page = 1;
                requestPlates();
                break;
        }
    }

    /**
     * Any event posted with tag "9" closes the picker.
     */
    @Subscriber(tag = "9")
    public void onLogoutEvent(String event) {
        finish();
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Page 1 replaces the data, even with a null or empty list, and leaves the loading state.
     * Later pages append only non-empty lists. A null or empty reply on any page ends load-more;
     * otherwise load-more is re-armed.
     */
    @Override
    public void handleMessage(Message message) {
        if (message.what == 1001) {
            List<Plate> plates = (List<Plate>) message.obj;
            if (page == 1) {
                stateMain();
                adapter.setNewData(plates);
            } else if (plates != null && !plates.isEmpty()) {
                adapter.addData(plates);
            }
            if (plates != null && plates.size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        titleBar.setImmersive(false);
        // type stays 1 when the extra is absent, and only type 1 sets a title.
        if (getIntent() != null) {
            type = getIntent().getIntExtra("extra_type", 1);
        }
        if (type == 1) {
            titleBar.setTitle("选择分类");
        }
        titleBar.addAction(new TitleBar.TitleBarAction(R.drawable.ic_icon_sousuo) {
            @Override
            public void performAction(View v) {
                searchLayout.setVisibility(View.VISIBLE);
            }
        });
        // The adapter must exist before loadData, since the reply is written into it.
        initRecyclerView();
        loadData();
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.C0(this);
        mImmersionBar.x0(titleView);
        mImmersionBar.t0(true);
        mImmersionBar.J();
    }

    /**
     * Returns the tapped plate's id and title to the caller and closes.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Plate plate = (Plate) this.adapter.getItem(position);
        Log.e("tag", "-------------------------" + type);
        Intent intent = new Intent();
        intent.putExtra("plate_id", plate.getId());
        intent.putExtra("plate_title", plate.getTitle());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * page is raised before the request, so the reply arrives with page above 1 and is appended.
     */
    @Override
    public void onLoadMoreRequested() {
        page += 1;
        requestPlates();
    }
}
