/*
 * Subclass of Cling's content directory service base class that adds no members.
 */
package com.nordetra.fsapplication.mvp.ui.activity.cling.device;

public class MediaServerContent extends org.fourthline.cling.support.contentdirectory.AbstractContentDirectoryService {
}
