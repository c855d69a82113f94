package com.telvalix.common.android.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvalix.common.utils.DeviceUtils;
import com.telvalix.common.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds its own copy of the items; subclasses supply the item layout and the binding, and every
 * change method below notifies the RecyclerView.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter<T>.BaseRecyclerHolder> {

    /**
     * Static, so it is shared by all adapter subclasses and holds the name of the most recently
     * constructed one.
     */
    public static String TAG;

    protected Context context;
    /**
     * 数据列表
     */
    protected List<T> mListData;
    /**
     * 点击事件
     */
    protected OnItemClickListener onItemClickListener;

    /**
     * 构造
     *
     * @param context
     */
    public BaseRecyclerAdapter(Context context) {
        mListData = new ArrayList<>();
        this.context = context;
        TAG = this.getClass().getSimpleName();
    }


    /**
     * 构造传入数据和context
     *
     * @param context
     * @param mListData
     */
    public BaseRecyclerAdapter(Context context, List<T> mListData) {
        // The caller's items are copied into a new list, so later changes to that list do not
        // reach the adapter; null or empty input gives an empty adapter.
        this.mListData = new ArrayList<>();
        this.context = context;
        if (mListData != null && mListData.size() > 0)
            this.mListData.addAll(mListData);
        TAG = this.getClass().getSimpleName();
    }


    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Subclasses must return a nonzero layout id; with 0 no holder is created.
        if (getLayoutId() != 0) {
            return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
        }
        return null;
    }


    /**
     * 绑定数据和view
     * (RecyclerView.Adapter's bindViewHolder is final, so this hook has a name of its own.)
     *
     * @param holder
     * @param position
     */
    public abstract void bindHolder(final BaseRecyclerHolder holder, final int position);


    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final BaseRecyclerHolder holder, final int position) {
        bindHolder(holder, position);
    }


    /**
     * get ViewItem Layout id
     *
     * @return
     */
    public abstract int getLayoutId();



    @Override
    public int getItemCount() {
        return mListData.size();
    }


    /**
     * 添加单个元素
     *
     * @param data
     */
    public void addData(int position, T data) {
        mListData.add(position, data);
        notifyItemInserted(position);
        // Passing 1 triggers a full refresh only when the list had been empty, e.g. the first
        // insert into an empty list leaves size 1.
        compatibilityDataSizeChanged(1);
    }


    /**
     * 设置元素
     *
     * @param position
     * @param data
     */
    public void setAdd(int position, T data) {
        mListData.set(position, data);
        notifyDataSetChanged();
    }


    /**
     * 添加单个元素
     *
     * @param data
     */
    public void addData(T data) {
        mListData.add(data);
        // The new item is last, e.g. after appending to 4 items the list has 5 and position 4 is
        // announced.
        notifyItemInserted(mListData.size() - 1);
    }

    /**
     * 添加数据列表
     *
     * @param mListData
     */
    public void addListData(List<T> mListData) {
        if (mListData != null && mListData.size() > 0) {
            this.mListData.addAll(mListData);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据列表
     *
     * @param mListData
     */
    public void addListData(List<T> mListData, int positionStart) {
        if (mListData != null && mListData.size() > 0) {
            this.mListData.addAll(mListData);
        }
        // Start 0 redraws everything; otherwise the new items are announced as inserted from
        // positionStart, e.g. 20 old plus 10 new at start 20 gives (20, 10).
        if (positionStart == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(positionStart, mListData == null ? 0 : mListData.size());
        }
    }

    /**
     * 删除position对应元素
     *
     * @param position
     */
    public void remove(int position) {
        mListData.remove(position);
        notifyItemRemoved(position);
        // Rebinds the items after the removed one so they pick up their shifted positions, e.g.
        // removing index 3 of 10 leaves 9 and rebinds 3 to 8 (count 6).
        notifyItemRangeChanged(position, mListData.size() - position);
    }

    /**
     * 获取集合
     *
     * @return
     */
    public List<T> getListData() {
        // This is the live list, so changes made through it send no notifications.
        return mListData;
    }

    /**
     * 清空列表
     */
    public void clearList() {
        this.mListData.clear();
        notifyDataSetChanged();
    }

    private void compatibilityDataSizeChanged(int size) {
        final int dataSize = mListData == null ? 0 : mListData.size();
        if (dataSize == size) {
            notifyDataSetChanged();
        }
    }


    /**
     * ViewHolder for RecyclerView
     */
    public class BaseRecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View itemView;
        /**
         * Caches findViewById results per id so each lookup walks the item tree only once.
         */
        private SparseArrayCompat<View> mViews;

        public BaseRecyclerHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            mViews = new SparseArrayCompat<>();
            // A click anywhere on the item goes through onClick below.
            itemView.setOnClickListener(this);
        }

        /**
         * 获取对应控件
         *
         * @param viewId
         * @param <V>
         * @return
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (V) view;
        }

        /**
         * click event
         *
         * @param v
         */
        @Override
        public void onClick(View v) {
            // Clicks are ignored when there is no listener, the list is empty, or the position is
            // unknown (-1, while the list is being laid out again) or not below the list size.
            if (onItemClickListener != null && mListData.size() > 0 && getAdapterPosition() != RecyclerView.NO_POSITION && mListData.size() > getAdapterPosition()) {
                T data = mListData.get(getAdapterPosition());
                onItemClickListener.onItemClick(v, getAdapterPosition(), data);
                Log.i(TAG, "getAdapterPosition=" + getAdapterPosition());
            }
        }

        /**
         * get every single item
         *
         * @return
         */
        public View getItemView() {
            return itemView;
        }
    }


    /**
     * set the onItemClickListener
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 处理数据，去除null
     *
     * @param value
     * @return
     */
    public String getValue(String value) {
        // Both null and "" give "".
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * 处理和设置 textview
     *
     * @param textView
     * @param value
     */
    public void setText(TextView textView, String value) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(value);
    }

    /**
     * 设置图片资源
     *
     * @param imageView
     * @param ImageId
     */
    public void setImageResource(ImageView imageView, int ImageId) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(context.getResources().getDrawable(ImageId));
    }

    /**
     * 设置显示图片
     *
     * @param imageView
     * @param url
     * @param placeholder
     */
    public void setImageResource(ImageView imageView, String url, int placeholder) {
        imageView.setVisibility(View.VISIBLE);
        GlideUtils.loadImageWithPlaceholder(url, placeholder, imageView);
    }

    /**
     * 圆角处理
     *
     * @param imageView
     * @param url
     * @param placeholder
     */
    public void setImageInRound(ImageView imageView, String url, int placeholder) {
        imageView.setVisibility(View.VISIBLE);
        // The corner radius is 3dp converted to pixels for the device.
        GlideUtils.loadImageInRoundCircle(url, imageView, placeholder,DeviceUtils.dp2px(3.0F));
    }
    public void setImageInRoundCircle(ImageView imageView, String url, int placeholder) {
        imageView.setVisibility(View.VISIBLE);
        GlideUtils.loadImageInRoundCircle(url, imageView, placeholder,DeviceUtils.dp2px(3.0F));
    }
    /**
     * 圆形处理
     *
     * @param imageView
     * @param url
     * @param placeholder
     */
    public void setImageloadImageInCircle(ImageView imageView, String url, int placeholder) {
        imageView.setVisibility(View.VISIBLE);
        GlideUtils.loadImageInCircle(url, placeholder, imageView);
    }




    /**
     * 列表点击事件
     *
     * @param <T>
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View v, int position, T data);
    }


    /**
     * For click handlers set on child views: the position is read from the view's tag, which must
     * be an Integer, or 0 is used. An empty list passes null data, and any exception thrown during
     * the lookup or by the listener is caught and printed.
     */
    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            int position = 0;
            if (tag instanceof Integer) position = (int) v.getTag();

            if (onItemClickListener != null) {
                try {
                    Object data = mListData != null && mListData.size() > 0 ? mListData.get(position) : null;
                    onItemClickListener.onItemClick(v, position, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
