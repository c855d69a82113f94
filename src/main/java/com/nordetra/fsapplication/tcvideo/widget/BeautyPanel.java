/*
 * Three tabs (smooth, whiten and ruddy, coded 272, 273 and 274) share one SeekBar. selectedMode
 * decides which level field a slider move writes and which style code goes to the listener. Tab
 * clicks switch the mode and put the slider back to that tab's saved level, while refreshTabStyles
 * highlights the chosen tab. applyAllLevels pushes all three saved levels at once.
 */
package com.nordetra.fsapplication.tcvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;

/**
 * BeautyPanel - 美颜功能面板
 * 支持三个 Tab（磨皮/美白/红润），每个 Tab 独立记忆滑条位置
 */
public class BeautyPanel extends FrameLayout {

    /**
     * Receives every level change. While it is null, slider moves are neither saved nor shown and
     * applyAllLevels does nothing. None is set during construction, so the initial setProgress in
     * initView only moves the slider.
     */
    private BeautyChangeListener changeListener;
    // 当前选中的档位：272 磨皮，273 美白，274 红润
    private int selectedMode = 272;

    private TextView valueText;
    private SeekBar seekBar;
    private ImageView resetButton;

    private View smoothTab;
    private ImageView smoothIcon;
    private TextView smoothLabel;

    private View whitenTab;
    private ImageView whitenIcon;
    private TextView whitenLabel;

    private View ruddyTab;
    private ImageView ruddyIcon;
    private TextView ruddyLabel;

    // 每档滑条独立保存的美颜参数（默认值各为 6）
    public int smoothLevel = 6;
    public int whitenLevel = 6;
    public int ruddyLevel = 6;

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BeautyPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this FrameLayout, so the findViewById calls below search the inflated
        // layout.
        LayoutInflater.from(context).inflate(R.layout.layout_beauty, this);

        valueText = findViewById(R.id.TextSeekBarValue);
        seekBar = findViewById(R.id.beauty_seek_bar);
        resetButton = findViewById(R.id.beauty_reset);

        smoothTab = findViewById(R.id.beauty_container);
        smoothLabel = findViewById(R.id.beauty_text);
        smoothIcon = findViewById(R.id.beauty_icon);

        whitenTab = findViewById(R.id.white_container);
        whitenLabel = findViewById(R.id.white_text);
        whitenIcon = findViewById(R.id.white_icon);

        ruddyTab = findViewById(R.id.red_container);
        ruddyLabel = findViewById(R.id.red_text);
        ruddyIcon = findViewById(R.id.red_icon);

