/*
 * Result of a voice upload: the file url and its file id.
 */
package com.nordetra.fsapplication.mvp.modle.disclose;

public class UploadVoiceResult {

    public String url;
    public String file_id;
}
