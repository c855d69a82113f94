/*
 * Lets the user pick one of six image transition effects and confirm the choice. The six TextViews
 * act as a single-choice group: a click marks only the tapped option selected, clears the other
 * five, and calls the matching listener method. Confirm only calls onConfirm. Selection changes
 * happen only when a listener is set, so setListener should be called before the user can tap. The
 * horizontal option starts selected.
 */
package com.nordetra.fsapplication.tcvideo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;

public class TCSwitchImageFragment extends Fragment {

    @BindView(R.id.confirm)
    View mConfirm;

    @BindView(R.id.tv_horizontal)
    TextView mHorizontal;

    @BindView(R.id.tv_vertical)
    TextView mVertical;

    @BindView(R.id.tv_zoom_out)
    TextView mZoomOut;

    @BindView(R.id.tv_zoom_in)
    TextView mZoomIn;

    @BindView(R.id.tv_rotate)
    TextView mRotate;

    @BindView(R.id.tv_fade)
    TextView mFade;

    private TransitionSelectListener listener;

    /**
     * Runs once from onCreateView after binding, because every handler set here uses the bound
     * view fields.
     */
    private void initView(){
        mConfirm.setOnClickListener(v -> {
            Tracker.onClick(v);
            // Confirm carries no option; the listener learns the chosen transition from the
            // earlier option callbacks.
            if (listener != null){
                listener.onConfirm();
            }
        });

        mHorizontal.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (listener != null){
                // Each option handler sets all six selected states explicitly, so exactly one
                // option is marked after any click; adding an option means updating every handler.
                mHorizontal.setSelected(true);
                mVertical.setSelected(false);
                mZoomOut.setSelected(false);
                mZoomIn.setSelected(false);
                mRotate.setSelected(false);
                mFade.setSelected(false);
                listener.onHorizontal();
            }
        });
        // Marks horizontal as the initial choice without calling onHorizontal, so a listener that
        // needs the default must assume it.
        mHorizontal.setSelected(true);

        mVertical.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (listener != null){
                mHorizontal.setSelected(false);
                mVertical.setSelected(true);
                mZoomOut.setSelected(false);
                mZoomIn.setSelected(false);
                mRotate.setSelected(false);
                mFade.setSelected(false);
                listener.onVertical();
            }
        });

        mZoomOut.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (listener != null){
                mHorizontal.setSelected(false);
                mVertical.setSelected(false);
                mZoomOut.setSelected(true);
                mZoomIn.setSelected(false);
                mRotate.setSelected(false);
                mFade.setSelected(false);
                listener.onZoomOut();
            }
        });

        mZoomIn.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (listener != null){
                mHorizontal.setSelected(false);
                mVertical.setSelected(false);
                mZoomOut.setSelected(false);
                mZoomIn.setSelected(true);
                mRotate.setSelected(false);
                mFade.setSelected(false);
                listener.onZoomIn();
            }
        });

        mRotate.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (listener != null){
                mHorizontal.setSelected(false);
                mVertical.setSelected(false);
                mZoomOut.setSelected(false);
                mZoomIn.setSelected(false);
                mRotate.setSelected(true);
                mFade.setSelected(false);
                listener.onRotate();
            }
        });

        mFade.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (listener != null){
                mHorizontal.setSelected(false);
                mVertical.setSelected(false);
                mZoomOut.setSelected(false);
                mZoomIn.setSelected(false);
                mRotate.setSelected(false);
                mFade.setSelected(true);
                listener.onFade();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tc_fragment_switch_image, container, false);
        // initView must follow bind, since it dereferences every bound field.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // These four lifecycle overrides forward the event to the applog Tracker before the
        // framework call.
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

    /**
     * One callback per option plus onConfirm; each option callback fires after the selected states
     * are updated.
     */
    public interface TransitionSelectListener{
        void onHorizontal();
        void onVertical();
        void onZoomOut();
        void onZoomIn();
        void onRotate();
        void onFade();
        void onConfirm();
    }

    public void setListener(TransitionSelectListener listener) {
        // The listener is read at click time, so it can be set or replaced after the view exists.
        this.listener = listener;
    }
}
