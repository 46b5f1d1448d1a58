/*
 * Carries the login handle and vod handle used to stop recorded playback; both default to 0 and
 * are stored without checks.
 */
package com.tg.yj.sdk.request;

public class StopVodPlayRequest extends BaseRequest {

    private int loginHandle;
    private int vodHandle;

    public int getLoginHandle() {
        return loginHandle;
    }

    public void setLoginHandle(int loginHandle) {
        this.loginHandle = loginHandle;
    }

    public int getVodHandle() {
        return vodHandle;
    }

    public void setVodHandle(int vodHandle) {
        this.vodHandle = vodHandle;
    }
}
