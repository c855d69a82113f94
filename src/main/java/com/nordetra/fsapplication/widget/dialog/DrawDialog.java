/*
 * Draw dialog with two phases. showInfo sets the start state from a DrwaInfo: a chou of 1 shows
 * the draw button, and any other value shows the result text at once. Pressing the button hides
 * the title, starts the "draw.json" Lottie animation and calls OnDrawListener. The caller then
 * passes the outcome to showResult, which hides the animation and reveals the title and result.
 * Tapping outside cancels.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.mvp.modle.live.DrwaInfo;
import com.nordetra.fsapplication.R;

public class DrawDialog extends CommonDialog {
    TextView drawTitleView, resultText;

    TextView drawButton;
    OnDrawListener drawListener;
    LottieAnimationView loadingAnimation;

    private DrawDialog(Context context, int theme) {
        super(context, theme);
        View view = getLayoutInflater().inflate(com.nordetra.fsapplication.R.layout.dialog_draw_result, null);

        drawTitleView = view.findViewById(com.nordetra.fsapplication.R.id.title);
        drawButton = view.findViewById(com.nordetra.fsapplication.R.id.button);
        loadingAnimation = view.findViewById(R.id.loading);
        resultText = view.findViewById(com.nordetra.fsapplication.R.id.result);

        // The animation stays visible until showInfo or showResult is called, so whoever handles
        // onDraw must report an outcome.
        drawButton.setOnClickListener(v -> {
            Tracker.onClick(v);
            drawTitleView.setVisibility(View.GONE);
            loadingAnimation.setVisibility(View.VISIBLE);
            loadingAnimation.setAnimation("draw.json");
            loadingAnimation.playAnimation();
            if (drawListener != null) {
                drawListener.onDraw();
            }
        });

        setPaddedContent(view, 0);
    }

    public static DrawDialog create(Context context) {
        return new DrawDialog(context, com.nordetra.fsapplication.R.style.ScSheet_Dialog);
    }

    /**
     * A chou of 1 only swaps the button in and the result out, leaving title and animation
     * visibility as they were; 2 and every other value show the result view with different fixed
     * texts.
     */
    public void showInfo(DrwaInfo result) {
        drawTitleView.setText(result.title);
        if (result.chou == 1) {
            drawButton.setVisibility(View.VISIBLE);
            resultText.setVisibility(View.GONE);
        } else {
            drawButton.setVisibility(View.GONE);
            drawTitleView.setVisibility(View.VISIBLE);
            resultText.setVisibility(View.VISIBLE);
            loadingAnimation.setVisibility(View.GONE);
            if (result.chou == 2) {
                resultText.setTextColor(Color.parseColor(""));
                resultText.setText("");
            } else {
                resultText.setTextColor(Color.parseColor(""));
                resultText.setText("很遗憾，与奖品擦肩而过");
            }
        }
    }

    public interface OnDrawListener {
        void onDraw();
    }

    public void setDrawListener(OnDrawListener drawListener) {
        this.drawListener = drawListener;
    }

    /**
     * A result of 1 takes the first branch; any other value takes the second, which sets the fixed
     * message text.
     */
    public void showResult(int result) {
        resultText.setVisibility(View.VISIBLE);
        loadingAnimation.setVisibility(View.GONE);
        drawButton.setVisibility(View.GONE);
        drawTitleView.setVisibility(View.VISIBLE);
        if (result == 1) {
            resultText.setTextColor(Color.parseColor(""));
            resultText.setText("");
        } else {
            resultText.setTextColor(Color.parseColor(""));
            resultText.setText("很遗憾，与奖品擦肩而过");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
    }
}
