package com.torritor.fx.sdk.core.entity;

/**
 * Stand-in for the aggregator host's order (the host that loads the plug-in is not served). The
 * total fee is in fen; role level and product count are strings; ext info is any object, a map of
 * overrides when the host has any.
 */
public class PlatformPayParams {
    private int totalFee;
    private String cpTradeNo;
    private String appRoleId;
    private String appRoleName;
    private String appRoleLevel;
    private String serverId;
    private String serverName;
    private String product;
    private String productId;
    private String productNumber;
    private Object extInfo;

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public String getCpTradeNo() {
        return cpTradeNo;
    }

    public void setCpTradeNo(String cpTradeNo) {
        this.cpTradeNo = cpTradeNo;
    }

    public String getAppRoleId() {
        return appRoleId;
    }

    public void setAppRoleId(String appRoleId) {
        this.appRoleId = appRoleId;
    }

    public String getAppRoleName() {
        return appRoleName;
    }

    public String getAppRoleLevel() {
        return appRoleLevel;
    }

    public void setAppRoleLevel(String appRoleLevel) {
        this.appRoleLevel = appRoleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getProduct() {
        return product;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public Object getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(Object extInfo) {
        this.extInfo = extInfo;
    }
}
