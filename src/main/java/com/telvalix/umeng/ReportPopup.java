/*
 * Bottom-anchored popup that lists report reasons read as JSON from an asset file whose name comes
 * from a string resource, and routes a tap either to the caller's listener or to a follow-up
 * text-entry popup. The constructor builds the content view, sets gravity, stores the listener,
 * then parses the asset with Gson and fills a vertical RecyclerView; a read or parse failure is
 * only logged, leaving the list without an adapter. Each row carries its ReportBean as the view
 * tag, so the caller's listener can read the chosen reason from the clicked view. Items of type
 * "0" open EditePopWindow, whose send button attaches the typed text to the bean before calling
 * the same listener.
 */
package com.telvalix.umeng;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvalix.umeng.bean.ReportBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ReportPopup extends BasePopupWindow {

    private View.OnClickListener mOnClickListener;
    /**
     * Self-reference for use inside anonymous listeners, where this would mean the listener; it
     * lets the edit popup's back button reopen this same popup.
     */
    private ReportPopup mReportPopup = this;
    /**
     * Held as a field so the send and back handlers can read its text and dismiss it after
     * creation; replaced each time a type "0" item is tapped.
     */
    private EditePopWindow mEditePopWindow;

    public static ReportPopup newInstance(Activity activity, View.OnClickListener onClickListener) {
        return new ReportPopup(activity, onClickListener);
    }

    public ReportPopup(Activity activity, View.OnClickListener onClickListener) {
        super(activity);
        // BasePopup 3 takes the content view from the constructor.
        setContentView(onCreateContentView());
        // The content view is set on the line above, before getContentView().findViewById runs
        // below, so the RecyclerView lookup has a view tree to search.
        initView();
        this.mOnClickListener = onClickListener;

        RecyclerView recyclerView = (RecyclerView)getContentView().findViewById(R.id.recyclerView);

        String assetsReport = activity.getString(R.string.assets_report);
        // Any exception from reading or parsing is caught and logged, so the popup still builds
        // and can be shown, just without rows.
        try {
            String json = UmengUtils.readAssetsFile(activity, assetsReport, "UTF-8");
            List<ReportBean> beanList = new Gson().fromJson(json, new TypeToken<List<ReportBean>>() {
            }.getType());

            MyAdapter myAdapter = new MyAdapter(beanList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(myAdapter);
        } catch (Exception e) {
            String message = e.getMessage();
            Log.e("ReportPopup", "Failed to load report list from asset " + assetsReport + ": " + message, e);
        }

    }


    public View onCreateContentView() {
        return createPopupById(R.layout.share_popup_report_list);
    }

    public void initView() {
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Fractions are of the popup's own height: showing slides from one full height below (1.0)
        // to its resting place (0.0) over 350 ms, and dismiss runs the reverse.
        return getTranslateVerticalAnimation(1.0f, 0.0f, 350);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0.0f, 1.0f, 350);
    }


    private class MyAdapter extends RecyclerView.Adapter<BaseRecyclerHolder> {

        private List<ReportBean> mReportBeanList;

        public MyAdapter(List<ReportBean> reportBeanList) {
            this.mReportBeanList = reportBeanList;
        }

        @NonNull
        @Override
        public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseRecyclerHolder(LayoutInflater.from(getContext()).inflate(R.layout.report_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
            ReportBean reportBean = mReportBeanList.get(position);
            TextView textView = (TextView)holder.getView(R.id.tv_value);
            textView.setText(reportBean.getTitle());
            // The bean rides on the view tag so the click handler and the caller's listener can
            // recover it from the View alone.
            textView.setTag(reportBean);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    ReportBean reportBean = (ReportBean)tag;
                    // Type "0" marks an item that needs free text, so it opens the edit popup
                    // instead of notifying the caller now; every other type goes straight to the
                    // caller with this TextView as the view. Either way this popup is dismissed
                    // afterwards.
                    if ("0".equals(reportBean.getType())) {
                        showEditReportDialog(reportBean);
                    } else {
                        mOnClickListener.onClick(v);
                    }
                    mReportPopup.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mReportBeanList.size();
        }

    }

    /**
     * Builds a fresh edit popup for the chosen reason. On send, empty text shows a toast asking
     * for details and returns, leaving the edit popup open; otherwise the text is stored on the
     * bean, the bean is tagged on the send button and the caller's listener runs. Back reshows
     * this report popup. After send or back is handled, and for any other view id, the edit popup
     * is dismissed.
     */
    protected void showEditReportDialog(ReportBean reportBean) {
        mEditePopWindow = EditePopWindow.newInstance(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getId() == R.id.report_send) {
                    if (TextUtils.isEmpty(mEditePopWindow.getContent())) {
                        Toast.makeText(getContext(), "请输入具体问题", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    reportBean.setContent(mEditePopWindow.getContent());
                    v.setTag(reportBean);
                    mOnClickListener.onClick(v);
                } else if (v.getId() == R.id.report_back) {
                    mReportPopup.showPopupWindow();
                }

                mEditePopWindow.dismiss();
            }
        });
        mEditePopWindow.showPopupWindow();
    }
    /**
     * Slides the popup vertically by the given fractions of its own height (BasePopup 2's helper,
     * which 3.x no longer has).
     */
    private Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }
}
