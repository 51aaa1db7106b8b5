/*
 * Drives a game SDK from one screen. onCreate starts SDK initialization and registers a
 * back-to-login listener. Every lifecycle, activity-result, new-intent and permission callback is
 * forwarded to the FTGameSDK singleton after the framework call. Each button in onClick triggers
 * one SDK operation and writes the outcome to the text view. The isInitSuccess flag is set only by
 * the init success callback and gates the login and account-switch buttons; payment, role uploads
 * and config reading do not check it.
 */
package com.ft.demo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.ft.sdk.msdk.FTGameSDK;
import com.ft.sdk.msdk.api.callback.FTResultListener;
import com.ft.sdk.msdk.model.pay.MPayInfo;
import com.ft.sdk.msdk.module.init.GetGameConfig;
import com.ft.sdk.msdk.utils.ZipString;
import com.shj.duoyou.R;

import java.util.HashMap;

public class MainActivity extends Activity implements OnClickListener {

  /**
   * Key handed to initSDK in onCreate; nothing else reads it.
   */
  private String appkey = "YOUR_APP_KEY";

  private TextView textView;

  /**
   * Turned true only inside initSDK's onSuccess and never reset, so a later init failure message
   * leaves it unchanged.
   */
  private boolean isInitSuccess = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    findViewById(R.id.login_btn).setOnClickListener(this);
    findViewById(R.id.changeAccount_btn).setOnClickListener(this);
    findViewById(R.id.pay_btn).setOnClickListener(this);
    findViewById(R.id.exit_btn).setOnClickListener(this);
    findViewById(R.id.share_btn).setOnClickListener(this);
    findViewById(R.id.upload_roleinfo_btn).setOnClickListener(this);
    findViewById(R.id.upload_create_btn).setOnClickListener(this);
    findViewById(R.id.upload_upgrade_btn).setOnClickListener(this);
    findViewById(R.id.upload_fix_btn).setOnClickListener(this);
    findViewById(R.id.get_gameConfig_btn).setOnClickListener(this);
    textView = findViewById(R.id.tv);
    // Writes the json2ZipString form of the id and key to the log under tag "yqsdk"; the results
    // are not used anywhere else.
    Log.w("yqsdk", "appid ================ " + ZipString.json2ZipString("YOUR_APP_ID"));

    Log.w("yqsdk", "appkey ================ " + ZipString.json2ZipString("YOUR_APP_KEY"));
    // The init outcome comes back through this listener, not as a return value, so login and
    // account switching must wait for onSuccess to flip isInitSuccess before they will run.
    FTGameSDK.getInstance().initSDK(this, appkey, new FTResultListener() {
      @Override
      public void onSuccess(Bundle b) {
        textView.setText("初始化成功");
        isInitSuccess = true;
      }

      @Override
      public void onFail(int errorCode, String errorMessage) {
        textView.setText("初始化失败：" + errorMessage);
      }
    });

