/*
 * Holds min and max limits, a tips string and a second current_min/current_max pair, exposed
 * through getters and setters. getDefaultMax and getDefaultMin treat a current value of 0 as
 * unset.
 */
package com.nordetra.fsapplication.mvp.modle;

/**
 * 写信设置
 */

public class LetterSettingEntity {
    private int min;
    private int max;
    private String tips;
    private int current_min;//官方设置
    private int current_max;//官方设置

    public int getCurrent_max() {
        return current_max;
    }

    public int getCurrent_min() {
        return current_min;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public String getTips() {
        return tips;
    }

    public void setCurrent_max(int current_max) {
        this.current_max = current_max;
    }

    public void setCurrent_min(int current_min) {
        this.current_min = current_min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getDefaultMax(){
        // Example: current_max 0 returns Integer.MAX_VALUE, while current_max 500 returns 500.
        return current_max == 0 ? Integer.MAX_VALUE : current_max;
    }

    public int getDefaultMin(){
        // Maps 0 to Integer.MAX_VALUE in the same way as getDefaultMax.
        return current_min == 0 ? Integer.MAX_VALUE : current_min;
    }
}
