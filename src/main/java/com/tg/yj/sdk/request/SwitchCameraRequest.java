/*
 * Carries a device id, login handle and an int turn-off flag for a camera switch request; all
 * values are stored as given without validation.
 */
package com.tg.yj.sdk.request;

public class SwitchCameraRequest extends BaseRequest {

    private long ipcId;
    private int loginHandle;
    /**
     * Exposed as getnTurnOff/setnTurnOff; any int is accepted, with no check that it is 0 or 1.
     */
    private int turnOff;

    public long getIpcId() {
        return ipcId;
    }

    public void setIpcId(long ipcId) {
        this.ipcId = ipcId;
    }

    public int getLoginHandle() {
        return loginHandle;
    }

    public void setLoginHandle(int loginHandle) {
        this.loginHandle = loginHandle;
    }

    public int getnTurnOff() {
        return turnOff;
    }

    public void setnTurnOff(int turnOff) {
        this.turnOff = turnOff;
    }

}
