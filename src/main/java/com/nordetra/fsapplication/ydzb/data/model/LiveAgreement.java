package com.nordetra.fsapplication.ydzb.data.model;

import java.util.List;

/**
 * Holds a reply's error fields and a list of agreement items.
 */
public class LiveAgreement {
    public int error_code;
    public String error_msg;
    public List<LiveAgreementItem> data;
}
