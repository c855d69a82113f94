/*
 * Holds the list of InviteUser entries in the field list.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.util.List;

public class InviteData {
    public List<InviteUser> list;
}
