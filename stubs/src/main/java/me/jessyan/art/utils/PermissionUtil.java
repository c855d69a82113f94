// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.utils;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/** Asks for the permissions not yet granted and reports the outcome to a RequestPermission. */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    /**
     * Here success and ask-never-again have default bodies; the framework's interface declares all
     * three methods abstract.
     */
    public interface RequestPermission {
        /** Every permission is granted. */
        default void onRequestPermissionSuccess() {
        }

        /** Some permissions were refused; they may be asked for again. */
        void onRequestPermissionFailure(List<String> permissions);

        /** Some permissions were refused with "don't ask again". */
        default void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
            onRequestPermissionFailure(permissions);
        }
    }

    public static void requestPermission(final RequestPermission requestPermission, RxPermissions rxPermissions,
                                         RxErrorHandler errorHandler, String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                needRequest.add(permission);
            }
        }
        if (needRequest.isEmpty()) {
            requestPermission.onRequestPermissionSuccess();
            return;
        }
        rxPermissions.requestEach(needRequest.toArray(new String[0]))
                .buffer(needRequest.size())
                .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                    @Override
                    public void onNext(List<Permission> results) {
                        List<String> failure = new ArrayList<>();
                        List<String> askNeverAgain = new ArrayList<>();
                        for (Permission p : results) {
                            if (!p.granted) {
                                if (p.shouldShowRequestPermissionRationale) {
                                    failure.add(p.name);
                                } else {
                                    askNeverAgain.add(p.name);
                                }
                            }
                        }
                        // This stub reports one outcome, with ask-never-again taking precedence;
                        // the framework calls both failure callbacks when both lists are
                        // non-empty.
                        if (!askNeverAgain.isEmpty()) {
                            requestPermission.onRequestPermissionFailureWithAskNeverAgain(askNeverAgain);
                        } else if (!failure.isEmpty()) {
                            requestPermission.onRequestPermissionFailure(failure);
                        } else {
                            requestPermission.onRequestPermissionSuccess();
                        }
                    }
                });
    }
}
