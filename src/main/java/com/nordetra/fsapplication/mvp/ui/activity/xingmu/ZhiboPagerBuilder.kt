package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import j.a.a.b.a.l_2
import j.a.a.b.a.r.f_2
import j.a.a.b.b.a

/**
 * Overrides d() so that every call returns a new f_2.
 */
class ZhiboPagerBuilder internal constructor() : a() {

    override fun d(): l_2 {
        return f_2()
    }
}
