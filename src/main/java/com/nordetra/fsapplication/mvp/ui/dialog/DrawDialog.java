/*
 * Runs a prize draw in a dialog. Tapping the draw button hides the title, plays a Lottie animation
 * and asks the listener to run the draw. The caller later reports the outcome with showDrawResult
 * or showPrizeResult, which swap the animation for result text. showDrawUsers reveals and fills a
 * paged participant list, and when that list reaches its end the adapter's load-more request goes
 * to the listener's onMoreRequested. Instances come only from create, which applies the
 * CustomDialog style.
 */
package com.nordetra.fsapplication.mvp.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.entity.DrawUser;
import com.nordetra.fsapplication.mvp.modle.live.DrwaInfo;
import com.nordetra.fsapplication.mvp.ui.adapter.DrawUserAdapter;
import com.nordetra.fsapplication.util.ColorSpan;
import com.nordetra.fsapplication.util.CountSpanText;
import com.nordetra.fsapplication.widget.dialog.CommonDialog;

import java.util.List;

public class DrawDialog extends CommonDialog implements BaseQuickAdapter.RequestLoadMoreListener {

    TextView titleView2;
    TextView drawButton;
    LottieAnimationView loadingAnimation;
    TextView resultView;
    RecyclerView userList;
    TextView countView;
    View listLayout;
    DrawUserAdapter userAdapter;

    /**
     * All views are looked up here, so the setters work before show. The animation view is found
     * through another library's R class, so the layout must use that id.
     */
    private DrawDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        View view = getLayoutInflater().inflate(R.layout.dialog_draw2, null);
        titleView2 = view.findViewById(R.id.title);
        drawButton = view.findViewById(R.id.draw);
        loadingAnimation = view.findViewById(com.luck.picture.lib.R.id.loading);
        resultView = view.findViewById(R.id.empty_view);
        userList = view.findViewById(R.id.users_list);
        countView = view.findViewById(R.id.count);
        listLayout = view.findViewById(R.id.user_list_layout);
        // The animation starts even when no listener is set, and it stays visible until a result
        // method hides it.
        drawButton.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            titleView2.setVisibility(View.GONE);
            loadingAnimation.setVisibility(View.VISIBLE);
            loadingAnimation.setAnimation("draw.json");
            loadingAnimation.playAnimation();
            if (listener != null) {
                listener.onDrawRequested();
            }
        });
        // The participant list stays hidden until the first showDrawUsers call.
        listLayout.setVisibility(View.GONE);
        userList.setLayoutManager(new LinearLayoutManager(context));
        userAdapter = new DrawUserAdapter();
        userAdapter.setOnLoadMoreListener(this, userList);
        userList.setAdapter(userAdapter);
        view.findViewById(R.id.close_button).setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dismiss();
        });
        setPaddedContent(view, 0);
    }

    public static DrawDialog create(Context context) {
        return new DrawDialog(context, R.style.CustomDialog);
    }


    /**
     * When true, showDrawResult shows the result-list heading instead of the user's own outcome.
     */
    private boolean showingResults;

    public void showDrawResult(DrwaInfo progressInfo) {
        titleView2.setText(progressInfo.title);
        // The title is set in every case. chou 1 with showingResults false shows the draw button.
        // Otherwise, chou 2 shows the win text followed by the prize, and any other value shows
        // the miss text in grey.
        if (progressInfo.chou != 1 || showingResults) {
            drawButton.setVisibility(View.GONE);
            titleView2.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.VISIBLE);
            loadingAnimation.setVisibility(View.GONE);
            if (showingResults) {
                resultView.setTextColor(Color.parseColor("#FF4C67"));
                resultView.setText("以下是用户抽奖结果");
                return;
            }
            if (progressInfo.chou == 2) {
                resultView.setTextColor(Color.parseColor("#FF4C67"));
                resultView.setText("恭喜你中奖:" + progressInfo.prize);
            } else {
                resultView.setTextColor(Color.parseColor("#A7A7A7"));
                resultView.setText("很遗憾，与奖品擦肩而过");
            }
        } else {
            drawButton.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.GONE);
        }
    }

    DrawActionListener listener;

    public void setListener(DrawActionListener listener) {
        this.listener = listener;
    }

    /**
     * Works like the result branch of showDrawResult, but it is driven by a status where only 1
     * counts as a win, and the win text carries no prize name.
     */
    public void showPrizeResult(int status) {
        resultView.setVisibility(View.VISIBLE);
        loadingAnimation.setVisibility(View.GONE);
        drawButton.setVisibility(View.GONE);
        titleView2.setVisibility(View.VISIBLE);
        if (status == 1) {
            resultView.setTextColor(Color.parseColor("#FF4C67"));
            resultView.setText("恭喜你中奖");

        } else {
            resultView.setTextColor(Color.parseColor("#A7A7A7"));
            resultView.setText("很遗憾，与奖品擦肩而过");
        }
    }

    /**
     * pageNow 1 replaces the list and any other value appends, so the caller must track the page.
     * A non-empty page lets the adapter ask for more, while an empty or null page ends loading.
     * The count text is built from result.sum with a grey span.
     */
    public void showDrawUsers(ResponseBase<List<DrawUser>> result, int pageNow) {
        listLayout.setVisibility(View.VISIBLE);
        countView.setText(new CountSpanText(result.sum, new ColorSpan(0xFF646464)));
        if (pageNow == 1) {
            userAdapter.setNewData(result.data);
        } else {
            userAdapter.addData(result.data);
        }
        if (result.data != null && result.data.size() > 0) {
            userAdapter.loadMoreComplete();
        } else {
            userAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the dialog cancels it.
        this.setCanceledOnTouchOutside(true);

    }

    @Override
    public void onLoadMoreRequested() {
        if (listener != null) {
            listener.onMoreRequested();
        }
    }

    /**
     * Callbacks from the dialog to its owner: one runs the draw, and one fetches the next
     * participant page.
     */
    public interface DrawActionListener {
        void onDrawRequested();

        void onMoreRequested();
    }
}
