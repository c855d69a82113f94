/*
 * Describes one image by url, with three flags (needUpload, fromInter and needCrop), each readable
 * and settable.
 */
package com.nordetra.fsapplication.mvp.modle;

public class UploadImageEntity {

    private String url;
    /**
     * Defaults are needUpload true, fromInter false and needCrop false. The one-argument
     * constructor keeps all three defaults.
     */
    private boolean needUpload = true;
    private boolean fromInter = false;
    private boolean needCrop = false;

    public UploadImageEntity(String url) {
        this.url = url;
    }

    /**
     * Sets url, needUpload and fromInter. needCrop keeps its false default and changes only
     * through setNeedCrop.
     */
    public UploadImageEntity(String url, boolean needUpload,boolean fromInter) {
        this.url = url;
        this.needUpload = needUpload;
        this.fromInter = fromInter;
    }

    public boolean isNeedCrop() {
        return needCrop;
    }

    public void setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isNeedUpload() {
        return needUpload;
    }

    /**
     * The negation of isNeedUpload, for callers that test the opposite case.
     */
    public boolean isUnNeedUpload() {
        return !isNeedUpload();
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

    public boolean isFromInter() {
        return fromInter;
    }

    public void setFromInter(boolean fromInter) {
        this.fromInter = fromInter;
    }
}
