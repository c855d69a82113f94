/*
 * Response wrapper with an error code, an error message and a list of SearchAnchor.User results.
 */
package com.nordetra.fsapplication.mvp.modle;

import java.util.List;

public class SearchUserRsp {

    public int error_code;
    public String error_msg;
    public List<SearchAnchor.User> list;

}
