/*
 * Builds a fixed bar from three children that the constructor adds to this FrameLayout, each
 * anchored to the bottom edge and one bar height tall. onMeasure forces the total height to the
 * bar height plus, when immersive, the status bar height, so the extra strip stays above the
 * controls. Right-side actions live in two lists kept in step, actions and actionViews, where one
 * index holds an action and its view. A tap on each view goes through ActionClick into that
 * Action's call chain.
 */
package com.nordetra.fsapplication.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens' title bar: a back button on the left (it closes the activity unless a listener is
 * set), the title in the middle and a row of image or text actions on the right. When immersive
 * (the default) the bar also covers the status bar.
 */
public class TitleBar extends FrameLayout {

    /**
     * Height and width of the back button and height of every bar child, in dp.
     */
    private static final int BAR_HEIGHT_DP = 48;
    /**
     * Horizontal padding on each side of an action view, in dp.
     */
    private static final int ACTION_PADDING_DP = 12;

    private final ImageView backView;
    private final TextView titleView;
    private final LinearLayout actionLayout;
    /**
     * Same length and order as actionViews; each add and remove touches both lists at one index.
     */
    private final List<Action> actions = new ArrayList<>();
    private final List<View> actionViews = new ArrayList<>();
    /**
     * Read when an action view is created, so a colour set before addAction also applies to that
     * action.
     */
    private int actionTextColor = Color.parseColor("#222222");
    private boolean immersive = true;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int barHeight = dp(BAR_HEIGHT_DP);

        backView = new ImageView(context);
        backView.setImageResource(R.mipmap.icon_back_black);
        backView.setScaleType(ImageView.ScaleType.CENTER);
        // Walks the context to its activity and runs the activity's back handling; without an
        // activity a tap does nothing.
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        // Bottom gravity keeps the controls in the lowest bar height, below any status bar strip.
        addView(backView, new LayoutParams(barHeight, barHeight, Gravity.START | Gravity.BOTTOM));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // Two bar heights on each side (96dp at 48dp) keep a long title, ellipsized at its end,
        // clear of the back button and the actions.
        titleParams.leftMargin = barHeight * 2;
        titleParams.rightMargin = barHeight * 2;
        addView(titleView, titleParams);

        actionLayout = new LinearLayout(context);
        actionLayout.setOrientation(LinearLayout.HORIZONTAL);
        actionLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(actionLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight,
                Gravity.END | Gravity.BOTTOM));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 3 this is 144px plus the status bar height. The parent's height spec is
        // ignored because the spec passed on is EXACTLY.
        int height = dp(BAR_HEIGHT_DP) + (immersive ? statusBarHeight() : 0);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** Whether the bar also covers the status bar. */
    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
        // The height depends on immersive, so the bar must be measured again.
        requestLayout();
    }

    public void setLeftClickListener(OnClickListener listener) {
        // Replaces the default back handling.
        backView.setOnClickListener(listener);
    }

    public void setBackImgRes(int resId) {
        backView.setImageResource(resId);
    }

    /** Colour ("#RRGGBB") of the text actions. */
    public void setActionTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read. The new
        // colour also reaches text actions already on the bar.
        actionTextColor = Color.parseColor(color);
        for (View view : actionViews) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(actionTextColor);
            }
        }
    }

    public View addAction(Action action) {
        View view = action.createView(getContext(), actionTextColor);
        int padding = dp(ACTION_PADDING_DP);
        // Only horizontal padding is set: the view fills the bar height, so the whole height is
        // tappable.
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(new ActionClick(action));
        actions.add(action);
        actionViews.add(view);
        actionLayout.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Makes this the only action on the right. */
    public View setRightAction(Action action) {
        // Removes every earlier action first, so repeated calls do not stack actions.
        clearActions();
        return addAction(action);
    }

    public void removeAction(Action action) {
        // The first equal action decides the index; the same index is removed from both lists so
        // they stay paired.
        int index = actions.indexOf(action);
        if (index >= 0) {
            actions.remove(index);
            actionLayout.removeView(actionViews.remove(index));
        }
    }

    public void clearActions() {
        actions.clear();
        actionViews.clear();
        // Also drops any view that was added to actionLayout directly.
        actionLayout.removeAllViews();
    }

    public int getActionCount() {
        return actions.size();
    }

    /** The view showing the action, or null when it is not on the bar. */
    public View getActionView(Action action) {
        int index = actions.indexOf(action);
        return index >= 0 ? actionViews.get(index) : null;
    }

    private int dp(int value) {
        // The result is cut toward zero, e.g. 12dp at density 2.75 gives 33px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private int statusBarHeight() {
        // Looks up the framework's status bar dimension by name; when it is missing the bar gets
        // no extra height.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    private static Activity findActivity(Context context) {
        // A view's context can be a wrapper around the activity. Base contexts are unwrapped until
        // an activity turns up, or until the chain ends with a non-wrapper, which gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Holds the action so each view's tap reaches the action it was made for.
     */
    private static class ActionClick implements OnClickListener {
        private final Action action;

        ActionClick(Action action) {
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            action.performAction(v);
        }
    }

    /**
     * A button on the right of the bar. A tap reaches performAction, which hands it on to
     * onAction, onActionClick and then onClick: a subclass overrides the one it names.
     */
    public abstract static class Action {

        /**
         * Builds the view for the bar; textColor is the bar's current action text colour, which
         * image actions ignore.
         */
        abstract View createView(Context context, int textColor);

        public void performAction(View view) {
            onAction(view);
        }

        public void onAction(View view) {
            onActionClick(view);
        }

        public void onActionClick(View view) {
            onClick(view);
        }

        /**
         * Does nothing by default, so an action that overrides none of the steps ignores taps.
         */
        public void onClick(View view) {
        }
    }

    /** An action shown as an image. */
    public static class TitleBarAction extends Action {
        private final int drawable;

        public TitleBarAction(int drawable) {
            this.drawable = drawable;
        }

        public int getDrawable() {
            return drawable;
        }

        @Override
        View createView(Context context, int textColor) {
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER);
            // drawable is a resource id.
            view.setImageResource(drawable);
            return view;
        }
    }

    /**
     * Same as TitleBarAction under another name.
     */
    public static class ImageAction extends TitleBarAction {
        public ImageAction(int drawable) {
            super(drawable);
        }
    }

    /** An action shown as text. */
    public static class TitleBarAction2 extends Action {
        private final String text;

        public TitleBarAction2(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        @Override
        View createView(Context context, int textColor) {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Uses the colour passed in, which a later setActionTextColor call overrides.
            view.setTextColor(textColor);
            view.setText(text);
            return view;
        }
    }

    /**
     * Same as TitleBarAction2 under another name.
     */
    public static class TextAction extends TitleBarAction2 {
        public TextAction(String text) {
            super(text);
        }
    }
}
