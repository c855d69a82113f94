/*
 * Serializable wrapper holding the list of BaseCard entries for a channel's content.
 */
package com.nordetra.fsapplication.mvp.modle;

import com.nordetra.fsapplication.mvp.modle.card.BaseCard;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目内容
 */
public class ChannelContents implements Serializable {
    public List<BaseCard> data;
}
