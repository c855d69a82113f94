/*
 * Provides an abstract one-layout adapter for ListView-style widgets, built on BaseAdapter.
 * getView asks BaseViewHolder.getViewHolder for a holder and hands it, with the item, to the
 * subclass's bindData. getViewHolder inflates a new row when none is recycled, and otherwise takes
 * the holder stored in the recycled row's tag. The holder caches child views by id so repeated
 * binds skip findViewById, and most of its setters return the holder so calls can be chained.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Adapter-owned copy of the items. refreshData swaps its contents and asks the list to redraw.
     */
    protected List<T> mDatas = new ArrayList<T>();

    public BaseViewAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas.addAll(datas);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // The position must lie within 0 to getCount() - 1, otherwise the list throws.
        return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is the row the list is recycling, or null when it needs a fresh one.
        BaseViewHolder viewHolder = BaseViewHolder.getViewHolder(mContext, convertView, parent, getLayoutId(), position);
        bindData(viewHolder, mDatas.get(position));
        return viewHolder.getConvertView();
    }

    public void refreshData(List<T> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    protected abstract int getLayoutId();

    protected abstract void bindData(BaseViewHolder viewHolder, T t);


    public static class BaseViewHolder {

        private final View mConvertView;

        /**
         * Child views keyed by id and filled on first lookup. The cache stays valid because the
         * same row view is always reused with this holder.
         */
        private SparseArray<View> mViews;

        private int mPosition;

        private Context mContext;

        public BaseViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
            mContext = context;
            this.mPosition = position;
            this.mViews = new SparseArray<>();
            mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // Storing the holder in the row's tag is what lets getViewHolder recover it when the
            // row is recycled.
            mConvertView.setTag(this);
        }

        public <T extends View> T getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                // An id that is not found caches null, so every later lookup tries findViewById
                // again.
                mViews.put(viewId, view);
            }
            // Unchecked cast. The type comes from the caller's assignment, so a mismatch shows up
            // as a ClassCastException there.
            return (T) view;
        }

        public static BaseViewHolder getViewHolder(Context context, View convertView, ViewGroup parent, int layoutId,
                                                   int position) {
            if (convertView == null) {
                return new BaseViewHolder(context, parent, layoutId, position);
            }
            // Assumes the recycled row came from this adapter, so its tag is a BaseViewHolder for
            // the same layout. Only the stored position is updated.
            BaseViewHolder holder = (BaseViewHolder) convertView.getTag();
            holder.mPosition = position;
            return holder;
        }

        public View getConvertView() {
            return mConvertView;
        }

        /**
         * 设置文字
         */
        public BaseViewHolder setText(int viewId, String content) {
            TextView textView = getView(viewId);
            textView.setVisibility(View.VISIBLE);
            textView.setText(content);
            return this;
        }

        public BaseViewHolder setImageResource(int viewId, int resId) {
            // Unlike setText, this setter and the URL one leave the view's visibility unchanged.
            ImageView view = getView(viewId);
            view.setImageResource(resId);
            return this;
        }

        public void setImageResource(int viewId, String url, int resourceId) {
            ImageView view = getView(viewId);
            GlideUtil.loadImageWithDefaultDrawable(mContext, url, resourceId, view);
        }

        public BaseViewHolder setVisible(int viewId, boolean isVisible) {
            View view = getView(viewId);
            // Hiding uses GONE, so the view also gives up its space in the layout.
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            return this;
        }

        public BaseViewHolder setTag(int viewId, Object tag) {
            View view = getView(viewId);
            view.setTag(tag);
            return this;
        }

        public BaseViewHolder setTag(int viewId, int key, Object tag) {
            View view = getView(viewId);
            // The key must be a resource id, because View.setTag(int, Object) throws for other
            // keys.
            view.setTag(key, tag);
            return this;
        }

        public BaseViewHolder setChecked(int viewId, boolean isChecked) {
            // The id must name a view that implements Checkable, such as a CheckBox.
            Checkable checkable = getView(viewId);
            checkable.setChecked(isChecked);
            return this;
        }

        /**
         * 关于事件的
         */
        public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
            View view = getView(viewId);
            view.setOnClickListener(listener);
            return this;
        }

        public BaseViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
            View view = getView(viewId);
            view.setOnTouchListener(listener);
            return this;
        }

        public BaseViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
            View view = getView(viewId);
            view.setOnLongClickListener(listener);
            return this;
        }

    }

}
