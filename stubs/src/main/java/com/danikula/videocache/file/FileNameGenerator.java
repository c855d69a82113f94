// Stand-in for AndroidVideoCache (com.danikula.videocache), written from this project's callers: no proxy server runs; a fully cached file is served locally, anything else streams from its URL.
package com.danikula.videocache.file;

/** Names the cache file of a URL. */
public interface FileNameGenerator {
    String generate(String url);
}
