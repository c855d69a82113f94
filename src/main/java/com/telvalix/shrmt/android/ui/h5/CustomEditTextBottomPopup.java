/*
 * Bottom-anchored text-entry popup that is built and wired inside its constructor and opens the
 * soft keyboard on its edit text. Tapping release with non-empty trimmed text posts that text to
 * singleLiveEventreleaseContent, posts "MAIN_ADD_INTEGRAL" with "8" on the LiveEventBus, then
 * dismisses. While the popup is showing, a soft-input listener closes it once the keyboard height
 * falls to zero or below. The listener is registered in onShowing and unregistered in onDismiss.
 */
package com.telvalix.shrmt.android.ui.h5;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.telvalix.common.entity.Content;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.R;

import razerdp.basepopup.BasePopupWindow;

public class CustomEditTextBottomPopup extends BasePopupWindow {

    /**
     * The click handler reads this field when a tap happens, not when initView runs, so the second
     * constructor can assign it after initView and the handler still uses the caller's event.
     */
    public SingleLiveEvent<String> singleLiveEventreleaseContent = new SingleLiveEvent<>();

    public CustomEditTextBottomPopup(Activity context) {
        super(context);
        // BasePopup 3 takes the content view from the constructor.
        setContentView(onCreateContentView());
        // Must follow setContentView, because initView looks up et_comment and tv_click_release
        // inside that content view.
        initView();
    }


    public CustomEditTextBottomPopup(Activity context, SingleLiveEvent<String> singleLiveEventreleaseContent) {
        super(context);
        // BasePopup 3 takes the content view from the constructor.
        setContentView(onCreateContentView());
        initView();
        this.singleLiveEventreleaseContent = singleLiveEventreleaseContent;
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // Registered on every show and paired with the unregister call in onDismiss, so the
        // listener is attached only while the popup is up.
        KeyboardUtils.registerSoftInputChangedListener(getContext(), mOnSoftInputChangedListener);
    }

    @Override
    public void onDismiss() {
        KeyboardUtils.unregisterSoftInputChangedListener(getContext().getWindow());
        super.onDismiss();
    }


    public View onCreateContentView() {
        return createPopupById(R.layout.custom_edittext_bottom_popup);
    }

    private KeyboardUtils.OnSoftInputChangedListener mOnSoftInputChangedListener = new KeyboardUtils.OnSoftInputChangedListener() {
        @Override
        public void onSoftInputChanged(int height) {
            // A height of zero or less means the keyboard has closed; for example, when the user
            // hides the keyboard with back, the popup closes with it.
            if (height <= 0) {
                dismiss();
            }
        }
    };


    public void initView() {
        setPopupGravity(Gravity.BOTTOM);
        EditText editText = findViewById(R.id.et_comment);
        setAutoShowInputMethod(editText, true);

        findViewById(R.id.tv_click_release).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input made only of spaces counts as empty: a toast
                // is shown and nothing is posted.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastUtils.showLong("请输入你要说的内容!");
                } else {
                    // If the second constructor was given null, a tap on release with valid text
                    // posts nothing and the popup stays open.
                    if (singleLiveEventreleaseContent != null) {
                        singleLiveEventreleaseContent.postValue(editText.getText().toString().trim());
                        // Sent only after a non-empty release has been posted, under the bus key
                        // "MAIN_ADD_INTEGRAL" with the object "8".
                        LiveEventBusUtils.postLiveEventBus("MAIN_ADD_INTEGRAL", new LiveEventBusData.Builder().setObject("8").build());
                        dismiss();
                    }
                }
            }
        });


    }

    public void showPopuwindow(Content content) {
        showPopupWindow();
    }

    private void onClickCommentLike(View view, int i, Object o) {

    }
}
