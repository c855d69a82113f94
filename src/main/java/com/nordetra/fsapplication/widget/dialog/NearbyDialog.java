/*
 * Bottom option sheet with four option views and a cancel button inside the CommonDialog frame. A
 * tap on an option passes its position, 1 to 4, to OnDialogItemClickListener and does not dismiss
 * the sheet. With style 1 the first three options are hidden, leaving only the fourth and cancel.
 * Option clicks are bound in onCreate, so they take effect once the dialog is first shown.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.ScreenUtils;

public class NearbyDialog extends CommonDialog {

    TextView optionOneView, optionTwoView;

    private OnDialogItemClickListener optionListener;
    TextView optionThreeView, optionFourView;

    /**
     * Set by the three-argument constructor; stays 0 when the dialog is built through the
     * two-argument one.
     */
    private int style;

    private NearbyDialog(Context context, int theme) {
        super(context, theme);

        View view = getLayoutInflater().inflate(R.layout.dialog_nearby, null);

        optionOneView = view.findViewById(R.id.option_one);
        optionTwoView = view.findViewById(R.id.option_two);
        optionThreeView = view.findViewById(R.id.option_three);
        optionFourView = view.findViewById(R.id.option_four);

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });

        setPaddedContent(view, 0);
    }

    /**
     * Runs the private constructor first so the option views exist before style 1 hides the first
     * three; any other style leaves all four visible.
     */
    public NearbyDialog(Context context, int theme, int style) {
        this(context, theme);
        this.style = style;
        if (style == 1) {
            optionOneView.setVisibility(View.GONE);
            optionTwoView.setVisibility(View.GONE);
            optionThreeView.setVisibility(View.GONE);
        }
    }

    /**
     * Both factories use the ScSheet_Dialog theme, and the second also passes style.
     */
    public static NearbyDialog create(Context context) {
        return new NearbyDialog(context, R.style.ScSheet_Dialog);
    }

    public static NearbyDialog create(Context context,int style) {
        return new NearbyDialog(context, R.style.ScSheet_Dialog,style);
    }

    /**
     * Each listener calls optionListener without a null check, so setOptionListener must come
     * before any tap; the field is read at tap time, so the listener can be swapped later.
     */
    private void bindOptionClicks() {
        optionOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                optionListener.onClick(1);
            }
        });

        optionTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                optionListener.onClick(2);
            }
        });
        optionThreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                optionListener.onClick(3);
            }
        });
        optionFourView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                optionListener.onClick(4);
            }
        });
    }

    public interface OnDialogItemClickListener {
        void onClick(int id);
    }

    public void setOptionListener(OnDialogItemClickListener optionListener) {
        this.optionListener = optionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(getContext());
        getWindow().setAttributes(attributes);

        setCanceledOnTouchOutside(true);
        // Bound here rather than in the constructor, so option taps respond from the first show
        // onward.
        bindOptionClicks();
    }
}
