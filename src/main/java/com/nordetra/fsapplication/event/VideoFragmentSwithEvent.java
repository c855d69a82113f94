/*
 * Carries one flag telling whether the background should be transparent.
 */
package com.nordetra.fsapplication.event;

//动态底色切换
public class VideoFragmentSwithEvent {

	public boolean isTransparent;

	public VideoFragmentSwithEvent(boolean isTransparent) {
		this.isTransparent = isTransparent;
	}

}
