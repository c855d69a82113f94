/*
 * Bottom-anchored share sheet that reads a JSON list of ShareBean items from an asset named by a
 * string resource and shows them in a three-column grid. Every item and the cancel button report
 * to the one listener passed in, and each item carries its bean as the view tag so the listener
 * can tell items apart. Each item shows its title with an icon above it, looked up from the bean's
 * drawable name. A read or parse failure is only logged, so the sheet still opens with its cancel
 * button but no items.
 */
package com.telvalix.umeng;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvalix.umeng.bean.ShareBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 分享视图
 */
public class SharePopup extends BasePopupWindow {

    private View.OnClickListener mOnClickListener;

    public static SharePopup newInstance(Activity activity, View.OnClickListener onClickListener) {
        return new SharePopup(activity, onClickListener);
    }

    public SharePopup(Activity activity, View.OnClickListener onClickListener) {
        super(activity);
        // BasePopup 3 takes the content view from the constructor.
        setContentView(onCreateContentView());
        initView();
        // The listener is stored before the cancel button and the adapter need it.
        this.mOnClickListener = onClickListener;

        RecyclerView recyclerView = (RecyclerView)getContentView().findViewById(R.id.rcyclerView);
        View cancel = getContentView().findViewById(R.id.tv_click_cancel);
        // The cancel view gets the listener directly; no bean tag is set on it here.
        cancel.setOnClickListener(mOnClickListener);

        String assetsShare = activity.getString(R.string.assets_share);
        try {
            String json = UmengUtils.readAssetsFile(activity, assetsShare, "UTF-8");
            List<ShareBean> beanList = new Gson().fromJson(json, new TypeToken<List<ShareBean>>() {
            }.getType());

            MyAdapter myAdapter = new MyAdapter(beanList);
            // Three items per row; e.g. six items fill two rows and seven start a third.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            recyclerView.setAdapter(myAdapter);
        } catch (Exception e) {
            String message = e.getMessage();
            Log.e("SharePopup", "Failed to load share list from asset " + assetsShare + ": " + message, e);
        }

    }


    public View onCreateContentView() {
        return createPopupById(R.layout.share_popup);
    }

    public void initView() {
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up from one full popup height below into place over 350 ms; dismiss runs the
        // reverse.
        return getTranslateVerticalAnimation(1.0f, 0.0f, 350);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0.0f, 1.0f, 350);
    }


    private class MyAdapter extends RecyclerView.Adapter<BaseRecyclerHolder> {

        private List<ShareBean> mShareBeanList;

        public MyAdapter(List<ShareBean> shareBeanList) {
            this.mShareBeanList = shareBeanList;
        }

        @NonNull
        @Override
        public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseRecyclerHolder(LayoutInflater.from(getContext()).inflate(R.layout.share_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
            ShareBean shareBean = mShareBeanList.get(position);
            TextView textView = (TextView)holder.getView(R.id.tv_value);
            textView.setText(shareBean.getTitle());
            textView.setTag(shareBean);
            // Every item shares the outer listener, so the tag set above is what identifies the
            // tapped item.
            textView.setOnClickListener(mOnClickListener);

            // The bean stores a resource name rather than an id; UmengUtils turns it into a mipmap
            // drawable id at bind time.
            int mipMapDrawableId = UmengUtils.getMipMapDrawableId(getContext(), shareBean.getDrawableName());
            Drawable drawable = ContextCompat.getDrawable(getContext(), mipMapDrawableId);
            // The icon goes in the top slot, above the title text, at its intrinsic size.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        }

        @Override
        public int getItemCount() {
            return mShareBeanList.size();
        }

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
