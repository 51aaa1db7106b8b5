/*
 * Checks MainActivity's buttons, dialogs and lifecycle forwarding against FTGameSDK, reading
 * results from the status TextView, toasts and the Logcat lines ShadowLog captures. setUp clears
 * the FTGameSDK and NetworkManager singletons, so each test starts with a new SDK whose
 * initialized and paid flags are false, and then builds and resumes the activity. The helpers
 * click a view or a dialog button, idle the main looper so the callbacks FTGameSDK posts or fires
 * have run, and return the status text.
 */
package com.ft.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ft.sdk.msdk.FTGameSDK;
import com.ft.sdk.network.NetworkManager;
import com.lanneza.third.fx.fengteng.FengTengGameApplication;
import com.shj.duoyou.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  @Before
  public void setUp() {
    ReflectionHelpers.setStaticField(FTGameSDK.class, "instance", null);
    NetworkManager.instance = null;
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
  }

  private String tap(int id) {
    activity.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return status();
  }

  private String answerDialog(int button) {
    ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return status();
  }

  private String status() {
    return ((TextView) activity.findViewById(R.id.tv)).getText().toString();
  }

  private String logs(String tag) {
    return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
  }

  @Test
  public void initAtStartShowsResultAndLogsZippedIds() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof FengTengGameApplication);
    assertEquals("初始化成功", status());
    String logs = logs("yqsdk");
    assertTrue(logs, logs.contains("appid ================ H4sI"));
    assertTrue(logs, logs.contains("appkey ================ H4sI"));
  }

  @Test
  public void loginIsRefusedBeforeInit() {
    // setUp's activity has already initialized the singleton, so it is cleared again. The new
    // activity is only created, so the login tap meets an SDK whose init has not finished.
    ReflectionHelpers.setStaticField(FTGameSDK.class, "instance", null);
    MainActivity fresh = Robolectric.buildActivity(MainActivity.class).create().get();
    fresh.findViewById(R.id.login_btn).performClick();
    assertEquals("初始化未完成！", ((TextView) fresh.findViewById(R.id.tv)).getText().toString());
  }

  @Test
  public void loginShowsTokenAndIdsOrTheFailure() {
    tap(R.id.login_btn);
    String shown = answerDialog(AlertDialog.BUTTON_POSITIVE);
    // The token line must be a 36-character UUID, which FTGameSDK generates for each sign-in.
    // appid and cchid are the manifest meta-data values it read at init. On the second login,
    // cancelling appends FTGameSDK's own sign-in cancelled message.
    assertTrue(shown, shown.matches("(?s)登陆成功:.*token:\n[0-9a-f-]{36}.*appid:YOUR_APP_ID.*cchid:YOUR_CCHID"));
    tap(R.id.login_btn);
    assertEquals("登陆失败 ： sign-in cancelled", answerDialog(AlertDialog.BUTTON_NEGATIVE));
  }

  @Test
  public void changeAccountShowsTheNewAccount() {
    tap(R.id.changeAccount_btn);
    String shown = answerDialog(AlertDialog.BUTTON_POSITIVE);
    assertTrue(shown, shown.startsWith("主动切换账号成功:") && shown.contains("appid:YOUR_APP_ID"));
  }

  @Test
  public void payShowsTheResult() {
    assertEquals("支付失败", tap(R.id.pay_btn));
    // Sets the paid flag on the same singleton the activity uses, so the second tap takes the
    // success branch of FTGameSDK.pay.
    FTGameSDK.getInstance().setPaid(true);
    assertEquals("支付成功", tap(R.id.pay_btn));
  }

  @Test
  public void cancelledExitKeepsTheAppByButtonAndByBack() {
    tap(R.id.exit_btn);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    answerDialog(AlertDialog.BUTTON_NEGATIVE);
    // The back key must be consumed and open a new exit dialog rather than finish the activity;
    // the identity check proves it is not the first dialog, which has already been answered.
    assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog);
    answerDialog(AlertDialog.BUTTON_NEGATIVE);
    assertFalse(activity.isFinishing());
  }

  @Test
  public void gameConfigShowsAppIdAndChannelInAToast() {
    tap(R.id.get_gameConfig_btn);
    assertEquals("appid:YOUR_APP_ID \ncchid:YOUR_CCHID", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void backToLoginShowsWhatTheGameMustDo() {
    FTGameSDK.getInstance().backToLogin();
    assertEquals("重制游戏状态，回到登陆界面，调用切换账号接口", status());
  }

  @Test
  public void lifecycleResultsIntentsAndPermissionsReachTheSdk() {
    Intent request = new Intent(activity, MainActivity.class);
    activity.startActivityForResult(request, 1);
    // Delivers request code 1 with result code 2, which FTGameSDK logs as onActivityResult 1 2.
    shadowOf(activity).receiveResult(request, 2, new Intent());
    controller.newIntent(new Intent());
    activity.onRequestPermissionsResult(7, new String[] {"p"}, new int[] {0});
    // One pass from pause to destroy covers every remaining lifecycle callback; the stop then
    // restart step is what produces onRestart.
    controller.pause().stop().restart().start().resume().pause().stop().destroy();
    String logs = logs("FTGameSDK");
    for (String event : new String[] {"onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy",
        "onActivityResult 1 2", "onNewIntent", "onRequestPermissionsResult 7"}) {
      assertTrue(event, logs.contains(event));
    }
  }
}
