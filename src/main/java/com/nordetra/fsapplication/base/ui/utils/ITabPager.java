/*
 * Exposes one CharSequence title through getTitle, for example a tab label.
 */
package com.nordetra.fsapplication.base.ui.utils;

public interface ITabPager {
    CharSequence getTitle();
}
