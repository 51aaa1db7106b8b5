package com.torritor.sy.sdk.core.config.meta;

/**
 * Stand-in for the aggregator core's type of this name (not served): the names of the manifest
 * meta-data keys under which the core reads the SDK's values.
 */
public interface MetaDataNameFactory {
    String sdkStatusName();

    String appKeyName();

    String appSecretName();
}
