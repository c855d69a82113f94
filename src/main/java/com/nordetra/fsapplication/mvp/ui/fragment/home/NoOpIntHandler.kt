/*
 * Private Int-taking function object whose invocation discards the value.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.home

private object NoOpIntHandler : (Int) -> Unit {
    override fun invoke(value: Int) {
        // Ignores the value.
    }
}
