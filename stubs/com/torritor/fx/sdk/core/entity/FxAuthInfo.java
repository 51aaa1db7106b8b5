package com.torritor.fx.sdk.core.entity;

/** Stand-in for the aggregator host's type of this name (the host that loads the plug-in is not served). */
public class FxAuthInfo {
    private final String token;
    private final String uid;
    private final String userName;
    private String appKey;
    private String extInfo;
    private String channel;
    private String gameId;
    private String gameSecret;
    private String imei;
    private String oaid;

    public FxAuthInfo(String token, String uid, String userName) {
        this.token = token;
        this.uid = uid;
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameSecret() {
        return gameSecret;
    }

    public void setGameSecret(String gameSecret) {
        this.gameSecret = gameSecret;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
