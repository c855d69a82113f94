/*
 * Frame layout that inflates a loading layout into itself and lets callers change or hide its
 * message text. The progress bar and icon are looked up but are not changed here.
 */
package com.nordetra.fsapplication.mvp.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordetra.fsapplication.R;

public class LoadingView extends FrameLayout {
    private ProgressBar progressBar;
    private TextView messageView;
    private ImageView iconView;

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Delegates with defStyleAttr 0, so every construction path runs initViews before any
        // setter can be called.
        this(context, attrs, 0);
    }

    private void initViews() {
        // Attaching to this view makes the inflated layout its child, so findViewById on this view
        // finds the three child views.
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.view_loading_mine, this, true);
        progressBar = findViewById(R.id.progress);
        messageView = findViewById(R.id.message);
        iconView = findViewById(R.id.icon);
    }

    public void setText(String message) {
        messageView.setText(message);
    }

    public void setTextVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden message takes no space.
        messageView.setVisibility(visible ? VISIBLE : GONE);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setText(int resId) {
        messageView.setText(resId);
    }
}
