/*
 * Plain value holder for a login: each getter returns exactly what its setter stored, with nothing
 * derived or checked, and unset fields read as null or 0.
 */
package com.tg.yj.sdk.request;

/**
 * Server address, account and login type of a login. Setters only assign.
 */
public class LoginRequest extends BaseRequest {

    private String serverIP;
    /**
     * A short holds -32768 to 32767, so a port such as 50000 must be cast by the caller and is
     * then stored as a negative number.
     */
    private short serverPort;
    private String user;
    private String pwd;
    private String nodeID;
    private int loginType;

    public String getServerIP() {
        return serverIP;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public short getServerPort() {
        return serverPort;
    }

    public void setServerPort(short serverPort) {
        this.serverPort = serverPort;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * The unique id of this phone.
     */
    public String getNodeID() {
        return nodeID;
    }

    public void setNodeID(String nodeID) {
        this.nodeID = nodeID;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
