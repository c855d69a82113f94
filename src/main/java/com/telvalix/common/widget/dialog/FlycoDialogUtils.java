/*
 * Holds a Builder and, when asked, turns its settings into a FlycoDialog ActionSheetDialog. It
 * also declares the button type and the callback through which DialogManage's two-button notice
 * reports. The Builder is kept by reference, so its settings are read when createActionSheetDialog
 * runs, not when build is called.
 */
package com.telvalix.common.widget.dialog;

import android.content.Context;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

/**
 * FlycoDialog dialogs the way the app sets them up: an action sheet built with {@link Builder},
 * and the two-button notice whose buttons {@link OnBtnClick} tells apart.
 */
public class FlycoDialogUtils {

    /** The buttons of a two-button dialog. */
    public enum EnumBtnType {
        /**
         * DialogManage reports LEFT for its cancel button and RIGHT for its confirm button.
         */
        LEFT,
        RIGHT
    }

    /** Told which button was pressed. */
    public interface OnBtnClick {
        void onClick(EnumBtnType type);
    }

    private final Builder mBuilder;

    private FlycoDialogUtils(Builder builder) {
        this.mBuilder = builder;
    }

    /**
     * An action sheet of the builder's items.
     */
    public ActionSheetDialog createActionSheetDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(mBuilder.context, mBuilder.items, null);
        dialog.isTitleShow(mBuilder.titleShow);
        // A null cancel text keeps the library's own cancel label.
        if (mBuilder.cancelText != null) {
            dialog.cancelText(mBuilder.cancelText);
        }
        // Zero means no colour was set, so a fully transparent colour cannot be chosen this way.
        if (mBuilder.contentTextColor != 0) {
            dialog.itemTextColor(mBuilder.contentTextColor);
        }
        dialog.setOnOperItemClickL(mBuilder.itemClickListener);
        return dialog;
    }

    public static class Builder {
        /**
         * Must be set before createActionSheetDialog, which passes it to the dialog.
         */
        private Context context;
        private String[] items;
        private String cancelText;
        private int contentTextColor;
        /**
         * Titles show unless they are turned off.
         */
        private boolean titleShow = true;
        private OnOperItemClickL itemClickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setContentTextColor(int color) {
            this.contentTextColor = color;
            return this;
        }

        public Builder setTitleShow(boolean show) {
            this.titleShow = show;
            return this;
        }

        public Builder setOnOperItemClickL(OnOperItemClickL listener) {
            this.itemClickListener = listener;
            return this;
        }

        public FlycoDialogUtils build() {
            return new FlycoDialogUtils(this);
        }
    }
}
