/*
 * Shows one department's details: counts of processed and waiting items, an average score with
 * five star-level bars, its newest file, contact data and a list of duty entries. initData calls
 * setupViews, which reads the id and name from the Intent, prepares the list and asks the
 * presenter for the detail. The answer comes back through handleMessage, which switches to the
 * main or error state and fills the views in showDetail. The star bars share minProgress, a floor
 * measured from the first bar's width, so every bar shows at least a short stub. Clicks go through
 * one onClick to other screens or to the phone dialer.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.modle.politics.DepartDetail;
import com.nordetra.fsapplication.mvp.presenter.PoliticsPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.politics.adpter.RichAdapter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;

import me.jessyan.art.mvp.Message;

/**
 * 部门详情
 */
public class DepartmentDetailActivity extends BaseActivity<PoliticsPresenter> {

    /**
     * The view binder assigns these fields directly, so they must stay non-private and keep their
     * ids in the layout.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_processed)
    TextView tvProcessed;
    @BindView(R.id.tv_wait_process)
    TextView tvWaitProcess;
    @BindView(R.id.tv_average)
    TextView tvAverage;
    @BindView(R.id.score_num)
    TextView scoreNum;
    /**
     * One progress bar and count text per star level, five down to one.
     */
    @BindView(R.id.progressbar5)
    ProgressBar progressbar5;
    @BindView(R.id.tv5_num)
    TextView tv5Num;
    @BindView(R.id.progressbar4)
    ProgressBar progressbar4;
    @BindView(R.id.tv4_num)
    TextView tv4Num;
    @BindView(R.id.progressbar3)
    ProgressBar progressbar3;
    @BindView(R.id.tv3_num)
    TextView tv3Num;
    @BindView(R.id.progressbar2)
    ProgressBar progressbar2;
    @BindView(R.id.tv2_num)
    TextView tv2Num;
    @BindView(R.id.progressbar1)
    ProgressBar progressbar1;
    @BindView(R.id.tv1_num)
    TextView tv1Num;
    @BindView(R.id.politics_notice)
    TextView politicsNotice;
    @BindView(R.id.government_name)
    TextView governmentName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.department_name)
    TextView departmentName;
    @BindView(R.id.department_phone)
    TextView departmentPhone;
    @BindView(R.id.department_email)
    TextView departmentEmail;
    @BindView(R.id.department_website)
    TextView departmentWebsite;
    @BindView(R.id.department_address)
    TextView departmentAddress;
    @BindView(R.id.recycler_duty)
    RecyclerView recyclerDuty;
    @BindView(R.id.department_file_view)
    LinearLayout departmentFileView;

    /**
     * Created in setupViews and given detail.depart.charge by showDetail.
     */
    private RichAdapter adapter;

    /**
     * Read from the launching Intent, with 0 when absent. It is sent to the server and passed to
     * every screen opened from here.
     */
    private int departId;
    /**
     * 文件id
     */
    private int fileId;
    /**
     * 星级进度条最小进度
     */
    private int minProgress;

    /**
     * 初始化 views
     */
    private void setupViews() {
        // These keys must match the ones written by start.
        departId = getIntent().getIntExtra("depart_id", 0);
        String departName = getIntent().getStringExtra("depart_name");

        titleBar.setTitle(departName);

        recyclerDuty.setLayoutManager(new LinearLayoutManager(this));
        recyclerDuty.setNestedScrollingEnabled(false);
        adapter = new RichAdapter(this);
        recyclerDuty.setAdapter(adapter);

        // The loading state stays until handleMessage switches to the main or error state.
        stateLoading();
        loadDetail(departId);
    }

    /**
     * Other screens open this one through start, which puts the id and name under the keys
     * setupViews reads.
     */
    public static void start(Context context, int department_id, String department_name) {
        Intent starter = new Intent(context, DepartmentDetailActivity.class);
        starter.putExtra("depart_id", department_id);
        starter.putExtra("depart_name", department_name);
        context.startActivity(starter);
    }



    /**
     * Left empty, so messages sent to this view are not shown to the user.
     */
    @Override
    public void showMessage(String s) {

    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    /**
     * The id is sent as a string under "id". The reply arrives in handleMessage through the
     * Message obtained for this activity.
     */
    private void loadDetail(int departId) {
        CommonParam param = new CommonParam();
        param.put("id", "" + departId);
        mPresenter.getDepartDetail(Message.obtain(this), param);
    }

    /**
     * 根据星级换不同颜色的进度条
     */
    private void setProgressStyle(ProgressBar bar, int score) {
        // Star 1 to 5 map to red, orange, yellow, greenish and green; any other value leaves the
        // bar's drawable unchanged.
        switch (score) {
            case 1:
                bar.setProgressDrawable(getResources().getDrawable(R.drawable.process_style_red));
                break;
            case 2:
                bar.setProgressDrawable(getResources().getDrawable(R.drawable.process_style_orange));
                break;
            case 3:
                bar.setProgressDrawable(getResources().getDrawable(R.drawable.process_style_yellow));
                break;
            case 4:
                bar.setProgressDrawable(getResources().getDrawable(R.drawable.process_style_greenish));
                break;
            case 5:
                bar.setProgressDrawable(getResources().getDrawable(R.drawable.process_style_green));
                break;
        }
    }

    /**
     * 设置星级进度条
     *
     * @param num      人数
     * @param per      百分比
     * @param star     评星
     */
    private void setScoreBar(TextView textView, ProgressBar bar, int num, int per, int star) {
        // The count gets the 人 suffix, so 12 shows as "12人".
        textView.setText(num + "人");
        // A zero share still draws a minProgress stub, but in gray, so an empty level stays
        // visible yet looks different from a rated one.
        if (per == 0) {
            bar.setProgress(minProgress);
            bar.setProgressDrawable(getResources().getDrawable(R.drawable.process_style_gray));
        } else if (per < minProgress) {
            bar.setProgress(minProgress);
            setProgressStyle(bar, star);
        } else {
            bar.setProgress(per);
            setProgressStyle(bar, star);
        }
    }

    /**
     * Fills every view from one server response. A null detail leaves the views as they were.
     */
    private void showDetail(DepartDetail detail) {
        if (detail == null) {
            return;
        }

        tvProcessed.setText(String.valueOf(detail.statistics.handled));
        tvWaitProcess.setText(String.valueOf(detail.statistics.wait));
        tvAverage.setText(detail.statistics.avg);
        scoreNum.setText(detail.statistics.sum + "人评分");

        // minProgress stays 0 until it is measured, so the first response waits to fill the bars
        // until progressbar5 has been laid out and has a width.
        if (minProgress == 0) {
            progressbar5.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The floor is the percentage of the bar's width that equals 13dp. If 13dp is
                    // 39px on a 390px bar, 100*39/390 gives 10. Multiplying before dividing keeps
                    // the integer result from truncating to 0.
                    minProgress = 100 * ScreenUtils.dpToPx(13) / progressbar5.getWidth();
                    // The listener removes itself on its first call, so later layout passes do not
                    // refill the bars.
                    progressbar5.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    // The floor measured on progressbar5 is applied to all five bars.
                    setScoreBar(tv5Num, progressbar5, detail.statistics.five, detail.statistics.five_per, 5);
                    setScoreBar(tv4Num, progressbar4, detail.statistics.four, detail.statistics.four_per, 4);
                    setScoreBar(tv3Num, progressbar3, detail.statistics.three, detail.statistics.three_per, 3);
                    setScoreBar(tv2Num, progressbar2, detail.statistics.two, detail.statistics.two_per, 2);
                    setScoreBar(tv1Num, progressbar1, detail.statistics.one, detail.statistics.one_per, 1);
                }
            });
        } else {
            // Later responses reuse the stored floor and fill the bars at once.
            setScoreBar(tv5Num, progressbar5, detail.statistics.five, detail.statistics.five_per, 5);
            setScoreBar(tv4Num, progressbar4, detail.statistics.four, detail.statistics.four_per, 4);
            setScoreBar(tv3Num, progressbar3, detail.statistics.three, detail.statistics.three_per, 3);
            setScoreBar(tv2Num, progressbar2, detail.statistics.two, detail.statistics.two_per, 2);
            setScoreBar(tv1Num, progressbar1, detail.statistics.one, detail.statistics.one_per, 1);
        }

        // With no files the whole file section is hidden. Otherwise only the first entry is shown,
        // and its id is kept for the politics_notice click.
        if (detail.files == null || detail.files.isEmpty()) {
            departmentFileView.setVisibility(View.GONE);
        } else {
            DepartDetail.Files file = detail.files.get(0);
            politicsNotice.setText(file.title);
            tvTime.setText(file.create_time);
            fileId = file.id;
        }
        // Both name views show the department name.
        governmentName.setText(detail.depart.name);
        departmentName.setText(detail.depart.name);
        departmentPhone.setText(detail.depart.tel);
        departmentEmail.setText(detail.depart.email);
        departmentWebsite.setText(detail.depart.site);
        departmentAddress.setText(detail.depart.address);

        adapter.setItems(detail.depart.charge);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     */
    public void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public PoliticsPresenter obtainPresenter() {
        return new PoliticsPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message msg) {
        // A what of 1001 marks a successful load with a DepartDetail in obj; any other value is
        // treated as a failure.
        if (msg.what == 1001) {
            stateMain();
            DepartDetail data = (DepartDetail) msg.obj;
            showDetail(data);
        } else {
            stateError();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setupViews();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // This layout must contain every id the binder requires, or binding fails.
        return R.layout.activity_politics_department_detail;
    }

    @OnClick({R.id.department_phone, R.id.file_list_view, R.id.politics_notice,
            R.id.politics_first_view, R.id.wait_depart_view, R.id.processed_depart_view, R.id.tv_processed, R.id.tv_wait_process})
    public void onClick(View view) {
        // Every id listed in @OnClick needs a branch here, or clicks on it do nothing.
        if (view.getId() == R.id.department_phone) {
            // The dialer opens only when the phone text is not empty.
            if (departmentPhone.getText() != null && !TextUtils.isEmpty(departmentPhone.getText())) {
                callPhone(departmentPhone.getText().toString());
            }
        } else if (view.getId() == R.id.file_list_view) {
            DepartFileListActivity.start(this, departId);
        } else if (view.getId() == R.id.politics_notice) {
            // Opens the file whose id showDetail stored; fileId is still 0 if no file has been
            // shown.
            FileDetailActivity.start(this, fileId);
        } else if (view.getId() == R.id.wait_depart_view||view.getId() == R.id.tv_wait_process) {
            PoliticsDepartActivity.launch(this, departId, 1);
        } else if (view.getId() == R.id.processed_depart_view||view.getId() == R.id.tv_processed) {
            PoliticsDepartActivity.launch(this, departId, 2);
        } else if (view.getId() == R.id.politics_first_view) {
            // Needs a logged-in session; without one, the login screen opens instead.
            if (LoginSession.getInstance().isLoggedIn()) {
                PoliticsFirstActivity.start(this, departId);
            } else {
                LoginActivityX.start(this);
            }
        }
    }
}
