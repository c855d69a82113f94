package com.nordetra.fsapplication.widget.header.smart2.constant

/** The refresh layout's states: those of SmartRefreshLayout, which this package's layout reports. */
typealias RefreshState = com.scwang.smart.refresh.layout.constant.RefreshState
