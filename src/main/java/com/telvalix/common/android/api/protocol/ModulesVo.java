/*
 * Serializable bean describing one page module. It carries an id, a style code and style name, a
 * display name and description, a parameter type with channel and source ids, a list count, a
 * link, a custom JSON string and a button list. Every field has a plain getter and setter with no
 * validation or conversion, so values pass through exactly as set.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;
import java.util.List;

public class ModulesVo implements Serializable {
    private String id;//主键
    private String moduleStyle;//模块样式编码 moduleStyle-Code
    private String moduleStyleName;//模块样式名字
    private String moduleName;
    private String moduleDescription;
    private String parameterType;
    private String parameterChannelId;
    private String parameterSourceId;
    /**
     * Kept as a String here, while UIStyleVo types the same-named field as an int; any numeric use
     * needs parsing by the caller.
     */
    private String showListCount;
    private String linkUrl;
    /**
     * Raw JSON text; nothing in this class parses or checks it.
     */
    private String customizeJson;
    /**
     * Wildcard element type: elements can be read only as Object and must be cast by callers.
     * UIStyleVo's same-named field is typed as List<ButtonVo> instead.
     */
    private List<?> deployButtonList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getModuleDescription() {
        return moduleDescription;
    }

    public void setModuleDescription(String moduleDescription) {
        this.moduleDescription = moduleDescription;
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

    public List<?> getDeployButtonList() {
        return deployButtonList;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getDeployButtonList.
     */
    public void setDeployButtonList(List<?> deployButtonList) {
        this.deployButtonList = deployButtonList;
    }
}
