package com.nordetra.fsapplication.mvp.modle.politicsnew;

/**
 * Flags are ints here; PoliticsDepart keeps order, pub, stat and top as strings and charge as a
 * list.
 */
public class DepartmentDetail {
    public int id;
    public String name;//部门名称
    public int cid;//母级部门id
    public String site;//网址
    public String address;//地址
    public String tel;//电话
    public String email;//邮箱
    public int order;//排序
    public int pub;//是否发布
    public int stat;//是否删除
    public int top;//是否固顶
    public String icon;//图标
    public String charge;//领导分工
    public String create_time;
    public String update_time;
}
