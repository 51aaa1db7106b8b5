package com.torritor.fx.sdk.core.entity;

/** Stand-in for the aggregator host's type of this name (the host that loads the plug-in is not served). */
public enum FxPayResult {
    SUCCESS, FAILURE
}
