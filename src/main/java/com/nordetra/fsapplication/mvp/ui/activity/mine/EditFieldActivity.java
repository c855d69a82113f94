package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.presenter.PersonPresenter;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * One profile field edited on its own screen. A field with a server key is saved through
 * user update first; the text then goes back to the caller under resultKey with RESULT_OK.
 */
public abstract class EditFieldActivity extends BaseActivity<PersonPresenter> {

    private EditText field;
    private String value;

    protected abstract String title();

    /** The user-update parameter, or null when the caller saves the value itself. */
    protected abstract String serverKey();

    protected abstract String resultKey();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_edit_field;
    }

    @Override
    public PersonPresenter obtainPresenter() {
        return new PersonPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void initView(View view) {
        if (mBarTitle != null) mBarTitle.setText(title());
        field = findViewById(R.id.et_field);
        field.setHint("请输入" + title());
        findViewById(R.id.tv_field_save).setOnClickListener(v -> save());
    }

    private void save() {
        value = field.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            shortToast("请输入" + title());
            return;
        }
        if (serverKey() == null) {
            finishWithValue();
            return;
        }
        CommonParam param = new CommonParam();
        param.put(serverKey(), value);
        mPresenter.updateUserInfo(Message.obtain(this), param);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1001) {
            finishWithValue();
        } else if (message.what == 1002) {
            shortToast("保存失败");
        }
    }

    private void finishWithValue() {
        Intent data = new Intent();
        data.putExtra(resultKey(), value);
        setResult(RESULT_OK, data);
        finish();
    }
}
