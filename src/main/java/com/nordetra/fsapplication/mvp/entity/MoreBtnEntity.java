/*
 * Holds the channel and model ids carried in HomeCardEntity's more_btn_data; unlike
 * HomeCardEntity.getModelid, its getter returns the stored modelid unchanged, "null" text
 * included.
 */
package com.nordetra.fsapplication.mvp.entity;

public class MoreBtnEntity {
    private String cid;// 频道ID
    private String modelid;//模型id

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }
}
