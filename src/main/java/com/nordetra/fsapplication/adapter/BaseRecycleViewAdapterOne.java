/*
 * Provides an abstract RecyclerView adapter with one row layout over a typed list.
 * onCreateViewHolder inflates getLayoutId for every row, and onBindViewHolder passes the item and
 * its position to the subclass's bindData. One optional click listener is attached when a holder
 * is created, so it must be set before rows are first created. refreshData replaces the items,
 * addDatas appends to them, and both redraw every row.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleViewAdapterOne<T> extends RecyclerView.Adapter<BaseRecycleViewAdapterOne.BaseViewHolder> {

    /**
     * Adapter-owned list. The constructor copies the caller's elements, so later edits to that
     * list show only through refreshData or addDatas.
     */
    protected List<T> datas = new ArrayList<>();
    protected Context mContext;

    public BaseRecycleViewAdapterOne(Context context, List<T> data) {
        datas.addAll(data);
        mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        final BaseViewHolder finalHolder = new BaseViewHolder(mContext, view);
        // The listener is read only when a holder is built, so holders made before
        // setmMyAdapterItemListeners is called get no click handler.
        if (mMyAdapterItemListeners != null) {
            finalHolder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the row's layout position at click time, not the position it was
                    // bound at.
                    mMyAdapterItemListeners.onAdapterItemClick(finalHolder.mItemView, finalHolder.getLayoutPosition());
                }
            });
        }
        return finalHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position is passed on so that subclasses can vary a row by its index.
        bindData(holder, datas.get(position), position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void refreshData(List<T> data) {
        this.datas.clear();
        this.datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end of the list. For example, 10 items plus a page of 5 gives 15, and
     * notifyDataSetChanged then rebinds all 15 rows, not just the 5 new ones.
     */
    public void addDatas(List<T> data) {
        this.datas.addAll(data);
        notifyDataSetChanged();
    }

    protected abstract int getLayoutId();

    /**
     * Runs on every bind, including rebinds of recycled holders, so each view the row uses should
     * be set for every item.
     */
    protected abstract void bindData(BaseViewHolder baseViewHolder, T t,int position);


    //编写RecyclerView的用于设置Item点击事件的接口，RecyclerView的item点击监听是RecyclerView的响应事件
    public interface MyAdapterItemListeners {
        void onAdapterItemClick(View view, int position);
    }

    protected MyAdapterItemListeners mMyAdapterItemListeners;

    public void setmMyAdapterItemListeners(MyAdapterItemListeners mMyAdapterItemListeners) {
        this.mMyAdapterItemListeners = mMyAdapterItemListeners;
    }

    //自定义ViewHolder类
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        private Context mContext;
        private View mItemView;

        public BaseViewHolder(Context context, View itemView) {
            super(itemView);
            mItemView = itemView;
            mContext = context;
        }

        /**
         * 设置文字
         */
        public void setText(int viewId, String content) {
            TextView textView = (TextView) getGeneralView(viewId);
            textView.setVisibility(View.VISIBLE);
            textView.setText(content);
        }

        /**
         * @param viewId
         * @param resourceId
         */
        public void setImageResource(int viewId, int resourceId) {
            ImageView imageView = (ImageView) getGeneralView(viewId);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(mContext.getResources().getDrawable(resourceId));
        }

        /**
         * 设置加载图片
         *
         * @param viewId
         * @param url
         */
        public void setImageResource(int viewId, String url) {
            ImageView imageView = (ImageView) getGeneralView(viewId);
            imageView.setVisibility(View.VISIBLE);

            // Unlike the other holders, this URL load takes no placeholder resource and goes
            // through GlideUtil's bitmap loader.
            GlideUtil.loadImageAsBitmap(mContext, url, imageView);
        }

        /**
         * 加载圆形图
         */
        public void setCircleResource(int viewId, String url) {
            ImageView imageView = (ImageView) getGeneralView(viewId);
            imageView.setVisibility(View.VISIBLE);
            GlideUtil.loadImageInCircle(mContext, url, imageView);
        }

        /**
         * 加载圆角图
         */
        public void setImageInRound(int viewId, String url, int resourceId) {
            ImageView imageView = (ImageView) getGeneralView(viewId);
            imageView.setVisibility(View.VISIBLE);
            GlideUtil.loadImageInRoundCircle(mContext, url, imageView, resourceId, 7);
        }

        /**
         * 获取布局中的其他控件
         *
         * @param viewId
         * @return
         */
        public <T extends View> T getGeneralView(int viewId) {
            // Looks the id up in the row's view tree on each call, with no cache.
            return mItemView.findViewById(viewId);
        }

    }

}
