/*
 * Contract for a screen: a layout id, hooks to set up views and data, and a system bar flag.
 */
package com.nordetra.fsapplication.base;

import android.content.Context;
import android.view.View;

public interface IBaseActivity {

    int getLayout();

    /*初始化UI*/
    void initView(View view);

    /*初始化数据*/
    void initData(Context context);

    boolean initSystemBar();

}
