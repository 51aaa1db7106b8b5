package com.torritor.fx.sdk.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.Gson;

/** Stand-in for the aggregator host's AppUtil (the host that loads the plug-in is not served). */
public class AppUtil {

    /** The manifest meta-data value under key, as text, or defaultValue when there is none. */
    public static String getMetaData(Context context, String key, String defaultValue) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? defaultValue : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
