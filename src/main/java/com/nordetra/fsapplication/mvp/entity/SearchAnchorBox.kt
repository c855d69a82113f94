/*
 * Wraps a list of SearchAnchorEnity results under the single field mitems.
 */
package com.nordetra.fsapplication.mvp.entity

data class SearchAnchorBox(var mitems: List<SearchAnchorEnity>)
