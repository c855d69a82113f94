/*
 * Holds discussion entries as DiscloseItem records in the field list.
 */
package com.nordetra.fsapplication.mvp.modle.disclose;

import java.util.List;

/**
 * 网友讨论
 */
public class TopicDiscloseList {
    public List<DiscloseItem> list;
}
