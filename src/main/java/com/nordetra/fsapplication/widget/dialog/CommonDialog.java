/*
 * Base dialog that inflates one shared layout in its constructor and lets subclasses place their
 * own view in its content frame through replaceContent or setPaddedContent. setContentView is
 * overridden so that content never replaces the shared layout, and the View forms end in an Error.
 * setTitle shows the title view for non-empty text and hides it otherwise.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;

public class CommonDialog extends Dialog {
    protected View rootView;

    protected TextView titleView;
    protected FrameLayout contentFrame;
    protected View headerView;
    protected View leftView;
    protected View rightView;

    protected TextView messageView;
    protected TextView subtitleView;

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        initViews(context);
    }

    /**
     * Runs from the constructor, so contentFrame is ready before a subclass constructor calls
     * setPaddedContent. The defaults make the dialog cancelable by back but not by an outside
     * touch, which subclasses change in onCreate.
     */
    @SuppressLint("InflateParams")
    protected void initViews(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);

        titleView = rootView.findViewById(R.id.report_title);
        contentFrame = rootView.findViewById(R.id.rooView);
        headerView = rootView.findViewById(R.id.dialog_header);

        leftView = rootView.findViewById(R.id.divider);
        rightView = rootView.findViewById(R.id.request_login);
        messageView = rootView.findViewById(R.id.message_view);
        subtitleView = rootView.findViewById(R.id.subtitle_view);

        // Goes to Dialog's own setContentView, skipping the overrides below that would throw.
        super.setContentView(rootView);
    }

    /**
     * Removes any earlier content so the frame holds one view, which fills it both ways; padding
     * from an earlier setPaddedContent stays in place.
     */
    public void replaceContent(View customView) {
        contentFrame.removeAllViews();
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        contentFrame.addView(customView, layoutParams);
    }

    /**
     * Same single-child rule, but the view is full width and as tall as its content, with equal
     * padding on all four sides.
     */
    public void setPaddedContent(View customView, int padding) {
        contentFrame.removeAllViews();
        contentFrame.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        contentFrame.addView(customView, layoutParams);
    }

    @Override
    public void setContentView(int layoutResId) {
        replaceContent(null);
    }

    @Override
    public void setTitle(int titleId) {
        this.setTitle(getContext().getResources().getString(titleId));
    }

    @Override
    public void setContentView(View view) {
        this.setContentView(null, null);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Null or empty text sets the title to GONE so it takes no space.
        if (title != null && title.length() > 0) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * setContentView(View) also lands here, so any subclass content must go through replaceContent
     * or setPaddedContent.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        throw new Error("Dialog: User setContent (View view) instead!");
    }
}
