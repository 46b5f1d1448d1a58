/*
 * Carries the vod handle and login handle used to stop cloud playback; both default to 0 until set
 * and are stored without checks.
 */
package com.tg.yj.sdk.request;

public class StopCloudVodRequest extends BaseRequest {

    private int vodHandle ;
    private int loginHandle;

    public int getVodHandle() {
        return vodHandle;
    }

    public void setVodHandle(int handle) {
        this.vodHandle = handle;
    }

    public int getLoginHandle() {
        return loginHandle;
    }

    public void setLoginHandle(int loginHandle) {
        this.loginHandle = loginHandle;
    }
}
