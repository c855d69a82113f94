/*
 * Wraps short video search results as HomeCardEntity items in mitems.
 */
package com.nordetra.fsapplication.mvp.entity

data class SearchShortVideoBox(var mitems: List<HomeCardEntity>)
