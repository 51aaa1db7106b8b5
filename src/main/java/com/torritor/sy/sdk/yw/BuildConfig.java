package com.torritor.sy.sdk.yw;

import java.util.HashMap;
import java.util.Map;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.torritor.sy.sdk.yw";
  public static final String BUILD_TYPE = "release";
  public static final String SDK_VERSION = "4.5.8";
  public static final String DEFAULT_CONFIG = "configRelease";
  public static final String MAVEN_AAR_VERSION = "3.2.21";
  public static final Map<String, Map<String, String>> DEBUG_HOST_CONFIG_MAP = new HashMap<>();
  public static final Map<String, String> DEFAULT_URL_SUFFIX = new HashMap<String, String>(){
    {
      put("ANTI_ADDICTION", "/h5sdk/client/antiIndulged");
      put("CUSTOMER", "/h5sdk/suspend");
      put("FLOAT_BALL_FUN", "/h5sdk/floatWindow");
      put("GIFT", "/h5sdk/apiYellowLogin/arrived");
      put("LOGIN", "/h5sdk/client/v2/login");
      put("NEW_GAME", "/h5sdk/apiYellowLogin/newgames");
      put("PAY", "/h5sdk/charge");
      put("PERSONAL", "/h5sdk/apiYellowLogin/personal");
      put("SILENT_LOGIN", "/h5sdk/client/silent/login");
      put("VIP_WINDOW", "/h5sdk/apiYellowLogin/vip-customer?type=snmj");
    }
  };
  public static final Map<String, String> HOST_CONFIG = new HashMap<String, String>(){
    {
      put("CONFIG_NAME", "示例线上");
      put("sort", "3");
      put("AD_PATCH_SERVER", "https://ad.vendor-two.example/");
      put("AD_SERVER", "https://apithird.vendor-three.example/");
      put("CLOUD_APP_SERVER", "https://platform-cloud.vendor-two.example/");
      put("LOG_SERVER", "https://h5.vendor-three.example/");
      put("SY_IPV6_SERVER", "https://h5-v6.vendor-two.example/");
      put("SY_SERVER", "https://h5.vendor-three.example/");
      put("WEB_SERVER", "https://h5.vendor-three.example/");
    }
  };
}
