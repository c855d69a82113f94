/*
 * Channel record with a string id, title, category, icon, hot, cid and address, plus an int type.
 * url, tv_id, tv_type and modelid are public fields. getIntAddress turns the address into a number
 * and falls back to tv_id.
 */
package com.nordetra.fsapplication.mvp.modle;

public class ServerChannel {

    private String id;
    private String title;
    private String cate;
    private String icon;
    private String hot;
    private String cid;
    private String address;
    private int type;
    public String url;
    public int tv_id;
    public int tv_type;
    public int modelid;
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCate() {
        return cate;
    }

    public String getIcon() {
        return icon;
    }

    public String getHot() {
        return hot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Parses address as an int. If parsing fails for any reason, including a null or non-numeric
     * address, it returns tv_id instead. For example, address "12" gives 12, while address "abc"
     * gives tv_id.
     */
    public int getIntAddress(){
        try {
            return Integer.parseInt(address);
        } catch (Exception e) {
            return tv_id;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
