// Stand-in for Matisse (com.zhihu.matisse), written from this project's callers; it picks through the PictureSelector stand-in's screen.
package com.zhihu.matisse.engine;

/** How the picker loads thumbnails. */
public interface ImageEngine {
}
