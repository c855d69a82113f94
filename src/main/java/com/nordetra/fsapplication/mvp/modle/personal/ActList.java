/*
 * Holds a list of activity entries that reuse the Detial content type.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import java.util.List;

public class ActList {
    public List<Detial> act;
}
