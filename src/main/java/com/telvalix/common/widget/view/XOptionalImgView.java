/*
 * Image view with a selected and an unchecked drawable, read from XML attributes or set in code.
 * It can also show an alpha effect on press and disable, handled by QMUIAlphaViewHelper.
 * selectedStatus picks which drawable is shown; the helper exists only once one of its setters has
 * been called.
 */
package com.telvalix.common.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.qmuiteam.qmui.alpha.QMUIAlphaViewHelper;
import com.telvalix.common.R;

/**
 * 可选图片控件
 */
public class XOptionalImgView extends AppCompatImageView {
    // 按压效果控件
    private QMUIAlphaViewHelper mAlphaViewHelper;
    //选中drawable
    private int mSelectionDrawableId;
    //未选中drawable
    private int mUncheckedDrawableId;

    public XOptionalImgView(Context context) {
        super(context);
        init(context, null);
    }

    public XOptionalImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public XOptionalImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * With no attributes, as in the one-argument constructor, both ids stay 0 and no image is set
     * here.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XOptionalImgView, 0, 0);
            //默认
            mSelectionDrawableId = typedArray.getResourceId(R.styleable.XOptionalImgView_x_img_view_selection_drawable, 0);
            mUncheckedDrawableId = typedArray.getResourceId(R.styleable.XOptionalImgView_x_img_view_unchecked_drawable, 0);
            typedArray.recycle();
        }
        // 0 marks an absent attribute, so a starting image is applied only when an unchecked
        // drawable was given.
        if (mUncheckedDrawableId!=0){
            setImageResource(mUncheckedDrawableId);
        }

    }

    /**
     * Created lazily on first use by either alpha setter.
     */
    private QMUIAlphaViewHelper getAlphaViewHelper() {
        if (mAlphaViewHelper == null) {
            mAlphaViewHelper = new QMUIAlphaViewHelper(this);
        }
        return mAlphaViewHelper;
    }

    /**
     * 设置是否在按下时显示透明度变化的效果。
     */
    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        getAlphaViewHelper().setChangeAlphaWhenPress(changeAlphaWhenPress);
    }

    /**
     * 设置是否在 disable 时显示透明度变化的效果。
     */
    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        getAlphaViewHelper().setChangeAlphaWhenDisable(changeAlphaWhenDisable);
    }

    public void setAlphaViewHelper(QMUIAlphaViewHelper alphaViewHelper) {
        mAlphaViewHelper = alphaViewHelper;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Until a helper exists, press and enable changes reach only the superclass, so no alpha
        // effect is shown.
        if (mAlphaViewHelper != null) {
            mAlphaViewHelper.onPressedChanged(this, pressed);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mAlphaViewHelper != null) {
            mAlphaViewHelper.onEnabledChanged(this, enabled);
        }
    }

    public int getSelectionDrawableId() {
        return mSelectionDrawableId;
    }

    /**
     * Changing either id does not refresh the current image; the new id takes effect at the next
     * selectedStatus call.
     */
    public void setSelectionDrawableId(int selectionDrawableId) {
        mSelectionDrawableId = selectionDrawableId;
    }

    public int getUncheckedDrawableId() {
        return mUncheckedDrawableId;
    }

    public void setUncheckedDrawableId(int uncheckedDrawableId) {
        mUncheckedDrawableId = uncheckedDrawableId;
    }

    public void selectedStatus(boolean selected){
        // Shows the id for the given state; an id still at 0 is passed to setImageResource as it
        // is.
        setImageResource(selected?mSelectionDrawableId:mUncheckedDrawableId);
    }

}
