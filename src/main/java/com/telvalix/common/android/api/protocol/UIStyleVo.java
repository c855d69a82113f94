/*
 * Serializable bean that merges template fields (name, icon, style, navigation and top-page flags)
 * with module fields (name, style code and name, parameter type, channel and source ids, list
 * count, link) and a typed button list into one object. All fifteen fields are plain getter/setter
 * pairs with no checks, so each value is exactly what the last setter stored. It overlaps
 * ModulesVo and TemplateVo, but the types differ: showListCount is an int here and
 * deployButtonList holds ButtonVo elements.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;
import java.util.List;

public class UIStyleVo implements Serializable {
    /**
     * A single id field; this class keeps no separate module id and template id.
     */
    private String id;
    private String templateName;
    private String templateIcon;
    private String templateStyle;
    /**
     * Both flags are Strings whose values are not checked or converted here.
     */
    private String navigationFlg;
    private String topPageFlg;

    private String moduleName;
    private String moduleStyle;//栏目css样式
    private String moduleStyleName;//栏目css样式
    private String parameterType;//参数类型:
    private String parameterChannelId;//参数栏目
    private String parameterSourceId;//参数来源
    /**
     * As an int this reads 0 until set, whereas ModulesVo's String count reads null until set.
     */
    private int showListCount;//显示数量
    private String linkUrl;//链接地址\(嵌套h5等链接\)

    /**
     * ButtonVo has no import, so it resolves from this same package.
     */
    private List<ButtonVo> deployButtonList;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateIcon() {
        return templateIcon;
    }

    public void setTemplateIcon(String templateIcon) {
        this.templateIcon = templateIcon;
    }

    public String getTemplateStyle() {
        return templateStyle;
    }

    public void setTemplateStyle(String templateStyle) {
        this.templateStyle = templateStyle;
    }

    public String getNavigationFlg() {
        return navigationFlg;
    }

    public void setNavigationFlg(String navigationFlg) {
        this.navigationFlg = navigationFlg;
    }

    public String getTopPageFlg() {
        return topPageFlg;
    }

    public void setTopPageFlg(String topPageFlg) {
        this.topPageFlg = topPageFlg;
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

    public List<ButtonVo> getDeployButtonList() {
        return deployButtonList;
    }

    /**
     * Keeps the caller's list reference itself rather than a copy.
     */
    public void setDeployButtonList(List<ButtonVo> deployButtonList) {
        this.deployButtonList = deployButtonList;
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

    public int getShowListCount() {
        return showListCount;
    }

    public void setShowListCount(int showListCount) {
        this.showListCount = showListCount;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