    // Registered once per onCreate. On success it only shows text telling the game to reset its
    // state, return to login and call account switching; on failure it shows "no handling" and
    // does nothing else.
    FTGameSDK.getInstance().setBackToLoginListener(new FTResultListener() {

      @Override
      public void onFail(int errorCode, String errorMessage) {
        textView.setText("不作处理");
      }

      @Override
      public void onSuccess(Bundle b) {
        textView.setText("重制游戏状态，回到登陆界面，调用切换账号接口");
      }
    });
  }


  @Override
  protected void onStart() {
    super.onStart();
    // Each lifecycle override calls super first and then passes the same event on to the SDK with
    // no change.
    FTGameSDK.getInstance().onStart();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    FTGameSDK.getInstance().onRestart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    FTGameSDK.getInstance().onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    FTGameSDK.getInstance().onPause();
  }

  @Override
  protected void onStop() {
    super.onStop();
    FTGameSDK.getInstance().onStop();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    FTGameSDK.getInstance().onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code, result code and intent are forwarded unchanged, so the SDK sees every result
    // this activity receives.
    FTGameSDK.getInstance().onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    FTGameSDK.getInstance().onNewIntent(intent);
  }

  /**
   * The lint suppression covers the super call, since Activity only gained
   * onRequestPermissionsResult in API level 23.
   */
  @SuppressLint("NewApi")
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    FTGameSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onClick(View v) {
    // Dispatch is by view id; share_btn and any unknown id fall through to no action.
    switch (v.getId()) {
      case R.id.login_btn:
        // Until init reports success, login shows "initialization not finished" and returns
        // without calling the SDK.
        if (!isInitSuccess) {
          textView.setText("初始化未完成！");
          return;
        }
        FTGameSDK.getInstance().login(MainActivity.this, new FTResultListener() {
          @Override
          public void onSuccess(Bundle data) {
            // Reads the keys login_token, appid and cchid from the result Bundle; a missing key
            // gives null from getString, which the concatenation prints as "null".
            textView.setText(
                "登陆成功:" + "\n\n" + " token:\n" + data.getString("login_token")
                    + "\n\n"
                    + " appid:" + data.getString("appid") + "\n\n" + " cchid:"
                    + data.getString("cchid"));
          }

          @Override
          public void onFail(int errorCode, String errorMessage) {
            textView.setText("登陆失败 ： " + errorMessage);
          }
        });
        break;
      case R.id.changeAccount_btn:
        // Same init guard as login, since account switching also needs a finished init.
        if (!isInitSuccess) {
          textView.setText("初始化未完成！");
          return;
        }

        FTGameSDK.getInstance()
            .changeAccount(MainActivity.this, new FTResultListener() {
              @Override
              public void onSuccess(Bundle data) {
                textView.setText("主动切换账号成功:" + "\n\n" + " token:\n" + data.getString("login_token")
                            + "\n\n"
                            + " appid:" + data.getString("appid") + "\n\n" + " cchid:" + data
                        .getString("cchid"));
              }

              @Override
              public void onFail(int errorCode, String errorMessage) {
                textView.setText("切换账号失败 ： " + errorMessage);
              }
            });
        break;
      case R.id.pay_btn:

        // Payment builds a fixed MPayInfo with an amount of 1.00f and sends it without checking
        // isInitSuccess.
        MPayInfo payInfo = new MPayInfo();
        payInfo.setDmoney(1.00f);// 设置金额
        // The order id is "oid" plus the Unix time in milliseconds, e.g. "oid1234567890123", so
        // two taps within one second still make different ids.
        payInfo.setDoid("oid" + System.currentTimeMillis());// 设置CP订单号
        payInfo.setDrid("1231");// 设置角色ID
        payInfo.setDrname("屎仔");// 设置角色名
        payInfo.setDrlevel(100);// 角色等级
        payInfo.setDsid("18");// 服务器ID
        payInfo.setDsname("大宝剑");// 服务器名
        payInfo.setProductName("天国的鸡派");// 商品名
        payInfo.setRoleType("垃圾");// 角色job
        payInfo.setRoleGender("男");// 角色性别
        payInfo.setPartyId("1112");// 帮派Id
        payInfo.setPartyName("怪人协会");// 帮派名
        payInfo.setPartyRank("天梯100");// 帮派等级
        payInfo.setProductNum(1);// 商品数量
        payInfo.setProductId("007");// 商品ID
        payInfo.setProductDesc("一块过期的鸡派");// 商品描述
        payInfo.setDext("啊啊啊啊"); // 自定义参数

        // Only success or failure text is shown; the failure code and message are ignored.
        FTGameSDK.getInstance().pay(MainActivity.this, payInfo, new FTResultListener() {

          @Override
          public void onSuccess(Bundle bundle) {
            textView.setText("支付成功");
          }

          @Override
          public void onFail(int code, String msg) {
            textView.setText("支付失败");
          }
        });
        break;
      case R.id.exit_btn:

        // On success the whole process ends through System.exit(0); onFail is empty, so on failure
        // the activity simply stays open.
        FTGameSDK.getInstance().exit(MainActivity.this, new FTResultListener() {

          @Override
          public void onFail(int code, String msg) {
          }

          @Override
          public void onSuccess(Bundle bundle) {
            System.exit(0);
          }
        });

        break;
      case R.id.share_btn:
        break;
      case R.id.upload_roleinfo_btn:

        // Each of the four role-upload buttons sends a HashMap<String,String> with the same eleven
        // keys. All values are strings, including numbers and the Unix-seconds timestamps such as
        // "1458542706". Only the SDK method differs: createRoleInfo, enterGameInfo,
        // upgradeRoleInfo, fixRoleNameInfo.
        HashMap<String, String> infos = new HashMap<String, String>();
        infos.put("roleId", "100008"); // 玩家角色ID
        infos.put("roleName", "大妈"); // 角色名称
        infos.put("roleLevel", "1");
        infos.put("serverId", "001"); // 服务器ID
        infos.put("serverName", "开天辟地"); // 服务器名
        infos.put("balance", "0");
        infos.put("vip", "0");
        infos.put("partyName", "无");
        infos.put("extra", ""); // 额外数据 角色职业，性别
        infos.put("timeCreate", "1458542706");
        infos.put("timeLevelUp", "-1");

        FTGameSDK.getInstance().createRoleInfo(infos);
        break;
      case R.id.upload_create_btn:

        // Same keys as the role-info upload, but with a non-zero balance and vip value and a
        // level-up time equal to the creation time.
        HashMap<String, String> createrole = new HashMap<String, String>();
        createrole.put("roleId", "100008"); // 玩家角色ID
        createrole.put("roleName", "大妈"); // 角色名称
        createrole.put("roleLevel", "1");
        createrole.put("serverId", "001"); // 服务器ID
        createrole.put("serverName", "开天辟地"); // 服务器名
        createrole.put("balance", "100");
        createrole.put("vip", "7");
        createrole.put("partyName", "葫芦娃家族");

        createrole.put("extra", ""); // 额外数据 角色职业，性别
        createrole.put("timeCreate", "1458542706");
        createrole.put("timeLevelUp", "1458542706");
        FTGameSDK.getInstance().enterGameInfo(createrole);
        break;
      case R.id.upload_upgrade_btn:

        HashMap<String, String> upgraderole = new HashMap<String, String>();

        upgraderole.put("roleId", "100008"); // 玩家角色ID
        upgraderole.put("roleName", "大妈"); // 角色名称
        upgraderole.put("roleLevel", "188"); // 角色等级
        upgraderole.put("serverId", "001"); // 服务器ID
        upgraderole.put("serverName", "开天辟地"); // 服务器名
        upgraderole.put("balance", "100"); // 金币数量
        upgraderole.put("vip", "7");
        upgraderole.put("partyName", "葫芦娃家族"); // 帮派

        upgraderole.put("extra", ""); // 额外数据 角色职业，性别
        upgraderole.put("timeCreate", "1458542706");
        upgraderole.put("timeLevelUp", "1458542706");

        FTGameSDK.getInstance().upgradeRoleInfo(
            upgraderole);
        break;
      case R.id.upload_fix_btn:

        // Differs from the upgrade upload only in roleId "100009" and a non-empty extra value.
        HashMap<String, String> rolename = new HashMap<String, String>();

        rolename.put("roleId", "100009"); // 玩家角色ID
        rolename.put("roleName", "大妈"); // 角色名称
        rolename.put("roleLevel", "188"); // 角色等级
        rolename.put("serverId", "001"); // 服务器ID
        rolename.put("serverName", "开天辟地"); // 服务器名
        rolename.put("balance", "100"); // 金币数量
        rolename.put("vip", "7");
        rolename.put("partyName", "葫芦娃家族"); // 帮派

        rolename.put("extra", "老豆"); // 额外数据 角色职业，性别
        rolename.put("timeCreate", "1458542706");
        rolename.put("timeLevelUp", "1458542706");

        FTGameSDK.getInstance()
            .fixRoleNameInfo(rolename);
        break;
      case R.id.get_gameConfig_btn:
        // The config is read synchronously with no init check. The getMdid result is discarded,
        // and only appid and cchid reach the Toast.
        GetGameConfig config = FTGameSDK.getInstance().getGameConfig();
        String appid = config.getAppid();
        String cchid = config.getCchid();
        config.getMdid();
        Toast.makeText(this, "appid:" + appid + " \n" + "cchid:" + cchid, Toast.LENGTH_LONG).show();
        break;
      default:
        break;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed by returning true, so the framework never finishes the activity itself; the
    // app closes only when the SDK exit callback reports success.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      FTGameSDK.getInstance().exit(MainActivity.this, new FTResultListener() {

        @Override
        public void onFail(int code, String msg) {
        }

        @Override
        public void onSuccess(Bundle bundle) {
          System.exit(0);
        }
      });
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
