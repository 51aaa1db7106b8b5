package com.torritor.fx.sdk.core.entity;

/** Stand-in for the aggregator host's type of this name (the host that loads the plug-in is not served). */
public class FxSdkInfo {
    private String imei;
    private String oaid;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOaid() {
        return oaid;
    }
}
