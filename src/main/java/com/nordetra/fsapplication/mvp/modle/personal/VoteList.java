/*
 * Holds a list of vote entries that reuse the Detial content type.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import java.util.List;

public class VoteList {
    public List<Detial> vote;
}
