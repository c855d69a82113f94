/*
 * Builds a subscription item from a subscribe content vo, renaming several fields along the way.
 * Otherwise it is a plain bean on top of BaseEntity.
 */
package com.telvalix.shrmt.android.net.entity;

import com.telvalix.common.android.api.protocol.SubscribeContentVo;

public class SubscriptionContentEntity extends BaseEntity {
    private String channelId;
    private String channelName;
    private String channelType;
    private String titleImageUrl;
    private String url;
    /**
     * Kept as the unparsed string copied from the vo's focus date.
     */
    private String subscriptionDate;
    /**
     * Filled by create from the vo's type value.
     */
    private String subscriptionStatus;
    private String content;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getTitleImageUrl() {
        return titleImageUrl;
    }

    public void setTitleImageUrl(String titleImageUrl) {
        this.titleImageUrl = titleImageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSubscriptionDate() {
        return subscriptionDate;
    }

    public String getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(String subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public void setSubscriptionDate(String subscriptionDate) {
        this.subscriptionDate = subscriptionDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Expects a non-null vo. The mapping renames four fields: titleImage becomes titleImageUrl,
     * focusDate becomes subscriptionDate, type becomes subscriptionStatus and description becomes
     * content. Channel id, channel type, channel name and url are copied unchanged. Values are
     * assigned directly, so any null in the vo stays null here.
     */
    public static SubscriptionContentEntity create(SubscribeContentVo contentVo) {
        SubscriptionContentEntity entity = new SubscriptionContentEntity();
        entity.setChannelId(contentVo.getChannelId());
        entity.setChannelType(contentVo.getChannelType());
        entity.setChannelName(contentVo.getChannelName());
        entity.setTitleImageUrl(contentVo.getTitleImage());
        entity.setUrl(contentVo.getUrl());
        entity.setSubscriptionDate(contentVo.getFocusDate());
        entity.setSubscriptionStatus(contentVo.getType());
        entity.setContent(contentVo.getDescription());
        return entity;
    }
}
