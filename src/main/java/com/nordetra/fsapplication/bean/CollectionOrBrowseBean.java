/*
 * Reply envelope that nests a data object whose results list holds entries with an id, title, type
 * and link. Unlike the other beans here, every entry field has a setter, so entries can also be
 * built or edited in code.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class CollectionOrBrowseBean extends CodeMsgBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            private String contentId;
            private String title;
            /**
             * The type is a plain string; nothing here limits its values.
             */
            private String type;
            private String url;

            public String getContentId() {
                return contentId;
            }

            public void setContentId(String contentId) {
                this.contentId = contentId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
