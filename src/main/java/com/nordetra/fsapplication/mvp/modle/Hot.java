package com.nordetra.fsapplication.mvp.modle;

public class Hot {

    /**
     * A minimal id and name pair; name is null until assigned.
     */
    public int id;
    public String name;
}
