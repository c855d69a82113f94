/*
 * Pair of model id and name used to build task list data.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

/**
 * 用于构造任务列表原始数据
 */

public class TaskType {
    public int modelid;
    public String name;

    /**
     * Leaves modelid at 0 and name null.
     */
    public TaskType(){}

    public TaskType(int modelid, String name){
        this.modelid=modelid;
        this.name=name;
    }

}
