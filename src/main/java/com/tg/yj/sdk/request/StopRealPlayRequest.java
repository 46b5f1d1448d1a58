/*
 * Carries the real-time play handle and login handle used to stop a live stream; both default to 0
 * and are stored without checks.
 */
package com.tg.yj.sdk.request;

public class StopRealPlayRequest extends BaseRequest {

    private int realHandle ;
    private int loginHandle;

    public int getRealHandle() {
        return realHandle;
    }

    public void setRealHandle(int realHandle) {
        this.realHandle = realHandle;
    }

    public int getLoginHandle() {
        return loginHandle;
    }

    public void setLoginHandle(int loginHandle) {
        this.loginHandle = loginHandle;
    }
}
