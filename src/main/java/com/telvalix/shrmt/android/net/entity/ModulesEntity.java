/*
 * Holds the configuration of one page module as plain string fields plus a list of button
 * entities, with getters and setters and no logic of its own. Values such as the list count and
 * the custom JSON are kept as raw strings. Any parsing or conversion is left to the code that
 * reads them.
 */
package com.telvalix.shrmt.android.net.entity;

import java.util.List;

public class ModulesEntity extends BaseEntity {

    private String moduleStyle;
    private String moduleStyleName;
    private String moduleName;
    private String parameterType;
    private String parameterChannelId;
    private String parameterSourceId;
    /**
     * Stored as text, so readers must parse it themselves and handle null or non-numeric values.
     */
    private String showListCount;
    private String linkUrl;
    /**
     * Raw JSON text that this class never parses.
     */
    private String customizeJson;
    /**
     * Null until set. The setter and getter pass the same list reference through, so any change to
     * it is seen by every holder.
     */
    private List<ButtonEntity> deployButtonList;

    public String getModuleStyle() {
        return moduleStyle;
    }

    public void setModuleStyle(String moduleStyle) {
        this.moduleStyle = moduleStyle;
    }

    public String getModuleStyleName() {
        return moduleStyleName;
    }

    public void setModuleStyleName(String moduleStyleName) {
        this.moduleStyleName = moduleStyleName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getParameterType() {
        return parameterType;
    }

    public void setParameterType(String parameterType) {
        this.parameterType = parameterType;
    }

    public String getParameterChannelId() {
        return parameterChannelId;
    }

    public void setParameterChannelId(String parameterChannelId) {
        this.parameterChannelId = parameterChannelId;
    }

    public String getParameterSourceId() {
        return parameterSourceId;
    }

    public void setParameterSourceId(String parameterSourceId) {
        this.parameterSourceId = parameterSourceId;
    }

    public String getShowListCount() {
        return showListCount;
    }

    public void setShowListCount(String showListCount) {
        this.showListCount = showListCount;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getCustomizeJson() {
        return customizeJson;
    }

    public void setCustomizeJson(String customizeJson) {
        this.customizeJson = customizeJson;
    }

    public List<ButtonEntity> getDeployButtonList() {
        return deployButtonList;
    }

    public void setDeployButtonList(List<ButtonEntity> deployButtonList) {
        this.deployButtonList = deployButtonList;
    }
}
