package com.torritor.fx.sdk.core.listener;

import com.torritor.fx.sdk.core.entity.FxResult;
import com.torritor.fx.sdk.core.entity.FxSdkInfo;

/** Stand-in for the aggregator host's type of this name (the host that loads the plug-in is not served). */
public interface SdkInfoCallback {
    void onResult(FxResult result, FxSdkInfo sdkInfo, String message);
}
