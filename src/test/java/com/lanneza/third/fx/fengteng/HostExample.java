/*
 * A single Robolectric test method makes the host's calls in order, and every callback prints
 * instead of asserting. main hands the class to JUnitCore and maps the result to exit code 0 or 1.
 * The plug-in and the FTGameSDK singleton behind it carry state from step to step, so init has to
 * be answered before login can succeed.
 */
package com.lanneza.third.fx.fengteng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.InitCallback;
import com.torritor.fx.sdk.core.utils.AppUtil;
import com.torritor.sy.sdk.yw.YwMetaDataNameFactoryImpl;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays the aggregator host under Robolectric: creates the plug-in, inits it, logs in, pays a
 * sample order, reports entering the game and reads the app key. Run: mvn -q test-compile exec:exec@host
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(HostExample.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(FengTengGameSplashActivity.class).setup().get();
        FengTengGamePlugins plugin = new FengTengGamePlugins();
        plugin.setLoginCallback((result, auth, message, switched) ->
                System.out.println("login: " + result + " " + (auth == null ? message : auth.getToken())));
        plugin.setLogoutCallback(() -> System.out.println("logout"));
        plugin.init(activity, new FxInitConfig(), new InitCallback() {
            @Override
            public void initFinish() {
                System.out.println("initFinish");
            }

            @Override
            public void initFail(String message) {
                System.out.println("initFail: " + message);
            }
        });
        // FTGameSDK answers init through the main looper, so the looper must be idled before
        // login, or login would find the SDK uninitialized and fail.
        shadowOf(Looper.getMainLooper()).idle();

        plugin.login(activity);
        // Confirms the sign-in dialog; the login callback then prints the auth token instead of a
        // message.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PlatformPayParams order = new PlatformPayParams();
        order.setTotalFee(600);
        order.setCpTradeNo("order-1");
        order.setAppRoleId("role-1");
        order.setAppRoleLevel("10");
        order.setProductId("gems-60");
        order.setProductNumber("1");
        // The ext map overrides only product_num, so the order goes out as 600 / 100 = 6 for two
        // gems-60 items. Nothing sets paid, so FTGameSDK answers unpaid and the pay callback
        // prints a failure.
        Map<String, String> ext = new HashMap<>();
        ext.put("product_num", "2");
        order.setExtInfo(ext);
        plugin.pay(activity, order, (result, message) -> System.out.println("pay: " + result + " " + message));

        RoleMessage role = new RoleMessage();
        role.setRoleId("role-1");
        plugin.reportedData(Report.ENTER_GAME, role);
        System.out.println("reported: " + Report.ENTER_GAME);

        String appKeyName = new YwMetaDataNameFactoryImpl().appKeyName();
        // If the meta-data value is absent, the empty default is printed.
        System.out.println("app key (" + appKeyName + "): " + AppUtil.getMetaData(activity, appKeyName, ""));
    }
}
