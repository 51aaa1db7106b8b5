package com.torritor.fx.sdk.core.listener;

/** Stand-in for the aggregator host's type of this name (the host that loads the plug-in is not served). */
public interface InitCallback {
    void initFinish();

    void initFail(String message);
}
