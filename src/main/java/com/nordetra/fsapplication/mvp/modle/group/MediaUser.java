/*
 * Serializable user reference with id, nickname and photo.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.io.Serializable;

public class MediaUser implements Serializable
{
    public int userid;
    public String nickname;
    public String photo;
}
