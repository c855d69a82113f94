/*
 * Treats its inflated children as the content and adds three built views on top of them: a spinner
 * with text, an empty message and an error message, each filling the frame. Every show call sets
 * the message, makes sure the state views are attached, hides every other view and shows the
 * target, with optional animation from the ViewAnimProvider. The retry listener is stored on the
 * layout and looked up at tap time, so it can be set or cleared after construction.
 */
package com.nordetra.fsapplication.base.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordetra.fsapplication.base.ui.view.emptyprovider.ViewAnimProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one of four states over the same place: the content (the children given in the layout),
 * a progress view, an empty view or an error view, each with its message. A tap on the empty or
 * error view runs the errorAndEmptyAction (a retry).
 */
public class StateLayout extends FrameLayout {

    /**
     * A snapshot of the children present after inflation; views added later are not switched as
     * content.
     */
    private final List<View> contentViews = new ArrayList<>();
    private final LinearLayout progressView;
    private final TextView progressText;
    private final TextView emptyView;
    private final TextView errorView;
    private ViewAnimProvider viewSwitchAnimProvider;
    private OnClickListener errorAndEmptyAction;
    /**
     * Kept only for getBgColor; setBgColor gives the colour to each state view directly.
     */
    private int bgColor;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressView = new LinearLayout(context);
        progressView.setOrientation(LinearLayout.VERTICAL);
        progressView.setGravity(Gravity.CENTER);
        progressView.addView(new ProgressBar(context));
        progressText = messageView(context);
        progressView.addView(progressText);
        emptyView = messageView(context);
        errorView = messageView(context);
        // One listener serves both views and reads errorAndEmptyAction at tap time, so
        // setErrorAndEmptyAction and clearClickEvent take effect without rebinding.
        OnClickListener retry = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorAndEmptyAction != null) {
                    errorAndEmptyAction.onClick(v);
                }
            }
        };
        emptyView.setOnClickListener(retry);
        errorView.setOnClickListener(retry);
    }

    private static TextView messageView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#999999"));
        // The message text is centred in the full frame at 14 sp.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is collected before the state views are added, so they are not counted as
        // content.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        addStateView(progressView);
        addStateView(emptyView);
        addStateView(errorView);
    }

    private void addStateView(View view) {
        // The parent check makes adding idempotent: an attached view is left alone, so this can
        // run on every state switch.
        if (view.getParent() == null) {
            // New state views start GONE, so the content shows until a show call.
            view.setVisibility(GONE);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setViewSwitchAnimProvider(ViewAnimProvider provider) {
        this.viewSwitchAnimProvider = provider;
    }

    public ViewAnimProvider getViewSwitchAnimProvider() {
        return viewSwitchAnimProvider;
    }

    /** Run when the empty or error view is tapped. */
    public void setErrorAndEmptyAction(OnClickListener action) {
        this.errorAndEmptyAction = action;
    }

    public OnClickListener getErrorAndEmptyAction() {
        return errorAndEmptyAction;
    }

    /** Taps on the empty and error views do nothing any more. */
    public void clearClickEvent() {
        errorAndEmptyAction = null;
    }

    /** Background colour of the progress, empty and error views. */
    public void setBgColor(int color) {
        bgColor = color;
        for (View view : new View[]{progressView, emptyView, errorView}) {
            view.setBackgroundColor(color);
        }
    }

    public int getBgColor() {
        return bgColor;
    }

    /** Gives the state views this fixed height (inside a coordinator or scrolling parent). */
    public void setModeCoordinarH(int height) {
        for (View view : new View[]{progressView, emptyView, errorView}) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Layout params exist only after the views are added in onFinishInflate or a show
            // call; before that the height is not applied.
            if (lp != null) {
                lp.height = height;
                view.setLayoutParams(lp);
            }
        }
    }

    public void showContentView() {
        // Adds the state views first for a layout built in code, where onFinishInflate does not
        // run.
        addStateViews();
        hide(progressView);
        hide(emptyView);
        hide(errorView);
        for (View view : contentViews) {
            show(view);
        }
    }

    public void showProgressView(String message) {
        progressText.setText(message);
        switchTo(progressView);
    }

    public void showEmptyView(String message) {
        emptyView.setText(message);
        switchTo(emptyView);
    }

    public void showErrorView(String message) {
        errorView.setText(message);
        switchTo(errorView);
    }

    private void addStateViews() {
        addStateView(progressView);
        addStateView(emptyView);
        addStateView(errorView);
    }

    private void switchTo(View target) {
        addStateViews();
        // Hides the content first, then the other state views, and shows the target last, so only
        // one state stays visible.
        for (View view : contentViews) {
            hide(view);
        }
        for (View view : new View[]{progressView, emptyView, errorView}) {
            if (view != target) {
                hide(view);
            }
        }
        show(target);
    }

    private void show(View view) {
        // An already visible view is skipped, so repeating the same state plays no animation
        // again.
        if (view.getVisibility() == VISIBLE) {
            return;
        }
        view.setVisibility(VISIBLE);
        if (viewSwitchAnimProvider != null) {
            Animation animation = viewSwitchAnimProvider.showAnimation();
            if (animation != null) {
                view.startAnimation(animation);
            }
        }
    }

    private void hide(View view) {
        // An already gone view is skipped, so only views that are actually leaving play the hide
        // animation.
        if (view.getVisibility() == GONE) {
            return;
        }
        if (viewSwitchAnimProvider != null) {
            Animation animation = viewSwitchAnimProvider.hideAnimation();
            if (animation != null) {
                view.startAnimation(animation);
            }
        }
        view.setVisibility(GONE);
    }
}
