/*
 * Response holder with an error code, an error message and a list of LetterSettingEntity settings.
 */
package com.nordetra.fsapplication.mvp.modle;

import java.util.List;

/**
 * 写信设置(官方和自定义）
 */

public class LetterSettingRsp {
    public int error_code;
    public String error_msg;
    public List<LetterSettingEntity> setting;
}
