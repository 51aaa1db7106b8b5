/*
 * Extends FTGameApplication and writes a log line after each of the attach, create,
 * configuration-change and terminate callbacks. Every override calls super first, so the base
 * class's own handling has run before the log line.
 */
package com.lanneza.third.fx.fengteng;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.ft.application.FTGameApplication;

public class FengTengGameApplication extends FTGameApplication {

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        Log.w("sy-third-风腾", "Application attachBaseContext: " );
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("sy-third-风腾", "onCreate: " );
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("sy-third-风腾", "onConfigurationChanged: " );
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.w("sy-third-风腾", "onTerminate: " );
    }
}
