/*
 * Wrapper holding the list of upload results for submitted works.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

import com.nordetra.fsapplication.mvp.modle.UploadResult;

import java.util.List;

/**
 * 作品上传结果集
 */
public class UploadResultList {
    public List<UploadResult> data;
}
