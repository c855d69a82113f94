/*
 * max_id is a String here, while AskPoliticsResult keeps max_id as an int.
 */
package com.nordetra.fsapplication.mvp.modle.politics;

import java.util.List;

public class PoliticsHallResult {
    public List<PoliticsFocusImage> focus;//焦点图
    public List<PoliticsHall> data;//问政列表
    public List<PoliticsHall> notice;//通知列表
    public String max_id;//滚动模型 数据id
}
