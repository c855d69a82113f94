/*
 * Shared predicate that returns false for every value, including null.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

internal object FalsePredicate : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = false
}
