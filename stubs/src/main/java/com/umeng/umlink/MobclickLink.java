// Stand-in for Umeng ULink's MobclickLink (share-core and link are on no registry here), written from this project's
// callers. There is no ULink server to resolve links, so a link is answered from
// the URI itself: its path and its query parameters go to onLink; install parameters never come.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public class MobclickLink {
    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (listener == null) {
            return;
        }
        if (uri == null) {
            listener.onError("uri is null");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        String path = uri.getPath();
        listener.onLink(path == null ? "" : path, params);
    }
}
