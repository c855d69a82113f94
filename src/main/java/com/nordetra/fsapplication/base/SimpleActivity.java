/*
 * Activity base that runs a fixed setup in onCreate. It applies the immersive status bar if
 * enabled, sets the layout and binds views when getLayout is non-zero, stores mContext, registers
 * with the event bus if the subclass opts in, and then calls initData. onDestroy reverses the
 * registration and binding and dismisses the loading dialog. Touch dispatch hides the soft
 * keyboard when a press lands outside the focused EditText. A single loading dialog is created on
 * first use and reused.
 */
package com.nordetra.fsapplication.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.dialog.DialogLoading;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.integration.EventBusManager;

public abstract class SimpleActivity extends AppCompatActivity {

    protected Activity mContext;
    private Unbinder mUnBinder;
    protected ImmersionBar mImmersionBar;
    DialogLoading loading;
    /*
     * 描述：过滤出未授予的权限
     */
    protected List<String> checkMorePermissions( String[] permissions) {
        // Keeps the input order and returns an empty list when every permission is granted.
        List<String> deniedPermission = new ArrayList<>();

        for (int i = 0; i < permissions.length; i++) {
            if (!checkPermission(permissions[i])) {
                deniedPermission.add(permissions[i]);
            }
        }
        return deniedPermission;
    }

    /*
     * 描述：判断是否已获得权限
     */
    protected boolean checkPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {// 已赋权限
            return true;
        } else {// 没有赋权限
            return false;
        }
    }

    /**
     * * 分离软键盘的点击缺陷，达到：点击除了输入框外的区域，自动消去软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View viewTmp = getCurrentFocus();// 获取焦点
            // 当前获取焦点的控件是EditText且点击位置在其外部时才作处理
            if (isHideInput(viewTmp, event)) {
                // Hides the keyboard through the focused field's window token. Clearing focus
                // afterwards stops the field from staying active without a keyboard.
                HideSoftInput(viewTmp.getWindowToken());// 收软键盘
                viewTmp.clearFocus();
            }
        }
        // The event is always passed on, so the touch still reaches the view that was pressed.
        return super.dispatchTouchEvent(event);


    }



    private void HideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    /**
     * Returns true only when the focused view is an EditText and the press falls outside it,
     * measured in window coordinates. For a 300x80 field at (100, 200), a press at (150, 250) is
     * inside and gives false, while (150, 300) gives true. The comparisons are strict, so a press
     * exactly on an edge counts as outside.
     */
    private boolean isHideInput(View view, MotionEvent event) {
        if ((view != null) && (view instanceof EditText)) {
            int[] locationTmp = { 0, 0 }; // X坐标、Y坐标
            view.getLocationInWindow(locationTmp);
            int left = locationTmp[0]; // 获取坐标
            int top = locationTmp[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;

    }

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        // Both branches set a dark font and a black navigation bar. The second branch also passes
        // 0.3f to the dark-font call.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(true);
            mImmersionBar.navigationBarColor(R.color.black_color);
            mImmersionBar.init();
        } else {
            mImmersionBar.statusBarDarkFont(true, 0.3f);
            mImmersionBar.navigationBarColor(R.color.black_color);
            mImmersionBar.init();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化沉浸式
        if (isImmersionBarEnabled())
            initImmersionBar();
        // A layout id of 0 skips setContentView and binding, so mUnBinder stays null, which
        // onDestroy checks.
        if (getLayout() != 0) {
            setContentView(getLayout());
            mUnBinder = ButterKnife.bind(this);
        }
        // Assigned before initData, so subclass setup and the loading dialog can use mContext.
        mContext = this;
        if (useEventBus()) {
            EventBusManager.getInstance().register(this);
        }
        initData();

    }


    @Override
    protected void onDestroy() {
        // Unregisters only under the same useEventBus condition that registered, so an override
        // should return the same value throughout the activity's life.
        if (useEventBus()) {
            EventBusManager.getInstance().unregister(this);
        }
        if (mUnBinder != null)
            mUnBinder.unbind();
        dismissloading();
        super.onDestroy();
    }



    protected abstract int getLayout();

    protected abstract void initData();

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected boolean useEventBus() {
        return false;
    }


    /**
     * The dialog is cancelled only if it is showing. It is kept for reuse by the next showloading
     * call.
     */
    protected void dismissloading() {
        if (loading == null)
            return;
        if (loading.isShowing()) {
            loading.cancel();
        }
    }

    protected void showloading() {
        if (loading == null) {
            loading = new DialogLoading(mContext);
        }
        loading.show();
    }

    protected void showloading(String msg) {
        if (loading == null) {
            loading = new DialogLoading(mContext);
        }
        loading.setMessage(msg);
        loading.show();
    }

}
