package com.ft.sdk.msdk.module.init;

/** Stand-in for the FT game SDK's game config (the SDK is not served): the ids read at init. */
public class GetGameConfig {
    private final String appid;
    private final String cchid;
    private final String mdid;

    public GetGameConfig(String appid, String cchid, String mdid) {
        this.appid = appid;
        this.cchid = cchid;
        this.mdid = mdid;
    }

    public String getAppid() {
        return appid;
    }

    public String getCchid() {
        return cchid;
    }

    public String getMdid() {
        return mdid;
    }
}
