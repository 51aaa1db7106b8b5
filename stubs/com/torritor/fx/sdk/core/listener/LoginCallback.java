package com.torritor.fx.sdk.core.listener;

import com.torritor.fx.sdk.core.entity.FxResult;
import com.torritor.fx.sdk.core.entity.FxAuthInfo;

/** Stand-in for the aggregator host's type of this name (the host that loads the plug-in is not served). */
public interface LoginCallback {
    void loginResult(FxResult result, FxAuthInfo authInfo, String message, boolean switched);
}
