/*
 * Wraps live search results as HomeCardEntity items in the field live.
 */
package com.nordetra.fsapplication.mvp.entity

data class SearchLiveBox(var live: List<HomeCardEntity>)
