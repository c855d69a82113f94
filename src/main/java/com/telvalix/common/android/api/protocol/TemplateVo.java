/*
 * Serializable bean for one page template. It holds an id, a classification code, a name,
 * description, icon and style, and two flag fields, each exposed through a plain getter and
 * setter.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * Carries template-level fields only; UIStyleVo repeats several of them next to module fields.
 */
public class TemplateVo implements Serializable {
    private String id;
    private String templateClassify;//模板分类(模板编码)
    private String templateName;
    private String templateDescription;
    private String templateIcon;
    private String templateStyle;
    private String navigationFlg;//是否导航
    /**
     * Like navigationFlg, this flag is a String rather than a boolean. No value is checked or
     * converted here, so callers compare the text themselves.
     */
    private String topPageFlg;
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

    public String getTemplateDescription() {
        return templateDescription;
    }

    public void setTemplateDescription(String templateDescription) {
        this.templateDescription = templateDescription;
    }

    public String getTemplateClassify() {
        return templateClassify;
    }

    public void setTemplateClassify(String templateClassify) {
        this.templateClassify = templateClassify;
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
}
