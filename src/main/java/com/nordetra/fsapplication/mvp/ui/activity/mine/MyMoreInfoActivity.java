/*
 * Shows and edits a user's extra profile rows. initData wires the row clicks and asks the
 * presenter for the profile with arg1 272; handleMessage stores the returned MoreInfo and
 * fillUserInfo copies it into the rows. Name, profession, ID and phone are edited in other
 * activities whose results return through onActivityResult. Age, gender, education and income are
 * picked in bottom dialogs that send an update with arg1 273 to 276. The picked value waits in a
 * field until the success reply copies it into moreInfo.user and the row.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.mine.MoreInfo;
import com.nordetra.fsapplication.mvp.modle.mine.UserIncom;
import com.nordetra.fsapplication.mvp.modle.mine.UserMoreInfo;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.InviteLoopView;
import com.nordetra.fsapplication.widget.LoopListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class MyMoreInfoActivity extends BaseActivity<PersonPresenter> {

    @BindView(R.id.name_container)
    View mNameContainer;
    @BindView(R.id.name_text)
    TextView mNameText;

    @BindView(R.id.age_container)
    View mAgeContainer;
    @BindView(R.id.age_text)
    TextView mAgeText;

    @BindView(R.id.gender_container)
    View mGenderContainer;
    @BindView(R.id.gender_text)
    TextView mGenderText;

    @BindView(R.id.phone_container)
    View mPhoneContainer;
    @BindView(R.id.phone_text)
    TextView mPhoneText;

    @BindView(R.id.id_container)
    View mIdContainer;
    @BindView(R.id.id_text)
    TextView mIdText;

    @BindView(R.id.education_container)
    View mEducationContainer;
    @BindView(R.id.education_text)
    TextView mEducationText;

    @BindView(R.id.profession_container)
    View mProfessionContainer;
    @BindView(R.id.profession_text)
    TextView mProfessionText;

    @BindView(R.id.income_container)
    View mIncomeContainer;
    @BindView(R.id.income_text)
    TextView mIncomeText;

    /**
     * Built once on first use and then reused, unlike the other pickers, which build a new dialog
     * on every call.
     */
    private Dialog genderDialog = null;

    /**
     * Values picked in a dialog, held until the matching success reply in handleMessage copies
     * them into moreInfo.user; income keeps the ten-space "min max" form built by
     * buildIncomeOptions.
     */
    private String gender;
    private String education;
    private String income;
    /**
     * Wheel positions written by the dialogs' loop listeners; each show method resets its own
     * before showing the dialog.
     */
    private int educationIndex = -1;
    private ArrayList<String> incomeOptions;
    private int incomeIndex = -1;
    private int monthIndex = -1;
    private int yearIndex = -1;
    /**
     * Age computed from the picked birth date, applied to moreInfo.user only when the update with
     * arg1 276 succeeds.
     */
    private int pendingAge;
    /**
     * Month labels "1" to "12", so index i holds month i + 1.
     */
    private List<String> months = new ArrayList<String>(){
        {
            add("1");
            add("2");
            add("3");
            add("4");
            add("5");
            add("6");
            add("7");
            add("8");
            add("9");
            add("10");
            add("11");
            add("12");
        }
    };
    /**
     * Filled by initYears the first time the age picker opens.
     */
    private List<String> years = null;
    /**
     * Profile from the 272 reply, carrying user plus the education and income option lists the
     * pickers show; null until that reply arrives.
     */
    private MoreInfo moreInfo;

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_more_info;
    }

    /**
     * Full-width bottom dialog with a year wheel and a month wheel; OK sends the birth date as
     * year, dash, two-digit month with arg1 276.
     */
    private void showAgePicker() {
        // These match setInitPosition(90) and setInitPosition(0) below, so OK without scrolling
        // reads the items shown first; years start at 1900, so index 90 is 1900 + 90.
        monthIndex = 0 ;
        yearIndex = 90;
        Dialog dialog = new Dialog(MyMoreInfoActivity.this, R.style.Animation_Dialog);
        dialog.setContentView(R.layout.dialog_loop);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(MyMoreInfoActivity.this);
        dialog.getWindow().setAttributes(layoutParams);
        View tv_close = dialog.findViewById(R.id.tv_cancle);
        View tv_ok = dialog.findViewById(R.id.tv_ok);

        tv_close.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
        });
        tv_ok.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            String y = years.get(yearIndex);
            String m = months.get(monthIndex);
            // Pads one-digit months: "3" becomes "03", so the value sent ends in "-03".
            if (Integer.valueOf(m) < 10){
                m = "0" + m;
            }
            showLoading();
            // Computed before the request goes out and kept until the success reply arrives.
            pendingAge = calculateAge(y,m);
            updateUserInfo("birth", y + "-" + m, 276);
            dialog.dismiss();
        });

        InviteLoopView yearLoopView = (InviteLoopView) dialog.findViewById(R.id.loopview_y);
        yearLoopView.setLoopListener(new LoopListener() {
            @Override
            public void onItemSelected(int item) {
                yearIndex = item;
            }
        });
        // years must exist before setDataList, and the OK handler reads it too.
        if (years == null){
            initYears();
        }
        yearLoopView.setDataList(years);
        yearLoopView.setInitPosition(90);


        InviteLoopView monthPicker = (InviteLoopView) dialog.findViewById(R.id.pick_month);
        monthPicker.setLoopListener(new LoopListener() {
            @Override
            public void onItemSelected(int item) {
                monthIndex = item;
            }
        });
        monthPicker.setDataList(months);
        monthPicker.setInitPosition(0);

        dialog.show();
    }

    /**
     * Single-wheel dialog over moreInfo.education; OK sends the chosen item with arg1 274.
     */
    private void showEducationPicker(){
        // Matches setInitPosition(0), so OK without scrolling picks the first option.
        educationIndex = 0;
        Dialog dialog = new Dialog(MyMoreInfoActivity.this, R.style.Animation_Dialog);
        dialog.setContentView(R.layout.dialog_loop_single);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(MyMoreInfoActivity.this);
        dialog.getWindow().setAttributes(layoutParams);
        View tv_close = dialog.findViewById(R.id.tv_cancle);
        View tv_ok = dialog.findViewById(R.id.tv_ok);

        tv_close.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
        });
        tv_ok.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            String selectedEducation = moreInfo.education.get(educationIndex);
            showLoading();
            education = selectedEducation;
            updateUserInfo("education", selectedEducation, 274);
            dialog.dismiss();
        });

        InviteLoopView pickerView = (InviteLoopView) dialog.findViewById(R.id.loopview_order_time);
        pickerView.setLoopListener(new LoopListener() {
            @Override
            public void onItemSelected(int item) {
                educationIndex = item;
            }
        });
        pickerView.setDataList(moreInfo.education);
        pickerView.setInitPosition(0);

        dialog.show();
    }

    /**
     * Male and female send "m" or "f" with arg1 273; the listeners are attached only when the
     * dialog is first built.
     */
    private void showGenderPicker() {
        if (genderDialog == null){
            genderDialog = new Dialog(MyMoreInfoActivity.this, R.style.Animation_Dialog);
            genderDialog.setContentView(R.layout.dialog_gender_selection);
            genderDialog.setCanceledOnTouchOutside(true);
            genderDialog.getWindow().setGravity(Gravity.BOTTOM);
            genderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = genderDialog.getWindow().getAttributes();
            layoutParams.width = ScreenUtils.getScreenWidth(MyMoreInfoActivity.this);
            genderDialog.getWindow().setAttributes(layoutParams);
            TextView tv_male = (TextView) genderDialog.findViewById(R.id.male);
            TextView tv_female = (TextView) genderDialog.findViewById(R.id.female);
            TextView tv_cancle = (TextView) genderDialog.findViewById(R.id.cancel_text);

            tv_male.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                showLoading();
                gender = "m";
                updateUserInfo("gender", "m",273);
                genderDialog.dismiss();
            });
            tv_female.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                showLoading();
                gender = "f";
                updateUserInfo("gender", "f",273);

                genderDialog.dismiss();
            });
            tv_cancle.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                genderDialog.dismiss();
            });
        }
        genderDialog.show();

    }

    /**
     * Single-wheel dialog over the income ranges; OK sends the chosen range with arg1 275.
     */
    private void showIncomePicker(){
        incomeIndex = 0;
        Dialog dialog = new Dialog(MyMoreInfoActivity.this, R.style.Animation_Dialog);
        dialog.setContentView(R.layout.dialog_loop_single);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(MyMoreInfoActivity.this);
        dialog.getWindow().setAttributes(layoutParams);
        View tv_close = dialog.findViewById(R.id.tv_cancle);
        View tv_ok = dialog.findViewById(R.id.tv_ok);

        tv_close.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
        });
        tv_ok.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // incomeOptions is the list built for this dialog by buildIncomeOptions, so the index
            // lines up with what the wheel showed.
            String selectedIncome = incomeOptions.get(incomeIndex);
            showLoading();
            income = selectedIncome;
            updateUserInfo("income", selectedIncome, 275);
            dialog.dismiss();
        });

        InviteLoopView pickerView = (InviteLoopView) dialog.findViewById(R.id.loopview_order_time);
        pickerView.setLoopListener(new LoopListener() {
            @Override
            public void onItemSelected(int item) {
                incomeIndex = item;
            }
        });
        // Rebuilds incomeOptions from the current moreInfo.income each time the dialog opens.
        pickerView.setDataList(buildIncomeOptions());
        pickerView.setInitPosition(0);
        dialog.show();
    }

    /**
     * Does nothing until both moreInfo and its user are present. An age of zero or below shows
     * blank, gender "m" and "f" map to 男 and 女 with anything else blank, and income shows
     * "min-max" only when both bounds are non-empty.
     */
    private void fillUserInfo(){
        if (moreInfo == null){
            return;
        }
        UserMoreInfo info = moreInfo.user;
        if (info == null){
            return;
        }
        mNameText.setText(info.realname);

        int age = info.age;
        if (age <= 0){
            mAgeText.setText("");
        }else{
            mAgeText.setText(String.valueOf(age));
        }

        if ("m".equals(info.gender)){
            mGenderText.setText("男");
        }else if ("f".equals(info.gender)){
            mGenderText.setText("女");
        }else{
            mGenderText.setText("");
        }

        mPhoneText.setText(info.sec_phone);
        mIdText.setText(info.idcard);
        mEducationText.setText(info.education);
        mProfessionText.setText(info.occupation);
        if (TextUtils.isEmpty(info.min_income) || TextUtils.isEmpty(info.max_income)){
            mIncomeText.setText("");
        }else{
            mIncomeText.setText(info.min_income + "-" + info.max_income);
        }
    }

    /**
     * Returns the current year minus the chosen year, less one when the current month (1 to 12)
     * is below the chosen month. A result below zero is returned as 0.
     */
    private int calculateAge(String year, String month){
        int y = Integer.valueOf(year);
        int m = Integer.valueOf(month);
        Calendar c = Calendar.getInstance();
        int cy = c.get(Calendar.YEAR);
        int cm = c.get(Calendar.MONTH) + 1;
        // Whole years, less one when the birth month is still ahead. Picking a year ten back and a
        // month two after the current one gives 10 - 1 = 9, while a month equal to the current one
        // counts as already reached.
        int age = cy - y;
        if (cm < m){
            age += -1;
        }

        // A birth date in the future gives a negative difference, which is returned as 0.
        if (age < 0){
            return 0;
        }else{
            return age;
        }
    }

    /**
     * Joins min and max with exactly ten spaces. updateUserInfo and the 275 reply split on the
     * same separator, so all three must stay in step. A null or empty income list gives an empty
     * option list.
     */
    private ArrayList<String> buildIncomeOptions() {
        incomeOptions = new ArrayList<>();
        if (moreInfo.income == null || moreInfo.income.isEmpty()){
            return incomeOptions;
        }
        for (UserIncom range:moreInfo.income){
            String option = range.min + "          " + range.max;
            incomeOptions.add(option);
        }
        return incomeOptions;
    }

    /**
     * Years from 1900 through the current year inclusive, oldest first, so index i holds 1900 + i.
     */
    private void initYears() {
        // 获取当前年份
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // 定义起始年份
        int startYear = 1900;
        // 初始化列表
        years = new ArrayList<>();

        // 循环生成年份列表
        for (int i = startYear; i <= currentYear; i++) {
            years.add(String.valueOf(i));
        }
    }

    /**
     * Name, profession, ID and phone open edit screens with request codes 272 to 275, read back in
     * onActivityResult; gender, education, income and age open the in-page dialogs.
     */
    private void setClickListeners(){
        mNameContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            EditRealNameActivity.start(MyMoreInfoActivity.this,272);
        });
        mGenderContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            showGenderPicker();
        });
        mProfessionContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            EditProfessionActivity.start(MyMoreInfoActivity.this,273);
        });
        mIdContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            EditIdActivity.start(MyMoreInfoActivity.this,274);
        });
        mEducationContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            showEducationPicker();
        });
        mIncomeContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            showIncomePicker();
        });
        mPhoneContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            EditSecondPhoneActivity.start(MyMoreInfoActivity.this, 275);
        });
        mAgeContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            showAgePicker();
        });
    }

    /**
     * arg1 272 tags the reply so handleMessage treats it as the initial load.
     */
    private void requestUserInfo(){
        Message message = Message.obtain(this);
        message.arg1 = 272;
        CommonParam param = new CommonParam();
        mPresenter.getUserMoreInfo(message, param);
    }

    /**
     * arg1 returns on the reply and selects the branch in handleMessage. Income is split on the
     * ten-space separator into min_income and max_income; any other key is sent as a single
     * parameter.
     */
    private void updateUserInfo(String key, String value, int arg1){
        Message message = Message.obtain(this);
        message.arg1 = arg1;
        CommonParam param = new CommonParam();
        if ("income".equals(key)){
            String[] arr = value.split("          ");
            param.put("min_income", arr[0]);
            param.put("max_income", arr[1]);
        }else{
            param.put(key, value);
        }

        mPresenter.updateUserInfo(message, param);
    }

    /**
     * what 1001 is the success branch, dispatched on arg1: 272 fills the page, and 273 to 276 copy
     * the pending value into moreInfo.user and the row. Any other what hides the loading
     * indicator, or for 272 switches the page to its error state.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        if (1001 == message.what){
            if (272 == message.arg1){
                stateMain();
                moreInfo = (MoreInfo) message.obj;
                fillUserInfo();
            }else if ( 273 == message.arg1){
                hideLoading();
                shortToast("更新性别成功");
                moreInfo.user.gender = gender;
                if ("m".equals(gender)){
                    mGenderText.setText("男");
                }else if ("f".equals(gender)){
                    mGenderText.setText("女");
                }else{
                    mGenderText.setText("");
                }
            }else if (274 == message.arg1) {
                hideLoading();
                shortToast("更新学历成功");
                moreInfo.user.education = education;
                mEducationText.setText(education);
            }else if (275 == message.arg1){
                hideLoading();
                shortToast("更新收入成功");
                // income still holds the ten-space form picked in the dialog, so arr[0] is the
                // minimum and arr[1] the maximum.
                String[] arr = income.split("          ");
                moreInfo.user.min_income = arr[0];
                moreInfo.user.max_income = arr[1];
                mIncomeText.setText(arr[0] + "-" + arr[1]);
            }else if (276 == message.arg1){
                hideLoading();
                shortToast("更新生日成功");
                this.moreInfo.user.age = pendingAge;
                mAgeText.setText(String.valueOf(moreInfo.user.age));
            }
        }else{
            if (272 == message.arg1){
                stateError();
            }else if (273 == message.arg1){
                hideLoading();
            }else if (274 == message.arg1) {
                hideLoading();
            }else if (275 == message.arg1){
                hideLoading();
            }else if (276 == message.arg1){
                hideLoading();
            }
        }
    }

    /**
     * Listeners first, then the loading state, then the request, so the reply lands on a page
     * already showing its loading state.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setClickListeners();
        stateLoading();
        requestUserInfo();
    }

    /**
     * These request codes are the ones passed in setClickListeners and are separate from message
     * arg1 values: 273 here is profession, while arg1 273 is gender. Only a RESULT_OK result with
     * data is applied, to both the row and moreInfo.user.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            if (requestCode == 272){
                if (data == null)
                    return;
                String realName = data.getStringExtra("NICKNAME");
                mNameText.setText(realName);
                moreInfo.user.realname = realName;
            }else if (requestCode == 273){
                if (data == null)
                    return;
                String profession = data.getStringExtra("PEOFESSION");
                mProfessionText.setText(profession);
                moreInfo.user.occupation = profession;
            }else if (requestCode == 274){
                if (data == null)
                    return;
                String id = data.getStringExtra("ID_CARD");
                mIdText.setText(id);
                moreInfo.user.idcard = id;
            }else if (requestCode == 275){
                if (data == null)
                    return;
                String phone = data.getStringExtra("SECOND_PHONE");
                mPhoneText.setText(phone);
                moreInfo.user.sec_phone = phone;
            }
        }
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }
}
