/*
 * Response model carrying an error code, a message and a list of users under the block key.
 */
package com.nordetra.fsapplication.mvp.entity;

import com.nordetra.fsapplication.mvp.modle.personal.User;

import java.util.List;

public class BlockListEntity {
    public int error_code;

    public String error_msg;

    public List<User> block;
}
