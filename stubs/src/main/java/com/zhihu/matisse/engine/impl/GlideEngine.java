// Stand-in for Matisse (com.zhihu.matisse), written from this project's callers; it picks through the PictureSelector stand-in's screen.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/** Thumbnails through Glide (what the picker screen uses anyway). */
public class GlideEngine implements ImageEngine {
}
