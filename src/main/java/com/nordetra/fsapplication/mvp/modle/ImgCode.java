package com.nordetra.fsapplication.mvp.modle;

public class ImgCode {

    /**
     * Holds only the code string, which is null until assigned.
     */
    public String code;
}
