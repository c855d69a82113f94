/*
 * Groups two required, non-null lists of FocusImage: images and bannerLinks.
 */
package com.nordetra.fsapplication.mvp.entity

import com.nordetra.fsapplication.mvp.modle.FocusImage

data class FocusImageBox(
        var images: List<FocusImage>,
        var bannerLinks:List<FocusImage>
)
