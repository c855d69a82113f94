/*
 * Result of an upload-signature request: error code, message and signature.
 */
package com.nordetra.fsapplication.tcvideo.data;

/**
 * 获取上传签名模型
 */
public class UploadSig {
        public int error_code;
        public String error_msg;
        public String sign;
}
