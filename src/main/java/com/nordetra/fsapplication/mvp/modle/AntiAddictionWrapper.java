/*
 * Groups the list of time options with the indulge settings object.
 */
package com.nordetra.fsapplication.mvp.modle;

import java.util.List;

public class AntiAddictionWrapper {
    public List<AntiAddictionTime> time;
    public AntiAddictionInfo indulge;
}
