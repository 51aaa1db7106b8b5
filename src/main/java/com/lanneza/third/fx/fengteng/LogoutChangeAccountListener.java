/*
 * Handles the result of the account change that FengTengGamePlugins starts when the SDK sends the
 * player back to login. Both outcomes are only logged.
 */
package com.lanneza.third.fx.fengteng;

import android.os.Bundle;
import android.util.Log;

import com.ft.sdk.msdk.api.callback.FTResultListener;

class LogoutChangeAccountListener implements FTResultListener {
  /**
   * The plugin that owns this listener.
   */
  final FengTengGamePlugins owner;
  
  LogoutChangeAccountListener(FengTengGamePlugins owner) {
    this.owner = owner;
  }
  
  @Override
  public void onSuccess(Bundle bundle) {
    Log.e("sy-third-风腾", "setLogoutCallback changeAccount onSuccess: ");
  }
  
  @Override
  public void onFail(int code, String error) {
    Log.e("sy-third-风腾", "setLogoutCallback changeAccount onFail: " + error);
  }
}
