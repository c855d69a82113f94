// Stand-in for Luban (top.zibin.luban), written from this project's callers.
package top.zibin.luban;

/** Decides per file whether it is compressed at all. */
public interface CompressionPredicate {
    boolean apply(String path);
}
