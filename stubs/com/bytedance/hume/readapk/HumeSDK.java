// Stands in for HumeSDK (com.bytedance.hume.readapk): the channel declared in the app's manifest meta-data CHANNEL.
package com.bytedance.hume.readapk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class HumeSDK {
    private HumeSDK() {
    }

    /** The manifest's meta-data CHANNEL, or "" when there is none. */
    public static String getChannel(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object channel = metaData == null ? null : metaData.get("CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
