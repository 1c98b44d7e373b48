// Stands in for ARouter's Postcard (com.alibaba.android.arouter): starts the manifest activity whose @Route has the path.
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;

public final class Postcard {
    private final Context context;
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public Postcard with(Bundle bundle) {
        extras.putAll(bundle);
        return this;
    }

    /** Starts the routed activity; an activity route answers null, as does an unknown path (with a warning). */
    public Object navigation() {
        // ARouter finds a route in tables that its annotation processor generates; this stub
        // instead scans the manifest's activities for a runtime @Route on each call and starts the
        // first match.
        ActivityInfo[] activities = null;
        try {
            activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ARouter", e);
        }
        if (activities != null) {
            for (ActivityInfo info : activities) {
                Class<?> activity;
                try {
                    activity = Class.forName(info.name, false, context.getClassLoader());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                Route route = activity.getAnnotation(Route.class);
                if (route != null && route.path().equals(path)) {
                    context.startActivity(new Intent(context, activity).putExtras(extras)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return null;
                }
            }
        }
        Log.w("ARouter", "No activity has the route " + path);
        return null;
    }
}
