/*
 * Shows one department's detail screen: its counts, completion rate, satisfaction scores, contact
 * fields and an HTML description. The start method passes the id and name as intent extras, and
 * initData reads them, wires the click handlers, shows the loading state and asks the presenter
 * for the detail, tagging the request with arg1 272. handleMessage stores the returned
 * DepartmentDetailInfo and calls bindDepartment, or switches to the error layout. While the
 * description is bound, every img tag in it starts a background download. The result comes back
 * through imageHandler on the main thread and swaps the placeholder for the downloaded image.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.politicsnew.DepartmentDetailInfo;
import com.nordetra.fsapplication.mvp.modle.politicsnew.DepartmentScore;
import com.nordetra.fsapplication.mvp.presenter.PoliticsNewPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.PoliticsRateStatisticsView;
import com.nordetra.fsapplication.widget.TitleBar;

import java.io.InputStream;
import java.net.URL;

public class PoliticsDepartmentDetailActivity extends BaseActivity<PoliticsNewPresenter> {
    /**
     * The extra keys "ID" and "NAME" must match the keys that initData reads back. The id falls
     * back to 0 when the extra is missing.
     */
    static public void start(Context context, int id, String name) {
        Intent it = new Intent(context, PoliticsDepartmentDetailActivity.class);
        it.putExtra("ID", id);
        it.putExtra("NAME", name);
        context.startActivity(it);
    }

    private int departmentId;
    private String departmentName;
    /**
     * Stays null until handleMessage receives a successful reply tagged 272. bindDepartment and
     * the click handlers for notice, status and speaker all read it.
     */
    private DepartmentDetailInfo departmentDetail;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.politics_notice)
    View mPoliticsNotice;
    @BindView(R.id.department_politics)
    View mDepartmentPolitics;
    @BindView(R.id.speaker)
    View mSpeaker;
    @BindView(R.id.rate_statistics)
    PoliticsRateStatisticsView mRateStatisticsView;
    @BindView(R.id.handled_count)
    TextView mHandledCount;
    @BindView(R.id.wait_count)
    TextView mWaitCount;
    @BindView(R.id.complete_rate)
    TextView mCompleteRate;
    @BindView(R.id.department_name)
    TextView mDepartmentName;
    @BindView(R.id.department_phone)
    TextView mDepartmentPhone;
    @BindView(R.id.department_email)
    TextView mDepartmentEmail;
    @BindView(R.id.department_site)
    TextView mDepartmentSite;
    @BindView(R.id.department_address)
    TextView mDepartmentAddress;
    @BindView(R.id.department_desc)
    TextView mDepartmentDesc;
    @BindView(R.id.ask_politics)
    View mAskPolitics;
    /**
     * The Handler is built with no looper argument during field initialisation, so it is tied to
     * the thread that creates the activity. That lets the download threads hand their results back
     * for UI work. It acts only on what 1123, and expects obj to be an Object[] of
     * {LevelListDrawable, Bitmap}.
     */
    private Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1123:
                    Object[] pair = (Object[]) msg.obj;
                    LevelListDrawable levelDrawable = (LevelListDrawable) pair[0];
                    Bitmap bitmap = (Bitmap) pair[1];
                    // The bitmap is null when the stream could not be decoded. In that case the
                    // placeholder at level 0 is kept.
                    if (bitmap == null) {
                        break;
                    }

                    BitmapDrawable bd = new BitmapDrawable(null, bitmap);
                    levelDrawable.addLevel(1, 1, bd);

                    // The bounds change from the 200x200 placeholder to the bitmap's pixel size.
                    // For example, a 640x480 image makes the drawable occupy 640x480.
                    levelDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    levelDrawable.setLevel(1);

                    // Setting the same text again makes the TextView pick up the new image size
                   CharSequence t = mDepartmentDesc.getText();
                    mDepartmentDesc.setText(t);
                    mDepartmentDesc.invalidate();

                    break;
            }
        }
    };

    private void bindDepartment() {
        mHandledCount.setText(String.valueOf(departmentDetail.processed));
        mWaitCount.setText(String.valueOf(departmentDetail.toProcessed));
        // A rate of exactly 0.0 shows "0" without a percent sign. Any other value is the float
        // followed by "%", so 87.5 shows "87.5%" and 90 shows "90.0%".
        if (departmentDetail.settlement == 0.0f) {
            mCompleteRate.setText("0");
        } else {
            mCompleteRate.setText(departmentDetail.settlement + "%");
        }

        mDepartmentName.setText(departmentName);
        mDepartmentPhone.setText(departmentDetail.depart.tel);
        mDepartmentEmail.setText(departmentDetail.depart.email);
        mDepartmentSite.setText(departmentDetail.depart.site);
        mDepartmentAddress.setText(departmentDetail.depart.address);
        // Counts start at 0, so a score level missing from the list shows zero. If a level appears
        // twice, the later entry overwrites the earlier one, and scores outside 1 to 5 are
        // ignored.
        int nonSatisfied = 0;
        int lessSatisfied = 0;
        int Satisfied = 0;
        int verySatisfied = 0;
        int all = 0;
        for (DepartmentScore score : departmentDetail.score) {
            if (score.score == 5) {
                // Score 5 goes into the variable named all. setScores receives the counts in order
                // from score 5 down to score 1.
                all = score.num;
            } else if (score.score == 4) {
                verySatisfied = score.num;
            } else if (score.score == 3) {
                Satisfied = score.num;
            } else if (score.score == 2) {
                lessSatisfied = score.num;
            } else if (score.score == 1) {
                nonSatisfied = score.num;
            }
        }
        mRateStatisticsView.setScores(all, verySatisfied, Satisfied, lessSatisfied, nonSatisfied);
        mRateStatisticsView.setRate(departmentDetail.average.score);
        mRateStatisticsView.setSatisfactionText(departmentDetail.score_count, departmentDetail.satisfied);
        // A null or empty charge clears the description, so no HTML parsing or image download
        // takes place.
        if (TextUtils.isEmpty(departmentDetail.depart.charge)) {
            mDepartmentDesc.setText("");
        } else {
            // Html calls the image getter for each img tag. It returns a level drawable of its own
            // right away, and the real image arrives later through imageHandler.
            mDepartmentDesc.setText(
                    Html.fromHtml("<html><body>" + departmentDetail.depart.charge + "</html></body>", new Html.ImageGetter() {

                        // The method must return a drawable synchronously. It hands back the
                        // placeholder at once and fills in the real image later.
                        @Override
                        public Drawable getDrawable(final String source) {
                            // Level 0 holds the placeholder, level 1 the downloaded image.
                            final LevelListDrawable levelDrawable = new LevelListDrawable();
                            levelDrawable.addLevel(0, 0, getResources().getDrawable(R.mipmap.selected));
                            // The placeholder is sized at a fixed 200 by 200 pixels whatever the
                            // real image turns out to be.
                            levelDrawable.setBounds(0, 0, 200, 200);

                            // One new thread starts per img tag. The network read must stay off
                            // the main thread, because Android rejects network access on the main
                            // thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        URL url = new URL(source);

                                        InputStream in = url.openStream();
                                        Bitmap bitmap;
                                        try {
                                            bitmap = BitmapFactory.decodeStream(in);
                                        } finally {
                                            in.close();
                                        }
                                        // The drawable and the TextView are changed on the
                                        // handler's thread, not on this worker thread.
                                        Message msg = imageHandler.obtainMessage();
                                        msg.what = 1123;
                                        msg.obj = new Object[]{levelDrawable, bitmap};
                                        imageHandler.sendMessage(msg);


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();


                            return levelDrawable;
                        }
                    }, null));
        }
    }

    /**
     * Sends the department id as "id". arg1 272 marks the reply so handleMessage can pick it out.
     */
    private void requestDetail() {
        CommonParam param = new CommonParam();
        param.put("id", this.departmentId);

        me.jessyan.art.mvp.Message msg = me.jessyan.art.mvp.Message.obtain(this);
        msg.arg1 = 272;
        // The presenter is obtained lazily here in case it has not been created yet.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getPoliticsDepartmentDetail(msg, param);
    }

    private void showAskDialog() {
        // The dialog sits at the bottom of the screen, spans the full screen width and has a
        // transparent window background. Tapping outside the dialog dismisses it.
        final Dialog mDialog = new Dialog(this, R.style.MLDialogStyle);
        mDialog.setContentView(R.layout.dialog_ask_politics_type);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        mDialog.getWindow().setAttributes(layoutParams);

        TextView askHome = (TextView) mDialog.findViewById(R.id.ask_home);
        TextView askCustom = (TextView) mDialog.findViewById(R.id.ask_customize);
        TextView mConfirm = (TextView) mDialog.findViewById(R.id.cancel);
        askHome.setOnClickListener(v ->
                {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    mDialog.dismiss();
                    // Both choices close the dialog first and then open AskPoliticsActivity for
                    // this department, with type 1 for ask_home and type 2 for ask_customize.
                    AskPoliticsActivity.start(this, departmentId, 1);
                }
        );
        askCustom.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            mDialog.dismiss();
            AskPoliticsActivity.start(this, departmentId, 2);
        });
        mConfirm.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            mDialog.dismiss();
        });
        mDialog.show();

    }

    @Override
    public void handleMessage(me.jessyan.art.mvp.Message message) {
        // A what value of 1001 with arg1 272 counts as success. Any other what value with arg1 272
        // switches to the error layout set in initData. Messages with other arg1 values are
        // ignored.
        if (1001 == message.what) {
            if (272 == message.arg1) {
                // The screen leaves the loading state before the fields are filled from the reply
                // object.
                stateMain();
                this.departmentDetail = (DepartmentDetailInfo) message.obj;
                bindDepartment();
            }
        } else if (272 == message.arg1) {
            stateError();
        }

    }

    /**
     * Left empty, so presenter messages passed here are not shown.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public PoliticsNewPresenter obtainPresenter() {
        return new PoliticsNewPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_politics_department_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The not-found layout is registered before any request is made, so stateError can show it
        // when the request fails.
        setErrorResource(R.layout.activity_layout_politic_deaprtment_not_found);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        // Draws the layout under the status bar and uses dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        super.initData(savedInstanceState);
        departmentId = this.getIntent().getIntExtra("ID", 0);
        departmentName = this.getIntent().getStringExtra("NAME");
        mTitleBar.setTitle(departmentName);
        // These three handlers read departmentDetail.depart.id at click time, which depends on a
        // successful reply having been bound.
        mPoliticsNotice.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            PoliticsNoticeActivity.start(this, departmentDetail.depart.id);
        });
        mDepartmentPolitics.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            PoliticsStatusActivity.start(this, departmentDetail.depart.id);
        });
        mSpeaker.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            NewsSpeakerActivity.start(this, departmentDetail.depart.id);
        });
        mAskPolitics.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // Users who are not logged in go to the login screen. Only logged-in users see the ask
            // dialog.
            if (LoginSession.getInstance().isLoggedIn()) {
                showAskDialog();
            } else {
                LoginActivityX.start(this);
            }

        });
        // The loading state is shown first, and then the request is sent. handleMessage later
        // replaces the loading state with the main content or the error layout.
        stateLoading();
        requestDetail();

    }


}
