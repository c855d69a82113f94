/*
 * Shows a bar of action buttons (cover, cut, filter, an optional effect switch and a next-step
 * header button) and forwards each click to a ChooseActionListener supplied by the attaching
 * context. The type given to newInstance travels in the arguments and is read back in onCreate.
 * Only type 272 shows the switch, and its side margins shrink when the measured width of its label
 * exceeds dp2px(32). onCreate measures that label before onViewCreated binds the views and runs
 * setupViews, so the margin math sees textWidth already set.
 */
package com.nordetra.fsapplication.tcvideo.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.ScreenUtils;

public class TCChooseFragment extends Fragment implements View.OnClickListener {


    @BindView(R.id.rl_cover)
    View mCover;

    @BindView(R.id.rl_cut_vid)
    View mCutBtn;
    @BindView(R.id.rl_filter)
    View mFilterBtn;
    @BindView(R.id.rl_switch)
    View mSwitch;

    @BindView(R.id.btn_header)
    TextView nextStepTv;


    private ChooseActionListener listener;

    /**
     * Read from the arguments in onCreate, and it decides whether setupViews shows the switch.
     */
    private int type;

    /**
     * Width of the switch label measured in onCreate, and compared against dp2px(32) in
     * setupViews.
     */
    private float textWidth;


    private void setupViews() {
        mCover.setOnClickListener(this);
        mCutBtn.setOnClickListener(this);
        mFilterBtn.setOnClickListener(this);
        if (type == 272) {
            int margin;
            if (textWidth > ScreenUtils.dp2px(32)) {
                // A label wider than dp2px(32) takes half its excess off the dp2px(20) margin on
                // each side. With dp2px(20) = 60, dp2px(32) = 96 and textWidth = 120, the margin
                // becomes 60 - 12 = 48.
                margin = (int) (ScreenUtils.dp2px(20) - (textWidth - ScreenUtils.dp2px(32)) / 2.0f);
            } else {
                margin = ScreenUtils.dp2px(20);
            }
            RelativeLayout.LayoutParams swp = (RelativeLayout.LayoutParams) mSwitch.getLayoutParams();
            swp.leftMargin = margin;
            swp.rightMargin = margin;
            mSwitch.setLayoutParams(swp);
            // While the switch is shown, the cut button's left margin is set to 0.
            RelativeLayout.LayoutParams wp = (RelativeLayout.LayoutParams) mCutBtn.getLayoutParams();
            wp.leftMargin = 0;
            mCutBtn.setLayoutParams(wp);
            mSwitch.setVisibility(View.VISIBLE);
            mSwitch.setOnClickListener(this);
        } else {
            mSwitch.setVisibility(View.GONE);
        }
        nextStepTv.setOnClickListener(this);
    }

    private void measureSwitchLabel() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(ScreenUtils.dp2px(12));
        // Measured at a text size of dp2px(12), and the result is what setupViews compares with
        // dp2px(32).
        textWidth = paint.measureText("切换效果");
    }

    /**
     * Stored in the arguments bundle so the type is restored along with the fragment and read
     * again in onCreate.
     */
    public static TCChooseFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("key_type", type);
        TCChooseFragment fragment = new TCChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The context must implement ChooseActionListener. Otherwise the cast fails and a new
     * ClassCastException carrying the context's description is thrown.
     */
    protected void attachListener(Context context) {
        try {
            listener = (ChooseActionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement IndexListener");
        }
    }

    @TargetApi(23)
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        attachListener(activity);
    }

    @Override
    public void onClick(View view) {
        Tracker.onClick(view);
        int vId = view.getId();
        // The cover check stands apart from the chain below, but view ids differ, so a click still
        // reaches only one callback.
        if (vId == R.id.rl_cover) {
            listener.onCoverClick();
        }
        if (vId == R.id.rl_cut_vid) {
            listener.onCutClick();
        } else if (vId == R.id.rl_filter) {
            listener.onFilterClick();
        } else if (vId == R.id.btn_header) {
            listener.onNextStep();
        } else if (vId == R.id.rl_switch) {
            listener.onSwitchClick();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, type stays 0 and the switch is hidden.
            type = arguments.getInt("key_type");
        }

        measureSwitchLabel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vote_choose, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setupViews touches them, because onCreateView only inflates.
        ButterKnife.bind(this, view);
        setupViews();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 the listener is attached here.
        if (Build.VERSION.SDK_INT < 23) {
            attachListener(activity);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each of these lifecycle overrides reports to Tracker before calling super.
        Tracker.onHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        Tracker.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        Tracker.onResume(this);
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Tracker.setUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    public interface ChooseActionListener {

        void onCoverClick();

        void onCutClick();

        void onFilterClick();

        void onNextStep();

        void onSwitchClick();
    }
}
