/*
 * Supplies the fixed meta-data key names for SDK status, app key, app secret and app key version,
 * each as a constant string. The app key name matches the YW_APPKEY key that the plugin reads in
 * loginBundle.
 */
package com.torritor.sy.sdk.yw;

import com.torritor.sy.sdk.core.config.meta.MetaDataNameFactory;

/***
 * SDK 元数据名称实现
 */
public class YwMetaDataNameFactoryImpl implements MetaDataNameFactory {
    @Override
    public String sdkStatusName() {
        return "SDK_STATUS";
    }

    @Override
    public String appKeyName() {
        return "YW_APPKEY";
    }

    @Override
    public String appSecretName() {
        return "APP_SECRECT";
    }

    public String appKeyVersion(){
        return "SY_APPKEY_VERSION";
    }
}
