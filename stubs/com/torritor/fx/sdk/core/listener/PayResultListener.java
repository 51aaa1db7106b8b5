package com.torritor.fx.sdk.core.listener;

import com.torritor.fx.sdk.core.entity.FxPayResult;

/** Stand-in for the aggregator host's type of this name (the host that loads the plug-in is not served). */
public interface PayResultListener {
    void finish(FxPayResult result, String message);
}
