package com.nordetra.fsapplication.mvp.modle.politics;

import java.util.List;

/**
 * order, pub, stat and top are strings here but ints in DepartmentDetail; charge is a list here
 * but a string there.
 */
public class PoliticsDepart {
    public int id;
    public String name;//部门名称
    public int cid;//母级部门id
    public String site;//网址
    public String address;//地址
    public String tel;//电话
    public String email;//邮箱
    public String order;//排序
    public String pub;//是否发布
    public String stat;//是否删除
    public String top;//是否固顶
    public String icon;//图标
    public List<RichType> charge;//领导分工
    public String create_time;
    public String update_time;
}
