/*
 * Holds a count, kept as text rather than a number, and a list of image strings.
 */
package com.nordetra.fsapplication.mvp.modle.video;

import java.util.List;

public class RewardInfo {
    public String count;
    public List<String> image;
}
