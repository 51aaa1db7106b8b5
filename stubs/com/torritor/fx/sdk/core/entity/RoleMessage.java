package com.torritor.fx.sdk.core.entity;

/**
 * Stand-in for the aggregator host's role report (the host that loads the plug-in is not served).
 * The money is never null.
 */
public class RoleMessage {
    private String roleId;
    private String roleName;
    private int level;
    private String serverId;
    private String serverName;
    private Object money = 0;
    private int vipLevel;
    private long roleCreateTime;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getLevel() {
        return level;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public Object getMoney() {
        return money;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }
}
