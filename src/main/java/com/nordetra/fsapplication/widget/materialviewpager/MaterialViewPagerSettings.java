/*
 * Holds the pager's appearance options, which loadAttributes reads from XML attributes and
 * MaterialViewPagerConfig exposes to callers. The class is Parcelable, so the whole set can be
 * written out and rebuilt field by field through the private Parcel constructor and CREATOR.
 * getHeaderHeight returns the value that loadAttributes derives from the header dimension.
 */
package com.nordetra.fsapplication.widget.materialviewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.nordetra.fsapplication.R;

public class MaterialViewPagerSettings implements Parcelable, MaterialViewPagerConfig {
    int headerLayoutId;
    int toolbarLayoutId;
    int logoId;
    int titleId;
    int toolbarElevation;
    int logoSize;
    int headerHeightPx;
    int headerHeightDp;
    int toolbarColor;
    float parallaxFactor;
    float fadeFactor;
    float zoomFactor;
    boolean hideToolbarOnScroll;
    boolean enableParallax;
    boolean enableFade;
    boolean enableShadow;
    boolean enableToolbar;
    boolean showLogo;
    boolean showTitle;

    /**
     * Parcelable requires this static CREATOR; it rebuilds instances through the private Parcel
     * constructor.
     */
    public static final Creator<MaterialViewPagerSettings> CREATOR = new Creator<MaterialViewPagerSettings>() {
        @Override
        public MaterialViewPagerSettings createFromParcel(Parcel source) {
            return new MaterialViewPagerSettings(source);
        }

        @Override
        public MaterialViewPagerSettings[] newArray(int size) {
            return new MaterialViewPagerSettings[size];
        }
    };

    /**
     * Leaves every field at its Java default (0 or false) until loadAttributes runs.
     */
    public MaterialViewPagerSettings() {

    }

    /**
     * Attributes are read by fixed index into the styleable array, so each index must match its
     * attribute's position in that styleable. Absent attributes take the given defaults. An
     * exception is printed, and fields not yet assigned keep their earlier values.
     */
    void loadAttributes(Context context, AttributeSet attrs) {
        try {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialViewPager);
            headerLayoutId = a.getResourceId(5, -1);
            toolbarLayoutId = a.getResourceId(14, -1);
            logoId = a.getResourceId(17, -1);
            titleId = a.getResourceId(12, -1);
            toolbarElevation = a.getDimensionPixelSize(13, 0);
            toolbarColor = a.getColor(1, 0);
            // getDimensionPixelOffset returns pixels despite this field's name, and the 200
            // default is taken as pixels too. headerHeightPx then holds this value passed through
            // DisplayUtils.pxToDp and rounded.
            headerHeightDp = a.getDimensionPixelOffset(8, 200);
            headerHeightPx = Math.round(DisplayUtils.pxToDp(headerHeightDp, context));
            logoSize = a.getDimensionPixelOffset(6, 60);
            parallaxFactor = a.getFloat(7, 0.5f);
            fadeFactor = a.getFloat(11, 0);
            zoomFactor = a.getFloat(15, 1.5f);
            // Clamps zoom to at least 1.0, so 0.8 becomes 1.0 while the 1.5 default stays.
            zoomFactor = Math.max(zoomFactor, 1.0f);
            hideToolbarOnScroll = a.getBoolean(10, false);
            enableParallax = a.getBoolean(9, false);
            enableFade = a.getBoolean(4, false);
            showLogo = a.getBoolean(3, false);
            showTitle = a.getBoolean(16, false);
            enableToolbar = a.getBoolean(0, true);
            enableShadow = a.getBoolean(2, false);
            a.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** headerHeightPx holds the dp value (see loadAttributes). */
    @Override
    public int getHeaderHeight() {
        return headerHeightPx;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order. The Parcel constructor must read them back in exactly
     * this order with the same types, because Parcel values carry no names. Each boolean is
     * written as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.headerLayoutId);
        dest.writeInt(this.toolbarLayoutId);
        dest.writeInt(this.logoId);
        dest.writeInt(this.titleId);
        dest.writeInt(this.toolbarElevation);
        dest.writeInt(this.logoSize);
        dest.writeInt(this.headerHeightPx);
        dest.writeInt(this.headerHeightDp);
        dest.writeInt(this.toolbarColor);
        dest.writeFloat(this.parallaxFactor);
        dest.writeFloat(this.fadeFactor);
        dest.writeFloat(this.zoomFactor);
        dest.writeByte(this.hideToolbarOnScroll ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableParallax ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableFade ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableShadow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableToolbar ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showLogo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showTitle ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in writeToParcel's order, and any non-zero byte is taken as true.
     */
    private MaterialViewPagerSettings(Parcel in) {
        this.headerLayoutId = in.readInt();
        this.toolbarLayoutId = in.readInt();
        this.logoId = in.readInt();
        this.titleId = in.readInt();
        this.toolbarElevation = in.readInt();
        this.logoSize = in.readInt();
        this.headerHeightPx = in.readInt();
        this.headerHeightDp = in.readInt();
        this.toolbarColor = in.readInt();
        this.parallaxFactor = in.readFloat();
        this.fadeFactor = in.readFloat();
        this.zoomFactor = in.readFloat();
        this.hideToolbarOnScroll = in.readByte() != 0;
        this.enableParallax = in.readByte() != 0;
        this.enableFade = in.readByte() != 0;
        this.enableShadow = in.readByte() != 0;
        this.enableToolbar = in.readByte() != 0;
        this.showLogo = in.readByte() != 0;
        this.showTitle = in.readByte() != 0;
    }
}
