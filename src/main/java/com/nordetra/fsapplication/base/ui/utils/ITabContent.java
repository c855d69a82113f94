/*
 * Supplies the Fragment to display for a given tab position.
 */
package com.nordetra.fsapplication.base.ui.utils;

import androidx.fragment.app.Fragment;

public interface ITabContent {
    Fragment getContent(int position);
}
