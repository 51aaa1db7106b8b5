package com.ft.sdk.msdk.model.init;

/** Stand-in for the FT game SDK's init parameters (the SDK is not served); usesdk 100 turns reports on. */
public class InitParams {
    private final int usesdk;

    public InitParams(int usesdk) {
        this.usesdk = usesdk;
    }

    public int getUsesdk() {
        return usesdk;
    }
}
