/*
 * Provides an abstract RecyclerView adapter that shows up to three row kinds in one list. Each
 * RecycleViewItemData element carries a type code and a payload. getItemViewType reads the code,
 * onCreateViewHolder inflates the subclass's layout for that code and wraps it in the matching
 * holder, and onBindViewHolder passes the payload to the matching bind method. Click listeners are
 * optional, one per row kind, and are attached only when holders are created, so they must be set
 * before the list first lays out rows. The nested holders look up child views by id, make them
 * visible and fill them with text or images loaded through GlideUtil.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.bean.RecycleViewItemData;
import com.nordetra.fsapplication.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-owned list of items. The constructor and refreshData copy elements into it, so edits
     * to the caller's list show only after refreshData.
     */
    protected List<RecycleViewItemData> data = new ArrayList<>();
    protected Context mContext;

    /**
     * Row-kind codes that RecycleViewItemData.getType returns. Each code selects a layout, a
     * holder class, a bind method and a click listener.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    public static final int TYPE_THREE = 2;

    public BaseRecycleViewAdapter(Context context, List<RecycleViewItemData> data) {
        // The caller's list must not be null, because ArrayList.addAll throws on a null
        // collection.
        this.data.addAll(data);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Picks the layout and holder from the code given by getItemViewType. The layout is
        // inflated with attachToRoot false because RecyclerView adds the row to the parent itself.
        switch (viewType) {
            case TYPE_ONE:
                View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutOne(), parent, false);
                final BaseViewHolderOne finalHolder1 = new BaseViewHolderOne(mContext, view);
                // The listener is read once, here. A holder created before setmMyItemClickOne is
                // called never gets a click handler, and recycled holders keep whatever they got
                // when they were built.
                if (mMyItemClickOne != null) {
                    finalHolder1.mItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // getLayoutPosition is read at click time, so the reported index
                            // follows the row's place in the latest layout rather than the
                            // position it was bound at.
                            mMyItemClickOne.onAdapterItemClickOne(finalHolder1.mItemView, finalHolder1.getLayoutPosition());
                        }
                    });
                }
                return finalHolder1;
            case TYPE_TWO:
                View itemViewTwo = LayoutInflater.from(parent.getContext()).inflate(getLayoutTwo(), parent, false);
                final BaseViewHolderTwo finalHolder2 = new BaseViewHolderTwo(mContext, itemViewTwo);
                if (mMyItemClickTwo != null) {
                    finalHolder2.mItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mMyItemClickTwo.onAdapterItemClickTwo(finalHolder2.mItemView, finalHolder2.getLayoutPosition());
                        }
                    });
                }
                return finalHolder2;
            case TYPE_THREE:
                View itemViewThree = LayoutInflater.from(parent.getContext()).inflate(getLayoutThree(), parent, false);
                final BaseViewHolderThree finalHolder3 = new BaseViewHolderThree(mContext, itemViewThree);
                if (mMyItemClickThree != null) {
                    finalHolder3.mItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mMyItemClickThree.onAdapterItemClickThree(finalHolder3.mItemView, finalHolder3.getLayoutPosition());
                        }
                    });
                }
                return finalHolder3;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the same type code used at creation, so the cast matches the holder class
        // built for this row. The payload is passed untyped, and each bind method must cast it
        // itself.
        switch (getItemViewType(position)) {
            case TYPE_ONE:
                bindDataOne((BaseViewHolderOne) holder, data.get(position).getT());
                break;
            case TYPE_TWO:
                bindDataTwo((BaseViewHolderTwo) holder, data.get(position).getT());
                break;
            case TYPE_THREE:
                bindDataThree((BaseViewHolderThree) holder, data.get(position).getT());
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever items shift or refreshData
        // runs.
        return position;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type code stored on the item at this position. The code is expected to be
        // TYPE_ONE, TYPE_TWO or TYPE_THREE, since both switches handle only those.
        return data.get(position).getType();
    }

    /**
     * Replaces all items with the elements of the given list and redraws every row. It sends no
     * per-item change notices, so inserts and removals are not animated.
     */
    public void refreshData(List<RecycleViewItemData> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Subclasses return a layout resource for each row kind. A layout is inflated only when a row
     * of that kind is created.
     */
    protected abstract int getLayoutOne();

    protected abstract int getLayoutTwo();

    protected abstract int getLayoutThree();

    /**
     * Called on every bind of a row of that kind, including rebinds of recycled holders, with the
     * payload from getT.
     */
    protected abstract void bindDataOne(BaseRecycleViewAdapter.BaseViewHolderOne baseViewHolderOne, Object t);

    protected abstract void bindDataTwo(BaseRecycleViewAdapter.BaseViewHolderTwo baseViewHolderTwo, Object t);

    protected abstract void bindDataThree(BaseRecycleViewAdapter.BaseViewHolderThree baseViewHolderThree, Object t);


    //编写RecyclerView的用于设置Item点击事件的接口，RecyclerView的item点击监听是RecyclerView的响应事件
    public interface MyItemClickOne {
        /**
         * Receives the clicked row's root view and its layout position.
         */
        void onAdapterItemClickOne(View view, int position);
    }

    public interface MyItemClickTwo {
        void onAdapterItemClickTwo(View view, int position);
    }

    public interface MyItemClickThree {
        void onAdapterItemClickThree(View view, int position);
    }

    /**
     * One listener per row kind. Null means rows of that kind get no click handler.
     */
    protected MyItemClickOne mMyItemClickOne;
    protected MyItemClickTwo mMyItemClickTwo;
    protected MyItemClickThree mMyItemClickThree;


    /**
     * Takes effect only for holders created after this call.
     */
    public void setmMyItemClickOne(MyItemClickOne mMyItemClickOne) {
        this.mMyItemClickOne = mMyItemClickOne;
    }

    public void setmMyItemClickTwo(MyItemClickTwo mMyItemClickTwo) {
        this.mMyItemClickTwo = mMyItemClickTwo;
    }

    public void setmMyItemClickThree(MyItemClickThree mMyItemClickThree) {
        this.mMyItemClickThree = mMyItemClickThree;
    }

    //自定义ViewHolder类，该类中的方法不是必须得
    public static class BaseViewHolderOne extends RecyclerView.ViewHolder {

        /**
         * Context passed down from the adapter. It is used for Glide loads and resource lookups.
         */
        private Context mContext;
        /**
         * Root view of the row. onCreateViewHolder sets the row click listener on it, and
         * getGeneralView searches under it.
         */
        private View mItemView;

        public BaseViewHolderOne(Context context, View itemView) {
            super(itemView);
            mItemView = itemView;
            mContext = context;
        }

        /**
         * 设置文字
         */
        public void setText(int viewId, String content) {
            // The id must name a TextView inside this row. Every setter here also forces the view
            // visible, so a view hidden in the layout shows once it is filled.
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
            imageView.setImageResource(resourceId);
        }

        /**
         * 设置加载图片
         *
         * @param viewId
         * @param url
         */
        public void setImageResource(int viewId, String url, int resourceId) {
            ImageView imageView = (ImageView) getGeneralView(viewId);
            imageView.setVisibility(View.VISIBLE);
            GlideUtil.loadImageWithDefaultDrawable(mContext, url, resourceId, imageView);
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
            // Uses a fixed corner radius of 7, while BaseViewHolderTwo.setImageInRoundCircle lets
            // the caller choose the radius.
            GlideUtil.loadImageInRoundCircle(mContext, url, imageView, resourceId, 7);
        }

        /**
         * 获取布局中的其他控件
         *
         * @param viewId
         * @return
         */
        public <T extends View> T getGeneralView(int viewId) {
            // Searches the row's view tree on every call and keeps no cache. The return type is
            // inferred from the caller's assignment, so naming a view of the wrong class fails
            // with a ClassCastException at the caller.
            return mItemView.findViewById(viewId);
        }

    }

    /**
     * Holder for TYPE_TWO rows with the same helpers as BaseViewHolderOne. It adds a rounded-image
     * helper with a caller-chosen radius and has no circle helper.
     */
    public static class BaseViewHolderTwo extends RecyclerView.ViewHolder {

        private Context mContext;
        private View mItemView;

        public BaseViewHolderTwo(Context context, View itemView) {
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
            // Fetches the drawable through the Context's Resources, whereas BaseViewHolderOne
            // calls ImageView.setImageResource directly.
            imageView.setImageDrawable(mContext.getResources().getDrawable(resourceId));
        }

        /**
         * 设置加载图片
         *
         * @param viewId
         * @param url
         */
        public void setImageResource(int viewId, String url, int resourceId) {
            ImageView imageView = (ImageView) getGeneralView(viewId);
            imageView.setVisibility(View.VISIBLE);
            GlideUtil.loadImageWithDefaultDrawable(mContext, url, resourceId, imageView);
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
         * 加载圆角图
         */
        public void setImageInRoundCircle(int viewId, String url, int resourceId, int radius) {
            ImageView imageView = (ImageView) getGeneralView(viewId);
            imageView.setVisibility(View.VISIBLE);
            // Same as setImageInRound, but the corner radius comes from the caller instead of the
            // fixed 7.
            GlideUtil.loadImageInRoundCircle(mContext, url, imageView, resourceId, radius);
        }

        /**
         * 获取布局中的其他控件
         *
         * @param viewId
         * @return
         */
        public <T extends View> T getGeneralView(int viewId) {
            return mItemView.findViewById(viewId);
        }

    }

    /**
     * Holder for TYPE_THREE rows. It offers only the text, resource-image and URL-image helpers.
     */
    public static class BaseViewHolderThree extends RecyclerView.ViewHolder {

        private Context mContext;
        private View mItemView;

        public BaseViewHolderThree(Context context, View itemView) {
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
        public void setImageResource(int viewId, String url, int resourceId) {
            ImageView imageView = (ImageView) getGeneralView(viewId);
            imageView.setVisibility(View.VISIBLE);
            GlideUtil.loadImageWithDefaultDrawable(mContext, url, resourceId, imageView);
        }

        /**
         * 获取布局中的其他控件
         *
         * @param viewId
         * @return
         */
        public <T extends View> T getGeneralView(int viewId) {
            return mItemView.findViewById(viewId);
        }

    }

}
