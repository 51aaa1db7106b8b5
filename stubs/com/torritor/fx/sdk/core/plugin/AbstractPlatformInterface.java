package com.torritor.fx.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.FxSplashListener;
import com.torritor.fx.sdk.core.listener.InitCallback;
import com.torritor.fx.sdk.core.listener.LoginCallback;
import com.torritor.fx.sdk.core.listener.LogoutCallback;
import com.torritor.fx.sdk.core.listener.PayResultListener;
import com.torritor.fx.sdk.core.listener.SdkInfoCallback;

/**
 * Stand-in for the aggregator host's plug-in base class (the host that loads the plug-in is not
 * served). The host creates a channel plug-in and calls these; the hooks do nothing here.
 */
public abstract class AbstractPlatformInterface {
    private LogoutCallback logoutCallback;

    public abstract void initApplication(Application app);

    public abstract void showSplashView(Activity activity, FxSplashListener splashListener);

    public abstract void init(Activity activity, FxInitConfig sdkConfigJson, InitCallback initCallback);

    public abstract void setLoginCallback(LoginCallback loginCallback);

    public abstract void login(Activity activity);

    public abstract void pay(Activity activity, PlatformPayParams payParams, PayResultListener payCallback);

    public abstract void reportedData(Report report, RoleMessage message);

    public abstract void exitApp(Activity activity);

    public void setLogoutCallback(LogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    public abstract void logout(boolean restart);

    public void switchingAccount(Activity activity) {
    }

    public abstract void onCreate(Activity activity, Bundle bundle);

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    public void onDestroy(Activity activity) {
    }

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public abstract void initUserInfo(Activity activity, String fxUId, String username, String fxToken);

    public void getSDkInfo(SdkInfoCallback sdkInfoCallback) {
    }

    public void onBackPressed(Activity activity) {
    }
}
