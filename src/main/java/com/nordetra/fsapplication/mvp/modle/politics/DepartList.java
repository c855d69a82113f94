/*
 * Wraps a list of department groups; classify stays null when it is never set.
 */
package com.nordetra.fsapplication.mvp.modle.politics;

import java.util.List;

public class DepartList {
    public List<DepartResult> classify;
}
