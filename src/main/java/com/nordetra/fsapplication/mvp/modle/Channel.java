/*
 * Describes one channel with ids, display names, flags and links, and can be parcelled between
 * Android components. Identity rests only on id and cate: equals and hashCode use these two
 * fields, so CateChannels matches channels by them. cloneChannel makes a field-by-field copy, and
 * the boolean helpers derive flags from stored values, such as user_remove equal to 1 meaning
 * fixed and is_top equal to "1" meaning top.
 */
package com.nordetra.fsapplication.mvp.modle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 栏目的信息
 */
public class Channel implements Parcelable {

    private int id;
    private int cate;
    private int order;
    private String name;
    private String pre_name;
    private String after_name;
    private String desc;
    private boolean headline;
    private String is_top;
    public int user_remove;//当前是不是固定的栏目
    private boolean reddot;
    public int type;  //关注栏目是2
    public int show;
    public String url;
    public String icon;
    public String anzhuo;
    private boolean custom;//自定义栏目

    /**
     * Copies every field into a new Channel; a newly added field must be copied here too, or
     * clones will carry its default value.
     */
    public Channel cloneChannel() {
        Channel c = new Channel();
        c.id = this.id;
        c.cate = this.cate;
        c.order = this.order;
        c.name = this.name;
        c.pre_name = this.pre_name;
        c.after_name = this.after_name;
        c.desc = this.desc;
        c.headline = this.headline;
        c.is_top = this.is_top;
        c.user_remove = this.user_remove;
        c.reddot = this.reddot;
        c.type = this.type;
        c.custom = this.custom;
        c.show = this.show;
        c.url = this.url;
        c.icon = this.icon;
        c.anzhuo = this.anzhuo;
        return c;
    }

    public Channel() {
    }

    @Override
    public String toString() {
        return "Channel{" +
                "id=" + id +
                ", cate=" + cate +
                ", order='" + order + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", headline=" + headline +
                ", fixed=" + user_remove +
                ", reddot=" + reddot +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        boolean b = this == o;
        if (b) {
            return true;
        }
        // Uses exact class comparison rather than instanceof, so an instance of a subclass never
        // equals a Channel.
        if (o == null || Channel.class != o.getClass()) {
            return false;
        }
        Channel other = (Channel) o;
        // Name, order, flags and every other field are ignored: two channels with the same id and
        // cate are equal even if their names differ.
        b = other.id == this.id && other.cate == this.cate;
        return b;
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields as equals with the 17/31 scheme so equal channels hash alike;
        // for id 3 and cate 1 it gives (17*31+3)*31+1 = 16431.
        int result = 17;
        result = 31 * result + id;
        result = 31 * result + cate;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here defines the parcel layout and must match the Parcel constructor
        // exactly; booleans travel as a single byte, 1 or 0.
        dest.writeInt(this.id);
        dest.writeInt(this.cate);
        dest.writeInt(this.type);
        dest.writeInt(this.order);
        dest.writeString(this.name);
        dest.writeString(this.pre_name);
        dest.writeString(this.after_name);
        dest.writeString(this.desc);
        dest.writeByte(this.headline ? (byte) 1 : (byte) 0);
        dest.writeString(this.is_top);
        dest.writeInt(this.user_remove);
        dest.writeByte(this.reddot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.custom ? (byte) 1 : (byte) 0);
        dest.writeInt(this.show);
        dest.writeString(this.url);
        dest.writeString(this.icon);
        dest.writeString(this.anzhuo);
    }

    protected Channel(Parcel in) {
        // Reads fields in the order writeToParcel wrote them; any nonzero byte reads back as true.
        this.id = in.readInt();
        this.cate = in.readInt();
        this.type = in.readInt();
        this.order = in.readInt();
        this.name = in.readString();
        this.pre_name = in.readString();
        this.after_name = in.readString();
        this.desc = in.readString();
        this.headline = in.readByte() != 0;
        this.is_top = in.readString();
        this.user_remove = in.readInt();
        this.reddot = in.readByte() != 0;
        this.custom = in.readByte() != 0;
        this.show = in.readInt();
        this.url = in.readString();
        this.icon = in.readString();
        this.anzhuo = in.readString();
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getCate() {
        return cate;
    }

    public int getOrder() {
        return order;
    }

    public String getName() {
        return name;
    }

    public String getPre_name() {
        return pre_name;
    }

    public String getAfter_name() {
        return after_name;
    }

    public String getDesc() {
        return desc;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isHeadline() {
        return headline;
    }

    public boolean isReddot() {
        return reddot;
    }

    // is_top="1" 表示置顶
    public boolean isTop() {
        // TextUtils.equals is null-safe, so a null is_top returns false instead of throwing.
        return TextUtils.equals("1", is_top);
    }

    public void setReddot(boolean reddot) {
        this.reddot = reddot;
    }

    public void setHeadline(boolean headline) {
        this.headline = headline;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public boolean isFixed() {
        // Any value other than 1, such as 0 or 2, counts as not fixed; setFixed writes only 1 or
        // 0.
        return this.user_remove == 1;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setFixed(boolean fixed) {
        this.user_remove = fixed ? 1 : 0;
    }

    public boolean isAttention() {
        // A type of 2 returns true without reading name; otherwise the name is checked for the
        // substring 关注.
        return this.type == 2 || name.contains("关注");
    }

    public String getShowNameOrIcon() {
        // TextUtils.isEmpty treats both null and an empty string as empty, so name is returned in
        // either case and icon otherwise.
        return TextUtils.isEmpty(icon)?name:icon;
    }
}
