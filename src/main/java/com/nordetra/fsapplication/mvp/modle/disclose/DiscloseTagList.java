/*
 * Holds the list of complaint categories under the field tags.
 */
package com.nordetra.fsapplication.mvp.modle.disclose;

import java.util.List;

public class DiscloseTagList {
    public List<DiscloseIndexTag> tags;
}
