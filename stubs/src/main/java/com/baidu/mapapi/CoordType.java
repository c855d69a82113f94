// Stand-in for Baidu's map SDK CoordType (the Baidu SDKs are on no registry and need native code), written from this
// project's callers.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
