package com.ft.application;

import android.app.Application;

/** Stand-in for the FT game SDK's Application class (the SDK is not served); it sets nothing up. */
public class FTGameApplication extends Application {
}
