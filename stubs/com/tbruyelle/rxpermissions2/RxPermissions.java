// Stands in for RxPermissions (com.tbruyelle.rxpermissions2): runtime permission requests as Observables.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentManager fragmentManager;

    public RxPermissions(Fragment fragment) {
        fragmentManager = fragment.getChildFragmentManager();
    }

    public RxPermissions(FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
    }

    /** One answer for all the names (joined), granted when each is: at once, or when the system answers. */
    public Observable<Permission> r(String... permissions) {
        return Observable.defer(() -> {
            RxPermissionsFragment fragment = fragment();
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> toRequest = new ArrayList<>();
            for (String name : permissions) {
                // Permissions revoked by device policy are requested like any other here;
                // RxPermissions answers those as denied without a system request.
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), name) == PackageManager.PERMISSION_GRANTED) {
                    answers.add(Observable.just(new Permission(name, true)));
                    continue;
                }
                PublishSubject<Permission> subject = fragment.pending.get(name);
                if (subject == null) {
                    subject = PublishSubject.create();
                    fragment.pending.put(name, subject);
                    toRequest.add(name);
                }
                answers.add(subject);
            }
            if (!toRequest.isEmpty()) {
                fragment.requestPermissions(toRequest.toArray(new String[0]), RxPermissionsFragment.REQUEST_CODE);
            }
            return Observable.concat(answers).all(permission -> permission.granted)
                    .map(granted -> new Permission(TextUtils.join(", ", permissions), granted)).toObservable();
        });
    }

    /** Whether every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        // Given no names, this stub emits true because all() over nothing is true; RxPermissions
        // throws IllegalArgumentException for an empty request.
        return r(permissions).all(permission -> permission.granted).toObservable();
    }

    private RxPermissionsFragment fragment() {
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
