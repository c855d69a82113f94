/*
 * Reply envelope whose data field carries a list of ArticleBean.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class ArticleListBean extends CodeMsgBean {
    private List<ArticleBean> data;

    public List<ArticleBean> getData() {
        return data;
    }
}
