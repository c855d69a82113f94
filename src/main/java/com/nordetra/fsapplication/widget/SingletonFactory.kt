package com.nordetra.fsapplication.widget

import g.b.a.a.a

private object SingletonFactory : Function0<a> {
    /**
     * Each invoke builds a new instance; nothing here caches it.
     */
    override fun invoke(): a {
        return a()
    }
}
