/*
 * Plain record for one recommended video or live item, used as the element type of BaseCard's data
 * list. Every field of the outer class is public and it has no methods.
 */
package com.nordetra.fsapplication.mvp.modle.card;

public class VideoItem {

    public int id;
    public int tv_id;
    public int aid;
    public int tv_type;
    public int modelid;//内容id
    /**
     * Held as a String here, whereas BaseCard keeps cid as an int.
     */
    public String cid;//内容分类
    public String rec_home;
    public String address;//内容跳转地址，关联类型
    public String icon;// 直播封面 推荐图
    public int comment;
    public String views;
    public int like;
    public String update_time;//更新时间
    public String create_time;//外链地址创建时间
    public int delete;//是否删除，0-未删除；1-已删除
    public String file_id;
    public int admin;
    public int reject;
    public String rej_reason;
    public String gender;
    public String pass;
    public String title;//标题
    public String content;//内容描述
    public String cover;//封面
    public String video;
    public String type;
    public int recommend;//主播推荐 标识（1），需要前端显示
    public String share_url;
    public String user_image;
    public String author;
    // 自定义推广
    public String url;


    /**
     * Non-static inner class, so creating an Address needs an enclosing VideoItem instance; it
     * keeps cid and modelid as Strings behind getters and setters.
     */
    public class Address {
        private String cid;
        private String modelid;

        public String getCid() {
            return cid;
        }

        public String getModelid() {
            return modelid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setModelid(String modelid) {
            this.modelid = modelid;
        }
    }


}
