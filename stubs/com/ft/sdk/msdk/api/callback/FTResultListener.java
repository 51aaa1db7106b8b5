package com.ft.sdk.msdk.api.callback;

import android.os.Bundle;

/** Stand-in for the FT game SDK's result listener (the SDK is not served). */
public interface FTResultListener {
    void onSuccess(Bundle bundle);

    void onFail(int code, String message);
}
