package com.ft.sdk.msdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ft.sdk.msdk.api.callback.FTResultListener;
import com.ft.sdk.msdk.model.init.InitParams;
import com.ft.sdk.msdk.model.pay.MPayInfo;
import com.ft.sdk.msdk.module.init.GetGameConfig;
import com.ft.sdk.network.NetworkManager;
import com.torritor.fx.sdk.core.utils.AppUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the FT game SDK (a sign-in and billing SDK that is not served). Sign-in and exit are
 * plain dialogs; billing answers unpaid unless a test has called setPaid; role uploads go out
 * through NetworkManager.
 */
public class FTGameSDK {
    private static final String TAG = "FTGameSDK";
    private static FTGameSDK instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GetGameConfig gameConfig = new GetGameConfig(null, null, null);
    private boolean initialized;
    private boolean paid;
    private FTResultListener backToLoginListener;

    public static synchronized FTGameSDK getInstance() {
        if (instance == null) {
            instance = new FTGameSDK();
        }
        return instance;
    }

    /** Reads the game config from the manifest meta-data and answers later, on the main thread. */
    public void initSDK(Activity activity, String appKey, FTResultListener listener) {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(appKey)) {
                listener.onFail(1, "appKey is empty");
                return;
            }
            gameConfig = new GetGameConfig(AppUtil.getMetaData(activity, "FT_APP_ID", ""),
                    AppUtil.getMetaData(activity, "FT_CCHID", ""), AppUtil.getMetaData(activity, "FT_MDID", ""));
            NetworkManager.getInstance().init(activity, new InitParams(100));
            initialized = true;
            listener.onSuccess(new Bundle());
        });
    }

    public void login(Activity activity, FTResultListener listener) {
        if (!initialized) {
            listener.onFail(2, "SDK is not initialized");
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("FT sign-in")
                .setMessage("Sign in to the game?")
                .setCancelable(false)
                .setPositiveButton("Sign in", (dialog, which) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("login_token", UUID.randomUUID().toString());
                    bundle.putString("appid", gameConfig.getAppid());
                    bundle.putString("cchid", gameConfig.getCchid());
                    listener.onSuccess(bundle);
                })
                .setNegativeButton("Cancel", (dialog, which) -> listener.onFail(3, "sign-in cancelled"))
                .show();
    }

    public void changeAccount(Activity activity, FTResultListener listener) {
        login(activity, listener);
    }

    public void setBackToLoginListener(FTResultListener listener) {
        backToLoginListener = listener;
    }

    /** Plays the player logging out in the SDK's own screens. */
    public void backToLogin() {
        if (backToLoginListener != null) {
            backToLoginListener.onSuccess(new Bundle());
        }
    }

    /** For tests only: whether billing answers paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, MPayInfo info, FTResultListener listener) {
        Log.i(TAG, "pay: order " + info.getDoid() + ", amount " + info.getDmoney() + ", role " + info.getDrid()
                + ", level " + info.getDrlevel() + ", product " + info.getProductId() + " x" + info.getProductNum());
        if (TextUtils.isEmpty(info.getDoid())) {
            listener.onFail(4, "the order has no order id");
        } else if (info.getDmoney() <= 0) {
            listener.onFail(4, "the amount must be above 0");
        } else if (paid) {
            listener.onSuccess(new Bundle());
        } else {
            listener.onFail(5, "not paid");
        }
    }

    public void exit(Activity activity, FTResultListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Exit")
                .setMessage("Quit the game?")
                .setCancelable(false)
                .setPositiveButton("Quit", (dialog, which) -> listener.onSuccess(new Bundle()))
                .setNegativeButton("Cancel", (dialog, which) -> listener.onFail(6, "exit cancelled"))
                .show();
    }

    public void createRoleInfo(HashMap<String, String> role) {
        report("createRole", role);
    }

    public void enterGameInfo(HashMap<String, String> role) {
        report("enterGame", role);
    }

    public void upgradeRoleInfo(HashMap<String, String> role) {
        report("upgradeRole", role);
    }

    public void fixRoleNameInfo(HashMap<String, String> role) {
        report("fixRoleName", role);
    }

    private void report(String event, HashMap<String, String> role) {
        Map<String, Object> body = new HashMap<>();
        body.put("event", event);
        body.put("role", role);
        NetworkManager.getInstance().report(AppUtil.toJson(body));
    }

    public GetGameConfig getGameConfig() {
        return gameConfig;
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions));
    }
}
