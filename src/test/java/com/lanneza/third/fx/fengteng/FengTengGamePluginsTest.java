/*
 * Exercises FengTengGamePlugins against FTGameSDK: init, login, pay, role reports, exit, account
 * switching and lifecycle forwarding. Each test records callback results as short strings in
 * results. setUp clears the FTGameSDK singleton, so init and paid start false, and swaps in a
 * NetworkManager subclass whose report keeps each body in reports instead of sending it. Work that
 * FTGameSDK posts to the main looper or fires from dialog buttons runs only when idle() or
 * answerDialog runs it, so tests idle after each step.
 */
package com.lanneza.third.fx.fengteng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.ft.sdk.msdk.FTGameSDK;
import com.ft.sdk.network.NetworkManager;
import com.torritor.fx.sdk.core.entity.FxAuthInfo;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.InitCallback;
import com.torritor.fx.sdk.core.utils.AppUtil;
import com.torritor.sy.sdk.yw.YwMetaDataNameFactoryImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FengTengGamePluginsTest {
    private FengTengGameSplashActivity activity;
    private FengTengGamePlugins plugin;
    private final List<String> results = new ArrayList<>();
    private final List<String> reports = new ArrayList<>();
    private FxAuthInfo auth;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(FTGameSDK.class, "instance", null);
        NetworkManager.instance = new NetworkManager() {
            @Override
            public void report(String parames) {
                reports.add(parames);
            }
        };
        activity = Robolectric.buildActivity(FengTengGameSplashActivity.class).setup().get();
        plugin = new FengTengGamePlugins();
        // Keeps only the result and the auth info; the message and the switched flag are ignored
        // here.
        plugin.setLoginCallback((result, authInfo, message, switched) -> {
            results.add("login " + result);
            auth = authInfo;
        });
    }

    private void init() {
        plugin.init(activity, new FxInitConfig(), new InitCallback() {
            @Override
            public void initFinish() {
                results.add("initFinish");
            }

            @Override
            public void initFail(String message) {
                results.add("initFail " + message);
            }
        });
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answerDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    /**
     * Edits the meta-data that the package manager shadow holds for this app, so code that reads
     * the manifest afterwards no longer sees the key.
     */
    private void removeMetaData(String key) {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove(key);
    }

    @Test
    public void applicationAndSplashScreenStart() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FengTengGameApplication);
        assertTrue(logs("sy-third-风腾").contains("onCreate: "));
        assertFalse(activity.isFinishing());
        assertEquals("FT Demo", FengTengGamePlugins.getAppName(activity));
    }

    @Test
    public void metaDataNamesFindTheManifestValues() {
        assertEquals("YOUR_YW_APPKEY", AppUtil.getMetaData(activity, new YwMetaDataNameFactoryImpl().appKeyName(), null));
    }

    @Test
    public void initFinishesOnceWithAnAppKey() {
        init();
        // Calling init twice must still yield one initFinish, although FTGameSDK answers every
        // initSDK call it gets.
        init();
        assertEquals(List.of("initFinish"), results);
    }

    @Test
    public void initWithoutAnAppKeyFailsAndLoginIsRefused() {
        // Removing FT_APP_KEY must lead to FTGameSDK's own appKey is empty failure.
        removeMetaData("FT_APP_KEY");
        init();
        plugin.login(activity);
        idle();
        // No dialog may appear: login must be refused without the sign-in dialog, as
        // FTGameSDK.login does while uninitialized.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(List.of("initFail appKey is empty", "login FAILURE"), results);
    }

    @Test
    public void loginGivesTheAuthStringAndMetaDataOrAFailure() {
        init();
        plugin.login(activity);
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("initFinish", "login SUCCESS"), results);
        // The token is cchid, appid and FTGameSDK's random login_token joined by __wr__, e.g.
        // YOUR_CCHID__wr__YOUR_APP_ID__wr__ followed by a 36-character UUID; the other fields come
        // from manifest meta-data.
        assertTrue(auth.getToken(), auth.getToken().matches("YOUR_CCHID__wr__YOUR_APP_ID__wr__[0-9a-f-]{36}"));
        assertEquals("YOUR_YW_APPKEY", auth.getAppKey());
        assertEquals("YOUR_GAME_ID", auth.getGameId());
        assertEquals("YOUR_GAME_ID", auth.getExtInfo());
        assertEquals("YOUR_CHANNEL_ID", auth.getChannel());
        assertEquals("YOUR_GAME_SECRET", auth.getGameSecret());
        // IMEI and OAID must be empty strings, not null, when nothing supplies them.
        assertEquals("", auth.getImei());
        assertEquals("", auth.getOaid());
        plugin.login(activity);
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("login FAILURE", results.get(2));
    }

    @Test
    public void loginAfterInitUserInfoGoesThroughChangeAccount() {
        init();
        // After initUserInfo, login is expected to go through changeAccount, which in FTGameSDK
        // shows the same sign-in dialog, so cancel and confirm act as for a plain login.
        plugin.initUserInfo(activity, "uid", "name", "token");
        plugin.login(activity);
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("initFinish", "login FAILURE"), results);
        plugin.login(activity);
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("login SUCCESS", results.get(2));
    }

    @Test
    public void imeiBelowApi29NeedsThePhoneStatePermission() {
        init();
        // SDK_INT is changed by reflection to act as an API 28 device, where reading the device id
        // depends on READ_PHONE_STATE.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("35209900176148");
            plugin.login(activity);
            answerDialog(AlertDialog.BUTTON_POSITIVE);
            // Without the permission, the IMEI stays empty even though the telephony shadow has a
            // device id.
            assertEquals("", auth.getImei());
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            plugin.login(activity);
            answerDialog(AlertDialog.BUTTON_POSITIVE);
            assertEquals("35209900176148", auth.getImei());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    /**
     * The total fee of 123456 shows as 1234.56 once the plugin divides it by 100; the other fields
     * reappear in FTGameSDK's pay log line.
     */
    private PlatformPayParams order(Object extInfo) {
        PlatformPayParams params = new PlatformPayParams();
        params.setTotalFee(123456);
        params.setCpTradeNo("cp-1");
        params.setAppRoleId("r1");
        params.setAppRoleLevel("12");
        params.setProductId("p1");
        params.setProductNumber("2");
        params.setExtInfo(extInfo);
        return params;
    }

    private void pay(Object extInfo) {
        plugin.pay(activity, order(extInfo), (result, message) -> results.add("pay " + result + " " + message));
    }

    @Test
    public void payTurnsFenIntoYuanAndReportsTheResult() {
        pay(null);
        FTGameSDK.getInstance().setPaid(true);
        // Paid is now true, so this order succeeds; an extInfo that is neither null nor a Map must
        // not stop the order.
        pay("not a map");
        assertEquals(List.of("pay FAILURE 支付失败", "pay SUCCESS 支付成功"), results);
        // The callback messages are the plugin's own texts, not FTGameSDK's not paid message.
        assertTrue(logs("FTGameSDK").contains("pay: order cp-1, amount 1234.56, role r1, level 12, product p1 x2"));
        Locale locale = Locale.getDefault();
        // The German locale uses a comma as the decimal separator, yet ext money 250 must still
        // log as 2.5, so the amount handling must not follow the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            pay(Map.of("money", "250"));
        } finally {
            Locale.setDefault(locale);
        }
        assertTrue(logs("FTGameSDK").contains("pay: order cp-1, amount 2.5, role r1"));
    }

    @Test
    public void payExtMapOverridesFieldsAndSkipsEmptyValues() {
        // The map overrides only fields that have non-empty values. money 5 becomes 0.05,
        // cp_order_sn replaces cp-1 and role_level replaces 12, while the empty role_id and
        // product_num keep r1 and 2.
        Map<String, String> ext = new HashMap<>();
        ext.put("money", "5");
        ext.put("cp_order_sn", "ext-9");
        ext.put("role_id", "");
        ext.put("role_level", "30");
        ext.put("product_num", "");
        pay(ext);
        assertTrue(logs("FTGameSDK").contains("pay: order ext-9, amount 0.05, role r1, level 30, product p1 x2"));
    }

    @Test(expected = NumberFormatException.class)
    public void payWithAnUnparseableExtAmountStops() {
        // A money value that does not parse as a number must make pay throw NumberFormatException.
        pay(Map.of("money", "five"));
    }

    @Test
    public void reportedDataPassesTheThreeRoleReportsAndIgnoresOthers() {
        init();
        RoleMessage role = new RoleMessage();
        role.setRoleId("r7");
        // Sends every Report constant with the same role. Exactly three of them must reach
        // NetworkManager, and the first body carries the role id as JSON.
        for (Report report : Report.values()) {
            plugin.reportedData(report, role);
        }
        assertEquals(3, reports.size());
        assertTrue(reports.get(0), reports.get(0).contains("\"roleId\":\"r7\""));
    }

    @Test
    public void cancelledExitKeepsTheActivity() {
        plugin.exitApp(activity);
        // Cancelling FTGameSDK's exit dialog gives onFail with exit cancelled, which the plugin
        // logs while the activity stays open.
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertTrue(logs("sy-third-风腾").contains("exitApp onFail: exit cancelled"));
    }

    @Test
    public void switchingAccountCallsChangeAccount() {
        init();
        plugin.switchingAccount(activity);
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(logs("sy-third-风腾").contains("switchingAccount onSuccess: "));
    }

    @Test
    public void backToLoginReachesTheLogoutCallbackThenChangesAccount() {
        init();
        plugin.setLogoutCallback(() -> results.add("logout"));
        // Acts out a logout inside the SDK: FTGameSDK calls the listener the plugin registered,
        // which must run the logout callback and then changeAccount, whose sign-in dialog is
        // confirmed here.
        FTGameSDK.getInstance().backToLogin();
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("initFinish", "logout"), results);
        assertTrue(logs("sy-third-风腾").contains("setLogoutCallback changeAccount onSuccess: "));
    }

    @Test
    public void backToLoginWithoutALogoutCallbackStillChangesAccount() {
        init();
        FTGameSDK.getInstance().backToLogin();
        // Without a logout callback, changeAccount must still run; cancelling logs FTGameSDK's
        // sign-in cancelled message.
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(logs("sy-third-风腾").contains("setLogoutCallback changeAccount onFail: sign-in cancelled"));
    }

    @Test
    public void lifecycleCallsReachTheSdk() {
        plugin.onStart(activity);
        plugin.onResume(activity);
        plugin.onPause(activity);
        plugin.onStop(activity);
        plugin.onRestart(activity);
        plugin.onNewIntent(activity, new Intent());
        plugin.onActivityResult(activity, 3, 4, null);
        plugin.onRequestPermissionsResult(activity, 5, new String[0], new int[0]);
        plugin.onDestroy(activity);
        String logs = logs("FTGameSDK");
        for (String event : new String[] {"onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent",
                "onActivityResult 3 4", "onRequestPermissionsResult 5", "onDestroy"}) {
            assertTrue(event, logs.contains(event));
        }
    }
}
