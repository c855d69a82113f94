/*
 * Keeps four channel lists (all, custom, show, hide) plus an error code and a current index, and
 * can be passed between Android components as a Parcelable. buildOthers derives the channels in
 * all that are not in custom, matching them by Channel.equals, which compares only id and cate.
 * copyOther overwrites this object's lists in place from another instance, while the setters swap
 * in the caller's list reference itself. writeToParcel and the Parcel constructor must keep the
 * same list order.
 */
package com.nordetra.fsapplication.mvp.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:全部栏目及其已添加栏目
 */
public class CateChannels implements Parcelable {
    public int error_code;
    private List<Channel> all = new ArrayList<>();
    private List<Channel> custom = new ArrayList<>();
    public int currentId;   //此值为当前新闻列表显示分类索引

    private List<Channel> show = new ArrayList<>();
    private List<Channel> hide = new ArrayList<>();

    public CateChannels() {
    }

    /**
     * 复制另一个对象的全部内容，包括 {@link #currentId}
     */
    public void copyOther(CateChannels o) {
        // The lists are cleared and refilled rather than reassigned, so anyone holding a list from
        // getAll or the other getters sees the new contents; the Channel elements are shared with
        // o, not cloned.
        this.currentId = o.currentId;
        this.error_code = o.error_code;
        this.all.clear();
        this.all.addAll(o.all);
        this.custom.clear();
        this.custom.addAll(o.custom);
        this.show.clear();
        this.show.addAll(o.show);
        this.hide.clear();
        this.hide.addAll(o.hide);
    }

    /**
     * NOTE 每次调用此方法都会重新创建列表
     *
     * @return 去掉已经添加栏目项剩下的栏目
     */
    public List<Channel> buildOthers() {
        // Example: all holds channels with (id, cate) (1,0), (2,0), (3,0) and custom holds (2,0);
        // the result is clones of (1,0) and (3,0), in the order of all. A null all yields an empty
        // list, and a null custom keeps every channel.
        List<Channel> others = new ArrayList<>();
        if (this.all == null) {
            return others;
        }
        for (Channel c : this.all) {
            if (this.custom != null && this.custom.contains(c)) {
                continue;
            }
            // Clones mean the caller can change the returned channels without touching the objects
            // held in all.
            others.add(c.cloneChannel());
        }
        return others;
    }



    public List<Channel> getAll() {
        return all;
    }

    public List<Channel> getCustom() {
        return custom;
    }

    public List<Channel> getShow() {
        return show;
    }

    public List<Channel> getHide() {
        return hide;
    }

    /**
     * Stores the given reference, not a copy, so later changes through either side are seen by
     * both.
     */
    public void setAll(List<Channel> all) {
        this.all = all;
    }

    public void setCustom(List<Channel> custom) {
        this.custom = custom;
    }

    public void setHide(List<Channel> hide) {
        this.hide = hide;
    }

    public void setShow(List<Channel> show) {
        this.show = show;
    }

    @Override
    public String toString() {
        return "CateChannels{" +
                "all=" + all +
                ", custom=" + custom +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the four lists are written; currentId and error_code are not, so an instance
        // rebuilt from a Parcel has both at 0.
        dest.writeTypedList(this.all);
        dest.writeTypedList(this.custom);
        dest.writeTypedList(this.show);
        dest.writeTypedList(this.hide);
    }

    protected CateChannels(Parcel in) {
        // Reads the lists in the same order writeToParcel wrote them; changing one order without
        // the other mixes the lists up.
        this.all = in.createTypedArrayList(Channel.CREATOR);
        this.custom = in.createTypedArrayList(Channel.CREATOR);
        this.show = in.createTypedArrayList(Channel.CREATOR);
        this.hide = in.createTypedArrayList(Channel.CREATOR);
    }

    public static final Creator<CateChannels> CREATOR = new Creator<CateChannels>() {
        @Override
        public CateChannels createFromParcel(Parcel source) {
            return new CateChannels(source);
        }

        @Override
        public CateChannels[] newArray(int size) {
            return new CateChannels[size];
        }
    };
}
