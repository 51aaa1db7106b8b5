/*
 * Implements AbstractPlatformInterface on top of the FTGameSDK singleton. Init, login, account
 * changes, payment, role reporting, exit and most activity lifecycle calls are forwarded to it,
 * and its FTResultListener results are turned back into the host's callbacks. init has to succeed
 * before login, because it sets isInit, reads the FT_APP_KEY meta-data and registers the
 * back-to-login listener. Login results go through loginBundle, which joins the SDK bundle values
 * into one auth string and adds manifest values and the device data that getSDkInfo caches. The
 * methods share the current Activity, the stored callbacks, the isInit and isLogin flags and the
 * cached FxSdkInfo.
 */
package com.lanneza.third.fx.fengteng;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.icu.text.NumberFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.ft.sdk.msdk.FTGameSDK;
import com.ft.sdk.msdk.api.callback.FTResultListener;
import com.ft.sdk.msdk.model.pay.MPayInfo;
import com.torritor.fx.sdk.core.entity.FxAuthInfo;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.FxPayResult;
import com.torritor.fx.sdk.core.entity.FxResult;
import com.torritor.fx.sdk.core.entity.FxSdkInfo;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.FxSplashListener;
import com.torritor.fx.sdk.core.listener.InitCallback;
import com.torritor.fx.sdk.core.listener.LoginCallback;
import com.torritor.fx.sdk.core.listener.LogoutCallback;
import com.torritor.fx.sdk.core.listener.PayResultListener;
import com.torritor.fx.sdk.core.listener.SdkInfoCallback;
import com.torritor.fx.sdk.core.plugin.AbstractPlatformInterface;
import com.torritor.fx.sdk.core.utils.AppUtil;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FengTengGamePlugins extends AbstractPlatformInterface {
    private static final String TAG = "sy-third-风腾";

    /**
     * The Activity from the latest call that passes one in. getSDkInfo, loginBundle and the
     * back-to-login listener use it, so at least one such call must have happened before they run.
     */
    private Activity mActivity;
    /**
     * 初始化回调
     */
    private InitCallback initCallback;

    /**
     * 是否初始化
     */
    private boolean isInit=false;
    /**
     * 账号登录回调
     */
    private LoginCallback accountCallBackLister;
    private PayResultListener wxPayCallback;

    /**
     * Created and filled by getSDkInfo and read by loginBundle, so getSDkInfo must run before any
     * login result is handled.
     */
    private FxSdkInfo fxSdkInfo;
    private String sdkOaid = "";
    /**
     * Separator used by loginBundle to join cchid, appid and login_token into one string.
     */
    private String linkChar = "__wr__";
    /**
     * Kept here as well as in the superclass, because the back-to-login listener registered in
     * init reads this copy.
     */
    private LogoutCallback logoutCallback;


    @Override
    public void initApplication(Application app) {
         Log.w(TAG, "initApplication: " );
    }

    @Override
    public void showSplashView(Activity activity, FxSplashListener splashListener) {
        Log.w(TAG, "showSplashView: " );

    }

    @Override
    public void init(Activity activity, FxInitConfig sdkConfigJson, InitCallback initCallback) {
        Log.w(TAG, "init: " );
        // A second init after success returns at once, so the SDK is not initialized again and the
        // back-to-login listener is not registered twice.
        if (isInit){
            return;
        }
        this.initCallback=initCallback;
        this.mActivity=activity;
        // Stays empty if the package lookup fails. It becomes null if the manifest has meta-data
        // but no FT_APP_KEY entry.
        String FT_APP_KEY="";

        try {
        ApplicationInfo applicationInfo =activity.getPackageManager().getApplicationInfo(activity.getPackageName(),PackageManager.GET_META_DATA);
             if (applicationInfo.metaData!=null){
                FT_APP_KEY=applicationInfo.metaData.getString("FT_APP_KEY");
             }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        /**
         * appKey 是CP应用的唯一标识
         */
       FTGameSDK.getInstance().initSDK(activity, FT_APP_KEY, new FTResultListener() {

            @Override
            public void onSuccess(Bundle bundle) {
                Log.w(TAG, "init onSuccess");
                // Guards against a repeated success callback, so initCallback.initFinish fires
                // only once.
                if(isInit){
                    return;
                }
                isInit=true;
                initCallback.initFinish();
            }

            @Override
            public void onFail(int i, String msg) {
                Log.w(TAG, "init onFail");
                initCallback.initFail(msg);
            }
        });

        // Runs when the SDK sends the player back to login. It tells the host through
        // logoutCallback, then starts an account change whose result LogoutChangeAccountListener
        // only logs.
        FTGameSDK.getInstance().setBackToLoginListener(new FTResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                Log.e(TAG, "setLogoutCallback onSuccess: " );
                if (logoutCallback!=null)
                    logoutCallback.logout();
                FTGameSDK.getInstance().changeAccount(mActivity, new LogoutChangeAccountListener(FengTengGamePlugins.this));
            }

            @Override
            public void onFail(int i, String s) {
                Log.e(TAG, "setLogoutCallback onFail: " + s);
            }
        });
    }

    @Override
    public void setLoginCallback(LoginCallback loginCallback) {
        Log.w(TAG, "setLoginCallback: " );
        this.accountCallBackLister=loginCallback;
    }

    @Override
    public void login(Activity activity) {
        Log.w(TAG, "login " );
        this.mActivity=activity;
        // Before init succeeds, login reports a failure to the login callback and returns.
        if (!isInit){
            Log.e(TAG, "login: 初始化还未成功"  );
            accountCallBackLister.loginResult(FxResult.FAILURE, null, "初始化还未成功", false);
            return;
        }
        // Must run before either SDK call below, because loginBundle reads the fxSdkInfo that this
        // fills. The empty callback means nothing waits on it.
        getSDkInfo((fxResult, fxSdkInfo, s) -> {
        });
        // isLogin is set only by initUserInfo. After the host has finished a login, later login
        // calls switch accounts instead of opening a fresh login.
        if (isLogin) {
            FTGameSDK.getInstance().changeAccount(mActivity, new FTResultListener() {
                          @Override
                          public void onSuccess(Bundle bundle) {
                              Log.e(TAG, "changeAccount onSuccess: ");
                              FengTengGamePlugins.this.loginBundle(bundle);

                          }

                          @Override
                          public void onFail(int i, String s) {
                              Log.e(TAG, "changeAccount onFail: " + s);
                              accountCallBackLister.loginResult(FxResult.FAILURE, null, "登录失败", false);
                          }
                      });
          
          } else {
          
              FTGameSDK.getInstance().login(activity, new FTResultListener() {
                  
                  @Override
                  public void onSuccess(Bundle bundle) {
                          Log.w(TAG, "login onSuccess: " );
                          FengTengGamePlugins.this.loginBundle(bundle);
                  }
                  
                  /**
                   * 登录失败
                   *
                   * @param msg 错误描述
                   */
                  @Override
                  public void onFail(int i, String msg) {
                      Log.w(TAG, "login onFail: "+ msg);
                      accountCallBackLister.loginResult(FxResult.FAILURE, null, "登录失败", false);
                  }
              });
              
          }
    }

    /**
     * Builds the host auth info from an SDK login bundle. For example, cchid "7", appid "100" and
     * login_token "abc" give "7__wr__100__wr__abc". A missing bundle value becomes the text "null"
     * inside the joined string.
     */
    private void loginBundle(Bundle bundle) {
        // 格式: cchid__wr__appid__wr__login_token
        String login_token = bundle.getString("login_token");
        String appid = bundle.getString("appid");
        String cchid = bundle.getString("cchid");
        String authStr = cchid + linkChar + appid + linkChar + login_token;
        // The second and third constructor arguments are the literal text "null", not null
        // references.
        FxAuthInfo fxGameAuthInfo = new FxAuthInfo(authStr, "null","null");
        // Each value comes from the application's manifest meta-data and falls back to an empty
        // string. WX_FX_GAME_ID fills both extInfo and gameId.
        fxGameAuthInfo.setAppKey(AppUtil.getMetaData(mActivity, "YW_APPKEY", ""));
        fxGameAuthInfo.setExtInfo(AppUtil.getMetaData(mActivity, "WX_FX_GAME_ID", ""));
        fxGameAuthInfo.setChannel(AppUtil.getMetaData(mActivity, "WX_FX_CHANNEL_ID", ""));
        fxGameAuthInfo.setGameId(AppUtil.getMetaData(mActivity, "WX_FX_GAME_ID", ""));
        fxGameAuthInfo.setGameSecret(AppUtil.getMetaData(mActivity, "WX_FX_GAME_SECRET", ""));
        // fxSdkInfo must be non-null here, which the getSDkInfo call in login ensures.
        fxGameAuthInfo.setImei(TextUtils.isEmpty(fxSdkInfo.getImei()) ? "" : fxSdkInfo.getImei());
        // The device OAID from the SDK info when it has one, otherwise sdkOaid.
        fxGameAuthInfo.setOaid(!TextUtils.isEmpty(fxSdkInfo.getOaid()) ? fxSdkInfo.getOaid() : sdkOaid);
        accountCallBackLister.loginResult(FxResult.SUCCESS, fxGameAuthInfo, null, false);
        
    }
    
    @Override
    public void pay(Activity activity, PlatformPayParams payParams, final PayResultListener payCallback) {
        Log.w(TAG, "pay: " + AppUtil.toJson(payParams));
        this.mActivity=activity;
        // With no activity or params, the method returns before any payment starts, and
        // payCallback is never called.
        if (activity == null || payParams == null) {
            Log.d(TAG, "pay>>>>activity or payMap is null");
            return;
        }
        wxPayCallback = payCallback;
        // getTotalFee is in fen (hundredths). For example, 1234 becomes "12.34" and then 12.34f
        // through Float.parseFloat.
        String totalFee = fenToYuan(String.valueOf(payParams.getTotalFee()));

        MPayInfo info = new MPayInfo();
        info.setDmoney(Float.parseFloat(totalFee));
        info.setDoid(payParams.getCpTradeNo());
        info.setDrid(payParams.getAppRoleId());
        info.setDrname(payParams.getAppRoleName());
        // Role level and product number must be decimal integer strings, or Integer.parseInt
        // throws before the SDK is called.
        info.setDrlevel(Integer.parseInt(payParams.getAppRoleLevel()));
        info.setDsid(payParams.getServerId());
        info.setDsname(payParams.getServerName());
        info.setProductName(payParams.getProduct());
        info.setProductId(payParams.getProductId());
        info.setProductDesc("");
        info.setProductNum(Integer.parseInt(payParams.getProductNumber()));
        Object extInfo = payParams.getExtInfo();
        // 扩展信息中的字段覆盖默认支付参数
        if(null!= extInfo && extInfo instanceof Map){
            Map<String, String> map = (Map<String, String>) extInfo;
            setPayInfo(info, map, "money",data -> info.setDmoney(Float.parseFloat(fenToYuan(String.valueOf(data)))));
            setPayInfo(info, map, "cp_order_sn",data -> info.setDoid(data));
            setPayInfo(info, map, "role_id",data -> info.setDrid(data));
            setPayInfo(info, map, "role_name",data -> info.setDrname(data));
            setPayInfo(info, map, "role_level",data -> info.setDrlevel(Integer.parseInt(data)));
            setPayInfo(info, map, "server_id",data -> info.setDsid(data));
            setPayInfo(info, map, "server_name",data -> info.setDsname(data));
            setPayInfo(info, map, "product_name",data -> info.setProductName(data));
            setPayInfo(info, map, "product_id",data -> info.setProductId(data));
            setPayInfo(info, map, "product_desc",data -> info.setProductDesc(data));
            setPayInfo(info, map, "product_num",data -> info.setProductNum(Integer.parseInt(data)));
        }
        // Each payment reports to the listener passed with it, even if another pay call follows.
        FTGameSDK.getInstance().pay(activity, info, new FTResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                Log.w(TAG, "onPaySuccess");
                payCallback.finish(FxPayResult.SUCCESS,"支付成功");
            }

            @Override
            public void onFail(int i, String s) {
                Log.w(TAG, "onPayFailed: "+ s);
                payCallback.finish(FxPayResult.FAILURE,"支付失败");
            }
        });
    }

    private interface ValueCallBack{
         void execute(String data);
    }
    /**
     * Calls the callback only when the key maps to a non-empty value. info is used only in the
     * null check, and the callback itself writes into it.
     */
    private void setPayInfo(MPayInfo info, Map<String, String> map, String key, ValueCallBack callBack) {
        if (null == info || null == map || TextUtils.isEmpty(key)){
            return;
        }
        String value = map.get(key);
        if (TextUtils.isEmpty(value))
            return;
        callBack.execute(value);

    }

    @Override
    public void reportedData(Report report, RoleMessage message) {
        Log.v(TAG, "reportedData: "+report + ": " + AppUtil.toJson(message));
        // Only entering the game, creating a role and levelling up are passed to the SDK. Every
        // other report type only logs.
        switch (report){
        case ENTER_GAME:
        case CREATE_ROLE:
        case UPGRADE_LEVEL: HashMap<String, String> map = new HashMap<>();
            map.put("roleId", message.getRoleId());
            map.put("roleName", message.getRoleName());
            map.put("roleLevel", String.valueOf(message.getLevel()));
            map.put("serverId", message.getServerId());
            map.put("serverName", message.getServerName());
            // message.getMoney() must be non-null, because toString is called on it directly.
            map.put("balance", message.getMoney().toString());
            map.put("vip", String.valueOf(message.getVipLevel()));
            map.put("partyName", "无");
            map.put("extra", "");
            map.put("timeCreate", String.valueOf(message.getRoleCreateTime()));
            // partyName, extra and timeLevelUp are fixed values, not taken from the RoleMessage.
            map.put("timeLevelUp", "-1");
            FTGameSDK.getInstance().upgradeRoleInfo(map);
            break;
        }
    }

    @Override
    public void exitApp(Activity activity) {
        Log.w(TAG, "exitApp: " );
        // The SDK decides whether to exit. Only its success callback closes the activity and ends
        // the process through System.exit(0), and a failure leaves the game running.
        FTGameSDK.getInstance().exit(activity, new FTResultListener() {
    
            @Override
            public void onSuccess(Bundle bundle) {
                Log.e(TAG, "exitApp onSuccess: ");

                activity.finish();
                System.exit(0);
            }
    
            @Override
            public void onFail(int i, String msg) {
                 Log.e(TAG, "exitApp onFail: "+ msg);
            }
        });
    }

    @Override
    public void setLogoutCallback(LogoutCallback logoutCallback) {
        // Passed to the superclass and also stored here for the back-to-login listener.
        super.setLogoutCallback(logoutCallback);
        Log.w(TAG, "setLogoutCallback: " );
        this.logoutCallback = logoutCallback;
    }

    @Override
    public void logout(boolean restart) {
        // Only logs. In the shown code, a return to login is reported through the listener
        // registered in init.
        Log.w(TAG, "logout: " );
    }

    @Override
    public void switchingAccount(Activity activity) {
        super.switchingAccount(activity);
        Log.w(TAG, "switchingAccount: " );
        // The bundle values are read, but only a log line follows, and no loginResult is sent.
        // Turning a changeAccount result into a login result happens in login.
        FTGameSDK.getInstance().changeAccount(activity, new FTResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                String login_token = bundle.getString("login_token");
                String appid = bundle.getString("appid");
                String cchid = bundle.getString("cchid");
                Log.e(TAG, "switchingAccount onSuccess: " );
            }

            @Override
            public void onFail(int i, String s) {
                Log.e(TAG, "switchingAccount onFail: " + s);
            }
        });
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        Log.w(TAG, "onCreate: " );
        // Records the Activity so that getSDkInfo and loginBundle have one before login.
        this.mActivity=activity;
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Log.w(TAG, "onStart: " );
        FTGameSDK.getInstance().onStart();
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Log.w(TAG, "onResume: " );
        // Posted to the UI thread. The other lifecycle calls reach the SDK on whatever thread the
        // host uses.
        activity.runOnUiThread(() -> FTGameSDK.getInstance().onResume());

    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Log.w(TAG, "onPause: " );
        FTGameSDK.getInstance().onPause();
    }

    @Override
    public void onStop(Activity activity) {
        Log.w(TAG, "onStop: " );
        super.onStop(activity);
        FTGameSDK.getInstance().onStop();
    }

    @Override
    public void onRestart(Activity activity) {
        Log.w(TAG, "onRestart: " );
        super.onRestart(activity);
        FTGameSDK.getInstance().onRestart();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.w(TAG, "onNewIntent: " );
        super.onNewIntent(activity, intent);
        FTGameSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.w(TAG, "onConfigurationChanged: " );
        super.onConfigurationChanged(activity, newConfig);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        super.onWindowFocusChanged(activity, hasFocus);
        Log.w(TAG, "onWindowFocusChanged: " );

    }

    @Override
    public void onDestroy(Activity activity) {
        Log.w(TAG, "onDestroy: " );
        super.onDestroy(activity);
        FTGameSDK.getInstance().onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
Log.w(TAG, "onRequestPermissionsResult: " );
        FTGameSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.w(TAG, "onActivityResult: " );
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Keeps mActivity current, because a result can come back after a different Activity has
        // been shown.
        this.mActivity=activity;
        FTGameSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        super.onSaveInstanceState(activity, outState);
           Log.w(TAG, "onSaveInstanceState: " );
    }
    /**
     * Becomes true in initUserInfo, and no shown code sets it back, so after the first host login
     * every later login goes through changeAccount.
     */
    private boolean isLogin = false;

    @Override
    public void initUserInfo(Activity activity, String fxUId, String username, String fxToken) {
        Log.w(TAG, "initUserInfo: " );
        this.mActivity=activity;
        // The host calls this once its own login completes. That turns on the account-change path
        // in login.
        isLogin = true;
    
    }

    /**
     * 填充设备信息（IMEI）
     *
     * @param sdkInfoCallback
     */
    @Override
    public void getSDkInfo(SdkInfoCallback sdkInfoCallback) {
        super.getSDkInfo(sdkInfoCallback);
        Log.w(TAG, "getSDkInfo: " );

        if (fxSdkInfo == null) {
            // Created once and reused, so the IMEI and OAID values persist between calls.
            fxSdkInfo = new FxSdkInfo();
        }
        // The device ID is read only below API level 29 and only with READ_PHONE_STATE granted.
        // Otherwise the IMEI is set to an empty string, and loginBundle sends it that way.
        if (Build.VERSION.SDK_INT < 29) {
            // mActivity must already be set, or this permission check cannot run.
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager manager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = manager.getDeviceId();
                Log.w(TAG, "getSDkInfo Imei: " + imei);
                fxSdkInfo.setImei(imei);
            } else {
                fxSdkInfo.setImei("");
            }
        } else {
            fxSdkInfo.setImei("");
        }

    }

    @Override
    public void onBackPressed(Activity activity) {
        super.onBackPressed(activity);
        Log.w(TAG, "onBackPressed: " );
    }
     /**
      * Divides by 100 and keeps at most two decimals, e.g. "1234" gives "12.34", "5" gives "0.05",
      * "100" gives "1", in any device locale. Unparseable input is returned unchanged.
      */
     private String fenToYuan(String fenMoney) {
        // Locale.US fixes "." as the decimal mark for both parsing and formatting.
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        try {
            Number n = nf.parse(fenMoney);
            double yuanMoney = n.doubleValue() / 100;
            // Grouping is turned off only for the output, so 123456789 becomes "1234567.89" rather
            // than "1,234,567.89".
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            fenMoney = nf.format(yuanMoney);
        } catch (ParseException e) {
            e.printStackTrace();  // 格式错了的
        }
        return fenMoney;
    }
    /*
     *    获取应用程序名称
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }
}
