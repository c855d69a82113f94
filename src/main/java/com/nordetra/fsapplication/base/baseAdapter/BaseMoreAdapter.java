/*
 * Adds a footer row after the data rows of a list adapter, showing a spinner, a more-data prompt
 * or a no-more message. getCount reports one extra row when there is data and either mHaveMore or
 * mShowNoData is set. getView serves that row, at the position equal to the data size, with a
 * footer it inflates once and reuses. Callers drive the footer with setAdding and setHaveMore
 * around each page load. The footer text changes only when that row is next drawn, except
 * setAdding(true), which updates an inflated footer at once.
 */
package com.nordetra.fsapplication.base.baseAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部带“加载更多”的基类adapter
 */
public abstract class BaseMoreAdapter<T> extends BaseListAdapter<T> {

    protected boolean mIsAdding = false;
    protected boolean mHaveMore = false;
    protected boolean mShowNoData = true;
    protected View mFooterView;
    protected TextView mFooterTxt;
    private View mFooterProgress;
    private String moreDataMsg;

    public BaseMoreAdapter(Context context) {
        super(context);
    }

    private void initLoadMoreView(ViewGroup parent) {
        mFooterView = LayoutInflater.from(mContext)
                .inflate(R.layout.quick_view_load_more, parent,
                        false);

        mFooterProgress = mFooterView
                .findViewById(R.id.listview_footer_progressbar);
        mFooterTxt = (TextView) mFooterView.findViewById(R.id.listview_footer_txt);
    }

    /**
     * While adding, shows the spinner and loading text. Otherwise it shows moreDataMsg, or the
     * default prompt, when more exists; the no-more text when mShowNoData is set; and else hides
     * the footer.
     */
    private void updateProgressStatus() {
        if (mIsAdding == false) {
            mFooterProgress.setVisibility(View.GONE);
            if (mHaveMore)
                if (TextUtils.isEmpty(moreDataMsg))
                    mFooterTxt.setText(R.string.loading_auth_more);
                else
                    mFooterTxt.setText(moreDataMsg);
            else if (mShowNoData)
                mFooterTxt.setText(R.string.noLoadMore);
            else
                mFooterView.setVisibility(View.GONE);
        } else {
            mFooterProgress.setVisibility(View.VISIBLE);
            mFooterTxt.setText(R.string.loading);
        }
    }

    /**
     * Makes the same choice as updateProgressStatus but never hides the footer when neither
     * message applies.
     */
    private void updateProgressStatus1() {
        if (mIsAdding == false) {
            mFooterProgress.setVisibility(View.GONE);
            if (mHaveMore)
                if (TextUtils.isEmpty(moreDataMsg))
                    mFooterTxt.setText(R.string.loading_auth_more);
                else
                    mFooterTxt.setText(moreDataMsg);
            else if (mShowNoData)
                mFooterTxt.setText(R.string.noLoadMore);
        } else {
            mFooterProgress.setVisibility(View.VISIBLE);
            mFooterTxt.setText(R.string.loading);
        }
    }

    public boolean IsAdding() {
        return mIsAdding;
    }

    /**
     * Resets both paging flags; mShowNoData and moreDataMsg are kept.
     */
    public void clear() {
        super.clear();
        mIsAdding = false;
        mHaveMore = false;
    }

    protected List<T> createList() {
        return new ArrayList<T>();
    }

    @Override
    public int getCount() {
        // An empty list gets no footer row. For example, 10 items with mHaveMore true gives 11
        // rows, and with both flags false gives 10.
        if (mData == null || mData.isEmpty()) {
            return 0;
        } else {
            int size = mData.size();
            if (mHaveMore || mShowNoData)
                size++;
            return size;
        }
    }

    protected abstract View getItemView(int position, View convertView,
                                        ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The footer row is the position equal to mData.size(); getCount returns 0 for a null
        // list, so mData is non-null here.
        if (position == mData.size()) {
            // The footer is built once and returned every time, so convertView is not used for it.
            if (mFooterView == null) {
                initLoadMoreView(parent);
            }
            updateProgressStatus();
            updateFooterViewTheme();
            return mFooterView;
        }
        return getItemView(position, convertView, parent);
    }

    public boolean isAdding() {
        return mIsAdding;
    }

    public boolean isHaveMore() {
        return mHaveMore;
    }

    public void setAdding(boolean isAdding) {
        mIsAdding = isAdding;
        // The footer views are touched only if already inflated; otherwise the next getView
        // applies the state.
        if (mIsAdding && mFooterView != null) {
            mFooterProgress.setVisibility(View.VISIBLE);
            mFooterTxt.setText(R.string.loading);
        }
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
    }

    public void setHaveMore(boolean isHaveMore) {
        mHaveMore = isHaveMore;
    }

    /**
     * Hook run each time the footer is drawn, after its text is set, so subclasses can restyle it.
     */
    protected void updateFooterViewTheme() {
    }

    public void setMoreDataMsg(String moreMsg) {
        this.moreDataMsg = moreMsg;
    }

    public void setShowNoData(boolean isShowNoData) {
        mShowNoData = isShowNoData;
    }

}
