/*
 * Wraps one list of FindUtil categories under the field cate.
 */
package com.nordetra.fsapplication.mvp.modle.util;

import java.util.List;

public class FindData {
    public List<FindUtil> cate;
}
