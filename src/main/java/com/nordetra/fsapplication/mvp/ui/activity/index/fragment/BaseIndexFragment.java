/*
 * Gives the index screen's fragments a shared SimpleFragment base whose presenter type is fixed to
 * IndexPresent.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index.fragment;

import com.nordetra.fsapplication.base.SimpleFragment;
import com.nordetra.fsapplication.mvp.presenter.IndexPresent;

public abstract class BaseIndexFragment extends SimpleFragment<IndexPresent> {
}
