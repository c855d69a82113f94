// Stand-in for the Transferee image viewer (com.hitomi.tilibrary, the parts not in the tree), written from this project's callers.
package com.hitomi.tilibrary.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/** The generated Glide entry of this module: GlideRequests bound to the application's lifetime. */
public final class GlideApp {
    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new GlideRequests(Glide.get(app), new AlwaysStartedLifecycle(), new EmptyTreeNode(), app);
    }

    private static final class AlwaysStartedLifecycle implements Lifecycle {
        @Override
        public void addListener(LifecycleListener listener) {
            listener.onStart();
        }

        @Override
        public void removeListener(LifecycleListener listener) {
        }
    }

    private static final class EmptyTreeNode implements RequestManagerTreeNode {
        @Override
        public Set<RequestManager> getDescendants() {
            return Collections.emptySet();
        }
    }
}
