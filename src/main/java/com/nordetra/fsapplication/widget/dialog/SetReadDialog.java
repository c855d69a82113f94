/*
 * Bottom-docked dialog for picking a read mode from two options, reported to the listener as m or
 * f. A tap on either option moves the selected state and the visible indicator to it and reports
 * the mode at once. The dialog stays open after a choice, so it closes only through the close view
 * or an outside touch. Unlike the CommonDialog subclasses, it sets its content directly on the
 * base Dialog.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.ScreenUtils;

public class SetReadDialog extends Dialog {
    View maleOption;
    View femaleOption;
    View maleIndicator;
    View femaleIndicator;
    private OnReadModeListener listener;
    /**
     * Starts with male selected and only its indicator visible, regardless of any earlier choice.
     */
    private SetReadDialog( Context context , int themeResId ) {
        super( context , themeResId );
        View contentView = getLayoutInflater().inflate( R.layout.dailog_view_mode, null );
        maleOption = contentView.findViewById( R.id.dialog_read_mode_m );
        femaleOption = contentView.findViewById( R.id.dialog_read_mode_f );
        maleIndicator = contentView.findViewById( R.id.dialog_ivmode_m );
        femaleIndicator = contentView.findViewById( R.id.dialog_ivmode_f );
        maleOption.setSelected(true);
        maleIndicator.setVisibility(View.VISIBLE);
        femaleIndicator.setVisibility(View.GONE);
        contentView.findViewById( R.id.dialog_read_mode_m ).setOnClickListener(new View.OnClickListener() {
  @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // Selected flags and indicator visibility change together so exactly one option
                // looks active.
                maleOption.setSelected(true);
                femaleOption.setSelected(false);

                maleIndicator.setVisibility(View.VISIBLE);
                femaleIndicator.setVisibility(View.GONE);

                // The listener is read at tap time, so setListener may come after show; with no
                // listener, a tap only changes the view state.
                if(listener != null) {
                    listener.onModeSelected("m");
                }
            }
        } );
        contentView.findViewById( R.id.dialog_read_mode_f ).setOnClickListener(new View.OnClickListener() {
  @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                maleOption.setSelected(false);
                femaleOption.setSelected(true);

                maleIndicator.setVisibility(View.GONE);
                femaleIndicator.setVisibility(View.VISIBLE);

                if(listener != null) {
                    listener.onModeSelected("f");
                }
            }
        } );
        contentView.findViewById( R.id.close_view ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });
        setContentView( contentView );
    }

    public static SetReadDialog newInstance( Context context ) {
        return new SetReadDialog( context , R.style.CommonDialog );
    }

    public void setListener(OnReadModeListener resultListener) {
        this.listener = resultListener;
    }

    /**
     * Full screen width at the bottom; touching outside cancels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth( getContext() );
        getWindow().setGravity( Gravity.BOTTOM );
        getWindow().setAttributes( layoutParams );
        setCanceledOnTouchOutside( true );
    }

    public interface OnReadModeListener {
        void onModeSelected(String mode);
    }
}
