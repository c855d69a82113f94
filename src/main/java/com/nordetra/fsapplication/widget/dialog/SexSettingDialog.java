/*
 * Bottom sheet for choosing a sex. Tapping male reports 1 and tapping female reports 2 to an
 * OnSexSelectedListener, and either tap then dismisses the dialog. Option handlers are attached in
 * onCreate. The close button, wired in the constructor, dismisses without reporting anything.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.ScreenUtils;

/**
 * 性别设置弹窗
 */
public class SexSettingDialog extends CommonDialog {
    View femaleOption;
    View maleOption;
    private OnSexSelectedListener listener;
    /**
     * Private so instances come from newInstance, which supplies the NoPadding theme.
     */
    private SexSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
        View contentView = getLayoutInflater().inflate( R.layout.dialog_view_sex_setting, null );
        femaleOption = contentView.findViewById( R.id.sex_female_view );
        maleOption = contentView.findViewById( R.id.sex_male_view );
        contentView.findViewById( R.id.btn_close ).setOnClickListener(new View.OnClickListener() {
  @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dismiss();
            }
        } );
        setPaddedContent( contentView , 0 );
    }

    public static SexSettingDialog newInstance(Context context) {
        return new SexSettingDialog( context , R.style.NoPadding );
    }

    /**
     * The listener is checked at tap time, so a tap with none set still dismisses.
     */
    private void bindClickListeners() {
        maleOption.setOnClickListener(new View.OnClickListener() {
  @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (listener != null) {
                    listener.onClick( 1 );
                }
                dismiss();
            }
        } );

        femaleOption.setOnClickListener(new View.OnClickListener() {
  @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (listener != null) {
                    listener.onClick( 2 );
                }
                dismiss();
            }
        } );
    }

    public void setListener(OnSexSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Docks the window at the bottom at full screen width and lets an outside touch cancel. It
     * then binds the option handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        getWindow().setGravity( Gravity.BOTTOM );
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth( getContext() );
        getWindow().setAttributes( layoutParams );
        setCanceledOnTouchOutside( true );
        bindClickListeners();
    }

    public interface OnSexSelectedListener {
        void onClick(int sex);
    }
}
