/*
 * Four-step slider for font size, built from an inflated layout. The thumb follows the finger
 * within the track and, on release, snaps to the nearest of four positions. It then updates its
 * label and reports the step to a listener 100 ms later. Geometry comes from onSizeChanged, and
 * touch handling moves the thumb by laying it out directly. onLayout reapplies the stored step
 * after each layout pass so the normal child layout does not leave the thumb at its layout
 * position.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.ScreenUtils;

import com.badoo.mobile.util.WeakHandler;

/**
 * 字体选择的分段拖动条
 */

public class SettingFontSeekbar extends RelativeLayout {

    private int width;
    private int verticalPadding = 8;
    private int horizontalPadding = 2;
    private int thumbSize;
    private int thumbWidth;
    private int leftBound;
    private int rightBound;
    private int topBound;
    private int bottomBound;
    /**
     * A sixth of the view width minus the thumb; the four steps sit at 0, 2, 4 and 6 of these
     * units, and the snap limits fall halfway between them.
     */
    private int stepWidth;
    private boolean dragging = false;
    private int progress = 0;

    RelativeLayout thumbView;
    TextView labelView;
    TextView tipView;
    private Context context;
    private OnProgressChangeListener progressChangeListener;
    private WeakHandler delayedDispatcher;

    public SettingFontSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SettingFontSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        this.context = getContext();
        LayoutInflater.from(context).inflate( R.layout.view_custom_font_seekbar, this, true);
        // Fixed at 20 dp; both fields hold the same value, one used for the vertical band and one
        // for horizontal positions.
        thumbWidth = thumbSize = ScreenUtils.dp2px(20);
        thumbView = findViewById( R.id.rl_thumb );
        labelView = findViewById( R.id.tv_thumb_label );
        tipView = findViewById( R.id.tv_tip_level );
        delayedDispatcher = new WeakHandler();
    }

    /**
     * Ignores points outside the horizontal bounds, so the thumb stays on the track; otherwise it
     * centres the thumb under the finger.
     */
    private void moveThumb(MotionEvent event) {
        if (  event.getX() < leftBound ) {
            return;
        }
        if ( event.getX() > rightBound ) {
            return;
        }
        int left = (int) ( event.getX() - thumbWidth / 2 );
        int right = left + thumbView.getWidth();
        thumbView.layout( left , thumbView.getTop() , right , thumbView.getBottom() );
    }

    private void snapToStep(MotionEvent event) {
        float x = event.getX();
        int level = 2;
        // Take a 620 px wide view with a 20 px thumb: stepWidth is 100 and the limits are 110, 310
        // and 510. Releasing at x = 330 gives step 2, and the thumb jumps to a left edge of 400.
        if (x <= (stepWidth + thumbWidth / 2)) {
            level = 0;
        } else if (x <= (stepWidth * 3 + thumbWidth / 2)) {
            level = 1;
        } else if (x <= (stepWidth * 5 + thumbWidth / 2)) {
            level = 2;
        } else {
            level = 3;
        }
        setProgress( level );
        dragging = false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout( changed, l, t, r, b );
        setProgress( progress );

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged( w, h, oldw, oldh );
        width = w;
        // The touch band is the thumb height centred vertically and widened by 8 px on each side;
        // presses outside it do not start a drag.
        topBound = (h - thumbSize) / 2 - verticalPadding;
        bottomBound = (h + thumbSize) / 2 + verticalPadding;
        leftBound = thumbWidth / 2 + horizontalPadding;
        rightBound = w - thumbWidth / 2 - horizontalPadding;
        stepWidth = (w - thumbWidth) / 6;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press outside the band, or one while a drag is already running, goes to the
                // default handling instead of moving the thumb.
                if (event.getY() < topBound || event.getY() > bottomBound || dragging) {
                    return super.onTouchEvent(event);
                }
                dragging = true;
                moveThumb(event);
                break;
            case MotionEvent.ACTION_MOVE:
                moveThumb(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                snapToStep(event);
            default:
                break;
        }
        // Returning true for the accepted press keeps MOVE and UP events coming to this view.
        return true;
    }

    /**
     * Steps 1 to 3 set their own label and left edge; 0 and any other value keep the regular label
     * at the left end. The callback is posted 100 ms later through WeakHandler and reads progress
     * when it runs, so quick successive calls each report the latest step.
     */
    public void setProgress(int newProgress) {
        int width = 0;
        this.progress = newProgress;
        String text = getResources().getString( R.string.font_size_regular );
        switch (newProgress) {
            case 3:
                text = getResources().getString( R.string.font_size_large );
                width = this.width - thumbWidth;
                break;
            case 2:
                text = getResources().getString( R.string.font_size_larger );
                width = stepWidth * 4;
                break;
            case 1:
                text = getResources().getString( R.string.font_size_normal );
                width = stepWidth * 2;
                break;
        }
        int right = width + thumbView.getWidth();
        labelView.setText( text );
        thumbView.layout( width , thumbView.getTop() , right , thumbView.getBottom() );
        delayedDispatcher.postDelayed(new Runnable() {
  @Override
            public void run() {
                if (progressChangeListener != null) {
                    progressChangeListener.onProgressChanged( SettingFontSeekbar.this , progress );
                }
            }
        } , 100);
    }

    public void setProgressChangeListener(OnProgressChangeListener progressChangeListener) {
        this.progressChangeListener = progressChangeListener;
    }

    public interface OnProgressChangeListener {
        void onProgressChanged( SettingFontSeekbar seekBar , int progress );
    }
}
