// Stand-in for the Transferee image viewer (com.hitomi.tilibrary, the parts not in the tree), written from this project's callers: the Glide-generated options class of this module.
package com.hitomi.tilibrary.glide;

import com.bumptech.glide.request.RequestOptions;

/** The module's request options type; GlideRequests keeps its options as this type. */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
