/*
 * Holds in one mutable object every argument a home screen or tab might need, with a getter and
 * setter per field. Nothing is validated or copied: setters store the given references, lists
 * included, as they are. Any field left unset reads as null, or 0 for the ints.
 */
package com.telvalix.shrmt.android.bundle;

import java.util.List;

/**
 * What a home screen or tab is opened with: the template, module or channel it shows and how its list is requested.
 */
public class HomeBundleData extends com.telvalix.common.android.base.BaseBundleData {
    private String id;
    private String title;
    /**
     * A plain int that is 0 when never set, so an unset index cannot be told apart from the first
     * position.
     */
    private int index;
    /**
     * Also defaults to 0; the class does not check that it is positive.
     */
    private int pageNum;
    /**
     * A free-form string that is not checked against any set of values.
     */
    private String requestType;
    private String channelType;
    /**
     * The entity fields hold the chosen channel, template, module or subscription. The class does
     * not require that only one of them is set.
     */
    private com.telvalix.shrmt.android.net.entity.ChannelEntity channelEntity;
    private com.telvalix.shrmt.android.net.entity.TemplateEntity templateEntity;
    private List<com.telvalix.shrmt.android.net.entity.TemplateEntity> templateEntityList;
    private com.telvalix.shrmt.android.net.entity.ModulesEntity modulesEntity;
    private com.telvalix.shrmt.android.net.entity.SubscriptionContentEntity subscriptionContentEntity;
    private List<com.telvalix.shrmt.android.net.entity.ContentEntity> contentEntityList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public com.telvalix.shrmt.android.net.entity.ChannelEntity getChannelEntity() {
        return channelEntity;
    }

    public void setChannelEntity(com.telvalix.shrmt.android.net.entity.ChannelEntity channelEntity) {
        this.channelEntity = channelEntity;
    }

    public com.telvalix.shrmt.android.net.entity.TemplateEntity getTemplateEntity() {
        return templateEntity;
    }

    public void setTemplateEntity(com.telvalix.shrmt.android.net.entity.TemplateEntity templateEntity) {
        this.templateEntity = templateEntity;
    }

    public List<com.telvalix.shrmt.android.net.entity.TemplateEntity> getTemplateEntityList() {
        return templateEntityList;
    }

    public void setTemplateEntityList(List<com.telvalix.shrmt.android.net.entity.TemplateEntity> templateEntityList) {
        // Stores the caller's list itself, so later changes to that list show through
        // getTemplateEntityList.
        this.templateEntityList = templateEntityList;
    }

    public com.telvalix.shrmt.android.net.entity.ModulesEntity getModulesEntity() {
        return modulesEntity;
    }

    public void setModulesEntity(com.telvalix.shrmt.android.net.entity.ModulesEntity modulesEntity) {
        this.modulesEntity = modulesEntity;
    }

    public com.telvalix.shrmt.android.net.entity.SubscriptionContentEntity getSubscriptionContentEntity() {
        return subscriptionContentEntity;
    }

    public void setSubscriptionContentEntity(com.telvalix.shrmt.android.net.entity.SubscriptionContentEntity subscriptionContentEntity) {
        this.subscriptionContentEntity = subscriptionContentEntity;
    }

    public List<com.telvalix.shrmt.android.net.entity.ContentEntity> getContentEntityList() {
        return contentEntityList;
    }

    public void setContentEntityList(List<com.telvalix.shrmt.android.net.entity.ContentEntity> contentEntityList) {
        // As with the template list, the list is kept by reference and may be null.
        this.contentEntityList = contentEntityList;
    }

}
