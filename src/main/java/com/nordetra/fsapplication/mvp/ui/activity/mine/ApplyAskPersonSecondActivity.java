/*
 * Runs the second step of a personal application, collecting a field of expertise and a short
 * self-introduction on top of the first step's data. start passes the name, the ID number and both
 * photo urls in the intent. initData reads them back and closes the screen if the name or the ID
 * number is missing. The field is chosen on ChooseFiledActivity and returned through
 * onActivityResult, then click validates the input and submitApply sends all six values. A success
 * reply opens the result screen, posts event "24" so the first step closes, and finishes this
 * screen.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.ui.activity.BaseChooseActivity;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

public class ApplyAskPersonSecondActivity extends BaseChooseActivity {

    @BindView(R.id.good_tv)
    TextView goodTv;
    @BindView(R.id.et_des)
    EditText desEt;
    private String realName;
    private String idCard;
    private String frontUrl;
    private String backUrl;
    private String fieldName;
    private String description;
    private int fieldId;

    /**
     * The four values travel under the keys extra_url, extra_title, extra_booleninfo and
     * extra_stringinfo. parseIntentExtras reads the same keys, so both must change together.
     */
    public static void start(Context context, String realName, String idCard, String frontUrl, String backUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_url", realName);
        bundle.putString("extra_title", idCard);
        bundle.putString("extra_booleninfo", frontUrl);
        bundle.putString("extra_stringinfo", backUrl);
        Intent intent = new Intent(context, ApplyAskPersonSecondActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The submit checks run in order: field text, then description text, then a positive fieldId.
     * The first failure shows a toast and stops.
     */
    @OnClick({R.id.submitTv, R.id.goodTv})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.submitTv) {
            fieldName = goodTv.getText().toString().trim();
            if (TextUtils.isEmpty(fieldName)) {
                shortToast("请选择您擅长的领域");
                return;
            }
            description = desEt.getText().toString().trim();
            if (TextUtils.isEmpty(description)) {
                shortToast("请输入20个字以内的自我介绍");
                return;
            }
            // fieldId stays 0 until ChooseFiledActivity returns a result, so text in goodTv alone
            // is not enough to submit.
            if (fieldId <= 0) {
                shortToast("请选择您所擅长的领域");
                return;
            }
            submitApply();

        }else if (id == R.id.goodTv) {
            Intent intent = new Intent(this,ChooseFiledActivity.class);
            // Request code 110 is what onActivityResult matches to read the chosen field.
            startActivityForResult(intent,110);
        }
    }

    private boolean parseIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle;
        if (intent != null) {
            bundle = intent.getExtras();
            if (bundle != null) {
                realName = bundle.getString("extra_url");
                idCard = bundle.getString("extra_title");
                frontUrl = bundle.getString("extra_booleninfo");
                backUrl = bundle.getString("extra_stringinfo");
            }
        }
        // Only the name and the ID number are required; missing photo urls still pass.
        return !(TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard));
    }

    /**
     * When the text grows past maxLen, the character just before the cursor is removed and a toast
     * shows tip. Example with maxLen 20: typing a 21st character at the end leaves the cursor at
     * 21, so the range 20 to 21 is deleted and 20 characters remain. The cursor position is read
     * from desEt.
     */
    private void addLimitWatcher(EditText editText, final int maxLen, TextView tv, final String tip) {
        editText.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                /** 得到光标开始和结束位置 */
                editStart = desEt.getSelectionStart();
                editEnd = desEt.getSelectionEnd();
                final int length = temp.length();
                if(length > maxLen){
                    s.delete(editStart-1, editEnd);
                    desEt.setText(s);
                    shortToast(tip);
                }
            }
        });
    }

    private void submitApply() {

        CommonParam commonParam = new CommonParam();
        commonParam.put("realname", realName);
        commonParam.put("idcard", idCard);
        commonParam.put("img1", frontUrl);
        commonParam.put("img2", backUrl);
        // fieldId is sent as an int alongside the string values.
        commonParam.put("field", fieldId);
        commonParam.put("desc", description);

        mPresenter.sendAskPersonSecondApply(Message.obtain(this), commonParam);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // Only what 1001 is acted on, and the result screen is opened and "24" posted before this
        // screen finishes.
        switch (message.what) {
            case 1001:
                // No type extra is added, so the result screen reads 0 and shows the personal
                // title.
                startActivity(new Intent(this, ApplyResultActivity.class));
                EventBusManager.getInstance().post("24", "24");
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The 20-character limit is installed only when the extras are present; otherwise the
        // screen closes at once.
        if (parseIntentExtras()) {
            addLimitWatcher(desEt, 20, null, "请输入20个字以内的自我介绍");
        } else {
            finish();
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_ask_person_second_apply;
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous field name and id in place. Otherwise the name
        // comes from extra_title and the id from extra_id, which defaults to 0.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("extra_title");
            goodTv.setText(result);
            fieldId = data.getIntExtra("extra_id",0);
        }
    }
}
