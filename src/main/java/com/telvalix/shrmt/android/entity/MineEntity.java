/*
 * Models one node of the "mine" page as a tree: each entity holds layout styles, user profile
 * fields, four name/number pairs, a common-function entry (drawable name, label, count, show
 * flag), an id, and a list of child MineEntity items. Apart from the boolean flag and the child
 * list, every value is a String, so counts are stored as text such as "0". getDrawable turns the
 * stored drawable name into a Drawable each time it is called, and resetUserInfo puts the profile
 * and counter fields back to logged-out defaults. The class is Serializable, so the List
 * implementation put into mineList must be serializable too.
 */
package com.telvalix.shrmt.android.entity;

import android.graphics.drawable.Drawable;

import com.telvalix.common.utils.UIHelper;

import java.io.Serializable;
import java.util.List;

/**
 * “我的”页面entity类，定义了当前布局页面实体类
 */

public class MineEntity implements Serializable {

    /**
     * 配置layout类型
     */
    private String itemLayoutStyle;
    private String recyclerViewItemLayoutStyle; // 针对mineList中RecyclerView item的布局方式

    /**
     * "我的"页面用户个人信息
     */
    private String userImageUrl;
    private String userNmae;
    private String userPhone;

    /**
     * "我的"页面数字信息
     */
    private String name1;
    private String num1;
    private String name2;
    private String num2;
    private String name3;
    private String num3;
    private String name4;
    private String num4;


    /**
     * "我的"页面常用功能模块
     */
    private String commonDrawableName;
    private String commonName;
    private String commonNum;
    private boolean isShowNum;  // 是否显示个数


    /**
     * 子项列表
     */
    private List<MineEntity> mineList;

    public String getItemLayoutStyle() {
        return itemLayoutStyle;
    }

    public String getRecyclerViewItemLayoutStyle() {
        return recyclerViewItemLayoutStyle;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public String getUserNmae() {
        return userNmae;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getName1() {
        return name1;
    }

    public String getNum1() {
        return num1;
    }

    public String getName2() {
        return name2;
    }

    public String getNum2() {
        return num2;
    }

    public String getName3() {
        return name3;
    }

    public String getNum3() {
        return num3;
    }

    public String getName4() {
        return name4;
    }

    public String getNum4() {
        return num4;
    }

    public String getCommonDrawableName() {
        return commonDrawableName;
    }

    public String getCommonName() {
        return commonName;
    }

    public String getCommonNum() {
        return commonNum;
    }

    /**
     * The getter is isShowNum and the setter is setShowNum, and both work on the field named
     * isShowNum.
     */
    public boolean isShowNum() {
        return isShowNum;
    }

    public List<MineEntity> getMineList() {
        return mineList;
    }

    public void setItemLayoutStyle(String itemLayoutStyle) {
        this.itemLayoutStyle = itemLayoutStyle;
    }

    public void setRecyclerViewItemLayoutStyle(String recyclerViewItemLayoutStyle) {
        this.recyclerViewItemLayoutStyle = recyclerViewItemLayoutStyle;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public void setUserNmae(String userNmae) {
        this.userNmae = userNmae;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public void setNum1(String num1) {
        this.num1 = num1;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public void setNum2(String num2) {
        this.num2 = num2;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }

    public void setNum3(String num3) {
        this.num3 = num3;
    }

    public void setName4(String name4) {
        this.name4 = name4;
    }

    public void setNum4(String num4) {
        this.num4 = num4;
    }

    public void setCommonDrawableName(String commonDrawableName) {
        this.commonDrawableName = commonDrawableName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public void setCommonNum(String commonNum) {
        this.commonNum = commonNum;
    }

    public void setShowNum(boolean showNum) {
        isShowNum = showNum;
    }

    public void setMineList(List<MineEntity> mineList) {
        this.mineList = mineList;
    }

    /**
     * Looks up the Drawable through UIHelper from commonDrawableName on every call; no Drawable is
     * kept in a field, so serialization carries only the name.
     */
    public Drawable getDrawable(){
        return UIHelper.getDrawable(commonDrawableName);
    }

    /**
     * Declared after the accessors and not touched by resetUserInfo, so an entity keeps its id
     * across a reset.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    /**
     * 重置用户信息
     */
    public void resetUserInfo(){
        // Fills placeholders rather than nulls: the name becomes the not-logged-in label, phone
        // and image URL become "", and all five counters (num1 to num4 and commonNum) become "0".
        // The name1 to name4 labels, layout styles, common label and drawable, show flag, id and
        // child list are left as they are.
        setUserNmae("未登录");
        setUserPhone("");
        setUserImageUrl("");
        setNum1("0");
        setNum2("0");
        setNum3("0");
        setNum4("0");
        setCommonNum("0");
    }
}
