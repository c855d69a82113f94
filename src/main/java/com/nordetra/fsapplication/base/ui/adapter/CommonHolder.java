/*
 * Wraps one inflated row and finds its children by id, keeping each view it finds in a SparseArray
 * so later calls for the same id skip findViewById. The setters cast the found view to the type
 * they need, so an id must name a view of that kind; an id that is not in the row gives null, and
 * any setter then throws NullPointerException. The image setters build Glide RequestOptions, with
 * an optional grey placeholder and an optional circle crop, and load the URL with the holder's
 * context.
 */
package com.nordetra.fsapplication.base.ui.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Row holder of MultiItemTypeAdapter: caches the views it looks up and sets text, visibility,
 * images (loaded with Glide) and click listeners by view id. Every setter returns the holder.
 */
public class CommonHolder extends RecyclerView.ViewHolder {

    /**
     * ARGB colour drawn as the placeholder while an image loads.
     */
    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    /**
     * Only views that were found are cached, so an id that is missing is searched for again on
     * every call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final Context mContext;
    private final View mConvertView;

    public CommonHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
    }

    public static CommonHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflated against the parent for its layout params but not attached to it; RecyclerView
        // adds the row itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonHolder(context, itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        // The type the caller expects decides the cast, so a view of the wrong type fails with
        // ClassCastException where the caller uses the result.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /** Sets the text; an empty text hides the view, any other shows it. */
    public CommonHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        // TextUtils.isEmpty is true for both null and "", so either one leaves the view GONE,
        // while " " counts as text and shows it.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    /** Sets the text and leaves the view's visibility as it is. */
    public CommonHolder setTextNotHide(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        // Null becomes an empty string, so a null text clears the view.
        view.setText(text == null ? "" : text);
        return this;
    }

    /** VISIBLE or GONE. */
    public CommonHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** VISIBLE or INVISIBLE: a hidden view keeps its space. */
    public CommonHolder setVisibleFake(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public CommonHolder setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public CommonHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public CommonHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public CommonHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public CommonHolder setImage(int viewId, String url) {
        return setImage(viewId, url, false);
    }

    /** Loads the url into the ImageView; withPlaceholder shows a grey box until it arrives. */
    public CommonHolder setImage(int viewId, String url, boolean withPlaceholder) {
        // Without a placeholder, empty RequestOptions are applied, which leaves Glide's defaults.
        load(viewId, url, withPlaceholder ? placeholder() : new RequestOptions());
        return this;
    }

    public CommonHolder setCircleImage(int viewId, String url) {
        return setCircleImage(viewId, url, false);
    }

    public CommonHolder setCircleImage(int viewId, String url, boolean withPlaceholder) {
        RequestOptions options = withPlaceholder ? placeholder() : new RequestOptions();
        // circleCrop is added to whichever options were picked, so a placeholder that was asked
        // for stays along with the crop.
        load(viewId, url, options.circleCrop());
        return this;
    }

    /** A round avatar. */
    public CommonHolder setAvatarImage(int viewId, String url) {
        // Always uses the grey placeholder.
        return setCircleImage(viewId, url, true);
    }

    private static RequestOptions placeholder() {
        // A new options object is made on each call, so adding circleCrop to it changes no other
        // request.
        return new RequestOptions().placeholder(new ColorDrawable(PLACEHOLDER_COLOR));
    }

    private void load(int viewId, String url, RequestOptions options) {
        ImageView view = getView(viewId);
        // Glide is tied to the context passed in at construction, not to the view. A new load into
        // the same ImageView replaces the earlier one, so a recycled row does not show an old
        // image.
        Glide.with(mContext).load(url).apply(options).into(view);
    }
}
