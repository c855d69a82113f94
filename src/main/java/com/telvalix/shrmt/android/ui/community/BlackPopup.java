/*
 * Popup shown below an anchor view with two actions, black and report. Each action calls the
 * matching onClickListener method and then dismisses the popup. The constructor sets the content
 * view from popup_black_report before init runs, because init looks up the views inside it.
 */
package com.telvalix.shrmt.android.ui.community;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.telvalix.common.widget.TriangleView;
import com.telvalix.shrmt.R;

import razerdp.basepopup.BasePopupWindow;

public class BlackPopup extends BasePopupWindow {

    public onClickListener mOnClickListener;

    public BlackPopup(Context context, onClickListener onClickListener) {
        super(context);
        // BasePopup 3 takes the content view from the constructor.
        setContentView(onCreateContentView());
        this.mOnClickListener = onClickListener;
        init(context);
    }

    private void init(Context context) {
        TextView tvBlack = findViewById(R.id.tv_black);
        TextView tvReport = findViewById(R.id.tv_report);
        setPopupGravity(Gravity.BOTTOM);

        // Moves the popup 80 dp to the left; dipToPx converts that to pixels for the screen
        // density.
        setOffsetX(-(int) dipToPx(80));

        TriangleView triangleView = findViewById(R.id.triangle_view);
        triangleView.setGravity(Gravity.TOP);
        triangleView.setColor(context.getResources().getColor(R.color.color_text_4));

        tvBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called with no null check, so one must be set before either item
                // is tapped; dismissal follows the callback.
                mOnClickListener.onBlack();
                dismiss();
            }
        });

        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onReport();
                dismiss();
            }
        });
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_black_report);
    }


    public interface onClickListener {
        void onBlack();

        void onReport();
    }

    /**
     * Replaces the listener passed to the constructor; the click handlers read the field at tap
     * time, so the new one takes effect at once.
     */
    public void setOnClickListener(onClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }
}