        // SeekBar 滑动时更新当前档位的参数
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Storing the level and updating the value text both sit inside the null check, so
                // moves made before a listener is set leave the saved level and the text
                // unchanged.
                if (selectedMode == 272) {
                    if (changeListener != null) {
                        smoothLevel = progress;
                        BeautyParams params = new BeautyParams();
                        params.smooth = progress;
                        changeListener.onBeautyChanged(params, 272);
                        valueText.setText(String.valueOf(smoothLevel));
                    }
                } else if (selectedMode == 273) {
                    if (changeListener != null) {
                        whitenLevel = progress;
                        BeautyParams params = new BeautyParams();
                        params.whiten = progress;
                        changeListener.onBeautyChanged(params, 273);
                        valueText.setText(String.valueOf(whitenLevel));
                    }
                } else {
                    // Any mode other than 272 or 273 reaches this branch and is reported as 274.
                    if (changeListener != null) {
                        ruddyLevel = progress;
                        BeautyParams params = new BeautyParams();
                        params.ruddy = progress;
                        changeListener.onBeautyChanged(params, 274);
                        valueText.setText(String.valueOf(ruddyLevel));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Tracker.onStopTrackingTouch(seekBar);
            }
        });

        // 磨皮 Tab：恢复该档保存的滑条位置
        smoothTab.setOnClickListener(v -> {
            Tracker.onClick(v);
            // The mode changes before setProgress because setProgress fires onProgressChanged when
            // the value differs; in the other order, the new tab's level would be saved under the
            // old tab. When the saved level equals the current position, no callback fires and the
            // value text is left as it was.
            selectedMode = 272;
            seekBar.setProgress(smoothLevel);
            refreshTabStyles();
        });
        // 美白 Tab：恢复该档保存的滑条位置
        whitenTab.setOnClickListener(v -> {
            Tracker.onClick(v);
            selectedMode = 273;
            seekBar.setProgress(whitenLevel);
            refreshTabStyles();
        });
        // 红润 Tab：恢复该档保存的滑条位置
        ruddyTab.setOnClickListener(v -> {
            Tracker.onClick(v);
            selectedMode = 274;
            seekBar.setProgress(ruddyLevel);
            refreshTabStyles();
        });

        // 初始化滑条位置
        seekBar.setProgress(smoothLevel);

        // 重置按钮：将当前档复位到默认值 6
        resetButton.setOnClickListener(v -> {
            Tracker.onClick(v);
            // This goes through onProgressChanged, so only the current tab is reset, saved and
            // reported, and only when the slider was not already at 6 and a listener is set.
            seekBar.setProgress(6);
        });
    }

    /**
     * 切换 Tab 时刷新各 Tab 的图标和文字样式
     */
    private void refreshTabStyles() {
        // Only the tab click handlers call this, so before the first click the tabs keep the
        // styles from the layout.
        int normal = getResources().getColor(R.color.white);
        int selected = getResources().getColor(R.color.color_highlight);

        if (selectedMode == 272) {
            smoothIcon.setImageResource(R.mipmap.icon_beauty_item_beauty_selected);
            smoothLabel.setTextColor(selected);
        } else {
            smoothIcon.setImageResource(R.mipmap.icon_beauty_item_beauty);
            smoothLabel.setTextColor(normal);
        }

        if (selectedMode == 273) {
            whitenIcon.setImageResource(R.mipmap.icon_beauty_item_white_selected);
            whitenLabel.setTextColor(selected);
        } else {
            whitenIcon.setImageResource(R.mipmap.icon_beauty_item_white);
            whitenLabel.setTextColor(normal);
        }

        if (selectedMode == 274) {
            ruddyIcon.setImageResource(R.mipmap.icon_beauty_item_red_selected);
            ruddyLabel.setTextColor(selected);
        } else {
            ruddyIcon.setImageResource(R.mipmap.icon_beauty_item_red);
            ruddyLabel.setTextColor(normal);
        }
    }

    /**
     * 对所有美颜类型统一执行美颜参数
     */
    public void applyAllLevels() {
        // Sends three separate calls, one per style code. In each BeautyParams, only the field
        // matching the code carries the panel's level; the others hold the class defaults.
        if (changeListener != null) {
            BeautyParams smoothParams = new BeautyParams();
            smoothParams.smooth = smoothLevel;
            changeListener.onBeautyChanged(smoothParams, 272);

            BeautyParams whitenParams = new BeautyParams();
            whitenParams.whiten = whitenLevel;
            changeListener.onBeautyChanged(whitenParams, 273);

            BeautyParams ruddyParams = new BeautyParams();
            ruddyParams.ruddy = ruddyLevel;
            changeListener.onBeautyChanged(ruddyParams, 274);
        }
    }

    public void setBeautyChangeListener(BeautyChangeListener listener) {
        this.changeListener = listener;
    }

    public interface BeautyChangeListener {
        /**
         * beautyStyle is 272, 273 or 274 and names the one BeautyParams field this panel filled
         * in.
         */
        void onBeautyChanged(BeautyParams param, int beautyStyle);
    }

    /**
     * Value holder for one change; the panel sets one field per instance and never touches
     * sharpen.
     */
    public static class BeautyParams {
        public int smooth = 6;
        public int whiten = 6;
        public int ruddy = 6;
        public int sharpen = 0;
    }
}
